/*
 * Holds one invoice record from the history list and moves it through an Android Parcel: four
 * typed lists (items, payment details, refund items, refund payment details), one nested
 * InvoiceInternalInfo and 34 strings for header, party, tax and charge values. writeToParcel and
 * the Parcel constructor form a pair that must stay in lockstep, because a Parcel carries no field
 * names and each read simply takes the next value. InvoiceHistory embeds these records through
 * CREATOR, and each nested list hands off to its element class's own CREATOR and writeToParcel.
 * The class does no validation or arithmetic, and every amount is kept as the text it was given.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaritra.tvsepay.objects.internalinfo.InvoiceInternalInfo;

import java.util.ArrayList;

public class InvoiceHistoryList implements Parcelable {

    /**
     * Rebuilds a record in the fixed write order: the four lists, then invoiceInternalInfo, then
     * the 34 strings from ID through TokenNo. Adding a field means putting the read here and the
     * matching write in writeToParcel at the same position. If the two differ, every following
     * read lands on another field's value or fails part-way.
     */
    protected InvoiceHistoryList(Parcel in) {
        // createTypedArrayList first reads a count. For 3 items it reads 3 and calls
        // InvoiceItems.CREATOR three times. When writeTypedList was given null it finds -1 and
        // returns null, so each of these lists can be null after unparcelling rather than empty.
        InvoiceItem = in.createTypedArrayList(InvoiceItems.CREATOR);
        InvoicePaymentDetails = in.createTypedArrayList(InvoicePaymentDetailsList.CREATOR);
        InvoiceRefundItem = in.createTypedArrayList(InvoiceRefundItemList.CREATOR);
        InvoiceRefundPaymentDetails = in.createTypedArrayList(InvoiceRefundPaymentDetailsList.CREATOR);
        // readParcelable reads the class name that writeParcelable stored and needs a class loader
        // able to find InvoiceInternalInfo; a null written on the other side comes back as null.
        invoiceInternalInfo = in.readParcelable(InvoiceInternalInfo.class.getClassLoader());
        // readString returns null for a string that was written as null, so absent values stay
        // null across the round trip rather than becoming empty text.
        ID = in.readString();
        Name = in.readString();
        InvoiceNumber = in.readString();
        InvoiceDate = in.readString();
        InvoiceSubTotal = in.readString();
        InvoiceTotalTax = in.readString();
        InvoiceTotalCost = in.readString();
        InvoiceDiscount = in.readString();
        SellingMerchantGSTN = in.readString();
        PurchaseMerchantGSTN = in.readString();
        InvoiceType = in.readString();
        PaymentMode = in.readString();
        InvoiceStatus = in.readString();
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
        OutletName = in.readString();
        FormattedInvoiceNumber = in.readString();
        TransactionReference = in.readString();
        TokenNo = in.readString();
    }

    /**
     * Used by InvoiceHistory's createTypedArrayList and by any other Parcel reader to rebuild
     * records; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<InvoiceHistoryList> CREATOR = new Creator<InvoiceHistoryList>() {
        @Override
        public InvoiceHistoryList createFromParcel(Parcel in) {
            return new InvoiceHistoryList(in);
        }

        @Override
        public InvoiceHistoryList[] newArray(int size) {
            return new InvoiceHistoryList[size];
        }
    };

    /**
     * Returns the list object held by this record, not a copy, so adding or removing items through
     * it changes what writeToParcel later sends.
     */
    public ArrayList<InvoiceItems> getInvoiceItem() {
        return InvoiceItem;
    }

    /**
     * Stores the given reference as is; a null here is written as an absent list and comes back as
     * null.
     */
    public void setInvoiceItem(ArrayList<InvoiceItems> invoiceItem) {
        InvoiceItem = invoiceItem;
    }

    public ArrayList<InvoicePaymentDetailsList> getInvoicePaymentDetails() {
        return InvoicePaymentDetails;
    }

    public void setInvoicePaymentDetails(ArrayList<InvoicePaymentDetailsList> invoicePaymentDetails) {
        InvoicePaymentDetails = invoicePaymentDetails;
    }

    public ArrayList<InvoiceRefundItemList> getInvoiceRefundItem() {
        return InvoiceRefundItem;
    }

    public void setInvoiceRefundItem(ArrayList<InvoiceRefundItemList> invoiceRefundItem) {
        InvoiceRefundItem = invoiceRefundItem;
    }

    public ArrayList<InvoiceRefundPaymentDetailsList> getInvoiceRefundPaymentDetails() {
        return InvoiceRefundPaymentDetails;
    }

    public void setInvoiceRefundPaymentDetails(ArrayList<InvoiceRefundPaymentDetailsList> invoiceRefundPaymentDetails) {
        InvoiceRefundPaymentDetails = invoiceRefundPaymentDetails;
    }

    /**
     * Returns the nested object itself, which is null when none was set or when null was
     * parcelled.
     */
    public InvoiceInternalInfo getInvoiceInternalInfo() {
        return invoiceInternalInfo;
    }

    public void setInvoiceInternalInfo(InvoiceInternalInfo invoiceInternalInfo) {
        this.invoiceInternalInfo = invoiceInternalInfo;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    /**
     * Amounts such as the subtotal, tax and cost are stored and returned as strings with no
     * parsing, so callers doing arithmetic must convert them and handle null or non-numeric text.
     */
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

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        InvoiceStatus = invoiceStatus;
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

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getTokenNo() {
        return TokenNo;
    }

    public void setTokenNo(String tokenNo) {
        TokenNo = tokenNo;
    }

    public String getFormattedInvoiceNumber() {
        return FormattedInvoiceNumber;
    }

    public void setFormattedInvoiceNumber(String formattedInvoiceNumber) {
        FormattedInvoiceNumber = formattedInvoiceNumber;
    }

    public String getTransactionReference() {
        return TransactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        TransactionReference = transactionReference;
    }

    /**
     * Returns 0, declaring that this record's own writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields have package access and no initialisers, so other classes in this package can read
     * and assign them directly without going through the accessors.
     */
    ArrayList<InvoiceItems> InvoiceItem;
    ArrayList<InvoicePaymentDetailsList> InvoicePaymentDetails;
    ArrayList<InvoiceRefundItemList> InvoiceRefundItem;
    ArrayList<InvoiceRefundPaymentDetailsList> InvoiceRefundPaymentDetails;
    InvoiceInternalInfo invoiceInternalInfo;
    String ID;
    String Name;
    String InvoiceNumber;
    String InvoiceDate;
    String InvoiceSubTotal;
    String InvoiceTotalTax;
    String InvoiceTotalCost;
    String InvoiceDiscount;
    String SellingMerchantGSTN;
    String PurchaseMerchantGSTN;
    String InvoiceType;
    String PaymentMode;
    String InvoiceStatus;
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
    /**
     * The three tax totals are separate strings; nothing in this class checks that they add up to
     * InvoiceTotalTax.
     */
    String TotalCGST;
    String TotalSGST;
    String TotalIGST;
    String Freight;
    String PackagingCharges;
    String Insurance;
    String OtherCharges;
    String OutletName;
    String FormattedInvoiceNumber;
    String TransactionReference;
    String TokenNo;

    /**
     * Static accessor returning the same CREATOR instance as the public field.
     */
    public static Creator<InvoiceHistoryList> getCREATOR() {
        return CREATOR;
    }

    /**
     * Writes in the order the Parcel constructor reads: lists, then the nested object, then the
     * strings. Keep both methods aligned when adding or moving a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size followed by each element through its own
        // writeToParcel, or -1 for a null list.
        dest.writeTypedList(InvoiceItem);
        dest.writeTypedList(InvoicePaymentDetails);
        dest.writeTypedList(InvoiceRefundItem);
        dest.writeTypedList(InvoiceRefundPaymentDetails);
        // The flags received from the caller are passed on, so the nested object sees the same
        // write context, such as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(invoiceInternalInfo, flags);
        // writeString accepts null and writes a marker that readString turns back into null.
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeString(InvoiceNumber);
        dest.writeString(InvoiceDate);
        dest.writeString(InvoiceSubTotal);
        dest.writeString(InvoiceTotalTax);
        dest.writeString(InvoiceTotalCost);
        dest.writeString(InvoiceDiscount);
        dest.writeString(SellingMerchantGSTN);
        dest.writeString(PurchaseMerchantGSTN);
        dest.writeString(InvoiceType);
        dest.writeString(PaymentMode);
        dest.writeString(InvoiceStatus);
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
        dest.writeString(OutletName);
        dest.writeString(FormattedInvoiceNumber);
        dest.writeString(TransactionReference);
        dest.writeString(TokenNo);
    }
}
