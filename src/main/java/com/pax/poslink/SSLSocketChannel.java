/*
 * Runs TLS in client mode over a SocketChannel by driving an SSLEngine by hand. The caller builds
 * the object, calls doHandShake, then runs run() on its own thread. That loop keeps decrypting
 * incoming records into the shared buffer total. Other threads poll available() and take bytes
 * with read(int), both under lock4read. write encrypts and sends at once. close sets isDone so the
 * loop stops, sends the TLS close message and closes the socket.
 */
package com.pax.poslink;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

class SSLSocketChannel implements Runnable {
	private SocketChannel sc = null;
	private SSLEngine sslEngine;
	private SSLEngineResult result;
	/**
	 * Set by close and read by run, both only while holding lock4read; once true, the reader loop
	 * exits on its next pass.
	 */
	private boolean isDone = false;
	private ByteBuffer appInBuffer;
	private ByteBuffer netOutBuffer;
	private ByteBuffer netInBuffer;
	/**
	 * Empty plaintext source, so wrap produces only handshake or closing records and no
	 * application data.
	 */
	private ByteBuffer dummy = ByteBuffer.allocate(0);
	/**
	 * Guards total and isDone between the reader loop and available, read(int) and close.
	 */
	private Lock lock4read = new ReentrantLock();
	/**
	 * Stays in write mode: its position is the number of decrypted bytes waiting to be taken, and
	 * its capacity is fixed by the constructor's bufferSize.
	 */
	private ByteBuffer total = null;

	public SSLSocketChannel(SocketChannel sc, int bufferSize) {
		total = ByteBuffer.allocate(bufferSize);
		this.sc = sc;
		try {
			SSLContext sc2 = SSLContext.getInstance("");
			sc2.init(null, new TrustManager[]{new NullX509TrustManager()}, new SecureRandom());

			sslEngine = sc2.createSSLEngine();
			sslEngine.setUseClientMode(true);
			sslEngine.setEnableSessionCreation(true);
			// Buffer sizes come from the session, so one packet buffer can hold a full TLS record
			// and appInBuffer can hold its plaintext.
			createBuffers(sslEngine.getSession());
		} catch (Exception e) {
			Log.exceptionLog(e.getMessage());
			throw new IllegalStateException(e);
		}

	}

