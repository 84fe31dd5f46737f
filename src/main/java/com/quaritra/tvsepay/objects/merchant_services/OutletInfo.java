/*
 * Flattens one outlet record into an Android Parcel and rebuilds it, so it can be passed between
 * components. The record holds identifiers, outlet and contact details, five flags and a pair of
 * date-time strings. writeToParcel writes all 25 fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists
 * therefore form one wire format and must always change together. Beyond that round trip the class
 * offers only plain getters and setters, with no validation or derived values.
 */
package com.quaritra.tvsepay.objects.merchant_services;

import android.os.Parcel;
import android.os.Parcelable;

public class OutletInfo implements Parcelable {
    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without the setters. A field added here must also be added, at the same position, to both
     * writeToParcel and the Parcel constructor, or it will not survive the round trip.
     */
    int ID;
    int LocationID;
    int MerchantID;
    String OutletName;
    String OutletPhone;
    String OutletAddressLine;
    int OutletPostCode;
    String OutletGST;
    String ContactFName;
    String ContactLName;
    String ContactEmail;
    String ContactNumber;
    String ContactAddressLine;
    int ContactPostcode;
    String ContactPAN;
    String ContactAadhaar;
    /**
     * Each boolean field crosses the Parcel as a single byte, because booleans are written with
     * writeByte rather than as a typed boolean.
     */
    boolean AccountActiveStatus;
    String PSPObj;
    boolean isOfflineTransactionAllowed;
    boolean isB2BAllowed;
    boolean isNegativeQuantityAllowed;
    boolean UseMerchantPaymentDetails;
    /**
     * Both date-time values are kept as raw strings and are never parsed here, so their format is
     * whatever the sending side stored.
     */
    String StartDateTime;
    String EndDateTime;
    String GoDown;

    /**
     * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them. A
     * Parcel carries no field names, so any mismatch shifts every later read. For example, if the
     * LocationID read were dropped, LocationID would receive MerchantID's value and OutletName
     * would be read from where the post code was written.
     */
    protected OutletInfo(Parcel in) {
        ID = in.readInt();
        LocationID = in.readInt();
        MerchantID = in.readInt();
        OutletName = in.readString();
        OutletPhone = in.readString();
        OutletAddressLine = in.readString();
        OutletPostCode = in.readInt();
        OutletGST = in.readString();
        ContactFName = in.readString();
        ContactLName = in.readString();
        ContactEmail = in.readString();
        ContactNumber = in.readString();
        ContactAddressLine = in.readString();
        ContactPostcode = in.readInt();
        ContactPAN = in.readString();
        ContactAadhaar = in.readString();
        // Any nonzero byte reads as true; writeToParcel only emits 1 or 0, so a true flag comes
        // back true and a false one comes back false.
        AccountActiveStatus = in.readByte() != 0;
        PSPObj = in.readString();
        isOfflineTransactionAllowed = in.readByte() != 0;
        isB2BAllowed = in.readByte() != 0;
        isNegativeQuantityAllowed = in.readByte() != 0;
        UseMerchantPaymentDetails = in.readByte() != 0;
        StartDateTime = in.readString();
        EndDateTime = in.readString();
        GoDown = in.readString();
    }

