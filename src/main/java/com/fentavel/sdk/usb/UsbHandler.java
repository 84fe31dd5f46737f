/*
 * Finds a USB device by vendor and product id, opens it through Android's UsbManager, and
 * exchanges framed hex commands with it over interrupt endpoints. The shared instance is set up
 * with setContext, then init to register attach/detach broadcasts, then checkPermission to ask for
 * access, then connect, which scans the bus, claims interface 0 and starts a UsbReader thread.
 * Outgoing commands are wrapped by buildApdu and sendCommandFrame into a frame that starts with
 * 02, carries a length and ends with an XOR byte, and send pads it to packSize chunks. Replies
 * arrive on the reader thread through setReceived, and recv polls that shared field, resending
 * lastSent after each timeout; receiveText and getDataWithCipherCode poll receivedText the same
 * way.
 */
package com.fentavel.sdk.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.util.Log;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

public class UsbHandler {
    public static final String PERMISSION_ACTION = "com.imagpay.usb.USB_PERMISSION";
    public static String TAG = UsbHandler.class.getSimpleName();
    public static UsbHandler instance;
    public UsbDevice device;
    public Context context;
    public UsbInterface usbInterface;
    public UsbManager usbManager;
    public UsbDeviceConnection connection;
    public UsbEndpoint endpointIn;
    public UsbEndpoint endpointOut;
    public UsbReader reader;
    public PendingIntent permissionIntent = null;
    public UsbPlugReceiver plugReceiver;
    public int retryCount = 2;             // 发送命令 重试次数，默认2次
    public int timeout = 3000;             // 接收命令 超时时间，默认3s

    /**
     * Receive wait in milliseconds that icExchangeAPDU and rfExchangeAPDU pass to recv.
     */
    public int recvTimeout = 3000;
    /**
     * Copied into the UsbReader when openDevice starts it, and also used as the bulkTransfer
     * timeout of every packet in send.
     */
    public volatile int readTimeout = 500;    // 读数据超时时间
    /**
     * Becomes 1 only after openDevice has claimed interface 0 and found both endpoints. close
     * releases the interface only while it is above 0, and connect opens the device only while it
     * is below 1.
     */
    public int claimState = 0;
    public boolean connected = false;      // USB是否已经连接
    /**
     * Last reply payload, written by the reader thread through setReceived and set to null by
     * send, so recv waits for the reply to the newest command. A single 0xFF byte marks a bad
     * frame start or checksum.
     */
    public byte[] received = null;
    /**
     * Polled by receiveText and getDataWithCipherCode and filled only through setReceivedText.
     * receiveText treats the value FF as a failed reply.
     */
    public String receivedText = null;
    /**
     * Holds the padded buffer from the latest send, which recv and receiveText resend after each
     * timeout.
     */
    public volatile byte[] lastSent = null;
    public boolean autoConnect = false;    // Usb是否具备自动枚举并连接READER的功能
    public boolean printer = false;
    public boolean reserved = false;
    /**
     * Size of every USB transfer. send pads data to a multiple of it, and the reader reads this
     * many bytes per transfer.
     */
    public int packSize = 64;
    /**
     * 0 selects the built-in match of two vendor ids and two product ids. Any other value must
     * match exactly, together with product id 0x0005.
     */
    public int vendorId = 0;

    public static SmartPosJni jni;

    /**
     * Prefixes that buildApdu puts ahead of IC and RF payloads.
     */
    public final static String cmdHeaderIc = "0154";
    public final static String cmdHeaderRf = "5004";


    /**
     * jni is static and is set only through getInstance(SmartPosJni), so this needs that overload
     * to have run first.
     */
    private int usbConnect(int id) {
        return jni.UsbConnect(id);
    }

    private int usbDisconnect() {
        return jni.UsbDisConnect();
    }

    /**
     * 设置自动连接
     *
     * @param autoConn true 启用自动连接，false 禁用自动连接
     */
    public void setAutoConn(boolean autoConn) {
        autoConnect = autoConn;
    }


