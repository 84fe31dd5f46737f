/*
 * Builds framed binary commands for a serial fiscal device, keeps a cached copy of its state and
 * reports results through a Callback on the main thread. getCommand writes a preamble, a length
 * field, the command byte, the encoded arguments and a checksum into one shared static buffer,
 * then returns a copy. openWorkDay and closeWorkDay each chain three sendCommand calls and update
 * the work-day fields only if every step returns data. DEVICE_CHECKER reads a status reply, a
 * validity reply and the work-day reply into the cached fields, then posts CMD_DETECT. The getters
 * return the cached fields without contacting the device.
 */
package com.selderix.hwserial;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class FN extends Handler {

    public static final int MODE_ARCHIVE = 0x0f;
    public static final int MODE_FISCAL = 0x03;
    public static final int MODE_POSTFISCAL = 0x07;
    public static final int MODE_READY = 0x01;
    public static final int MODE_SETTINGS = 0x00;

    public static final int E_CONNECTION_LOST = -4;
    public static final int E_CRC_ERROR = 0x04;
    public static final int E_DEVICE_ERROR = 0x03;
    public static final int E_INCORRECT_DATE = 0x07;
    public static final int E_INCORRECT_RESPONCE = -2;
    public static final int E_INCORRECT_STATE = 0x02;
    public static final int E_NO_CONNECTION = -3;
    public static final int E_NO_DEVICE = -5;
    public static final int E_NO_SUCH_COMMAND = 0x01;
    public static final int E_SUCCESS = 0;


    public static final int W_REPLACE_IMMEDIATELY = 1;
    public static final int W_RESOURCE_LOW = 2;

    public static final int W_NONE = 0;

    public static final int CMD_DETECT = -10;


    /**
     * Both methods receive the FN that posted them and the command type, CMD_DETECT for status
     * detection; values may be null.
     */
    public interface Callback {
        void onCommandComplete(FN device, int type, Object values);

        void onCommandFail(FN device, int type, int error);
    }

    /**
     * getCommand passes its shared buffer to store and adds the returned value to the length
     * field, so the value must equal the number of bytes written.
     */
    public interface Fiscalizable {
        int store(ByteBuffer buffer);
    }

    /**
     * Shared by every getCommand call, so calls must not overlap; a frame over 1024 bytes throws
     * BufferOverflowException.
     */
    private static ByteBuffer _buffer = ByteBuffer.allocate(1024);


    /**
     * Generate array of command-data
     *
     * @param command command code
     * @param args    command arguments ( args may be Byte, Short, Integer, Calendar, String, Fiscalizable, byte[] )
     * @return framed command bytes
     */
    public static byte[] getCommand(int command, Object... args) {
        // Frame layout: index 0 holds the preamble, indexes 1 and 2 hold the length placeholder,
        // index 3 holds the command's low byte, and the arguments follow.
        _buffer.clear();
        final byte PREAMBLE = 0x04;
        short size = 0;
        _buffer.put(PREAMBLE);
        _buffer.putShort((short) 0);
        _buffer.put((byte) (command & 0x00ff));
        // Arguments of any unlisted type are skipped without error and add nothing to the length.
        for (Object d : args) {
            if (d instanceof Byte) {
                _buffer.put((Byte) d);
                size += 1;
            } else if (d instanceof Short) {
                _buffer.putShort((Short) d);
                size += 2;
            } else if (d instanceof Integer) {
                _buffer.putInt((Integer) d);
                size += 4;
            } else if (d instanceof String) {
                for (byte b : ((String) d).getBytes()) {
                    _buffer.put(b);
                    ++size;
                }
            } else if (d instanceof Fiscalizable) {
                size += ((Fiscalizable) d).store(_buffer);
            } else if (d instanceof Calendar) {
                Calendar c = (Calendar) d;
                _buffer.put((byte) (c.get(Calendar.DAY_OF_MONTH) & 0xff));
                // Calendar.MONTH is zero-based and is sent unchanged; the year is sent as its
                // offset from 2000, so 2000 + n becomes byte n.
                _buffer.put((byte) (c.get(Calendar.MONTH) & 0xff));
                _buffer.put((byte) ((c.get(Calendar.YEAR) - 2000) & 0xff));
                _buffer.put((byte) (c.get(Calendar.HOUR_OF_DAY) & 0xff));
                _buffer.put((byte) (c.get(Calendar.MINUTE) & 0xff));
                size += 5;
            } else if (d instanceof byte[]) {
                byte[] b = (byte[]) d;
                for (byte c : b) {
                    _buffer.put(c);
                    ++size;
                }
            }
        }
        // The length counts the command byte plus the argument bytes. For getCommand(0x11,
        // calendar), size is 5 after the loop and 6 here, giving an 11-byte frame: preamble, two
        // length bytes, command, five date bytes and two checksum bytes. The shorts are
        // little-endian only once an FN has been constructed; before that the buffer keeps
        // ByteBuffer's default big-endian order.
        _buffer.putShort(1, ++size);
        System.out.print("size==========================" + size);
        // The checksum input starts at index 1 and spans size + 2 bytes (the length field, command
        // byte and arguments), leaving out the preamble; the result is appended after the
        // arguments.
        _buffer.putShort(CRC16.CRC16XModem(_buffer.array(), 1, size + 2, (short) 0x1021));
        // flip sets the limit to the bytes written, so the returned copy is exactly one frame.
        _buffer.flip();
        byte[] buffer = new byte[_buffer.limit()];
        System.arraycopy(_buffer.array(), 0, buffer, 0, _buffer.limit());
        return buffer;
    }

    // * work day instance
    public class WorkDay {

        public final short NUMBER;  // work day number
        public int DOCUMENTS;       // number of documents issued

        public WorkDay(short nb, int cnt) {
            NUMBER = nb;
            DOCUMENTS = cnt;
        }

        @Override
        public String toString() {
            return String.format("№ %d, recipies %d", NUMBER, DOCUMENTS);
        }
    }

    ;

    private String _SERIAL;
    private Calendar _VALID_UNTIL = Calendar.getInstance();
    private boolean _WORK_DAY_OPEN;
    private boolean _HAS_DOC_DATA;
    private int _STATE;
    private int _CUR_DOC_TYPE;
    private Calendar _LAST_DOC_DATE = Calendar.getInstance();
    private int _LAST_DOCUMENT_NO;
    /**
     * Null until openWorkDay or DEVICE_CHECKER reads a work day, and reset to null by
     * closeWorkDay.
     */
    private WorkDay _WORK_DAY;
    private int _WARN_FLAGS;
    private Context _context;
    private Callback _callback;

    public FN(Context ctx, Callback cb) {
        // Binding to the main looper makes postSuccess and postError deliver callbacks on the UI
        // thread; the epoch timestamps mark both dates as not yet read.
        super(ctx.getMainLooper());
        _callback = cb;
        _buffer.order(ByteOrder.LITTLE_ENDIAN);
        _context = ctx;
        _VALID_UNTIL.setTimeInMillis(0);
        _LAST_DOC_DATE.setTimeInMillis(0);
    }

    private void postSuccess(final int type, final Object data) {
        if (_callback != null) {
            final Callback snp = _callback;
            post(new Runnable() {
                public void run() {
                    snp.onCommandComplete(FN.this, type, data);
                }
            });
        }
    }

    private void postError(final int type, final int error) {
        if (_callback != null) {
            final Callback snp = _callback;
            post(new Runnable() {
                public void run() {
                    snp.onCommandFail(FN.this, type, error);
                }
            });
        }
    }

    private ByteBuffer sendCommand(int command, Object... args) {

        return  null;
    }

    public boolean closeWorkDay() {
        if (!_WORK_DAY_OPEN) {
            return false;
        }

        // Three commands are sent in order, each needing a non-null reply before the next; a
        // failure midway returns false and leaves the work day marked open.
        if (sendCommand(0x13, Calendar.getInstance()) != null) {
            byte[] message = "Закрытие".getBytes();

            // The text is sent length-prefixed, and only the low 8 bits of its length fit in that
            // prefix byte.
            if (sendCommand(0x07, (byte) message.length, message) != null) {

                if (sendCommand(0x14) != null) {
                    _WORK_DAY_OPEN = false;
                    _WORK_DAY = null;
                    return true;
                }
            }
        }

        return false;
    }

    public boolean openWorkDay(String opname) {
        if (_WORK_DAY_OPEN) {
            return false;
        }

        // Same three-step pattern as closeWorkDay; the first short of the third reply becomes the
        // work-day number, with a document count of zero.
        if (sendCommand(0x11, Calendar.getInstance()) != null) {
            byte[] message = opname.getBytes();
            if (sendCommand(0x07, (byte) message.length, message) != null) {
                ByteBuffer res = sendCommand(0x12);
                if (res != null) {
                    _WORK_DAY = new WorkDay(res.getShort(), 0);
                    _WORK_DAY_OPEN = true;
                    return true;
                }
            }
        }

        return false;
    }

    public void close() {
        // Removes any pending posts of the two checker Runnables from this handler's queue.
        removeCallbacks(DEVICE_CHECKER);
        removeCallbacks(USB_DEVICE_CHECKER);
    }

    /**
     * Device getters
     */
    public String serial() {
        return _SERIAL;
    }

    public Calendar validUntil() {
        return _VALID_UNTIL;
    }

    public boolean isWorkDayOpen() {
        return _WORK_DAY_OPEN;
    }

    public boolean isDocumentOpen() {
        return _HAS_DOC_DATA;
    }

    public int mode() {
        return _STATE;
    }

    public int curDocType() {
        return _CUR_DOC_TYPE;
    }

    public int curDocNumber() {
        return _LAST_DOCUMENT_NO;
    }

    public boolean hasWarnings() {
        return _WARN_FLAGS != W_NONE;
    }

    public int warnings() {
        return _WARN_FLAGS;
    }

    public WorkDay workDay() {
        return _WORK_DAY;
    }

    private final String USB_EVENT = getClass().getName() + hashCode();

    public void open() {
    }

    private Runnable USB_DEVICE_CHECKER = new Runnable() {
        public void run() {
            open();
        }
    };

    private Runnable DEVICE_CHECKER = new Runnable() {
        public void run() {
            // Reply fields are read strictly in sequence, so adding or reordering one read shifts
            // every later field.
            ByteBuffer res = sendCommand(0x30);
            if (res != null) {
                // mode
                _STATE = res.get() & 0x0f;
                // current document
                _CUR_DOC_TYPE = res.get() & 0xff;
                // document data available
                _HAS_DOC_DATA = res.get() != 0;
                // work day currently open
                _WORK_DAY_OPEN = res.get() != 0;
                // warnings
                _WARN_FLAGS = res.get() & 0xff;
                // last document date
                _LAST_DOC_DATE.set(Calendar.DAY_OF_MONTH, res.get());
                _LAST_DOC_DATE.set(Calendar.MONTH, res.get());
                _LAST_DOC_DATE.set(Calendar.YEAR, res.get() + 2000);
                _LAST_DOC_DATE.set(Calendar.HOUR_OF_DAY, res.get());
                _LAST_DOC_DATE.set(Calendar.MINUTE, res.get());

                // device serial
                _SERIAL = "";
                // The serial is 16 bytes, each formatted as one character with %c.
                for (int i = 0; i < 16; ++i) {
                    _SERIAL += String.format("%c", res.get());
                }
                // last document no
                _LAST_DOCUMENT_NO = res.getInt();

                // validity
                res = sendCommand(0x32);
                if (res != null) {
                    // day of validity
                    _VALID_UNTIL.set(Calendar.DAY_OF_MONTH, res.get());
                    _VALID_UNTIL.set(Calendar.MONTH, res.get());
                    _VALID_UNTIL.set(Calendar.YEAR, res.get() + 2000);
                    // work day
                    if (_WORK_DAY_OPEN) {
                        // Sent only when the status reply marked a work day open; the first byte
                        // is skipped, then the number and the document-count shorts are read.
                        res = sendCommand(0x10);
                        if (res != null) {
                            res.get();
                            _WORK_DAY = new WorkDay(res.getShort(), res.getShort());
                        }
                    }

                    // Posted only when both the status and validity replies arrived, with or
                    // without the work-day reply; no error is posted when either of the first two
                    // fails.
                    postSuccess(CMD_DETECT, null);
                }
            }
        }
    };
}
