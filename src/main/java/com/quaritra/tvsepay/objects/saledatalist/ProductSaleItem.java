/*
 * Holds one product line as a Parcelable so it can be handed between Android components. The
 * 38-argument constructor fills it directly, writeToParcel flattens it, and CREATOR rebuilds a new
 * object through the Parcel constructor, which must read back in the same order. In between,
 * callers read and change single values through the getters and setters, which store and return
 * what they get without parsing or checking. The only shared state is the static CREATOR. A copy
 * rebuilt from a Parcel is a separate object, so later setter calls on the source do not reach it.
 */
package com.quaritra.tvsepay.objects.saledatalist;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product line with catalogue, stock, price, tax and discount fields. Nearly every value,
 * including quantities and prices, is a string kept as given.
 */
public class ProductSaleItem implements Parcelable {
    /**
     * Fields are package-private, so other classes in this package can read or assign them
     * directly without going through the accessors.
     */
    String MerchantOutletID;
    String ProductCatalogueID;
    String GSTTaxValue;
    String CGST;
    String SGST;
    String IGST;
    String ID;
    String ProductName;
    String ProductDescription;
    String ProductShortcode;
    String HSNCode;
    String CurrentQuantity;
    String MerchantID;
    String ThresholdValue;
    String MaxRetailPrice;
    String SellingPrice;
    String QRorBarCode;
    /**
     * Distinct from Discount_String, DiscountPrice and DiscountValue below. Each of the four has
     * its own constructor argument, accessors and parcel slot, and none is derived from another
     * here.
     */
    String discount;
    String quantity;
    String PurchasePrice;
    String MeasurementType;
    String MeasurementUnit;
    String MeasurementUnitText;
    String UnitFullText;
    String UnitText;
    String Amount;
    /**
     * Changed through setChecked; it is the only boolean field with a setter.
     */
    boolean isChecked;
    /**
     * A copy rebuilt from a Parcel on a device below Android 10 holds false here even when the
     * source held true, because both sides skip this slot there.
     */
    boolean IsThresholdNotificationFlag;
    String ActualPurchasePrice;
    String ActualSellingPrice;
    String CGSTAmount;
    String SGSTAmount;
    String IGSTAmount;
    String Category;
    /**
     * The only numeric field. All other quantities, prices and rates are strings, and whoever
     * computes with them must parse them.
     */
    int DiscountID;
    String Discount_String;
    String DiscountPrice;
    String DiscountValue;

    /**
     * Arguments map one-to-one to fields, except that description fills ProductDescription. The
     * threshold flag has no setter, so only this constructor or the parcel can set it.
     */
    public ProductSaleItem(String merchantOutletID, String productCatalogueID, String GSTTaxValue, String CGST, String SGST, String IGST, String ID, String productName, String description, String productShortcode, String HSNCode, String currentQuantity, String merchantID, String thresholdValue, String maxRetailPrice, String sellingPrice, String QRorBarCode, String discount, String quantity, String purchasePrice, String measurementType, String measurementUnit, String measurementUnitText, String unitFullText, String UnitText, String amount, boolean isChecked, String actualPurchasePrice, String actualSellingPrice, String CGSTAmount, String SGSTAmount, String IGSTAmount, String Category,int DiscountID, String Discount_String, String DiscountPrice,String DiscountValue,boolean IsThresholdNotificationFlag) {
        // Every argument is stored as given, so nulls, empty strings and non-numeric text are
        // accepted and later written to a Parcel unchanged. All but two arguments are strings in
        // one long positional list, so swapping two neighbours still compiles and silently fills
        // the wrong fields.
        MerchantOutletID = merchantOutletID;
        ProductCatalogueID = productCatalogueID;
        this.GSTTaxValue = GSTTaxValue;
        this.CGST = CGST;
        this.SGST = SGST;
        this.IGST = IGST;
        this.ID = ID;
        ProductName = productName;
        ProductDescription = description;
        ProductShortcode = productShortcode;
        this.HSNCode = HSNCode;
        this.UnitText = UnitText;
        CurrentQuantity = currentQuantity;
        MerchantID = merchantID;
        ThresholdValue = thresholdValue;
        MaxRetailPrice = maxRetailPrice;
        SellingPrice = sellingPrice;
        this.QRorBarCode = QRorBarCode;
        this.discount = discount;
        this.quantity = quantity;
        PurchasePrice = purchasePrice;
        MeasurementType = measurementType;
        MeasurementUnit = measurementUnit;
        MeasurementUnitText = measurementUnitText;
        UnitFullText = unitFullText;
        Amount = amount;
        this.isChecked = isChecked;
        // The flag is the last argument, but in the parcel it sits right after isChecked. This is
        // the one place where argument order and parcel order differ.
        this.IsThresholdNotificationFlag = IsThresholdNotificationFlag;
        ActualPurchasePrice = actualPurchasePrice;
        ActualSellingPrice = actualSellingPrice;
        this.CGSTAmount = CGSTAmount;
        this.SGSTAmount = SGSTAmount;
        this.IGSTAmount = IGSTAmount;
        this.Category = Category;
        this.DiscountID = DiscountID;
        this.Discount_String = Discount_String;
        this.DiscountPrice = DiscountPrice;
        this.DiscountValue = DiscountValue;
    }

