/*
 * Works as a SocketConnection whose streams, connect and close all go through a second RFCOMM
 * socket. That socket is obtained by reflectively calling createRfcommSocket with channel 1 on the
 * remote device of the given socket. The given socket only goes to the superclass and identifies
 * the device. Any reflection failure is wrapped in FallbackException and thrown from the
 * constructor.
 */
package com.fentavel.sdk.bluetooth;

import app.bluetooth.SocketConnection;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 通过反射调用 createRfcommSocket(1) 建立的备用 RFCOMM 连接
 */
public class FallbackBluetoothSocket extends SocketConnection {

    public BluetoothSocket rfcommSocket;

    public FallbackBluetoothSocket(BluetoothSocket socket) throws FallbackException {
        super(socket);
        try {
            Class<?> cls = socket.getRemoteDevice().getClass();
            Class<?>[] paramTypes = new Class<?>[] {Integer.TYPE};
            Method m = cls.getMethod("createRfcommSocket", paramTypes);
            Object[] params = new Object[] {Integer.valueOf(1)};
            rfcommSocket = (BluetoothSocket) m.invoke(socket.getRemoteDevice(), params);
        } catch (Exception e) {
            throw new FallbackException(e);
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return rfcommSocket.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return rfcommSocket.getInputStream();
    }

    @Override
    public void connect() throws IOException {
        // Only rfcommSocket is connected here, and it is also the one close shuts; the socket
        // given to the constructor is never connected or closed by these overrides.
        rfcommSocket.connect();
    }

    @Override
    public void close() throws IOException {
        rfcommSocket.close();
    }

    public static class FallbackException extends Exception {
        public static final long serialVersionUID = 1L;

        public FallbackException(Exception e) {
            super(e);
        }
    }
}
