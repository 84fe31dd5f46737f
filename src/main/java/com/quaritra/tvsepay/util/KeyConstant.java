/*
 * Holds string constants used as keys in request parameters and response JSON, along with
 * identifiers for payment options and a completed status. Every member is a static final String,
 * so each value is a compile-time constant copied into its readers. Several names share one value:
 * messageKey and MESSAGE both hold message, and statusKey, KEY_STATUS_FREECHARGE and STATUS_SMALL
 * all hold status, so swapping among them never changes which entry is read.
 */
package com.quaritra.tvsepay.util;

/**
 * A class to store Keys are used in various classes and methods
 */

public class KeyConstant {

    public static final String messageKey = "message";
    public static final String statusKey = "status";

    public static final String KEY_STATUS_FREECHARGE = "status";

    public static final String KEY_AMOUNT_FREECHARGE = "amount";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_MOBILE_FREECHARGE = "mobile";
    public static final String KEY_PRODUCT_INFO = "productInfo";
    /**
     * Unlike the other KEY_ members, these two hold a full URL rather than a parameter name, and
     * both hold the same URL.
     */
    public static final String KEY_FURL_FREECHARGE = "https://www.google.com";
    public static final String KEY_SURL_FREECHARGE = "https://www.google.com";
    public static final String KEY_CHECKSUM_FREECHARGE = "checksum";

    public static final String KEY_MERCHANT_ID = "merchantId";
    public static final String KEY_MERCHANT_TXN_ID = "merchantTxnId";
    public static final String KEY_FURL = "furl";
    public static final String KEY_SURL = "surl";

    public static final String KEY_QR_URL = "qr_url";
    public static final String KEY_CARD_DATA = "card_data";
    public static final String KEY_BHARATQR_OPT = "BHARATQR";
    /**
     * KEY_BHIM_OPT and KEY_BHIM are equal, but KEY_BHARATQR_OPT and KEY_BharatQR differ in case,
     * so equals treats that pair as different values.
     */
    public static final String KEY_BHIM_OPT = "BHIM";

    public static final String KEY_EXCEPTION = "Exception";
    public static final String KEY_BharatQR = "BharatQR";
    public static final String KEY_CHANNEL_ID_PAYTM = "CHANNEL_ID";
    public static final String KEY_INDUSTRY_TYPE_ID_PAYTM = "INDUSTRY_TYPE_ID";
    public static final String KEY_ORDER_ID_PAYTM = "ORDER_ID";
    public static final String KEY_CUST_ID_PAYTM = "CUST_ID";
    public static final String KEY_TXN_AMOUNT_PAYTM = "TXN_AMOUNT";
    public static final String KEY_CALLBACK_URL_PAYTM = "CALLBACK_URL";
    public static final String KEY_EMAIL_PAYTM = "EMAIL";
    public static final String KEY_MOBILE_PAYTM = "MOBILE_NO";
    public static final String KEY_CHECKSUM_PAYTM = "CHECKSUMHASH";
    public static final String KEY_MID_PAYTM = "MID";

    public static final String KEY_WEBSITE_PAYTM = "WEBSITE";

    /**
     * String keys are case-sensitive, so STATUS and status are separate JSON entries and a lookup
     * must pick the one the response uses.
     */
    public static final String STATUS_CAPS="STATUS";
    public static final String STATUS_SMALL="status";

    /**
     * Payment identifiers are upper-case; equals fails against a lower-case value such as cash,
     * while equalsIgnoreCase matches it.
     */
    public static final String KEY_CASH = "CASH";
    public static final String KEY_PAYTM = "PAYTM";
    public static final String KEY_BHIM = "BHIM";
    public static final String KEY_MOBIKWIK = "MOBIKWIK";
    public static final String KEY_FREECHARGE = "FREECHARGE";
    public static final String KEY_AEPS = "AEPS";
    public static final String KEY_COMPLETED = "COMPLETED";
    public static final String KEY_CREDIT = "CREDIT";

    //Api key
    public static final String AuthFailureErrorKey = "AuthFailureError";
    public static final String MESSAGE = "message";

}
