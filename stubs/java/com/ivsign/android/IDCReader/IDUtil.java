/*
 * Stand-in for the ivsign ID card reader's decoder (com.ivsign.android.IDCReader.IDUtil), which no
 * registry serves. Only the member the app calls. No decoder exists here: nothing is decoded (null).
 */
package com.ivsign.android.IDCReader;

public class IDUtil {

    public static UserIDCardInfo getUserInfo(byte[] cardData, String intentName) {
        return null;
    }
}
