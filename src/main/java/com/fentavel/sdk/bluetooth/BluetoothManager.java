/*
 * Manages one Bluetooth SPP link to a card reader: scanning, bonding, opening an RFCOMM socket and
 * running the reader and writer threads. Every string the reader delivers passes through
 * onReceive. Status codes are posted to the main looper and dispatched to the EMV listener.
 * Anything else is stored in the shared lastResponse, which sendAndWait, recv and the APDU
 * exchanges poll. Outgoing hex text is framed by sendFrame as 02, length, payload and XOR check,
 * then queued on the writer thread. setContext and setBluetoothListener must be called before
 * init, and init must run before discovery, connect, startConnect or stopDiscovery, because those
 * methods use discoveryHelper.
 */
package com.fentavel.sdk.bluetooth;

import app.bluetooth.BluetoothUtils;
import app.bluetooth.Connection;
import app.bluetooth.DiscoveryHelper;
import app.bluetooth.SocketConnection;
import app.bluetooth.SppReader;
import app.bluetooth.SppWriter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.bluetooth.emv.CardDetectedEnum;
import com.fentavel.sdk.bluetooth.emv.EmvStatusEnum;
import com.fentavel.sdk.bluetooth.emv.OnBlePayEmvListener;
import com.fentavel.sdk.bluetooth.emv.OnBluetoothEmvListener;
import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.StringUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class BluetoothManager {

    public static final String TAG = "BluetoothManager";
    public static final int MSG_DATA = 9001;

    // 设备上报的卡状态码（hex 字符串）
    public static final String CARD_INSERTED_CODE    = "49"; // 插卡
    public static final String CARD_REMOVED_CODE     = "4f"; // 拔卡
    public static final String CARD_SWIPED_CODE      = "4d"; // 刷卡（磁条卡刷卡）
    public static final String CARD_CONTACTLESS_CODE = "50"; // 非接感应
    // PBOC 状态码
    public static final String PBOC_OK_CODE          = "5400"; // PBOC 成功
    public static final String PBOC_ERR_PREFIX       = "55";   // 判断PBOC失败（用 startsWith）
    // QPBOC 状态码
    public static final String QPBOC_OK_CODE         = "5600"; // QPBOC 成功
    public static final String QPBOC_ERR_PREFIX      = "57";   // 判断QPBOC失败（用 startsWith）
    // 超时/按键提示码
    public static final String EMV_TIMEOUT_CODE      = "51"; // EMV 超时
    public static final String PASSWORD_TIMEOUT_CODE = "52"; // 输密等待超时
    public static final String KEY_ENTER_CODE        = "53"; // 确认键
    public static final String KEY_CANCEL_CODE       = "43"; // 取消键
    // APDU 报文头
    public static final String RF_APDU_HEADER        = "5004"; // 非接卡 APDU 报文头
    public static final String ICC_APDU_HEADER       = "0154"; // 接触卡 APDU 报文头
    public static final String BLE_PAY_CODE          = "58";   // 一键支付

    /**
     * onReceive treats these codes as status messages rather than replies. The exact strings "55"
     * and "57" match here too, while longer error codes such as "5501" match only through the
     * startsWith checks.
     */
    public static final String[] KNOWN_CODES = {
        CARD_INSERTED_CODE, CARD_REMOVED_CODE, CARD_SWIPED_CODE, CARD_CONTACTLESS_CODE,
        EMV_TIMEOUT_CODE, PASSWORD_TIMEOUT_CODE, KEY_ENTER_CODE, KEY_CANCEL_CODE,
        PBOC_OK_CODE, PBOC_ERR_PREFIX, QPBOC_OK_CODE, QPBOC_ERR_PREFIX,
        ICC_APDU_HEADER, RF_APDU_HEADER, BLE_PAY_CODE
    };

    /**
     * Standard Serial Port Profile service UUID, used to open the RFCOMM socket.
     */
    public static final UUID SPP_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static int Rssi;

    /**
     * Holds the complete string passed to send, which for sendFrame is the whole frame, so recv
     * can resend it without reframing.
     */
    public volatile String lastSent;
    public volatile boolean connected = false;
    public BluetoothSocket socket;
    public Connection connection;
    public SppReader readThread;
    public SppWriter writeThread;
    public DiscoveryHelper discoveryHelper;
    public Context context;
    /**
     * Written by the reader path through onReceive and read by the polling loops on other threads.
     * send clears it before each transmission so a reply to an earlier request is not taken for
     * the new one. Because it is static, all instances share it.
     */
    public static volatile String lastResponse = null;
    /**
     * Extra attempts after the first one: the value 2 allows up to three transmissions in
     * sendAndWait and three waits in recv.
     */
    public int retryCount = 2;
    /**
     * Wait per attempt in milliseconds, used by sendAndWait and by both APDU exchanges.
     */
    public int timeout = 3000;

    public MessageHandler handler;
    public BluetoothListener listener;
    public OnBluetoothEmvListener emvListener;

    public static class InstanceHolder {
        public static final BluetoothManager INSTANCE = new BluetoothManager();

        public static BluetoothManager get() {
            return INSTANCE;
        }
    }

    /**
     * The instance is created when InstanceHolder is first loaded, but the public constructor
     * still allows separate instances.
     */
    public static BluetoothManager getInstance() {
        return InstanceHolder.get();
    }

    public BluetoothManager() {
    }

    /** 收到数据：状态码交给主线程派发，其余数据作为应答保存 */
    public void onReceive(String data) {
        if (data == null)
            return;
        // Whole-string matches count, and PBOC/QPBOC failures also match by prefix (e.g.
        // "5501"). The handler is null after disconnect().
        if (Arrays.asList(KNOWN_CODES).contains(data)
                || data.startsWith(PBOC_ERR_PREFIX) || data.startsWith(QPBOC_ERR_PREFIX)) {
            Message msg = Message.obtain();
            msg.what = MSG_DATA;
            msg.obj  = data;
            // The handler is copied to a local first, so a disconnect that nulls it between the
            // check and the call cannot cause a NullPointerException; the status code is then
            // dropped.
            MessageHandler h = handler;
            if (h != null)
                h.sendMessage(msg);
            return;
        }
        // Any other non-null string is taken as the reply to the pending request and overwrites
        // any earlier unread reply.
        lastResponse = data;
    }

    /**
     * 按帧格式发送：02 + 数据长度(2 字节) + 数据 + 异或校验(1 字节)
     */
    public boolean sendFrame(String data) {
        if (!isConnected() || writeThread == null) return false;
        // After spaces are removed, data must be an even-length hex string; an odd length makes
        // the checksum loop read past the end and throw.
        String dataString = data.replaceAll(" ", "");
        int len = dataString.length();
        StringBuffer sb = new StringBuffer();
        String transparence = toHexLength(len / 2) + dataString;

        int dataCheck = 0;
        int i = 0;
        // XORs every byte of the length field and the payload, which is len + 4 hex characters in
        // all. For example, with payload "0102" and a length field of "0002", the check is
        // 00^02^01^02 = 01, and the frame is "020002010201".
        for (; i < len + 4; i += 2) {
            if (i == 0)
                dataCheck = Integer.parseInt(transparence.substring(i, i + 2), 16);
            else
                dataCheck ^= Integer.parseInt(transparence.substring(i, i + 2), 16);
        }
        // The 02 start byte is not part of the checksum. send clears lastResponse and records the
        // frame as lastSent, and returns false when the link is down.
        return send(sb.append("02").append(transparence).append(toHexByte(dataCheck)).toString());
    }

    /** 长度 → 2 字节 hex */
    private String toHexLength(int length) {
        byte[] bytes = StringUtils.intToBytes2Byte(length);
        return StringUtils.convertBytesToHex(bytes);
    }

    /** 单字节 → 2 位 hex 字符串（如 0x5F → "5f"） */
    private String toHexByte(int value) {
        // Inputs here are byte values from 0 to 255, so the zero pad keeps every field exactly two
        // lowercase hex characters.
        String result = Integer.toHexString(value);
        if (result.length() == 1)
            result = "0" + result;
        return result;
    }

    /** 断开连接并释放扫描 */
    public synchronized void close() {
        this.disconnect();
        if (discoveryHelper != null)
            discoveryHelper.release();
    }

    /** 停止扫描后配对设备 */
    public synchronized boolean connect(BluetoothDevice device) {
        this.stopDiscovery();
        return this.bondDevice(device);
    }

    /** 主动断开连接 */
    public synchronized void disconnect() {
        // The handler is cleared first, so status codes that arrive during teardown are dropped in
        // onReceive instead of being posted.
        handler = null;

        // Each resource is stopped in its own try block, so one failing close does not skip the
        // rest. Nulling the fields makes send return false until startConnect builds new ones.
        try {
            if (readThread != null)
                readThread.stop();
        } catch (Exception ignored) {
        }
        readThread = null;

        try {
            if (writeThread != null)
                writeThread.stop();
        } catch (Exception ignored) {
        }
        writeThread = null;

        try {
            if (socket != null)
                socket.close();
        } catch (Exception ignored) {
        }
        socket = null;

        try {
            if (connection != null)
                connection.close();
        } catch (Exception ignored) {
        }
        connection = null;

        // disConnect fires only on a connected-to-disconnected transition, so repeated calls
        // notify once. A listener must be set when connected is true.
        if (connected) {
            connected = false;
            listener.disConnect();
        }
    }

    /** 启动扫描 */
    public void discovery() {
        discoveryHelper.prepare();
        discoveryHelper.startScan();
    }

    /** 设置上下文，支持链式调用 */
    public BluetoothManager setContext(Context context) {
        // Storing the application context means the long-lived singleton keeps no reference to a
        // shorter-lived context that was passed in.
        this.context = context.getApplicationContext();
        return this;
    }

    /** 设置蓝牙事件监听，支持链式调用 */
    public BluetoothManager setBluetoothListener(BluetoothListener listener) {
        this.listener = listener;
        return this;
    }

    /** 设置 EMV 事件监听 */
    public void setEmvListener(OnBluetoothEmvListener listener) {
        this.emvListener = listener;
    }

    /** 获取蓝牙事件监听 */
    public BluetoothListener getBluetoothListener() {
        return listener;
    }

    /** 获取 EMV 事件监听 */
    public OnBluetoothEmvListener getEmvListener() {
        return emvListener;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** 初始化 DiscoveryHelper */
    public BluetoothManager init() {
        // Both setters must have run before this; otherwise init throws, and discoveryHelper stays
        // null for the scan methods.
        if (context == null || listener == null)
            throw new RuntimeException("BluetoothManager must set Context or BluetoothListener");
        discoveryHelper = new DiscoveryHelper(context, listener);
        return this;
    }

    /** 设置连接状态 */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** 是否已连接蓝牙设备 */
    public boolean isConnected() {
        return connected;
    }

    /** 是否正在搜索 */
    public boolean isDiscovering() {
        return BluetoothUtils.isDiscovering();
    }

    /** 配对蓝牙设备，已配对则通知开始连接 */
    public boolean bondDevice(BluetoothDevice bondedDevice) {
        // For an unbonded device, this only starts bonding and returns true once the request is
        // accepted, without calling the listener. Any other bond state, including bonding in
        // progress, calls startedConnect immediately.
        if (bondedDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            boolean bonded = BluetoothUtils.createBond(bondedDevice);
            if (!bonded) {
                LogUtils.d(TAG, "CreateBond failed!");
                return false;
            }
            LogUtils.d(TAG, "CreateBond: " + bondedDevice.getName() + " " + bonded);
        } else {
            if (listener != null)
                listener.startedConnect(bondedDevice);
        }
        return true;
    }

    /** 建立蓝牙 RFCOMM 连接并启动读写线程 */
    public synchronized boolean startConnect(final BluetoothDevice bondedDevice) {
        this.stopDiscovery();

        try {
            // Socket creation failures leave connected false and return before any thread starts.
            socket     = bondedDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            connection = new SocketConnection(socket);
        } catch (Exception e) {
            connected = false;
            Log.e(TAG, "CreateRfcommSocket failed!", e);
            return false;
        }

        try {
            connection.connect();
        } catch (IOException e) {
            connected = false;
            // Clears the socket and connection created above, so a failed attempt leaves no
            // half-open state.
            disconnect();
            Log.e(TAG, "Connection failed", e);
            return false;
        }

        try {
            // 处理接收数据的消息
            handler = new MessageHandler(Looper.getMainLooper());
            readThread = new SppReader(this, connection.getInputStream());
            readThread.start2();

            writeThread = new SppWriter(connection.getOutputStream());
            writeThread.start();

            // The connected callback runs only on the first transition. connected is set to true
            // even when no listener is registered.
            if (listener != null && !connected) {
                connected = true;
                listener.connected(bondedDevice);
            }
            connected = true;
        } catch (IOException e) {
            connected = false;
            disconnect();
            Log.e(TAG, "Connection failed", e);
            return false;
        }
        return true;
    }

    /** 停止扫描 */
    public void stopDiscovery() {
        discoveryHelper.stopScan();
    }

    /**
     * 直接发送报文
     * @param data hex 字符串
     * @return 发送是否成功
     */
    public boolean send(String data) {
        // lastResponse and lastSent are updated even when the send is refused.
        lastResponse = null;
        lastSent = data;
        if (!isConnected() || writeThread == null) return false;
        writeThread.send(data);
        return true;
    }

    /**
     * 按帧发送并等待回复，超时后重发
     * @return 无回复报文 null
     */
    public String sendAndWait(String data){
        // Makes retryCount + 1 attempts, and each attempt polls every 100 ms for up to timeout.
        // With retryCount 2 and timeout 3000, up to three frames are sent over about 9 s before
        // null is returned. On interrupt, the flag is restored and whatever has arrived is
        // returned.
        int count = retryCount + 1;
        while (count > 0) {
            if (!isConnected()) return null;
            lastResponse = null;
            sendFrame(data);
            int sleepTime = 0;
            String response;
            // The volatile field is read once into response, so the value tested is the value
            // returned.
            while ((response = lastResponse) == null && sleepTime < timeout) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return lastResponse;
                }
                sleepTime += 100;
            }
            if (response != null)
                return response;
            count--;
        }
        return lastResponse;
    }

    /** 等待应答，超时后重发上一条报文 */
    public String recv(int timeoutMs) {
        // The caller has already sent the request, so the first pass only waits; each later pass
        // resends lastSent. With retryCount 2, this gives three waits and two resends. This first
        // wait does not clear lastResponse.
        int count = retryCount;
        while (count >= 0) {
            if (!isConnected()) return null;
            if (count != retryCount)
                send(lastSent);
            int sleepTime = 0;
            String response;
            while ((response = lastResponse) == null && sleepTime < timeoutMs) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return lastResponse;
                }
                sleepTime += 10;
            }
            if (response != null)
                return response;
            count--;
            // Logs the attempts left after the decrement, so the final timeout reports -1.
            LogUtils.e("Spp recv", "Time out, retry count = " + count);
        }
        return lastResponse;
    }

    /**
     * 构建 APDU 报文，用于 ICC/RF 交互
     * type : 0 - 接触式 ICC 1 - RF
     * mode : 仅用于接触式
     */
    private String buildApdu(int type, int mode, String data) {
        StringBuffer sb = new StringBuffer();
        // The length field is the payload's byte count. Type 0 gives "0154" + mode byte + length +
        // data, type 1 gives "5004" + length + data, and any other type gives an empty string.
        String length = toHexLength(data.length() / 2);

        if (type == 0)
            sb.append(ICC_APDU_HEADER).append(toHexByte(mode)).append(length).append(data);
        else if (type == 1)
            sb.append(RF_APDU_HEADER).append(length).append(data);
        return sb.toString();
    }

    public String rfExchangeAPDU(String data) {
        // The mode argument is ignored for type 1.
        String apdu = buildApdu(1, 5, data);
        sendFrame(apdu);
        String str = recv(timeout);
        // A reply is accepted only if it has more than 3 bytes and starts with "00"; those first 3
        // bytes are stripped. For example, "0000029000" returns "9000", while a short or
        // differently prefixed reply, or a timeout, returns null.
        if (str != null && str.length() / 2 > 3 && str.startsWith("00")) {
            return str.substring(6); // 跳过前 3 字节
        }
        return null;
    }

    public String icExchangeAPDU(String data) {
        String apdu = buildApdu(0, 0, data);
        sendFrame(apdu);

        String str = recv(timeout);
        if (str != null && str.length() / 2 > 3 && str.startsWith("00")) {
            return str.substring(6); // 跳过前 3 字节
        }
        return null;
    }

    /**
     * 把收到的卡状态码/EMV 状态码派发到 EMV 监听接口
     * 由 MessageHandler 在主线程调用
     */
    private void dispatchStatus(String data) {
        // Without a listener, every status code is logged and discarded.
        if (emvListener == null) {
            Log.e(TAG, "OnBluetoothEmvListener is null");
            return;
        }
        // Codes that onReceive forwards but no branch here matches are dropped with no callback.
        // These are the two APDU headers, and "58" when the listener is not an
        // OnBlePayEmvListener.
        if(data.equals(CARD_INSERTED_CODE)){
            emvListener.onCardDetect(CardDetectedEnum.INSERTED);
        } else if(data.equals(CARD_REMOVED_CODE)){
            emvListener.onCardDetect(CardDetectedEnum.REMOVED);
        } else if(data.equals(CARD_SWIPED_CODE)){
            emvListener.onCardDetect(CardDetectedEnum.SWIPED);
        }else if(data.equals(CARD_CONTACTLESS_CODE)){
            emvListener.onCardDetect(CardDetectedEnum.CONTACTLESS_FR);
        }else if (data.equals(PBOC_OK_CODE)){
            emvListener.onEmvStatus(EmvStatusEnum.PBOC_OK);
        }else if (data.startsWith(PBOC_ERR_PREFIX)){
            emvListener.onEmvStatus(EmvStatusEnum.PBOC_ERR);
        }else if (data.equals(KEY_ENTER_CODE)){
            emvListener.onKeyEnter();
        }else if (data.equals(KEY_CANCEL_CODE)){
            emvListener.onKeyCancel();
        }else if (data.equals(QPBOC_OK_CODE)){
            emvListener.onEmvStatus(EmvStatusEnum.QPBOC_OK);
        }else if (data.startsWith(QPBOC_ERR_PREFIX)){
            emvListener.onEmvStatus(EmvStatusEnum.QPBOC_ERR);
        }else if (data.equals(PASSWORD_TIMEOUT_CODE)){
            emvListener.onEnterPasswordTimeout();
        }else if (data.equals(EMV_TIMEOUT_CODE)){
            emvListener.onEmvTimeout();
        }else if (data.equals(BLE_PAY_CODE) && emvListener instanceof OnBlePayEmvListener){
            DriverManager.getInstance().getCardReadManager().cancelSearchCard();
            DriverManager.getInstance().getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    byte[] in  = new byte[1];
                    byte[] out = new byte[500];
                    final int ret = DriverManager.getInstance().getBluetoothHandler().blePayGetCardInfo(out, in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ((OnBlePayEmvListener) emvListener).onBlePay(ret,
                                    (ret == 0) ? out : null, (ret == 0) ? in : null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Static accessors let the inner handler, and other code, reach the handler and the private
     * dispatch method.
     */
    public static MessageHandler getHandler(BluetoothManager client) {
        return client.handler;
    }

    public static void dispatchFromHandler(BluetoothManager client, String data) {
        client.dispatchStatus(data);
    }

    /** 把 onReceive 状态码路由到主线程派发给监听器 */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA:
                    String data = (String) msg.obj;
                    if (data != null)
                        dispatchFromHandler(BluetoothManager.this, data);
                    break;
            }
        }
    }
}
