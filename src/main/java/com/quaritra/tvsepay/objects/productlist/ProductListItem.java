/*
 * Carries one product line between screens: list data filled through setters, a partial copy
 * constructor for lightweight duplicates, and Parcelable support that writes and reads every field
 * except saleQuantity in one fixed order. writeToParcel and the Parcel constructor form a matched
 * pair. The CREATOR rebuilds instances through that constructor. Both sides choose booleans or
 * bytes for the three late flags by the same API-level check. The getters and setters store and
 * return values as given, with no parsing or validation.
 */
package com.quaritra.tvsepay.objects.productlist;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable product line. Prices, quantities, tax rates and amounts are held as strings, so
 * callers must parse them and cope with null or non-numeric text. DiscountID and saleQuantity are
 * the only int fields.
 */
public class ProductListItem  implements Parcelable {
    /**
     * Declaration order does not fix the Parcel layout; only the call sequence in writeToParcel
     * and the Parcel constructor does, so reordering fields here is harmless while reordering
     * those calls is not.
     */
    String  MerchantOutletID;
    String  ProductCatalogueID;
    String  GSTTaxValue;
    String  CGST;
    String  SGST;
    String  IGST;
    String  ID;
    String  ProductName;
    String  ProductDescription;
    String  ProductShortcode;
    String  HSNCode;
    /**
     * CurrentQuantity and ThresholdValue hold numbers as text, so any numeric comparison of the
     * two parses both and handles null from an unset field.
     */
    String  CurrentQuantity;
    String  MerchantID;
    String  ThresholdValue;
    String  MaxRetailPrice;
    String  SellingPrice;
    String  QRorBarCode;
    String  PurchasePrice;
    String  MeasurementType;
    String  MeasurementUnit;
    String  MeasurementUnitText;
    String  UnitFullText;
    String  UnitText;
    String  Amount;
    /**
     * Sits in the Parcel between Amount and ActualPurchasePrice, making it the first non-string
     * value the reader meets.
     */
    boolean isChecked;

    String  ActualPurchasePrice;
    String  ActualSellingPrice;
    String  ProductImage;
    String  CGSTAmount;
    String  SGSTAmount;
    String  IGSTAmount;
    String  Category;
    /**
     * Written with writeInt and never null, so an unset DiscountID is parcelled as 0 and reads
     * back as 0.
     */
    int     DiscountID;
    String  Discount;
    String  DiscountPrice;
    String  DiscountValue;
    String  DisThresholdqtyproduct_flg;
    /**
     * How GSTinclusive is parcelled depends on the API level, through readBoolean and writeBoolean
     * or as a byte, but callers see the same true or false either way.
     */
    boolean GSTinclusive;
    boolean IsThresholdNotificationFlag;
    /**
     * Starts at 0 and is never written to the Parcel, so an instance rebuilt from a Parcel always
     * has 0 here, whatever the sender held.
     */
    int saleQuantity= 0;
    /**
     * Its getter and setter are named isFasterCheckout and setFasterCheckout, with a capital C,
     * unlike the field.
     */
    boolean IsFastercheckout;
    String ProductColorCode;

    /**
     * Leaves every string null, DiscountID and saleQuantity at 0 and every boolean false; the
     * setters fill it in.
     */
    public ProductListItem(){

    }

