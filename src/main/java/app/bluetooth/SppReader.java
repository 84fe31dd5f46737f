/*
 * A background reader that turns incoming bytes into two-character hex strings, assembles them
 * into length-prefixed frames, and hands each frame's payload to the manager. Call start2 to set
 * running and launch the thread. stop closes the stream and nulls the queue. A read error
 * disconnects the manager, marks it not connected and ends the loop.
 */
package app.bluetooth;

import android.util.Log;

import com.fentavel.sdk.bluetooth.BluetoothManager;
import com.fentavel.sdk.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SppReader implements Runnable {

	public boolean running = false;
	public InputStream inputStream;
	public StringBuffer buffer = new StringBuffer();
	/**
	 * Queue of one hex string per received byte, kept until a complete frame has arrived; it is a
	 * synchronized wrapper.
	 */
	public List<String> received = Collections.synchronizedList(new LinkedList<String>());
	public BluetoothManager manager;
	
	public SppReader(BluetoothManager manager, InputStream inputStream){
		this.manager = manager;
		this.inputStream = inputStream;
	}

	public boolean isRunning() {
		return running;
	}

	public void start2() {
		
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		
		running = false;
		try {
			inputStream.close();
		} catch (IOException e) {
			
		}
		
		inputStream = null;
		buffer.setLength(0);
		received.clear();
		received = null;
	}

	@Override
	public void run() {
		
		InputStream inputStream = this.inputStream;
		List<String> received = this.received;
		// Each read takes at most 8 bytes, so a frame builds up across several reads.
		byte[] buffer = new byte[8];
		int bytes = 0;
		String str ="";
		int len = 0;
		
		while (running) {
			try {
				// Read from the InputStream until it returns no more data
                while ((bytes = inputStream.read(buffer)) > 0) {
                    for (int i = 0; i < bytes; i++) {
                        // A negative byte sign-extends, so (byte)0xAB gives "ffffffab" and only
                        // its last two characters are kept. A byte of 0x05 gives "5", which is
                        // padded to "05".
                        str = Integer.toHexString(buffer[i]);
                        if(str.length()==1){
                        	received.add("0" + str);
                        }else if(str.length()==2){
                        	received.add(str);
                        }else {
                        	received.add(str.substring(str.length()-2));
						}
                    }
					if(received.size()<5){
						continue;
					}
                	// Bytes 1 and 2 form a big-endian length. For example, 00 03 gives len 3, and
                	// the frame is complete at 3+4 = 7 bytes: three header bytes, three payload
                	// bytes and one trailing byte.
                	len = Integer.parseInt(received.get(1),16)*256+Integer.parseInt(received.get(2),16);
                	if(received.size()>=len+4){
						for (int i = 0; i < received.size(); i++) {
							this.buffer.append(received.get(i));
						}
						LogUtils.d("SPP read <==", this.buffer.toString());
						// Characters 6 to len*2+6 are the payload hex after the three header
						// bytes; with len 3 this is substring(6, 12), and the trailing byte is not
						// passed.
						manager.onReceive(this.buffer.substring(6, len*2+6));
						// Only the completed frame's bytes are removed; bytes of a following frame
						// stay queued.
						received.subList(0, len+4).clear();
						this.buffer.setLength(0);
                	}
                }
			} catch (IOException e) {
				Log.e("Spp reader fail", e.getMessage());
				if (manager.isConnected()) {
					manager.disconnect();
				}
				manager.setConnected(false);
				running = false;
			}
			
			try {
				// A 20 ms pause between outer passes; the inner loop leaves only when read returns
				// 0 or less or throws.
				Thread.sleep(20);
			} catch (Exception e) {
			}
		}
	}

}
