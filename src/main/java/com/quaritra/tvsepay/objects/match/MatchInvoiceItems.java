/*
 * Holds one line of a matched invoice as plain String fields and moves it between Android
 * components as a Parcel. writeToParcel writes the nineteen fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * stay in lockstep. MatchInvoiceList carries a list of these and parcels each one through this
 * same pair of methods. Getters and setters copy references in and out with no checks or parsing.
 */
package com.quaritra.tvsepay.objects.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchInvoiceItems implements Parcelable {

    /**
     * Every value is a String, including the prices, quantity, discount and amounts, so this class
     * does no arithmetic and no format check. Any of them may be null, since Parcel writes and
     * reads null strings without error.
     */
    String ID,
    SalesInvoiceID,
    ProductCatalogueID,
    ProductName,
    ProductDescription,
    ProductShortcode,
    HSNCode,
    GSTValue,
    MaxRetailPrice,
    SellingPrice,
    ItemTotal,
    ProductQuantity,
    Discount,
    CGST,
    SGST,
    IGST,
    CGSTAmount,
    SGSTAmount,
    IGSTAmount;

    /**
     * Rebuilds an item by reading strings by position, because a Parcel carries no field names and
     * each readString takes whatever writeToParcel wrote in that slot. For example, adding a field
     * after ProductName in writeToParcel alone would put its value into ProductDescription and
     * shift every later field by one. Because it is the only constructor declared, the class has
     * no no-argument constructor.
     */
    protected MatchInvoiceItems(Parcel in) {
        ID = in.readString();
        SalesInvoiceID = in.readString();
        ProductCatalogueID = in.readString();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ProductShortcode = in.readString();
        HSNCode = in.readString();
        GSTValue = in.readString();
        MaxRetailPrice = in.readString();
        SellingPrice = in.readString();
        ItemTotal = in.readString();
        ProductQuantity = in.readString();
        Discount = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        CGSTAmount = in.readString();
        SGSTAmount = in.readString();
        IGSTAmount = in.readString();
    }

    /**
     * Parcelable requires this for unmarshalling. createFromParcel delegates to the Parcel
     * constructor, and newArray(3) returns an array of three null slots for the framework to fill.
     */
    public static final Creator<MatchInvoiceItems> CREATOR = new Creator<MatchInvoiceItems>() {
        @Override
        public MatchInvoiceItems createFromParcel(Parcel in) {
            return new MatchInvoiceItems(in);
        }

        @Override
        public MatchInvoiceItems[] newArray(int size) {
            return new MatchInvoiceItems[size];
        }
    };

    /**
     * Zero flags that the parcel holds no file descriptors, which is true because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The write order here is the contract the Parcel constructor
     * depends on, so reorder or extend both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(ID);
        dest.writeString(SalesInvoiceID);
        dest.writeString(ProductCatalogueID);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeString(ProductShortcode);
        dest.writeString(HSNCode);
        dest.writeString(GSTValue);
        dest.writeString(MaxRetailPrice);
        dest.writeString(SellingPrice);
        dest.writeString(ItemTotal);
        dest.writeString(ProductQuantity);
        dest.writeString(Discount);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(CGSTAmount);
        dest.writeString(SGSTAmount);
        dest.writeString(IGSTAmount);
    }

    /**
     * The accessors below store and return the given references as they are, with no trimming,
     * validation or null handling.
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

    public String getGSTValue() {
        return GSTValue;
    }

    public void setGSTValue(String GSTValue) {
        this.GSTValue = GSTValue;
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

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
    }

    public String getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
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
}
