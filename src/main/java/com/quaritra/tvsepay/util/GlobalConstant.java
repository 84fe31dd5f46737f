/*
 * Holds app-wide constants as static members of one holder class: string keys for passing values
 * between screens, requests and stored preferences, request and result codes, date patterns and
 * fully qualified screen class names. Most members are static final with constant initializers, so
 * the compiler copies their values into each class that reads them, and changing a value needs
 * those readers rebuilt. A smaller group of non-final static fields, among them globalContext, the
 * boolean flags and several strings, acts as process-wide shared state that any class can read and
 * reassign. Several names hold identical strings, which makes them interchangeable as keys.
 */
package com.quaritra.tvsepay.util;

import android.content.Context;

public class GlobalConstant {
    /**
     * Alignment choices; any code that stores or compares ordinal() values depends on the LEFT,
     * CENTER, RIGHT order, so inserting a constant in the middle shifts the ordinals of those
     * after it.
     */
    public enum textAlign {LEFT, CENTER, RIGHT}

    /**
     * Font sizes with the same ordinal rule: LARGE is 0, MEDIUM 1 and SMALL 2 until the order
     * changes.
     */
    public enum fontEnum {LARGE, MEDIUM, SMALL}

    /**
     * Message categories as plain int codes rather than an enum, so a parameter typed int accepts
     * any number; the four values 0 to 3 are distinct and can serve as switch cases.
     */
    public static class MessageTag {
        public static final int NORMAL = 0;
        public static final int ERROR = 1;
        public static final int TIP = 2;
        public static final int DATA = 3;
    }

    public static final String API_RESPONSE_TIMER_KEY = "response_time";
    public static final String AUTH_FAILURE_ERROR = "AuthFailureError";
    public static final String EXCEPTION = "Exception :";
    /**
     * Non-final, so any class can reassign this package prefix at run time;
     * LOGINSCREEN_ACTIVITY_PATH holds a full class name under the same prefix but is final and
     * does not follow such a change.
     */
    public static String LOGINSCREENPKG = "com.quaritra.tvsepay.activity.login";
    /**
     * Class names kept as strings are not checked by the compiler, so moving or renaming a screen
     * class leaves these values pointing at nothing until edited by hand; MICRO_ATM_ACTIVITY_PATH
     * and PAYSCREEN_ACTIVITY_PATH hold short names, not package paths.
     */
    public static final String HISTORY_DETAILS_ACTIVITY_PATH = "com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen";
    public static final String MICRO_ATM_ACTIVITY_PATH = "ATMFragment";
    public static final String NAVIGATION_ACTIVITY_PATH = "com.quaritra.tvsepay.activity.navigation.NavigationActivity";
    public static final String PRINT_ACTIVITY_PATH = "com.quaritra.tvsepay.activity.microatm.PrintActivity";
    public static final String LOGINSCREEN_ACTIVITY_PATH = "com.quaritra.tvsepay.activity.login.LoginActivity";
    public static final String PAYSCREEN_ACTIVITY_PATH = "asp";
    public static final int PRINTER = 7;
    public static final String OPENSANS_LIGHT_PATH = "OpenSans-Light.ttf";

    public static final int INV_NO = 1000;

    /**
     * Has no initializer, so it reads null until some code assigns it; being static, the Context
     * it holds stays referenced as long as this class stays loaded.
     */
    public static Context globalContext;

    /**
     * Mutable flag starting false; a value set in one flow is still seen by every later reader in
     * the process until something reassigns it.
     */
    public static boolean isMerSelectedIRIS = false;

