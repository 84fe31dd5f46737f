/*
 * Holds one cancelled or refunded invoice line: item and product identifiers, product text and
 * category, plus cost, cancellation charge, quantity, refund and selling-price figures, all as
 * strings. It is Parcelable, so the protected constructor and writeToParcel act as a matched pair
 * that reads and writes the same thirteen strings in the same positional order. CREATOR rebuilds
 * instances from a parcel, and each field has a plain getter and setter with no checks or
 * conversion.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceRefundItemList implements Parcelable {
    /**
     * Unlike the int ID of InvoicePaymentDetailsList, this ID is a String, so it uses readString
     * and writeString, and the two classes' parcels are not interchangeable.
     */
    String ID ;
    String InvoiceID ;
    String InvoiceItemID ;
    String ProductID ;
    String ProductName ;
    String ProductDescription ;
    String ProductShortcode ;
    String Category ;
    /**
     * The money and quantity fields are only carried, never computed. For example, this class does
     * not derive RefundedCost from OriginalItemCost minus CancellationCharges, so each value is
     * exactly the text it was given.
     */
    String OriginalItemCost ;
    String CancellationCharges ;
    String CancelledQuantity ;
    String RefundedCost ;
    String ActualSellingPrice ;

    /**
     * Reads the thirteen strings in the exact order writeToParcel writes them. A new field has to
     * be inserted at the same position in both methods, or every value after it lands in the wrong
     * field.
     */
    protected InvoiceRefundItemList(Parcel in) {
        ID = in.readString();
        InvoiceID = in.readString();
        InvoiceItemID = in.readString();
        ProductID = in.readString();
        ProductName = in.readString();
        ProductDescription = in.readString();
        ProductShortcode = in.readString();
        Category = in.readString();
        OriginalItemCost = in.readString();
        CancellationCharges = in.readString();
        CancelledQuantity = in.readString();
        RefundedCost = in.readString();
        ActualSellingPrice = in.readString();
    }

    /**
     * The framework locates this field by its required name CREATOR and calls createFromParcel to
     * rebuild a single item from a parcel.
     */
    public static final Creator<InvoiceRefundItemList> CREATOR = new Creator<InvoiceRefundItemList>() {
        @Override
        public InvoiceRefundItemList createFromParcel(Parcel in) {
            return new InvoiceRefundItemList(in);
        }

        @Override
        public InvoiceRefundItemList[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Filling the slots is
            // left to the caller.
            return new InvoiceRefundItemList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes every field as a string, nulls included, so the constructor can
     * read back exactly thirteen values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(InvoiceID);
        dest.writeString(InvoiceItemID);
        dest.writeString(ProductID);
        dest.writeString(ProductName);
        dest.writeString(ProductDescription);
        dest.writeString(ProductShortcode);
        dest.writeString(Category);
        dest.writeString(OriginalItemCost);
        dest.writeString(CancellationCharges);
        dest.writeString(CancelledQuantity);
        dest.writeString(RefundedCost);
        dest.writeString(ActualSellingPrice);
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        InvoiceID = invoiceID;
    }

    public String getInvoiceItemID() {
        return InvoiceItemID;
    }

    public void setInvoiceItemID(String invoiceItemID) {
        InvoiceItemID = invoiceItemID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getOriginalItemCost() {
        return OriginalItemCost;
    }

    public void setOriginalItemCost(String originalItemCost) {
        OriginalItemCost = originalItemCost;
    }

    public String getCancellationCharges() {
        return CancellationCharges;
    }

    public void setCancellationCharges(String cancellationCharges) {
        CancellationCharges = cancellationCharges;
    }

    public String getCancelledQuantity() {
        return CancelledQuantity;
    }

    public void setCancelledQuantity(String cancelledQuantity) {
        CancelledQuantity = cancelledQuantity;
    }

    public String getRefundedCost() {
        return RefundedCost;
    }

    public void setRefundedCost(String refundedCost) {
        RefundedCost = refundedCost;
    }

    public String getActualSellingPrice() {
        return ActualSellingPrice;
    }

    public void setActualSellingPrice(String actualSellingPrice) {
        ActualSellingPrice = actualSellingPrice;
    }
}
