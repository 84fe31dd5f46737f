/*
 * Keeps one shared connection to a device through a Transport and turns blocking request/response
 * calls into polling over fields shared with a background reader. connect opens the transport and
 * starts ReceiveThread, which reads one lead byte at a time. The reader maps status codes into the
 * volatile status and inTransaction fields, and builds full data frames into the pendingResponse
 * slot. sendCommand clears status, writes a frame and waits for the reader to fill status in,
 * resending while the device reports busy; it then drains pendingResponse, passing CONTINUE blocks
 * to a callback until a final one arrives or the deadline passes. getStatus and beginTransaction
 * use the same null-then-poll handshake on status, and cancelCommand raises a flag that every
 * sendCommand wait loop checks.
 */
package com.newland.device;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.newland.device.util.ByteUtil;
import com.newland.device.util.HexUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 设备连接管理器
 *
 */
public class DeviceConnection {

    private static final boolean enabled = true;
    private static final String TAG = "g";
    /**
     * Used by the two-argument sendCommand, and as the fixed wait for the device's answer in
     * beginTransaction and getStatus.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 3L;//指令超时时间
    /**
     * 900 seconds, substituted in beginTransaction when the requested timeout is under 1 second or
     * over 3600 seconds.
     */
    private static final int MAX_TIMEOUT_SECONDS = 15 * 60;//超时超出范围时使用的交易超时时间,15分钟

    /**
     * Started by connect; disconnect stops its loop through setRunning(false) and drops the
     * reference.
     */
    private ReceiveThread receiver;
    /**
     * Shared with ReceiveThread. Callers set it to null just before writing a request and poll
     * until the reader stores the device's answer; null counts as connected in isConnected. It
     * starts as DIS_CONNECTED, so operations fail or return early until connect succeeds.
     */
    private volatile DeviceStatus status = DeviceStatus.DIS_CONNECTED;
    private Transport transport = null;
    private Context context = null;
    
    private boolean connected = false;
    /**
     * One-slot mailbox: the reader stores each assembled frame or cancel acknowledgement here, and
     * sendCommand takes and clears it, so only one result is held at a time.
     */
    private volatile CommandResponse pendingResponse = null;
    /**
     * Set by beginTransaction; the reader calls its onTimeout when the device reports
     * TRANSACTION_TIMEOUT.
     */
    private TransactionListener transactionListener = null;

    /**
     * True from the moment the device accepts a command until sendCommand leaves its response
     * loop; this flag, not the monitor, keeps a second sendCommand waiting.
     */
    private volatile boolean cmdExecuting = false;//是否有指令执行
    /**
     * Raised by cancelCommand; whichever sendCommand wait loop sees it returns USER_CANCEL and
     * lowers it, and cancelCommand also clears it on exit.
     */
    private volatile boolean cancelExecuting = false;//是否在做cancel
    /**
     * True while sendCommand is writing a frame and waiting for the device to accept it; getStatus
     * and cancelCommand treat it like cmdExecuting.
     */
    private volatile boolean cmdBlocking=false;
    /**
     * Field widths in bytes used when ReceiveThread splits a frame: CONST_TWO_A for the length
     * field, CONST_TWO_B for the command code, CONST_ONE_B for the serial, CONST_ONE_A for the
     * trailing lrc, and CONST_TWO_C both for the command code in the body-length sum and for the
     * width of the continue mark.
     */
    private static final int CONST_ONE_A = 1;
    private static final int CONST_TWO_A = 2;
    private static final int CONST_TWO_B = 2;
    private static final int CONST_ONE_B = 1;
    private static final int CONST_TWO_C = 2;

    /**
     * STX must be the first byte and ETX the second-to-last byte of each frame sendCommand sends;
     * the reader starts a data frame when its lead byte equals STX.
     */
    private static final byte[] STX=new byte[]{0x02};
    /**
     * Only its length (one byte) is used, as the width of the signed-symbol field of a received
     * frame.
     */
    private static final byte[] CANCEL_CODE=new byte[]{0x2f};
    private static final byte[] ETX=new byte[]{0x03};
    private static final int STX_LENGTH = STX.length;
    private static final int SIGNED_SYMBOL_LENGTH =  CANCEL_CODE.length;
  
