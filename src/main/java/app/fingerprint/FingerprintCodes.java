/*
 * Names the single command bytes that FingerprintDevice writes as the first payload byte of each
 * packet. FingerprintDevice uses the same values as decimal literals, for example 0x71 as 113,
 * rather than referring to these constants.
 */
package app.fingerprint;

public final class FingerprintCodes {
    public static final byte CMD_GEN_IMAGE = 0x71;
    /**
     * Command 10 is also the first byte of every image-chunk request. Its replies are handled per
     * packet rather than only after the last packet.
     */
    public static final byte CMD_DATA_CHUNK = 0x0A;
    public static final byte CMD_GET_FEATURE_IMG = 0x72;
    public static final byte CMD_SEARCH = 0x73;
    public static final byte CMD_STORE = 0x74;
    public static final byte CMD_DELETE = 0x75;
    public static final byte CMD_GET_COUNT = 0x76;
    public static final byte CMD_IDENTIFY = 0x77;
    public static final byte CMD_CANCEL = 0x78;
    public static final byte CMD_CHECK_STATUS = 0x79;
    public static final byte CMD_RESERVED_122 = 0x7A;
    public static final byte CMD_MERGE_MATCH = 0x7B;
    public static final byte CMD_MATCH_DATA = 0x7C;
    public static final byte CMD_RESERVED_125 = 0x7D;

    public static final byte CMD_READ_INFO = 0x1E;

    public static final byte CMD_LOAD_CHAR = 0x62;
    public static final byte CMD_RESERVED_99 = 0x63;
    public static final byte CMD_SEND_TEMPLATE = 0x64;
    public static final byte CMD_SEND_FEATURE = 0x65;
}
