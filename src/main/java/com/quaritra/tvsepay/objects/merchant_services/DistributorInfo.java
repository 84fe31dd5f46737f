/*
 * Carries a distributor's account record between Android components through a Parcel: company
 * identity and tax numbers, a contact person, a registration key, three on/off flags and a PSPObj
 * string. writeToParcel writes the nineteen fields in a fixed sequence, and the protected
 * constructor reads them back in that same sequence, so the two must stay in step. CREATOR is the
 * hook Android uses to rebuild an instance. The single constructor is protected and takes a
 * Parcel, so code outside this package and its subclasses gets instances through CREATOR.
 */
package com.quaritra.tvsepay.objects.merchant_services;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributorInfo implements Parcelable {
    /**
     * Package-private fields. The setters only assign, with no validation, so null strings and any
     * int values pass straight through.
     */
    int ID;
    String UserID;
    String DistributorCompanyName;
    String DistributorCompanyAddressLine;
    int DistributorCompanyPostCode;
    String DistributorCompanyPAN;
    String DistributorCompanyTAN;
    String DistributorCompanyVATNumber;
    String DistributorCompanyGST;
    String DistributorFName;
    String DistributorLName;
    String DistributorEmail;
    String DistributorContact;
    String DistributorAadhaar;
    String MerchantRegKey;
    boolean AccountActiveStatus;
    boolean UseAdminEmailDetails;
    boolean UseAdminSMSDetails;
    String PSPObj;

    /**
     * Reads in exactly the order writeToParcel writes: ints with readInt, strings with readString
     * and each boolean as one byte. Adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later value. For example, a string would then be read
     * where an int was written.
     */
    protected DistributorInfo(Parcel in) {
        ID = in.readInt();
        UserID = in.readString();
        DistributorCompanyName = in.readString();
        DistributorCompanyAddressLine = in.readString();
        // The post code travels as an int between the address line and the PAN string. This
        // readInt must sit at the same position as the writeInt in writeToParcel.
        DistributorCompanyPostCode = in.readInt();
        DistributorCompanyPAN = in.readString();
        DistributorCompanyTAN = in.readString();
        DistributorCompanyVATNumber = in.readString();
        DistributorCompanyGST = in.readString();
        DistributorFName = in.readString();
        DistributorLName = in.readString();
        DistributorEmail = in.readString();
        DistributorContact = in.readString();
        DistributorAadhaar = in.readString();
        MerchantRegKey = in.readString();
        // Any nonzero byte becomes true. writeToParcel only ever writes 1 or 0 for these three
        // flags.
        AccountActiveStatus = in.readByte() != 0;
        UseAdminEmailDetails = in.readByte() != 0;
        UseAdminSMSDetails = in.readByte() != 0;
        // PSPObj is the last value in the layout, so a new field appended to the layout must come
        // after it in both this constructor and writeToParcel.
        PSPObj=in.readString();
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDistributorCompanyName() {
        return DistributorCompanyName;
    }

    public void setDistributorCompanyName(String distributorCompanyName) {
        DistributorCompanyName = distributorCompanyName;
    }

    public String getDistributorCompanyAddressLine() {
        return DistributorCompanyAddressLine;
    }

    public void setDistributorCompanyAddressLine(String distributorCompanyAddressLine) {
        DistributorCompanyAddressLine = distributorCompanyAddressLine;
    }

    public int getDistributorCompanyPostCode() {
        return DistributorCompanyPostCode;
    }

    public void setDistributorCompanyPostCode(int distributorCompanyPostCode) {
        DistributorCompanyPostCode = distributorCompanyPostCode;
    }

    public String getDistributorCompanyPAN() {
        return DistributorCompanyPAN;
    }

    public void setDistributorCompanyPAN(String distributorCompanyPAN) {
        DistributorCompanyPAN = distributorCompanyPAN;
    }

    public String getDistributorCompanyTAN() {
        return DistributorCompanyTAN;
    }

    public void setDistributorCompanyTAN(String distributorCompanyTAN) {
        DistributorCompanyTAN = distributorCompanyTAN;
    }

    public String getDistributorCompanyVATNumber() {
        return DistributorCompanyVATNumber;
    }

    public void setDistributorCompanyVATNumber(String distributorCompanyVATNumber) {
        DistributorCompanyVATNumber = distributorCompanyVATNumber;
    }

    public String getDistributorCompanyGST() {
        return DistributorCompanyGST;
    }

    public void setDistributorCompanyGST(String distributorCompanyGST) {
        DistributorCompanyGST = distributorCompanyGST;
    }

    public String getDistributorFName() {
        return DistributorFName;
    }

    public void setDistributorFName(String distributorFName) {
        DistributorFName = distributorFName;
    }

    public String getDistributorLName() {
        return DistributorLName;
    }

    public void setDistributorLName(String distributorLName) {
        DistributorLName = distributorLName;
    }

    public String getDistributorEmail() {
        return DistributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        DistributorEmail = distributorEmail;
    }

    public String getDistributorContact() {
        return DistributorContact;
    }

    public void setDistributorContact(String distributorContact) {
        DistributorContact = distributorContact;
    }

    public String getDistributorAadhaar() {
        return DistributorAadhaar;
    }

    public void setDistributorAadhaar(String distributorAadhaar) {
        DistributorAadhaar = distributorAadhaar;
    }

    public String getMerchantRegKey() {
        return MerchantRegKey;
    }

    public void setMerchantRegKey(String merchantRegKey) {
        MerchantRegKey = merchantRegKey;
    }

    public boolean isAccountActiveStatus() {
        return AccountActiveStatus;
    }

    public void setAccountActiveStatus(boolean accountActiveStatus) {
        AccountActiveStatus = accountActiveStatus;
    }

    public boolean isUseAdminEmailDetails() {
        return UseAdminEmailDetails;
    }

    public void setUseAdminEmailDetails(boolean useAdminEmailDetails) {
        UseAdminEmailDetails = useAdminEmailDetails;
    }

    public boolean isUseAdminSMSDetails() {
        return UseAdminSMSDetails;
    }

    public void setUseAdminSMSDetails(boolean useAdminSMSDetails) {
        UseAdminSMSDetails = useAdminSMSDetails;
    }

    public String getPSPObj() {
        return PSPObj;
    }

    public void setPSPObj(String PSPObj) {
        this.PSPObj = PSPObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them. Null strings are
        // allowed, since writeString accepts null and readString then returns null.
        dest.writeInt(ID);
        dest.writeString(UserID);
        dest.writeString(DistributorCompanyName);
        dest.writeString(DistributorCompanyAddressLine);
        dest.writeInt(DistributorCompanyPostCode);
        dest.writeString(DistributorCompanyPAN);
        dest.writeString(DistributorCompanyTAN);
        dest.writeString(DistributorCompanyVATNumber);
        dest.writeString(DistributorCompanyGST);
        dest.writeString(DistributorFName);
        dest.writeString(DistributorLName);
        dest.writeString(DistributorEmail);
        dest.writeString(DistributorContact);
        dest.writeString(DistributorAadhaar);
        dest.writeString(MerchantRegKey);
        // Booleans are stored as bytes. For example, AccountActiveStatus true writes 1, and the
        // constructor reads 1 != 0 back as true.
        dest.writeByte((byte) (AccountActiveStatus ? 1 : 0));
        dest.writeByte((byte) (UseAdminEmailDetails ? 1 : 0));
        dest.writeByte((byte) (UseAdminSMSDetails ? 1 : 0));
        dest.writeString(PSPObj);
    }

    /**
     * Android calls createFromParcel to rebuild a DistributorInfo from its parcel, and calls
     * newArray when it needs a typed array of them.
     */
    public static final Creator<DistributorInfo> CREATOR = new Creator<DistributorInfo>() {
        @Override
        public DistributorInfo createFromParcel(Parcel in) {
            return new DistributorInfo(in);
        }

        @Override
        public DistributorInfo[] newArray(int size) {
            // The returned array has the requested size, and every element starts as null.
            return new DistributorInfo[size];
        }
    };
}