    public static final String LOGIN_TEXT_KEY = "login";
    public static final String SIGNUP_TEXT_KEY = "signup";
    public static final String LOGIN_ERROR_TEXT = "Login Response Error ";
    public static final String LONG_TEXT_KEY = "Long : ";
    public static final String CONST_ALIGN = "MYAPP";
    /**
     * Kept as one constant so every place that draws this divider gets the same run of dashes.
     */
    public static final String LINE_SAPERATOR = "--------------------------------";
    public static final String SELECT_INCOME_RANGE = "Select your income range";
    public static final String SELECT_CREDIT_BANK = "Select Credit Bank";
    public static final String SELECT_DEBIT_BANK = "Select Debit Bank";
    public static final String SELECTED_BANK = "Select Bank";
    public static final String CALLFROMPURCHASE = "callfrompurchase";
    public static final String REGISTER_TEXT = "Register";
    public static final String ATM_WDL_TEXT = "ATM WDL";
    public static final String SETTING_TEXT = "setting";
    /**
     * Shares the value 1000 with INV_NO, so a comparison against one of these constants also
     * matches a value that came from the other.
     */
    public static final int DEVICE_INFO_CODE = 1000;
    public static final String PACKAGE_KEY = "package";
    public static final String HOST_KEY = "(HOST)";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String UID = "UID";
    public static final String STATUS_KEY = "status";
    /**
     * MESSAGE_TEXT_KEY and MESSAGE hold the same string, so either name reaches the same map or
     * JSON entry; changing only one of them would split readers and writers.
     */
    public static final String MESSAGE_TEXT_KEY = "message";
    public static final String MESSAGE = "message";
    public static final String DEVICE_INFO_KEY = "device_info";
    public static final String USERNAME = "USERNAME";
    public static final String UPI = "UPI";
    /**
     * Non-final int request code, so it can be reassigned at run time and a result check sees
     * whatever value it holds at that moment.
     */
    public static int BARCODE_SCANNER_REQUESTCODE = 20;
    public static final String REFUNDITEM = "refunditem";
    public static final String PURCHASERODUCTLIST = "purchaseproductlist";
    public static final String SALEPRODUCTLIST = "sdl";

    /**
     * These credential fields are non-final, so code can assign the real values at run time and
     * every later reader sees the latest assignment.
     */
    public static String FREECHARGE_MERCHANT_ID = "YOUR_FREECHARGE_MERCHANT_ID";
    public static String FREECHARGE_MERCHANT_KEY = "YOUR_FREECHARGE_MERCHANT_KEY";

    public static String PAYTM_MERCENT_ID = "YOUR_PAYTM_MERCHANT_ID";

    /**
     * QR_BARCODE_RESULT and RAZOR_PAY_PAYMENT_RESULT are both 101, so a handler comparing a
     * returned code with either constant matches the other as well.
     */
    public static final int QR_BARCODE_RESULT = 101;
    public static final int RAZOR_PAY_PAYMENT_RESULT = 101;
    public static final String SAVED_QR_IMAGE = "saved_qr_image";
    /**
     * Request and result codes come in pairs where the result is the request plus one: 510 and
     * 511, 500 and 501, 520 and 521; the CARD pair uses 111 and 211 instead.
     */
    public static final int FREECHARGE_REQUEST_CODE = 510;
    public static final int FREECHARGE_RESULT_CODE = 511;
    public static final String FREECHARGE_RESPONSE = "freecharge_response";

    public static final int PAYTM_REQUEST_CODE = 500;
    public static final int PAYTM_RESULT_CODE = 501;
    public static final String PAYTM_RESPONSE = "paytm_response";

    public static final int CARD_REQUEST_CODE = 111;
    public static final int CARD_RESULT_CODE = 211;

    public static final int MOBIKWIK_REQUEST_CODE = 520;
    public static final int MOBIKWIK_RESULT_CODE = 521;


    public static final String CARD_TYPE = "card_type";
    public static final String CARD = "card";
    public static final String RAZORPAY_PAYMENT_ID = "Razor_pay_payment_id";
    public static final String RAZORPAY_PAYMENT_ORDER_ID = "Razor_pay_order_id";
    public static final String RAZORPAY_PAYMENT_STATUS = "Razor_pay_payment_status";
    public static final String PAYMENT_METHOD_RAZOR_PAY = "RazorPay";
    public static final String MOBILE_NUMBER_LOGIN = "mobileNumberLogin";
    /**
     * An XML options document stored as one literal; its inner double quotes are escaped with
     * backslashes so the attribute values stay inside the Java string, and any edit needs the same
     * escaping.
     */
    public static final String RD_SERVICES_VALUE = "<PidOptions ver=\"1.0\"><Opts env=\"S\" iType=\"0\" format=\"0\" pidVer=\"2.0\" iCount=\"1\"></Opts><Demo></Demo><CustOpts></CustOpts></PidOptions>";
    public static final String FLOW = "flow";
    public static final String IS_SCANNER_ON = "is_scanner_on";

