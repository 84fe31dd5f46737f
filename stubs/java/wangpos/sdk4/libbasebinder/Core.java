/*
 * Stand-in for the wangpos terminal SDK's core binder (wangpos.sdk4.libbasebinder.Core), which no
 * registry serves. Only the members the app calls (its barcode decoder); no decoder exists here.
 */
package wangpos.sdk4.libbasebinder;

import android.os.RemoteException;

import wangpos.sdk4.base.IDecodeCallback;

public class Core {

    public int decode_Init(IDecodeCallback callback) throws RemoteException {
        return -1;
    }

    public int decode_StartSingleScan(int timeout) throws RemoteException {
        return -1;
    }

    public int decode_StopScan() throws RemoteException {
        return -1;
    }

    public int decode_Close() throws RemoteException {
        return -1;
    }
}
