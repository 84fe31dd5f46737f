/*
 * Holds one purchase invoice line as eighteen string fields and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Neither side records
 * field names, so adding, removing or reordering a field on one side but not the other shifts
 * every later value into the wrong field. Quantities, prices, tax rates and amounts stay strings,
 * so nothing here parses or computes them.
 */
package com.quaritra.tvsepay.objects.purchaselist;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseInvoiceItems implements Parcelable {

    /*
    *
    * Service Properties*/
    String ID;
    String PurchaseInvoiceID;
    String ProductCatalogueID;
    String PurchaseQuantity;
    String ProductName;
    String ProductDescription;
    String ProductShortcode;
    String HSNCode;
    String GSTValue;
    String Price;
    String ItemTotal;
    String CGST;
    String SGST;
    String IGST;
    String CGSTAmount;
    String SGSTAmount;
    String IGSTAmount;
    String Discount;



    /**
     * This is the only constructor, so outside this package and its subclasses an instance can
     * only be rebuilt from a Parcel, normally through CREATOR. Each readString returns whatever
     * string or null sat in that slot. Read k must match write k: for example, the fourth read
     * fills PurchaseQuantity because PurchaseQuantity is the fourth field written in
     * writeToParcel.
     */
    protected PurchaseInvoiceItems(Parcel in) {
        ID = in.readString();
        PurchaseInvoiceID = in.readString();
        ProductCatalogueID = in.readString();
        PurchaseQuantity = in.readString();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ProductShortcode = in.readString();
        HSNCode = in.readString();
        GSTValue = in.readString();
        Price = in.readString();
        ItemTotal = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        CGSTAmount = in.readString();
        SGSTAmount = in.readString();
        IGSTAmount = in.readString();
        Discount = in.readString();
    }

    /**
     * Android's Parcel code looks up this static CREATOR to rebuild instances, and
     * PurchaseInvoiceList hands it to createTypedArrayList to restore its item list.
     */
    public static final Creator<PurchaseInvoiceItems> CREATOR = new Creator<PurchaseInvoiceItems>() {
        @Override
        public PurchaseInvoiceItems createFromParcel(Parcel in) {
            return new PurchaseInvoiceItems(in);
        }

        @Override
        public PurchaseInvoiceItems[] newArray(int size) {
            // Returns an array of the requested length holding only nulls; createFromParcel fills
            // the actual objects.
            return new PurchaseInvoiceItems[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because every field is a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the read order in the constructor. flags is ignored because
        // no field is itself Parcelable.
        dest.writeString(ID);
        dest.writeString(PurchaseInvoiceID);
        dest.writeString(ProductCatalogueID);
        dest.writeString(PurchaseQuantity);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeString(ProductShortcode);
        dest.writeString(HSNCode);
        dest.writeString(GSTValue);
        dest.writeString(Price);
        dest.writeString(ItemTotal);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(CGSTAmount);
        dest.writeString(SGSTAmount);
        dest.writeString(IGSTAmount);
        dest.writeString(Discount);
    }

    /**
     * These accessors read or replace one field each with no checks, so empty, null or non-numeric
     * text is stored and parcelled exactly as given.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPurchaseInvoiceID() {
        return PurchaseInvoiceID;
    }

    public void setPurchaseInvoiceID(String purchaseInvoiceID) {
        PurchaseInvoiceID = purchaseInvoiceID;
    }

    public String getProductCatalogueID() {
        return ProductCatalogueID;
    }

    public void setProductCatalogueID(String productCatalogueID) {
        ProductCatalogueID = productCatalogueID;
    }

    public String getPurchaseQuantity() {
        return PurchaseQuantity;
    }

    public void setPurchaseQuantity(String purchaseQuantity) {
        PurchaseQuantity = purchaseQuantity;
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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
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

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

}
