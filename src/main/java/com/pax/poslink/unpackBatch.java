/*
 * Converts a batch-command reply, already split into string fields, into a BatchResponse. unpack
 * first spreads the received fields over a 20-slot staging array, using the pax_batch row that
 * batchType picks. It then walks batch_pax_tgate, where each row names a response field and gives
 * the staging slot, and optionally the sub-token, that supplies its value. Slots 4, 5 and 6 are
 * split into sub-tokens once, before that walk. Values reach the response through
 * setResponseValue, while the Line row turns its slot into XML elements whose serialized text,
 * without the root tags, becomes ExtData.
 */
package com.pax.poslink;

import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Keeps the struct built by the last unpack call in m_batchpax; the two mapping tables are static
 * and shared by all instances.
 */
class unpackBatch {

    class BATCHPAXTGATE{
        /**
         * Response field identifiers: each value is the NAME column of a batch_pax_tgate row and a
         * case in setResponseValue. unpack also uses the ones from 0 to 15 as plain indices into
         * its staging array, so there a constant's name says nothing about the slot it reads.
         */
        static final int Line = 25;
        static final int AuthCode = 21;
        static final int BatchNum = 20;
        static final int CashAmount = 13;
        static final int CashCount = 12;
        static final int CHECKAmount = 15;
        static final int CHECKCount = 14;

        static final int CreditAmount = 3;
        static final int CreditCount = 2;
        static final int DebitAmount = 5;
        static final int DebitCount = 4;
        static final int EBTAmount = 7;
        static final int EBTCount = 6;
        static final int GiftAmount = 9;
        static final int GiftCount = 8;

        static final int HostCode = 22;
        static final int HostResponse = 23;
        static final int HostTraceNum = 19;

        static final int LoyaltyAmount = 11;
        static final int LoyaltyCount = 10;

        static final int MID = 18;
        static final int Message = 24;

        static final int ResultCode = 0;
        static final int ResultTxt = 1;

        /**
         * The SAF and upload fields (26 to 32) come from staging slots 12 to 18. Only batch types
         * 9 and 11 map received fields there: type 9 fills slots 12 to 17 and type 11 fills slot
         * 18.
         */
        static final int SAFTotalAmount = 27;
        static final int SAFTotalCount = 26;


        static final int TID = 17;
        static final int Timestamp = 16;

        static final int failedRecords=30;
        static final int totalDeleteRecords=32;
        static final int totalFailedRecords=31;
        static final int uploadedAmount=29;
        static final int uploadedRecords=28;



    }
    /**
     * Column positions within a batch_pax_tgate row. USED 0 skips the row, CLASSES is the staging
     * slot, and SUB, when 0 or more, picks a sub-token of that slot. FORMAT selects the switch
     * case in unpack, and EXTDATA 0 sends the value to setResponseValue.
     */
    private static final int NAME   = 0;
    private static final int CLASSES   = 1;
    private static final int SUB   = 2;
    private static final int FORMAT   = 3;
    private static final int EXTDATA   = 4;
    private static final int USED   = 5;
    private static final int BACKUP1   = 6;
    private static final int BACKUP2   = 7;

