/*
 * Defines a Binder IPC interface with four calls: install a package from a file path, uninstall by
 * package name, query the install status, and check the caller's signature. Stub is the receiving
 * side: onTransact checks the interface token, reads the arguments, calls the abstract methods a
 * subclass implements, and writes a no-exception marker followed by the result. Proxy is the
 * calling side: each method writes the token and argument into pooled Parcels, makes a blocking
 * transact with the matching code, then reads the exception marker and result. asInterface chooses
 * between them, returning a same-process Stub directly and wrapping any other binder in a Proxy.
 * Both sides must agree on the transaction codes and on the order of writes and reads.
 */
package com.fentavel.customized;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Silence extends IInterface {

    /**
     * describe : 静默安装
     * param ： String path ： 文件全路径
     * <p>
     * return
     * -1：安装失败
     * 1：安装监听中（在等待回调结果）
     * 0：安装成功
     * 数值：异常错误码
     */
    int runInstall(String path) throws RemoteException;


    /**
     * describe : 静默卸载
     * param ： pckname：packageName
     * return
     * -1：卸载失败
     * 1：卸载监听中（在等待回调结果）
     * 0：卸载成功
     * 数值：异常错误码
     */
    int runUninstall(String pckname) throws RemoteException;

    /**
     * describe: 查询安装状态
     * param : NULL
     * return
     * -1 ： 安装失败
     * 1 ：安装监听中
     * 0 ： 安装成功
     * 1000 ：没有结果或没有安装过
     * 数值：异常错误码
     */
    int queryInstallStatus() throws RemoteException;

    /**
     * describe : 判断调用者签名
     * param : NULL
     */
    boolean isAppSignature() throws RemoteException;


    abstract class Stub extends Binder implements Silence {
        /**
         * Token written by Proxy and checked by enforceInterface in onTransact; a mismatch makes
         * enforceInterface throw. It is also the key for attachInterface and queryLocalInterface.
         */
        public static final String DESCRIPTOR = "com.fentavel.customized.Silence";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION and must stay in step with Proxy, which sends
         * these same constants; renumbering one without the other would route a call to the wrong
         * method.
         */
        public static final int TRANSACTION_runInstall = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_runUninstall = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_queryInstallStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_isAppSignature = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // returns it, which lets asInterface skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static Silence asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around null.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object is used only if it actually implements Silence; otherwise the binder
            // is treated as remote.
            if (iin != null && iin instanceof Silence) {
                return (Silence) iin;
            }
            // Each call with a remote binder builds a new Proxy; no proxy is cached.
            return new Silence.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Descriptor query from the framework; it is answered without enforcing the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;

                case TRANSACTION_runInstall: {
                    // Reads must follow Proxy's write order: the token first, then the single
                    // string argument.
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _result = this.runInstall(_arg0);
                    // The no-exception marker goes before the result because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_runUninstall: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _result = this.runUninstall(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_queryInstallStatus: {
                    data.enforceInterface(descriptor);
                    int _result = this.queryInstallStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_isAppSignature: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isAppSignature();
                    reply.writeNoException();
                    // The boolean travels as int 1 or 0; Proxy treats any nonzero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements Silence {
            /**
             * Remote binder that every call goes through; asBinder returns it.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int runInstall(String path) throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    // Flags 0 make this a two-way call that blocks until the reply is filled.
                    mRemote.transact(TRANSACTION_runInstall, _data, _reply, 0);
                    // Rethrows an exception the remote side recorded, so the result is read only
                    // after a successful call.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int runUninstall(String pckname) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pckname);
                    mRemote.transact(TRANSACTION_runUninstall, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int queryInstallStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_queryInstallStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAppSignature() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isAppSignature, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the 1/0 int that onTransact writes for the boolean.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
