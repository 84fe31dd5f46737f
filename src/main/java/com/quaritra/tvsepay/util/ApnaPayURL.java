/*
 * Holds the endpoint addresses the app calls, as string constants. Most are written relative to a
 * "(HOST)" placeholder that callers replace with the server address before use. CrashLogger, for
 * instance, calls DEVICE_ERROR_LOG.replace("(HOST)", ...) with the stored "IP" preference. A few
 * entries are complete URLs with no placeholder, and two are bare names rather than addresses.
 * Entries ending in "/", "?" or "?MerchantID=" are prefixes: the caller appends a path segment or
 * query value to them.
 */
package com.quaritra.tvsepay.util;

/**
 * This class contains all the API urls that are to be called from the application.
 */
public class ApnaPayURL {


  /**
   * Points at an APK file on the same host, so the same "(HOST)" replacement used for the API
   * paths resolves it.
   */
  public static final String APNA_PAYMENT_APK_URL =
          "(HOST)/Apks/apnaPayment.apk";
  public static final String DEVICE_SYNC_DETAILS =
          "(HOST)/api/v1/device_syncdetails";
  /**
   * Differs from AUTHENTICATE only by the /api/v1 prefix; both end in the same authenticateUser
   * segment.
   */
  public static final String REFRESHTOKENURL =
          "(HOST)/api/v1/authenticateUser";
  public static final String AUTHENTICATE = "(HOST)/authenticateUser";

  /**
   * Not final, so it can be reassigned at runtime. new String copies AUTHENTICATE's text into a
   * separate object, so the field starts equal to it by equals but not by ==.
   */
  public static String TOKEN = new String(ApnaPayURL.AUTHENTICATE);

  /**
   * A full address with a fixed IP and port instead of the placeholder, so a "(HOST)" replacement
   * leaves it unchanged. Like TOKEN, it is non-final and can be reassigned.
   */
  public static String GET_TOKEN_FOR_PAYMENT
          = new String("https://203.0.113.10:443/hmp/pcpos/h2h/GetToken/V1.0");
  public static String INITIATE_TRANSACTION
          = new String("https://203.0.113.10:443/hmp/pcpos/h2h/InitiateTxn/V1.0");


  //Additional Discount Control
  public static final String ADDITIONAL_DISCOUNT_CONTROL = "(HOST)/api/v1/Device_getOperatorFlagListAPI";

  /**
   * Ends in a slash, so text the caller appends becomes a further path segment; the next three
   * entries work the same way.
   */
  public static final String GET_MERCHANT_PACKAGE_DETAILS = "(HOST)/api/v1/getMerchantPackageDetails/";
  public static final String CHECK_DIST_ISACTIVE = "(HOST)/api/v1/CheckDistributorIsActive/";
  public static final String MERCHANT_SERVICES = "(HOST)/api/v1/getMerchantActiveServices/";
  /**
   * CHECK_MOB_NUM and CHECK_AADHAAR_NUM hold identical text, so both checks reach the same
   * endpoint and differ only in what the caller appends or sends.
   */
  public static final String CHECK_MOB_NUM = "(HOST)/api/v1/ValidateDuplicateData/";
  public static final String CHECK_AADHAAR_NUM = "(HOST)/api/v1/ValidateDuplicateData/";
  /**
   * Same path as GENERATE_OTP_FOR_VERIFICATION, apart from that constant's trailing slash.
   */
  public static final String APNAPAY_ONE_TIME_REGISTER = "(HOST)/api/v1/Device_SendSignUpOTPAPI";
  public static final String WEBPORTAL_PASSWORD = "(HOST)/api/v1/Device_SignUpAPIPassword";

  public static final String REGISTER_MERCHANT =
    "(HOST)/api/v1/OneTimeRegistrationApi";

  public static final String REGISTER_MERCHANT_DEVICE =
          "(HOST)/api/v1/RegisterMerchant";