    //copy of product list
    public ProductListItem(ProductListItem other){
        // Only the fields assigned below are copied. All others, including MerchantID, quantities,
        // tax fields, the other prices and saleQuantity, keep their defaults of null, 0 or false.
        // Strings are immutable, so the copy and its source cannot change each other through the
        // shared references.
        this.ID = other.ID;
        this.ProductName = other.ProductName;
        this.ProductImage = other.ProductImage;
        // A copy answers getActualSellingPrice and getDiscountPrice like its source, while
        // getSellingPrice and getMaxRetailPrice return null on it.
        this.ActualSellingPrice = other.ActualSellingPrice;
        this.DiscountPrice = other.DiscountPrice;
        this.Discount = other.Discount;
        // isChecked carries over, so a duplicate of a selected product is also selected.
        this.isChecked = other.isChecked;
        this.GSTinclusive  = other.GSTinclusive;
        this.IsThresholdNotificationFlag = other.IsThresholdNotificationFlag;
        this.IsFastercheckout = other.IsFastercheckout;
        this.ProductColorCode=other.ProductColorCode;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A Parcel has no field names, so a
     * mismatch shifts every later value.
     */
    protected ProductListItem(Parcel in) {
        // Each readString returns null where the writer wrote a null string, so fields left unset
        // by the sender arrive null here too.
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
        PurchasePrice = in.readString();
        MeasurementType = in.readString();
        MeasurementUnit = in.readString();
        MeasurementUnitText = in.readString();
        UnitFullText = in.readString();
        UnitText = in.readString();
        Amount = in.readString();
        // A stored 1 gives true and a stored 0 gives false, and any other nonzero byte would also
        // read as true.
        isChecked = in.readByte() != 0;
        ActualPurchasePrice = in.readString();
        ActualSellingPrice = in.readString();
        ProductImage = in.readString();
        CGSTAmount = in.readString();
        SGSTAmount = in.readString();
        IGSTAmount = in.readString();
        Category = in.readString();
        // This is the one int in the stream. readInt here must pair with writeInt at the same
        // position.
        DiscountID = in.readInt();
        Discount = in.readString();
        DiscountPrice = in.readString();
        DiscountValue = in.readString();
        DisThresholdqtyproduct_flg = in.readString();
        // Parcel.readBoolean and writeBoolean exist only from API 29 (Q). Below that level, these
        // three flags are written and read as bytes instead. Both sides use the
        // same check on the same device, so later fields stay aligned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above the flags are read in the order GSTinclusive, IsFastercheckout,
            // IsThresholdNotificationFlag, matching the three writeBoolean calls.
            GSTinclusive = in.readBoolean();
            IsFastercheckout = in.readBoolean();
            IsThresholdNotificationFlag = in.readBoolean();
        } else {
            // The byte form below API 29 reads the same three flags in the same order, each
            // decoded with != 0 as isChecked is.
            GSTinclusive = in.readByte() != 0;
            IsFastercheckout = in.readByte() != 0;
            IsThresholdNotificationFlag = in.readByte() != 0;
        }
        // Read last, after the optional booleans, to match the final write.
        ProductColorCode=in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, and createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ProductListItem> CREATOR = new Creator<ProductListItem>() {
        @Override
        public ProductListItem createFromParcel(Parcel in) {
            return new ProductListItem(in);
        }

        @Override
        public ProductListItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // reads typed arrays.
            return new ProductListItem[size];
        }
    };

    /**
     * Getters return the stored reference as is, null included; none converts a value or supplies
     * a default.
     */
    public String getMerchantOutletID() {
        return MerchantOutletID;
    }

    /**
     * Setters store the argument without checks, so an empty or non-numeric string is accepted
     * here and any parsing happens in callers.
     */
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

    public void setGSTTaxValue(String GSTTaxValue) {
        this.GSTTaxValue = GSTTaxValue;
    }

    public String getCGST() {
        return CGST;
    }

    public void setCGST(String CGST) {
        this.CGST = CGST;
    }

    public String getSGST() {
        return SGST;
    }

    public void setSGST(String SGST) {
        this.SGST = SGST;
    }

    public String getIGST() {
        return IGST;
    }

    public void setIGST(String IGST) {
        this.IGST = IGST;
    }

    /**
     * ID is one of the fields the copy constructor carries over, so a copy keeps the same
     * identifier as its source.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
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

    public void setQRorBarCode(String QRorBarCode) {
        this.QRorBarCode = QRorBarCode;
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

    /**
     * Named isChecked like the field, which Java allows because methods and fields live in
     * separate namespaces.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getActualPurchasePrice() {
        return ActualPurchasePrice;
    }

    public void setActualPurchasePrice(String actualPurchasePrice) {
        ActualPurchasePrice = actualPurchasePrice;
    }

    /**
     * ActualSellingPrice is separate from SellingPrice; each has its own setter, and neither
     * updates the other.
     */
    public String getActualSellingPrice() {
        return ActualSellingPrice;
    }

    public void setActualSellingPrice(String actualSellingPrice) {
        ActualSellingPrice = actualSellingPrice;
    }

    /**
     * CGSTAmount, SGSTAmount and IGSTAmount are stored alongside the CGST, SGST and IGST rates,
     * and nothing here recomputes an amount when a rate changes.
     */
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
     * Returns the same shared CREATOR instance.
     */
    public static Creator<ProductListItem> getCREATOR() {
        return CREATOR;
    }

    public String getUnitText() {
        return UnitText;
    }

