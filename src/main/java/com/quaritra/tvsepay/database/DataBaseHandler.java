/*
 * Keeps the app's local SQLite store in one SQLiteOpenHelper. At version 6 it creates fourteen
 * tables, and on upgrade it adds columns to products. It then offers insert, query, update and
 * delete helpers for products, discounts, categories, sale and refund invoices, logins, coaches,
 * device info, identity records, notifications and receipt layout. Most instance methods open the
 * database through getWritableDatabase or getReadableDatabase, run one statement or loop, and hand
 * back lists, strings, counts or flags. Product and discount rows are written by column name but
 * read back by column position, so the CREATE TABLE order in onCreate and the index-based readers
 * must stay aligned. Four static receipt helpers build their own handler from a Context: two
 * return new row ids and two return open Cursors.
 */
package com.quaritra.tvsepay.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quaritra.tvsepay.fragment.CategoryDataModel;
import com.quaritra.tvsepay.objects.discount.DiscountDataModel;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the first getWritableDatabase or getReadableDatabase call runs
 * onCreate on a missing database. If the stored version is below the version passed to the
 * constructor, onUpgrade runs instead before the call returns. Later calls after a db.close()
 * reopen the connection on demand.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Receipt column names are public so code reading the Cursor from getReceiptData can find
     * columns by name. Each header or footer trio holds a text line, an INTEGER font size and a
     * TEXT weight.
     */
    public static final String COL_HEADER1 = "Header1";
    public static final String COL_HEADER1_FONTSIZE = "Header1fontsize";
    public static final String COL_HEADER1_FONTWEIGHT = "Header1fontweight";

    public static final String COL_HEADER2 = "Header2";
    public static final String COL_HEADER2_FONTSIZE = "Header2fontsize";
    public static final String COL_HEADER2_FONTWEIGHT = "Header2fontweight";

    public static final String COL_FOOTER1 = "Footer1";
    public static final String COL_FOOTER1_FONTSIZE = "Footer1fontsize";
    public static final String COL_FOOTER1_FONTWEIGHT = "Footer1fontweight";

    public static final String COL_FOOTER2 = "Footer2";
    public static final String COL_FOOTER2_FONTSIZE = "Footer2fontsize";
    public static final String COL_FOOTER2_FONTWEIGHT = "Footer2fontweight";
    public static final String COL_IMAGE_ALIGN_TYPE = "imagealigntype";
    public static final String COL_PRINT_TYPE = "Printtype";

    /**
     * Sole column of the receipt image table, declared BLOB; insertimage writes the byte array it
     * receives and getReceiptImageData returns it at cursor index 0.
     */
    public static final String COL_CUSTOM_IMAGE = "customeimage";

    /**
     * Customer name and mobile stored with the receipt layout; onCreate declares both as TEXT, so
     * insertReceiptData keeps whatever strings the caller passes.
     */
    public static final String COL_CUSTOMER_NAME_REQ = "CustomerName";
    public static final String COL_CUSTOMER_MOBILE_REQ = "CustomerMobile";

    // Columns for checkboxes
    public static final String COL_IS_CUSTOMER_DETAILS = "IsCustomerDetails";
    /**
     * Like every flag in this group, declared TEXT, so the exact string passed to
     * insertReceiptData is what getReceiptData later returns.
     */
    public static final String COL_IS_CUSTOMER_NAME = "IsCustomerName";
    public static final String COL_IS_CUSTOMER_MOBILE = "IsCustomerMobile";
    public static final String COL_IS_SHOP_DETAILS = "IsShopDetails";
    public static final String COL_IS_ADDRESS = "IsAddress";
    public static final String COL_IS_CONTACT = "IsContact";
    public static final String COL_IS_GST = "IsGST";
    /**
     * Receipt table names are private, so other classes reach these tables only through the static
     * receipt helpers and deleteReceiptData.
     */
    private static final String CUSTOM_RECEIPT_DATA_TABLE = "CustomReceiptdata";
    private static final String CUSTOM_RECEIPT_IMAGE_DATA_TABLE = "CustomReceiptimagedata";
    // Database Version
    private static final int DATABASE_VERSION = 6;

    /**
     * SN_NO, IS_SWIPE, IS_EMV and IS_TOUCH are the last four device_info columns, indices 5 to 8
     * in the flattened list getAllDeviceInfo builds.
     */
    private static final String SN_NO = "serial_no";
    /**
     * Per-tax amount columns of products, all TEXT; insertSaleProducts stores each getter's value
     * and getSaleProductList reads them back with getString at 26, 27 and 28.
     */
    private static final String IGST_AMOUNT = "IGSTAmount";
    private static final String IS_SWIPE = "swipe";
    private static final String IS_EMV = "emv";
    private static final String IS_TOUCH = "touch";
    private static final String SGST_AMOUNT = "SGSTAmount";
    private static final String CGST_AMOUNT = "CGSTAmount";
    /**
     * Actual prices are separate product columns beside SELLING_PRICE and PURCHASE_PRICE, at
     * positions 24 and 25, each copied from its own getter.
     */
    private static final String ACTUAL_SELLING_PRICE = "ActualSellPrice";
    private static final String ACTUAL_PURCHASE_PRICE = "ActualPurchasePrice";
    /**
     * Declared BIT, which gives the column numeric affinity; insertSaleProducts binds the item's
     * boolean and getSaleProductList reads it as getInt(34) == 1.
     */
    private static final String GST_INC_OR_EXC = "gstincorexc";
    /**
     * Coach column that updateCoachList matches on and that getCoachList and getLastSelectedCoach
     * return.
     */
    private static final String COACH_NO = "CoachNo";
    // Database Name
    private static final String DATABASE_NAME = "APNAPAY";
    // Login table name
    private static final String TABLE_LOGIN = "Login";
    private static final String TABLE_COACH = "Coach";
    /**
     * Holds a single package string; insertLoggedInUserInfo empties the table before each insert
     * so getLoggedInUserInfo can read the row with ID 1.
     */
    private static final String TABLE_LOGGEDIN_USERINFO = "LOGGEDIN_USERINFO";
    private static final String AMOUNT = "Amount";
    /**
     * insertSaleProducts always sets this product column to the text false; getSaleProductList
     * turns it back into a boolean with Boolean.parseBoolean.
     */
    private static final String IS_CHECKED = "isChecked";
    /**
     * Shared column name: TEXT in products, plain INTEGER in Coach, and the INTEGER PRIMARY KEY of
     * LOGGEDIN_USERINFO.
     */
    private static final String ID = "ID";
    /**
     * Discount fields copied onto each product row; PRODUCT_DISCOUNT_ID is declared INTEGER and
     * read with getInt, while the others are TEXT.
     */
    private static final String PRODUCT_DISCOUNT = "discount";
    private static final String PRODUCT_DISCOUNT_PRICE = "discountprice";
    /**
     * Same column text as DISCOUNT_ID further down, but each constant is only used in its own
     * table, products here and TableDiscount there.
     */
    private static final String PRODUCT_DISCOUNT_ID = "discountid";
    private static final String PRODUCT_DISCOUNT_VALUE = "ProductDiscountValuee";
    /**
     * Login table columns. IS_ACTIVE is also a Coach column, and both tables hold it as the text
     * true or false that the queries compare literally.
     */
    private static final String MOBILE = "MOBILE";
    private static final String PIN = "PIN";
    private static final String LOGIN_RESPONSE = "LOGIN_RESPONSE";
    private static final String PACKAGE = "PACKAGE";
    private static final String IS_ACTIVE = "IS_ACTIVE";
    //Category Table
    private static final String TABLE_CATEGORY = "Tablecategory";
    /**
     * Category columns, both TEXT; getCategory reads them at positions 0 and 1, so their order in
     * onCreate matters.
     */
    private static final String CATEGORY_ID = "CategoryID";
    private static final String CATEGORY_NAME = "CategoryName";

    //DISCOUNT TABLE
    private static final String TABLE_DISCOUNT = "TableDiscount";
    /**
     * Discount table columns, all TEXT. alldiscount reads them by position in exactly this order,
     * 0 for the id through 12 for the value.
     */
    private static final String DISCOUNT_ID = "discountid";
    private static final String DISCOUNT_NAME = "discountname";
    private static final String DISCOUNT_PERCENTAGE = "discountpercentage";
    private static final String MAX_VALUE_DIS = "maxdiscountValue";
    /**
     * The flat-discount queries add the condition discountcategory =1 on this column; it holds
     * whatever savePromoCodeModels or insertDiscount stored.
     */
    private static final String DISCOUNT_CATEGORY_TYPE = "discountcategory";
    private static final String DISCOUNT_COUPON_CODE = "discountcoupon";
    private static final String DISCOUNT_EXPIRY = "discountexpiry";
    /**
     * Rows with apply value 3 and cart 0 are what ALLproductsDiscount, getAllproductDISCOUNT,
     * hasFlatDiscountEntryForAllProduct and getMAXValueForallproduct look at.
     */
    private static final String DISCOUNT_APPLY = "discountapply";
    private static final String DISCOUNT_CATEGORY_ID = "discountcategoryID";
    private static final String DISCOUNT_PRODUCT_ID = "discountproductID";
    /**
     * Splits the discount rows. Rows with 1 feed alldiscount and the getfirst helpers; rows with 0
     * feed the product, category and apply-3 lookups.
     */
    private static final String DISCOUNT_CART = "discountcart";
    private static final String MIN_VALUE_ = "MinDisValue";
    private static final String DISCOUNT_VALUE = "DiscountValuee";


    // IRIS Table Name
    private static final String TABLE_IRIS = "IRISDetails";
    /**
     * Integer key of notification, saleInvoice, refund and Login. As an INTEGER PRIMARY KEY it
     * aliases the SQLite rowid, so an insert that leaves it out gets a fresh number.
     */
    private static final String KEY_ID = "id";
    /**
     * IRIS table columns. KEY_AADHAAR is the match column for deleteLogin, updateIRISDetails,
     * updateIRISLogin and getAadharData; KEY_FILENAME selects rows in getUserLoginData.
     */
    private static final String KEY_AADHAAR = "aadhaar";
    private static final String KEY_PASS = "pass";
    private static final String KEY_FILENAME = "fileName";
    private static final String KEY_HASH = "hash";
    private static final String KEY_USER_NAME = "userName";
    /**
     * Column shared by IRISDetails and AadharData; updateLoginAadharNumber,
     * updateUserDetaisOnAadhar and getAadharDetails match on it.
     */
    private static final String KEY_AADHAR_NUMBER = "aadharNumber";
    // DEvice Info Table Name
    private static final String TABLE_DEVICE = "device_info";
    /**
     * device_info columns, all TEXT; insertDeviceInfo stores the caller's strings as given, so
     * flags keep whatever spelling the caller uses.
     */
    private static final String DEVICE_NAME = "device_name";
    private static final String IS_IRIS = "iris";
    private static final String IS_PRINTER = "printer";
    private static final String IS_CARD = "card";
    private static final String IS_BLUETOOTH = "bluetooth";
    /**
     * The notification table pairs this text with KEY_ID, so getAllNotifications and
     * deleteNotificationRow can order messages by id.
     */
    private static final String NOTIFY_MSG = "message";
    private static final String TABLE_NOTIFICATION = "notification";
    // Aadhar Table Name
    private static final String TABLE_AADHAAR = "AadharData";
    /**
     * AadharData holds five TEXT columns; getAadharDetails reads them in the order of its own
     * projection, number first.
     */
    private static final String BIRTH_DATE = "BirthDate";
    private static final String GENDER = "Gender";
    private static final String KEY_ADDRESS = "Address";
    private static final String KEY_NAME = "Name";
    // Sales list screen
    private static final String UID = "UID";
    private static final String INVOICE = "invoice";
    private static final String TABLE_SALEINVOICE = "saleInvoice";
    /**
     * The refund table has KEY_ID at index 0 and this text at 1; checkRefundInvoiceAvailable
     * returns the index-0 values.
     */
    private static final String TABLE_REFUND_INVOICE = "refund";
    private static final String REFUND_INVOICE = "refund_invoice";
    //product list table
    private static final String TABLE_PRODUCTS = "products";

    /**
     * Product columns in the order onCreate declares them. getSaleProductList reads each by that
     * position, so a new column must be appended at the end of both the CREATE statement and the
     * reader.
     */
    private static final String MERCHANT_OUTLET_ID = "MerchantOutletID";
    private static final String PRODUCT_CATALOGUE_ID = "ProductCatalogueID";
    private static final String GST_TAX_VALUE = "GSTTaxValue";
    private static final String CGST = "CGST";
    private static final String SGST = "SGST";
    private static final String IGST = "IGST";
    private static final String PRODUCT_NAME = "ProductName";
    private static final String PRODUCT_DESCRIPTION = "ProductDescription";
    private static final String PRODUCT_SHORTCODE = "ProductShortcode";
    private static final String HSN_CODE = "HSNCode";
    private static final String CURRENT_QUANTITY = "CurrentQuantity";
    private static final String MERCHANT_ID = "MerchantID";
    private static final String THRESHOLD_VALUE = "ThresholdValue";
    private static final String MAX_RETAIL_PRICE = "MaxRetailPrice";
    private static final String SELLING_PRICE = "SellingPrice";
    private static final String QR_BARCODE = "QRorBarCode";
    private static final String PURCHASE_PRICE = "PurchasePrice";
    private static final String MEASUREMENT_TYPE = "MeasurementType";
    private static final String MEASUREMENT_UNIT = "MeasurementUnit";
    private static final String MEASUREMENT_UNIT_TEXT = "MeasurementUnitText";
    private static final String UNIT_FULL_TEXT = "UnitFullText";
    private static final String CATEGORYID = "Categoryid";
    /**
     * onUpgrade adds this column for databases older than version 4; new databases get it from
     * onCreate.
     */
    private static final String THRESHOLD_NOTIFICATION_FLAG = "thresholdNotificationFlag";
    /**
     * onUpgrade adds this for stored versions below 5.
     */
    private static final String FASTER_CHECKOUT = "fasterCheckout";

    /**
     * onUpgrade adds this for stored versions below 6; it is the last product column, read at
     * index 37.
     */
    private static final String PRODUCT_COLOR_CODE = "ProductColorCode";

    /**
     * No SQLite work runs here. Passing a null factory gives default cursors, and onCreate or
     * onUpgrade fire on the first database call made through this instance.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLiteOpenHelper writes the new version only after onCreate returns, so this logs 0 for
        // a freshly created file.
        Log.d("db_check123", " " + db.getVersion());

        // The category table has no key because insertCategory replaces its rows wholesale.
        String CREATE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_CATEGORY + "("
                + CATEGORY_ID + " TEXT,"
                + CATEGORY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_CATEGORY_TABLE);

        // All thirteen discount columns are TEXT, so numbers are stored as text. getInt in
        // alldiscount converts them back when it reads.
        String CREATE_DISCOUNT_TABLE = "CREATE TABLE " + TABLE_DISCOUNT + "("
                + DISCOUNT_ID + " TEXT,"
                + DISCOUNT_NAME + " TEXT,"
                + DISCOUNT_PERCENTAGE + " TEXT,"
                + MAX_VALUE_DIS + " TEXT,"
                + DISCOUNT_CATEGORY_TYPE + " TEXT,"
                + DISCOUNT_COUPON_CODE + " TEXT,"
                + DISCOUNT_EXPIRY + " TEXT,"
                + DISCOUNT_APPLY + " TEXT,"
                + DISCOUNT_CATEGORY_ID + " TEXT,"
                + DISCOUNT_PRODUCT_ID + " TEXT,"
                + DISCOUNT_CART + " TEXT,"
                + MIN_VALUE_ + " TEXT,"
                + DISCOUNT_VALUE + " TEXT" + ")";
        db.execSQL(CREATE_DISCOUNT_TABLE);

        // The IRIS table has no key column. Two inserts with the same aadhaar leave two rows, and
        // the update and delete helpers that match on it then touch both.
        String CREATE_IRIS_TABLE = "CREATE TABLE " + TABLE_IRIS + "("
                + KEY_AADHAAR + " TEXT,"
                + KEY_PASS + " TEXT,"
                + KEY_FILENAME + " TEXT,"
                + KEY_HASH + " TEXT,"
                + KEY_USER_NAME + " TEXT,"
                + KEY_AADHAR_NUMBER + " TEXT" + ")";
        db.execSQL(CREATE_IRIS_TABLE);


        // The INTEGER PRIMARY KEY gives each new message an id above the current largest.
        // getAllNotifications sorts on it descending, and deleteNotificationRow keeps the top
        // seven.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + NOTIFY_MSG + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);


        // AadharData has no key. insertAadhaar adds one row per item, and updateUserDetaisOnAadhar
        // rewrites every row with a matching number.
        String CREATE_AADHAAR_TABLE = "CREATE TABLE " + TABLE_AADHAAR + "("
                + KEY_AADHAR_NUMBER + " TEXT,"
                + KEY_NAME + " TEXT,"
                + KEY_ADDRESS + " TEXT,"
                + BIRTH_DATE + " TEXT,"
                + GENDER + " TEXT"
                + ")";

        db.execSQL(CREATE_AADHAAR_TABLE);


        // getAllDeviceInfo reads these nine columns back by position in exactly this order.
        String CREATE_DEVICE_TABLE = "CREATE TABLE " + TABLE_DEVICE + "("
                + DEVICE_NAME + " TEXT,"
                + IS_IRIS + " TEXT,"
                + IS_PRINTER + " TEXT,"
                + IS_CARD + " TEXT,"
                + IS_BLUETOOTH + " TEXT,"
                + SN_NO + " TEXT,"
                + IS_SWIPE + " TEXT,"
                + IS_EMV + " TEXT,"
                + IS_TOUCH + " TEXT"
                + ")";

        db.execSQL(CREATE_DEVICE_TABLE);


        // Sales list table creation
        String CREATE_SALEINVOICES_TABLE = "CREATE TABLE " + TABLE_SALEINVOICE + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + UID + " TEXT,"
                + INVOICE + " TEXT"
                + ")";
        // KEY_ID doubles as the rowid. insertInvoice reads it back through last_insert_rowid(),
        // and getInvoicesFromID and updateSaleInvoice match on it.
        db.execSQL(CREATE_SALEINVOICES_TABLE);


        // Refund table creation
        String CREATE_REFUND_TABLE = "CREATE TABLE " + TABLE_REFUND_INVOICE + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + REFUND_INVOICE + " TEXT"
                + ")";
        // The refund table keeps only its id and the refund text; checkRefundInvoiceAvailable
        // searches that text with instr.
        db.execSQL(CREATE_REFUND_TABLE);


        // Column order here fixes the positions getSaleProductList reads, 0 for MerchantOutletID
        // through 37 for ProductColorCode. Inserting a column mid-list would shift every later
        // index.
        String CREATE_PRODUCT_TABLE = "CREATE TABLE " + TABLE_PRODUCTS + "("
                + MERCHANT_OUTLET_ID + " TEXT,"
                + PRODUCT_CATALOGUE_ID + " TEXT,"
                + GST_TAX_VALUE + " TEXT,"
                + CGST + " TEXT,"
                + SGST + " TEXT,"
                + IGST + " TEXT,"
                + ID + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + PRODUCT_DESCRIPTION + " TEXT,"
                + PRODUCT_SHORTCODE + " TEXT,"
                + HSN_CODE + " TEXT,"
                + CURRENT_QUANTITY + " TEXT,"
                + MERCHANT_ID + " TEXT,"
                + THRESHOLD_VALUE + " TEXT,"
                + MAX_RETAIL_PRICE + " TEXT,"
                + SELLING_PRICE + " TEXT,"
                + QR_BARCODE + " TEXT,"
                + PURCHASE_PRICE + " TEXT,"
                + MEASUREMENT_TYPE + " TEXT,"
                + MEASUREMENT_UNIT + " TEXT,"
                + MEASUREMENT_UNIT_TEXT + " TEXT,"
                + UNIT_FULL_TEXT + " TEXT,"
                + IS_CHECKED + " TEXT,"
                + AMOUNT + " TEXT,"
                + ACTUAL_PURCHASE_PRICE + " TEXT,"
                + ACTUAL_SELLING_PRICE + " TEXT,"
                + CGST_AMOUNT + " TEXT,"
                + SGST_AMOUNT + " TEXT,"
                + IGST_AMOUNT + " TEXT,"
                + CATEGORYID + " TEXT, "
                + PRODUCT_DISCOUNT_ID + " INTEGER, "
                + PRODUCT_DISCOUNT + " TEXT, "
                + PRODUCT_DISCOUNT_PRICE + " TEXT, "
                + PRODUCT_DISCOUNT_VALUE + " TEXT, "
                + GST_INC_OR_EXC + " BIT,"
                + THRESHOLD_NOTIFICATION_FLAG + " BIT,"
                + FASTER_CHECKOUT + " BIT,"
                + PRODUCT_COLOR_CODE + " TEXT"
                + ")";
        db.execSQL(CREATE_PRODUCT_TABLE);


        // Login rows hold id, mobile, PIN, stored login response, package and active flag in this
        // order; getLoginResponse reads indices 1 to 4 by position.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_LOGIN + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + MOBILE + " TEXT,"
                + PIN + " TEXT,"
                + LOGIN_RESPONSE + " TEXT,"
                + PACKAGE + " TEXT,"
                + IS_ACTIVE + " TEXT"
                + ")";
        db.execSQL(CREATE_LOGIN_TABLE);


        // Coach has no primary key; ID is a plain INTEGER column, filled from the caller's string
        // in insertCoachList.
        String CREATE_COACH_TABLE = "CREATE TABLE " + TABLE_COACH + "("
                + ID + " INTEGER ,"
                + COACH_NO + " TEXT,"
                + IS_ACTIVE + " TEXT"
                + ")";
        db.execSQL(CREATE_COACH_TABLE);

        // ID INTEGER PRIMARY KEY aliases the rowid. An insert that omits it into the emptied table
        // gets ID 1, the only row getLoggedInUserInfo asks for.
        db.execSQL("CREATE TABLE " + TABLE_LOGGEDIN_USERINFO + "(" + ID + " INTEGER PRIMARY KEY NOT NULL ," + PACKAGE + " TEXT" + ")");

        // Receipt layout table: the four font sizes are INTEGER and every other column is TEXT.
        db.execSQL("CREATE TABLE " + CUSTOM_RECEIPT_DATA_TABLE + " (" +
                COL_HEADER1 + " TEXT, " +
                COL_HEADER1_FONTSIZE + " INTEGER, " +
                COL_HEADER1_FONTWEIGHT + " TEXT, " +
                COL_HEADER2 + " TEXT, " +
                COL_HEADER2_FONTSIZE + " INTEGER, " +
                COL_HEADER2_FONTWEIGHT + " TEXT, " +
                COL_FOOTER1 + " TEXT, " +
                COL_FOOTER1_FONTSIZE + " INTEGER, " +
                COL_FOOTER1_FONTWEIGHT + " TEXT, " +
                COL_FOOTER2 + " TEXT, " +
                COL_FOOTER2_FONTSIZE + " INTEGER, " +
                COL_FOOTER2_FONTWEIGHT + " TEXT, " +
                COL_PRINT_TYPE + " TEXT, " +
                COL_IMAGE_ALIGN_TYPE + " TEXT, " +
                COL_CUSTOMER_NAME_REQ + " TEXT, " +
                COL_CUSTOMER_MOBILE_REQ + " TEXT, " +
                COL_IS_CUSTOMER_DETAILS + " TEXT, " +
                COL_IS_CUSTOMER_NAME + " TEXT, " +
                COL_IS_CUSTOMER_MOBILE + " TEXT, " +
                COL_IS_SHOP_DETAILS + " TEXT, " +
                COL_IS_ADDRESS + " TEXT, " +
                COL_IS_CONTACT + " TEXT, " +
                COL_IS_GST + " TEXT" +
                ") ");

        // The image table has only the BLOB column and no key, so getReceiptImageData returns
        // whichever row the cursor meets first.
        db.execSQL("CREATE TABLE " + CUSTOM_RECEIPT_IMAGE_DATA_TABLE + " (" + COL_CUSTOM_IMAGE + " BLOB" + ") ");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block tests oldVersion alone. An upgrade from 3 runs all three ALTERs in order,
        // while one from 5 runs only the last.
        Log.d("DB_UPGRADE", "onUpgrade: " + oldVersion + " -> " + newVersion);

        // ADD COLUMN appends at the end of products. DEFAULT 0 gives existing rows a false flag,
        // since the reader treats only 1 as true.
        if (oldVersion < 4) {
            try {
                db.execSQL("ALTER TABLE " + TABLE_PRODUCTS + " ADD COLUMN " +
                        THRESHOLD_NOTIFICATION_FLAG + " BIT DEFAULT 0");
                Log.d("DB_UPGRADE", "thresholdNotificationFlag column added");
            } catch (Exception e) {
                // A failure, such as a duplicate column name, is logged and swallowed. The later
                // steps still run, and since onUpgrade returns normally the new version is still
                // recorded.
                Log.e("DB_UPGRADE", "Error adding column", e);
            }
        }

        if (oldVersion < 5) {
            try {
                db.execSQL("ALTER TABLE " + TABLE_PRODUCTS + " ADD COLUMN " +
                        FASTER_CHECKOUT + " BIT DEFAULT 0");
                Log.d("DB_UPGRADE", "faster_checkout column added");
            } catch (Exception e) {
                Log.e("DB_UPGRADE", "Error adding faster_checkout column", e);
            }
        }

        if (oldVersion < 6) {
            try {
                // Declared TEXT with no default, so rows from before the upgrade hold NULL in this
                // column.
                db.execSQL("ALTER TABLE " + TABLE_PRODUCTS + " ADD COLUMN "
                        + PRODUCT_COLOR_CODE + " TEXT");
                Log.d("DB_UPGRADE", "product color code column added");
            } catch (Exception e) {
                Log.e("DB_UPGRADE", "Error adding product color code column", e);
            }
        }
    }

    /**
     * Runs the same CREATE TABLE statement onCreate uses for the single-package table; without IF
     * NOT EXISTS it throws if that table is already there.
     */
    private void versionFour(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LOGGEDIN_USERINFO + "(" + ID + " INTEGER PRIMARY KEY NOT NULL ," + PACKAGE + " TEXT" + ")");
    }


    /**
     * Appends one products row per list item, writing each field into the named column that
     * getSaleProductList later reads by position. Nothing is deleted first; deleteProducts is the
     * helper that empties the table.
     */
    public void insertSaleProducts(List<ProductListItem> dataModels) {
        try {
            Log.d("db", "insertSaleProducts: called");
            // The inserts run without a transaction. If an exception is thrown part-way, the rows
            // already written stay, and the error is only logged.
            SQLiteDatabase db = this.getWritableDatabase();

            for (int j = 0; j < dataModels.size(); j++) {
                ContentValues values = new ContentValues();
                values.put(MERCHANT_OUTLET_ID, dataModels.get(j).getMerchantOutletID());
                values.put(PRODUCT_CATALOGUE_ID, dataModels.get(j).getProductCatalogueID());
                values.put(GST_TAX_VALUE, dataModels.get(j).getGSTTaxValue());
                values.put(CGST, dataModels.get(j).getCGST());
                values.put(SGST, dataModels.get(j).getSGST());
                values.put(ID, dataModels.get(j).getID());
                values.put(IGST, dataModels.get(j).getIGST());
                values.put(PRODUCT_NAME, dataModels.get(j).getProductName());
                values.put(PRODUCT_DESCRIPTION, dataModels.get(j).getProductDescription());
                values.put(PRODUCT_SHORTCODE, dataModels.get(j).getProductShortcode());
                values.put(HSN_CODE, dataModels.get(j).getHSNCode());
                values.put(CURRENT_QUANTITY, dataModels.get(j).getCurrentQuantity());
                values.put(MERCHANT_ID, dataModels.get(j).getMerchantID());
                values.put(THRESHOLD_VALUE, dataModels.get(j).getThresholdValue());
                values.put(MAX_RETAIL_PRICE, dataModels.get(j).getMaxRetailPrice());
                values.put(SELLING_PRICE, dataModels.get(j).getSellingPrice());
                values.put(QR_BARCODE, dataModels.get(j).getQRorBarCode());
                values.put(PURCHASE_PRICE, dataModels.get(j).getPurchasePrice());
                values.put(MEASUREMENT_TYPE, dataModels.get(j).getMeasurementType());
                values.put(MEASUREMENT_UNIT, dataModels.get(j).getMeasurementUnit());
                values.put(MEASUREMENT_UNIT_TEXT, dataModels.get(j).getMeasurementUnitText());
                values.put(UNIT_FULL_TEXT, dataModels.get(j).getUnitFullText());
                values.put(AMOUNT, dataModels.get(j).getAmount());
                // New rows always start unchecked, and the text false parses back to false.
                values.put(IS_CHECKED, "false");
                values.put(ACTUAL_PURCHASE_PRICE, dataModels.get(j).getActualPurchasePrice());
                values.put(ACTUAL_SELLING_PRICE, dataModels.get(j).getActualSellingPrice());
                values.put(CGST_AMOUNT, dataModels.get(j).getCGSTAmount());
                values.put(SGST_AMOUNT, dataModels.get(j).getSGSTAmount());
                values.put(IGST_AMOUNT, dataModels.get(j).getIGSTAmount());
                values.put(CATEGORYID, dataModels.get(j).getCategory());
                values.put(PRODUCT_DISCOUNT_ID, dataModels.get(j).getDiscountID());
                values.put(PRODUCT_DISCOUNT, dataModels.get(j).getDiscount());
                values.put(PRODUCT_DISCOUNT_PRICE, dataModels.get(j).getDiscountPrice());
                values.put(PRODUCT_DISCOUNT_VALUE, dataModels.get(j).getDiscountValue());
                // ContentValues booleans are bound as 1 or 0, which matches the getInt(...) == 1
                // tests in the reader.
                values.put(GST_INC_OR_EXC, dataModels.get(j).isGSTinclusive());
                values.put(DataBaseHandler.THRESHOLD_NOTIFICATION_FLAG, dataModels.get(j).isThresholdNotificationFlag());
                values.put(DataBaseHandler.FASTER_CHECKOUT, dataModels.get(j).isFasterCheckout());
                values.put(PRODUCT_COLOR_CODE, dataModels.get(j).getProductColorCode());

                // insert reports its own failures by returning -1 rather than throwing, so only
                // errors raised elsewhere in the loop reach the catch below.
                db.insert(TABLE_PRODUCTS, null, values);
            }
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.d("dbtest432", "insertSaleProducts: " + e.toString() + "");
        }
    }

    /**
     * Reads every products row in table order and maps each column by index onto a new
     * ProductListItem; an empty table gives an empty list.
     */
    public ArrayList<ProductListItem> getSaleProductList() {
        ArrayList<ProductListItem> dataModels = new ArrayList<>();

        // Open the database
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Query to get all records from the TABLE_PRODUCTS
            String query = "SELECT * FROM " + TABLE_PRODUCTS;
            // SELECT * returns columns in table order, which is why the setters below use fixed
            // indices.
            cursor = db.rawQuery(query, null);

            // Check if the cursor is not null and contains rows
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProductListItem dataModel = new ProductListItem();

                    // Set fields with values from the cursor
                    dataModel.setMerchantOutletID(cursor.getString(0));
                    dataModel.setProductCatalogueID(cursor.getString(1));
                    dataModel.setGSTTaxValue(cursor.getString(2));
                    dataModel.setCGST(cursor.getString(3));
                    dataModel.setSGST(cursor.getString(4));
                    dataModel.setIGST(cursor.getString(5));
                    dataModel.setID(cursor.getString(6));
                    dataModel.setProductName(cursor.getString(7));
                    dataModel.setProductDescription(cursor.getString(8));
                    dataModel.setProductShortcode(cursor.getString(9));
                    dataModel.setHSNCode(cursor.getString(10));
                    dataModel.setCurrentQuantity(cursor.getString(11));
                    dataModel.setMerchantID(cursor.getString(12));
                    dataModel.setThresholdValue(cursor.getString(13));
                    dataModel.setMaxRetailPrice(cursor.getString(14));
                    dataModel.setSellingPrice(cursor.getString(15));
                    dataModel.setQRorBarCode(cursor.getString(16));
                    dataModel.setPurchasePrice(cursor.getString(17));
                    dataModel.setMeasurementType(cursor.getString(18));
                    dataModel.setMeasurementUnit(cursor.getString(19));
                    dataModel.setMeasurementUnitText(cursor.getString(20));
                    dataModel.setUnitFullText(cursor.getString(21));
                    // Boolean.parseBoolean is true only for the text true, in any case, so null or
                    // any other text reads as unchecked.
                    dataModel.setChecked(Boolean.parseBoolean(cursor.getString(22)));
                    dataModel.setAmount(cursor.getString(23));
                    dataModel.setActualPurchasePrice(cursor.getString(24));
                    dataModel.setActualSellingPrice(cursor.getString(25));
                    dataModel.setCGSTAmount(cursor.getString(26));
                    dataModel.setSGSTAmount(cursor.getString(27));
                    dataModel.setIGSTAmount(cursor.getString(28));
                    dataModel.setCategory(cursor.getString(29));
                    dataModel.setDiscountID(cursor.getInt(30));
                    dataModel.setDiscount(cursor.getString(31));
                    dataModel.setDiscountPrice(cursor.getString(32));
                    dataModel.setDiscountValue(cursor.getString(33));
                    // The three BIT columns count as true only when they hold exactly 1; any other
                    // number reads as false.
                    dataModel.setGSTinclusive(cursor.getInt(34) == 1);
                    dataModel.setThresholdNotificationFlag(cursor.getInt(35) == 1);
                    dataModel.setFasterCheckout(cursor.getInt(36) == 1);
                    dataModel.setProductColorCode(cursor.getString(37));

                    // Add dataModel to the ArrayList
                    dataModels.add(dataModel);
                } while (cursor.moveToNext());
            }
        } finally {
            // Close the cursor if it's not null to free up resources
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataModels;
    }

    /**
     * MAIN OPERATIONS
     */
    public void insertLogin(Login dataModels) {

        // Writes the Login model's six fields into the IRIS table, the same columns
        // insertIRISDetails fills; the Login table is filled by insertLoginResponse instead.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AADHAAR, dataModels.getAadhaar());
        values.put(KEY_PASS, dataModels.getPass());
        values.put(KEY_FILENAME, dataModels.getFileName());
        values.put(KEY_HASH, dataModels.getHash());
        values.put(KEY_USER_NAME, dataModels.getUserName());
        values.put(KEY_AADHAR_NUMBER, dataModels.getAdharNumber());
        // Inserting Row
        // Insert user details as data into SQL
        db.insert(TABLE_IRIS, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Sets CurrentQuantity on every product row whose ID text equals id. The quantity is stored as
     * the given string, and no row changes when the id is absent.
     */
    public void updateProductQTY(String id, String qty) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CURRENT_QUANTITY, qty);
        db.update(TABLE_PRODUCTS, values, ID + "=?", new String[]{String.valueOf(id)});
        db.close(); // Closing database connection
    }

    /**
     * Empties the products table. This and the other delete helpers return true whatever was
     * removed, so the flag carries no row count.
     */
    public boolean deleteProducts() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRODUCTS, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Empties the category table; insertCategory calls this first so each new list replaces the
     * old one.
     */
    public boolean deleteCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CATEGORY, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Adds one message with an id assigned by SQLite; deleteNotificationRow later trims the table
     * to the newest seven.
     */
    public void insertNotification(String notification) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NOTIFY_MSG, notification);

        db.insert(TABLE_NOTIFICATION, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Stores the uid and invoice text and returns the new row's KEY_ID. The value from insert is
     * replaced by getHighestInvoiceID, which gives the same rowid through last_insert_rowid() when
     * the insert succeeded.
     */
    public int insertInvoice(String uid, String invoice) {
        int invoiceID = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UID, uid);
        values.put(INVOICE, invoice);
        invoiceID = (int) db.insert(TABLE_SALEINVOICE, null, values);
        invoiceID = getHighestInvoiceID();
        db.close(); // Closing database connection
        return invoiceID;
    }

    /**
     * SELECT last_insert_rowid() gives the rowid of the latest successful insert on this
     * connection in any table, not the largest id stored. With no insert yet on the connection, it
     * gives 0.
     */
    public int getHighestInvoiceID() {
        int invoiceID = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT last_insert_rowid()", null);
        cursor.moveToFirst();
        invoiceID = cursor.getInt(0);
        cursor.close();
        db.close();
        return invoiceID;
    }

    // Update Refunded Sale Invoice
    public void updateSaleInvoice(String id, String invoice) {
        // Matches KEY_ID against the string argument; the column's integer affinity converts it,
        // so "12" finds row 12, and an absent id changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(INVOICE, invoice);
        db.update(TABLE_SALEINVOICE, values, KEY_ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * The query has no WHERE clause, so every sale row is read in table order.
     */
    public ArrayList<String> getAllInvoices(String uid) {
        ArrayList<String> invoiceList = new ArrayList<String>();
        String query = "SELECT " + INVOICE + " FROM " + TABLE_SALEINVOICE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                // Rows whose text is exactly the empty JSON object {} are left out of the list.
                if (!cur.getString(0).equalsIgnoreCase("{}")) {
                    invoiceList.add(cur.getString(0));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }

    // Getting All Sale Invoices with id
    public ArrayList<String> getAllInvoicesData(String uid) {
        // Builds "id-invoice" strings, newest id first: a row with id 12 and text X becomes 12-X.
        // Index 2 is the invoice text because the table order is KEY_ID, UID, INVOICE.
        ArrayList<String> invoiceList = new ArrayList<String>();
        // Descending KEY_ID order puts the latest sales at the start of the list.
        String query = "SELECT * FROM " + TABLE_SALEINVOICE + " order by " + KEY_ID + " desc";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                if (!cur.getString(2).equalsIgnoreCase("{}")) {
                    invoiceList.add(cur.getString(0) + "-" + cur.getString(2));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }

    // Getting Sale Invoices from ID
    public ArrayList<String> getInvoicesFromID(String id) {
        // Looks up one sale by KEY_ID and returns its invoice text in a list. The list is empty
        // when the id is missing or the text is {}.
        ArrayList<String> invoiceList = new ArrayList<String>();
        String query = "SELECT " + INVOICE + " FROM " + TABLE_SALEINVOICE + " WHERE " + KEY_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(id)});

        if (cur.moveToFirst()) {
            do {
                if (!cur.getString(0).equalsIgnoreCase("{}")) {
                    invoiceList.add(cur.getString(0));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }


    /**
     * Removes every sale row at once; delete100OfflineInvoices removes them in batches of up to
     * 100 instead.
     */
    public boolean deleteOfflineInvoices() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SALEINVOICE, null, null);
        db.close(); // Closing database connection
        return true;
    }

    public boolean deleteOfflineRefundInvoices() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REFUND_INVOICE, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Adds a Login row holding mobile_no, pin, the response JSON and the active flag. PACKAGE
     * stays NULL until insertPackage sets it for that mobile.
     */
    public void insertLoginResponse(String mobile, String mobile_no,
                                    String pin,
                                    String loginResponse,
                                    String is_active) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MOBILE, mobile_no);
        values.put(PIN, pin);
        values.put(LOGIN_RESPONSE, loginResponse);
        values.put(IS_ACTIVE, is_active);
        // Inserting Row
        db.insert(TABLE_LOGIN, null, values);
        db.close(); // Closing database connection
    }

    public boolean deleteLoginResponse() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOGIN, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Marks every Login row inactive. Followed by updateLoginIsActive for one mobile, this leaves
     * only that mobile's rows active for getLoggedInMobile and getLoginResponse to find.
     */
    public void updateALLLoginInActive() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_ACTIVE, "false");
        db.update(TABLE_LOGIN, args, null, null);
        db.close();
    }

    /**
     * Replaces the stored login response on every row for the mobile, active or not.
     */
    public void updateLoginResponse(String mobile_no, String json) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(LOGIN_RESPONSE, json);
        db.update(TABLE_LOGIN, args, MOBILE + "=?", new String[]{String.valueOf(mobile_no)});
        db.close();
    }

    /**
     * Replaces the PIN on every row for the mobile, active or not; getLoginResponse returns it
     * only while the row is active.
     */
    public void updateLoginPin(String mobile_no, String pin) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(PIN, pin);
        db.update(TABLE_LOGIN, args, MOBILE + "=?", new String[]{String.valueOf(mobile_no)});
        db.close();
    }

    /**
     * Sets the text true on the mobile's rows. The readers compare IS_ACTIVE with the literal
     * 'true', so this exact lowercase text matters.
     */
    public void updateLoginIsActive(String mobile_no) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_ACTIVE, "true");
        db.update(TABLE_LOGIN, args, MOBILE + "=?", new String[]{String.valueOf(mobile_no)});
        db.close();
    }

    /**
     * Empties the table first, then inserts one row. With the table empty, SQLite assigns it ID 1,
     * which is the only row getLoggedInUserInfo reads.
     */
    public void insertLoggedInUserInfo(String packageinfo) {
        deleteLoggedInInfo();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PACKAGE, packageinfo);
        db.insert(TABLE_LOGGEDIN_USERINFO, null, values);
        db.close(); // Closing database connection
    }

    public boolean deleteLoggedInInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOGGEDIN_USERINFO, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Returns the package of the row with ID 1, or the empty string when that row is absent.
     */
    public String getLoggedInUserInfo() {
        String packageinfo = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + PACKAGE + " FROM " + TABLE_LOGGEDIN_USERINFO + " WHERE ID =1", null);
        if (cursor.moveToFirst()) {
            do {
                packageinfo = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return packageinfo;
    }


    /**
     * Finds active rows for the mobile and picks a column by key, ignoring case: pin gives index
     * 2, login gives 3 and package gives 4. credentials gives mobile#pin, so rows holding M and
     * 1234 yield M#1234. Any other key falls back to the login response. With several matches the
     * last one wins; with none the result is the empty string.
     */
    public String getLoginResponse(String mobile_no, String key) {
        String response = "";
        String query = "SELECT * FROM " + TABLE_LOGIN + " WHERE " + MOBILE + " = ?  AND " + IS_ACTIVE + " ='true'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mobile_no)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            do {
                // Index 1 is the stored mobile, per the Login column order, and only the
                // credentials form uses it.
                String login_id = cursor.getString(0);
                String uuid = cursor.getString(1);
                if (key.equalsIgnoreCase("pin")) {
                    response = cursor.getString(2);
                } else if (key.equalsIgnoreCase("login")) {
                    response = cursor.getString(3);
                } else if (key.equalsIgnoreCase("package")) {
                    response = cursor.getString(4);

                } else if (key.equalsIgnoreCase("credentials")) {
                    response = uuid + "#" + cursor.getString(2);
                } else {
                    response = cursor.getString(3);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return response;
    }

    /**
     * Sets PACKAGE on the Login rows whose mobile equals key. It updates rather than inserts, so
     * when no row matches nothing is stored.
     */
    public void insertPackage(String key, String value) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues args = new ContentValues();
        args.put(PACKAGE, value);
        db.update(TABLE_LOGIN, args, MOBILE + "=?", new String[]{String.valueOf(key)});
        db.close();
    }


    /**
     * Adds a coach number marked inactive; updateCoachList later marks a chosen number active.
     */
    public void insertCoachList(String id, String coachno) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(COACH_NO, coachno);
        values.put(IS_ACTIVE, "false");
        // Inserting Row
        // Insert user details as data into SQL
        db.insert(TABLE_COACH, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Marks active every coach row whose coach number, not its ID column, equals the argument.
     * Call updateALLCoachInActive first to keep a single selection.
     */
    public void updateCoachList(String ID) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_ACTIVE, "true");
        db.update(TABLE_COACH, args, COACH_NO + "=?", new String[]{String.valueOf(ID)});
        db.close();
    }

    /**
     * Clears the active mark on every coach row, leaving getLastSelectedCoach with nothing to
     * return until one is set again.
     */
    public void updateALLCoachInActive() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(IS_ACTIVE, "false");
        db.update(TABLE_COACH, args, null, null);
        db.close();
    }

    public boolean deleteCoachList() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COACH, null, null);
        db.close(); // Closing database connection
        return true;
    }

    /**
     * Deletes at most 100 sale rows, those the subquery yields. The subquery has no ORDER BY, so
     * which rows those are is left to SQLite.
     */
    public void delete100OfflineInvoices() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from " + TABLE_SALEINVOICE + " WHERE " + KEY_ID + " IN (SELECT " + KEY_ID + " FROM " + TABLE_SALEINVOICE + " limit 100)");
        db.close();
    }

    /**
     * Returns every coach number in table order, active or not.
     */
    public ArrayList<String> getCoachList() {
        ArrayList<String> coachList = new ArrayList<String>();
        String query = "SELECT " + COACH_NO + " FROM " + TABLE_COACH;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                coachList.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return coachList;

    }

    /**
     * Returns the coach number of the last active row the query yields, or the empty string when
     * none is marked true.
     */
    public String getLastSelectedCoach() {
        String coachno = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + COACH_NO + " FROM " + TABLE_COACH + " WHERE " + IS_ACTIVE + " ='true'", null);
        if (cursor.moveToFirst()) {
            do {
                coachno = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return coachno;
    }

    /**
     * Returns the mobile of the last active Login row the query yields, or the empty string when
     * no row is active.
     */
    public String getLoggedInMobile() {
        String mobile = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + MOBILE + " FROM " + TABLE_LOGIN + " WHERE " + IS_ACTIVE + " ='true'", null);
        if (cursor.moveToFirst()) {
            do {
                mobile = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mobile;
    }

    // Getting All Sale Invoices
    public ArrayList<String> getAllInvoices() {
        // Same query and {} filter as the overload that takes a uid, reading every sale row.
        ArrayList<String> invoiceList = new ArrayList<String>();
        String query = "SELECT " + INVOICE + " FROM " + TABLE_SALEINVOICE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                if (!cur.getString(0).equalsIgnoreCase("{}")) {
                    invoiceList.add(cur.getString(0));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }

    /**
     * Reads at most two sale rows, then drops any {} rows, so the list holds zero to two invoices.
     * With no ORDER BY, which two rows come back is left to SQLite.
     */
    public ArrayList<String> getInvoices(String uid) {
        ArrayList<String> invoiceList = new ArrayList<String>();
        String query = "SELECT " + INVOICE + " FROM " + TABLE_SALEINVOICE + " LIMIT 2";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                if (!cur.getString(0).equalsIgnoreCase("{}")) {
                    invoiceList.add(cur.getString(0));
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }


    /**
     * Returns every refund text in table order; unlike the sale lists, no {} filter is applied.
     */
    public ArrayList<String> getAllRefundInvoices() {
        ArrayList<String> invoiceList = new ArrayList<String>();
        String query = "SELECT " + REFUND_INVOICE + " FROM " + TABLE_REFUND_INVOICE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(query, null);

        if (cur.moveToFirst()) {
            do {
                invoiceList.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }

    public ArrayList<String> checkRefundInvoiceAvailable(String invoice) {
        ArrayList<String> invoiceList = new ArrayList<String>();
        // instr returns the 1-based position of the bound text, or 0 when it is absent, so > 0
        // means the quoted invoice occurs somewhere in the row.
        String query = "SELECT * FROM " + TABLE_REFUND_INVOICE + " WHERE instr(" + REFUND_INVOICE + ", ?) > 0";
        SQLiteDatabase db = this.getWritableDatabase();
        // The argument must appear as a whole quoted JSON string in the refund text, so "INV1"
        // does not match "INV10". The list holds the matching row ids from column 0.
        Cursor cur = db.rawQuery(query, new String[]{"\"" + invoice + "\""});

        if (cur.moveToFirst()) {
            do {
                invoiceList.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }

    /**
     * An empty list means no sale row contains the quoted invoice string.
     */
    public ArrayList<String> checkSaleInvoiceAvailable(String invoice) {
        ArrayList<String> invoiceList = new ArrayList<String>();
        // Column 0 of SELECT * is KEY_ID, the same id getInvoicesFromID and updateSaleInvoice
        // take.
        String query = "SELECT * FROM " + TABLE_SALEINVOICE + " WHERE instr(" + INVOICE + ", ?) > 0";
        SQLiteDatabase db = this.getWritableDatabase();
        // Same whole quoted string match as for refunds, run against the sale invoice text. The
        // list holds the matching sale ids.
        Cursor cur = db.rawQuery(query, new String[]{"\"" + invoice + "\""});

        if (cur.moveToFirst()) {
            do {
                invoiceList.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return invoiceList;
    }


    /**
     * Insert Login Details into sqlite database
     */

    public void insertIRISDetails(Login dataModels) {

        // Adds one IRIS row with all six fields. Nothing is matched first, so calling it twice for
        // one aadhaar leaves two rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AADHAAR, dataModels.getAadhaar());
        values.put(KEY_PASS, dataModels.getPass());
        values.put(KEY_FILENAME, dataModels.getFileName());
        values.put(KEY_HASH, dataModels.getHash());
        values.put(KEY_USER_NAME, dataModels.getUserName());
        values.put(KEY_AADHAR_NUMBER, dataModels.getAdharNumber());
        // Inserting Row
        // Insert user details as data into SQL

        db.insert(TABLE_IRIS, null, values);
        db.close(); // Closing database connection


    }

    /**
     * Insert device info into sqlite database
     */
    public void insertDeviceInfo(String name, String iris, String printer, String car, String bluetooth,
                                 String sno, String isswipe, String isemv, String istouch) {

        // Stores the nine device values as the caller's strings in one new row; deleteDeviceInfo
        // is the helper that clears earlier rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DEVICE_NAME, name);
        values.put(IS_IRIS, iris);
        values.put(IS_PRINTER, printer);
        values.put(IS_CARD, car);
        values.put(IS_BLUETOOTH, bluetooth);
        values.put(SN_NO, sno);
        values.put(IS_SWIPE, isswipe);
        values.put(IS_EMV, isemv);
        values.put(IS_TOUCH, istouch);


        db.insert(TABLE_DEVICE, null, values);
        db.close(); // Closing database connection


    }

    /**
     * Getting all device info columns from sqlite as a flat list
     */
    public ArrayList<String> getAllDeviceInfo() {
        // Flattens rows into one list, nine entries per row in column order. With two rows,
        // entries 0 to 8 are the first device and 9 to 17 the second, so index 5 is the first
        // serial number and 14 the second.
        ArrayList<String> deviceList = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_DEVICE;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                deviceList.add(cursor.getString(0));
                deviceList.add(cursor.getString(1));
                deviceList.add(cursor.getString(2));
                deviceList.add(cursor.getString(3));
                deviceList.add(cursor.getString(4));
                deviceList.add(cursor.getString(5));
                deviceList.add(cursor.getString(6));
                deviceList.add(cursor.getString(7));
                deviceList.add(cursor.getString(8));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return deviceList;
    }


    public void insertRefundInvoice(String id) {

        // Stores the given text as a new refund row; checkRefundInvoiceAvailable later searches
        // inside it for a quoted invoice.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(REFUND_INVOICE, id);
        // Inserting Row
        // Insert user details as data into SQL
        db.insert(TABLE_REFUND_INVOICE, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Deleting user
     */
    public boolean deleteLogin(Login dataModels) {
        // Deletes IRIS rows whose aadhaar matches and returns true when at least one row was
        // removed.
        boolean deleteSuccessful = false;
        SQLiteDatabase db = this.getWritableDatabase();
        deleteSuccessful = db.delete(TABLE_IRIS, KEY_AADHAAR + "= ?", new String[]{String.valueOf(dataModels.getAadhaar())}) > 0;
        db.close();
        return deleteSuccessful;
    }

    // Updating the iRIS Login details
    public int updateIRISDetails(Login dataModels) {

        // Rewrites all six IRIS fields on every row with the model's aadhaar and returns how many
        // rows changed, 0 when none matched.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AADHAAR, dataModels.getAadhaar());
        values.put(KEY_FILENAME, dataModels.getFileName());
        values.put(KEY_PASS, dataModels.getPass());
        values.put(KEY_HASH, dataModels.getHash());
        values.put(KEY_USER_NAME, dataModels.getUserName());
        values.put(KEY_AADHAR_NUMBER, dataModels.getAdharNumber());
        // updating row
        return db.update(TABLE_IRIS, values, KEY_AADHAAR + " = ?",
                new String[]{String.valueOf(dataModels.getAadhaar())});
    }


    // Updating the iRIS Login details
    public int updateIRISLogin(Login dataModels) {

        // Rewrites only aadhaar, password and hash, leaving file name, user name and number as
        // stored; returns the affected row count.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AADHAAR, dataModels.getAadhaar());
        values.put(KEY_PASS, dataModels.getPass());
        values.put(KEY_HASH, dataModels.getHash());
        // updating row
        return db.update(TABLE_IRIS, values, KEY_AADHAAR + " = ?",
                new String[]{String.valueOf(dataModels.getAadhaar())});
    }


    // Updating the iRIS Login details on basis of Adhhar Number
    public int updateLoginAadharNumber(Login dataModels) {

        // Matches on the number column rather than the aadhaar column, so this update can also
        // change the stored aadhaar value; returns the row count.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_AADHAAR, dataModels.getAadhaar());
        values.put(KEY_FILENAME, dataModels.getFileName());
        values.put(KEY_PASS, dataModels.getPass());
        values.put(KEY_HASH, dataModels.getHash());
        values.put(KEY_USER_NAME, dataModels.getUserName());
        values.put(KEY_AADHAR_NUMBER, dataModels.getAdharNumber());
        // updating row
        return db.update(TABLE_IRIS, values, KEY_AADHAR_NUMBER + " = ?",
                new String[]{dataModels.getAdharNumber()});
    }

    /**
     * Reads IRIS rows with the given file name into one Login, so the last match wins. With no
     * match, the Login from new Login() is returned with no setters applied.
     */
    public Login getUserLoginData(String fileName) {
        SQLiteDatabase db = this.getWritableDatabase();
        Login dataModels = new Login();
        Cursor cursor = db.query(TABLE_IRIS, new String[]{KEY_AADHAAR, KEY_PASS, KEY_FILENAME, KEY_HASH, KEY_USER_NAME, KEY_AADHAR_NUMBER}, KEY_FILENAME + "=?", new String[]{String.valueOf(fileName)}, null, null, null, null);


        if (cursor.moveToFirst()) {
            do {

                {
                    Log.e("IRISDetails", cursor.getString(2));
                    dataModels.setAadhaar(cursor.getString(0));
                    dataModels.setPass(cursor.getString(1));
                    dataModels.setFileName(cursor.getString(2));
                    dataModels.setHash(cursor.getString(3));
                    dataModels.setUserName(cursor.getString(4));
                    dataModels.setAdharNumber(cursor.getString(5));
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return dataModels;
    }

    /**
     * Updates name, address, birth date and gender on the AadharData rows that have the model's
     * number, and returns how many rows changed.
     */
    public int updateUserDetaisOnAadhar(Aadhaar dataModels) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, dataModels.getName());
        values.put(KEY_ADDRESS, dataModels.getAddress());
        values.put(BIRTH_DATE, dataModels.getBirthDate());
        values.put(GENDER, dataModels.getGender());
        // updating row
        return db.update(TABLE_AADHAAR, values, KEY_AADHAR_NUMBER + " = ?",
                new String[]{dataModels.getAadharNumber()});
    }

    /**
     * Matches the IRIS aadhaar column, not the number column. The last matching row wins, and with
     * no match the Login from new Login() comes back unset.
     */
    public Login getAadharData(String adhharNumber) {
        Login data = new Login();
        SQLiteDatabase db = this.getWritableDatabase();


        Cursor cursor = db.query(TABLE_IRIS, new String[]{KEY_AADHAAR, KEY_PASS, KEY_FILENAME, KEY_HASH, KEY_USER_NAME, KEY_AADHAR_NUMBER}, KEY_AADHAAR + "=?", new String[]{String.valueOf(adhharNumber)}, null, null, null, null);


        if (cursor.moveToFirst()) {
            do {

                Log.e("IRISDetails", cursor.getString(2));
                data.setAadhaar(cursor.getString(0));
                data.setPass(cursor.getString(1));
                data.setFileName(cursor.getString(2));
                data.setHash(cursor.getString(3));
                data.setUserName(cursor.getString(4));
                data.setAdharNumber(cursor.getString(5));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }


    /**
     * Builds a Login per IRIS row with the six-argument constructor, passing the columns in table
     * order: aadhaar, pass, fileName, hash, userName, aadharNumber.
     */
    public ArrayList<Login> getAllLoginData() {
        ArrayList<Login> deviceList = new ArrayList<Login>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_IRIS;
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {

                Log.e("IRISDetails", cursor.getString(2));
                deviceList.add(new Login(cursor.getString(0),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return deviceList;
    }


    /**
     * Returns messages newest first by descending KEY_ID, with no limit; deleteNotificationRow is
     * what caps the count.
     */
    public ArrayList<String> getAllNotifications() {
        ArrayList<String> notificationList = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT " + NOTIFY_MSG + " FROM " + TABLE_NOTIFICATION + " order by " + KEY_ID + " desc";
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                notificationList.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return notificationList;
    }


    /**
     * Fills one Aadhaar from the rows matching the number. Later rows overwrite earlier ones, and
     * with no match the fresh object is returned without setters applied.
     */
    public Aadhaar getAadharDetails(String aadhar_number) {
        SQLiteDatabase db = this.getWritableDatabase();
        Aadhaar dataModels = new Aadhaar();
        Cursor cursor = db.query(TABLE_AADHAAR, new String[]{KEY_AADHAR_NUMBER, KEY_NAME,
                        KEY_ADDRESS, BIRTH_DATE, GENDER}, KEY_AADHAR_NUMBER + "=?",
                new String[]{String.valueOf(aadhar_number)}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {

                {
                    dataModels.setAadharNumber(cursor.getString(0));
                    dataModels.setName(cursor.getString(1));
                    dataModels.setAddress(cursor.getString(2));
                    dataModels.setBirthDate(cursor.getString(3));
                    dataModels.setGender(cursor.getString(4));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return dataModels;
    }


    /**
     * Keeps only the seven rows with the highest ids. With ids 1 to 10 the subquery picks 4 to 10,
     * so 1, 2 and 3 are deleted; with seven or fewer rows nothing goes.
     */
    public boolean deleteNotificationRow() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NOTIFICATION + " where " + KEY_ID + " not in (select " + KEY_ID + " from " + TABLE_NOTIFICATION + " order by " + KEY_ID + " desc limit 7);");
        db.close();
        return true;
    }

    /**
     * Removes every device_info row, so the next insertDeviceInfo leaves one device in
     * getAllDeviceInfo.
     */
    public boolean deleteDeviceInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_DEVICE);
        db.close();
        return true;
    }


    /**
     * Insert Aadhar details into SQLite database
     */
    public void insertAadhaar(ArrayList<Aadhaar> data) {

        // Inserts every list item. The one ContentValues is reused, but each pass overwrites all
        // five keys before insert, so no value carries from one row to the next.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Aadhaar dataModels : data) {
            values.put(KEY_AADHAR_NUMBER, dataModels.getAadharNumber());
            values.put(KEY_NAME, dataModels.getName());
            values.put(KEY_ADDRESS, dataModels.getAddress());
            values.put(BIRTH_DATE, dataModels.getBirthDate());
            values.put(GENDER, dataModels.getGender());

            // Inserting Row
            // Insert user details as data into SQL
            db.insert(TABLE_AADHAAR, null, values);

        }

        db.close(); // Closing database connection


    }

    /**
     * Adds one discount row without clearing old ones. The id, percentage, maximum, apply and
     * category id go through String.valueOf; the rest are put as their getters return them.
     */
    public void insertDiscount(DiscountDataModel discountDataModel) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DISCOUNT_ID, String.valueOf(discountDataModel.getID()));
        values.put(DISCOUNT_NAME, discountDataModel.getDiscountName());
        values.put(DISCOUNT_PERCENTAGE, String.valueOf(discountDataModel.getDiscountPercentValue()));
        values.put(MAX_VALUE_DIS, String.valueOf(discountDataModel.getMaxDiscountValue()));
        values.put(DISCOUNT_CATEGORY_TYPE, discountDataModel.getCategoriestype());
        values.put(DISCOUNT_COUPON_CODE, discountDataModel.getDiscountCouponCode());
        values.put(DISCOUNT_EXPIRY, discountDataModel.getDiscountExpiryDate());
        values.put(DISCOUNT_APPLY, String.valueOf(discountDataModel.getApplydiscount()));
        values.put(DISCOUNT_CATEGORY_ID, String.valueOf(discountDataModel.getCatagoryID()));
        values.put(DISCOUNT_PRODUCT_ID, discountDataModel.getProductid());
        values.put(DISCOUNT_CART, discountDataModel.getCart());
        values.put(MIN_VALUE_, discountDataModel.getMinDiscountValue());
        values.put(DISCOUNT_VALUE, discountDataModel.getDiscountValue());

        db.insert(TABLE_DISCOUNT, null, values);
    }


    /**
     * Collects cart discounts and maps each column by position, reading numbers back with getInt
     * from the TEXT columns. The cart column's TEXT affinity makes SQLite compare the literal 1 as
     * the text 1.
     */
    public List<PromoCodeModel> alldiscount() {
        List<PromoCodeModel> discountList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + "* FROM " + TABLE_DISCOUNT + " WHERE " + DISCOUNT_CART + " =1";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PromoCodeModel model = new PromoCodeModel();

                // Positions follow the discount table order in onCreate, from index 0 for the id
                // through 12 for the value.
                model.setDiscountId(cursor.getInt(0));
                model.setDiscountName(cursor.getString(1));
                model.setDiscountPercentage(cursor.getInt(2));
                model.setMaxValueDiscount(cursor.getInt(3));
                model.setDiscountCategoryType(cursor.getString(4));
                model.setDiscountCouponCode(cursor.getString(5));
                model.setDiscountExpiryDate(cursor.getString(6));
                model.setdiscountapply(cursor.getInt(7));
                model.setCategoryID(cursor.getInt(8));
                model.setProductID(cursor.getInt(9));
                model.setCart(cursor.getInt(10));
                model.setMinDiscountValue(cursor.getInt(11));
                model.setDiscountValue(cursor.getInt(12));

                discountList.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return discountList;
    }


    /**
     * Empties the discount table; savePromoCodeModels does the same inside its transaction before
     * reinserting.
     */
    public boolean deletediscount() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DISCOUNT, null, null);
        return true;
    }


    /**
     * Returns the percentage of the last discount row the query yields, cart or not, or the empty
     * string when the table is empty.
     */
    public String getDiscountPercentage() {
        SQLiteDatabase db = this.getReadableDatabase();

        String percentage = "";
        String query = "SELECT " + DISCOUNT_PERCENTAGE + " FROM " + TABLE_DISCOUNT;


        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                percentage = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return percentage;
    }


    /**
     * Returns the coupon code of the first cart discount the query yields, or the empty string
     * when there is none.
     */
    public String getfirstdisCode() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String discountCode = ""; // Variable to hold the discount code
        String query = "SELECT " + DISCOUNT_COUPON_CODE +
                " FROM " + TABLE_DISCOUNT + " WHERE " + DISCOUNT_CART + "=1";

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                discountCode = cursor.getString(0);

            }
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            db.close();
        }


        return discountCode;
    }


    /**
     * Returns the stored percentage text of the first cart discount the query yields, or the empty
     * string when none exists.
     */
    public String getfirstdisPercent() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String discountPercentage = "";
        String query = "SELECT " + DISCOUNT_PERCENTAGE +
                " FROM " + TABLE_DISCOUNT + " WHERE " + DISCOUNT_CART + "=1";

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                discountPercentage = cursor.getString(0);

            }
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            db.close();
        }

        return discountPercentage;
    }


    /**
     * LIMIT 1 stops after one row; moveToFirst is true exactly when the table holds any discount.
     */
    public boolean checkIfDiscountRecordsExist() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_DISCOUNT + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        boolean recordsExist = cursor.moveToFirst();
        cursor.close();
        return recordsExist;
    }

    /**
     * Returns the maximum-value text of the first cart discount the query yields, or the empty
     * string.
     */
    public String getfirstMAX() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String Max = "";
        String query = "SELECT " + MAX_VALUE_DIS +
                " FROM " + TABLE_DISCOUNT + " WHERE " + DISCOUNT_CART + "=1";

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                Max = cursor.getString(0);

            }
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            db.close();
        }
        return Max;
    }


    /**
     * COUNT(*) always yields one row, so moveToFirst succeeds. getInt(0) is then the number of
     * non-cart discounts for the product id, compared as text with the TEXT column.
     */
    public boolean hasDiscountEntryForProductId(String productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_PRODUCT_ID + " = ? AND " + DISCOUNT_CART + " =0";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the percentage of the first non-cart discount for the product, or the text 0 when
     * none exists. A -1 from getColumnIndex would also keep that default.
     */
    public String getDiscountPercentageForProductId(String productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + DISCOUNT_PERCENTAGE + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_PRODUCT_ID + " = ? AND " + DISCOUNT_CART + " =0";
        Cursor cursor = null;
        String discountPercentage = "0";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DISCOUNT_PERCENTAGE);
                if (columnIndex != -1) {
                    discountPercentage = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return discountPercentage;
    }


    /**
     * Same count as hasDiscountEntryForProductId, with the extra condition that the category type
     * is 1.
     */
    public boolean hasFlatDiscountEntryForProductId(String productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_PRODUCT_ID + " = ? AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the maximum value of the first product discount with cart 0 and category type 1, or
     * the text 0 when none matches.
     */
    public String getMAXValueForProductId(String productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + MAX_VALUE_DIS + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_PRODUCT_ID + " = ? AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";
        Cursor cursor = null;
        String MaxValue = "0";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MAX_VALUE_DIS);
                if (columnIndex != -1) {
                    MaxValue = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return MaxValue;
    }


    /**
     * Replaces the category table. deleteCategory runs first on its own handle, then each item is
     * inserted through a reused ContentValues whose two keys are overwritten on every pass.
     */
    public void insertCategory(List<CategoryDataModel> list) {
        this.deleteCategory();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int j = 0; j < list.size(); j++) {
            values.put(CATEGORY_ID, list.get(j).getCatagoryID());
            values.put(CATEGORY_NAME, list.get(j).getCatagoryName());

            db.insert(TABLE_CATEGORY, null, values);
        }

    }

    /**
     * Reads every category by position, id at 0 and name at 1, into new CategoryDataModel objects.
     */
    public ArrayList<CategoryDataModel> getCategory() {
        ArrayList<CategoryDataModel> dataModels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + "* FROM " + TABLE_CATEGORY;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CategoryDataModel model = new CategoryDataModel();

                model.setCatagoryID(cursor.getString(0));
                model.setCatagoryName(cursor.getString(1));
                dataModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return dataModels;
    }


    /**
     * Returns the id of the first category whose name matches exactly, or the text 0 when none
     * does.
     */
    public String getcategoryID(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + CATEGORY_ID + " FROM " + TABLE_CATEGORY + " WHERE " + CATEGORY_NAME + " = ?";
        Cursor cursor = null;
        String categoryID = "0";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(CATEGORY_ID);
                if (columnIndex != -1) {
                    categoryID = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return categoryID;
    }

    /**
     * Counts non-cart discounts whose category id equals the argument; the COUNT row always
     * exists, so getInt(0) is safe to read.
     */
    public boolean hasDiscountEntryForCategoryId(String categoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_CATEGORY_ID + " = ? AND " + DISCOUNT_CART + " =0";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the percentage of the first non-cart discount for the category, or the text 0 when
     * none exists.
     */
    public String getDiscountPercentageForCategoryId(String categoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + DISCOUNT_PERCENTAGE + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_CATEGORY_ID + " = ? AND " + DISCOUNT_CART + " =0";
        Cursor cursor = null;
        String discountPercentage = "0";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DISCOUNT_PERCENTAGE);
                if (columnIndex != -1) {
                    discountPercentage = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return discountPercentage;
    }

    /**
     * Like hasDiscountEntryForCategoryId, with the extra condition that the category type is 1.
     */
    public boolean hasFlatDiscountEntryForCategoryId(String categoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_CATEGORY_ID + " = ? AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the maximum value of the first category discount with cart 0 and category type 1, or
     * the text 0.
     */
    public String getMAXValueForCategoryId(String categoryId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + MAX_VALUE_DIS + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_CATEGORY_ID + " = ? AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";
        Cursor cursor = null;
        String MaxValue = "0";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MAX_VALUE_DIS);
                if (columnIndex != -1) {
                    MaxValue = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return MaxValue;
    }


    /**
     * Static: builds its own handler, inserts one layout row and closes the handler, returning the
     * new rowid or -1 if insert failed. Earlier rows are not removed here; deleteReceiptData
     * clears them.
     */
    public static long insertReceiptData(Context context, String header1, int header1FontSize, String header1FontWeight,
                                         String header2, int header2FontSize, String header2FontWeight,
                                         String footer1, int footer1FontSize, String footer1FontWeight,
                                         String footer2, int footer2FontSize, String footer2FontWeight,
                                         String imageAlignType, String printType, String customerName, String customerMobile,
                                         String isCustomerDetails, String isCustomerName, String isCustomerMobile,
                                         String isShopDetails, String isAddress, String isContact, String isGst) {

        // Open database
        DataBaseHandler dbHelper = new DataBaseHandler(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Create ContentValues to hold the data
        ContentValues values = new ContentValues();

        values.put(COL_HEADER1, header1);
        // Font sizes go into INTEGER columns; every weight, text and flag is stored as the string
        // passed.
        values.put(COL_HEADER1_FONTSIZE, header1FontSize);
        values.put(COL_HEADER1_FONTWEIGHT, header1FontWeight);

        values.put(COL_HEADER2, header2);
        values.put(COL_HEADER2_FONTSIZE, header2FontSize);
        values.put(COL_HEADER2_FONTWEIGHT, header2FontWeight);

        values.put(COL_FOOTER1, footer1);
        values.put(COL_FOOTER1_FONTSIZE, footer1FontSize);
        values.put(COL_FOOTER1_FONTWEIGHT, footer1FontWeight);

        values.put(COL_FOOTER2, footer2);
        values.put(COL_FOOTER2_FONTSIZE, footer2FontSize);
        values.put(COL_FOOTER2_FONTWEIGHT, footer2FontWeight);

        values.put(COL_IMAGE_ALIGN_TYPE, imageAlignType);
        values.put(COL_PRINT_TYPE, printType);
        values.put(COL_CUSTOMER_NAME_REQ, customerName);
        values.put(COL_CUSTOMER_MOBILE_REQ, customerMobile);
        values.put(COL_IS_CUSTOMER_DETAILS, isCustomerDetails);
        values.put(COL_IS_CUSTOMER_NAME, isCustomerName);
        values.put(COL_IS_CUSTOMER_MOBILE, isCustomerMobile);
        values.put(COL_IS_SHOP_DETAILS, isShopDetails);
        values.put(COL_IS_ADDRESS, isAddress);
        values.put(COL_IS_CONTACT, isContact);
        values.put(COL_IS_GST, isGst);

        // Insert row into the table
        long newRowId = db.insert(CUSTOM_RECEIPT_DATA_TABLE, null, values);
        // Closing the helper closes the database it opened above.
        dbHelper.close();

        return newRowId;
    }

    /**
     * Static: stores the byte array as a new BLOB row through its own handler and returns the
     * rowid, or -1 on failure.
     */
    public static long insertimage(Context context, byte[] compressedImage) {

        // Open database
        DataBaseHandler dbHelper = new DataBaseHandler(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Create ContentValues to hold image data
        ContentValues values = new ContentValues();
        values.put(COL_CUSTOM_IMAGE, compressedImage);

        // Insert row into the table
        long newRowId = db.insert(CUSTOM_RECEIPT_IMAGE_DATA_TABLE, null, values);
        dbHelper.close();
        return newRowId;

    }

    /**
     * Static: opens its own readable handler and returns a Cursor over all layout rows. Column
     * indices follow this projection, not the table: index 12 is the image align type and 13 the
     * print type, the reverse of onCreate. Closing the Cursor is left to the caller.
     */
    public static Cursor getReceiptData(Context context) {
        DataBaseHandler dbHelper = new DataBaseHandler(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define the columns to be retrieved
        String[] projection = {
                COL_HEADER1,
                COL_HEADER1_FONTSIZE,
                COL_HEADER1_FONTWEIGHT,
                COL_HEADER2,
                COL_HEADER2_FONTSIZE,
                COL_HEADER2_FONTWEIGHT,
                COL_FOOTER1,
                COL_FOOTER1_FONTSIZE,
                COL_FOOTER1_FONTWEIGHT,
                COL_FOOTER2,
                COL_FOOTER2_FONTSIZE,
                COL_FOOTER2_FONTWEIGHT,
                COL_IMAGE_ALIGN_TYPE,
                COL_PRINT_TYPE,
                COL_CUSTOMER_NAME_REQ,
                COL_CUSTOMER_MOBILE_REQ,
                COL_IS_CUSTOMER_DETAILS,
                COL_IS_CUSTOMER_NAME,
                COL_IS_CUSTOMER_MOBILE,
                COL_IS_SHOP_DETAILS,
                COL_IS_ADDRESS,
                COL_IS_CONTACT,
                COL_IS_GST
        };

        // Perform the query
        Cursor cursor = db.query(CUSTOM_RECEIPT_DATA_TABLE, // Table name
                projection,                     // Columns to return
                null,                           // Columns for the WHERE clause
                null,                           // Values for the WHERE clause
                null,                           // Don't group the rows
                null,                           // Don't filter by row groups
                null,                           // The sort order
                "");                            // The limit

        // moveToFirst returns false on an empty table, and that result is not kept, so callers
        // check getCount or isAfterLast before reading.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Static: same pattern for the image table. It returns a Cursor moved to the first row, with
     * the BLOB at index 0 to read with getBlob.
     */
    public static Cursor getReceiptImageData(Context context) {
        DataBaseHandler dbHelper = new DataBaseHandler(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define the columns to be retrieved
        String[] projection = {
                COL_CUSTOM_IMAGE
        };

        // Perform the query
        Cursor cursor = db.query(CUSTOM_RECEIPT_IMAGE_DATA_TABLE, // Table name
                projection,                     // Columns to return
                null,                           // Columns for the WHERE clause
                null,                           // Values for the WHERE clause
                null,                           // Don't group the rows
                null,                           // Don't filter by row groups
                null,                           // The sort order
                "");                            // The limit

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }


    /**
     * Clears both receipt tables, so rows inserted afterwards are the only layout and image the
     * static readers find.
     */
    public boolean deleteReceiptData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CUSTOM_RECEIPT_DATA_TABLE, null, null);
        db.delete(CUSTOM_RECEIPT_IMAGE_DATA_TABLE, null, null);

        return true;
    }


    /**
     * Counts non-cart discounts with apply value 3 and returns true when at least one exists.
     */
    public boolean ALLproductsDiscount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_APPLY + " =3  AND " + DISCOUNT_CART + " =0";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the percentage of the first non-cart discount with apply value 3, or the text 0 when
     * there is none.
     */
    public String getAllproductDISCOUNT() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + DISCOUNT_PERCENTAGE + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_APPLY + " =3  AND " + DISCOUNT_CART + " =0";
        Cursor cursor = null;
        String discount = "0";

        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DISCOUNT_PERCENTAGE);
                if (columnIndex != -1) {
                    discount = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return discount;
    }


    /**
     * Like ALLproductsDiscount, with the extra condition that the category type is 1.
     */
    public boolean hasFlatDiscountEntryForAllProduct() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_DISCOUNT + " WHERE " +
                DISCOUNT_APPLY + " =3 AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";

        Cursor cursor = null;
        boolean exists = false;

        try {
            cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            exists = cursor.getInt(0) > 0; // Check if count is greater than 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close(); // Close the database after use
        }

        return exists;
    }


    /**
     * Returns the maximum value of the first non-cart, apply-3, category-type-1 discount, or the
     * text 0.
     */
    public String getMAXValueForallproduct() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + MAX_VALUE_DIS + " FROM " + TABLE_DISCOUNT +
                " WHERE " + DISCOUNT_APPLY + " =3 AND " + DISCOUNT_CART + " =0 AND " + DISCOUNT_CATEGORY_TYPE + " =1";
        Cursor cursor = null;
        String MaxValue = "0";

        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MAX_VALUE_DIS);
                if (columnIndex != -1) {
                    MaxValue = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return MaxValue;
    }


    /**
     * Replaces the whole discount table in one transaction. The delete and every insert commit
     * together at endTransaction only if setTransactionSuccessful ran. An exception skips that
     * call, so endTransaction rolls back and the previous discounts remain.
     */
    public void savePromoCodeModels(List<PromoCodeModel> promoCodeModels) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_DISCOUNT, null, null);
            // One ContentValues is reused, but each pass sets all thirteen keys, so no value
            // carries from one model to the next.
            ContentValues values = new ContentValues();
            for (PromoCodeModel model : promoCodeModels) {
                // Convert model values to ContentValues
                values.put(DISCOUNT_ID, model.getDiscountId());
                values.put(DISCOUNT_NAME, model.getDiscountName());
                values.put(DISCOUNT_PERCENTAGE, model.getDiscountPercentage());
                values.put(MAX_VALUE_DIS, model.getMaxValueDiscount());
                values.put(DISCOUNT_CATEGORY_TYPE, model.getDiscountCategoryType());
                values.put(DISCOUNT_COUPON_CODE, model.getDiscountCouponCode());
                values.put(DISCOUNT_EXPIRY, model.getDiscountExpiryDate());
                values.put(DISCOUNT_APPLY, model.getdiscountapply());
                values.put(DISCOUNT_CATEGORY_ID, model.getCategoryID());
                values.put(DISCOUNT_PRODUCT_ID, model.getProductID());
                values.put(DISCOUNT_CART, model.getCart());
                values.put(MIN_VALUE_, model.getMinDiscountValue());
                values.put(DISCOUNT_VALUE, model.getDiscountValue());

                // Insert each row into the database
                db.insert(TABLE_DISCOUNT, null, values);
            }
            // Reached only when no statement threw. insert reports its failures as -1, so a row
            // that fails that way does not stop the commit.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DataBaseHandler", "Error saving promo code models", e);
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Lists category names in table order, found by column name. getColumnIndexOrThrow throws
     * IllegalArgumentException if the column were absent from the result.
     */
    public List<String> getAllCategoryNames() {
        List<String> categoryNames = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + CATEGORY_NAME + " FROM " + TABLE_CATEGORY;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String categoryName = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME));
                    categoryNames.add(categoryName);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return categoryNames;
    }

}
