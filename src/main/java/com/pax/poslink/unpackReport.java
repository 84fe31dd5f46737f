/*
 * Turns the fields of one terminal report reply into a ReportResponse. unpack places each received
 * field in a numbered slot through pax_report and splits the slots into sub-fields. It then walks
 * report_pax_tgate row by row; each row picks one sub-field, may convert it, and sends it to a
 * ReportResponse field through setResponseValue, to an ExtData XML document, or to a TransTotal
 * XML document while per-tender counts and amounts are summed. Both documents are serialized,
 * stripped of their root tags and stored as strings on the response. Row order matters: the EDC
 * type row writes the response before the totals rows read it.
 */
package com.pax.poslink;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The tables below are static and shared by every instance; the only per-instance state is
 * m_reportpax, which unpack rebuilds on each call. The helper methods are private and are reached
 * only from unpack.
 */
class unpackReport {
    // column indices of a report_pax_tgate row
    private static final int NAME = 0;
    /**
     * CLASSES is the res slot a row reads and SUB the position inside that slot after splitting; a
     * SUB of -1 means the whole unsplit slot is taken. unpack indexes the columns by the literal
     * numbers 0 to 7 in this order rather than through these names.
     */
    private static final int CLASSES = 1;
    private static final int SUB = 2;
    /**
     * FORMAT stores a common.TRANSFER ordinal, which unpack's switch compares with plain case
     * numbers, so reordering that enum changes which conversion every row gets.
     */
    private static final int FORMAT = 3;
    /**
     * EXTDATA 0 sends the value to a ReportResponse field; 1 sends it into one of the two XML
     * documents instead.
     */
    private static final int EXTDATA = 4;
    /**
     * A row with USED 0 is skipped before anything is read or written.
     */
    private static final int USED = 5;
    /**
     * For the per-tender totals rows, BACKUP1 is the tender group inside an ALL report and BACKUP2
     * the EDC number the row belongs to; for the fallback and override conversions they name the
     * slot and position of the replacement value.
     */
    private static final int BACKUP1 = 6;
    private static final int BACKUP2 = 7;

    /**
     * Indexed by a row's NAME column and in the same order as the REPORTPAXTGATE constants, from 0
     * (ResultCode) to 144 (Line), so entry n is the XML tag for NAME n. The 145 entries stop
     * before the SAF indices, which only ever go to response fields.
     */
    static String[] slItemNames = {"ResultCode", "ResultTxt", "EDCType", "CreditSaleCount", "CreditSaleAmount",
            "CreditForcedCount", "CreditForcedAmount", "CreditReturnCount", "CreditReturnAmount", "CreditAuthCount",
            "CreditAuthAmount", "CreditPostAuthCount", "CreditPostAuthAmount", "CreditVoidCount", "CreditVoidAmount",
            "DebitSaleCount", "DebitSaleAmount", "DebitReturnCount", "DebitReturnAmount", "EBTSaleCount",
            "EBTSaleAmount", "EBTReturnCount", "EBTReturnAmount", "EBTWithdrawalCount", "EBTWithdrawalAmount",
            "EBTVoidCount", "EBTVoidAmount", "GiftSaleCount", "GiftSaleAmount", "GiftAuthCount", "GiftAuthAmount",
            "GiftPostAuthCount", "GiftPostAuthAmount", "GiftActivateCount", "GiftActivateAmount", "GiftIssueCount",
            "GiftIssueAmount", "GiftReloadCount", "GiftReloadAmount", "GiftReturnCount", "GiftReturnAmount",
            "GiftForcedCount", "GiftForcedAmount", "GiftCashoutCount", "GiftCashoutAmount", "GiftDeactivateCount",
            "GiftDeactivateAmount", "GiftVoidCount", "GiftVoidAmount", "GiftAdjustCount", "GiftAdjustAmount",
            "LoyaltyRedeemCount", "LoyaltyRedeemAmount", "LoyaltyIssueCount", "LoyaltyIssueAmount",
            "LoyaltyReloadCount", "LoyaltyReloadAmount", "LoyaltyReturnCount", "LoyaltyReturnAmount",
            "LoyaltyForcedCount", "LoyaltyForcedAmount", "LoyaltyActivateCount", "LoyaltyActivateAmount",
            "LoyaltyDectivateCount", "LoyaltyDeactivateAmount", "LoyaltyVoidCount", "LoyaltyVoidAmount",
            "CashSaleCount", "CashSaleAmount", "CashReturnCount", "CashReturnAmount", "CashVoidCount", "CashVoidAmount",
            "CheckSaleCount", "CheckSaleAmount", "CheckAdjustCount", "CheckAdjustAmount", "CheckVoidCount",
            "CheckVoidAmount", "TotalRecord", "RecordNumber", "PaymentType", "OrigPaymentType", "HostTraceNum",
            "BatchNum", "AuthCode", "HostCode", "HostResponse", "Message", "ApprovedAmount", "RemainingBalance",
            "ExtraBalance", "BogusAccountNum", "CardType", "CvResponse", "RefNum", "ECRRefNum", "Timestamp", "ClerkID",
            "ShiftID", "ReportType", "CreditCount", "CreditAmount", "DebitCount", "DebitAmount", "EBTCount",
            "EBTAmount", "GiftCount", "GiftAmount", "LoyaltyCount", "LoyaltyAmount", "CashCount", "CashAmount",
            "CHECKCount", "CHECKAmount", "PLEntryMode", "PLNameOnCard", "PLCardPresent", "PLZip", "PLPONumber",
            "PLCustCode", "AmountDue", "TipAmount", "CashBackAmount", "MerchantFee", "TaxAmount", "ExpDate", "EBTType",
            "VoucherNum", "NewAccountNo", "CVVMessage", "CheckSaleType", "CheckRoutingNum", "CheckNum", "CheckType",
            "CheckIDType", "CheckIDValue", "Birth", "PhoneNum", "TaxExempt", "TaxExemptID", "TableNum", "GuestNum",
            "TicketNum", "Line"};

    // per report type: position of each received field in REPORTPAX_struct
    static int[][] pax_report = {
            {-1},
            {0, 1, 2, 3, 4, 5},
            {-1},
            {0, 1, 2, 3, 6, 7, 8, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17},
            {-1},
            {0, 1, 2, 3, 8, 4, 9, 11, 12, 13},
            {-1},
            {0, 1, 2, 3, 18, 19, 20, 21},
            {-1},
            {0, 1, 2, 3, 22, 23, 21, 24},
            {-1},
            {0, 1, 2, 3, 25, 26}};

