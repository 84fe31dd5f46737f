/*
 * Holds a merchant's registration record and carries it across Android components as a Parcelable:
 * company details and tax numbers, an owner block, a contact-person block, a merchant type and
 * three flags. The protected constructor and writeToParcel walk the same 37 fields in the same
 * order, so a value written in one slot is read back from that slot. CREATOR rebuilds instances
 * from a parcel. The owner and contact blocks have the same nine-field shape, each with its post
 * code stored as an int.
 */
package com.quaritra.tvsepay.objects.merchant_services;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantInfo implements Parcelable {
    /**
     * Package-private fields, grouped as company, owner, contact and status. The setters assign
     * values without any checks.
     */
    String MerchantRegKey;
    String gst_username;
    int ID;
    String InvoiceDay;
    String UserID;
    String CompanyName;
    String CompanyPhone;
    String CompanyRegAddressLine;
    /**
     * CompanyRegPostCode is one of four int fields, together with ID, OwnerPostcode and
     * ContactPostcode. All the other non-boolean fields are Strings.
     */
    int CompanyRegPostCode;
    String CompArea;
    String CompanyPAN;
    String CompanyTAN;

    String CompanyVATNumber;
    String CompanyGST;
    String GSTN2;

    /**
     * Owner block: nine values, with the post code as an int in sixth place. The contact block
     * below follows the same order.
     */
    String OwnerFName;
    String OwnerLName;
    String OwnerEmail;
    String OwnerContact;
    String OwnerAddressLine;
    int OwnerPostcode;
    String OwnArea;
    String OwnerPAN;
    String OwnerAadhaar;

    /**
     * Contact block, with the same shape and parcel order as the owner block above it.
     */
    String ContactFName;
    String ContactLName;
    String ContactEmail;
    String ContactNumber;
    String ContactAddressLine;
    int ContactPostcode;
    String ConArea;
    String ContactPAN;
    String ContactAadhaar;
    String MerchantType;
    boolean AccountActiveStatus;
    boolean IsOTPVerified;

    /**
     * The third boolean. It is written and read last, after AccountActiveStatus and IsOTPVerified.
     */
    boolean isIGSTForDown;

    /**
     * Reads in writeToParcel's order. For example, the first three reads are readString,
     * readString and readInt for MerchantRegKey, gst_username and ID, matching writeString,
     * writeString and writeInt. Swapping any two reads of different kinds would read string bytes
     * as an int, or an int as a string, and misalign every later field.
     */
    protected MerchantInfo(Parcel in) {
        MerchantRegKey = in.readString();
        gst_username = in.readString();
        ID = in.readInt();
        InvoiceDay = in.readString();
        UserID = in.readString();
        CompanyName = in.readString();
        CompanyPhone = in.readString();
        CompanyRegAddressLine = in.readString();
        // Each of the three post code reads must pair with a writeInt at the same position. If one
        // is turned into a string on only one side, every later value breaks.
        CompanyRegPostCode = in.readInt();
        CompArea = in.readString();
        CompanyPAN = in.readString();
        CompanyTAN = in.readString();
        // CompanyVATNumber, CompanyGST and GSTN2 follow the TAN string in this order, matching
        // writeToParcel.
        CompanyVATNumber=in.readString();
        CompanyGST=in.readString();
        GSTN2=in.readString();
        OwnerFName = in.readString();
        OwnerLName = in.readString();
        OwnerEmail = in.readString();
        OwnerContact = in.readString();
        OwnerAddressLine = in.readString();
        OwnerPostcode = in.readInt();
        OwnArea = in.readString();
        OwnerPAN = in.readString();
        OwnerAadhaar = in.readString();
        ContactFName = in.readString();
        ContactLName = in.readString();
        ContactEmail = in.readString();
        ContactNumber = in.readString();
        ContactAddressLine = in.readString();
        ContactPostcode = in.readInt();
        ConArea = in.readString();
        ContactPAN = in.readString();
        ContactAadhaar = in.readString();
        MerchantType = in.readString();
        // Any byte other than 0 becomes true. writeToParcel writes only 1 or 0.
        AccountActiveStatus = in.readByte() != 0;
        IsOTPVerified = in.readByte() != 0;
        isIGSTForDown = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild a MerchantInfo from its parcel. This layout starts
     * with MerchantRegKey rather than ID, unlike DistributorInfo, so a parcel written by one class
     * cannot be read back as the other.
     */
    public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel in) {
            return new MerchantInfo(in);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            // The returned array has the requested size, and every element starts as null.
            return new MerchantInfo[size];
        }
    };

    public String getMerchantRegKey() {
        return MerchantRegKey;
    }

    public void setMerchantRegKey(String merchantRegKey) {
        MerchantRegKey = merchantRegKey;
    }

    public String getGst_username() {
        return gst_username;
    }

    public void setGst_username(String gst_username) {
        this.gst_username = gst_username;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getInvoiceDay() {
        return InvoiceDay;
    }

    public void setInvoiceDay(String invoiceDay) {
        InvoiceDay = invoiceDay;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        CompanyPhone = companyPhone;
    }

    public String getCompanyRegAddressLine() {
        return CompanyRegAddressLine;
    }

    public void setCompanyRegAddressLine(String companyRegAddressLine) {
        CompanyRegAddressLine = companyRegAddressLine;
    }

    public int getCompanyRegPostCode() {
        return CompanyRegPostCode;
    }

    public void setCompanyRegPostCode(int companyRegPostCode) {
        CompanyRegPostCode = companyRegPostCode;
    }

    public String getCompArea() {
        return CompArea;
    }

    public void setCompArea(String compArea) {
        CompArea = compArea;
    }

    public String getCompanyPAN() {
        return CompanyPAN;
    }

    public void setCompanyPAN(String companyPAN) {
        CompanyPAN = companyPAN;
    }

    public String getCompanyTAN() {
        return CompanyTAN;
    }

    public void setCompanyTAN(String companyTAN) {
        CompanyTAN = companyTAN;
    }

    public String getCompanyVATNumber() {
        return CompanyVATNumber;
    }

    public void setCompanyVATNumber(String companyVATNumber) {
        CompanyVATNumber = companyVATNumber;
    }

    public String getCompanyGST() {
        return CompanyGST;
    }

    public void setCompanyGST(String companyGST) {
        CompanyGST = companyGST;
    }

    public String getGSTN2() {
        return GSTN2;
    }

    public void setGSTN2(String gSTN2) {
        GSTN2 = gSTN2;
    }

    public String getOwnerFName() {
        return OwnerFName;
    }

    public void setOwnerFName(String ownerFName) {
        OwnerFName = ownerFName;
    }

    public String getOwnerLName() {
        return OwnerLName;
    }

    public void setOwnerLName(String ownerLName) {
        OwnerLName = ownerLName;
    }

    public String getOwnerEmail() {
        return OwnerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        OwnerEmail = ownerEmail;
    }

    public String getOwnerContact() {
        return OwnerContact;
    }

    public void setOwnerContact(String ownerContact) {
        OwnerContact = ownerContact;
    }

    public String getOwnerAddressLine() {
        return OwnerAddressLine;
    }

    public void setOwnerAddressLine(String ownerAddressLine) {
        OwnerAddressLine = ownerAddressLine;
    }

    public int getOwnerPostcode() {
        return OwnerPostcode;
    }

    public void setOwnerPostcode(int ownerPostcode) {
        OwnerPostcode = ownerPostcode;
    }

    public String getOwnArea() {
        return OwnArea;
    }

    public void setOwnArea(String ownArea) {
        OwnArea = ownArea;
    }

    public String getOwnerPAN() {
        return OwnerPAN;
    }

    public void setOwnerPAN(String ownerPAN) {
        OwnerPAN = ownerPAN;
    }

    public String getOwnerAadhaar() {
        return OwnerAadhaar;
    }

    public void setOwnerAadhaar(String ownerAadhaar) {
        OwnerAadhaar = ownerAadhaar;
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

    public String getConArea() {
        return ConArea;
    }

    public void setConArea(String conArea) {
        ConArea = conArea;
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

    public String getMerchantType() {
        return MerchantType;
    }

    public void setMerchantType(String merchantType) {
        MerchantType = merchantType;
    }

    public boolean isAccountActiveStatus() {
        return AccountActiveStatus;
    }

    public void setAccountActiveStatus(boolean accountActiveStatus) {
        AccountActiveStatus = accountActiveStatus;
    }

    /**
     * The getter and setter drop the Is prefix of the field IsOTPVerified: isOTPVerified reads it
     * and setOTPVerified assigns it.
     */
    public boolean isOTPVerified() {
        return IsOTPVerified;
    }

    public void setOTPVerified(boolean OTPVerified) {
        IsOTPVerified = OTPVerified;
    }

    /**
     * The method and the field are both named isIGSTForDown. Java keeps them apart because the
     * method is called with parentheses. The setter is named setIGSTForDown.
     */
    public boolean isIGSTForDown() {
        return isIGSTForDown;
    }

    public void setIGSTForDown(boolean IGSTForDown) {
        isIGSTForDown = IGSTForDown;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a primitive or a String, and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same sequence the Parcel constructor reads them. A field added
        // to the class must be written here and read there at the same position.
        dest.writeString(MerchantRegKey);
        dest.writeString(gst_username);
        dest.writeInt(ID);
        dest.writeString(InvoiceDay);
        dest.writeString(UserID);
        dest.writeString(CompanyName);
        dest.writeString(CompanyPhone);
        dest.writeString(CompanyRegAddressLine);
        dest.writeInt(CompanyRegPostCode);
        dest.writeString(CompArea);
        dest.writeString(CompanyPAN);
        dest.writeString(CompanyTAN);
        dest.writeString(CompanyVATNumber);
        dest.writeString(CompanyGST);
        dest.writeString(GSTN2);
        dest.writeString(OwnerFName);
        dest.writeString(OwnerLName);
        dest.writeString(OwnerEmail);
        dest.writeString(OwnerContact);
        dest.writeString(OwnerAddressLine);
        dest.writeInt(OwnerPostcode);
        dest.writeString(OwnArea);
        dest.writeString(OwnerPAN);
        dest.writeString(OwnerAadhaar);
        dest.writeString(ContactFName);
        dest.writeString(ContactLName);
        dest.writeString(ContactEmail);
        dest.writeString(ContactNumber);
        dest.writeString(ContactAddressLine);
        // ContactPostcode is written as an int between ContactAddressLine and ConArea, mirroring
        // OwnerPostcode's place in the owner block.
        dest.writeInt(ContactPostcode);
        dest.writeString(ConArea);
        dest.writeString(ContactPAN);
        dest.writeString(ContactAadhaar);
        dest.writeString(MerchantType);
        // Booleans are stored as single bytes. For example, IsOTPVerified false writes 0, and the
        // constructor reads 0 != 0 back as false.
        dest.writeByte((byte) (AccountActiveStatus ? 1 : 0));
        dest.writeByte((byte) (IsOTPVerified ? 1 : 0));
        dest.writeByte((byte) (isIGSTForDown ? 1 : 0));
    }
}
