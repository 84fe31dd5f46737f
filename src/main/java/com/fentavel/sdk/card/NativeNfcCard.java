package com.fentavel.sdk.card;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import com.fentavel.sdk.listener.OnNativeNfcDetectedListener;

import java.io.IOException;

/**
 * 内置非接卡
 * <ul>
 *     <li>使用安卓自带方式跟非接卡交互</li>
 * </ul>
 */
public class NativeNfcCard {

    /**
     * All state is static. isoDep is shared, so transceive always talks to the most recently
     * connected tag.
     */
    public static volatile NativeNfcCard instance;
    public static Context context;
    public static  NfcAdapter nfcAdapter;
    public static IsoDep isoDep;

    public static NativeNfcCard getInstance(Context context ) {
        if (instance == null) {
            synchronized (ICCard.class) {   //防止线程并发（多线程）
                if (instance == null) {
                    NativeNfcCard.context = context;
                    // getDefaultAdapter returns null on devices without NFC. Every method below
                    // checks for that before using the adapter.
                    nfcAdapter = NfcAdapter.getDefaultAdapter(context);
                    instance = new NativeNfcCard();
                }
            }
        }
        return instance;
    }


    public static NfcAdapter getNfcAdapter() {
        return nfcAdapter;
    }

    /**
     * IsoDep 交换指令
     * @param cmd 写入指令
     * @return 返回信息，未连接时为null
     * @throws IOException
     */
    public static byte[] transceive(byte[] cmd) throws IOException {
        // Returns null when no tag has been connected or after disConnect cleared it. An
        // IOException from the tag propagates to the caller.
        if (isoDep != null) {
            return isoDep.transceive(cmd);
        }
        return null;
    }



    /**
     * 内置非接卡 注册 入口
     * @param activity
     * @param flag 标志
     * @param listener 监听
     */
    public  void NativeNfcCardRegister(Activity activity, int flag, OnNativeNfcDetectedListener listener) {
        //判断当前设备是否支持的NFC功能，NFC硬件, 用来确认是否有NFC模块
        if (nfcAdapter == null) {
            return;
        }

        // The connection is opened before the listener is told, so the listener can call
        // transceive right away. The listener is not told when opening the connection fails.
        // The listener must not be null. Android delivers onTagDiscovered off the main thread.
        nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
            @Override
            public void onTagDiscovered(Tag tag) {
                NativeNfcCard.this.connect(tag);
                if (isoDep != null && !isoDep.isConnected()) {
                    return;
                }
                listener.onCardInfo(CardReaderTypeEnum.NATIVE_NFC_CARD,tag);
            }
        }, flag, null);
    }

    public  void NativeNfcCardUnRegister(Activity activity) {
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(activity);
        }
    }

    /**
     * 非接连接
     * @param tag
     */
    public void connect(Tag tag) {
        // Each new tag replaces isoDep. A tag without IsoDep support sets it to null. A failed
        // connect is only logged, and isoDep keeps the unconnected object.
        isoDep = IsoDep.get(tag);   //技术标准：ISO-DEP (ISO14443-4),
        if (isoDep != null) {
            Log.d("Debug","connect");
            try {
                isoDep.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void disConnect() {
        if (isoDep != null) {
            try {
                isoDep.close();
                // If close throws, this line is skipped and isoDep keeps its old value.
                isoDep = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isEnabled() {
        if (nfcAdapter == null) {
            return false;
        }
        return nfcAdapter.isEnabled();
    }
}
