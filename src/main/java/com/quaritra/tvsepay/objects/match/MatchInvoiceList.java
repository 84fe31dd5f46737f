/*
 * Holds one matched invoice and passes the whole tree between Android components as a Parcel: its
 * header values as Strings, a selection flag and a list of MatchInvoiceItems. writeToParcel writes
 * the twenty-nine strings, then the item list, then the flag, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. Each item in the list is parcelled by
 * the MatchInvoiceItems writeToParcel and CREATOR, so that class's field order is also part of
 * this parcel's layout. Accessors expose the fields directly, including the live item list.
 */
package com.quaritra.tvsepay.objects.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatchInvoiceList implements Parcelable {

    /**
     * Totals, charges, dates and codes are all kept as Strings and are never parsed or summed
     * here, so nothing ties these totals to the items in InvoiceItem. Any of them may be null, and
     * Parcel carries a null through as null.
     */
    String ID, InvoiceNumber, InvoiceDate, InvoiceTime, InvoiceSubTotal, InvoiceTotalTax,
            InvoiceTotalCost, InvoiceDiscount, SellingMerchantGSTN, PurchaseMerchantGSTN,
            InvoiceType, MerchantID, SellingMerchantCompanyName, PurchaseMerchantCompanyName,
            SellingState, SellingStateCode, PurchaseState, PurchaseStateCode, TransportationMode,
            VehicleNo, BillingAddress, ShippingAddress, TotalCGST, TotalSGST, TotalIGST, Freight,
            PackagingCharges, Insurance, OtherCharges;
    /**
     * This flag is written and restored with the other fields, so a value set through setSelected
     * survives a round trip through a Parcel rather than resetting to false.
     */
    boolean isSelected;
    /**
     * This list may be null. writeTypedList records a null list, and createTypedArrayList then
     * returns null instead of an empty list, so readers must check for it.
     */
    ArrayList<MatchInvoiceItems> InvoiceItem;

    /**
     * Reads fields by position, because a Parcel carries no names: the twenty-nine strings first,
     * then the item list, then the flag byte. If writeToParcel moved the flag ahead of the list,
     * for example, this constructor would take the flag's slot as the list's size and misread
     * everything after it. Because it is the only constructor declared, the class has no
     * no-argument constructor.
     */
    protected MatchInvoiceList(Parcel in) {
        ID = in.readString();
        InvoiceNumber = in.readString();
        InvoiceDate = in.readString();
        InvoiceTime = in.readString();
        InvoiceSubTotal = in.readString();
        InvoiceTotalTax = in.readString();
        InvoiceTotalCost = in.readString();
        InvoiceDiscount = in.readString();
        SellingMerchantGSTN = in.readString();
        PurchaseMerchantGSTN = in.readString();
        InvoiceType = in.readString();
        MerchantID = in.readString();
        SellingMerchantCompanyName = in.readString();
        PurchaseMerchantCompanyName = in.readString();
        SellingState = in.readString();
        SellingStateCode = in.readString();
        PurchaseState = in.readString();
        PurchaseStateCode = in.readString();
        TransportationMode = in.readString();
        VehicleNo = in.readString();
        BillingAddress = in.readString();
        ShippingAddress = in.readString();
        TotalCGST = in.readString();
        TotalSGST = in.readString();
        TotalIGST = in.readString();
        Freight = in.readString();
        PackagingCharges = in.readString();
        Insurance = in.readString();
        OtherCharges = in.readString();
        // Builds a fresh ArrayList by calling MatchInvoiceItems.CREATOR once per stored element,
        // so the restored items are new objects, not the ones that were written.
        InvoiceItem = in.createTypedArrayList(MatchInvoiceItems.CREATOR);
        // Any nonzero byte counts as true, although writeToParcel only writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this. createFromParcel delegates to the Parcel constructor, and
     * newArray(2) returns an array of two null slots.
     */
    public static final Creator<MatchInvoiceList> CREATOR = new Creator<MatchInvoiceList>() {
        @Override
        public MatchInvoiceList createFromParcel(Parcel in) {
            return new MatchInvoiceList(in);
        }

        @Override
        public MatchInvoiceList[] newArray(int size) {
            return new MatchInvoiceList[size];
        }
    };

    /**
     * Zero, because neither these fields nor the nested items write file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. The write order is the contract the Parcel constructor reads
     * against, so change both together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(InvoiceNumber);
        parcel.writeString(InvoiceDate);
        parcel.writeString(InvoiceTime);
        parcel.writeString(InvoiceSubTotal);
        parcel.writeString(InvoiceTotalTax);
        parcel.writeString(InvoiceTotalCost);
        parcel.writeString(InvoiceDiscount);
        parcel.writeString(SellingMerchantGSTN);
        parcel.writeString(PurchaseMerchantGSTN);
        parcel.writeString(InvoiceType);
        parcel.writeString(MerchantID);
        parcel.writeString(SellingMerchantCompanyName);
        parcel.writeString(PurchaseMerchantCompanyName);
        parcel.writeString(SellingState);
        parcel.writeString(SellingStateCode);
        parcel.writeString(PurchaseState);
        parcel.writeString(PurchaseStateCode);
        parcel.writeString(TransportationMode);
        parcel.writeString(VehicleNo);
        parcel.writeString(BillingAddress);
        parcel.writeString(ShippingAddress);
        parcel.writeString(TotalCGST);
        parcel.writeString(TotalSGST);
        parcel.writeString(TotalIGST);
        parcel.writeString(Freight);
        parcel.writeString(PackagingCharges);
        parcel.writeString(Insurance);
        parcel.writeString(OtherCharges);
        // Writes the list size and then each element through its own writeToParcel, or a null
        // marker when InvoiceItem is null. An invoice with two items writes the count 2 followed
        // by both items' fields.
        parcel.writeTypedList(InvoiceItem);
        // Stores the boolean as a byte, 1 for true and 0 for false, because it is read back with
        // readByte.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public String getInvoiceTime() {
        return InvoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        InvoiceTime = invoiceTime;
    }

    public String getInvoiceSubTotal() {
        return InvoiceSubTotal;
    }

    public void setInvoiceSubTotal(String invoiceSubTotal) {
        InvoiceSubTotal = invoiceSubTotal;
    }

    public String getInvoiceTotalTax() {
        return InvoiceTotalTax;
    }

    public void setInvoiceTotalTax(String invoiceTotalTax) {
        InvoiceTotalTax = invoiceTotalTax;
    }

    public String getInvoiceTotalCost() {
        return InvoiceTotalCost;
    }

    public void setInvoiceTotalCost(String invoiceTotalCost) {
        InvoiceTotalCost = invoiceTotalCost;
    }

    public String getInvoiceDiscount() {
        return InvoiceDiscount;
    }

    public void setInvoiceDiscount(String invoiceDiscount) {
        InvoiceDiscount = invoiceDiscount;
    }

    public String getSellingMerchantGSTN() {
        return SellingMerchantGSTN;
    }

    public void setSellingMerchantGSTN(String sellingMerchantGSTN) {
        SellingMerchantGSTN = sellingMerchantGSTN;
    }

    public String getPurchaseMerchantGSTN() {
        return PurchaseMerchantGSTN;
    }

    public void setPurchaseMerchantGSTN(String purchaseMerchantGSTN) {
        PurchaseMerchantGSTN = purchaseMerchantGSTN;
    }

    public String getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
    }

    public String getSellingMerchantCompanyName() {
        return SellingMerchantCompanyName;
    }

    public void setSellingMerchantCompanyName(String sellingMerchantCompanyName) {
        SellingMerchantCompanyName = sellingMerchantCompanyName;
    }

    public String getPurchaseMerchantCompanyName() {
        return PurchaseMerchantCompanyName;
    }

    public void setPurchaseMerchantCompanyName(String purchaseMerchantCompanyName) {
        PurchaseMerchantCompanyName = purchaseMerchantCompanyName;
    }

    public String getSellingState() {
        return SellingState;
    }

    public void setSellingState(String sellingState) {
        SellingState = sellingState;
    }

    public String getSellingStateCode() {
        return SellingStateCode;
    }

    public void setSellingStateCode(String sellingStateCode) {
        SellingStateCode = sellingStateCode;
    }

    public String getPurchaseState() {
        return PurchaseState;
    }

    public void setPurchaseState(String purchaseState) {
        PurchaseState = purchaseState;
    }

    public String getPurchaseStateCode() {
        return PurchaseStateCode;
    }

    public void setPurchaseStateCode(String purchaseStateCode) {
        PurchaseStateCode = purchaseStateCode;
    }

    public String getTransportationMode() {
        return TransportationMode;
    }

    public void setTransportationMode(String transportationMode) {
        TransportationMode = transportationMode;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        BillingAddress = billingAddress;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public String getTotalCGST() {
        return TotalCGST;
    }

    public void setTotalCGST(String totalCGST) {
        TotalCGST = totalCGST;
    }

    public String getTotalSGST() {
        return TotalSGST;
    }

    public void setTotalSGST(String totalSGST) {
        TotalSGST = totalSGST;
    }

    public String getTotalIGST() {
        return TotalIGST;
    }

    public void setTotalIGST(String totalIGST) {
        TotalIGST = totalIGST;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
    }

    public String getPackagingCharges() {
        return PackagingCharges;
    }

    public void setPackagingCharges(String packagingCharges) {
        PackagingCharges = packagingCharges;
    }

    public String getInsurance() {
        return Insurance;
    }

    public void setInsurance(String insurance) {
        Insurance = insurance;
    }

    public String getOtherCharges() {
        return OtherCharges;
    }

    public void setOtherCharges(String otherCharges) {
        OtherCharges = otherCharges;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this invoice and what a later writeToParcel sends.
     */
    public ArrayList<MatchInvoiceItems> getInvoiceItem() {
        return InvoiceItem;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
     */
    public void setInvoiceItem(ArrayList<MatchInvoiceItems> invoiceItem) {
        InvoiceItem = invoiceItem;
    }

    /**
     * The selection flag is independent of the invoice data, and setting it does not touch the
     * items or any total.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