    private static final int ETX_LENGTH = ETX.length;
    /**
     * ASCII '0' and '8'. A received frame whose body begins with these two bytes is marked
     * CONTINUE, so sendCommand hands it to the callback and keeps waiting.
     */
    private static final byte[] CONTINUE_MARK=new byte[]{48, 56};//"08"
    
    
    /**
     * Set by beginTransaction and by the reader on HOLD_TRANSACTION_OPEN; cleared by the reader on
     * end, close or timeout codes and by disconnect.
     */
    private boolean inTransaction = false;//是否在事务中
    private static DeviceConnection instance = null;

   

    /**
     * Private so that instances come only from getInstance; the transport is a DefaultTransport.
     */
    private DeviceConnection(Context context) {
        this.context = context;
        transport = new DefaultTransport();
       
    }

    /**
     * Returns null for a null context; otherwise the first call's context is kept and later
     * contexts are ignored. The synchronized modifier keeps concurrent first calls from creating
     * two instances.
     */
    public static synchronized DeviceConnection getInstance(Context context) {
        if (context == null) return null;
        if (instance == null) {
            instance = new DeviceConnection(context);
        }
        return instance;
    }
    
    private void reserved() {
	}

    /**
     * 执行指令
     *
     * @param cmd     指令
     * @param timeOut 超时
     * @param unit    时间单位
     * @param bk      块数据处理接口
     * @return 最终结果
     */
    public CommandResponse sendCommand(Command cmd, long timeOut, TimeUnit unit, CommandCallback bk) {
    	
    	
        Log.e(TAG, "begin sendCmd ~ ~ ~");
        // The timeout is checked after conversion to milliseconds, so for example 500 microseconds
        // becomes 0 ms and is rejected.
        if (cmd == null || unit == null || unit.toMillis(timeOut) < 1)
            return new CommandResponse(status, ResultCode.FAILED, null,
                    new Throwable("Parameter is not currect!"));
        if (!isConnected()) {
            Log.e(TAG, "sendCmd end, ~~disconnected~~" + bk);
            return new CommandResponse(status, ResultCode.FAILED, null,
                    new Throwable("Device not connected to service!"));
        }
        // All deadlines below (waiting for an earlier command, busy retries and the response) are
        // measured from t, so timeOut bounds the whole call rather than each phase.
        long t = new Date().getTime();
        long timeoutMs = unit.toMillis(timeOut);

        // The monitor covers only the send-and-accept phase; the response loop runs after it is
        // released, so cmdExecuting is what holds later callers in the loop below.
        synchronized (this) {

            // Short grace wait of at most 20 sleeps of 10 ms (about 200 ms) for a running command
            // or cancel to finish, without reporting failure.
            int cardCheckCount = 20;
            int tti = 0;

            while (cmdExecuting || cancelExecuting) {
                SystemClock.sleep(10);
                cardCheckCount--;
                if (cardCheckCount <= 0) break;
            }


            // If a command still holds cmdExecuting, keep waiting until it ends, the link drops,
            // or this call's own deadline expires, which is reported as CMD_INVOKE.
            while (cmdExecuting) {
                if (!isConnected()) {
                    Log.e(TAG, "sendCmd end, now disconnected!" + bk);
                    return new CommandResponse(this.status, ResultCode.USER_CANCEL, null, new Throwable(
                            "K21 disconnected!"));
                }

                if ((System.currentTimeMillis() - t) >= timeoutMs) {
                    Log.e(TAG, "sendCmd end,cmd_invoke_timeout" + t + "~" + System.currentTimeMillis());
                    return new CommandResponse(DeviceStatus.CMD_INVOKE, ResultCode.FAILED, null, new Throwable(
                            "K21 is busy!"));
                }
                SystemClock.sleep(30);
                // Logs on the first pass and then every 30th pass, roughly every 900 ms at 30 ms
                // per pass.
                if ((tti++ % 30) == 0) {
                    Log.e(TAG, "cmd_invoke");
                }
            }

            Log.e(TAG, "sendCmd start[" + HexUtil.toHexString(cmd.getBytes()) + "]\n" + bk + " [[" + this + "]]");
            // The check below needs STX first and ETX in the second-to-last position, leaving the
            // last byte for the check byte, the same layout the reader parses on the way back;
            // arrays shorter than 2 bytes are rejected.
            final byte[] data = cmd.getBytes();

            if (
                    data == null ||
                            data.length < 2 ||
                            !(data[0] == STX[0] && data[data.length - 2] == ETX[0])
                    )
            {
                cmdExecuting = false;
                return new CommandResponse(status, ResultCode.PACKAGE_ERROR, null, new Throwable(
                        "Data is not currect!"));
            }

            try {
                {
                    while (true) {
                        if (!isConnected()) {
                            Log.e(TAG, "sendCmd end, k21 now disconnected" + bk);
                            cmdBlocking=false;
                            return new CommandResponse(status, ResultCode.USER_CANCEL, null, new Throwable("K21 disconnected!"));
                        }

                        // Nulling status right before the write lets the loop below detect the
                        // device's answer; nulling pendingResponse drops any leftover frame from
                        // an earlier command.
                        cmdBlocking=true;
                        pendingResponse = null;
                        this.status = null;

                        transport.write(data);

                        // Waits for the reader to store any status code; the lead byte of a data
                        // frame or cancel acknowledgement also sets PREPARED and ends this wait.
                        while (this.status == null) {
                            if (!isConnected()) {
                                Log.e(TAG, "sendCmd end,k21 now disconnected!" + bk);
                                cmdExecuting = false;
                                cmdBlocking=false;
                                return new CommandResponse(status, ResultCode.USER_CANCEL, null, new Throwable("K21 disconnected!"));
                            }
                            if (cancelExecuting) {//cancel command;
                                Log.e(TAG, "sendCmd end,k21 now usercancel!" + bk);
                                cmdExecuting = false;
                                cmdBlocking=false;
                                cancelExecuting = false;
                                return new CommandResponse(DeviceStatus.CMD_INVOKE, ResultCode.USER_CANCEL, null,
                                        new Throwable("K21 usercancel!"));
                            }
                            if ((System.currentTimeMillis() - t) >= timeoutMs) {
                                cmdExecuting = false;
                                cmdBlocking=false;
                                Log.e(TAG, "sendCmd end, k21 response null");
                                return new CommandResponse(DeviceStatus.CMD_INVOKE, ResultCode.FAILED, null,
                                        new Throwable("Device is not prepared!"));
                            }
                            SystemClock.sleep(5);
                        }
                        // A busy answer does not end the call: after 30 ms the outer loop writes
                        // the same frame again, until the device accepts it, a cancel arrives, or
                        // the deadline passes.
                        if (this.status == DeviceStatus.BUSY || this.status == DeviceStatus.BUSY_IN_TRANSACTION) {
                            Log.v(TAG, "deviceStatus=" + this.status + " cancelExecuting=" + cancelExecuting);
                            if (cancelExecuting) {//cancel command;
                                Log.e(TAG, "sendCmd end,k21 now usercancel!" + bk);
                                cmdExecuting = false;
                                cmdBlocking=false;
                                cancelExecuting = false;
                                return new CommandResponse(DeviceStatus.CMD_INVOKE, ResultCode.USER_CANCEL, null,
                                        new Throwable("K21 usercancel!"));
                            }
                            if ((System.currentTimeMillis() - t) >= timeoutMs) {
                                cmdExecuting = false;
                                cmdBlocking=false;

                                Log.e(TAG, "sendCmd end, k21 now busy" + bk);
                                return new CommandResponse(status, ResultCode.FAILED, null,
                                        new Throwable("Device is not prepared!"));
                            }
                            SystemClock.sleep(30);
                            if ((tti++ % 30) == 0) {
                                Log.e(TAG, "cmd_busy");
                            }
                            continue;
                        }
                        // Accepted: the hand-over from cmdBlocking to cmdExecuting keeps getStatus
                        // returning CMD_INVOKE and other callers waiting through the response
                        // phase.
                        cmdBlocking=false;
                        cmdExecuting = true;
                        break;
                    }

                }

            } catch (IOException e) {
                e.printStackTrace();
                cmdExecuting = false;
                cmdBlocking=false;
                // status may still be null if the write failed after it was cleared, so CMD_INVOKE
                // is reported in that case.
                return new CommandResponse(status == null ? DeviceStatus.CMD_INVOKE : status, ResultCode.FAILED, null, e);
            }
        }

        CommandResponse response = null;

        Log.w(TAG, "sendCmd 111111 cmdExecuting=" + cmdExecuting);
        // Response phase: poll pendingResponse every 2 ms. CONTINUE blocks go to bk and are
        // cleared so the reader can deliver the next one; the first other result ends the loop.
        // Disconnect and cancel are checked first on every pass.
        while (true) {
            if (!isConnected()) {
                Log.e(TAG, "sendCmd end,k21 now disconnected!" + bk);
                cmdExecuting = false;
                return new CommandResponse(this.status, ResultCode.USER_CANCEL, null, new Throwable("K21 disconnected!"));
            }
            if (cancelExecuting) {//cancel command;
                Log.e(TAG, "sendCmd end,k21 now usercancel!" + bk);
                cmdExecuting = false;
                cancelExecuting = false;
                return new CommandResponse(status, ResultCode.USER_CANCEL, null, new Throwable("K21 usercancel!"));
            }
            response = pendingResponse;
            if (response != null) {
                if (response.getResultCode() != ResultCode.CONTINUE) {
                    pendingResponse = null;
                    break;
                }
                // With a null bk, CONTINUE blocks are still taken from the slot but dropped.
                if (bk != null) {
                    bk.onBlockData(response);
                }
                Log.e(TAG, "continue " + response.getData().length + " : " + HexUtil.toHexString(response.getData()));
                pendingResponse = null;
            } else {
                SystemClock.sleep(2);
            }
            // A final result breaks out before this check; if the deadline passes after a CONTINUE
            // block, that block is discarded and the call reports a timeout.
            if ((System.currentTimeMillis() - t) >= timeoutMs) {
                response = null;
                break;
            }

        }
        if (response != null) {
            Log.e(TAG, "sendCmd end, k21 state: " + (response.getStatus().name()) + ";["
                    + (response.getData() == null ? null : HexUtil.toHexString(response.getData()))
                    + "]\n" + bk + " [[" + this + "]]");
        }

        // On timeout, cancelCommand asks the device to stop, and after 30 ms any late frame in the
        // mailbox is discarded so the next command cannot take it as its reply; cmdExecuting is
        // still true during this cancel.
        if (response == null) {
            Log.e(TAG, "sendCmd end,response is null");
            response = new CommandResponse(DeviceStatus.PREPARED, ResultCode.FAILED, null, new Throwable("Time out!"));
            cancelCommand();
            SystemClock.sleep(30);
            pendingResponse = null;
        }
        // Cleared only once the result is settled, which releases any caller waiting in the busy
        // loop.
        cmdExecuting = false;
        return response;
    }

    
    
    
    
