/*
 * Stores communication settings as strings. Each setter checks its argument and stores it only
 * when it is valid; otherwise it returns false and keeps the earlier value. Each getter returns
 * the stored string, which is "" until a setter succeeds.
 */
package com.pax.poslink;

public class CommSetting {
    public final static String UART = "UART";
    public final static String TCP = "TCP";
    public final static String SSL = "SSL";
    public final static String HTTP = "HTTP";
    public final static String HTTPS = "HTTPS";
    public final static String BT = "BLUETOOTH";
	
    /**
     * isValidType matches these exactly and case-sensitively, so "tcp" or "Bluetooth" is rejected.
     * The value accepted for BT is "BLUETOOTH", not "BT".
     */
    private final static String[] commTypeList = { UART, TCP, SSL, HTTP, HTTPS, BT };
    /**
     * Rates are compared as strings, so "9600" passes while "09600" or "9600.0" fails, even though
     * they denote the same number.
     */
    private final static String[] baudRateList = { "1200", "2400", "4800", "9600", "14400", "19200", "38400", "115200" };

    private String commtype = "";
    private String timeout = "";
    private String serialport = "";
    private String baudrate = "";
    private String destip = "";
    private String destport = "";
    private String macaddr = "";

    public String CommType;
    public String TimeOut;
    public String SerialPort;
    public String DestIP;
    public String DestPort;
    public String MacAddr;

    private static boolean isValidType(String type) {
        for (String item : commTypeList) {
            if (type.equals(item)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidBaudRate(String baudrate) {
        for (String item : baudRateList) {
            if (baudrate.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public CommSetting()
    {
    }

    public CommSetting(String configFile)
    {
    }

    /**
     * An empty or unlisted type returns false. A null type throws NullPointerException at isEmpty,
     * before any validation.
     */
    public boolean setType(String type) {
        if(type.isEmpty() || !isValidType(type)) {

            return false;
        }
        commtype = type;
        return true;
    }

    public String getType() {
        return commtype;
    }

    /**
     * Accepts any integer text of -1 or more: "-1" and "0" pass and "-2" fails. Unparseable text,
     * null included, is logged and rejected. The original string is stored, so "+30" is kept as
     * "+30".
     */
    public boolean setTimeOut(String timeout) {
        int value;
        try {
            value = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
            Log.exceptionLog(e.getMessage());
            return  false;
        }
        if(value < -1) {
            return false;
        }
        this.timeout = timeout;
        return true;
    }

    public String getTimeOut() {
        return timeout;
    }

    public boolean setSerialPort(String serialport) {
        if(serialport.isEmpty()) {
            return false;
        }
        // Only the prefix is checked, and case-sensitively: "COM3" and "com3" pass, "Com3" fails,
        // and "COMX" passes.
        if(!serialport.startsWith("com") && !serialport.startsWith("COM")) {
            return false;
        }
        this.serialport = serialport;
        return true;
    }

    public String getSerialPort() {
        return serialport;
    }

    public boolean setBaudRate(String baudrate) {
        if(baudrate.isEmpty() || !isValidBaudRate(baudrate)) {
            return false;
        }
        this.baudrate = baudrate;
        return true;
    }

    public String getBaudRate() {
        return baudrate;
    }

    public boolean setDestIP(String destip) {
        // checking valid ip address
        String regex = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}" +
                          "(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        if(destip.isEmpty() || !destip.matches(regex)) {
            return false; 
        }
        this.destip = destip;
        return true;
    }

    public String getDestIP() {
        return destip;
    }

    public boolean setDestPort(String destport) {
        int port;

        if(destport.isEmpty()) {
            return false;
        }
        try {
            port = Integer.parseInt(destport);
        } catch (NumberFormatException e) {
            Log.exceptionLog(e.getMessage());
            return false;
        }
        // The parsed value must be 1 to 65535: "0" and "65536" fail and "80" passes. The text is
        // stored unchanged, so "0080" keeps its zeros.
        if(port < 1 || port > 65535) {
            return false;
        }

        this.destport = destport;
        return true;
    }

    public String getDestPort() {
        return destport;
    }

    /**
     * Exactly six colon-separated hex pairs are required, e.g. "0A:1b:2C:3d:4E:5f". Shorter or
     * longer colon-separated forms do not match.
     */
    public boolean setMacAddr(String macaddr) {
        // checking valid mac address
        String regex = "([0-9a-fA-F]{2}:){5}([0-9a-fA-F]{2})";
        // Hyphen-separated forms such as 0A-1B-2C-3D-4E-5F fail, because only ':' is allowed
        // between pairs.
        if(macaddr.isEmpty() || !macaddr.matches(regex)) {
            return false;
        }
        this.macaddr = macaddr;
        return true;
    }

    public String getMacAddr() {
        return macaddr;
    }

    public int SaveCommSettingFile() {
        int ret = 0;
        return ret;
    }

}
