package com.selderix.i9000s.api.emv;

/**
 * Constants of different nested enums are distinct types even where names repeat (ONLINE_APPROVAL,
 * CANCEL, TERMINATE, UNKNOW), so a constant of one enum cannot be compared with or switched on as
 * a constant of another.
 */
public class ContantPara {
    public enum CardSlot {
        ICC, /**< ICC slot */
        PICC,/**< PICC slot */
        UNKNOWN/**< UNKNOWN slot */
    }/**< define Card solt */
    public enum TransactionResult {
        OFFLINE_APPROVAL,/**< offline approval */
        ONLINE_APPROVAL,/**< online approval */
        TERMINATED,
        OFFLINE_DECLINED,
        ONLINE_DECLINED,
        CANCELED,/**< cancel */
        CANCELED_OR_TIMEOUT,
        CARD_BLOCKED_APP_FAIL,
        NO_EMV_APPS,
        ICC_CARD_REMOVED,
        SELECT_APP_FAIL,
        INVALID_ICC_DATA,
        APPLICATION_BLOCKED_APP_FAIL
    }/**< define Transaction Result */
    public enum TransactionType {
        GOODS,/**< goods */
        SERVICES,/**< services */
        CASHBACK,/**< cashback */
        INQUIRY,/**< inquiry */
        TRANSFER,/**< transfer */
        PAYMENT,/**< payment */
        REFUND,/**< refund */
        VOID, /**< void */
        REVERSAL/**< Reversal*/
    }/**< define Transaction Type */
    public enum CheckCardMode {
        SWIPE,/**< Magnetic mode */
        INSERT,/**< IC mode */
        TAP,/**< RF mode */
        SWIPE_OR_INSERT,
        SWIPE_OR_TAP,
        INSERT_OR_TAP,
        SWIPE_OR_INSERT_OR_TAP
    }/**< define Check Card Mode */
    public enum CheckCardResult {
        NO_CARD,
        INSERTED_CARD, /**< Ic inserted card  */
        NOT_ICC, /**<  not support this card */
        BAD_SWIPE,
        MSR, /**<  Magnetic card  */
        USE_ICC_CARD, /**<  use icc card */
        TAP_CARD_DETECTED, /**<  RF card detected */
        NEED_FALLBACK, /**<  need fallback */
        TIMEOUT,  /**<  timeout*/
        CANCEL,  /**<  cancelled*/
        DEVICE_BUSY,  /**<  Device busy */
        MULT_CARD
    }/**< define Check Card Result */
    public enum DisplayText {
        USE_MAG_STRIPE,
        APPROVED_PLEASE_SIGN
    }/**< define Display Text */
    public enum PinEntrySource {
        PHONE,
        KEYPAD
    }/**< define PinEntry Source */
    public enum NfcTransResult{
        ONLINE_APPROVAL,         /**<  the result is approved online*/
        DECLINE_ONLINE,          /**<  the result is declined online*/
        TERMINATE,               /**<  the result is terminate*/
        OFFLINE_APPROVAL,        /**<  the transactions result is approved offline*/
        OTHER_INTERFACES,        /**<  the card supports the other interfaces*/
        RETRY,              /**<  the transactions result needs to retry*/
        CARD_REMOVED,       /**<  the result is card removed */
        ISSUER_SCRIPT_UPDATE_SUCCESSFUL, /**<  the result is card issuerScriptSuccess*/
        ISSUER_SCRIPT_UPDATE_FAILED,     /**<  the result is card issuerScriptFailed */
        DECLINE_OFFLINE     /**<  the result is declined offline*/
    }/**< define NFC Transaction Result */
    public enum NfcTipMessageID {
        /**
         * The trailing numbers equal each constant's ordinal(). Adding or moving a constant
         * renumbers every constant after it, so these comments and any code relying on ordinal()
         * would no longer agree.
         */
        PLS_REMOVE_CARD,//0
        PLS_USE_CONTACT_IC_CARD,//1
        NEED_SIGNATURE,//2
        END_APPLICATION,//3
        SEE_PHONE_REMOVE_AND_PRESENT_CARD,//4
        DISPLAY_BALANCE,//5
        CARD_READ_OK,//6
        PLS_SECOND_TAP_CARD,//7
        APPLICATION_BLOCKED,//8
        TRY_AGAIN_RESENT_CARD,//9
        USE_MAG_STRIPE,//10
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,//11
        TERMINATE,//12
        CARD_ERROR,//13
        PROCESSING_ERROR,//14
        UNKNOW, //15
    }/**< define NFC tip message id */
    public enum NfcErrMessageID {
        /**
         * Same ordinal rule as NfcTipMessageID. Here the values run from 0 to 12, with UNKNOW
         * last.
         */
        ERR_LOAD_CALLBACK,//0
        ICS_PARAM_NOT_FIND,//1
        KERNEL_ERR,//2
        ERR_PIN_LENTH,//3
        ERR_MULT_CARD,//4
        ERR_CHECK_CARD,//5
        AID_PARAM_NOT_FIND,//6
        CAPK_PARAM_NOT_FIND,//7
        GET_KERNEL_DATA_FAILED,//8
        QPBOC_APPLICATION,//9
        QPBOC_FDDA_FAILED,//10
        PURE_ELE_CASH_CARD_NOT_ALLOW_ONLINE_TRANS,//11
        UNKNOW //12
    }/**< define NFC error message id */
    public enum IssuerScriptResult {
        SUCCESS,
        NO_OR_FAIL,
    }
    public enum EmvOption {
        START, /**<  normal process*/
        START_WITH_FORCE_ONLINE, /**<  normal process with force online*/
    }/**< define EMV Operation option */
    public enum Operation {
        CLEAR, /**<  Clear data */
        ADD,   /**<    Add data*/
        CLEAR_EMV_AID,
        CLEAR_NFC_AID,
    }/**< define Operation option */
    public enum NfcCardType {
        MasterCard,            /**<  MasterCard*/
        VisaCard,              /**<  VisaCard*/
        AmexCard,              /**<  AmexCard*/
        JcbCard,               /**<  JcbCard*/
        DiscoverCard,          /**<  DiscoverCard*/
        PureCard,              /**<  PureCard */
        RupayCard,             /**<  RupayCard */
        MirCard,               /**<  MirCard */
        UpiCard,               /**<  UpiCard */
        ErrorType,             /**<  Unknow */
    }/**< define NFC card type */
    public enum PinEntryResult {
        ENTERED,
        BYPASS,
        CANCEL,
        TIMEOUT,
        WRONG_PIN_LENGTH,
        INCORRECT_PIN
    }/**< define PinEntry Result */
}