    /**
     * Keys for owner, company and contact fields; their values are mixed-case names such as
     * OwnerFName, and string keys match case-sensitively, so lookups must use exactly this
     * spelling.
     */
    public static final String FIRST_NAME = "OwnerFName";
    public static final String LAST_NAME = "OwnerLName";
    public static final String OWNER_CONTACT = "OwnerContact";
    public static final String EMAIL = "OwnerEmail";
    public static final String OWNER_PAN = "OwnerPAN";
    public static final String OWNER_AADHAR = "OwnerAadhaar";
    public static final String OWN_AREA = "OwnArea";

    public static final String OWNER_ADDRESS_LINE = "OwnerAddressLine";
    public static final String OWNER_POST_CODE = "OwnerPostcode";

    public static final String COMPANY_NAME = "CompanyName";
    public static final String GST_NUMBER = "CompanyGST";
    public static final String COMPANY_PAN = "CompanyPAN";
    public static final String COMPANY_VAT_NUMBER = "CompanyVATNumber";
    public static final String COMPANY_TAN = "CompanyTAN";
    public static final String COMPANY_AREA = "CompArea";
    public static final String COMPANY_REGISTER_ADDRESSLINE = "CompanyRegAddressLine";
    public static final String COMPANY_REG_POST_CODE = "CompanyRegPostCode";
    public static final String COMPANY_PHONE = "CompanyPhone";
    public static final String CON_AREA = "ConArea";


    public static final String CONTACT_FNAME = "ContactFName";
    public static final String CONTACT_LNAME = "ContactLName";
    public static final String CONTACT_NUMBER = "ContactNumber";
    public static final String CONTACT_EMAIL = "ContactEmail";
    public static final String CONTACT_PAN = "ContactPAN";
    public static final String CONTACT_AADHAR = "ContactAadhaar";
    public static final String CONTACT_ADDRESS_LINE = "ContactAddressLine";
    public static final String CONTACT_POST_CODE = "ContactPostcode";


    /**
     * USER_ID and USERID look alike but hold different strings, UserID and userId, so they address
     * two separate entries.
     */
    public static final String MERCHANT_ID = "MerchantId";
    public static final String SCANNED_MERCHANT_ID = "ScannedMerchantId";
    public static final String USER_ID = "UserID";
    public static final String USERID = "userId";
    public static final String LOGIN_ID = "login_id";
    public static final String MERCHANT_REG = "MerchantReg";
    public static final String MODE = "Mode";
    public static final String MODE_SIGNUP = "Signup";

    public static final String MODE_LOGIN = "Login";
    public static final String OPERATION = "operation";
    /**
     * DEFAULT_PRINTER and IS_PURCHASED_INCOICE are non-final, so a reassignment changes which key
     * later readers use.
     */
    public static String DEFAULT_PRINTER = "default_printer";
    public static String IS_PURCHASED_INCOICE = "isPurchaseInvoice";

    public static final String KEY_DELETE = "delete";
    public static final String KEY_EDIT = "edit";

    // login & register and api calling
    public static final int MAX_RETRIES = 0;
    public static final String ACCESSTOKEN = "accessToken";
    public static final String ACTIVITY_NAME = "activtyname";
    public static final String ACTIVITY_PATH = "activity_path";
    /**
     * Holds the same string as PACKAGE_KEY, so both names reach one entry.
     */
    public static final String PACKAGE = "package";
    /**
     * Same string as TOTAL_AMOUNT, so both names reach one stored amount; TOTALAMOUNT is a
     * separate key, totalAmount.
     */
    public static final String AMOUNT = "amount";
    public static final String USEREMAIL = "user_email";
    public static final String LANG = "language";
    public static final String ACTIVITY = "activity";
    public static final String IS_MULTIPLE_GST = "IS_Multiple_GST";
    public static final String BEARER = "bearer";
    /**
     * Two-letter ISO 639-1 language codes, the form a Locale accepts as its language.
     */
    public static final String ENGLISH = "en";
    public static final String HINDI = "hi";
    public static final String TELUGU = "te";

    // CONTENT TYPE
    public static final String CONTENT_TYPE_LOGIN = "application/x-www-form-urlencoded; charset=UTF-8";
    /**
     * The login request uses the form-encoded type above while CONTENT_TYPE declares a JSON body;
     * each header must match the format of the body sent with it.
     */
    public static final String CONTENT_TYPE = "application/json; charset=utf-8";

