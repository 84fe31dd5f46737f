/*
 * Stand-in for the wangpos terminal SDK's decoder callback (wangpos.sdk4.base.IDecodeCallback), which
 * no registry serves. Only the members the app implements.
 */
package wangpos.sdk4.base;

import android.os.RemoteException;

public interface IDecodeCallback {

    int resultCallback(int status, String barcodeData, byte codeId, byte aimId, byte aimModifier, int length,
                       byte[] byteBarcodeData) throws RemoteException;

    int CommonCallback(int status) throws RemoteException;

    abstract class Stub implements IDecodeCallback {
    }
}