    // per batch type: position of each received field -> BATCHPAX_struct member index
    static int[][] pax_batch = {
        {-1},
        {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
        {-1},
        {0, 1, 2, 3, 4, 10, 11, 7, 8, 9},
        {-1},
        {0, 1, 2, 3},
        {-1},
        {0, 1, 2, 3, 4, 10, 11, 7, 8, 9},
        {-1},
        {0, 1, 2, 3, 12, 13, 7, 14, 15, 16, 17},
        {-1},
        {0, 1, 2, 3, 18},
    };

    // columns: NAME, CLASSES, SUB, FORMAT, EXTDATA, USED, BACKUP1, BACKUP2
    static int[][] batch_pax_tgate = {
            { 0, 2, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 1, 3, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 2, 5, 0,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 4, 5, 1,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 6, 5, 2,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 8, 5, 3,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {10, 5, 4,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {12, 5, 5,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {14, 5, 6,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 3, 6, 0,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 5, 6, 1,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 7, 6, 2,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            { 9, 6, 3,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {11, 6, 4,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {13, 6, 5,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {15, 6, 6,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {16, 7, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {17, 8, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {18, 9, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {19, 4, 4,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {20, 4, 5,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {21, 4, 2,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {22, 4, 3,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {23, 4, 0,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {24, 4, 1,  common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {25, 11, -1, common.TRANSFER.USS.ordinal(), 1,  1,   -1, -1},
            {26, 12, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {27, 13, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {28, 14, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {29, 15, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {30, 16, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {31, 17, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
            {32, 18, -1, common.TRANSFER.COPY.ordinal(), 0,  1,   -1, -1},
    };

    /**
     * Named copy of the staging array, filled once the scatter step in unpack is done.
     */
    class BATCHPAX_struct{
        public String command = "";
        public String version = "";
        public String responseCode  = "";
        public String responseMsg = "";
        public String hosts = "";

        public String TotalCount = "";
        public String TotalAmount = "";
        public String TimeStamp = "";

        public String TID  = "";
        public String MID = "";

        public String linenumber = "";
        public String linemsg    = "";


        public String SAFTotalCount="";
        public String SAFTotalAmount="";
        public String uploadedRecords="";
        public String uploadedAmount="";
        public String failedRecords="";
        public String totalFailedRecords="";
        public String totalDeleteRecords="";

        /**
         * Size of the staging array in unpack; any pax_batch target at or above this value is
         * dropped.
         */
        private static final int MEMBER_NUM = 20;
        public int getMembernum(){
            return MEMBER_NUM;
        }

    }

    /**
     * Replaced with a fresh struct at the start of every unpack call.
     */
    private BATCHPAX_struct m_batchpax = null;

    /**
     * Returns 0 once ExtData is set. Returns -1 when a table row has no source slot or an unknown
     * FORMAT; in that case fields written by earlier rows stay in batchRsp and ExtData is left
     * untouched. batchType must index pax_batch, so it must be 0 to 11.
     */
    public int unpack(int batchType, String[] ebiField, BatchResponse batchRsp)
    {
        m_batchpax = new BATCHPAX_struct();
        Log defaultlog = new Log();
        String[] batchpax_arg = (String[])new String[m_batchpax.getMembernum()];

        int len = ebiField.length;
        int patch_len = pax_batch[batchType].length;
        // Copies only as many fields as both the reply and the mapping row hold: extra received
        // fields are dropped, and short replies leave the tail slots empty. For even batch types
        // the row is {-1}, so at most the first field is looked at, and it is then skipped.
        int cpy_len = len < patch_len ? ebiField.length : patch_len;
        // Every slot starts as "" so that slots no received field reaches read as empty, not null,
        // in the split calls and the table walk.
        for (int i = 0; i < m_batchpax.getMembernum(); i++)
            batchpax_arg[i] = "";
        // Example with batchType 3: received field 5 goes to slot 10 and field 6 to slot 11. Slots
        // 5 and 6 stay empty, so every count and amount below yields "", and field 6 is the one
        // expanded into Line elements.
        for (int i = 0; i < cpy_len; i++) {
            int n = pax_batch[batchType][i];
            // indices outside the struct are ignored
            if ((n >= 0) && (n < m_batchpax.getMembernum())) {
                batchpax_arg[n] = ebiField[i];
            }

        }

        // The constants count here only as numbers: slots 0 to 15 go into the struct fields in
        // declaration order, and slots 16 to 18 follow by literal index.
        m_batchpax.command = batchpax_arg[BATCHPAXTGATE.ResultCode];
        m_batchpax.version = batchpax_arg[BATCHPAXTGATE.ResultTxt];
        m_batchpax.responseCode  = batchpax_arg[BATCHPAXTGATE.CreditCount];
        m_batchpax.responseMsg = batchpax_arg[BATCHPAXTGATE.CreditAmount];
        m_batchpax.hosts = batchpax_arg[BATCHPAXTGATE.DebitCount];

        m_batchpax.TotalCount = batchpax_arg[BATCHPAXTGATE.DebitAmount];
        m_batchpax.TotalAmount = batchpax_arg[BATCHPAXTGATE.EBTCount];
        m_batchpax.TimeStamp = batchpax_arg[BATCHPAXTGATE.EBTAmount];

        m_batchpax.TID  = batchpax_arg[BATCHPAXTGATE.GiftCount];
        m_batchpax.MID = batchpax_arg[BATCHPAXTGATE.GiftAmount];

        m_batchpax.linenumber = batchpax_arg[BATCHPAXTGATE.LoyaltyCount];
        m_batchpax.linemsg    = batchpax_arg[BATCHPAXTGATE.LoyaltyAmount];


        m_batchpax.SAFTotalCount=batchpax_arg[BATCHPAXTGATE.CashCount];
        m_batchpax.SAFTotalAmount=batchpax_arg[BATCHPAXTGATE.CashAmount];
        m_batchpax.uploadedRecords=batchpax_arg[BATCHPAXTGATE.CHECKCount];
        m_batchpax.uploadedAmount=batchpax_arg[BATCHPAXTGATE.CHECKAmount];
        m_batchpax.failedRecords=batchpax_arg[16];
        m_batchpax.totalFailedRecords=batchpax_arg[17];
        m_batchpax.totalDeleteRecords=batchpax_arg[18];


        Document doc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (ParserConfigurationException ex) {
            Log.exceptionLog(ex.getMessage());
            doc =null;
        }

        // One ExtData root collects the Line elements; it is serialized and stripped after the
        // walk.
        Element root = doc.createElement("ExtData");
        doc.appendChild(root);
        // Only entries 4, 5 and 6 are filled, and they are the only classes the SUB rows read.
        String [][] ebird_field = new String[12][];

        // Slot 4 is split on the 0x1f character into host details. Sub-tokens 0 to 5 feed
        // HostResponse, Message, AuthCode, HostCode, HostTraceNum and BatchNum.
        ebird_field[4] = batchpax_arg[4].split(Pattern.quote((String.valueOf((char)(0x1f)))));
        // Slots 5 and 6 are "="-separated lists. Sub-tokens 0 to 6 are the credit, debit, EBT,
        // gift, loyalty, cash and check counts (slot 5) and amounts (slot 6). An empty slot splits
        // into one empty token, and String.split drops trailing empty tokens.
        ebird_field[5] = batchpax_arg[5].split("=");
        ebird_field[6] = batchpax_arg[6].split("=");

        for(int i = 0; i < batch_pax_tgate.length; i++){
            if(batch_pax_tgate[i][USED] == 0)
                continue;

            int p = -1;
            String s_temp = "";
            // Sub-token rows read ebird_field[CLASSES][SUB], and a list too short for SUB leaves
            // the value "". Example: slot 5 holding "2=1=0" gives CreditCount "2", DebitCount "1"
            // and EBTCount "0". Because that array has 3 entries, GiftCount through CHECKCount get
            // "".
            if ((batch_pax_tgate[i][SUB] >= 0)
                    && (batch_pax_tgate[i][CLASSES] >= 0)) {
                int m = 0;

                m = batch_pax_tgate[i][CLASSES];
                if (ebird_field[m].length > batch_pax_tgate[i][SUB]) {
                    m = batch_pax_tgate[i][CLASSES];

                    s_temp = ebird_field[m][batch_pax_tgate[i][SUB]];
                }
            } else if (batch_pax_tgate[i][CLASSES] >= 0) {
                // Whole-slot rows copy the staging string as is: ResultCode from slot 2, ResultTxt
                // from slot 3, and Timestamp, TID and MID from slots 7 to 9.
                p = batch_pax_tgate[i][CLASSES];
                s_temp = batchpax_arg[p];
            } else {
                // Reached only by a row whose CLASSES is negative. The walk stops here, with
                // fields from earlier rows already set.
                defaultlog.writeLog(0, Log._FILE_(), Log._LINE_(),
                        Log._FUNC_(), "unpackBatch program error");
                return -1;
            }


            // Code 0 keeps the value as is, and 6 also expands it into XML. Any other code ends
            // unpack with -1 before this row reaches the response.
            switch (batch_pax_tgate[i][FORMAT]) {
                case 0:
                    break;
                // A non-empty value is split on 0x1f, and each token becomes one Line element
                // under the root, in order. Two tokens give two Line elements, and an empty value
                // adds none.
                case 6:
                    if (s_temp.length() > 0) {
                        String[] line_token = s_temp
                                .split(Pattern.quote((String.valueOf(((char) 0x1f)))));
                        for (int k = 0; k < line_token.length; k++) {
                            Element tt = doc.createElement("Line");
                            Text txt = doc.createTextNode(line_token[k]);
                            tt.appendChild(txt);
                            root.appendChild(tt);
                        }
                    }

                    break;

                default:
                    return -1;
            }

            // Rows with EXTDATA 1, such as the Line row (NAME 25), feed only ExtData;
            // setResponseValue has no case for 25 either.
            if (batch_pax_tgate[i][EXTDATA] == 0) {
                setResponseValue(batch_pax_tgate[i][NAME], s_temp, batchRsp);
            }

        }


        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = null;
        DOMSource source = null;
        String strxml = "";
        try
        {
            strxml = "";
            transformer = tf.newTransformer();
            source = new DOMSource(doc);
            // With no indentation and no XML declaration, the output starts exactly with the root
            // tag, which the fixed offsets below depend on.
            transformer.setOutputProperty("indent", "no");
            transformer.setOutputProperty("omit-xml-declaration", "yes");


            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(1024);
            java.io.PrintWriter pw = new java.io.PrintWriter(bos);
            StreamResult xmlResult = new StreamResult(pw);
            transformer.transform(source, xmlResult);

            strxml = bos.toString();

        }
        catch (TransformerConfigurationException e)
        {
            Log.exceptionLog(e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            Log.exceptionLog(e.getMessage());
        }
        catch (TransformerException e)
        {
            Log.exceptionLog(e.getMessage());
        }

        // An empty root serializes as "<ExtData/>", which is 10 characters, so it becomes "".
        // Otherwise the 9-character "<ExtData>" and the 10-character "</ExtData>" are cut off:
        // "<ExtData><Line>a</Line></ExtData>" leaves "<Line>a</Line>". If serialization failed,
        // strxml is still "" and stays empty.
        if(strxml.length() < 12)
            strxml = "";
        else
            strxml = (String) (strxml.substring(9, strxml.length() - 10));
        // ExtData is set on every path that reaches this point.
        batchRsp.ExtData = strxml;
        return 0;
    }


    /**
     * Copies one value into the BatchResponse field chosen by a BATCHPAXTGATE identifier.
     * Identifiers with no case, such as Line, fall to the default and change nothing.
     */
    private void setResponseValue(int index, String value, BatchResponse rsp)
    {
        switch(index) {
            case BATCHPAXTGATE.ResultCode:
                rsp.ResultCode = value;
                break;
            case BATCHPAXTGATE.ResultTxt:
                rsp.ResultTxt = value;
                break;
            case BATCHPAXTGATE.CreditCount:
                rsp.CreditCount = value;
                break;
            case BATCHPAXTGATE.CreditAmount:
                rsp.CreditAmount = value;
                break;
            case BATCHPAXTGATE.DebitCount:
                rsp.DebitCount = value;
                break;
            case BATCHPAXTGATE.DebitAmount:
                rsp.DebitAmount = value;
                break;

            case BATCHPAXTGATE.EBTCount:
                rsp.EBTCount = value;
                break;
            case BATCHPAXTGATE.EBTAmount:
                rsp.EBTAmount = value;
                break;

            case BATCHPAXTGATE.GiftCount:
                rsp.GiftCount = value;
                break;
            case BATCHPAXTGATE.GiftAmount:
                rsp.GiftAmount = value;
                break;

            case BATCHPAXTGATE.LoyaltyCount:
                rsp.LoyaltyCount = value;
                break;
            case BATCHPAXTGATE.LoyaltyAmount:
                rsp.LoyaltyAmount = value;
                break;
            case BATCHPAXTGATE.CashCount:
                rsp.CashCount = value;
                break;
            case BATCHPAXTGATE.CashAmount:
                rsp.CashAmount = value;
                break;
            case BATCHPAXTGATE.CHECKCount:
                rsp.CHECKCount = value;
                break;

            case BATCHPAXTGATE.CHECKAmount:
                rsp.CHECKAmount = value;
                break;
            case BATCHPAXTGATE.Timestamp:
                rsp.Timestamp = value;
                break;
            case BATCHPAXTGATE.TID:
                rsp.TID = value;
                break;
            case BATCHPAXTGATE.MID:
                rsp.MID = value;
                break;

            case BATCHPAXTGATE.HostTraceNum:
                rsp.HostTraceNum = value;
                break;
            case BATCHPAXTGATE.BatchNum:
                rsp.BatchNum = value;
                break;
            case BATCHPAXTGATE.AuthCode:
                rsp.AuthCode = value;
                break;
            case BATCHPAXTGATE.HostCode:
                rsp.HostCode = value;
                break;
            case BATCHPAXTGATE.HostResponse:
                rsp.HostResponse = value;
                break;
            case BATCHPAXTGATE.Message:
                rsp.Message = value;
                break;
            case BATCHPAXTGATE.SAFTotalCount:
                rsp.SAFTotalCount=value;
                break;
            case BATCHPAXTGATE.SAFTotalAmount:
                rsp.SAFTotalAmount=value;
                break;
            case BATCHPAXTGATE.uploadedRecords:
                rsp.UploadAmount=value;
                break;
            case BATCHPAXTGATE.uploadedAmount:
                rsp.UploadAmount=value;
                break;
            case BATCHPAXTGATE.failedRecords:
                rsp.FailedRecords=value;
                break;
            case BATCHPAXTGATE.totalFailedRecords:
                rsp.TotalFailedDatabase=value;
                break;
            case BATCHPAXTGATE.totalDeleteRecords:
                rsp.DeleteRecords=value;
                break;
            default:
                break;
        }
    }

}