    // get and post
    public static final int METHOD_GET = 0;
    /**
     * GET and POST are plain ints 0 and 1, so the code that reads them alone decides which number
     * means which request verb.
     */
    public static final int METHOD_POST = 1;
    public static final int API_TIMEOUT = 2;
    public static final int API_TIMEOUT_SALE = 35;
    public static final String IMAGE_DECODABLE_STRING = "image";
    public static final String IMAGE_DECODABLE_STRING_FREE = "free";

    /**
     * Width and height are equal, giving a square 256 by 256 profile image.
     */
    public static final int PROFILE_IMAGE_WIDTH = 256;
    public static final int PROFILE_IMAGE_HEIGHT = 256;
    /**
     * Pattern letters follow SimpleDateFormat rules: hh with a gives a 12-hour clock with an AM/PM
     * marker, while HH in the next pattern is 24-hour, so the same afternoon time shows as 02:30
     * PM in one and 14:30:00 in the other; MM is month, mm is minutes.
     */
    public static final String DATE_FORMAT_dd_MM_yyyy_hh = "dd-MM-yyyy hh:mm a";
    public static final String DATE_FORMAT_yyyy_MM_dd_HH = "yyyy-MM-dd HH:mm:ss";
    /**
     * yy yields a two-digit year, so this pattern drops the century.
     */
    public static final String DATE_FORMAT_dd_MM_yy = "dd/MM/yy";
    public static final String HOUR_FORMAT_HH_mm_ss = "HH:mm:ss";



    /**
     * IP and REFID are non-final shared strings; an assignment from one screen is visible to every
     * other class afterwards.
     */
    public static String IP = "IP";

    public static String REFID = "";

    // Preference
    public static final String TOTAL_AMOUNT = "amount";
    public static final String LOGINID = "LoginID";
    public static final String ROLEID = "RoleID";

    // service validation message
    public static final String FALSE_KEY = "false";
    public static final String DETAIL_DATA = "detail_data";
    public static final String AADHAAR_NUMBER = "aadharNo";
    public static final String CHECK_MODULE = "checkedModule";
    /**
     * LOCATION and LOCATION_TAG_KEY hold the same string, so they name one entry.
     */
    public static final String LOCATION = "Location";
    public static final String PIN = "PIN";
    public static final String LOCATION_TAG_KEY = "Location";
    public static final String I_REGISTER = "i_register";
    public static final String I_IDENTIFY = "i_identify";
    public static final String FIRSTTIME = "firstTime";
    public static final String IS_B2BALLWED = "b2b_allowed";


    public static final String TOTALDISCOUNT = "discount";
    public static final String PRODUCT_DISCOUNT = "productdiscount";
    public static final String DISCOUNT_ID = "discount_id";
    public static final String CUST_MOBILE = "mobile";
    public static final String INVOICENUMBER = "invoicenumber";
    public static final String TOTALTAX = "totaltax";
    public static final String INVOICEHISTORY = "invoicehistory";
    public static final String INVOICEDETAIL = "invoicedetail";

    public static final String TOTAL_AMOUNT_TO_RETURN_IN_CHANGE = "TOTAL_AMOUNT_TO_RETURN_IN_CHANGE";
    public static final String TOTAL_COLLECTED_AMOUNT_TO_RETURN_CHANGE = "TOTAL_COLLECTED_AMOUNT_TO_RETURN_CHANGE";


    public static final String ISHOMEBUTTONCALL = "isHomeButtonCall";
    /**
     * The value is spelled operaatorid; keys are compared exactly, so readers must use this same
     * spelling to find entries written with it.
     */
    public static final String OPERATOR_ID = "operaatorid";
    public static final String UTILITY_NAME = "utility_name";
    public static final String TOTALAMOUNT = "totalAmount";
    public static final String SUB_TOTAL_AMOUNT = "sub_total_amount";
    public static final String ADDITIONAL_DISCOUNT = "additionaldiscount";
    public static final String PRODUCTLIST = "ProductList";
    public static final int TRANSACTIONIDLENGTH = 8;
    public static final String DISVALUE = "disvalue";
    public static final String ISCONSUMER = "isConsumer";
    public static final String INVOICEITEM = "invoiceitem";
    public static final String INVOICEPAYMENTDETAIL = "invoicepaymentdetails";
    public static final String REFUNDITEMPAYMENT = "refunditempayment";
    public static final String IS_FASTER_CHECKOUT = "isFasterCheckOut";