    /**
     * Sets the field that getUnitText returns. There is no setUnitText.
     */
    public void setUnit(String unit) {
        UnitText = unit;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    /**
     * Returns 0 when no discount id was set, since the int field defaults to 0 and has no null
     * state.
     */
    public int getDiscountID() {
        return DiscountID;
    }

    public void setDiscountID(int discountID) {
        DiscountID = discountID;
    }

    /**
     * Discount, DiscountPrice and DiscountValue are three separate strings, and nothing in this
     * class keeps them consistent with each other or with DiscountID.
     */
    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }
    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    /**
     * Copied by the copy constructor and parcelled through the API-gated block, so its value
     * survives both copying and a Parcel round trip.
     */
    public boolean isGSTinclusive() {
        return GSTinclusive;
    }

    /**
     * The getter drops the Is prefix of IsThresholdNotificationFlag, and its setter is
     * setThresholdNotificationFlag.
     */
    public boolean isThresholdNotificationFlag() {
        return IsThresholdNotificationFlag;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }

    public void setGSTinclusive(boolean GSTinclusive) {
        this.GSTinclusive = GSTinclusive;
    }

    public void setThresholdNotificationFlag(boolean thresholdNotificationFlag) {
        IsThresholdNotificationFlag = thresholdNotificationFlag;
    }
    /**
     * Example: after setSaleQuantity(3), getSaleQuantity returns 3 on this object, but 0 on a copy
     * made with the copy constructor and 0 on an instance rebuilt from a Parcel.
     */
    public void  setSaleQuantity(int saleQuantity){
        this.saleQuantity = saleQuantity;
    }

    public boolean isFasterCheckout() {
        return IsFastercheckout;
    }

    public void setFasterCheckout(boolean fasterCheckout) {
        IsFastercheckout = fasterCheckout;
    }

    /**
     * Kept as an opaque string; this class does not interpret its content.
     */
    public String getDisThresholdqtyproduct_flg() {
        return DisThresholdqtyproduct_flg;
    }

    public void setDisThresholdqtyproduct_flg(String disThresholdqtyproduct_flg) {
        DisThresholdqtyproduct_flg = disThresholdqtyproduct_flg;
    }

    /**
     * No range check exists in this class, so a negative value set through setSaleQuantity is
     * returned unchanged.
     */
    public int getSaleQuantity() {
        return saleQuantity;
    }

    public String getProductColorCode() {
        return ProductColorCode;
    }

    public void setProductColorCode(String productColorCode) {
        this.ProductColorCode = productColorCode;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors; every value written below is a string,
        // an int, a byte or a boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, and the same sequence is written whatever the caller
        // passes.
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
        // MerchantID and other fields the copy constructor leaves null are still written here as
        // null strings, so a parcelled copy keeps them null.
        dest.writeString(MerchantID);
        dest.writeString(ThresholdValue);
        dest.writeString(MaxRetailPrice);
        dest.writeString(SellingPrice);
        dest.writeString(QRorBarCode);
        dest.writeString(PurchasePrice);
        dest.writeString(MeasurementType);
        dest.writeString(MeasurementUnit);
        dest.writeString(MeasurementUnitText);
        dest.writeString(UnitFullText);
        dest.writeString(UnitText);
        dest.writeString(Amount);
        // Written as 1 or 0 to match the != 0 test on read.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(ActualPurchasePrice);
        dest.writeString(ActualSellingPrice);
        dest.writeString(ProductImage);
        dest.writeString(CGSTAmount);
        dest.writeString(SGSTAmount);
        dest.writeString(IGSTAmount);
        dest.writeString(Category);
        // Written as an int, not a string, to match readInt in the Parcel constructor.
        dest.writeInt(DiscountID);
        dest.writeString(Discount);
        dest.writeString(DiscountPrice);
        dest.writeString(DiscountValue);
        dest.writeString(DisThresholdqtyproduct_flg);
        // This API-level gate must stay identical to the one in the Parcel constructor. Changing
        // it on only one side misaligns every field after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(GSTinclusive);
            dest.writeBoolean(IsFastercheckout);
            dest.writeBoolean(IsThresholdNotificationFlag);
        } else {
            // Below API 29 each flag takes one writeByte call, matching the three readByte calls
            // in the else branch of the reader.
            dest.writeByte((byte) (GSTinclusive ? 1 : 0));
            dest.writeByte((byte) (IsFastercheckout ? 1 : 0));
            dest.writeByte((byte) (IsThresholdNotificationFlag ? 1 : 0));
        }
        // Must remain the last value written, after the optional booleans, to match the read
        // order.
        dest.writeString(ProductColorCode);
    }
}
