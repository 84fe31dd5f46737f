/*
 * Models one product line of an invoice while a refund is being prepared. It keeps the sold
 * details (prices, quantity, item total) next to the refund figures (refund quantity, refund
 * amount, total refund) and an isChecked selection flag, all numbers held as strings. Instances
 * are either built with the sixteen-argument constructor or restored from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor share a fixed order of sixteen strings
 * followed by one byte, and both sides must change together.
 */
package com.quaritra.tvsepay.objects.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundInvoiceItem implements Parcelable {
    String ID;
    String InvoiceID;
    String ProductName;
    String ProductID;
    String ProductDescription;
    String Category;
    String ProductShortcode;
    String MaxRetailPrice;
    String SellingPrice;
    String ProductQuantity;
    String ItemTotal;

    /**
     * Selection flag with no constructor parameter, so a freshly built item starts false until
     * setChecked is called. It is still parcelled, so the state survives a parcel round trip.
     */
    boolean isChecked;
    String RefundQty;
    String RefundAmount;
    String TotalRefund;
    String ActualSellingPrice;
    String MeasurementUnitText;

    /**
     * The parameter order differs from the field order: productId comes after totalRefund, and
     * actualSellingPrice comes before productQuantity. Callers passing arguments positionally must
     * follow this signature, not the field list. Since every parameter is a String, a swap
     * compiles without error.
     */
    public RefundInvoiceItem(String ID, String invoiceID, String productName, String productDescription, String category, String productShortcode, String maxRetailPrice, String sellingPrice, String actualSellingPrice, String productQuantity, String itemTotal, String refundQty, String refundAmount, String totalRefund, String productId, String measurementUnit) {
        this.ID = ID;
        this.InvoiceID = invoiceID;
        this.ProductName = productName;
        this.ProductDescription = productDescription;
        this.Category = category;
        this.ProductShortcode = productShortcode;
        this.MaxRetailPrice = maxRetailPrice;
        this.SellingPrice = sellingPrice;
        this.ProductQuantity = productQuantity;
        this.ItemTotal = itemTotal;
        this.RefundQty = refundQty;
        this.RefundAmount = refundAmount;
        this.TotalRefund = totalRefund;
        this.ProductID = productId;
        this.ActualSellingPrice = actualSellingPrice;
        this.MeasurementUnitText = measurementUnit;
    }

    /**
     * Read order: ID, InvoiceID, ProductName, ProductID, ProductDescription, Category,
     * ProductShortcode, MaxRetailPrice, SellingPrice, ProductQuantity, ItemTotal, RefundQty,
     * RefundAmount, TotalRefund, ActualSellingPrice, MeasurementUnitText, then the flag byte. This
     * mirrors writeToParcel one for one.
     */
    protected RefundInvoiceItem(Parcel in) {
        ID = in.readString();
        InvoiceID = in.readString();
        ProductName = in.readString();
        ProductID = in.readString();
        ProductDescription = in.readString();
        Category = in.readString();
        ProductShortcode = in.readString();
        MaxRetailPrice = in.readString();
        SellingPrice = in.readString();
        ProductQuantity = in.readString();
        ItemTotal = in.readString();
        RefundQty = in.readString();
        RefundAmount = in.readString();
        TotalRefund = in.readString();
        ActualSellingPrice = in.readString();
        MeasurementUnitText = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true. It must stay
        // the last read because writeToParcel writes it last.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel when unparcelling a single item, and newArray when it needs a
     * typed array of a given size, filled with nulls.
     */
    public static final Creator<RefundInvoiceItem> CREATOR = new Creator<RefundInvoiceItem>() {
        @Override
        public RefundInvoiceItem createFromParcel(Parcel in) {
            return new RefundInvoiceItem(in);
        }

        @Override
        public RefundInvoiceItem[] newArray(int size) {
            return new RefundInvoiceItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, only strings and one byte, so the content mask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here defines the parcel layout. Inserting a new field anywhere but the same
        // position in the Parcel constructor shifts every later value, for example
        // MeasurementUnitText would then be read into ActualSellingPrice.
        parcel.writeString(ID);
        parcel.writeString(InvoiceID);
        parcel.writeString(ProductName);
        parcel.writeString(ProductID);
        parcel.writeString(ProductDescription);
        parcel.writeString(Category);
        parcel.writeString(ProductShortcode);
        parcel.writeString(MaxRetailPrice);
        parcel.writeString(SellingPrice);
        parcel.writeString(ProductQuantity);
        parcel.writeString(ItemTotal);
        parcel.writeString(RefundQty);
        parcel.writeString(RefundAmount);
        parcel.writeString(TotalRefund);
        parcel.writeString(ActualSellingPrice);
        parcel.writeString(MeasurementUnitText);
        // Encodes true as 1 and false as 0, which is what the read side's nonzero test expects.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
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

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getProductShortcode() {
        return ProductShortcode;
    }

    public void setProductShortcode(String productShortcode) {
        ProductShortcode = productShortcode;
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

    public String getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
    }

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
    }

    public String getRefundQty() {
        return RefundQty;
    }

    public void setRefundQty(String refundQty) {
        RefundQty = refundQty;
    }

    public String getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public String getTotalRefund() {
        return TotalRefund;
    }

    public void setTotalRefund(String totalRefund) {
        TotalRefund = totalRefund;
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

    /**
     * Getter and setter for the selection flag, which is the only non-string state of the item.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