    /**
     * 执行指令,这里取默认超时3秒
     *
     * @param cmd 指令
     * @param bk  块数据处理接口
     * @return 最终结果
     */
    public CommandResponse sendCommand(Command cmd, CommandCallback bk) {
        return sendCommand(cmd, DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS, bk);
    }

    
    /**
     * 开始交易
     *
     * @param timeOut 超时(1秒到1小时,超出范围取15分钟)
     * @param unit    时间单位
     * @param transactionListener 交易超时回调
     */
    public void beginTransaction(long timeOut, TimeUnit unit, TransactionListener transactionListener) throws DeviceException {
        if (!isConnected()) {
            throw new DeviceException(status, "Device is not connected ,pleasy check device status！");
        }
        // A transaction is refused while a command is in flight, since the handshake below would
        // null the status that sendCommand is waiting on.
        if (cmdExecuting) {
            throw new DeviceException(DeviceStatus.CMD_INVOKE, "K21 is busy!");
        }

        try {
            this.transactionListener = transactionListener;
            // Examples: 90 s stays 90; 2 hours is 7200, over 3600, so 900 is used; 500 ms rounds
            // to 0, under 1, so 900 is used.
            int timeOutInS = (int) unit.toSeconds(timeOut);
            Log.e(TAG, "{timeOut}" + timeOutInS);
            if (timeOutInS < 1 || timeOutInS > 3600) {
                timeOutInS = MAX_TIMEOUT_SECONDS;
            }
            Log.d(TAG, "{timeOut}" + timeOutInS);
            //计算 Timeout 值

            byte[] hex = new byte[2];
            // Big-endian two bytes; values up to 3600 fit in 16 bits, e.g. 900 = 0x0384 gives 0x03
            // then 0x84.
            hex[0] = (byte) ((timeOutInS & 0xff00) >> 8);
            hex[1] = (byte) ((timeOutInS & 0x00ff));
            // Only the first byte of BEGIN_TRANSACTION is sent, followed by the two timeout bytes.
            byte[] transaction = {CommandCodes.BEGIN_TRANSACTION[0], hex[0], hex[1]};
            // Same handshake as sendCommand: null the status, write, then poll up to 3 seconds for
            // the reader to store the answer.
            status = null;
            transport.write(transaction);//开始交易
            long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT_SECONDS);
            while (status == null) {
                if (System.currentTimeMillis() >= deadline) {
                    throw new DeviceException(DeviceStatus.CMD_INVOKE, "Device is not prepared!");
                }
                SystemClock.sleep(5);
            }
            // Rejected if the device reports busy or a transaction is already marked open, whether
            // by this method or by the reader.
            if (status == DeviceStatus.BUSY || status == DeviceStatus.BUSY_IN_TRANSACTION || inTransaction) {
                throw new
                        DeviceException(status, "K21 is busy, try latter！");
            }
            inTransaction = true;
        } catch (IOException e) {
            Log.e(TAG, "beginTransactions");
            e.printStackTrace();
            status = DeviceStatus.CONNECT_FAILED;
            throw new DeviceException(status, e.getMessage());
        }
    }

    /**
     * 判断设备是否连接
     *
     * @return true 连接, false 未连接
     */
    public boolean isConnected() {
        // A null status, meaning a request is waiting for its answer, counts as connected.
        return (status != DeviceStatus.DIS_CONNECTED
                && status != DeviceStatus.SECURITY_ATTACK && status != DeviceStatus.CONNECT_FAILED);
    }

    /**
     * 初始化连接
     */
    public synchronized void connect() throws DeviceException {
        Log.d(TAG, Log.getStackTraceString(new Throwable()));

        if (isConnected())
            return;
        try {

            // Results of open: -2 maps to SECURITY_ATTACK, -1 to CONNECT_FAILED, and any other
            // value is success. The DeviceExceptions thrown here are not IOExceptions, so they
            // pass the catch below.
            int iret = transport.open(context);
            if (iret == -2) {
                status = DeviceStatus.SECURITY_ATTACK;
                throw new DeviceException(status,
                        "Device security attack! Need clear security！");
            } else if (iret == -1) {
                status = DeviceStatus.CONNECT_FAILED;
                throw new DeviceException(status,
                        "Device connect abnoramlity!Try to reboot device!");
            }

            status = DeviceStatus.PREPARED;

            // A new reader is started on each successful connect; it runs until setRunning(false)
            // or a read failure ends it.
            receiver = new ReceiveThread();
            receiver.setRunning(true);
            receiver.start();

        }  catch (IOException e) {
            e.printStackTrace();
            status = DeviceStatus.CONNECT_FAILED;
            throw new DeviceException(status,
                    "Device connect abnoramlity!Try to reboot device!");
        }
    }

    /**
     * 关闭设备
     */
    public synchronized void disconnect() {
        // Runs when connected or after CONNECT_FAILED, so a failed link can still be torn down;
        // does nothing when status is DIS_CONNECTED or SECURITY_ATTACK.
        if (!isConnected() && status != DeviceStatus.CONNECT_FAILED) return;


        try {
            Log.e(TAG, "close start");
            // The reader's flag is lowered first, so an IOException it may get when the transport
            // closes is not stored as CONNECT_FAILED, since its catch checks running.
            if (receiver != null) receiver.setRunning(false);
            receiver = null;
            // Cancel, CLOSE and release are all done while status still counts as connected;
            // closeTransport and cancelCommand both check isConnected.
            cancelCommand();
            transport.write(CommandCodes.CLOSE);
            closeTransport();
            SystemClock.sleep(100);
            transport.close();//close device;
            status = DeviceStatus.DIS_CONNECTED;
            inTransaction = false;
            cmdExecuting = false;
            SystemClock.sleep(100);
        } catch (IOException e) {
            e.printStackTrace();
            status = DeviceStatus.CONNECT_FAILED;
            try {
                transport.close();
            } catch (Exception ignored) {
            }
        } finally {
            // Forces DIS_CONNECTED and clears the flags whether or not writing or closing failed,
            // so a later connect can open the transport again.
            status = DeviceStatus.DIS_CONNECTED;
            inTransaction = false;
            cmdExecuting = false;
            Log.e(TAG, "close end");
        }
    }

    /**
     * 释放传输通道
     */
    public void closeTransport() {
        if (isConnected()) {
            try {
                transport.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查询设备状态,指令执行中时返回 CMD_INVOKE
     */
    public DeviceStatus getStatus() {
        if (isConnected()) {
            try {
                // While a command is in flight the device is not queried, because nulling status
                // here would disturb sendCommand's own wait on it.
                if (cmdExecuting || cmdBlocking) return DeviceStatus.CMD_INVOKE;
                Log.e(TAG, "getK21Status");
                status = null;

                transport.write(CommandCodes.GET_STATUS);
                long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT_SECONDS);
                while (status == null) {
                    // On a 3-second timeout CMD_INVOKE is returned while status is left null,
                    // which isConnected treats as connected.
                    if (System.currentTimeMillis() >= deadline) return DeviceStatus.CMD_INVOKE;
                    SystemClock.sleep(5);
                }
            } catch (IOException e) {
                e.printStackTrace();
                status = DeviceStatus.CONNECT_FAILED;
            }
        }
        // When not connected, the stored status such as DIS_CONNECTED is returned without any
        // device traffic.
        return status;
    }

    /**
     * 结束交易
     */
    public void endTransaction() throws DeviceException {
        Log.e(TAG, "endTransactions");
        if (!isConnected()) return;
        // inTransaction is not cleared here; the reader clears it when the device reports
        // TRANSACTION_END or TRANSACTION_CLOSED. Any exception while writing marks the link
        // CONNECT_FAILED.
        if (!inTransaction) return;
        try {
            byte[] data = new byte[CommandCodes.END_TRANSACTION.length];
            System.arraycopy(CommandCodes.END_TRANSACTION, 0, data, 0,
                    CommandCodes.END_TRANSACTION.length);
            transport.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            status = DeviceStatus.CONNECT_FAILED;
            throw new DeviceException(status, e.getMessage());
        }
    }

    /**
     * 取消指令
     */
    public void cancelCommand() {
        Log.d(TAG, Log.getStackTraceString(new Throwable()));
        // When not connected only the flag is reset and nothing is written.
        if (!isConnected()) {
            Log.v(TAG, "! deviceStatus=" + this.status + " cancelExecuting=" + cancelExecuting);
            cancelExecuting = false;
            return;
        }
        try {
            Log.d(TAG, "cancelCmd");
            // The flag is raised before writing CANCEL so sendCommand's wait loops stop at their
            // next check even if the device never answers.
            cancelExecuting = true;
            Log.v(TAG, "! Status=" + this.status + " cancelExecuting=" + cancelExecuting);
            if (cmdExecuting) {
                Log.d(TAG, "cancel... wait sendCmd");
                SystemClock.sleep(10);
            }
            transport.write(CommandCodes.CANCEL);
            // With a command in flight, waits up to 22 polls of 50 ms (about 1.1 s) for
            // sendCommand to lower cancelExecuting; otherwise it returns right after the write.
            if (cmdExecuting || cmdBlocking) {
                int count = 0;

                while (cancelExecuting) {
                    SystemClock.sleep(50);
                    if (count++ > 20) {
                        Log.v(TAG, "! ！ cancelCmd timeout， sta=" + status + " cmdExecuting=" + cmdExecuting + " cmdBlocking=" + cmdBlocking);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Log.v(TAG, "! deviceStatus=" + this.status + " cancelExecuting=" + cancelExecuting);
            // Lowered on every exit so a leftover cancel cannot abort the next command.
            cancelExecuting = false;
        }
    }


    /**
     * 后台数据接收线程
     */
    private class ReceiveThread extends Thread {

        /**
         * Replaced with a new object for each frame before it is published, so a response already
         * handed to sendCommand is not changed later.
         */
        private CommandResponse response;
        private volatile boolean running = false;

        /**
         * Each transport read waits up to 10 ms.
         */
        private int timeout = 10;
        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;


        public void setRunning(boolean run) {
            running = run;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Each pass reads one lead byte, then either updates shared state for a status
                // code or reads a full data frame into pendingResponse.
                while (running) {
                    Log.e(TAG, "in while.............");

                    byte[] stx = new byte[STX_LENGTH];
                    // Scans byte by byte until the lead byte matches a known code; read
                    // exceptions, including the 10 ms timeouts, are ignored here so idle periods
                    // just loop, and unrecognised bytes are discarded.
                    while (running && !Arrays.equals(stx, STX)
                            && !Arrays.equals(stx, CommandCodes.HOLD_TRANSACTION)//保持数据长连接
                            && !Arrays.equals(stx, CommandCodes.HOLD_TRANSACTION_OPEN)//开启数据长连接
                            && !Arrays.equals(stx, CommandCodes.TRANSACTION_END)
                            && !Arrays.equals(stx, CommandCodes.TRANSACTION_CLOSED)
                            && !Arrays.equals(stx, CommandCodes.BUSY_IN_TRANSACTION_CODE)
                            && !Arrays.equals(stx, CommandCodes.TRANSACTION_TIMEOUT)
                            && !Arrays.equals(stx, CommandCodes.BUSY)
                            && !Arrays.equals(stx, CommandCodes.CANCEL_SUCCESS)
                            && !Arrays.equals(stx, CommandCodes.PREPARED_CODE)
                            && !Arrays.equals(stx, CommandCodes.CONNECT_FAILED_CODE)
                            && !Arrays.equals(stx, CommandCodes.SECURITY_ATTACK_CODE)
                            ) {

                        try {
                            transport.read(stx, timeout, timeUnit);
                            Log.e(TAG, "stx [ " + HexUtil.toHexString(stx) + "]");

                        } catch (Exception e) {
                        }
                    }
                    Log.e(TAG, "reaach stx [ " + HexUtil.toHexString(stx) + "]");
                    // Status codes change only shared fields, never pendingResponse, and each one
                    // continues to the next lead byte.
                    if (Arrays.equals(stx, CommandCodes.HOLD_TRANSACTION)) {
                        status = DeviceStatus.HOLD_TRANSACTION;
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.HOLD_TRANSACTION_OPEN)) {
                        // A transaction opened by the device marks inTransaction, as
                        // beginTransaction does.
                        inTransaction = true;
                        status = DeviceStatus.HOLD_TRANSACTION;
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.TRANSACTION_END) ||
                            Arrays.equals(stx, CommandCodes.TRANSACTION_CLOSED)) {
                        inTransaction = false;
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.BUSY_IN_TRANSACTION_CODE)) {
                        status = DeviceStatus.BUSY_IN_TRANSACTION;
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.TRANSACTION_TIMEOUT)) {
                        // The transaction ends and the listener is called on this reader thread.
                        inTransaction = false;
                        if (transactionListener != null) {
                            transactionListener.onTimeout();
                        }
                        Log.e(TAG, "transaction time out ................");
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.PREPARED_CODE)) {
                        status = DeviceStatus.PREPARED;
                        continue;
                    } else if (Arrays.equals(stx, CommandCodes.BUSY)) {
                        status = DeviceStatus.BUSY;
                        continue;
                    }
                    else if (Arrays.equals(stx, CommandCodes.CONNECT_FAILED_CODE)) {
                        status = DeviceStatus.CONNECT_FAILED;
                        continue;
                    }
                    else if( Arrays.equals(stx, CommandCodes.SECURITY_ATTACK_CODE)) {
                        status = DeviceStatus.SECURITY_ATTACK;
                        continue;
                    }

                    // Any data frame or cancel acknowledgement sets PREPARED. This ends
                    // sendCommand's wait for a non-null status, and clearing pendingResponse first
                    // keeps a stale result from surviving the new frame.
                    // An unread block is left for sendCommand to take before the next frame
                    // replaces it.
                    CommandResponse unread = pendingResponse;
                    // The wait ends once sendCommand takes the block, the command finishes, or the
                    // reader is stopped; in the last two cases the block is replaced below.
                    while (running && (cmdExecuting || cmdBlocking) && unread != null
                            && unread.getResultCode() == ResultCode.CONTINUE) {
                        SystemClock.sleep(2);
                        unread = pendingResponse;
                    }
                    status = DeviceStatus.PREPARED;
                    pendingResponse = null;
                    response = new CommandResponse();
                    response.setResultCode(ResultCode.SUCCESS);
                    //数据区
                    if (Arrays.equals(stx, CommandCodes.CANCEL_SUCCESS)) {
                        // A cancel acknowledgement has no further bytes; its USER_CANCEL result is
                        // not CONTINUE, so sendCommand's response loop returns it as the final
                        // result.
                        Log.e(TAG, "CMD_CANCEL_SUCCESS");
                        response.setResultCode(ResultCode.USER_CANCEL);
                        response.setStatus(DeviceStatus.PREPARED);
                        pendingResponse = response;
                        continue;
                    }
                    
                    
                    //这里开始接收指令
                    
                    byte[] frameSizeByteArr = new byte[CONST_TWO_A];
                    // After STX a frame is read as 2-byte length, 2-byte command code, 1-byte
                    // signed symbol, 1-byte serial, body, ETX and 1-byte lrc. Unlike the lead-byte
                    // scan, a read failure or timeout from here on leaves the loop and ends the
                    // thread.
                    transport.read(frameSizeByteArr,timeout,timeUnit);
                    int frameSize = ByteUtil.toInt(frameSizeByteArr, 4);
                    Log.e(TAG, "reached len[" + HexUtil.toHexString(frameSizeByteArr) + "]:" + frameSize);

                    //cmd
                    byte[] commandCodeByteArr=new byte[CONST_TWO_B];
                    transport.read(commandCodeByteArr,timeout,timeUnit);
                    Log.e(TAG,"reached cmd["+HexUtil.toHexString(commandCodeByteArr)+"]...");
                    
                    
                    byte[] signedSymbol=new byte[SIGNED_SYMBOL_LENGTH];
                    transport.read(signedSymbol,timeout,timeUnit);
                    Log.e(TAG, "reached signedSymbol[" + HexUtil.toHexString(signedSymbol) + "]...");

                    //serial
                    byte[] serial=new byte[CONST_ONE_B];
                    transport.read(serial,timeout,timeUnit);
                    
                    Log.e(TAG, "reached serial[" + HexUtil.toHexString(serial) + "]");
                    //帧长度减去指令码、签名标识和序号即为数据体长度
                    int bodyLen=frameSize-CONST_TWO_C-SIGNED_SYMBOL_LENGTH-CONST_ONE_B;
                    // The length field counts command code, signed symbol, serial and body:
                    // frameSize 10 gives bodyLen 10-2-1-1 = 6. A length below 4 gives a negative
                    // body, so the frame is skipped and its remaining bytes are scanned again as
                    // lead bytes.
                    if (bodyLen < 0) {
                        Log.e(TAG, "invalid frame length:" + frameSize);
                        continue;
                    }
                    
                    //body
                    byte[] body=new byte[bodyLen];
                    transport.read(body,timeout,timeUnit);
                    Log.e(TAG,"reached body["+HexUtil.toHexString(body)+"]");
                    // A 6-byte body starting 0x30 0x38 is marked CONTINUE; bodies shorter than 2
                    // bytes stay SUCCESS.
                    if (bodyLen >= CONST_TWO_C) {
                        byte[] chkBody=new byte[CONST_TWO_C];
                        System.arraycopy(body,0,chkBody,0,CONST_TWO_C);
                        if(Arrays.equals(chkBody,CONTINUE_MARK)) {
                        	response.setResultCode(ResultCode.CONTINUE);
                        }
                    }

                    byte[] etx = new byte[ETX_LENGTH];
                    transport.read(etx, timeout, timeUnit);
                    Log.e(TAG, "reached etx[" + HexUtil.toHexString(etx) + "]");

                    //lrc
                    byte[] lrc = new byte[CONST_ONE_A];
                    transport.read(lrc, timeout, timeUnit);
                    Log.e(TAG, "reached lrc[" + HexUtil.toHexString(lrc) + "]");
                    
                    
                    // The rebuilt frame is 9 fixed bytes plus the body, in the order read: bodyLen
                    // 6 gives 15 bytes.
                    byte[] totalCmd = new byte[STX_LENGTH + CONST_TWO_A +
                    		CONST_TWO_C + SIGNED_SYMBOL_LENGTH + CONST_ONE_B+bodyLen+ETX_LENGTH+CONST_ONE_A];

                    int loop = 0;
                    System.arraycopy(stx, 0, totalCmd, loop, stx.length);
                    loop += stx.length;
                    System.arraycopy(frameSizeByteArr, 0, totalCmd, loop, CONST_TWO_A);
                    loop+=CONST_TWO_A;
                    System.arraycopy(commandCodeByteArr,0,totalCmd,loop,CONST_TWO_B);
                    loop+=CONST_TWO_B;
                    System.arraycopy(signedSymbol,0,totalCmd,loop,SIGNED_SYMBOL_LENGTH);
                    loop+=SIGNED_SYMBOL_LENGTH;
                    System.arraycopy(serial,0,totalCmd,loop,CONST_ONE_B);
                    loop+=CONST_ONE_B;
                    System.arraycopy(body,0,totalCmd,loop,bodyLen);
                    loop+=bodyLen;
                    System.arraycopy(etx, 0, totalCmd, loop, ETX_LENGTH);
                    loop += ETX_LENGTH;
                    System.arraycopy(lrc, 0, totalCmd, loop, CONST_ONE_A);

                    response.setStatus(DeviceStatus.PREPARED);
                    response.setData(totalCmd);
                    // Published only after every field is set; the volatile write makes the
                    // complete response visible to sendCommand's poll.
                    pendingResponse = response;

                 
                }
            } catch (IOException e) {
                e.printStackTrace();
                // When disconnect has already stopped the reader, a failure from closing is not
                // recorded, leaving status to disconnect.
                if (running) status = DeviceStatus.CONNECT_FAILED;
            } catch (TimeoutException e) {
                e.printStackTrace();
                if (running) status = DeviceStatus.CONNECT_FAILED;
            }
        }
    }
}