    /**
     * Must read in exactly the order writeToParcel writes: 26 strings, the checked byte, the
     * optional flag, six strings, the int, then three strings. Any mismatch shifts every later
     * field.
     */
    public ProductSaleItem(Parcel in) {
        MerchantOutletID = in.readString();
        ProductCatalogueID = in.readString();
        GSTTaxValue = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        ID = in.readString();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ProductShortcode = in.readString();
        HSNCode = in.readString();
        CurrentQuantity = in.readString();
        MerchantID = in.readString();
        ThresholdValue = in.readString();
        MaxRetailPrice = in.readString();
        SellingPrice = in.readString();
        QRorBarCode = in.readString();
        discount = in.readString();
        quantity = in.readString();
        PurchasePrice = in.readString();
        MeasurementType = in.readString();
        MeasurementUnit = in.readString();
        MeasurementUnitText = in.readString();
        UnitFullText = in.readString();
        UnitText = in.readString();
        Amount = in.readString();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        isChecked = in.readByte() != 0;
        // Parcel has readBoolean only from Android 10 (Q) on. Below that the flag is neither read
        // nor written, so it keeps its default of false. This check must match the one in
        // writeToParcel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            IsThresholdNotificationFlag = in.readBoolean();
        }
        ActualPurchasePrice = in.readString();
        ActualSellingPrice = in.readString();
        CGSTAmount=in.readString();
        SGSTAmount=in.readString();
        IGSTAmount=in.readString();
        Category=in.readString();
        // Read as an int to match writeInt; a string read here would misalign the three strings
        // after it.
        DiscountID =in.readInt();
        Discount_String =in.readString();
        DiscountPrice =in.readString();
        DiscountValue =in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so a null field
        // survives the round trip as null, not as an empty string.
        dest.writeString(MerchantOutletID);
        dest.writeString(ProductCatalogueID);
        dest.writeString(GSTTaxValue);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(ID);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeString(ProductShortcode);
        dest.writeString(HSNCode);
        dest.writeString(CurrentQuantity);
        dest.writeString(MerchantID);
        dest.writeString(ThresholdValue);
        dest.writeString(MaxRetailPrice);
        dest.writeString(SellingPrice);
        dest.writeString(QRorBarCode);
        dest.writeString(discount);
        dest.writeString(quantity);
        dest.writeString(PurchasePrice);
        dest.writeString(MeasurementType);
        dest.writeString(MeasurementUnit);
        dest.writeString(MeasurementUnitText);
        dest.writeString(UnitFullText);
        dest.writeString(UnitText);
        dest.writeString(Amount);
        // Written as a byte so this field works on every API level, unlike the threshold flag
        // below.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        // The same guard as the reader. If only one side were changed, on Android 10 and later
        // every field after this one would be read from the wrong position.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            dest.writeBoolean(IsThresholdNotificationFlag);
        }
        dest.writeString(ActualPurchasePrice);
        dest.writeString(ActualSellingPrice);
        dest.writeString(CGSTAmount);
        dest.writeString(SGSTAmount);
        dest.writeString(IGSTAmount);
        dest.writeString(Category);
        // DiscountID is the only int in the parcel; its default, when never set, is 0.
        dest.writeInt(DiscountID);
        dest.writeString(Discount_String);
        dest.writeString(DiscountPrice);
        // DiscountValue is the last value in the parcel. Appending a new field after it here, and
        // reading it after DiscountValue in the Parcel constructor, keeps every earlier slot where
        // it is.
        dest.writeString(DiscountValue);
    }

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors below hold no logic. Each getter returns the stored reference and each setter
     * replaces it without validation, so a value set here is exactly what writeToParcel sends
     * next.
     */
    public String getMerchantOutletID() {
        return MerchantOutletID;
    }

    public void setMerchantOutletID(String merchantOutletID) {
        MerchantOutletID = merchantOutletID;
    }

    public String getProductCatalogueID() {
        return ProductCatalogueID;
    }

    public void setProductCatalogueID(String productCatalogueID) {
        ProductCatalogueID = productCatalogueID;
    }

    public String getGSTTaxValue() {
        return GSTTaxValue;
    }

    public void setGSTTaxValue(String gSTTaxValue) {
        GSTTaxValue = gSTTaxValue;
    }

    public String getCGST() {
        return CGST;
    }

    public void setCGST(String cGST) {
        CGST = cGST;
    }

    public String getSGST() {
        return SGST;
    }

    public void setSGST(String sGST) {
        SGST = sGST;
    }

    public String getIGST() {
        return IGST;
    }

    public void setIGST(String iGST) {
        IGST = iGST;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductShortcode() {
        return ProductShortcode;
    }

    public void setProductShortcode(String productShortcode) {
        ProductShortcode = productShortcode;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String hSNCode) {
        HSNCode = hSNCode;
    }

    public String getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(String currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
    }

    public String getThresholdValue() {
        return ThresholdValue;
    }

    public void setThresholdValue(String thresholdValue) {
        ThresholdValue = thresholdValue;
    }

    public String getMaxRetailPrice() {
        return MaxRetailPrice;
    }

    public void setMaxRetailPrice(String maxRetailPrice) {
        MaxRetailPrice = maxRetailPrice;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getQRorBarCode() {
        return QRorBarCode;
    }

    public void setQRorBarCode(String qRorBarCode) {
        QRorBarCode = qRorBarCode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public String getMeasurementType() {
        return MeasurementType;
    }

    public void setMeasurementType(String measurementType) {
        MeasurementType = measurementType;
    }

    public String getMeasurementUnit() {
        return MeasurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        MeasurementUnit = measurementUnit;
    }

    public String getMeasurementUnitText() {
        return MeasurementUnitText;
    }

    public void setMeasurementUnitText(String measurementUnitText) {
        MeasurementUnitText = measurementUnitText;
    }

    public String getUnitFullText() {
        return UnitFullText;
    }

    public void setUnitFullText(String unitFullText) {
        UnitFullText = unitFullText;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * There is no matching setter; see the first constructor.
     */
    public boolean isThresholdNotificationFlag() { return IsThresholdNotificationFlag; }

    /**
     * Changes only this object; a copy already rebuilt from a Parcel keeps the value it was
     * written with.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getActualPurchasePrice() {
        return ActualPurchasePrice;
    }

    public void setActualPurchasePrice(String actualPurchasePrice) {
        ActualPurchasePrice = actualPurchasePrice;
    }

    public String getActualSellingPrice() {
        return ActualSellingPrice;
    }

    public void setActualSellingPrice(String actualSellingPrice) {
        ActualSellingPrice = actualSellingPrice;
    }

    public String getCGSTAmount() {
        return CGSTAmount;
    }

    public void setCGSTAmount(String CGSTAmount) {
        this.CGSTAmount = CGSTAmount;
    }

    public String getSGSTAmount() {
        return SGSTAmount;
    }

    public void setSGSTAmount(String SGSTAmount) {
        this.SGSTAmount = SGSTAmount;
    }

    public String getIGSTAmount() {
        return IGSTAmount;
    }

    public void setIGSTAmount(String IGSTAmount) {
        this.IGSTAmount = IGSTAmount;
    }

    /**
     * Returns the same static CREATOR the framework uses.
     */
    public static Creator<ProductSaleItem> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks this field up by the exact name CREATOR when rebuilding the object, so it must
     * stay public, static and final.
     */
    public static final Creator<ProductSaleItem> CREATOR = new Creator<ProductSaleItem>() {
        @Override
        public ProductSaleItem createFromParcel(Parcel in) {

            // Delegates to the public Parcel constructor, which expects the Parcel to be
            // positioned at the start of this object's data.
            return new ProductSaleItem(in);
        }

        @Override
        public ProductSaleItem[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill; no items
            // are created here.
            return new ProductSaleItem[size];
        }
    };

    public String getUnitText() {
        return UnitText;
    }

    /**
     * Writes UnitText, the same field as setUnitText below; both names change one value.
     */
    public void setUnit(String unitText) {
        UnitText = unitText;
    }

    public String getCategory() {
        return Category;
    }

    public void setUnitText(String unitText) {
        UnitText = unitText;
    }

    public int getDiscountID() {
        return DiscountID;
    }

    /**
     * Any int is stored, including negatives, and writeInt carries it unchanged into the parcel.
     */
    public void setDiscountID(int discountID) {
        DiscountID = discountID;
    }


    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getDiscount_String() {
        return Discount_String;
    }

    public void setDiscount_String(String discount_String) {
        Discount_String = discount_String;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }
}
