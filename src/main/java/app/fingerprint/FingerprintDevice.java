/*
 * Drives a fingerprint sensor through native send and receive calls, framing each request as a hex
 * packet and turning the replies into Result objects and listener callbacks. The public command
 * methods wrap a command byte and its parameters with frameCommand. Synchronous methods run
 * executeCommands on the caller's thread and return its Result, while asynchronous ones queue the
 * same path on a single-thread executor and report only through the listener. handleResponse picks
 * how to parse a reply from the command byte of the first packet sent. Image capture is chained: a
 * successful 113 reply queues fingerCount chunk requests, whose payloads build up in imageBuffer
 * until fpCount reaches fingerCount. pageId and slotNum are written when a packet is sent and read
 * again when its reply is handled.
 */
package app.fingerprint;

import android.util.Log;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.fingerprint.FingerprintListener;
import com.fentavel.sdk.fingerprint.Result;
import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.PowerHelper;
import com.fentavel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FingerprintDevice {
    public static SmartPosJni posJni;
    public static volatile FingerprintDevice instance;
    /**
     * Being single-threaded, the executor runs queued commands one at a time in submission order.
     * A chunk batch queued from inside a running task therefore starts only after that task
     * finishes.
     */
    public final ExecutorService executor = DriverManager.getInstance().getSingleThreadExecutor();
    public FingerprintListener listener;
    public static final String TAG = "Fingerprint";
    /**
     * Multiplied by 1000 to give the receive timeout in milliseconds for every packet.
     */
    public int timeoutSeconds = 3;
    /**
     * Sets both how many chunk packets requestFingerImages sends and the fpCount value at which
     * the assembled image is reported.
     */
    public int fingerCount = 40;
    public int fpCount = 0;
    public StringBuffer imageBuffer = new StringBuffer();
    /**
     * Filled from byte 10 or 12 of an outgoing 116 or 115 packet, or from reply bytes 10–11 for
     * commands 101, 117 and 124. It is reported back in enrollment-progress and store results.
     */
    public int pageId = 0;
    public int slotNum = 0;

    /**
     * Uses double-checked locking on the class, so jni is stored only by the call that creates the
     * instance. On later calls the jni argument is ignored.
     */
    public static FingerprintDevice getInstance(SmartPosJni jni) {
        if (instance == null) {
            synchronized (FingerprintDevice.class) {
                if (instance == null) {
                    FingerprintDevice.posJni = jni;
                    instance = new FingerprintDevice();
                }
            }
        }

        return instance;
    }

    public void setTimeoutSeconds(int seconds) {
        this.timeoutSeconds = seconds;
    }

    public void setListener(FingerprintListener listener) {
        this.listener = listener;
    }

    public void resetListener() {
        this.listener = null;
    }

    public void unregisterListener(FingerprintListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * A result with error 0 is reported as success with arg1 and arg2; any other value goes to the
     * failure callback with that error code.
     */
    public void notifyResult(Result result) {
        if (this.listener != null) {
            if (result.error == 0) {
                this.listener.onAuthenticationSucceeded(result.arg1, result.arg2);
            } else {
                this.listener.onAuthenticationFailed(result.error);
            }
        }

    }

    private void notifyEnrollProgress(int status, int position, int count) {
        if (this.listener != null) {
            this.listener.onEnrollmentProgress(status, position, count);
        }

    }

    public void notifyImageFeature(int status, byte[] data) {
        if (this.listener != null) {
            this.listener.onGetImageFeature(status, data);
        }

    }

    public void notifyIsoFeature(int status, byte[] data) {
        if (this.listener != null) {
            this.listener.onGetImageISOFeature(status, data);
        }

    }

    public void notifyImageComplete(int status, byte[] data) {
        if (this.listener != null) {
            this.listener.onGetImageComplete(status, data);
        }

    }

    public int openDevice() {
        // Z91 hardware opens the sensor through an explicit device path; other models use the
        // parameterless native open.
        return PowerHelper.isZ91() ? posJni.sdkFingerOpenNew("/dev/arafp0") : posJni.sdkFingerOpen();
    }

    public int closeDevice() {
        return posJni.sdkFingerClose();
    }

    public int sendRaw(byte[] data, int len) {
        return posJni.sdkFingerSend(data, len);
    }

    public int receiveRaw(byte[] data, int maxLen, int timeout) {
        return posJni.sdkFingerRecv(data, maxLen, timeout);
    }

    public Result readDeviceInfo() {
        // Sends payload 1e00. handleResponse case 30 reads the reply's data block as a bitmap of
        // occupied ids.
        return this.executeCommands(new String[]{this.frameCommand(this.toHexByte(30) + "00")});
    }

    public void storeTemplate(int pageId, int bufferId) {
        // Slot and buffer numbers go out multiplied by 5, so bufferId 2 becomes byte 0a. toHexByte
        // only yields one byte for results in 0..255.
        this.sendAsync(new String[]{this.frameCommand(this.toHexByte(116) + this.toHexByte(pageId) + this.toHexByte(bufferId * 5))});
    }

    public void genImage(int slot) {
        this.sendAsync(new String[]{this.frameCommand(this.toHexByte(113) + "00" + this.toHexByte(slot * 5))});
    }

    public void fetchFeature(int slot) {
        // Mode -1 uses a 500-byte reply buffer, which executeCommands trims to the length declared
        // in the reply header.
        this.dispatchAsync(new String[]{this.frameCommand(this.toHexByte(114) + this.toHexByte(slot * 5))}, -1);
    }

    public Result identify(int mode, int count) {
        return this.executeCommands(new String[]{this.frameCommand(this.toHexByte(119) + this.toHexByte(mode) + "00" + this.toHexByte(count))});
    }

    public Result queryCount() {
        return this.executeCommands(new String[]{this.frameCommand(this.toHexByte(118))});
    }

    public void deleteTemplate(int slot) {
        this.sendAsync(new String[]{this.frameCommand(this.toHexByte(117) + this.toHexByte(slot * 5))});
    }

    public void searchTemplate(int count, int mode, int slot) {
        // The byte order is slot*5, mode, count. executeCommands reads bytes 11 and 12 of this
        // packet back, storing the mode argument in slotNum and the count argument in pageId.
        this.sendAsync(new String[]{this.frameCommand(this.toHexByte(115) + this.toHexByte(slot * 5) + this.toHexByte(mode) + this.toHexByte(count))});
    }

    public void loadTemplate(int slot) {
        this.dispatchAsync(new String[]{this.frameCommand(this.toHexByte(98) + this.toHexByte(slot * 5))}, -1);
    }

    public Result checkEnrollStatus(int status) {
        return this.executeCommands(new String[]{this.frameCommand(this.toHexByte(121) + "00" + this.toHexByte(status))});
    }

    public Result cancelOperation() {
        return this.executeCommands(new String[]{this.frameCommand(this.toHexByte(120))});
    }

    public void matchTemplate(byte[] data) {
        if (data == null) {
            throw new RuntimeException("Error feature data");
        } else {
            // Sends two packets: the bare command, then the data hex framed as its own packet.
            // Only the first packet's command byte is recorded, so the reply to the second, last
            // packet is parsed as a 123 reply.
            this.sendAsync(new String[]{this.frameCommand(this.toHexByte(123)), this.frameCommand(StringUtils.convertBytesToHex(data))});
        }
    }

    public void sendFeatureData(byte[] data) {
        if (data == null) {
            throw new RuntimeException("Error feature data");
        } else {
            this.sendAsync(new String[]{this.frameCommand(this.toHexByte(101)), this.frameCommand(StringUtils.convertBytesToHex(data))});
        }
    }

    public void sendTemplate(byte[] data) {
        if (data == null) {
            throw new RuntimeException("Error feature data");
        } else {
            this.sendAsync(new String[]{this.frameCommand(this.toHexByte(100)), this.frameCommand(StringUtils.convertBytesToHex(data))});
        }
    }

    public void sendMatchData(byte[] data) {
        if (data == null) {
            throw new RuntimeException("Error feature data");
        } else {
            this.sendAsync(new String[]{this.frameCommand(this.toHexByte(124)), this.frameCommand(StringUtils.convertBytesToHex(data))});
        }
    }

    /**
     * Runs with mode 0, which receives into a 20-byte buffer on the calling thread.
     */
    private Result executeCommands(String[] cmds) {
        return this.sendWithMode(cmds, 0);
    }

    private void sendAsync(final String[] cmds) {
        this.dispatchAsync(cmds, 0);
    }

    // Requests the captured image from the sensor in fingerCount chunks.
    private void requestFingerImages() {
        // fpCount and imageBuffer are reset before the batch is queued, so that handleResponse
        // counts chunks from zero and appends to an empty buffer.
        int index = 0;
        this.imageBuffer.setLength(0);
        this.fpCount = 0;
        String[] cmds = new String[this.fingerCount];

        while (index < this.fingerCount) {
            // Each chunk request has the payload 0a 04 followed by the chunk index, from 00 up to
            // fingerCount - 1.
            cmds[index] = this.wrapCmd(this.toHexByte(index));
            ++index;
        }

        // Mode 1 selects the 2350-byte reply buffer, which is large enough for the 2304 bytes of
        // image data that each chunk reply carries.
        this.dispatchAsync(cmds, 1);
    }

    private void dispatchAsync(final String[] cmds, final int mode) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                FingerprintDevice.this.runCommands(FingerprintDevice.this, cmds, mode);
            }
        });
    }

    public static Result runCommands(FingerprintDevice device, String[] cmds, int mode) {
        return device.executeCommands(cmds, mode);
    }

    private final Result executeCommands(String[] cmds, int mode) {
        // Returned unchanged when no reply reaches handleResponse or an exception is caught.
        Result result = new Result(25, (byte[]) null);
        StringBuffer rawBuffer = new StringBuffer();
        byte cmd = 0;

        try {
            byte[] resp;
            // Mode 1 is for image chunks and mode 0 for short status replies. Any other mode gets
            // 500 bytes and is later cut to the header-declared length.
            if (mode == 1) {
                resp = new byte[2350];
            } else if (mode == 0) {
                resp = new byte[20];
            } else {
                resp = new byte[500];
            }

            int count = 0;
            int iRet = 0;
            String[] commands = cmds;
            int total = cmds.length;

            for (int index = 0; index < total; ++index) {
                String s = commands[index];
                ++iRet;
                LogUtils.d("Fingerprint", "Fingerprint send cmd => " + s);
                byte[] dataBytes = StringUtils.convertHexToBytes(s);
                if (iRet == 1) {
                    // Byte 9 is the first payload byte, after the 2-byte header, 4-byte address,
                    // type byte and 2-byte length. Only the first packet's value is kept for the
                    // whole batch.
                    cmd = dataBytes[9];
                    if (cmd == 115) {
                        this.pageId = dataBytes[12];
                        this.slotNum = dataBytes[11];
                    }

                    if (cmd == 116) {
                        this.pageId = dataBytes[10];
                    }
                }

                int sent = this.sendRaw(dataBytes, dataBytes.length);
                LogUtils.d("Fingerprint", "Fingerprint send iRet = " + sent);
                // resp is reused across packets without being cleared, while rawBuffer is emptied
                // before each receive. If nothing is received (count <= 0), an empty string is
                // parsed.
                rawBuffer.setLength(0);
                count = this.receiveRaw(resp, resp.length, this.timeoutSeconds * 1000);
                LogUtils.d("Fingerprint", "Fingerprint recv iRet[" + iRet + "] = " + count);
                LogUtils.d("Fingerprint", "Fingerprint recv <= " + StringUtils.convertBytesToHex(resp));
                if (count > 0) {
                    // For example, a reply whose header sits at offset 0 with length field 0003 is
                    // cut to 14/2 + 2 + 3 = 12 bytes: the 9-byte header plus 3 bytes.
                    byte[] chunk = new byte[resp.length == 500 ? this.computeResponseLength(resp) : resp.length];
                    System.arraycopy(resp, 0, chunk, 0, chunk.length);
                    rawBuffer.append(StringUtils.convertBytesToHex(chunk));
                }

                switch (cmd) {
                    // Every chunk reply is parsed as it arrives. Other commands are parsed only
                    // after the last packet of the batch.
                    case 10:
                        result = this.handleResponse(count, cmd, rawBuffer.toString());
                        break;
                    default:
                        if (iRet == cmds.length) {
                            result = this.handleResponse(count, cmd, rawBuffer.toString());
                        }
                }
            }
        } catch (Exception e) {
            // This path catches, among others, the substring failure that an empty or short chunk
            // reply causes. The listener then hears status 25 for the recorded command.
            e.printStackTrace();
            Log.e("Fingerprint", "Send data fail: " + e.getMessage());
            this.notifyFailure(cmd);
        }


        return result;
    }

    private Result sendWithMode(String[] cmds, int i) {
        return this.executeCommands(cmds, i);
    }

    /**
     * Maps the failed command to its usual callback with status 25. Enrollment progress instead
     * gets 25 as its third argument, alongside the stored pageId and 3 - slotNum.
     */
    private void notifyFailure(byte command) {
        switch (command) {
            case 10:
            case 113:
                this.notifyImageComplete(25, (byte[]) null);
                break;
            case 98:
                this.notifyIsoFeature(25, (byte[]) null);
                break;
            case 114:
                this.notifyImageFeature(25, (byte[]) null);
                break;
            case 115:
                this.notifyEnrollProgress(this.pageId, 3 - this.slotNum, 25);
                break;
            case 100:
            case 101:
            case 116:
            case 117:
            case 123:
            case 124:
                this.notifyResult(new Result(25));
                break;
        }
    }

    private String buildUploadImgCmd() {
        // Frames command 10 with the sub-byte 02 and logs the framed packet.
        String cmd = this.frameCommand(this.toHexByte(10) + "02");
        LogUtils.d("Fingerprint", "mPosFingerprintUploadImg:" + cmd);
        return cmd;
    }

    private String frameCommand(String payload) {
        return this.buildCommand("01", payload);
    }

    private String wrapCmd(String payload) {
        return this.frameCommand(this.toHexByte(10) + "04" + payload);
    }

    private String buildCommand(String cmd, String payload) {
        return this.buildPacket("ffffffff", cmd, payload);
    }

    // Packet: header "ef01", address, type, length (payload + checksum), payload, checksum.
    private String buildPacket(String address, String cmd, String payload) {
        StringBuffer packet = new StringBuffer("ef01");
        packet.append(address).append(cmd);
        // For example, frameCommand("76") yields ef01 ffffffff 01 0003 76 007a. The length 3 is
        // one payload byte plus the two checksum bytes, and the checksum is 01+00+03+76 = 0x7a.
        packet.append(this.toHex4(payload.length() / 2 + 2)).append(payload).append(this.checksum(cmd, this.toHex4(payload.length() / 2 + 2), payload));
        return packet.toString();
    }

    private String toHexByte(int n) {
        // Produces lowercase hex, padded to two digits for 0..15. Values above 255 give three or
        // more digits and no longer fit one byte.
        return n < 16 ? "0" + Integer.toHexString(n) : Integer.toHexString(n);
    }

    /**
     * Left-pads to four hex digits. A value longer than four digits keeps only its first four
     * digits.
     */
    private String toHex4(int n) {
        String res = Integer.toHexString(n);
        int len = res.length();
        StringBuilder builder = new StringBuilder();
        if (len > 4) {
            return res.substring(0, 4);
        } else {
            for (int i = 0; i < 4 - len; ++i) {
                builder.append("0");
            }

            builder.append(res);
            return builder.toString();
        }
    }

    // Sum of all bytes of type, length and payload, kept to 16 bits, as zero-padded hex.
    private String checksum(String type, String lengthHex, String payload) {
        int sum = 0;
        String hex = type + lengthHex + payload;

        // Reads the hex in two-character steps, so each input string must have an even length.
        for (int i = 0; i < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }

        String res = Integer.toHexString(sum & 0xffff);
        int size = res.length();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 4 - size; ++i) {
            builder.append("0");
        }

        builder.append(res);
        return builder.toString();
    }

    private String extractPayload(String data) {
        // Uses the last header in the string. It skips the 18 hex characters of header, address,
        // type and length, and drops the 4-character checksum. It returns null when no header is
        // present.
        if (data.contains("ef01ffffffff")) {
            int idx = data.lastIndexOf("ef01ffffffff");
            return data.substring(idx + 18, data.length() - 4);
        } else {
            return null;
        }
    }

    private int computeResponseLength(byte[] data) {
        String hex = StringUtils.convertBytesToHex(data);
        // The returned count is a byte length that starts from the start of the buffer. With no
        // header it returns 0, so the copied chunk is empty.
        if (hex.contains("ef01ffffffff")) {
            int idx = hex.lastIndexOf("ef01ffffffff");
            int lenIndex = idx + 14;
            int payloadLen = Integer.parseInt(hex.substring(lenIndex, idx + 18), 16);
            return lenIndex / 2 + 2 + payloadLen;
        } else {
            return 0;
        }
    }

    private String extractDataBlock(String data) {
        // Skips the header and the first payload byte (the status), then ends before the checksum.
        // For a length field of 0023 it returns hex 20..84, the 32 bytes after the status.
        return data != null && data.length() > 22 ? data.substring(20, (Integer.parseInt(data.substring(14, 18), 16) - 2) * 2 + 18) : null;
    }

    private String extractVerifiedData(String data) {
        // Returns the payload only if the last four hex characters match the checksum over type,
        // length and payload. A mismatch or a short reply gives an empty string.
        if (data != null && data.length() > 22) {
            String dataLastFourChar = data.substring(data.length() - 4);
            String code = data.substring(12, 14);
            String dataSecond = data.substring(14, 18);
            data = data.substring(18, (Integer.parseInt(dataSecond, 16) - 2) * 2 + 18);
            return dataLastFourChar.equalsIgnoreCase(this.checksum(code, dataSecond, data)) ? data : "";
        } else {
            return "";
        }
    }

    private String extractVerifiedPayload(String data) {
        // Like extractVerifiedData, but prefixes the type byte to the verified payload.
        if (data != null && data.length() > 22) {
            String check = data.substring(data.length() - 4);
            String code = data.substring(12, 14);
            String length = data.substring(14, 18);
            String body = data.substring(18, (Integer.parseInt(length, 16) - 2) * 2 + 18);
            return check.equalsIgnoreCase(this.checksum(code, length, body)) ? code + body : "";
        } else {
            return "";
        }
    }

    /**
     * A negative receive count is passed through as the error. Otherwise the first payload byte is
     * the status, and a reply of 22 or fewer hex characters gives 1.
     */
    private int parseStatusCode(int iRet, String data) {
        if (iRet < 0) {
            return iRet;
        } else {
            return data != null && data.length() > 22 ? Integer.parseInt(data.substring(18, 20), 16) : 1;
        }
    }

    /**
     * Reads reply bytes 10–11 as a 16-bit value, needing more than 24 hex characters. Otherwise it
     * returns 0.
     */
    private int parseParam(String data) {
        return data != null && data.length() > 24 ? Integer.parseInt(data.substring(20, 24), 16) : 0;
    }

    /**
     * Reads reply bytes 12–13, although only more than 22 hex characters are checked before the
     * substring.
     */
    private int parseFieldAt24(String data) {
        return data != null && data.length() > 22 ? Integer.parseInt(data.substring(24, 28), 16) : 0;
    }

    private int parseResultCode(String data) {
        return data != null && data.length() > 22 ? Integer.parseInt(data.substring(20, 24), 16) : 0;
    }

    /**
     * Same bytes as parseResultCode, but a short reply gives -1, so pageId can become -1.
     */
    private int parseStatusOrMinusOne(String data) {
        return data != null && data.length() > 22 ? Integer.parseInt(data.substring(20, 24), 16) : -1;
    }

    /**
     * Bits are read least significant first, and each set bit adds byteIndex*8 + bit. For example,
     * 0x05 at index 1 adds ids 9 and 11.
     */
    private List<Integer> decodeBitmapIds(String data) {
        List<Integer> ids = new ArrayList<>();
        data = this.extractDataBlock(data);
        byte[] bytes = StringUtils.convertHexToBytes(data);
        if (bytes == null) {
            return ids;
        } else {
            int loopLen = bytes.length;

            for (int idx = 0; idx < loopLen; ++idx) {
                for (int bit = 0; bit < 8; ++bit) {
                    int value = bytes[idx] >> bit & 1;
                    if (value == 1) {
                        int recordId = idx * 8 + bit;
                        ids.add(recordId);
                    }
                }
            }

            return ids;
        }
    }

    private Result handleResponse(int status, byte command, String rawData) {
        byte[] empty = new byte[0];
        List<Integer> ids = new ArrayList<>();
        Result result = new Result(25);
        int error;
        int page;
        int index;
        byte[] featureData;
        switch (command) {
            case 10:
                ++this.fpCount;
                // Hex characters 18..4626 are the 2304 bytes following the 9-byte header. With 40
                // chunks the image totals 92160 bytes.
                String imgData = rawData.substring(18, 4626);
                LogUtils.d("Fingerprint", "fpCount: " + this.fpCount);
                // Earlier chunks leave result at the default Result(25); only the last chunk
                // returns and reports the full image.
                if (this.fpCount == this.fingerCount) {
                    this.imageBuffer.append(imgData);
                    featureData = StringUtils.convertHexToBytes(this.imageBuffer.toString());
                    result = new Result(0, featureData);
                    this.notifyImageComplete(0, featureData);
                } else {
                    this.imageBuffer.append(imgData);
                }
                break;
            case 30:
                error = this.parseStatusCode(status, rawData);
                ids = this.decodeBitmapIds(rawData);
                result = new Result(error, ids);
                break;
            case 98:
                error = this.parseStatusCode(status, rawData);
                featureData = StringUtils.convertHexToBytes(this.extractPayload(rawData));
                result = new Result(error, featureData);
                this.notifyIsoFeature(error, featureData);
                break;
            case 100:
            case 123:
                error = this.parseStatusCode(status, rawData);
                index = this.parseParam(rawData);
                result = new Result(error, -1, index, empty);
                this.notifyResult(result);
                break;
            case 101:
            case 117:
            case 124:
                // pageId is overwritten here from the reply before being reported as arg1.
                this.pageId = this.parseStatusOrMinusOne(rawData);
                error = this.parseStatusCode(status, rawData);
                result = new Result(error, this.pageId, this.parseFieldAt24(rawData), empty);
                this.notifyResult(result);
                break;
            case 113:
                int isoStatus = this.parseStatusCode(status, rawData);
                // A zero status queues the chunk batch on the executor. A non-zero status goes
                // straight to the image-complete callback with no data.
                if (isoStatus == 0) {
                    this.requestFingerImages();
                } else {
                    this.notifyImageComplete(isoStatus, (byte[]) null);
                }

                result = new Result(isoStatus);
                break;
            case 114:
                error = this.parseStatusCode(status, rawData);
                featureData = StringUtils.convertHexToBytes(this.extractPayload(rawData));
                result = new Result(error, featureData);
                this.notifyImageFeature(error, featureData);
                break;
            case 115:
                error = this.parseStatusCode(status, rawData);
                // pageId and slotNum come from the outgoing 115 packet's count and mode bytes, not
                // from this reply.
                result = new Result(error, this.pageId, 3 - this.slotNum, empty);
                this.notifyEnrollProgress(this.pageId, 3 - this.slotNum, error);
                break;
            case 116:
                error = this.parseStatusCode(status, rawData);
                page = this.pageId;
                index = this.parseParam(rawData);
                result = new Result(error, page, index, empty);
                this.notifyResult(result);
                break;
            case 118:
                error = this.parseStatusCode(status, rawData);
                // The stored count is read from reply bytes 10–11 and returned as arg1, with arg2
                // set to -1.
                page = this.parseResultCode(rawData);
                result = new Result(error, page, -1, empty);
                break;
            case 119:
            case 120:
            case 121:
                error = this.parseStatusCode(status, rawData);
                result = new Result(error);
                break;
        }

        return result;
    }
}