    // rows: {NAME, CLASSES, SUB, FORMAT, EXTDATA, USED, BACKUP1, BACKUP2}
    static int[][] report_pax_tgate = {
            {0, 2, -1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {1, 3, -1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {2, 4, -1, common.TRANSFER.EDCTYPE.ordinal(), 0, 1, -1, -1},
            {3, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {4, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {5, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {6, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {7, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {8, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {9, 5, 6, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {10, 5, 7, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {11, 5, 8, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {12, 5, 9, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 0, 1},
            {13, 5, 10, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 0, 1},
            {14, 5, 11, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 0, 1},
            {15, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 1, 2},
            {16, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 1, 2},
            {17, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 1, 2},
            {18, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 1, 2},
            {19, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {20, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {21, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {22, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {23, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {24, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 2, 4},
            {25, 5, 6, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 2, 4},
            {26, 5, 7, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 2, 4},
            {27, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {28, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {29, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {30, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {31, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {32, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {33, 5, 6, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {34, 5, 7, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {35, 5, 8, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {36, 5, 9, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {37, 5, 10, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {38, 5, 11, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {39, 5, 12, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {40, 5, 13, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {41, 5, 14, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {42, 5, 15, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {43, 5, 16, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {44, 5, 17, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {45, 5, 18, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {46, 5, 19, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {47, 5, 20, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 3, 5},
            {48, 5, 21, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 3, 5},
            {49, 5, 20, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {50, 5, 21, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 3, 5},
            {51, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {52, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {53, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {54, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {55, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {56, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {57, 5, 6, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {58, 5, 7, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {59, 5, 8, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {60, 5, 9, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {61, 5, 10, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {62, 5, 11, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {63, 5, 12, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {64, 5, 13, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 4, 6},
            {65, 5, 14, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 4, 6},
            {66, 5, 15, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 4, 6},
            {67, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 5, 7},
            {68, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 5, 7},
            {69, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 5, 7},
            {70, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 5, 7},
            {71, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 5, 7},
            {72, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 5, 7},
            {73, 5, 0, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 6, 3},
            {74, 5, 1, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 6, 3},
            {75, 5, 2, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 6, 3},
            {76, 5, 3, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 1, 6, 3},
            {77, 5, 4, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 6, 3},
            {78, 5, 5, common.TRANSFER.REPORTTOTAL.ordinal(), 1, 0, 6, 3},
            {79, 6, -1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {80, 7, -1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {81, 9, -1, common.TRANSFER.PAYMENTTYPE.ordinal(), 0, 1, -1, -1},
            {82, 10, -1, common.TRANSFER.PAYMENTTYPE.ordinal(), 0, 1, -1, -1},
            {83, 8, 4, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {84, 8, 5, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {85, 8, 2, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {86, 8, 3, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {87, 8, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {88, 8, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {89, 11, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {90, 11, 6, common.TRANSFER.BALANCE.ordinal(), 0, 1, -1, -1},
            {91, 11, 7, common.TRANSFER.BALANCE.ordinal(), 0, 1, -1, -1},
            {92, 12, 0, common.TRANSFER.ACCTNUM.ordinal(), 0, 1, 16, 2},
            {93, 12, 6, common.TRANSFER.CARDTYPE.ordinal(), 0, 1, -1, -1},
            {94, 12, 8, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {95, 13, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {96, 13, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {97, 21, -1, common.TRANSFER.TIMESTAMP.ordinal(), 0, 1, 13, 2},
            {98, 14, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {99, 14, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {100, 20, -1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {101, 22, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {102, 23, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {103, 22, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {104, 23, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {105, 22, 2, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {106, 23, 2, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {107, 22, 3, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {108, 23, 3, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {109, 22, 4, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {110, 23, 4, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {111, 22, 5, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {112, 23, 5, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {113, 22, 6, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {114, 23, 6, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {115, 12, 1, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {116, 12, 7, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {117, 12, 10, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {118, 16, 9, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {119, 15, 0, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {120, 15, 1, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {121, 11, 1, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {122, 11, 2, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {123, 11, 3, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {124, 11, 4, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {125, 11, 5, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {126, 12, 2, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {127, 12, 3, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {128, 12, 4, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {129, 12, 5, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {130, 12, 9, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {131, 16, 0, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {132, 16, 1, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {133, 16, 3, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {134, 16, 4, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {135, 16, 5, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {136, 16, 6, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {137, 16, 7, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {138, 16, 8, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {139, 15, 2, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {140, 15, 3, common.TRANSFER.COPY.ordinal(), 1, 1, -1, -1},
            {144, 19, -1, common.TRANSFER.USS.ordinal(), 1, 1, -1, -1},
            {145, 25, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {146, 25, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {147, 25, 2, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {148, 25, 3, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {149, 25, 4, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {150, 25, 5, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {151, 25, 6, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {152, 25, 7, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {153, 26, 0, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {154, 26, 1, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {155, 26, 2, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {156, 26, 3, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {157, 26, 4, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {158, 26, 5, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {159, 26, 6, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1},
            {160, 26, 7, common.TRANSFER.COPY.ordinal(), 0, 1, -1, -1}};

    /**
     * Replaced at the start of every unpack call, so nothing from an earlier reply carries over
     * into the next.
     */
    private REPORTPAX_struct m_reportpax = null;

    /**
     * n_type selects the pax_report mapping, value holds the received fields in arrival order, and
     * n_edc is the EDC number used only when the reply leaves EDCType empty. Returns 0 on success
     * or -1 on a table or conversion error. On -1 the response already holds whatever the rows
     * before the failing one wrote, while ExtData and TransTotal are not assigned by this call.
     */
    public int unpack(int n_type, String[] value, ReportResponse reportresponse, int n_edc) {
        // Its fields are filled from res right after the mapping step.
        m_reportpax = new REPORTPAX_struct();
        Log log = new Log();

        // res is sized by the struct's member count (29), and every entry starts as an empty
        // string, so a field the reply does not carry is split and tested as empty text rather
        // than null.
        String[] res = new String[m_reportpax.getMembernum()];
        int valuenum = value.length;
        int memnum = pax_report[n_type].length;
        int i, j;
        // Only as many fields as both the reply and the mapping provide are placed. E.g. the type
        // 9 mapping has 8 entries, so a reply of 6 values fills positions from value[0] to
        // value[5] and the last two targets stay empty.
        if (valuenum < memnum) memnum = value.length;
        for (i = 0; i < m_reportpax.getMembernum(); i++) res[i] = "";
        for (i = 0; i < memnum; i++) {
            // The mapping is by arrival position: for n_type 3, value[4] lands in res[6] and
            // value[7] in res[4]. Even types hold only -1, so for them every slot stays empty.
            j = pax_report[n_type][i];
            // Negative or oversized positions are dropped instead of raising an index error.
            if (j >= 0 && j < m_reportpax.getMembernum()) res[j] = value[i];
        }

        // Slot k always feeds the k-th field below; report_pax_tgate's CLASSES numbers rely on
        // this same numbering.
        m_reportpax.command = res[0];
        m_reportpax.version = res[1];
        m_reportpax.responseCode = res[2];
        m_reportpax.responseMsg = res[3];
        m_reportpax.EDCtype = res[4];
        m_reportpax.totalData = res[5];
        m_reportpax.totalRecord = res[6];
        m_reportpax.recordNumber = res[7];
        m_reportpax.hosts = res[8];
        m_reportpax.transactionType = res[9];
        m_reportpax.origTransactionType = res[10];
        m_reportpax.Amounts = res[11];
        m_reportpax.Accounts = res[12];
        m_reportpax.traces = res[13];
        m_reportpax.cashier = res[14];
        m_reportpax.commercial = res[15];
        m_reportpax.check = res[16];
        m_reportpax.additional = res[17];
        m_reportpax.linenumber = res[18];
        m_reportpax.lineMsg = res[19];
        m_reportpax.report = res[20];
        m_reportpax.timestamp = res[21];
        m_reportpax.TotalCount = res[22];
        m_reportpax.TotalAmount = res[23];
        m_reportpax.batch = res[24];
        m_reportpax.SAFTotalCount = res[25];
        m_reportpax.SAFTotalAmount = res[26];

        // ExtData collects the non-empty values of EXTDATA 1 rows that are not totals, the Line
        // elements, and the additional KEY=VALUE pairs, in that order.
        Document xmldocument = null;
        try {
            xmldocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException pce) {
            Log.exceptionLog(pce.getMessage());
        }
        Element rootElement = xmldocument.createElement("ExtData");
        xmldocument.appendChild(rootElement);

        // TransTotal collects only the per-tender totals rows (case 7), one element per non-empty
        // value, in table order.
        Document xmltransactiontotal = null;
        try {
            xmltransactiontotal = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException pce) {
            Log.exceptionLog(pce.getMessage());
        }
        Element rootElement2 = xmltransactiontotal.createElement("TransTotal");
        xmltransactiontotal.appendChild(rootElement2);


        // One split array per slot copied above, so strItem[k] lines up with res[k].
        String[][] strItem = new String[27][];
        for (i = 0; i < 27; i++) {
            // Slots 5, 22, 23, 25 and 26 hold '='-separated totals; every other slot is split on
            // the 0x1F unit separator. String.split returns a single empty string for empty input
            // and drops trailing empty pieces, so a position past the last non-empty piece is
            // missing, and the length checks below turn it into "".
            if (i == 22 || i == 23 || i == 5 || i == 25 || i == 26)
                strItem[i] = res[i].split("=");
            else
                strItem[i] = res[i].split("\u001F");
        }

        // Each b flag stays -1 until a non-empty totals element of that tender is emitted; only
        // then are the sums below copied onto the response. Sums are plain ints, and a value that
        // does not parse as an integer is skipped without logging.
        int bCredit = -1;
        int bDebit = -1;
        int bEBT = -1;
        int creditCount = 0;
        int creditAmount = 0;
        int debitCount = 0;
        int debitAmount = 0;
        int ebtCount = 0;
        int ebtAmount = 0;
        int bGift = -1;
        int giftCount = 0;
        int giftAmount = 0;
        int bLoyalty = -1;
        int loyaltyCount = 0;
        int loyaltyAmount = 0;
        int bCash = -1;
        int cashCount = 0;
        int cashAmount = 0;
        int bCheck = -1;
        int checkCount = 0;
        int checkAmount = 0;

        // Rows run in table order, which the totals rely on: the NAME 2 row writes
        // reportresponse.EDCType before the totals rows consult it in case 7.
        for (i = 0; i < report_pax_tgate.length; i++) {
            // The USED 0 rows are exactly the void count and amount rows of each tender, so those
            // values are never read, emitted or summed.
            if (report_pax_tgate[i][5] == 0) continue;
            String strTemp = "";
            // With both CLASSES and SUB set, the row reads one sub-field, e.g. NAME 3
            // (CreditSaleCount) reads strItem[5][0] and gets "" when that position is missing.
            // With SUB -1 the whole slot is taken, e.g. NAME 100 (ReportType) takes all of
            // res[20].
            if (report_pax_tgate[i][2] >= 0 && report_pax_tgate[i][1] >= 0)
                strTemp = (strItem[report_pax_tgate[i][1]].length > report_pax_tgate[i][2]) ? strItem[report_pax_tgate[i][1]][report_pax_tgate[i][2]] : "";
            else if (report_pax_tgate[i][1] >= 0)
                strTemp = res[report_pax_tgate[i][1]];
            else {
                // Reached only for a row whose CLASSES is negative; the whole unpack then stops
                // with -1.
                log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport program error");
                return -1;
            }
            // Each case serves whichever TRANSFER constant has that ordinal, so a row's behaviour
            // follows the number stored in its FORMAT column, not the constant's name.
            switch (report_pax_tgate[i][3]) {
                case 0: // no convert
                    break;
                // Fallback replacement: when the primary value is shorter than 4 characters and
                // the BACKUP1/BACKUP2 sub-field has at least 4, the fallback wins. E.g. primary
                // "12" with fallback "1234" gives "1234"; primary "" with fallback "12" stays "",
                // and a 4-character primary is always kept.
                case 1:
                    if (report_pax_tgate[i][6] >= 0 && report_pax_tgate[i][7] >= 0) {
                        String str1 = (strItem[report_pax_tgate[i][6]].length > report_pax_tgate[i][7]) ? strItem[report_pax_tgate[i][6]][report_pax_tgate[i][7]] : "";
                        if (strTemp.length() < 4 && str1.length() >= 4)
                            strTemp = str1;
                    } else {
                        // A row using this conversion without both fallback columns set aborts the
                        // unpack.
                        return -1;
                    }
                    break;
                case 2: // card type
                    // An empty value stays empty. Codes from 1 to slCardType.length - 1 map
                    // one-based, so "3" becomes slCardType[2]; 99 maps to slCardType[8]; any other
                    // number aborts with -1.
                    if (strTemp.length() != 0) {
                        int value1 = Integer.parseInt(strTemp);
                        if (value1 >= 1 && value1 < common.slCardType.length)
                            strTemp = common.slCardType[value1 - 1];
                        else if (value1 == 99)
                            strTemp = common.slCardType[8];
                        else {
                            log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport format error");
                            return -1;
                        }
                    }
                    break;
                case 3:
                    break;
                // Splits the value on 0x1F and appends one Line element per piece to ExtData, in
                // order; the routing step below then keeps this row out of the generic ExtData
                // branch so the text is not added twice.
                case 6:
                    if (strTemp.length() > 0) {
                        String[] str1 = strTemp.split("\u001F");
                        for (int iTemp = 0; iTemp < str1.length; iTemp++) {
                            Element linenumber = xmldocument.createElement("Line");
                            linenumber.appendChild(xmldocument.createTextNode(str1[iTemp]));
                            rootElement.appendChild(linenumber);
                        }
                    }
                    break;
                case 7:
                    // An empty totals value skips the whole lookup and stays empty. The EDC type
                    // comes from the response's EDCType, just written by the NAME 2 row, and is
                    // turned into a number by getEdcInt; an unknown name aborts. When EDCType is
                    // empty, n_edc is used instead, and a negative n_edc aborts.
                    if (strTemp.length() > 0) {
                        if (reportresponse.EDCType.length() > 0) {
                            int edcInt = getEdcInt(reportresponse.EDCType);
                            if (edcInt == -1) {
                                log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport edc type error");
                                return -1;
                            }
                            // Passes BACKUP2 as the row's own EDC number, BACKUP1 as its tender
                            // group, SUB as the position, and the raw totals slot res[5], which
                            // ALL reports re-split by group.
                            strTemp = getItemValue(report_pax_tgate[i][7], edcInt, report_pax_tgate[i][6], strTemp, res[5], report_pax_tgate[i][2]);
                        } else if (n_edc >= 0)
                            strTemp = getItemValue(report_pax_tgate[i][7], n_edc, report_pax_tgate[i][6], strTemp, res[5], report_pax_tgate[i][2]);
                        else {
                            log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport edc type missing");
                            return -1;
                        }
                    }
                    break;
                case 8: // timestamp
                    // Override: a non-empty BACKUP1/BACKUP2 sub-field replaces whatever CLASSES
                    // and SUB gave, e.g. with BACKUP1 13 and BACKUP2 2 a present strItem[13][2]
                    // wins over res[21]; an empty one keeps the primary value. Missing columns
                    // abort.
                    if (report_pax_tgate[i][6] >= 0 && report_pax_tgate[i][7] >= 0) {
                        String str1 = (strItem[report_pax_tgate[i][6]].length > report_pax_tgate[i][7]) ? strItem[report_pax_tgate[i][6]][report_pax_tgate[i][7]] : "";
                        if (str1.length() > 0) {
                            strTemp = str1;
                        }
                    } else {
                        log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport timestamp error");
                        return -1;
                    }
                    break;
                case 9: // edc type
                    // Turns a two-digit code into an EDC name; an unknown code becomes "".
                    if (strTemp.length() > 0) {
                        strTemp = edcpax2tgate(strTemp);
                    }
                    break;
                case 10: // payment type

                    // Turns the numeric payment code into a name through paymenttypepax2tgate.
                    if (strTemp.length() > 0) {
                        strTemp = paymenttypepax2tgate(strTemp);
                    }
                    break;
                default:
                    // A FORMAT ordinal with no matching case aborts with -1.
                    log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackReport payment type error");
                    return -1;
            }

            // EXTDATA 0 always writes the response field, even with an empty value, so such fields
            // are overwritten on every call; NAMEs without a case in setResponseValue are ignored.
            // EXTDATA 1 values reach XML only when non-empty, and case 6 and case 7 rows are kept
            // out of this generic branch.
            if (report_pax_tgate[i][4] == 0)
                this.setResponseValue(report_pax_tgate[i][0], strTemp, reportresponse);
            else if (strTemp.length() > 0 && report_pax_tgate[i][5] > 0 && report_pax_tgate[i][3] != 6 && report_pax_tgate[i][3] != 7) {
                // The tag name comes from slItemNames through the row's NAME, e.g. NAME 122
                // becomes a TipAmount element.
                Element tag = xmldocument.createElement(getItemName(report_pax_tgate[i][0]));
                tag.appendChild(xmldocument.createTextNode(strTemp));
                rootElement.appendChild(tag);
            } else if (strTemp.length() > 0 && report_pax_tgate[i][5] > 0 && report_pax_tgate[i][3] == 7) {
                // Besides adding the TransTotal element, the tag name drives the summing: the
                // first tender word it contains picks the group (Credit, Debit, EBT, Gift,
                // Loyalty, Cash, Check, tested in that order), a name with "Count" adds to the
                // count, and a name with "Amount" adds or subtracts.
                String curTranTotal = getItemName(report_pax_tgate[i][0]);
                Element tag = xmltransactiontotal.createElement(curTranTotal);
                tag.appendChild(xmltransactiontotal.createTextNode(strTemp));
                rootElement2.appendChild(tag);

                // Worked example: CreditSaleCount 2, CreditSaleAmount 1000, CreditReturnCount 1,
                // CreditReturnAmount 300, CreditAuthCount 1 and CreditAuthAmount 200 give
                // CreditCount 4 and CreditAmount 700, since counts all add, returns subtract and
                // the auth amount is left out.
                if (curTranTotal.contains("Credit")) {
                    bCredit = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            creditCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        // Only the exact text CreditAuthAmount is excluded from the amount;
                        // CreditPostAuthAmount does not contain that text and is added.
                        if (curTranTotal.contains("Return")) {
                            try {
                                creditAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else if (!curTranTotal.contains("CreditAuthAmount")) {
                            try {
                                creditAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("Debit")) {
                    bDebit = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            debitCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        // Debit, like EBT and cash, subtracts return amounts and adds every other
                        // amount.
                        if (curTranTotal.contains("Return")) {
                            try {
                                debitAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else {
                            try {
                                debitAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("EBT")) {
                    bEBT = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            ebtCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        // EBT withdrawal amounts fall into the adding branch together with sales.
                        if (curTranTotal.contains("Return")) {
                            try {
                                ebtAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else {
                            try {
                                ebtAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("Gift")) {
                    bGift = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            giftCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        // For gift, return, reload, activate and issue amounts subtract. The match
                        // is case-sensitive, so GiftDeactivateAmount holds "activate" only in
                        // lower case and is added. GiftAuthAmount is excluded by exact match,
                        // while GiftPostAuthAmount is added.
                        if (curTranTotal.contains("Return") || curTranTotal.contains("Reload") || curTranTotal.contains("Activate") || curTranTotal.contains("Issue")) {
                            try {
                                giftAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else if (!curTranTotal.equals("GiftAuthAmount")) {
                            try {
                                giftAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("Loyalty")) {
                    bLoyalty = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            loyaltyCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        // Loyalty subtracts the same four kinds of amount as gift. No loyalty name
                        // in slItemNames contains "Auth", so every other loyalty amount,
                        // LoyaltyDeactivateAmount included, is added.
                        if (curTranTotal.contains("Return") || curTranTotal.contains("Reload") || curTranTotal.contains("Activate") || curTranTotal.contains("Issue")) {
                            try {
                                loyaltyAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else if (!curTranTotal.contains("Auth")) {
                            try {
                                loyaltyAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("Cash")) {
                    // GiftCashout names never reach this branch because the Gift test runs first.
                    bCash = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            cashCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        if (curTranTotal.contains("Return")) {
                            try {
                                cashAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else {
                            try {
                                cashAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } else if (curTranTotal.contains("Check")) {
                    // The table has no check return rows, so in practice every check amount is
                    // added.
                    bCheck = 0;
                    if (curTranTotal.contains("Count")) {
                        try {
                            checkCount += Integer.parseInt(strTemp);
                        } catch (Exception ex) {

                        }
                    } else if (curTranTotal.contains("Amount")) {
                        if (curTranTotal.contains("Return")) {
                            try {
                                checkAmount -= Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        } else {
                            try {
                                checkAmount += Integer.parseInt(strTemp);
                            } catch (Exception ex) {

                            }
                        }
                    }
                }
            }
        }
        // Reads the additional slot (res[17], split on 0x1F) as KEY=VALUE pairs cut at the first
        // '=', so "TOKEN=a=b" yields a Token element with text "a=b". Pieces without '=' are
        // skipped. These elements follow every table-driven element in ExtData.
        for (i = 0; i < strItem[17].length; i++) {
            String strTemp = strItem[17][i];
            int n = strTemp.indexOf("=");
            if (n == -1) continue;
            String tmp1 = strTemp.substring(0, n);
            String tmp2 = strTemp.substring(n + 1);

            // Known keys get renamed tags, e.g. TABLE=12 becomes <TableNum>12</TableNum>.
            // TableNum, GuestNum and TicketNum (indices 141 to 143) have no table row and are
            // produced only here.
            if (tmp1.equals("TABLE")) {
                Element tag = xmldocument.createElement("TableNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("GUEST")) {
                Element tag = xmldocument.createElement("GuestNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("TICKET")) {
                Element tag = xmldocument.createElement("TicketNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("DISAMT")) {
                Element tag = xmldocument.createElement("DisamtNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("CHGAMT")) {
                Element tag = xmldocument.createElement("ChgamtNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("SIGNSTATUS")) {
                Element tag = xmldocument.createElement("SignStatusNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("FPS")) {
                Element tag = xmldocument.createElement("FPSOffline");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("FPSSIGN")) {
                Element tag = xmldocument.createElement("FPSSignStatusNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("FPSRECEIPT")) {
                Element tag = xmldocument.createElement("FPSReceiptModeNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("REPORTSTATUS")) {
                Element tag = xmldocument.createElement("ReportStatusNum");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else if (tmp1.equals("TOKEN")) {
                Element tag = xmldocument.createElement("Token");
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            } else {
                // Any other key is used verbatim as the element name, so it has to be a valid XML
                // name for createElement to accept it.
                Element tag = xmldocument.createElement(tmp1);
                tag.appendChild(xmldocument.createTextNode(tmp2));
                rootElement.appendChild(tag);
            }
        }

        // The sums replace what the NAME 101 to 114 rows wrote from TotalCount and TotalAmount
        // earlier in the loop, but only for tenders that had at least one totals element; other
        // tenders keep those row values.
        if (bCredit != -1) {
            reportresponse.CreditCount = Integer.toString(creditCount);
            reportresponse.CreditAmount = Integer.toString(creditAmount);
        }
        if (bDebit != -1) {
            reportresponse.DebitCount = Integer.toString(debitCount);
            reportresponse.DebitAmount = Integer.toString(debitAmount);
        }
        if (bEBT != -1) {
            reportresponse.EBTCount = Integer.toString(ebtCount);
            reportresponse.EBTAmount = Integer.toString(ebtAmount);
        }
        if (bGift != -1) {
            reportresponse.GiftCount = Integer.toString(giftCount);
            reportresponse.GiftAmount = Integer.toString(giftAmount);
        }
        if (bLoyalty != -1) {
            reportresponse.LoyaltyCount = Integer.toString(loyaltyCount);
            reportresponse.LoyaltyAmount = Integer.toString(loyaltyAmount);
        }
        if (bCash != -1) {
            reportresponse.CashCount = Integer.toString(cashCount);
            reportresponse.CashAmount = Integer.toString(cashAmount);
        }
        if (bCheck != -1) {
            reportresponse.CHECKCount = Integer.toString(checkCount);
            reportresponse.CHECKAmount = Integer.toString(checkAmount);
        }

        // Serializes ExtData with no indentation and no XML declaration, so the text starts
        // directly with the root tag, which the substring offsets below assume.
        TransformerFactory transFactory = TransformerFactory.newInstance();
        Transformer transFormer;
        String output = "";
        // If any of the caught exceptions occurs, output keeps its empty value and ExtData ends up
        // as "".
        try {
            transFormer = transFactory.newTransformer();
            DOMSource domSource = new DOMSource(xmldocument);

            transFormer.setOutputProperty(OutputKeys.INDENT, "no");
            transFormer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            // The PrintWriter encodes with the platform default charset, and bos.toString decodes
            // with the same default.
            PrintWriter writer = new PrintWriter(bos);
            StreamResult xmlResult = new StreamResult(writer);
            transFormer.transform(domSource, xmlResult);

            output = bos.toString();
        } catch (TransformerConfigurationException e) {
            Log.exceptionLog(e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(e.getMessage());
        } catch (TransformerException e) {
            Log.exceptionLog(e.getMessage());
        }

        // strip the surrounding <ExtData> and </ExtData> tags
        if (output.length() < 19)
            reportresponse.ExtData = "";
        else {
            // Cuts the 9-character <ExtData> and the 10-character </ExtData>; output under 19
            // characters cannot hold both tags, which also covers an empty root written as one
            // self-closing tag. E.g. "<ExtData><TipAmount>5</TipAmount></ExtData>" leaves
            // "<TipAmount>5</TipAmount>".
            i = output.length() - 10;
            reportresponse.ExtData = output.substring(9, i);
        }
        // Same serialization for TransTotal; output is reset first so a failure here cannot reuse
        // the ExtData text.
        transFactory = TransformerFactory.newInstance();
        output = "";
        try {
            transFormer = transFactory.newTransformer();
            DOMSource domSource = new DOMSource(xmltransactiontotal);
            transFormer.setOutputProperty(OutputKeys.INDENT, "no");
            transFormer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            PrintWriter writer = new PrintWriter(bos);
            StreamResult xmlResult = new StreamResult(writer);
            transFormer.transform(domSource, xmlResult);

            output = bos.toString();
        } catch (TransformerConfigurationException e) {
            Log.exceptionLog(e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(e.getMessage());
        } catch (TransformerException e) {
            Log.exceptionLog(e.getMessage());
        }
        // strip the surrounding <TransTotal> and </TransTotal> tags
        if (output.length() < 25)
            reportresponse.TransTotal = "";
        else {
            // <TransTotal> has 12 characters and </TransTotal> 13, hence the 25 threshold and the
            // cut from 12 to length - 13.
            i = output.length() - 13;
            reportresponse.TransTotal = output.substring(12, i);
        }
        // Reaching here means every used row passed its conversion and both documents have been
        // stored on the response.
        return 0;
    }

    /**
     * Writes value to the ReportResponse field for a REPORTPAXTGATE index; indices with no case,
     * such as the XML-only rows, are ignored. The SAF count and amount indices go to per-card
     * response fields whose names differ from the constants.
     */
    private void setResponseValue(int n_type, String value, ReportResponse reportresponse) {
        switch (n_type) {
            case REPORTPAXTGATE.ResultCode:
                reportresponse.ResultCode = value;
                break;
            case REPORTPAXTGATE.ResultTxt:
                reportresponse.ResultTxt = value;
                break;
            case REPORTPAXTGATE.EDCType:
                reportresponse.EDCType = value;
                break;
            case REPORTPAXTGATE.TotalRecord:
                reportresponse.TotalRecord = value;
                break;
            case REPORTPAXTGATE.RecordNumber:
                reportresponse.RecordNumber = value;
                break;
            case REPORTPAXTGATE.PaymentType:
                reportresponse.PaymentType = value;
                break;
            case REPORTPAXTGATE.OrigPaymentType:
                reportresponse.OrigPaymentType = value;
                break;
            case REPORTPAXTGATE.HostTraceNum:
                reportresponse.HostTraceNum = value;
                break;
            case REPORTPAXTGATE.BatchNum:
                reportresponse.BatchNum = value;
                break;
            case REPORTPAXTGATE.AuthCode:
                reportresponse.AuthCode = value;
                break;
            case REPORTPAXTGATE.HostCode:
                reportresponse.HostCode = value;
                break;
            case REPORTPAXTGATE.HostResponse:
                reportresponse.HostResponse = value;
                break;
            case REPORTPAXTGATE.Message:
                reportresponse.Message = value;
                break;
            case REPORTPAXTGATE.ApprovedAmount:
                reportresponse.ApprovedAmount = value;
                break;
            case REPORTPAXTGATE.RemainingBalance:
                reportresponse.RemainingBalance = value;
                break;
            case REPORTPAXTGATE.ExtraBalance:
                reportresponse.ExtraBalance = value;
                break;
            case REPORTPAXTGATE.BogusAccountNum:
                reportresponse.BogusAccountNum = value;
                break;
            case REPORTPAXTGATE.CardType:
                reportresponse.CardType = value;
                break;
            case REPORTPAXTGATE.CvResponse:
                reportresponse.CvResponse = value;
                break;
            case REPORTPAXTGATE.RefNum:
                reportresponse.RefNum = value;
                break;
            case REPORTPAXTGATE.ECRRefNum:
                reportresponse.ECRRefNum = value;
                break;
            case REPORTPAXTGATE.Timestamp:
                reportresponse.Timestamp = value;
                break;
            case REPORTPAXTGATE.ClerkID:
                reportresponse.ClerkID = value;
                break;
            case REPORTPAXTGATE.ShiftID:
                reportresponse.ShiftID = value;
                break;
            case REPORTPAXTGATE.ReportType:
                reportresponse.ReportType = value;
                break;
            case REPORTPAXTGATE.CreditCount:
                reportresponse.CreditCount = value;
                break;
            case REPORTPAXTGATE.CreditAmount:
                reportresponse.CreditAmount = value;
                break;
            case REPORTPAXTGATE.DebitCount:
                reportresponse.DebitCount = value;
                break;
            case REPORTPAXTGATE.DebitAmount:
                reportresponse.DebitAmount = value;
                break;
            case REPORTPAXTGATE.EBTCount:
                reportresponse.EBTCount = value;
                break;
            case REPORTPAXTGATE.EBTAmount:
                reportresponse.EBTAmount = value;
                break;
            case REPORTPAXTGATE.GiftCount:
                reportresponse.GiftCount = value;
                break;
            case REPORTPAXTGATE.GiftAmount:
                reportresponse.GiftAmount = value;
                break;
            case REPORTPAXTGATE.LoyaltyCount:
                reportresponse.LoyaltyCount = value;
                break;
            case REPORTPAXTGATE.LoyaltyAmount:
                reportresponse.LoyaltyAmount = value;
                break;
            case REPORTPAXTGATE.CashCount:
                reportresponse.CashCount = value;
                break;
            case REPORTPAXTGATE.CashAmount:
                reportresponse.CashAmount = value;
                break;
            case REPORTPAXTGATE.CHECKCount:
                reportresponse.CHECKCount = value;
                break;
            case REPORTPAXTGATE.CHECKAmount:
                reportresponse.CHECKAmount = value;
                break;
            // SAF count rows read SAFTotalCount (slot 25) and SAF amount rows read SAFTotalAmount
            // (slot 26), both split on '=', positions 0 to 7 in the same card order.
            case REPORTPAXTGATE.SAFVisaCount:
                reportresponse.VisaCount = value;
                break;
            case REPORTPAXTGATE.SAFMasterCardCount:
                reportresponse.MasterCardCount = value;
                break;
            case REPORTPAXTGATE.SAFAmexCount:
                reportresponse.AMEXCount = value;
                break;
            case REPORTPAXTGATE.SAFDinersCount:
                reportresponse.DinersCount = value;
                break;
            case REPORTPAXTGATE.SAFDiscoverCount:
                reportresponse.DiscoverCount = value;
                break;
            case REPORTPAXTGATE.SAFJCBCount:
                reportresponse.JCBCount = value;
                break;
            case REPORTPAXTGATE.SAFenRouteCount:
                reportresponse.enRouteCount = value;
                break;
            case REPORTPAXTGATE.SAFExtendedCount:
                reportresponse.ExtendedCount = value;
                break;
            case REPORTPAXTGATE.SAFVisaAmt:
                reportresponse.VisaAmount = value;
                break;
            case REPORTPAXTGATE.SAFMasterCardAmt:
                reportresponse.MasterCardAmount = value;
                break;
            case REPORTPAXTGATE.SAFAmexAmt:
                reportresponse.AMEXAmount = value;
                break;
            case REPORTPAXTGATE.SAFDinersAmt:
                reportresponse.DinersAmount = value;
                break;
            case REPORTPAXTGATE.SAFDiscoverAmt:
                reportresponse.DiscoverAmount = value;
                break;
            case REPORTPAXTGATE.SAFJCBAmt:
                reportresponse.JCBAmount = value;
                break;
            case REPORTPAXTGATE.SAFenRouteAmt:
                reportresponse.enRouteAmount = value;
                break;
            case REPORTPAXTGATE.SAFExtendedAmt:
                reportresponse.ExtendedAmount = value;
                break;
            default:
        }

    }

    /**
     * Decides one totals value. For an ALL report (n_edc 0) it ignores value and re-reads total,
     * since the '=' split of the whole slot mixes groups. For any other report it returns value
     * only when the row's own EDC number n_type equals n_edc, so other tenders' rows come back
     * empty and never reach the XML.
     */
    private String getItemValue(int n_type, int n_edc, int n_index, String value, String total, int n_item) {
        String strRetVal = "";
        String[] token;
        String[] XML_TOTAL_CASH = {"", "", "", "", "", "", ""};
        String[][] XML;
        if (n_edc == 0) {// ALL: take the value from the combined totals
            // Splits into up to 7 '&' groups, each on '='; extra groups are ignored and missing
            // ones become empty arrays. E.g. total "2=1000&1=500" with n_index 1 and n_item 0
            // returns "1", and with n_index 2 returns "".
            token = total.split("&");
            XML = new String[7][];
            for (int i = 0; i < 7; i++) {
                if (i < token.length)
                    XML[i] = token[i].split("=");
                else
                    XML[i] = new String[0];
            }
            // An n_index of 7 or more returns ""; the table's BACKUP1 values stay within 0 to 6.
            if (n_index < 7) {
                strRetVal = (XML[n_index].length > n_item) ? XML[n_index][n_item] : "";
            }
            return strRetVal;
        } else if (n_edc == n_type) {
            return value;
        } else return "";
    }

    /**
     * Maps a NAME index to its XML tag, trimmed; indices past the name list, 145 and up, give an
     * empty name.
     */
    private String getItemName(int i) {
        if (i >= slItemNames.length)
            return "";
        return slItemNames[i].trim();
    }

    /**
     * Exact, case-sensitive name match onto the EDC numbers used in the table's BACKUP2 column:
     * ALL 0, credit 1, debit 2, check 3, EBT 4, gift 5, loyalty 6, cash 7. Anything else gives -1,
     * which makes unpack fail.
     */
    private int getEdcInt(String szType) {
        if (szType.compareTo("ALL") == 0)
            return 0;
        else if (szType.compareTo("CREDIT") == 0)
            return 1;
        else if (szType.compareTo("DEBIT") == 0)
            return 2;
        else if (szType.compareTo("CHECK") == 0)
            return 3;
        else if (szType.compareTo("EBT") == 0)
            return 4;
        else if (szType.compareTo("GIFT") == 0)
            return 5;
        else if (szType.compareTo("LOYALTY") == 0)
            return 6;
        else if (szType.compareTo("CASH") == 0)
            return 7;
        else
            return -1;
    }

    /**
     * Maps two-digit reply codes to names with a numbering different from getEdcInt, e.g. "03" is
     * EBT here but EBT is 4 there, and "07" is CHECK here but check is 3 there. Codes must match
     * exactly, so "3" without the leading zero gives "".
     */
    private String edcpax2tgate(String str) {
        String strRet = "";
        if (str.compareTo("00") == 0) strRet = "ALL";
        else if (str.compareTo("01") == 0) strRet = "CREDIT";
        else if (str.compareTo("02") == 0) strRet = "DEBIT";
        else if (str.compareTo("03") == 0) strRet = "EBT";
        else if (str.compareTo("04") == 0) strRet = "GIFT";
        else if (str.compareTo("05") == 0) strRet = "LOYALTY";
        else if (str.compareTo("06") == 0) strRet = "CASH";
        else if (str.compareTo("07") == 0) strRet = "CHECK";
        return strRet;
    }

    /**
     * Zero-based lookup into common.slPayment, unlike the one-based card type lookup: "2" gives
     * slPayment[2] trimmed, and "02" parses to the same 2. The code 99 gives REVERSAL and any
     * other out-of-range number gives "".
     */
    private String paymenttypepax2tgate(String str) {
        String szPayment;
        int value;
        value = Integer.parseInt(str);
        if (value >= 0 && value < common.slPayment.length)
            szPayment = common.slPayment[value].trim();
        else if (value == 99)
            szPayment = "REVERSAL";
        else
            szPayment = "";
        return szPayment;
    }

    /**
     * One field per res slot in the same order; MEMBER_NUM sizes unpack's res array and bounds the
     * positions pax_report may fill.
     */
    class REPORTPAX_struct {
        private static final int MEMBER_NUM = 29;
        public String command = "";
        public String version = "";
        public String responseCode = "";
        public String responseMsg = "";
        public String EDCtype = "";
        /**
         * Slot 5: '='-separated totals, or '&'-separated groups of them in an ALL report.
         */
        public String totalData = "";
        public String totalRecord = "";
        public String recordNumber = "";
        public String hosts = "";
        public String transactionType = "";
        public String origTransactionType = "";

        public String Amounts = "";
        public String Accounts = "";
        public String traces = "";
        public String cashier = "";
        public String commercial = "";
        public String check = "";
        /**
         * Slot 17: 0x1F-separated KEY=VALUE pairs read by unpack's final loop.
         */
        public String additional = "";
        public String linenumber = "";
        public String lineMsg = "";
        public String report = "";
        public String timestamp = "";
        /**
         * Slots 22 and 23 are split on '=' and feed the per-tender count and amount rows, NAME 101
         * to 114.
         */
        public String TotalCount = "";
        public String TotalAmount = "";
        public String batch = "";
        public String SAFTotalCount = "";
        /**
         * Slots 25 and 26 feed the SAF rows, eight positions each.
         */
        public String SAFTotalAmount = "";

        public int getMembernum() {
            return MEMBER_NUM;
        }
    }

    /**
     * Compile-time indices used as NAME values and as setResponseValue's case labels; each must
     * equal the position of the same name in slItemNames for the XML tags to match.
     */
    class REPORTPAXTGATE {
        static final int ResultCode = 0;
        static final int ResultTxt = 1;
        static final int EDCType = 2;
        static final int CreditSaleCount = 3;
        static final int CreditSaleAmount = 4;
        static final int CreditForcedCount = 5;
        static final int CreditForcedAmount = 6;
        static final int CreditReturnCount = 7;
        static final int CreditReturnAmount = 8;
        static final int CreditAuthCount = 9;
        static final int CreditAuthAmount = 10;
        static final int CreditPostAuthCount = 11;
        static final int CreditPostAuthAmount = 12;
        static final int CreditVoidCount = 13;
        static final int CreditVoidAmount = 14;
        static final int DebitSaleCount = 15;
        static final int DebitSaleAmount = 16;
        static final int DebitReturnCount = 17;
        static final int DebitReturnAmount = 18;
        static final int EBTSaleCount = 19;
        static final int EBTSaleAmount = 20;
        static final int EBTReturnCount = 21;
        static final int EBTReturnAmount = 22;
        static final int EBTWithdrawalCount = 23;
        static final int EBTWithdrawalAmount = 24;
        static final int EBTVoidCount = 25;
        static final int EBTVoidAmount = 26;
        static final int GiftSaleCount = 27;
        static final int GiftSaleAmount = 28;
        static final int GiftAuthCount = 29;
        static final int GiftAuthAmount = 30;
        static final int GiftPostAuthCount = 31;
        static final int GiftPostAuthAmount = 32;
        static final int GiftActivateCount = 33;
        static final int GiftActivateAmount = 34;
        static final int GiftIssueCount = 35;
        static final int GiftIssueAmount = 36;
        static final int GiftReloadCount = 37;
        static final int GiftReloadAmount = 38;
        static final int GiftReturnCount = 39;
        static final int GiftReturnAmount = 40;
        static final int GiftForcedCount = 41;
        static final int GiftForcedAmount = 42;
        static final int GiftCashoutCount = 43;
        static final int GiftCashoutAmount = 44;
        static final int GiftDeactivateCount = 45;
        static final int GiftDeactivateAmount = 46;
        static final int GiftVoidCount = 47;
        static final int GiftVoidAmount = 48;
        static final int GiftAdjustCount = 49;
        static final int GiftAdjustAmount = 50;
        static final int LoyaltyRedeemCount = 51;
        static final int LoyaltyRedeemAmount = 52;
        static final int LoyaltyIssueCount = 53;
        static final int LoyaltyIssueAmount = 54;
        static final int LoyaltyReloadCount = 55;
        static final int LoyaltyReloadAmount = 56;
        static final int LoyaltyReturnCount = 57;
        static final int LoyaltyReturnAmount = 58;
        static final int LoyaltyForcedCount = 59;
        static final int LoyaltyForcedAmount = 60;
        static final int LoyaltyActivateCount = 61;
        static final int LoyaltyActivateAmount = 62;
        static final int LoyaltyDectivateCount = 63;
        static final int LoyaltyDeactivateAmount = 64;
        static final int LoyaltyVoidCount = 65;
        static final int LoyaltyVoidAmount = 66;
        static final int CashSaleCount = 67;
        static final int CashSaleAmount = 68;
        static final int CashReturnCount = 69;
        static final int CashReturnAmount = 70;
        static final int CashVoidCount = 71;
        static final int CashVoidAmount = 72;
        static final int CheckSaleCount = 73;
        static final int CheckSaleAmount = 74;
        static final int CheckAdjustCount = 75;
        static final int CheckAdjustAmount = 76;
        static final int CheckVoidCount = 77;
        static final int CheckVoidAmount = 78;

        /**
         * Indices 79 to 114 all have EXTDATA 0 rows and go straight to response fields; 101 to 114
         * may then be overwritten by unpack's own per-tender sums.
         */
        static final int TotalRecord = 79;
        static final int RecordNumber = 80;
        static final int PaymentType = 81;
        static final int OrigPaymentType = 82;
        static final int HostTraceNum = 83;
        static final int BatchNum = 84;
        static final int AuthCode = 85;
        static final int HostCode = 86;
        static final int HostResponse = 87;
        static final int Message = 88;
        static final int ApprovedAmount = 89;
        static final int RemainingBalance = 90;
        static final int ExtraBalance = 91;
        static final int BogusAccountNum = 92;
        static final int CardType = 93;
        static final int CvResponse = 94;
        static final int RefNum = 95;
        static final int ECRRefNum = 96;
        static final int Timestamp = 97;
        static final int ClerkID = 98;
        static final int ShiftID = 99;

        static final int ReportType = 100;
        static final int CreditCount = 101;
        static final int CreditAmount = 102;
        static final int DebitCount = 103;
        static final int DebitAmount = 104;
        static final int EBTCount = 105;
        static final int EBTAmount = 106;
        static final int GiftCount = 107;
        static final int GiftAmount = 108;
        static final int LoyaltyCount = 109;
        static final int LoyaltyAmount = 110;
        static final int CashCount = 111;
        static final int CashAmount = 112;
        static final int CHECKCount = 113;
        static final int CHECKAmount = 114;

        /**
         * Indices 115 to 140 have EXTDATA 1 rows, so they appear only as ExtData elements.
         */
        static final int PLEntryMode = 115;
        static final int PLNameOnCard = 116;
        static final int PLCardPresent = 117;
        static final int PLZip = 118;
        static final int PLPONumber = 119;
        static final int PLCustCode = 120;
        static final int AmountDue = 121;

        static final int TipAmount = 122;
        static final int CashBackAmount = 123;
        static final int MerchantFee = 124;
        static final int TaxAmount = 125;
        static final int ExpDate = 126;
        static final int EBTType = 127;

        static final int VoucherNum = 128;
        static final int NewAccountNo = 129;
        static final int CVVMessage = 130;
        static final int CheckSaleType = 131;
        static final int CheckRoutingNum = 132;
        static final int CheckNum = 133;
        static final int CheckType = 134;
        static final int CheckIDType = 135;
        static final int CheckIDValue = 136;
        static final int Birth = 137;

        static final int PhoneNum = 138;
        static final int TaxExempt = 139;
        static final int TaxExemptID = 140;
        /**
         * Indices 141 to 143 have no table row; unpack produces these tags from the additional
         * pairs.
         */
        static final int TableNum = 141;
        static final int GuestNum = 142;
        static final int TicketNum = 143;
        /**
         * The Line row has EXTDATA 1 and reads the whole slot 19.
         */
        static final int Line = 144;
        /**
         * Indices 145 to 160 have no entry in slItemNames; their rows write straight to the
         * response.
         */
        static final int SAFVisaCount = 145;
        static final int SAFMasterCardCount = 146;
        static final int SAFAmexCount = 147;
        static final int SAFDinersCount = 148;
        static final int SAFDiscoverCount = 149;
        static final int SAFJCBCount = 150;
        static final int SAFenRouteCount = 151;
        static final int SAFExtendedCount = 152;
        static final int SAFVisaAmt = 153;
        static final int SAFMasterCardAmt = 154;
        static final int SAFAmexAmt = 155;
        static final int SAFDinersAmt = 156;
        static final int SAFDiscoverAmt = 157;
        static final int SAFJCBAmt = 158;
        static final int SAFenRouteAmt = 159;
        static final int SAFExtendedAmt = 160;
    }

}