  /**
   * CHANGE_PIN and UPDATE_PROFILE share one endpoint text.
   */
  public static final String CHANGE_PIN = "(HOST)/api/v1/EditProfile/Device";
  public static final String SUBSCRIBE_NOW = "(HOST)/api/v1/SubcriptionPaymentSMSAPI";
  public static final String DISTRIBUTOR_LIST = "(HOST)/api/v1/getDistributorList";
  public static final String FAQ_DISPLAY = "(HOST)/api/v1/Device_GetFAQAnswers";
  public static final String POST_PSP_IMAGE = "(HOST)/api/v1/PostPSPImage";
  public static final String UPDATE_MERCHANT_TERMINAL = "(HOST)/api/v1/updateMerchantTerminal";
  public static final String FORGOT_PIN = "(HOST)/api/v1/ChangePasswordForWeb";
  public static final String GET_GST_VALUES = "(HOST)/api/v1/getTaxrate";
  public static final String UPDATE_PROFILE = "(HOST)/api/v1/EditProfile/Device";
  public static final String UPDATE_PSP_LIST_FROM_DEVICE = "(HOST)/api/v1/updatePSPListFromDevice";
  public static final String FOREGT_PWD ="(HOST)/api/v1/ForgotPassword/Device";

  /**
   * Declared after many constants that spell "(HOST)" out literally. Later entries mostly
   * concatenate HOST, which yields the same text, so one replacement covers both forms.
   */
  private static final String HOST = "(HOST)";

  /**
   * Ends in a fixed "/0" segment, whereas SELECTOUTLETUSER stops at the slash so that the caller
   * supplies the ID.
   */
  public static final String OUTLETUSER =
    HOST + "/api/v1/getOutletInfoByMerchantID/0";



  public  static final String UPLOAD_SALE_PORTAL =
    HOST + "/api/v1/getsmallInvoiceDetailsForPushToGreenGST";


  public static final String GET_RAZORPAY_PUBLIC_TOKEN =
          HOST + "/api/v1/Device_GetRazorpayPublictocken_API";

  public static final String PRODUCT_CATEGORY =
          HOST + "/api/v1/getCategoryListByMerchantID";

  public  static final String GET_RAZORPAY_ACCESS_TOKEN=
          HOST + "/api/v1/Device_GetRazorpayAccessToken_API";

  /**
   * Razorpay's public orders endpoint, a full URL outside the app's own host.
   */
  public static final String RAZORPAY_ORDER_ID=
          "https://api.razorpay.com/v1/orders";

  public static final String BULK_REFUND_PUSH =
   HOST + "/api/v1/bulkRefundedInvoiceItems/";


public static final String OUTLETREPORT= HOST + "/api/v1/getOutletReport" ;

public static final String COMPLAINT = "(HOST)/api/v1/addComplaint";

  public static final String COMPLAINT_API = "(HOST)/api/v1/Device_ComplaintAPI";

public static final String MATCHLIST = "(HOST)/api/v1/gePendingApprovalSalePurchaseInvoicesForGST";

  public static final String SEND_INVOICE_SMS = "(HOST)/api/v1/SendSMSInvoice";

public static final String APPROVE = "(HOST)/api/v1/setApproveDisApproveInvoice";

public static final String REPORTS =
    HOST + "/api/v1/getLastMonthMerchantReport";


  public static final String DEVICE_ERROR_LOG =
          HOST + "/api/v1/DeviceErrorLog";


  public static final String CategoryWiseReports =
    HOST + "/api/v1/CategoryWiseReports";

  /**
   * Ends in "?", so the caller appends the query string directly; PSP_LIST follows the same
   * pattern.
   */
  public static final String category_home_page =
    HOST + "/api/v1/Device_GetCategoriesByProducts?";

  public static final String SALELIST =
    HOST + "/api/v1/getMerchantInvoicesHistoryForGST";

  public static final String discountAPI =
          HOST +"/api/v1/Device_GetDiscountDetailsByOutletId";
  public static final String discountNewAPI =
    HOST +"/api/v1/getDiscountnameInfoByMerchantId";

  public static final String OFFLINE_INVOICE =
    HOST + "/api/v1/insertBulkSaleInvoices";

  public static final String GET_SHOP_CATEGORIES =
          HOST + "/api/v1/Device_GetMerchantShopCategoryTypeId";

  /**
   * Lives under /Admin rather than /api/v1, unlike the surrounding API paths.
   */
  public static final String PRINT_INVOICE=
    HOST + "/Admin/PrintInvoice";

  public static final String INVOICEHISTORY =
    HOST + "/api/v1/getMerchantInvoicesHistoryFA";

  public static final String VERIFYLOGIN =
          HOST + "/api/v1/verifyPassword/mobile";
  public static final String GET_REFERRAL_URL =
          HOST + "/api/v1/Device_getferencenoAPI";
  public static final String POST_REFERRAL_URL =
          HOST + "/api/v1/Device_addupdatereferencenoAPI";