    /**
     * Android locates this public static field by the exact name CREATOR to unparcel the class;
     * createFromParcel simply hands the Parcel to the constructor above.
     */
    public static final Creator<OutletInfo> CREATOR = new Creator<OutletInfo>() {
        @Override
        public OutletInfo createFromParcel(Parcel in) {
            return new OutletInfo(in);
        }

        @Override
        public OutletInfo[] newArray(int size) {
            return new OutletInfo[size];
        }
    };

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public int getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(int merchantID) {
        MerchantID = merchantID;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getOutletPhone() {
        return OutletPhone;
    }

    public void setOutletPhone(String outletPhone) {
        OutletPhone = outletPhone;
    }

    public String getOutletAddressLine() {
        return OutletAddressLine;
    }

    public void setOutletAddressLine(String outletAddressLine) {
        OutletAddressLine = outletAddressLine;
    }

    public int getOutletPostCode() {
        return OutletPostCode;
    }

    public void setOutletPostCode(int outletPostCode) {
        OutletPostCode = outletPostCode;
    }

    public String getOutletGST() {
        return OutletGST;
    }

    public void setOutletGST(String outletGST) {
        OutletGST = outletGST;
    }

    public String getContactFName() {
        return ContactFName;
    }

    public void setContactFName(String contactFName) {
        ContactFName = contactFName;
    }

    public String getContactLName() {
        return ContactLName;
    }

    public void setContactLName(String contactLName) {
        ContactLName = contactLName;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getContactAddressLine() {
        return ContactAddressLine;
    }

    public void setContactAddressLine(String contactAddressLine) {
        ContactAddressLine = contactAddressLine;
    }

    public int getContactPostcode() {
        return ContactPostcode;
    }

    public void setContactPostcode(int contactPostcode) {
        ContactPostcode = contactPostcode;
    }

    public String getContactPAN() {
        return ContactPAN;
    }

    public void setContactPAN(String contactPAN) {
        ContactPAN = contactPAN;
    }

    public String getContactAadhaar() {
        return ContactAadhaar;
    }

    public void setContactAadhaar(String contactAadhaar) {
        ContactAadhaar = contactAadhaar;
    }

    public boolean isAccountActiveStatus() {
        return AccountActiveStatus;
    }

    public void setAccountActiveStatus(boolean accountActiveStatus) {
        AccountActiveStatus = accountActiveStatus;
    }

    public String getPSPObj() {
        return PSPObj;
    }

    public void setPSPObj(String PSPObj) {
        this.PSPObj = PSPObj;
    }

    public boolean isOfflineTransactionAllowed() {
        return isOfflineTransactionAllowed;
    }

    public void setOfflineTransactionAllowed(boolean offlineTransactionAllowed) {
        isOfflineTransactionAllowed = offlineTransactionAllowed;
    }

    public boolean isB2BAllowed() {
        return isB2BAllowed;
    }

    public void setB2BAllowed(boolean b2BAllowed) {
        isB2BAllowed = b2BAllowed;
    }

    public boolean isNegativeQuantityAllowed() {
        return isNegativeQuantityAllowed;
    }

    public void setNegativeQuantityAllowed(boolean negativeQuantityAllowed) {
        isNegativeQuantityAllowed = negativeQuantityAllowed;
    }

    public boolean isUseMerchantPaymentDetails() {
        return UseMerchantPaymentDetails;
    }

    public void setUseMerchantPaymentDetails(boolean useMerchantPaymentDetails) {
        UseMerchantPaymentDetails = useMerchantPaymentDetails;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getGoDown() {
        return GoDown;
    }

    public void setGoDown(String goDown) {
        GoDown = goDown;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeInt(LocationID);
        dest.writeInt(MerchantID);
        dest.writeString(OutletName);
        dest.writeString(OutletPhone);
        dest.writeString(OutletAddressLine);
        dest.writeInt(OutletPostCode);
        dest.writeString(OutletGST);
        dest.writeString(ContactFName);
        dest.writeString(ContactLName);
        dest.writeString(ContactEmail);
        dest.writeString(ContactNumber);
        dest.writeString(ContactAddressLine);
        dest.writeInt(ContactPostcode);
        dest.writeString(ContactPAN);
        dest.writeString(ContactAadhaar);
        // Maps true to 1 and false to 0; the constructor's != 0 check turns these back into the
        // same booleans.
        dest.writeByte((byte) (AccountActiveStatus ? 1 : 0));
        dest.writeString(PSPObj);
        dest.writeByte((byte) (isOfflineTransactionAllowed ? 1 : 0));
        dest.writeByte((byte) (isB2BAllowed ? 1 : 0));
        dest.writeByte((byte) (isNegativeQuantityAllowed ? 1 : 0));
        dest.writeByte((byte) (UseMerchantPaymentDetails ? 1 : 0));
        dest.writeString(StartDateTime);
        dest.writeString(EndDateTime);
        dest.writeString(GoDown);
    }
}
