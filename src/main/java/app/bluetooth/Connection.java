/*
 * Abstraction over one Bluetooth link: connect it, open its streams, close it, and read the remote
 * device's address and name.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Connection {
	public void close() throws IOException;
	
	public BluetoothSocket getSocket();
	
	public OutputStream getOutputStream() throws IOException;
	
	public InputStream getInputStream() throws IOException;
	
	public void connect() throws IOException;
	
	public String getAddress2();
	
	public String getName2();
}
