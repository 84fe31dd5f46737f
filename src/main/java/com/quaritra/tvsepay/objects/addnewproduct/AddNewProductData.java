/*
 * Holds one product record as sixteen text fields and carries it between Android components
 * through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two lists must stay aligned: inserting, removing or reordering a field on
 * one side alone shifts every later value into the wrong field. Quantities, prices and tax amounts
 * are kept as strings, so nothing here parses or checks them, and any arithmetic is left to the
 * code that reads them.
 */
package com.quaritra.tvsepay.objects.addnewproduct;

import android.os.Parcel;
import android.os.Parcelable;

public class AddNewProductData implements Parcelable {

    /**
     * Fields have package access, so classes in this package can read or change them directly,
     * bypassing the getters and setters.
     */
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
    String GSTTaxValue;
    String CGST;
    String SGST;
    String IGST;
    String ItemTotal;


    /**
     * The only constructor this class declares, so there is no no-argument constructor. It fills
     * every field from the Parcel in sequence, from ID through ItemTotal, and a field written as
     * null comes back as null from readString.
     */
    protected AddNewProductData(Parcel in) {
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
        GSTTaxValue = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        ItemTotal = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding the object from
     * a Parcel, so it must stay public, static and under that name.
     */
    public static final Creator<AddNewProductData> CREATOR = new Creator<AddNewProductData>() {
        @Override
        public AddNewProductData createFromParcel(Parcel in) {
            return new AddNewProductData(in);
        }

        @Override
        public AddNewProductData[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new AddNewProductData[size];
        }
    };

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

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
    }

    /**
     * Writes the sixteen fields in the same order the Parcel constructor reads them, with ID in
     * position 1 and ItemTotal in position 16. The flags argument is not used, and null fields are
     * written so that they read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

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
        dest.writeString(GSTTaxValue);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(ItemTotal);
    }

    /**
     * Zero states that the parcelled content holds no file descriptors, which fits because every
     * field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