    /**
     * Usb是否具备自动连接功能
     */
    public boolean isAutoConn() {
        return autoConnect;
    }


    /**
     * 初始化，注册 USB 插拔广播。调用前必须先设置 Context
     */
    public UsbHandler init() {
        if (context == null)
            throw new RuntimeException("UsbHandler must set Context");
        registerPlugReceiver();
        return this;
    }

    /**
     * @param packSize 包大小，默认为64
     */
    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }

    /**
     * @return 获取包大小
     */
    public int getPackSize() {
        return packSize;
    }

    /**
     * @return 是否是 打印机设备
     */
    public boolean isPrn() {
        return printer;
    }

    /**
     * 设置发送指令重试次数，接收数据超时是触发重试
     *
     * @param retryCount 重试次数
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 设置接收指令超时时间
     *
     * @param timeout 接收超时时间
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @return 返回重试次数。
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * @return 返回接收指令超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置读超时时间
     *
     * @param timeOut 读超时时间
     */
    public void setReadTimeOut(int timeOut) {
        readTimeout = timeOut;
    }

    /**
     * 设置设备的VendorId
     *
     * @param vendorId 设备的VendorId，0 表示使用默认的设备匹配
     */
    public UsbHandler setVendorId(int vendorId) {
        this.vendorId = vendorId;
        return this;

    }

    /**
     * Creates the shared handler on first use. The second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static UsbHandler getInstance() {
        if (instance == null) {
            synchronized (UsbHandler.class) {
                if (instance == null) {
                    instance = new UsbHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the static jni on every call, even when the instance already exists, and then
     * returns the shared handler.
     */
    public static UsbHandler getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        return getInstance();
    }

    public UsbHandler() {
    }

    public UsbHandler setContext(Context context) {
        // Keeps the application context, whose lifetime matches the process, so the shared handler
        // does not hold on to whatever caller context was passed in.
        this.context = context.getApplicationContext();
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Only sets the flag. connect calls it before openDevice because openDevice refuses to run
     * while isConnected is false.
     */
    private void markConnected() {
        if (connected) {
            return;
        }
        connected = true;
    }

    /**
     * Besides clearing the flag, close stops the reader, releases and closes the connection and
     * drops device, so the next connect scans the bus again.
     */
    private void markDisconnected() {
        connected = false;
        close();
    }

    /**
     * Asks the user for access to the matching device. The answer arrives asynchronously at
     * permissionReceiver, so openDevice can still report no permission if connect runs before the
     * user answers.
     */
    public void checkPermission() {
        // The PendingIntent and its receiver are created once and reused by later calls.
        // FLAG_MUTABLE lets the system add the device and the granted flag to the intent.
        if (this.permissionIntent == null) {
            /**
             * 判断usb设备是否有操作权限
             */
            permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(PERMISSION_ACTION).setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
            IntentFilter filter = new IntentFilter(
                    PERMISSION_ACTION);
            context.registerReceiver(permissionReceiver, filter);
        }
        // When a device is already chosen, only the request is repeated. Otherwise the service is
        // fetched and the bus is scanned with the same match rules as connect.
        if (device != null && usbManager != null) {
            usbManager.requestPermission(device, permissionIntent);
        } else {
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                Log.d(TAG, "checkPermission:get usb service failure");
                return;
            }
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            UsbDevice usbDevice = null;
            if (deviceList.size() < 1) {
                Log.d(TAG, "checkPermission:get:do not find any usb device");
                return;
            } else {
                while (deviceIterator.hasNext()) {
                    usbDevice = deviceIterator.next();
                    Log.d(TAG, String.format("VendorId:%#x,ProductId:%#x", usbDevice.getVendorId(), usbDevice.getProductId()));
                    // This branch has no break, so when several devices match, the last one found
                    // is kept. With a set vendorId, the first match ends the loop.
                    if (vendorId == 0) {
                        if (!((usbDevice.getVendorId() == 0x0801 || usbDevice.getVendorId() == 0x0802) && (usbDevice.getProductId()
                                == 0x0005 || usbDevice.getProductId() == 0x0006))) {
                            continue;
                        } else {
                            device = usbDevice;
                            Log.d(TAG, "checkPermission:get:find vendor=0x0801/0x0802, productId=0x0005");
                        }
                    } else if ((usbDevice.getVendorId() == vendorId) && (usbDevice.getProductId() == 0x0005)) {
                        device = usbDevice;
                        Log.d(TAG, String.format("checkPermission:get:find vendor=%#x, productId=0x0005", vendorId));
                        break;
                    }
                }
            }
            if (device == null) {
                Log.d(TAG, "checkPermission:get:not find vendor=0x0801/0x0802, productId=0x0005");
                return;
            }
            usbManager.requestPermission(device, permissionIntent);
        }

    }

    /**
     * Called only from connect, under its lock. Each failure returns a USBConstants code and
     * leaves cleanup to connect, which then calls markDisconnected.
     */
    private int openDevice() {
        int i = 0;
        if (!isConnected()) {
            Log.d(TAG, "pls insert usb device");
            return USBConstants.USB_DEVICE_DISCONN;
        }
        Log.d(TAG, "open usb device...");
        try {
            if (!usbManager.hasPermission(device)) {
                Log.d(TAG, "usb no permission");
                return USBConstants.USB_NO_PERMISSION;
            }
            connection = usbManager.openDevice(device);
            if (connection == null) {
                Log.d(TAG, "usbManager.openDevice error");
                return USBConstants.USB_DEVICE_OPENERR;
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return USBConstants.USB_DEVICE_OPENERR;
        }
        //获取设备的usb接口数量
        int interfaceCount = device.getInterfaceCount();
        Log.d(TAG, "usbManager.openDevice ,Interface Count=" + interfaceCount);
        if (interfaceCount == 0) {
            Log.d(TAG, "getInterfaceCount is 0");
            return USBConstants.USB_INFCOUNT_ERR;
        }
        //这里获取第一个接口
        usbInterface = device.getInterface(0);
        if (usbInterface != null) {
            //true 从驱动中分离和拿到控制权
            if (!connection.claimInterface(usbInterface, true)) {
                Log.d(TAG, "claimInterface error");
                return  USBConstants.USB_OPEN_INTERERR;
            }
        } else {
            Log.d(TAG, "getInterface(0) error");
            return USBConstants.USB_OPEN_INTERERR;
        }

        //获取接口下的端点数
        final int endpointCount = usbInterface.getEndpointCount();
        if (endpointCount < 1) {
            Log.d(TAG, "getEndpointCount() < 1");
            return USBConstants.USB_NO_ENDPOINT;
        }
        // Only interrupt endpoints are kept, and when several share a direction, the last one
        // wins.
        for (i = 0; i < endpointCount; ++i) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            // 获取传输类型 如果是中断传输
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                // 方向是是从主机到设备的
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    // 获取输出端点
                    endpointOut = ep;
                    Log.d(TAG, "get EndPoint epOut");
                }
                // 方向是是从设备到主机的
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    // 获取输入端点
                    endpointIn = ep;
                    Log.d(TAG, "get EndPoint epIn");
                }
            }
        }
        if (endpointOut == null || endpointIn == null) {
            Log.d(TAG, "epIn or epOut is null");
            return USBConstants.USB_POINT_NULL;
        } else {
            claimState = 1;
            // 监听数据
            reader = new UsbReader(this, endpointIn, connection);
            reader.setTimeout(readTimeout);
            reader.start();

            return USBConstants.USB_STATUS_OK;
        }
    }

    /**
     * Only logs the user's answer and changes no state, so connect still has to be called to open
     * the device.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PERMISSION_ACTION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if ((device != null)) {
                            Log.d(TAG, "usb permission granted.");
                        }

                    } else {
                        Log.d(TAG, "usb permission denied.");
                    }
                }
            }
        }
    };

    /**
     * Shares the handler lock with connect, so closing waits for an open in progress to finish.
     * The connected flag is left as it is; markDisconnected is what clears it.
     */
    public synchronized void close() {

        if (reader != null) {
            reader.stop();
        }
        if (connection != null) {
            // The interface is released only when openDevice actually claimed it.
            if (claimState > 0) {
                connection.releaseInterface(usbInterface);
                claimState = 0;
            }
            connection.close();
        }
        if (device != null) {
            device = null;
        }
    }

    /**
     * A non-null device means an earlier connect chose one and it has not been closed, so the call
     * returns USB_HAS_CONNECTED without scanning again.
     */
    public synchronized int connect() {
        int ret = USBConstants.USB_STATUS_OK;
        if (device != null) {
            Log.d(TAG, "usb device has been connected");
            return USBConstants.USB_HAS_CONNECTED;
        }
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        if (usbManager == null) {
            Log.d(TAG, "get usb service failure");
            return USBConstants.USB_GET_SERVICE_FAIL;
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        UsbDevice usbDevice = null;
        if (deviceList.size() < 1) {
            Log.d(TAG, "do not find any usb device");
            return USBConstants.USB_NO_USB_DEVICE;
        } else {
            while (deviceIterator.hasNext()) {
                usbDevice = deviceIterator.next();
                Log.d(TAG, String.format("VendorId:%#x,ProductId:%#x", usbDevice.getVendorId(), usbDevice.getProductId()));
                if (vendorId == 0) {
                    if (!((usbDevice.getVendorId() == 0x0801 || usbDevice.getVendorId() == 0x0802) && (usbDevice.getProductId()
                            == 0x0005 || usbDevice.getProductId() == 0x0006))) {
                        continue;
                    } else {
                        device = usbDevice;
                        Log.d(TAG, "find vendor=0x0801/0x0802, productId=0x0005");
                    }
                } else if ((usbDevice.getVendorId() == vendorId) && (usbDevice.getProductId() == 0x0005)) {
                    device = usbDevice;
                    Log.d(TAG, String.format("connect:get:find vendor=%#x, productId=0x0005", vendorId));
                    break;
                }
            }
        }
        if (device == null) {
            Log.d(TAG, "not find vendor=0x0801/0x0802, productId=0x0005");
            return USBConstants.USB_NOT_FIND_DEVICE;
        }
        markConnected();
        // On any open error, markDisconnected clears device and the connection state, so a later
        // call starts again with a fresh scan.
        if (claimState < 1) {
            if ((ret = openDevice()) != USBConstants.USB_STATUS_OK) {
                markDisconnected();
            }

        }
        return ret;
    }

    public boolean send(String data) {
        return send(StringUtils.convertHexToBytes(data));
    }

    /**
     * Pads with zero bytes to whole packets: 70 bytes with packSize 64 become a 128-byte buffer,
     * sent as two 64-byte transfers. Clearing received first makes recv wait for the reply to this
     * command instead of returning an older one. Returns false at the first transfer that fails;
     * packets before it have already gone out.
     */
    public boolean send(byte[] data) {
        received = null;
        LogUtils.d(TAG, "Usb send ==> " + StringUtils.convertBytesToHex(data));
        if (data.length % packSize != 0) {
            byte[] buffer = new byte[(data.length / packSize + 1) * packSize];
            System.arraycopy(data, 0, buffer, 0, data.length);
            data = buffer;
        }

        lastSent = data;

        int packCount = data.length / packSize;
        int offset = 0;
        int cnt = 0;
        for (int i = 0; i < packCount; i++) {
            cnt = connection.bulkTransfer(endpointOut, data, offset,
                    packSize, readTimeout);
            if (cnt < 0) {
                Log.d(TAG, "cmd send error,cnt =" + cnt + ",i=" + i);
                return false;
            }
            offset += packSize;
        }
        return true;
    }

    /**
     * Polls received every 10 ms for up to timeout ms. After each miss it resends lastSent and
     * waits again, giving retryCount + 1 waits in all. With retryCount 2 and timeout 3000 it gives
     * up after about 9 s and returns null. A 0xFF marker from the reader counts as a reply and is
     * returned.
     */
    public byte[] recv(int timeout) {
        int totalTime = 0;
        int retry = retryCount;
        while (retry >= 0) {
            if (!isConnected()) {
                return null;
            }
            // 超时后重发上一条指令
            if (retry != retryCount) {
                send(lastSent);
            }
            totalTime = 0;
            while (received == null && totalTime < timeout) {
                SystemClock.sleep(10);
                totalTime += 10;
            }
            if (received != null) {
                return received;
            }
            LogUtils.e("Usb recv", "Time out, retry count = " + retry);
            retry--;
        }
        return received;
    }

    public void setReceivedText(String text) {
        receivedText = text;
    }

    public void setReceived(byte[] received) {
        this.received = received;
    }

    /**
     * A detach resets state only for a device that matches the same rules as connect(). An attach
     * opens the device only when autoConnect is on, and connect() sets the connected flag.
     */
    public class UsbPlugReceiver extends BroadcastReceiver {
        public UsbPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "UsbPlugReceiver onReceive: " + intent.getAction());
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice == null
                        || (vendorId == 0 && ((usbDevice.getVendorId() != 0x0801 && usbDevice.getVendorId() != 0x0802)
                        || (usbDevice.getProductId() != 0x0005 && usbDevice.getProductId() != 0x0006)))
                        || (vendorId != 0 && (usbDevice.getVendorId() != vendorId || usbDevice.getProductId() != 0x0005)))
                    return;
                Log.d(TAG, "ACTION_USB_DEVICE_DETACHED find vendor=0x0801/0x0802, productId=0x0005/0x0006");
                markDisconnected();
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // An attach is ignored while already connected, so plugging in another device does
                // not replace the open one.
                if (isConnected()) return;
                if (isAutoConn()) {
                    connect();
                }
            }
        }
    }

    /**
     * Undoes init and checkPermission. The permission receiver is unregistered only when
     * permissionIntent shows it was registered; then the device is closed and the singleton
     * cleared, so getInstance builds a new handler.
     */
    private void destroy() {
        unregisterPlugReceiver();
        if (permissionIntent != null) {
            context.unregisterReceiver(permissionReceiver);
        }

        close();

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Gives two lowercase hex digits for 0 to 255, for example 5 becomes 05; larger values give
     * more digits.
     */
    private String toHexByte(int b) {
        String temp = Integer.toHexString(b);
        if (temp.length() == 1) {
            temp = "0" + temp;
        }
        return temp;
    }

    private String encodeLength(int cmdLength) {
        return StringUtils.convertBytesToHex(StringUtils.intToBytes2Byte(cmdLength));
    }

    /**
     * The length field counts bytes, which is half the number of hex characters in data. Type 0
     * adds the slot byte after the IC header, type 1 leaves the slot out, and any other type
     * yields an empty string.
     */
    private String buildApdu(int type, int slot, String data) {
        StringBuffer sb = new StringBuffer();
        String length = encodeLength(data.length() / 2);
        if (type == 0) {
            sb.append(cmdHeaderIc).append(toHexByte(slot)).append(length).append(data);
        }else if (type == 1) {
            sb.append(cmdHeaderRf).append(length).append(data);
        }

        return sb.toString();
    }

    /**
     * Builds 02 + length + apdu + XOR byte and sends it, or returns false without sending when not
     * connected. Spaces are removed first so that the length counts only hex digits.
     */
    private boolean sendCommandFrame(String apduStr) {
        if (isConnected()) {
            apduStr = apduStr.replaceAll(" ", "");
            int len = apduStr.length();
            StringBuffer sb = new StringBuffer();
            sb.append("02");
            apduStr = encodeLength(len / 2) + apduStr;
            // 异或校验
            int b = 0;
            // The XOR covers len + 4 hex characters: the length field placed in front plus the
            // payload. For payload 00A4 with length field 0002 it is 00^02^00^A4 = A6, giving the
            // frame 02000200A4A6.
            for (int i = 0; i < len + 4; i += 2) {
                if (i == 0) {
                    b = Integer
                            .parseInt(apduStr.substring(i, i + 2), 16);
                } else {
                    b ^= Integer.parseInt(apduStr.substring(i, i + 2), 16);
                }
            }
            sb.append(apduStr).append(toHexByte(b));
            boolean result = send(sb.toString());
            return result;
        }
        return false;
    }

    /**
     * Works like recv but on receivedText. The reply FF is treated like a timeout and triggers a
     * resend, and if every attempt ends in FF, FF is returned. An interrupted sleep restores the
     * interrupt flag and returns null.
     */
    private String receiveText(int timeout) {
        int totalTime = 0;
        int retry = retryCount;
        while (retry >= 0) {
            if (!isConnected()) {
                return null;
            }
            if (retry != retryCount) {
                send(lastSent);
            }
            totalTime = 0;
            while (receivedText == null && totalTime < timeout) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                totalTime += 10;
            }
            if (receivedText != null && !receivedText.equals("FF")) {
                return receivedText;
            }
            LogUtils.e("Usb recv", "Time out, retry count = " + retry);
            retry--;
        }
        return receivedText;
    }

    /**
     * IC卡交换
     *
     * @param apdu 十六进制字符串
     * @return null 失败
     * "hex string": data or/and sw
     */
    public String icExchangeAPDU(String apdu) {
        // Sends on slot 0 and waits recvTimeout per attempt with retries. A reply is accepted only
        // if it has more than 3 bytes and its first byte is 00; the first 3 bytes are then
        // dropped, so 00 01 02 90 00 returns 9000.
        int slot = 0;
        String result = null;
        sendCommandFrame(buildApdu(0, slot, apdu));
        byte[] resultByte = recv(recvTimeout);
        result = StringUtils.convertBytesToHex(resultByte);
        if (result != null && result.length() / 2 > 3 && result.startsWith("00")) {

            return result.substring(6);
        }
        return null;
    }

    /**
     * RF卡交换
     *
     * @param apdu 十六进制字符串
     * @return null 失败
     * "hex string": data or/and sw
     */
    public String rfExchangeAPDU(String apdu) {
        // Handles the reply the same way as icExchangeAPDU but uses the RF header; buildApdu does
        // not put the slot value 5 into a type 1 frame.
        String result = null;
        sendCommandFrame(buildApdu(1, 5, apdu));
        byte[] resultByte = recv(recvTimeout);
        result = StringUtils.convertBytesToHex(resultByte);
        if (result != null && result.length() / 2 > 3 && result.startsWith("00")) {

            return result.substring(6);
        }
        return null;
    }

    /**
     * Sends cmd as the frame body without buildApdu. After a 50 ms pause per attempt it polls
     * receivedText every 100 ms for up to timeout ms, for at most retryCount + 1 attempts.
     * receivedText is cleared before each send, so only a reply to that attempt ends the wait, and
     * any reply, FF included, is returned.
     */
    public String getDataWithCipherCode(String cmd) {
        int retry = retryCount;
        String text = null;
        while (retry >= 0) {
            int time = timeout;
            if (!isConnected()) {
                return null;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
            receivedText = null;
            sendCommandFrame(cmd);
            while (time > 0) {
                if (receivedText == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                    time -= 100;
                } else {
                    break;
                }
            }

            if (receivedText != null) {
                break;
            }
            retry--;
        }
        return receivedText;
    }

    /**
     * Called by init. The receiver is an inner class, so it reads this handler's vendorId and
     * autoConnect at the moment a broadcast arrives.
     */
    private void registerPlugReceiver() {
        plugReceiver = new UsbPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(plugReceiver, filter);
    }

    private void unregisterPlugReceiver() {
        try {
            // Exceptions are logged and not rethrown, so a call with nothing registered does not
            // throw.
            context.unregisterReceiver(plugReceiver);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

}