    public static final String DISID = "disid";
    public static final String DISTRIBUTOR_NAME = "DISTRIBUTOR_NAME";

    public static final String NAME = "NAME";
    public static final String HAS_DISTRIBUTOR_ID = "distributor_id";
    /**
     * The value is MerchantRegKey, not distributor_id, so this key and HAS_DISTRIBUTOR_ID address
     * different entries.
     */
    public static final String DISTRIBUTORID = "MerchantRegKey";

    // GST Contants
    public static final String GST_USERNAME = "gst_username";

    /**
     * Both flags start false and are mutable process-wide, keeping the last assigned value for
     * every later reader.
     */
    public static boolean isServiceAadhar = false;
    public static boolean isAadharUpdate = false;
    public static final String ACCOUNT_NUMBER = "accountNumber";
    /**
     * The trailing space keeps a gap before appended digits, so "XXXX " plus 1234 gives XXXX 1234.
     */
    public static final String AADHAAR_NUMBER_XXXX = "XXXX ";
    public static final String PURCHASE_CALL = "purchase_call";
    public static final String APPROVE_CALL = "approve_call";
    public static final String APPROVE = "approve";

    public static final String OTPCALL = "OTP_call";
    public static final String OTP = "OTP";

    public static final String FalgForScreenLockState = "ScreenLock";

    public static final String LONGT_KEY = "longt";
    public static final String LAT_KEY = "lat";
    public static final String ID = "ID";
    public static final String BILL_REMINDER = "BillReminder";

    public static final String AADHAAR_SERVICES = "Aadhaar Services";
    public static final String NO_GSTN = "no_gstn";

    public static final String FIRSTNAME = "first_name";
    public static final String LASTNAME = "last_name";
    public static final String CUSTOM_DATE_SELECTED = "custom_date_selected";


    public static final String PRINT_GSTN_NUMBER_KEY = "gstn";
    /**
     * Holds the same string as STATUS_KEY, so the two names are interchangeable as keys.
     */
    public static final String STATUS = "status";
    public static final String ADHAAR_FOR_OTP = "adhar_for_otp";

    /**
     * Each pair of package constants here holds one identical value, so either name in a pair
     * reaches the same target.
     */
    public static final String RD_SERVICE_PACKAGE ="com.gtid.apnapay_rdservice";
    public static final String RD_SERVICE_PACKAGE_NAME ="com.gtid.apnapay_rdservice";
    public static final String HARDWARE_LIB_PACKAGE_NAME ="com.apnapay.szzt";
    public static final String HARDWARE_LIB_PACKAGE ="com.apnapay.szzt";
    public static final String HARDWARE_LIB_CALLING_ACTIVITY ="com.bnt.apnapayment.cards.CardReadingActivity";

    public static final String PBOC_LOCK_KEY = "PBOC_LOCK";
    public static final String PRINTER_STATUS_RESPONSE = "status_code";

    /**
     * Leading and trailing slashes let a base directory path, this folder and APNAPAYMENT_APK be
     * concatenated into base/Download/apnaPayment.apk with no separators added.
     */
    public static final String APK_DOWNLOAD_FOLDER = "/Download/";
    public static final String APNAPAYMENT_APK = "apnaPayment.apk";

    public static final String COLLECTION_AMOUNT = "collection_amount";
    public static final String DUE_AMOUNT = "due_amount";

    public static final String PAYMENT_LIST = "payment_list";
    public static final String SPLIT_COUNT = "split_count";
    public static final String SPLIT_AMOUNT = "split_amount";
    public static final String SPLIT_CASH = "Split_Cash";
    public static final String SPLIT_UPI = "Split_UPI";
    public static final String TEMP_TOTAL_AMOUNT = "temp_total_amount";

    public static final String PAYMENT_METHOD_SPLIT = "Split Payment";
    /**
     * Code 200 differs from every other request code in this class, so it cannot collide with them
     * in a result check.
     */
    public static final int SPLIT_PAYMENT_CODE = 200;