  public static final String REFUND =
          HOST + "/api/v1/refundedInvoiceItems";

  public static final String CREDIT_LIMIT_API =
          HOST + "/api/v1/checkCreditAmountAPI";
  public static final String SELECTOUTLETUSER =
          HOST + "/api/v1/getOutletInfoByMerchantID/";
public static final String CREDITHISTORY =
    HOST + "/api/v1/getCreditCusDetails";

  public static final String CUSTOMERDETAILS =
          HOST + "/api/v1/getCustmerDetails/";
public static final String UPDATECREDIT =
    HOST + "/api/v1/UpdateCreditDeuAmountAPI";

public  static final String INVOICE =
        HOST + "/api/v1/insertInvoiceDetails";

  public static final String STOCK_REPORTS =
          HOST + "/api/v1/device_GetStockReports";


public static final String GET_ALL_CUSTOMERDETAILS =
    HOST + "/api/v1/getAllCustmerDetails";

  public static final String GET_STATE_LIST =
          HOST + "/api/v1/getGSTStateCodes";

  /**
   * Same path as UNIT_OF_MEASUREMENT, which adds a trailing slash for an appended segment.
   */
  public static final String MEASUREMENT_TYPE =
          HOST + "/api/v1/getMeasurementDetails";

public static final String PSP_LIST =
          HOST + "/api/v1/getPSPList?";

  public static final String VERSION_CONTROL =
          HOST + "/api/v1/Device_GetLatestVersionAPI";

  /**
   * This and the next constant hold bare names with no host or path, so a "(HOST)" replacement
   * does not affect them.
   */
  public static final String CREATE_CREDIT_DEBIT_SALE =
          "Create_Credit_Debit_Note_Sale";
  public static final String CREATE_CREDIT_DEBIT_PURCHASE =
          "Create_Credit_Debit_Note_Purchase";

  public static final String ADD_UPDATE_SETTINGS_DETAIL =
          HOST + "/api/v1/Device_addupdateSettingDetails";

  public static final String GET_SETTINGS_DETAIL =
          HOST + "/api/v1/Device_GetSettingDetails";
public static final String PURCHASE_INVOICE=
   HOST + "/api/v1/insertPurchaseInvoiceDetails";

  public  static final String ADDNEWPRODUCT =
    HOST + "/api/v1/addupdateProductCatalog";

  public static final String PURCHASE_LIST =
   HOST + "/api/v1/getProductCatalogForMobile";

  public static final String PURCHASE_LIST_API =
          HOST + "/api/v1/getMerchantPurchaseInvoicesHistory";

  public static final String PRODUCTLIST = HOST + "/api/v1/getProductList/";

  public static final String UNIT_OF_MEASUREMENT =
          HOST + "/api/v1/getMeasurementDetails/";
  public static final String PRODUCT_CATALOG_FOR_PURCHASE =
    HOST + "/api/v1/getProductCatalogForPurchaseFA/";

  public static final String VERIFY_OTP = HOST + "/api/v1/VarificationOfUser/";

  public static final String CUSTOMISED_RECEIPT_API=
          HOST + "/api/v1/Device_GetReceiptDetails";

/**
 * A path under UploadedImages rather than /api/v1; the caller appends text after the final slash.
 */
public static final String Custom_Receipt_IMAGE_URL =
    HOST + "/UploadedImages/ReceiptLogo/";

 public static final String OTP_verification =
    HOST + "/api/v1/Device_SignUpAPI";

  public static final String GENERATE_OTP_FOR_VERIFICATION =
          HOST + "/api/v1/Device_SendSignUpOTPAPI/";

  public static final String PINCODE = HOST + "/api/v1/getAreaByPostCode/";

  public static final String GET_ALL_INFO_FOR_LOGGEDIN_USER =
    HOST + "/api/v1/getAllInfoforLoggedInUser/";
  public static final String LOGOUT =
    HOST + "/api/v1/Device_UpdateLogoutTime_SP";
  /**
   * Ends in "?MerchantID=", so the caller appends the merchant ID value; subcategory is built the
   * same way.
   */
  public static final String category =
    HOST + "/api/v1/Device_GetProductCategories?MerchantID=";
  public static final String subcategory =
    HOST + "/api/v1/Device_GetProductSubCategories?MerchantID=";

  public static final String profile =
    HOST + "/api/v1/getProfileDetailsForDevice";

}
