/*
 * Holds one purchase invoice header, made up of numbers, dates, parties, states, transport,
 * addresses, tax totals and extra charges, together with its line items, and parcels the whole
 * tree for Android. writeToParcel writes twenty-nine strings and then the item list. The Parcel
 * constructor, reached through CREATOR, reads the same twenty-nine strings in the same order and
 * then rebuilds the list with PurchaseInvoiceItems.CREATOR. Reads are purely positional, so the
 * list must stay last on both sides and each string must keep its slot. Totals such as TotalCGST
 * or InvoiceTotalCost are stored as given and are never recomputed from the items.
 */
package com.quaritra.tvsepay.objects.purchaselist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PurchaseInvoiceList implements  Parcelable{

    /*
    * Service Properties*/
    String ID;
    String InvoiceNumber;
    String InvoiceDate;
    String InvoiceTime;
    String InvoiceSubTotal;
    String InvoiceTotalTax;
    String InvoiceTotalCost;
    String InvoiceDiscount;
    String SellingMerchantGSTN;
    String PurchaseMerchantGSTN;
    String InvoiceType;
    String MerchantID;
    String SellingMerchantCompanyName;
    String PurchaseMerchantCompanyName;
    String SellingState;
    String SellingStateCode;
    String PurchaseState;
    String PurchaseStateCode;
    String TransportationMode;
    String VehicleNo;
    String BillingAddress;
    String ShippingAddress;
    String TotalCGST;
    String TotalSGST;
    String TotalIGST;
    String Freight;
    String PackagingCharges;
    String Insurance;
    String OtherCharges;
    /**
     * The line items for this invoice, parcelled after all header strings. A null list comes back
     * as null and an empty list comes back empty, so code reading a rebuilt invoice has to handle
     * both.
     */
    ArrayList<PurchaseInvoiceItems> purchaseInvoicesItems;

    /**
     * This is the only constructor, so outside this package and its subclasses instances come from
     * a Parcel via CREATOR. The header strings are read in write order: for example, the eleventh
     * readString fills InvoiceType because InvoiceType is the eleventh writeString in
     * writeToParcel.
     */
    protected PurchaseInvoiceList(Parcel in) {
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
        // Reads the count that writeTypedList stored (-1 gives a null list) and then builds each
        // entry with PurchaseInvoiceItems.CREATOR; null entries come back as null. This has to be
        // the last read because it consumes the tail of what writeToParcel wrote for this object.
        purchaseInvoicesItems = in.createTypedArrayList(PurchaseInvoiceItems.CREATOR);
    }

    /**
     * Android's Parcel code looks up this static CREATOR to rebuild an invoice, nested items
     * included.
     */
    public static final Creator<PurchaseInvoiceList> CREATOR = new Creator<PurchaseInvoiceList>() {
        @Override
        public PurchaseInvoiceList createFromParcel(Parcel in) {
            return new PurchaseInvoiceList(in);
        }

        @Override
        public PurchaseInvoiceList[] newArray(int size) {
            // Returns an array of the requested length holding only nulls; createFromParcel fills
            // the actual objects.
            return new PurchaseInvoiceList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried: the header is all strings, and each nested
        // item reports 0 as well.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This sequence must mirror the constructor's reads one for one. For example, moving
        // TotalIGST ahead of TotalSGST here alone would swap those two values on the receiving
        // side.
        dest.writeString(ID);
        dest.writeString(InvoiceNumber);
        dest.writeString(InvoiceDate);
        dest.writeString(InvoiceTime);
        dest.writeString(InvoiceSubTotal);
        dest.writeString(InvoiceTotalTax);
        dest.writeString(InvoiceTotalCost);
        dest.writeString(InvoiceDiscount);
        dest.writeString(SellingMerchantGSTN);
        dest.writeString(PurchaseMerchantGSTN);
        dest.writeString(InvoiceType);
        dest.writeString(MerchantID);
        dest.writeString(SellingMerchantCompanyName);
        dest.writeString(PurchaseMerchantCompanyName);
        dest.writeString(SellingState);
        dest.writeString(SellingStateCode);
        dest.writeString(PurchaseState);
        dest.writeString(PurchaseStateCode);
        dest.writeString(TransportationMode);
        dest.writeString(VehicleNo);
        dest.writeString(BillingAddress);
        dest.writeString(ShippingAddress);
        dest.writeString(TotalCGST);
        dest.writeString(TotalSGST);
        dest.writeString(TotalIGST);
        dest.writeString(Freight);
        dest.writeString(PackagingCharges);
        dest.writeString(Insurance);
        dest.writeString(OtherCharges);
        // Writes the list length, or -1 for null, and then each item through that item's own
        // writeToParcel. The field layout inside each item is therefore defined by
        // PurchaseInvoiceItems, and the flags parameter is not forwarded.
        dest.writeTypedList(purchaseInvoicesItems);

    }

    /**
     * These header accessors read or replace one field each with no validation, so any text, empty
     * or null, is stored and later parcelled as is.
     */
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
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this invoice and what a later writeToParcel sends.
     */
    public ArrayList<PurchaseInvoiceItems> getPurchaseInvoicesItems() {
        return purchaseInvoicesItems;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes show up here. Null
     * is accepted and is parcelled as a null list.
     */
    public void setPurchaseInvoicesItems(ArrayList<PurchaseInvoiceItems> purchaseInvoicesItems) {
        this.purchaseInvoicesItems = purchaseInvoicesItems;
    }
}