    public static final String IS_FIRSTTIME = "is_first_time";

    public static final String PRINT = "print";

    public static final String CUSTOMER = "Customer";
    public static final String MERCHANT_TYPE = "MerchantType";
    public static final String OUTLET_ID = "OutletId";
    public static final String OUTLETNAME = "OutletName";
    public static final String CALL_TYPE = "calltype";
    public static final String BANK_NAME = "bankname";
    public static final String IS_PRINTER_ENABLE = "printer";
    public static final String IS_BLUETOOTH_ENABLE = "bluetooth";
    public static final String IS_CARD_READER_ENABLE = "card_reader";
    public static final String IS_IRIS_ENABLE = "iris";

    public static final String IS_CARD_SWIPE = "swipe";
    public static final String IS_CARD_TOUCH = "touch";
    public static final String IS_CARD_EMV = "emv";

    public static final String SERIAL_NO = "serial_no";
    public static final String BRANCH = "Branch";
    public static final String SERVICES_MAP = "services";

    public static final String STEP_ONE = "step_one";
    public static final String STEP_TWO = "step_two";
    public static final String STEP_THREE = "step_three";

    public static final String SUBSCRIPTIONSTARTDATE = "subscriptionstartdate";
    public static final String SUBSCRIPTIONEXPIRYDATE = "subscriptionexpirydate";

    /**
     * Non-final; CURRENCY holds the ISO 4217 code for the Indian rupee, and any class can reassign
     * these three.
     */
    public static String ANDROID = "ANDROID";
    public static String PURCHASE = "purchase";
    public static String CURRENCY = "INR";


    // Activity keys
    public static final String KEY_VIEW = "key_view";
    public static final String printerType = "";
    public static final String DEVICE_NAME = "device_name";
    /**
     * Non-final shared strings; whatever a screen assigns here stays readable from any class until
     * reassigned.
     */
    public static String DEVICE_SN = "";
    public static String SELECTED_USERNAME = "";
    public static String SELECTED_PASS = "";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String SELECTED_PAYMENT_OPTION = "selected_payment_option";
    public static final String SELECTED_STATE = "selected_state";
    public static final String PAYMENT_MODE = "PaymentMode";
    public static final String PROFILE = "profile_image";
    public static final String INVOICE_DATE = "InvoiceDate";

    public static final String PAYMENT_DETAILS = "PaymentDetails";
    public static final String INVOICE_PAYMENT_DETAILS = "InvoicePaymentDetails";
    public static final String REFUND_PAYMENT_DETAILS = "RefundPaymentDetails";
    public static final String SALEPURCHASEINVOICES = "salesPurchaseInvoices";
    public static final String SALE_HISTORY = "sale_history";
    public static final String PURCHASE_LIST = "purchase_list";
    public static final String REFUND_AMOUNT = "refundamount";
    public static final String ISSALE = "isSale";
    /**
     * Mutable process-wide flags starting false.
     */
    public static boolean isAllSelected = false;
    public static boolean isIRISAccOpening = false;

    /**
     * Same string as CONST_ALIGN, so both names produce an identical value.
     */
    public static final String MYAPP_TAG = "MYAPP";


public  static  final  String ISFREETRIAL="isFreeTrial";
    public  static  final  String IS_OFFLINE_TXN_ALLOWED="isOfflineTransactionAllowed";

    public  static  final  String OFFLINE_TIME="offline_time";
    public  static  final  String OFFLINE_ALLOW="offline_allow";
    /**
     * Has no initializer, so as a static boolean it starts false.
     */
    public  static  boolean logtimeoutflow;

    public static final String DISABLE_AUTO_TIME_CHECK="disableAutoTimeCheck";

    public static final String CALL_FROM_DIALOG="callFromDialog";

    /**
     * Each profile key's value spells the same as its Java name.
     */
    public static final  String ProfileShopname="ProfileShopname";
    public static final String ProfileFirstname = "ProfileFirstname";
    public static final String ProfileAddress = "ProfileAddress";
    public static final String Profilecontact = "Profilecontact";
    public static final String ProfileGstnumber = "ProfileGstnumber";
    public static final String ProfileEmail = "ProfileEmail";

    public static  final String  SELLING_MERCHANT_GSTN = "SellingMerchantGSTN";
}
