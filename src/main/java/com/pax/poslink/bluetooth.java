/*
 * Drives a Bluetooth link through classes loaded at runtime from the loader ExternalClass supplies
 * for BT, and calls every operation by reflection. The constructor initialises the common library
 * with the caller's context, then obtains the CommBluetooth instance for the given address and
 * stores it in icomm. Every later method looks up its target method on CommBluetooth and invokes
 * it on that instance. Failures are logged rather than thrown; only connect, send and recv turn an
 * InvocationTargetException (the loaded method itself threw) into BluetoothException.
 */
package com.pax.poslink;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class bluetooth {
	private Class<?> CommBluetooth = null;
	private Class<?> CommonLibInit = null;
	/**
	 * Scratch slot reused by every method; it holds only the method looked up most recently.
	 */
	private Method method = null;
	private Object icomm = null;
	
	public bluetooth(Object context, Class<?> contextClass, String address) {
		try {
			ClassLoader extClassLoader = ExternalClass.getExtClass(ExternalClass.CLASSTYPE.BT);
			CommBluetooth = extClassLoader.loadClass("com.pax.commonlib.comm.CommBluetooth");
			CommonLibInit = extClassLoader.loadClass("com.pax.commonlib.init.CommonLibInit");
			// CommonLibInit.init runs before getInstance, and contextClass picks the parameter
			// type so the lookup matches the caller's context class.
			method = CommonLibInit.getDeclaredMethod("init", contextClass);
			method.invoke(null, context);
			
			method = CommBluetooth.getDeclaredMethod("getInstance", contextClass, String.class);
			// If any step above throws, icomm is left unset and the exception is only logged, so
			// later calls log errors instead of acting.
			icomm = (Object)method.invoke(null, context, address);
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
	
	public void setConnectTimeout(int timeout) {
		try {
			method = CommBluetooth.getDeclaredMethod("setConnectTimeout", int.class);
			method.invoke(icomm, timeout);
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
	
	public int getConnectTimeout() {
		try {
			method = CommBluetooth.getDeclaredMethod("getConnectTimeout", (Class<?>[])null);
			return ((Integer)method.invoke(icomm, (Object[])null)).intValue();
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
		
		// Zero is also what a caller sees whenever the lookup or the call fails.
		return 0;
	}
	
	public void setTransTimeout(int timeout) {
		try {
			method = CommBluetooth.getDeclaredMethod("setTransTimeout", int.class);
			method.invoke(icomm, timeout);
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
	
	public int getTransTimeout() {
		try {
			method = CommBluetooth.getDeclaredMethod("getTransTimeout", (Class<?>[])null);
			return ((Integer)method.invoke(icomm, (Object[])null)).intValue();
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
		
		return 0;
	}
	
	public void connect() throws BluetoothException {
		try {
			method = CommBluetooth.getDeclaredMethod("connect", (Class<?>[])null);
			method.invoke(icomm, (Object[])null);
		} catch (Exception ex) {
			if (ex.getClass().equals(InvocationTargetException.class))
				throw new BluetoothException(ex.getMessage());
			else 
				Log.exceptionLog(ex.getMessage());
		}
	}
	
	public void disconnect() {
		try {
			method = CommBluetooth.getDeclaredMethod("disconnect", (Class<?>[])null);
			method.invoke(icomm, (Object[])null);
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
	
	public void reset() {
		try {
			method = CommBluetooth.getDeclaredMethod("reset", (Class<?>[])null);
			method.invoke(icomm, (Object[])null);
		} catch (Exception ex) {
			Log.exceptionLog(ex.getMessage());
		}
	}
	
	public void send(byte[] data) throws BluetoothException {
		try {
			method = CommBluetooth.getDeclaredMethod("send", byte[].class);
			method.invoke(icomm, data);
		} catch (Exception ex) {
			if (ex.getClass().equals(InvocationTargetException.class))
				throw new BluetoothException(ex.getMessage());
			else 
				Log.exceptionLog(ex.getMessage());
		}
	}
	
	public byte[] recv(int bufsize) throws BluetoothException {
		// Returned only when the call fails without an InvocationTargetException, giving a
		// zero-filled array of bufsize bytes; a successful call returns the library's array
		// instead.
		byte[] recvdata = new byte[bufsize];
		try {
			method = CommBluetooth.getDeclaredMethod("recv", int.class);
			return (byte[])method.invoke(icomm, bufsize);
		} catch (Exception ex) {
			if (ex.getClass().equals(InvocationTargetException.class))
				throw new BluetoothException(ex.getMessage());
			else 
				Log.exceptionLog(ex.getMessage());
		}
		
		return recvdata;
	}
	
}
