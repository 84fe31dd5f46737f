/*
 * Sends a hex string over an output stream after converting it to bytes. Data up to packetSize is
 * written in one call; longer data goes out in full packetSize chunks with a 10 ms pause after
 * each, then any remainder. The running flag is set by start and stop, but send does not check it.
 */
package app.bluetooth;

import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;

public class SppWriter {

	public boolean running = false;
	public OutputStream outputStream;
	/**
	 * Chunk size in bytes for splitting long writes.
	 */
	public int packetSize = 128;
	
	public SppWriter(OutputStream outputStream) {
		
		this.outputStream = outputStream;
	}

	public boolean isRunning() {
		
		return running;
	}

	public void start() {
		
		running = true;
	}

	public void stop() {
		
		running = false;
		try {
			outputStream.close();
		} catch (IOException e) {
			
		}
		
		outputStream = null;
	}

	public void send(final String data) {


			LogUtils.d("SPP send ==>", data);
			try {
				byte[] buffer = StringUtils.convertHexToBytes(data);

				int length = buffer.length;
				if (length <= packetSize) {
					outputStream.write(buffer);
				} else {
					byte[] temp = new byte[packetSize];
					// Example: 300 bytes gives count 2, so two 128-byte chunks are written,
					// followed by the 300 % 128 = 44 remaining bytes in an array sized to fit.
					int count = length / packetSize;
					for (int i = 0; i < count; i++) {
						System.arraycopy(buffer, i * packetSize, temp, 0, packetSize);
						outputStream.write(temp);
						Thread.sleep(10);
					}
					if (length % packetSize != 0) {
						byte[] temp1 = new byte[length % packetSize];
						System.arraycopy(buffer, count * packetSize, temp1, 0,
								length % packetSize);
						outputStream.write(temp1);

					}
				}
			} catch (Exception e) {
				// Every exception is printed and swallowed, including a null stream after stop and
				// an interrupted sleep, so callers cannot tell that a send failed.
				System.out.println("Write data fail! " + e.getMessage());
			}
		}
}
