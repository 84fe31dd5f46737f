/*
 * Implements Connection by passing every call to the wrapped BluetoothSocket, with the address and
 * name taken from the socket's remote device. The socket is a public field, so it can be replaced
 * after construction.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SocketConnection implements Connection {
	public BluetoothSocket socket;
	
	/**
	 * A null socket is not rejected here; the first method call then throws NullPointerException.
	 */
	public SocketConnection(BluetoothSocket socket) {
		
		this.socket = socket;
	}
	
	public String getAddress2() {
		
		return this.socket.getRemoteDevice().getAddress();
	}
	
	public BluetoothSocket getSocket() {
		
		return this.socket;
	}
	
	public void close() throws IOException {
		
		this.socket.close();
	}
	
	public OutputStream getOutputStream() throws IOException {
		
		return this.socket.getOutputStream();
	}
	
	public void connect() throws IOException {
		
		this.socket.connect();
	}
	
	public InputStream getInputStream() throws IOException {
		
		return this.socket.getInputStream();
	}
	
	public String getName2() {
		
		return this.socket.getRemoteDevice().getName();
	}
}
