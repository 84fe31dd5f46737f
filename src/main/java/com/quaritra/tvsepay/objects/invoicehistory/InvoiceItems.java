/*
 * Describes one line item of an invoice (product identity, quantity, tax rates and amounts, prices
 * and discount data) as 26 strings that can be built directly or moved through an Android Parcel.
 * Two public constructors fill the fields from arguments. The protected Parcel constructor,
 * reached through CREATOR, reads them back in the order writeToParcel writes them.
 * InvoiceHistoryList carries these items in a typed list, so each item is written and rebuilt
 * through this class. Nothing here parses, checks or recomputes any value.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceItems implements Parcelable {

    /**
     * Reads all 26 strings in the exact order writeToParcel emits them. Any field added to one
     * method must go at the same position in the other, or every later value shifts onto the wrong
     * field.
     */
    protected InvoiceItems(Parcel in) {
        ID = in.readString();
        SalesInvoiceID = in.readString();
        ProductCatalogueID = in.readString();
        ProductQuantity = in.readString();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ProductShortcode = in.readString();
        HSNCode = in.readString();
        GSTValue = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        CGSTAmount = in.readString();
        SGSTAmount = in.readString();
        IGSTAmount = in.readString();
        MaxRetailPrice = in.readString();
        SellingPrice = in.readString();
        // Discount is read before ItemTotal here and written in that same order in writeToParcel.
        // The getters and the first public constructor list ItemTotal first, but only the Parcel
        // order must match.
        Discount = in.readString();
        ItemTotal = in.readString();
        ActualSellingPrice = in.readString();
        MeasurementUnitText = in.readString();
        Categoryid = in.readString();
        DiscountID = in.readString();
        Discount_String = in.readString();
        DiscountPrice = in.readString();
        // DiscountValue is the last value read; whatever follows in the Parcel belongs to what the
        // caller wrote next, such as the next item of the list.
        DiscountValue = in.readString();
    }

    /**
     * Called by createTypedArrayList in InvoiceHistoryList once per written element; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<InvoiceItems> CREATOR = new Creator<InvoiceItems>() {
        @Override
        public InvoiceItems createFromParcel(Parcel in) {
            return new InvoiceItems(in);
        }

        @Override
        public InvoiceItems[] newArray(int size) {
            return new InvoiceItems[size];
        }
    };

    /**
     * Accessors return and store the string references as given, including null, with no trimming
     * or format checks.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSalesInvoiceID() {
        return SalesInvoiceID;
    }

    public void setSalesInvoiceID(String salesInvoiceID) {
        SalesInvoiceID = salesInvoiceID;
    }

    public String getProductCatalogueID() {
        return ProductCatalogueID;
    }

    public void setProductCatalogueID(String productCatalogueID) {
        ProductCatalogueID = productCatalogueID;
    }

    public String getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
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

    /**
     * GSTValue, CGST, SGST and IGST are kept beside the matching Amount fields as independent
     * strings. This class never derives an amount from a rate, so the caller must set the rate and
     * the amount together.
     */
    public String getGSTValue() {
        return GSTValue;
    }

    public void setGSTValue(String GSTValue) {
        this.GSTValue = GSTValue;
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
     * MaxRetailPrice, SellingPrice and ActualSellingPrice are three separate strings with no
     * relation enforced here. For example, nothing stops ActualSellingPrice from exceeding
     * MaxRetailPrice.
     */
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

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getActualSellingPrice() {
        return ActualSellingPrice;
    }

    public void setActualSellingPrice(String actualSellingPrice) {
        ActualSellingPrice = actualSellingPrice;
    }

    public String getMeasurementUnitText() {
        return MeasurementUnitText;
    }

    public void setMeasurementUnitText(String measurementUnitText) {
        MeasurementUnitText = measurementUnitText;
    }

    public String getCategoryid() {
        return Categoryid;
    }

    public void setCategoryid(String categoryid) {
        Categoryid = categoryid;
    }

    public String getDiscountID() {
        return DiscountID;
    }

    public void setDiscountID(String discountID) {
        DiscountID = discountID;
    }

    /**
     * Discount_String sits beside Discount, DiscountID, DiscountPrice and DiscountValue. The
     * setters are independent, so changing one discount field leaves the others as they were.
     */
    public String getDiscount_String() {
        return Discount_String;
    }

    public void setDiscount_String(String discount_String) {
        Discount_String = discount_String;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }

    /**
     * Takes all 26 values in field order, except that itemTotal comes before discount. Each
     * argument is stored directly, so nulls stay null.
     */
    public InvoiceItems(String ID, String salesInvoiceID, String productCatalogueID, String productQuantity, String productName, String productDescription, String productShortcode, String HSNCode, String GSTValue, String CGST, String SGST, String IGST, String CGSTAmount, String SGSTAmount, String IGSTAmount, String maxRetailPrice, String sellingPrice, String itemTotal, String discount, String actualSellingPrice, String measurementUnitText, String categoryid, String discountID, String discount_String, String discountPrice, String discountValue) {
        this.ID = ID;
        SalesInvoiceID = salesInvoiceID;
        ProductCatalogueID = productCatalogueID;
        ProductQuantity = productQuantity;
        ProductName = productName;
        ProductDescription = productDescription;
        ProductShortcode = productShortcode;
        this.HSNCode = HSNCode;
        this.GSTValue = GSTValue;
        this.CGST = CGST;
        this.SGST = SGST;
        this.IGST = IGST;
        this.CGSTAmount = CGSTAmount;
        this.SGSTAmount = SGSTAmount;
        this.IGSTAmount = IGSTAmount;
        MaxRetailPrice = maxRetailPrice;
        SellingPrice = sellingPrice;
        ItemTotal = itemTotal;
        Discount = discount;
        ActualSellingPrice = actualSellingPrice;
        MeasurementUnitText = measurementUnitText;
        Categoryid = categoryid;
        DiscountID = discountID;
        Discount_String = discount_String;
        DiscountPrice = discountPrice;
        DiscountValue = discountValue;
    }

    /**
     * Takes 25 values and has no productShortcode parameter, so ProductShortcode stays null and is
     * parcelled as null. Unlike the constructor above, discount comes before itemTotal here.
     * Because every parameter is a String, swapping those two arguments at a call site still
     * compiles but stores each value in the other field.
     */
    public InvoiceItems (String ID, String salesInvoiceID, String productCatalogueID, String productQuantity, String productName, String productDescription, String HSNCode, String GSTValue, String CGST, String SGST, String IGST, String CGSTAmount, String SGSTAmount, String IGSTAmount, String maxRetailPrice, String sellingPrice, String discount, String itemTotal, String actualSellingPrice, String measurementUnitText, String categoryid, String discountID, String discount_String, String discountPrice, String discountValue) {
        this.ID = ID;
        SalesInvoiceID = salesInvoiceID;
        ProductCatalogueID = productCatalogueID;
        ProductQuantity = productQuantity;
        ProductName = productName;
        ProductDescription = productDescription;
        this.HSNCode = HSNCode;
        this.GSTValue = GSTValue;
        this.CGST = CGST;
        this.SGST = SGST;
        this.IGST = IGST;
        this.CGSTAmount = CGSTAmount;
        this.SGSTAmount = SGSTAmount;
        this.IGSTAmount = IGSTAmount;
        MaxRetailPrice = maxRetailPrice;
        SellingPrice = sellingPrice;
        ItemTotal = itemTotal;
        Discount = discount;
        ActualSellingPrice = actualSellingPrice;
        MeasurementUnitText = measurementUnitText;
        Categoryid = categoryid;
        DiscountID = discountID;
        Discount_String = discount_String;
        DiscountPrice = discountPrice;
        DiscountValue = discountValue;
    }

    /**
     * Package-access fields without initialisers; classes in this package can assign them
     * directly, bypassing the setters.
     */
    String ID;
    String SalesInvoiceID;
    String ProductCatalogueID;
    String ProductQuantity;
    String ProductName;
    String ProductDescription;
    /**
     * Besides direct package access, only the 26-argument constructor, setProductShortcode or a
     * Parcel read can fill this field.
     */
    String ProductShortcode;
    String HSNCode;
    String GSTValue;
    String CGST;
    String SGST;
    String IGST;
    String CGSTAmount;
    String SGSTAmount;
    String IGSTAmount;
    String MaxRetailPrice;
    String SellingPrice;
    String Discount;
    String ItemTotal;
    String ActualSellingPrice;
    String MeasurementUnitText;
    String Categoryid;
    String DiscountID;
    String Discount_String;
    String DiscountPrice;
    String DiscountValue;

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 26 strings in field order with writeString, which records null as a marker that
     * readString turns back into null. This order is the contract the Parcel constructor depends
     * on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(SalesInvoiceID);
        dest.writeString(ProductCatalogueID);
        dest.writeString(ProductQuantity);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeString(ProductShortcode);
        dest.writeString(HSNCode);
        dest.writeString(GSTValue);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(CGSTAmount);
        dest.writeString(SGSTAmount);
        dest.writeString(IGSTAmount);
        dest.writeString(MaxRetailPrice);
        dest.writeString(SellingPrice);
        dest.writeString(Discount);
        dest.writeString(ItemTotal);
        dest.writeString(ActualSellingPrice);
        dest.writeString(MeasurementUnitText);
        dest.writeString(Categoryid);
        dest.writeString(DiscountID);
        dest.writeString(Discount_String);
        dest.writeString(DiscountPrice);
        dest.writeString(DiscountValue);
    }
}
