/*
 * Holds the session and profile data gathered at login: tokens and expiry, user, role, merchant
 * and outlet identifiers, contact details, subscription dates and assorted settings. It implements
 * Parcelable so the whole session can be handed between Android components. The constructor and
 * writeToParcel move 33 strings in one fixed order and then one byte for
 * EnablePreviousInvoiceDate, so both methods must change together. Apart from that one boolean,
 * every value, including flags and counts, stays raw text for callers to interpret.
 */
package com.quaritra.tvsepay.objects.login;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class LoginModel implements Parcelable {
    /**
     * Token, type and expiry values are stored as received. expires_in is text, so no expiry
     * arithmetic happens in this class.
     */
    String  access_token;
    String  MerchantType ;
    String  LoginID ;
    String  token_type ;
    String  expires_in ;
    String  refresh_token ;
    String  UID ;
    String  RoleID ;
    String  Name ;
    String  OutletName ;
    String SellingMerchantGSTN ;
    String Address;
    String  Contact;
    String OutletID ;
    String MerchantID ;
    String ProfileImage ;
    /**
     * Switch-like settings such as NewDevice, BillReminder, IsWaitforTransaction,
     * isOfflineTransactionAllowed, isB2BAllowed and FreeTrial are Strings, not booleans. Their
     * meaning depends entirely on how callers compare the text, and MaxRePrintCount likewise needs
     * parsing before use as a number.
     */
    String NewDevice ;
    String BillReminder ;
    String MaxRePrintCount ;
    String DistributorGSTN ;
    String IsWaitforTransaction ;
    String isOfflineTransactionAllowed;
    /**
     * StartDate, EndDate, Sub_StartDate and Sub_EndDate are unparsed strings, and nothing here
     * checks that a start comes before its end.
     */
    String StartDate ;
    String EndDate ;
    String isB2BAllowed ;
    String NotificationMessage ;
    String FirstName ;
    String LastName ;
    String Email;
    String OperatorID ;
    String Sub_EndDate;
    String Sub_StartDate;
    String FreeTrial;
    boolean EnablePreviousInvoiceDate;


    /**
     * The read order follows writeToParcel, not the order the fields are declared. Only the final
     * byte is handled differently from the 33 string reads before it.
     */
    protected LoginModel(Parcel in) {
        access_token = in.readString();
        MerchantType = in.readString();
        LoginID = in.readString();
        token_type = in.readString();
        expires_in = in.readString();
        refresh_token = in.readString();
        UID = in.readString();
        RoleID = in.readString();
        Name = in.readString();
        OutletName = in.readString();
        SellingMerchantGSTN = in.readString();
        Address = in.readString();
        Contact = in.readString();
        OutletID = in.readString();
        MerchantID = in.readString();
        // These three are read as FirstName, Email, LastName, which differs from the declaration
        // order FirstName, LastName, Email, because that is the order they are written. Reading
        // them in declaration order would put the email into LastName and the last name into
        // Email.
        FirstName = in.readString();
        Email = in.readString();
        LastName = in.readString();
        ProfileImage = in.readString();
        NewDevice = in.readString();
        BillReminder = in.readString();
        MaxRePrintCount = in.readString();
        DistributorGSTN = in.readString();
        IsWaitforTransaction = in.readString();
        isOfflineTransactionAllowed = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        isB2BAllowed = in.readString();
        NotificationMessage = in.readString();
        OperatorID = in.readString();
        Sub_EndDate = in.readString();
        Sub_StartDate = in.readString();
        FreeTrial = in.readString();
        // EnablePreviousInvoiceDate travels as a single byte so that every API level carries it.
        // This must remain the last read because it is the last value written.
        EnablePreviousInvoiceDate = in.readByte() != 0;
    }

    /**
     * The framework finds this field by the required name CREATOR and calls createFromParcel to
     * rebuild a whole login session from a parcel.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes 33 strings, nulls included, then the flag byte. The total must
     * match the constructor's reads exactly for the parcel to line up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(MerchantType);
        dest.writeString(LoginID);
        dest.writeString(token_type);
        dest.writeString(expires_in);
        dest.writeString(refresh_token);
        dest.writeString(UID);
        dest.writeString(RoleID);
        dest.writeString(Name);
        dest.writeString(OutletName);
        dest.writeString(SellingMerchantGSTN);
        dest.writeString(Address);
        dest.writeString(Contact);
        dest.writeString(OutletID);
        dest.writeString(MerchantID);
        // FirstName, Email, LastName are written in this order, which the constructor mirrors.
        // Both places must keep it.
        dest.writeString(FirstName);
        dest.writeString(Email);
        dest.writeString(LastName);
        dest.writeString(ProfileImage);
        dest.writeString(NewDevice);
        dest.writeString(BillReminder);
        dest.writeString(MaxRePrintCount);
        dest.writeString(DistributorGSTN);
        dest.writeString(IsWaitforTransaction);
        dest.writeString(isOfflineTransactionAllowed);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(isB2BAllowed);
        dest.writeString(NotificationMessage);
        dest.writeString(OperatorID);
        dest.writeString(Sub_EndDate);
        dest.writeString(Sub_StartDate);
        dest.writeString(FreeTrial);
        // Written as a byte, matching the constructor's readByte, so every API level carries it.
        dest.writeByte((byte) (EnablePreviousInvoiceDate ? 1 : 0));
    }


    /**
     * Getters and setters hand back and store references directly with no validation. A null set
     * here is written and read back as null.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMerchantType() {
        return MerchantType;
    }

    public void setMerchantType(String merchantType) {
        MerchantType = merchantType;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSellingMerchantGSTN() {
        return SellingMerchantGSTN;
    }

    public void setSellingMerchantGSTN(String sellingMerchantGSTN) {
        SellingMerchantGSTN = sellingMerchantGSTN;
    }

    public String getOutletID() {
        return OutletID;
    }

    public void setOutletID(String outletID) {
        OutletID = outletID;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getNewDevice() {
        return NewDevice;
    }

    public void setNewDevice(String newDevice) {
        NewDevice = newDevice;
    }

    public String getBillReminder() {
        return BillReminder;
    }

    public void setBillReminder(String billReminder) {
        BillReminder = billReminder;
    }

    public String getMaxRePrintCount() {
        return MaxRePrintCount;
    }

    public void setMaxRePrintCount(String maxRePrintCount) {
        MaxRePrintCount = maxRePrintCount;
    }

    public String getDistributorGSTN() {
        return DistributorGSTN;
    }

    public void setDistributorGSTN(String distributorGSTN) {
        DistributorGSTN = distributorGSTN;
    }

    public String getIsWaitforTransaction() {
        return IsWaitforTransaction;
    }

    public void setIsWaitforTransaction(String isWaitforTransaction) {
        IsWaitforTransaction = isWaitforTransaction;
    }

    public String getIsOfflineTransactionAllowed() {
        return isOfflineTransactionAllowed;
    }

    public void setIsOfflineTransactionAllowed(String isOfflineTransactionAllowed) {
        this.isOfflineTransactionAllowed = isOfflineTransactionAllowed;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getIsB2BAllowed() {
        return isB2BAllowed;
    }

    public void setIsB2BAllowed(String isB2BAllowed) {
        this.isB2BAllowed = isB2BAllowed;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }

    public String getSub_EndDate() {
        return Sub_EndDate;
    }

    public void setSub_EndDate(String sub_EndDate) {
        Sub_EndDate = sub_EndDate;
    }

    public String getSub_StartDate() {
        return Sub_StartDate;
    }

    public void setSub_StartDate(String sub_StartDate) {
        Sub_StartDate = sub_StartDate;
    }

    /**
     * Returns the stored text as is. No conversion to a yes or no happens in this class.
     */
    public String getFreeTrial() {
        return FreeTrial;
    }

    public void setFreeTrial(String freeTrial) {
        FreeTrial = freeTrial;
    }

    /**
     * This value is carried through a parcel on every API level.
     */
    public boolean isEnablePreviousInvoiceDate() {
        return EnablePreviousInvoiceDate;
    }

    /**
     * When never set, the field stays false, which writeToParcel sends as byte 0 and the
     * constructor reads back as false.
     */
    public void setEnablePreviousInvoiceDate(boolean enablePreviousInvoiceDate) {
        EnablePreviousInvoiceDate = enablePreviousInvoiceDate;
    }
}
