/*
 * Holds one application's contactless parameters as hex-digit strings and serialises them into a
 * single hex TLV string through the public formTLVFormat(). That method encodes each field with
 * the private helper and nests most of them in a 7F00 template. It places the 9F06 entry beside
 * that template, wraps both in a 7F30 template and puts the DF36 entry in front. The setters feed
 * the fields the encoder reads; only the three contactless limit setters reject input. Three
 * fields are null by default and stay out of the output until they are set.
 */
package com.selderix.i9000s.api.emv;

public class UPIAidData {

    private String strTransType_DF36 = "00";    //00-ALL; 01-QPBOC; 02-PBOC; 04-MSD

    //AID limit
    private String strApplicationIdentifier_9F06 = "A000000333";
    private String strTerminalTransactionQualifiers_9F66 = "36004000";
    private String strTransactionLimit_9F92810D = "000000100000"; //Contactless Transaction Limit
    private String strFloorLimit_9F92810F = "000000000000"; //Contactless Floor Limit
    private String strCvmRequiredLimit_9F92810E = "000000030000"; //Contactless CVM Required Limit
    private String strLimitSwitch_9F92810A = "FE00"; //Contactless Reader Contactless Floor Limit/Transaction Limit/CVM ResetLimit
    private String strEmvTerminalFloorLimit_9F1B = "00000000"; //EMV Default Floor Limit

    private String strEC_Single_TransLimit_9F78 = "000000100000"; //EC Single Transaction limit amount
    private String strAppSelIndicator_DF01 = "00"; //Application Selection Indicator

    private String strKernelID_DF02 = "07"; //Default Kernel ID
    private String strTerminalType_9F35 = "22"; //Terminal Type
    /**
     * Null by default, as are 9F33 and 9F1A below. formTLVFormat() emits these three only when
     * they are non-null, so leaving them unset drops their tags entirely, while an empty string
     * still emits the tag with length 00.
     */
    private String strDefaultTDOL_DF8502 = null; //Default TDOL
    private String strDefaultDDOL_DF8501 = "9F3704"; //Default DDOL
    private String strTerminalCapabilities_9F33 = null; //terminal capabilities
    private String strTerminalCountryCode_9F1A = null; //Terminal Country Code

    public String getStrTransType_DF36() {
        return strTransType_DF36;
    }

    public void setStrTransType_DF36(String strTransType_DF36) {
        this.strTransType_DF36 = strTransType_DF36;
    }

    public String getStrApplicationIdentifier_9F06() {
        return strApplicationIdentifier_9F06;
    }