	/**
	 * Returns 0 once the engine reports FINISHED or NOT_HANDSHAKING, and -1 on timeout or any
	 * exception. The first wrap sends the opening handshake message. After that, each pass acts on
	 * the status left in result by the last wrap or unwrap.
	 */
	public int doHandShake() throws IOException {
		try {
			sc.write(wrap(dummy));
			while (result.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED) {
				if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_UNWRAP) {
					((Buffer) netInBuffer).clear();
					int i = 0;
					// Polls up to 200 times, 20 ms apart (about 4 s), for the peer's reply; after
					// that it waits one more second and gives up with -1.
					while (sc.read(netInBuffer) < 1) {//wait response
						if (i++ < 200) {
							Thread.sleep(20);
						} else {
							Thread.sleep(1000);
							return -1;
						}
					}
					((Buffer) netInBuffer).flip();
					this.unwrap(netInBuffer);
					((Buffer) appInBuffer).flip();
					if (result.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED) {
						sc.write(wrap(dummy));
					}
					if ((result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING)) {
						break;
					}
				} else if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
					sc.write(wrap(dummy));
				} else {
					Thread.sleep(500);
				}
			}
			((Buffer) appInBuffer).clear();
			((Buffer) appInBuffer).flip();
		} catch (Exception e) {
			Log.exceptionLog(e.getMessage());
			return -1;
		}
		return 0;
	}

	/**
	 * Returns the shared netOutBuffer flipped for sending and stores the engine status in result,
	 * which doHandShake reads. The next wrap overwrites this buffer, so each result must be
	 * written out before wrapping again.
	 */
	private synchronized ByteBuffer wrap(ByteBuffer buffer) throws SSLException {
		((Buffer) netOutBuffer).clear();
		result = sslEngine.wrap(buffer, netOutBuffer);
		((Buffer) netOutBuffer).flip();
		return netOutBuffer;
	}

	/**
	 * Clears appInBuffer once, then unwraps records until the input is used up, running any
	 * delegated tasks inline. It stops early on FINISHED or on BUFFER_UNDERFLOW, which leaves a
	 * partial record in buffer for a later read. The result is left in write mode for the caller
	 * to flip.
	 */
	private synchronized ByteBuffer unwrap(ByteBuffer buffer) throws SSLException {
		((Buffer) appInBuffer).clear();
		while (buffer.hasRemaining()) {
			result = sslEngine.unwrap(buffer, appInBuffer);
			if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_TASK) {
				Runnable r;
				while ((r = sslEngine.getDelegatedTask()) != null) {
					r.run();
				}
			} else if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.FINISHED) {
				return appInBuffer;
			} else if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW) {
				return appInBuffer;
			}
		}
		return appInBuffer;
	}

	private void createBuffers(SSLSession session) {
		int appBufferMax = session.getApplicationBufferSize();
		int netBufferMax = session.getPacketBufferSize();
		appInBuffer = ByteBuffer.allocate(appBufferMax);
		netOutBuffer = ByteBuffer.allocate(netBufferMax);
		netInBuffer = ByteBuffer.allocate(netBufferMax);
	}

	public int write(ByteBuffer buffer) throws IOException {
		return sc.write(wrap(buffer));
	}

	/**
	 * Fills buffer in up to three stages: plaintext already pending in appInBuffer, then leftover
	 * network bytes, then a fresh socket read. For example, with 10 bytes pending and room for 4,
	 * it copies 4, returns 4 and keeps 6 for the next call.
	 */
	private int read(ByteBuffer buffer) throws IOException {
		byte[] temp;
		if (appInBuffer.hasRemaining()) {
			int peerAppLen = Math.min(appInBuffer.remaining(), buffer.remaining());
			temp = new byte[peerAppLen];
			appInBuffer.get(temp, 0, peerAppLen);
			buffer.put(temp);
			return peerAppLen;
		}

		int peerNetLen = 0;
		if (netInBuffer.hasRemaining()) {
			unwrap(netInBuffer);
			((Buffer) appInBuffer).flip();
			peerNetLen = Math.min(appInBuffer.limit(), buffer.remaining());
			temp = new byte[peerNetLen];
			appInBuffer.get(temp, 0, peerNetLen);
			buffer.put(temp);
			// Unless the unwrap ran short on a partial record, the leftover network bytes were all
			// used, so netInBuffer is reset to empty (limit 0).
			if (result.getStatus() != SSLEngineResult.Status.BUFFER_UNDERFLOW) {
				((Buffer) netInBuffer).clear();
				((Buffer) netInBuffer).flip();
				return peerNetLen;
			}
		}
		// compact keeps an incomplete record at the front so the next socket read appends the rest
		// of it.
		if (!netInBuffer.hasRemaining()) {
			((Buffer) netInBuffer).clear();
		} else {
			netInBuffer.compact();
		}
		// End of stream resets netInBuffer to empty and reports -1.
		if (sc.read(netInBuffer) == -1) {
			((Buffer) netInBuffer).clear();
			((Buffer) netInBuffer).flip();
			return -1;
		}
		((Buffer) netInBuffer).flip();
		unwrap(netInBuffer);
		((Buffer) appInBuffer).flip();
		int readLen = Math.min(appInBuffer.limit(), buffer.remaining());
		temp = new byte[readLen];
		appInBuffer.get(temp, 0, readLen);
		buffer.put(temp);
		// Adds the bytes copied from leftover data to the bytes from the new read.
		return peerNetLen + readLen;
	}

	/**
	 * Number of decrypted bytes buffered in total.
	 */
	public int available() {
		int res = 0;
		lock4read.lock();
		res = total.position();
		lock4read.unlock();
		return res;
	}

	/**
	 * length must not exceed available(). For example, with position 10 and length 4: flip sets
	 * the limit to 10, get takes 4 bytes, and compact moves the other 6 to the front. Setting
	 * position 6 and limit to capacity returns total to write mode for the reader loop.
	 */
	public byte[] read(int length) {
		byte[] res = new byte[length];
		lock4read.lock();
		int p = total.position();
		((Buffer) total).flip();
		total.get(res);
		total.compact();
		((Buffer) total).position(p - length);
		((Buffer) total).limit(total.capacity());
		lock4read.unlock();
		return res;
	}

	/**
	 * Does nothing when the socket is no longer connected. The 200 ms pause gives the closing
	 * record time to be sent before the socket closes.
	 */
	public void close() throws IOException {
		if (!sc.isConnected()) {
			return;
		}
		lock4read.lock();
		isDone = true;
		lock4read.unlock();

		sslEngine.closeOutbound();
		sc.write(wrap(dummy));
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Log.exceptionLog(e.getMessage());
		}
		sc.close();
	}

	/**
	 * Takes the lock for one read pass at a time, so available and read(int) can get in between
	 * passes. An IOException ends the loop.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				lock4read.lock();
				if (isDone) {
					lock4read.unlock();
					return;
				}
				read(total);
				lock4read.unlock();
			}
		} catch (IOException e) {
			lock4read.unlock();
			Log.exceptionLog(e.getMessage());
		}
	}

}