    public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
        this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
    }

    public String getStrTerminalTransactionQualifiers_9F66() {
        return strTerminalTransactionQualifiers_9F66;
    }

    public void setStrTerminalTransactionQualifiers_9F66(String strTerminalTransactionQualifiers_9F66) {
        this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
    }

    public String getStrTransactionLimit_9F92810D() {
        return strTransactionLimit_9F92810D;
    }

    public void setStrTransactionLimit_9F92810D(String strTransactionLimit_9F92810D) {
        // A value that is not exactly 12 characters long is dropped silently and the previous
        // limit stays; for example "100000" leaves "000000100000" in place. A null argument throws
        // NullPointerException from length().
        if (strTransactionLimit_9F92810D.length() != 12) {
            return;
        }
        this.strTransactionLimit_9F92810D = strTransactionLimit_9F92810D;
    }

    public String getStrFloorLimit_9F92810F() {
        return strFloorLimit_9F92810F;
    }

    public void setStrFloorLimit_9F92810F(String strFloorLimit_9F92810F) {
        if (strFloorLimit_9F92810F.length() != 12) {
            return;
        }
        this.strFloorLimit_9F92810F = strFloorLimit_9F92810F;
    }

    public String getStrCvmRequiredLimit_9F92810E() {
        return strCvmRequiredLimit_9F92810E;
    }

    public void setStrCvmRequiredLimit_9F92810E(String strCvmRequiredLimit_9F92810E) {
        if (strCvmRequiredLimit_9F92810E.length() != 12) {
            return;
        }
        this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
    }

    public String getStrLimitSwitch_9F92810A() {
        return strLimitSwitch_9F92810A;
    }

    public void setStrLimitSwitch_9F92810A(String strLimitSwitch_9F92810A) {
        this.strLimitSwitch_9F92810A = strLimitSwitch_9F92810A;
    }

    public String getStrEmvTerminalFloorLimit_9F1B() {
        return strEmvTerminalFloorLimit_9F1B;
    }

    public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
        this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
    }

    @Override
    public String toString() {
        // Lists only DF36, 9F06, 9F66 and the contactless and EMV limit fields, under the label
        // AidData. The kernel entry always prints empty, and DF01, DF02, 9F35, 9F78, DF8501,
        // DF8502, 9F33 and 9F1A are not shown.
        return "AidData{" +
                "strTransType_DF36='" + strTransType_DF36 + '\'' +
                ", strApplicationIdentifier_9F06='" + strApplicationIdentifier_9F06 + '\'' +
                ", strTerminalTransactionQualifiers_9F66='" + strTerminalTransactionQualifiers_9F66 + '\'' +
                ", strTransactionLimit_9F92810D='" + strTransactionLimit_9F92810D + '\'' +
                ", strFloorLimit_9F92810F='" + strFloorLimit_9F92810F + '\'' +
                ", strCvmRequiredLimit_9F92810E='" + strCvmRequiredLimit_9F92810E + '\'' +
                ", strLimitSwitch_9F92810A='" + strLimitSwitch_9F92810A + '\'' +
                ", strEmvTerminalFloorLimit_9F1B='" + strEmvTerminalFloorLimit_9F1B + '\'' +
                ", strKernelToUse_9F928101='" + "" + '\'' +
                '}';
    }

    /**
     * Builds tag + one length byte + data. The length is the number of hex-digit pairs in data,
     * written in hex and padded to two digits when shorter. For example ("9F3704", "DF8501") gives
     * DF8501039F3704, and empty data gives the tag followed by 00. Data must be non-null, since
     * isEmpty() is called on it, and an odd digit count is rounded down by the integer division.
     */
    private String formTLVFormat(String data, String tag) {
        String formData = tag;
        int dataLen;
        if (data.isEmpty()) {
            formData += "00";
            return formData;
        }
        // length byte count in hex, padded to at least two digits
        dataLen = data.length() / 2;
        String lenHex = Integer.toHexString(dataLen);
        if (lenHex.length() < 2) {
            formData += "0" + lenHex;
        } else {
            formData += lenHex;
        }
        formData += data;
        return formData;
    }

    public String formTLVFormat() {
        String totalStr = "";
        String tag = "";
        int dataLen = 0;

        // the AID stays outside the 7F00 template; both are wrapped in 7F30
        String aidStr = formTLVFormat(strApplicationIdentifier_9F06, "9F06");
        // The order of these appends fixes the order of the entries inside the 7F00 template.
        // Every field here has a non-null default, so only a setter that stores null would make
        // the helper throw.
        totalStr += formTLVFormat(strTerminalTransactionQualifiers_9F66, "9F66");
        totalStr += formTLVFormat(strTransactionLimit_9F92810D, "9F92810D");
        totalStr += formTLVFormat(strFloorLimit_9F92810F, "9F92810F");
        totalStr += formTLVFormat(strCvmRequiredLimit_9F92810E, "9F92810E");
        totalStr += formTLVFormat(strLimitSwitch_9F92810A, "9F92810A");
        totalStr += formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B");
        totalStr += formTLVFormat(strAppSelIndicator_DF01, "DF01");
        totalStr += formTLVFormat(strKernelID_DF02, "DF02");
        totalStr += formTLVFormat(strTerminalType_9F35, "9F35");
        totalStr += formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
        totalStr += formTLVFormat(strEC_Single_TransLimit_9F78, "9F78");
        // The optional entries go last and appear only when they have been set.
        if (strTerminalCapabilities_9F33 != null) {
            totalStr += formTLVFormat(strTerminalCapabilities_9F33, "9F33");
        }
        if (strTerminalCountryCode_9F1A != null) {
            totalStr += formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");
        }
        if (strDefaultTDOL_DF8502 != null) {
            totalStr += formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
        }

        // The template length is the inner byte count. Up to 0x7F it follows 7F00 directly; above
        // that, the 81 marker comes before it. With all defaults the inner entries come to 82
        // bytes (0x52), giving 7F0052.
        if ((totalStr.length() / 2) <= 0x7F) {
            tag = "7F00";
            dataLen = totalStr.length() / 2;
            tag += Integer.toHexString(dataLen).toUpperCase();
        } else {
            tag = "7F0081";
            dataLen = totalStr.length() / 2;
            tag += Integer.toHexString(dataLen).toUpperCase();
        }
        // The 8-byte 9F06 entry (9F0605A000000333 by default) goes in front of the 7F00 template,
        // so with defaults the outer content is 8 + 3 + 82 = 93 bytes.
        totalStr = aidStr + tag + totalStr;

        // The outer template uses the same rule: a one-byte length, or the 81 marker above 0x7F;
        // 93 bytes gives 7F305D.
        if ((totalStr.length() / 2) <= 0x7F) {
            tag = "7F30";
            dataLen = totalStr.length() / 2;
            tag += Integer.toHexString(dataLen).toUpperCase();
        } else {
            tag = "7F3081";
            dataLen = totalStr.length() / 2;
            tag += Integer.toHexString(dataLen).toUpperCase();
        }
        totalStr = tag + totalStr;

        // DF36 sits before and outside 7F30, so it is counted in neither template length; the
        // default adds DF360100 at the start of the result.
        totalStr = formTLVFormat(strTransType_DF36, "DF36") + totalStr;
        return totalStr;
    }

    public String getStrAppSelIndicator_DF01() {
        return strAppSelIndicator_DF01;
    }

    public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
        this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
    }

    public String getStrTerminalType_9F35() {
        return strTerminalType_9F35;
    }

    public void setStrTerminalType_9F35(String strTerminalType_9F35) {
        this.strTerminalType_9F35 = strTerminalType_9F35;
    }

    public String getStrDefaultTDOL_DF8502() {
        return strDefaultTDOL_DF8502;
    }

    public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
        this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
    }

    public String getStrDefaultDDOL_DF8501() {
        return strDefaultDDOL_DF8501;
    }

    public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
        this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
    }

    public String getStrKernelID_DF02() {
        return strKernelID_DF02;
    }

    public void setStrKernelID_DF02(String strKernelID_DF02) {
        this.strKernelID_DF02 = strKernelID_DF02;
    }

    public String getStrTerminalCountryCode_9F1A() {
        return strTerminalCountryCode_9F1A;
    }

    public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
        this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
    }

    public String getStrTerminalCapabilities_9F33() {
        return strTerminalCapabilities_9F33;
    }

    public void setStrTerminalCapabilities_9F33(String strTerminalCapabilities_9F33) {
        this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
    }

    public String getStrEC_Single_TransLimit_9F78() {
        return strEC_Single_TransLimit_9F78;
    }

    /**
     * This setter has no length check, unlike the three contactless limit setters, although the
     * default also has 12 digits.
     */
    public void setStrEC_Single_TransLimit_9F78(String strEC_Single_TransLimit_9F78) {
        this.strEC_Single_TransLimit_9F78 = strEC_Single_TransLimit_9F78;
    }
}
