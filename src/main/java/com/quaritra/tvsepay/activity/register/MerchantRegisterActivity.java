/*
 * Runs the merchant sign-up screen: it checks the form, needs the READ_PHONE_STATE permission,
 * sends a one-time registration request and, when the reply has status 0, opens VerifyOTPActivity.
 * Typing a six-character pincode asks the server for its areas and fills the area spinner, with a
 * "select" entry at position 0. When a request fails with AuthFailureError, a token refresh runs,
 * and RefreshTokenResponse uses the shared apiName field to pick which request to send again.
 * Ticking the terms checkbox opens a full-screen licence dialog, and validatesFields only passes
 * once that box is ticked.
 */
package com.quaritra.tvsepay.activity.register;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.distributor.DistributorList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeData;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantRegisterActivity extends AppCompatActivity {

    private static final String TAG = MerchantRegisterActivity.class.getSimpleName();
    EditText mEdtFirstName, mEdtLastName, mEdtMobile, mEdtEmail, mEdtAadhaar, mEdtCompanyName, mEdtGst,mEdtDistributorId
            , mEdtPincode,mEdtGstUserName;
    Button mBtnSubmit;
    /**
     * Area id sent as "CompArea" by registerJson(). Every successful pincode lookup sets it back
     * to 0.
     */
    int locationID = 0;
    int distributorID = 0;
    /**
     * Labels for the area spinner. After a lookup, index 0 is the "select" placeholder and index i
     * holds the office name of pincodeAreaLists entry i - 1.
     */
    List<String> areas = new ArrayList<>();
    public static String merchantMobile;
    ArrayAdapter<String> dataAdapter;
    /**
     * Area records parsed from the last successful pincode reply, in the same order as the spinner
     * labels that follow the placeholder.
     */
    ArrayList<PincodeAreaList> pincodeAreaLists;
    ArrayList<DistributorList> distributorLists;
    /**
     * Last request body built by registerJson(). RefreshTokenResponse sends it again for
     * "RegisterMerchant", so it must be set before that request can be replayed. It starts as an
     * empty object.
     */
    JSONObject registerJson = new JSONObject();
    /**
     * Name of the last request that can be replayed after a token refresh. It is set just before
     * each call, so when two calls overlap, the later name wins.
     */
    private String apiName;
    private MaterialSpinner mSpArea,mSpDistributor;
    /**
     * Turns true once this screen has asked for READ_PHONE_STATE. The submit handler uses it to
     * tell "never asked" apart from "asked and refused for good".
     */
    private boolean phoneStateAsked = false;
    public boolean isDistActive = false;
    public CheckBox chkIRIS;
    private EditText mEdtLoginID,mEdtOwnerContact,mEdtCompanyPhone;
    private CheckBox mCheTerms;
    TextInputLayout mTextInputGSTUsername,mTextInputGST;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_register);
        // registerJson() only sends its request while this global flag is false. It is a static
        // shared with other screens, so it is cleared here on every creation.
        GlobalConstant.isMerSelectedIRIS=false;
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("On Pause","OK");
        // Submit may have been disabled by registerJson(). Turning it back on here and in onResume
        // lets the user try again after returning from another screen, such as OTP entry or
        // settings.
        if(!mBtnSubmit.isEnabled()){
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("On ReSUME","OK");
        if(!mBtnSubmit.isEnabled()){
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds the views and wires every listener: terms dialog, submit flow, input filters and the
     * pincode lookup. The no_gstn preference can hide the GST fields at the end. onCreate calls it
     * once, after setContentView, so each findViewById finds its view.
     */
    private void initViews() {

        mEdtFirstName = (EditText) findViewById(R.id.edt_first_name);
        mEdtLastName = (EditText) findViewById(R.id.edt_last_name);
        mEdtMobile = (EditText) findViewById(R.id.edt_mobile_number);
        mEdtEmail = (EditText) findViewById(R.id.edt_email_address);
        mEdtAadhaar = (EditText) findViewById(R.id.edt_aadhar);
        mEdtCompanyName = (EditText) findViewById(R.id.edt_company_name);
        mEdtGst = (EditText) findViewById(R.id.edt_gst);
       mEdtPincode = (EditText) findViewById(R.id.edt_pincode);
       mEdtGstUserName = (EditText) findViewById(R.id.edt_gstUserName);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mEdtLoginID=(EditText)findViewById(R.id.login_id);
        mEdtOwnerContact=(EditText)findViewById(R.id.edt_owner_contact);
        mEdtCompanyPhone=(EditText)findViewById(R.id.edt_company_phone);
        mCheTerms=(CheckBox)findViewById(R.id.chk_terms);
        mSpArea = findViewById(R.id.sp_area);
        // Only a change to checked opens the dialog. Unchecking does nothing, so the user can
        // clear the box without seeing the text again.
        mCheTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The date is formatted at the moment of ticking, using the device's default
                // locale, and shown as the effective date at the end of the terms text.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                if(isChecked){
                    // The dialog is full-screen and cannot be cancelled, so the user has to pick
                    // Agree or Cancel. The box stays checked while the dialog is open.
                    new AlertDialog.Builder(MerchantRegisterActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setCancelable(false)
                            .setTitle(
                                    "License agreement")
                            .setPositiveButton("Agree",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The box is already checked here, so setChecked(true)
                                            // changes nothing and fires no listener call, which
                                            // stops the dialog from opening again.
                                            mCheTerms.setChecked(true);
                                        }
                                    })
                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // This unchecks the box. The listener then runs with
                                            // isChecked false, which shows no dialog, and
                                            // validatesFields will block submission until the box
                                            // is ticked again.
                                            mCheTerms.setChecked(false);
                                        }
                                    })
                            .setMessage("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tTERMS OF SERVICE\n"+
                                    "\n"+
                                    "By installing or using this software and any applications used in conjunction with this Software(“Software”)"+
                                    " provided by Example Systems Company (“EXSYS“, “Us” or “We”), you (the user) agreeing to" +
                                    "bound by all of the terms set forth below. Your license to the software is subject to prior acceptance of" +
                                    "this End User License Agreement (“EULA”).\n" +
                                    "\n" +
                                    "1. You agree to use the Software only for the purpose it is intended, and not misusing it in any way," +
                                    "infringe or clone or edit or modify or alter it in anyway.\n" +
                                    "\n" +
                                    "2. In connection with your use of the Software, we may send you service announcements, administrative" +
                                    "messages, and other information, and you agree to act on those as required.\n" +
                                    "\n" +
                                    "3. Privacy Policy: We encourage you to review our privacy policy which can be found at bottom of the" +
                                    "page (EXSYS Privacy Policy). By agreeing to this End User License Agreement you are also agreeing to" +
                                    "our Privacy Policy. Our Privacy Policy governs the collection, use and disclosure of information we" +
                                    "collect from you. The information we collect is stored and processed by us on servers in India and" +
                                    "potentially other countries. By installing the Software you consent to any such transfer of your" +
                                    "information outside your country and/or outside the country where you use or have installed the" +
                                    "Software. You hereby unconditionally agree to inform your Customer and obtain appropriate consent" +
                                    "for storing and using their information by EXSYS. Please note that we will update our Privacy Policy" +
                                    "periodically and we urge you to read in regularly for any updates. Your continued use of the Software" +
                                    "following any such changes will be considered as you consent to the amended Privacy Policy.\n" +
                                    "\n" +
                                    "4. Limited License and Ownership: EXSYS, the licensor of the Software, grants you a non- exclusive and" +
                                    "non-transferable limited license to install the object code version of the Software on one device and" +
                                    "to use the Software on such device only. You agree that the Licensor and its licensors retain all right," +
                                    "title and interest in and to the Software and has unconditional right to lock-out or disable the" +
                                    "software. You agree to erase the Software from your wireless device upon receipt of notice from the" +
                                    "Licensor.\n" +
                                    "\n" +
                                    "5. Restrictions: You agree not to reproduce, modify, make derivative works or distribute the Software to" +
                                    "any third party. You agree not to decompile, disassemble or reverse engineer, attempt to derive the" +
                                    "source code of the Software. You agree not to (i) remove any copyright or other proprietary notice" +
                                    "from the Software, or (ii) rent, lease, lend, upload, host, sell, or sublicense the Software, in whole or" +
                                    "in part.\n" +
                                    "\n" +
                                    "6. Warranties and Disclaimers: THE SOFTWARE IS LICENSED TO YOU “AS IS.” LICENSOR AND ITS" +
                                    "LICENSORS DISCLAIM ANY AND ALL WARRANTIES REGARDING THE APPLICATION, WHETHER EXPRESS" +
                                    "OR IMPLIED, INCLUDING WITHOUT LIMITATION, THE IMPLIED WARRANTIES OF NON-INFRINGEMENT" +
                                    "OF THIRD PARTY RIGHTS, MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE.\n" +
                                    "\n" +
                                    "7. Disclosure of Data and Retention: EXSYS shall disclose data, if it is bound to do so by any law if it has" +
                                    "been expressly authorized to do so by the User concerned. EXSYS will retain Data for such duration as" +
                                    "may be necessary to comply with legal requirements, resolve disputes and enforce its policies.\n" +
                                    "\n" +
                                    "8. The Software and documentation and all improvements, enhancements, modifications and derivative" +
                                    "works thereof, and all Intellectual property Rights therein, are and shall remain the sole and exclusive" +
                                    "property of the LICENSOR. You agree that the Software is Licensed to use, not sold. The Software is" +
                                    "protected by Patent, Copyright, trade mark, trade secret and other laws, including, without limitation," +
                                    "international treaties.\n" +
                                    "\n" +
                                    "9. Except for the License rights granted to the Licensee in this Agreement, no other rights with respect" +
                                    "to the Software are implied.\n" +
                                    "\n" +
                                    "10. Termination: This Agreement shall terminate immediately, without notice, if you fail to comply with" +
                                    "any material term of this Agreement. Upon termination you agree to immediately erase the Software" +
                                    "from your device. Termination is in addition to and not in lieu of any other rights and remedies" +
                                    "Licensor may have.\n" +
                                    "\n" +
                                    "11. Refund/ Cancellation: There is no cancellation / refund, however please connect with customer" +
                                    "support for any change in subscribed plan.\n" +
                                    "\n" +
                                    "12. No support: Neither Licensor nor its licensors are obligated to provide any maintenance, technical or" +
                                    "other support for the Software.\n" +
                                    "\n" +
                                    "13. The Software application will be free for the initial one month and thereafter will be a paid version.\n" +
                                    "\n" +
                                    "14. The software application will have different version can be upgraded based on the customer" +
                                    "requirements.\n" +
                                    "\n" +
                                    "15. Indemnity. You hereby agrees to indemnify, defend and hold harmless EXSYS and each of its Affiliates" +
                                    "from and against any claims, losses, demands, liabilities, costs and expenses (including reasonable" +
                                    "attorney’s fees and costs and expenses related thereto) suffered or incurred by EXSYS, its employees" +
                                    "and its affiliates resulting from breach of any of the terms and conditions and/or from the use of" +
                                    "software by you or by any other person authorized by you, including your customers.\n" +
                                    "\n" +
                                    "16. Limitation of Liability: TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT" +
                                    "SHALL THE LICENSOR OR ITS LICENSORS BE LIABLE FOR ANY CONSEQUENTIAL, SPECIAL, INCIDENTAL," +
                                    "EXEMPLARY, PUNITIVE, INDIRECT OR DIRECT DAMAGES OF ANY KIND ARISING OUT OF THE USE OF" +
                                    "THE APPLICATION (INCLUDING BUT NOT LIMITED TO LOST DATA, LOST PROFITS, LOSS OF REVENUE," +
                                    "QUALITY OF LISTED PRODUCT), EVEN IF THE LICENSOR HAS BEEN ADVISED OF THE POSSIBILITY OF" +
                                    "SUCH DAMAGES. THE AGGREGATE LIAILITY OF EXSYS UNDER THIS AGREEMENT, FOR ANY CLAIMS" +
                                    "UNDER THESE TERMS, INCLUDING FOR ANY IMPLIED WARRANTIES, IS LIMITED TO THE AMOUNT SUM" +
                                    "OF RUPEES TEN THOUSAND ONLY (INR 10,000/). THE FOREGOING LIMITATIONS WILL APPLY EVEN IF" +
                                    "THE ABOVE STATED REMEDY FAILS OF ITS ESSENTIAL PURPOSE.\n" +
                                    "\n" +
                                    "17. Export: The Software is subject to the export control laws and regulations of the Indian Government" +
                                    "and other jurisdictions. You agree to comply with all such laws and regulations.\n" +
                                    "\n" +
                                    "18. Compliance with Law. You agree to comply with any and all laws applicable to or governing your" +
                                    "conduct in connection with this Agreement.\n" +
                                    "\n" +
                                    "19. Law and Jurisdiction. The terms and conditions shall be governed by and construed in accordance with" +
                                    "the Indian Law. Any dispute relating to this Agreement shall be subject to the exclusive jurisdiction of" +
                                    "the courts of Chennai, Tamil Nadu, India.\n" +
                                    "\n" +
                                    "20. Miscellaneous. If any provision hereof is held illegal, invalid or unenforceable, in whole or in part, such" +
                                    "provision shall be modified to the minimum extent necessary to make it legal, valid and enforceable," +
                                    "and the legality, validity and enforceability of all other provisions of this agreement shall not be" +
                                    "affected thereby. This agreement constitutes the entire agreement between you and the EXSYS" +
                                    "regarding its subject matter and supersedes any prior agreement, whether written or oral, relating to" +
                                    "the subject matter of this agreement. No modification or alteration of this agreement will be valid" +
                                    "except in writing signed by you and the EXSYS.\n" +
                                    "\n" +
                                    "EXSYS Privacy Policy. This Privacy Policy addresses both users who actively choose to use our Software, as" +
                                    "described below and also to individuals whose personal data we may process as part of our operation." +
                                    "This Privacy Policy describes our policies on the collection, use and disclosure of your information through" +
                                    "our Software Application (“Software” or “Software Services”). When using our Software you agree to this" +
                                    "Privacy Policy.\n" +
                                    "\n" +
                                    "We encourage you to review this Privacy Policy carefully and to periodically refer to it so that you may" +
                                    "understand it and any subsequent changes made to it. IF YOU DO NOT AGREE TO THE TERMS OF THIS" +
                                    "PRIVACY POLICY, PLEASE STOP USING THE SOFTWARE IMMEDIATELY AND UNINSTALL WHERE RELEVANT." +
                                    "1. Data we collect: We collect the following types of data from you when you use the Software (“User" +
                                    "Data”):\n" +
                                    "\n" +
                                    "a. Information you provide to EXSYS: The information Software will collect about you and your" +
                                    "business includes: business owner name (first name, middle name, and last name), date of birth," +
                                    "pan number, mobile number, landline number, address, pin code, business name, business license" +
                                    "number, date the license number is valid until, business category, business address, pin code, and" +
                                    "contact number. If you are required to create a password, you should choose one that is known" +
                                    "only by you.\n" +
                                    "\n" +
                                    "b. Personal Information: By Personnel Data, we mean information that identifies you or may" +
                                    "indentify you that are stored and collected while using the Software. The Personal Information" +
                                    "we collect and retain includes your IP address, your name and email address, identifying" +
                                    "documents (driver license/ID/passport), office/home address, payment and billing information or" +
                                    "other information.\n" +
                                    "\n" +
                                    "c. Information about your Customer. Your obligation to appropriately inform your customer how" +
                                    "you will be using the information, including if you will be sending offers or advertisements to their" +
                                    "phones via SMS or by email or by Whatsapp messages.\n" +
                                    "\n" +
                                    "d. General Usage Information Collected: Software required you to register and provide us" +
                                    "information to create Software Services may allow you to enter information about your customer." +
                                    "We’ll collect information about how you use our Software Services such as: (i) the services that" +
                                    "you access, (ii) information about the links and/or advertisements that you click, (iii) the frequency" +
                                    "and duration of use, and (iv) the fact that you use certain features or functions. We will use this" +
                                    "information in order to provide and improve our Software Services. Additional information that" +
                                    "will be collected includes monthly sales stats and details and pricing of products sold in retail shop." +
                                    "The information you provide will be stored on our or a third party service providers’ servers.\n" +
                                    "\n" +
                                    "e. Information you submit: If you voluntarily submit information to us – for example, if you" +
                                    "participate in a survey, provide us feedback, or respond to our request for information – we will" +
                                    "collect the information you submit. In each such instance, you will know what data we collect," +
                                    "because you actively submit it. We will use the data you voluntarily submit to us for the purposes" +
                                    "we describe in this Privacy Policy, as well as any purposes that we describe to you when we collect" +
                                    "such information.\n" +
                                    "\n" +
                                    "f. Transactional Information: We collect all transactional data as it relates to bills/ memos created" +
                                    "to customers, purchase orders raised to distributors, invoices received from distributors," +
                                    "inventory information, product, brand information will be saved and processed on EXSYS servers." +
                                    "Data will also be backed up for disaster recovery.\n" +
                                    "\n" +
                                    "g. Accept the default GST rates and HSN codes provided in the system and agree to validate/ change" +
                                    "them in the system before billing. EXSYS is providing the VAT/ GST rates and HSN codes for ease" +
                                    "of system use and is not responsible for their accuracy. EXSYS is not liable for the accuracy of the" +
                                    "VAT / GST rates and HSN codes supplied by default with the system, hence EXSYS is not liable for" +
                                    "error in any VAT / GST rates calculations and HSN codes\n" +
                                    "\n" +
                                    "2. Cross-Border Transfer. The information we collect is stored and processed on servers in India, and" +
                                    "may also be transferred to other countries. By using the EXSYS Software you consent to the transfer" +
                                    "of the information described in this Privacy Policy to locations that may be outside of the country in" +
                                    "which you live, and such places may be in the United States, within one or more European Countries," +
                                    "and/or in one or more countries within Asia, Africa or Australia. If any provision within this Privacy" +
                                    "Policy is held to be invalid or unenforceable in a territory, such provision shall be struck with respect" +
                                    "to such territory and all remaining provisions shall be enforced.\n" +
                                    "\n" +
                                    "3. Use of Information.\n" +
                                    "\n" +
                                    "In addition to the other uses of your information described in this Privacy Policy, we may use and" +
                                    "process the data we collect for the following general purposes:a. To provide, protect, and improve our Software, and our systems;\n" +
                                    "\n" +
                                    "b. To respond to requests that you may send us such as your request for information;\n" +
                                    "\n" +
                                    "c. To develop new products and services, and other internal business purposes;\n" +
                                    "\n" +
                                    "d. To protect our rights and the rights of our users;\n" +
                                    "\n" +
                                    "e. Any other use we describe at the point where we collect the data.\n" +
                                    "\n" +
                                    "f. You agree to confer on EXSYS the right to commercially exploit advertising space and time at the\n" +
                                    "\n" +
                                    "store LED / Plasma / TV screen which would include rights for screening / displaying" +
                                    "advertisements including slides and advertisement commercials in the store LED / Plasma / TV" +
                                    "screen during all the store working hours every day when the store is open.\n" +
                                    "\n" +
                                    "g. You confirm that the advertising rights conferred on EXSYS supersedes any other rights which You" +
                                    "may have granted to any third party prior to the date of signing of this MOU, in respect of" +
                                    "onscreen advertising rights at the store LED / Plasma / TV screen and that in the event exclusive" +
                                    "onscreen advertising rights are granted to EXSYS, it shall be on all formats and the store owner" +
                                    "shall screen the advertisements/ commercials that are provided by EXSYS from the date of this" +
                                    "agreement.\n" +
                                    "\n" +
                                    "h. You agree to grant EXSYS the right to utilize adequate space up to the limit specified by the store" +
                                    "owner (landlord) or other mutually agreed space within the store premises to facilitate" +
                                    "promotional activity to be carried out by the advertisers contacted by EXSYS / their agents, such" +
                                    "as product launch / demos / sampling etc.\n" +
                                    "\n" +
                                    "To the extent permitted by applicable law, we reserve the right to combine the various types of data" +
                                    "that we collect and to combine the data that we collect with anonymous or aggregated data (e.g.," +
                                    "demographic information) that we obtain from third parties or other sources. We may use the" +
                                    "combined data for any of the purposes described in this Privacy Policy.\n" +
                                    "\n" +
                                    "4. Data Sharing. We do not share your personally identifiable information with others, except as follows:" +
                                    "We may share your information with agents, service providers, vendors, contractors, or affiliates who" +
                                    "process the data only on our behalf for the purposes set forth in this Policy and under terms of" +
                                    "confidentiality. We may also share your information as required by law or in the interest of protecting" +
                                    "or exercising our or others legal rights, e.g., without limitation, in connection with requests from law" +
                                    "enforcement officials and in connection with court proceedings. We may share or transfer your" +
                                    "information in connection with a prospective or actual sale, merger, transfer or other reorganization" +
                                    "of all or parts of our business. Finally, we may also share your personal information where you have" +
                                    "granted us permission.\n" +
                                    "\n" +
                                    "5. Opt Out. If you do not want us to collect, use, and share the information we describe in this Policy," +
                                    "please notify us of your decision to opt out, discontinue your use of EXSYS Software, and uninstall or" +
                                    "clean your devices of any EXSYS software or licenses.\n" +
                                    "\n" +
                                    "6. Accessing and Changing Your Account Information. You can review the personal information you" +
                                    "provided to us and make any desired changes to your username, password, and phone number at any" +
                                    "time by logging in to your account. Please be aware that even after your request for a change is" +
                                    "processed, EXSYS may, for a time, retain uncorrected, residual information about you in its backup" +
                                    "and/or archival copies of its database. To access other personal information we may have associated" +
                                    "with your account, please contact us through the Contact Us section below. Upon request we will" +
                                    "provide you a copy and/or description of any personal identification information we hold about you" +
                                    "within in a reasonable time and we will correct or delete it upon your request.\n" +
                                    "\n" +
                                    "7. Security and Confidentiality. We use industry-standard information, security tools, and measures, as" +
                                    "well as internal procedures and strict guidelines to prevent information misuse and data leakage. We" +
                                    "use measures and procedures that substantially reduce the risks of data misuse, but we cannot" +
                                    "guarantee that our systems will be absolutely safe. It is your responsibility to protect the security of" +
                                    "your login and password information. If you become aware of any potential data breach or security" +
                                    "vulnerability, you are requested to contact us immediately. We will use all measures to investigate" +
                                    "the incident, including preventive measures, as required.\n" +
                                    "\n" +
                                    "8. In the event of any transaction processing issues on the payment gateway, EXSYS shall not be liable" +
                                    "for any dispute arising out of or in connection with the same.\n" +
                                    "\n" +
                                    "9. Contact us. Please feel free to contact us with any comments, questions or suggestions you might" +
                                    "have regarding the information practices described in this statement. You may contact us by writing" +
                                    "to us at: “Example Tower”, No. 1, 1st Floor, Sample Road, Sample Area, Sample City- 000 000.” Or E-mail:" +
                                    "webmaster@exsys.example." +
                                    "\n" +
                                    "\n" +
                                    "Effective date: "+currentDateandTime +
                                    "\n" +
                                    "\n" +
                                    "By clicking, “I Agree” I have read, understood and agree to the terms and conditions in this Agreement.")
                            .show();
                }
            }
        });
        mBtnSubmit.setEnabled(true);

        // Submit flow: check the fields, then require READ_PHONE_STATE and a connection before
        // prepareOneTimeRegInfo() sends the request. Without the permission, this click only asks
        // for it.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validatesFields()) {
                    // The flag is read before this click may set it. On the first click it is
                    // false, so the settings dialog below stays hidden even though the rationale
                    // check is also false then. On later clicks, a permanent refusal is detected.
                    boolean askedBefore = phoneStateAsked;

                    // When the permission is held, an offline device gets an error dialog instead
                    // of a request, and nothing else changes.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if(Util.isConnected(MerchantRegisterActivity.this))
                            prepareOneTimeRegInfo();
                        else {
                            Util.showError(MerchantRegisterActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                        }

                    } else {
                        // This path only runs when the permission is missing. On API 23 and above
                        // it reaches the request branch, and it also opens the overlay settings
                        // screen if overlay drawing is not allowed.
                        checkPermissionForReadPhoneState(MerchantRegisterActivity.this);
                        // The flag is set after the request, so the next click can treat a false
                        // rationale answer as "do not ask again".
                        phoneStateAsked = true;
                    }

                    // shouldShowRequestPermissionRationale is false both before the permission was
                    // ever asked for and after the user chose not to be asked again. In the second
                    // case only the app's settings screen can grant it, so the dialog offers to
                    // open that screen. A flag set on request tells the two cases apart.
                    if (Build.VERSION.SDK_INT >= 23 && askedBefore && !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MerchantRegisterActivity.this);
                        builder.setTitle("Alert").setMessage("You don't have READ_PHONE_STATE permission to proceed further. Do you want to allow ? ").setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Opens this app's details page in system settings, where
                                        // the permission can be granted by hand. The package URI
                                        // is built from getPackageName(), and the result comes
                                        // back under request code 101.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 101);
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Declining only hides the keyboard. The form stays filled
                                        // in, and registration does not start.
                                        Util.hideKeyboard(MerchantRegisterActivity.this);
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                }
            }
        });

        mTextInputGST=(TextInputLayout)findViewById(R.id.txt_ip_gst);
        mTextInputGSTUsername=(TextInputLayout)findViewById(R.id.txt_ip_gst_username);
        chkIRIS=(CheckBox)findViewById(R.id.chkIRIS);

        // Input is upper-cased and cut to 15 characters before validatesFields checks the GST
        // number with Util.isValidGSTN.
        mEdtGst.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(15)});


        // Accepts a chunk of input only if every character is a letter or a space. Otherwise it
        // returns "", which drops the whole chunk. For example, pasting "Ravi2" inserts nothing,
        // while "Ravi" is kept.
        mEdtFirstName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A deletion has an empty source, which fails the "+" pattern. The filter then
                // returns "", the same empty replacement, so deleting still works.
                if (source.toString().matches("[A-Z a-z]+")) {
                    return source;
                }
                return "";
            }
        }});


        // Same letters-and-spaces rule as the first name. The character class is written in a
        // different order but accepts the same characters.
        mEdtLastName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }});
        // Asks for the soft keyboard to be shown when the screen opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        // Reaching exactly 12 characters only checks connectivity and shows an error when offline.
        // No duplicate check is started from here.
        mEdtAadhaar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 12)
                {
                    if(!Util.isConnected(MerchantRegisterActivity.this))
                    {
                        Util.showError(MerchantRegisterActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));

                    }
                }

            }
        });
        mEdtOwnerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtLoginID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
       // Each edit that leaves exactly six characters starts a new area lookup, so deleting and
       // retyping a digit asks the server again.
       mEdtPincode.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The current pincode text is used as both the log tag and the message.
               Log.v(mEdtPincode.getText().toString(),mEdtPincode.getText().toString());

           }

           @Override
           public void afterTextChanged(Editable s) {
               // Before calling, the keyboard is hidden so the area spinner can be seen. With no
               // connection, an error dialog is shown instead of the request.
               if(s.length()==6){
                   Util.hideSoftKeyboard(MerchantRegisterActivity.this);
                   if(Util.isConnected(MerchantRegisterActivity.this))
                   areaByPincodeAPI(mEdtPincode.getText().toString());
                   else {
                       Util.showError(MerchantRegisterActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));

                   }
               }

           }
       });

        // When this preference is true, both GST inputs and their layouts are hidden. mEdtGst then
        // stays empty, so the optional GST check in validatesFields passes.
        if(PrefsManager.getBooleanPref("no_gstn")){

            mTextInputGST.setVisibility(View.GONE);
            mTextInputGSTUsername.setVisibility(View.GONE);
            mEdtGstUserName.setVisibility(View.GONE);
            mEdtGst.setVisibility(View.GONE);
        }


    }

    /**
     * GET-style duplicate check with the raw mobile text added to the path. It does not set
     * apiName, so a token refresh would not send it again.
     */
    private void checkMobileExistApi()
    {
        Util.showProgressDialog(MerchantRegisterActivity.this, true);

        Util.callAPIRequest(MerchantRegisterActivity.this, 0, "(HOST)/api/v1/ValidateDuplicateData/".replace("(HOST)", PrefsManager.getStringPref("IP")) + mEdtMobile.getText().toString(), null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new CheckMobNumExistAPIListner());
    }

    /**
     * Same duplicate endpoint as the mobile check, this time with the Aadhaar text. "checkAadhaar"
     * is not one of the names RefreshTokenResponse replays.
     */
    private void checkAadhaarExistApi()
    {
        apiName = "checkAadhaar";
        Util.showProgressDialog(MerchantRegisterActivity.this, true);

        Util.callAPIRequest(MerchantRegisterActivity.this, 0, "(HOST)/api/v1/ValidateDuplicateData/".replace("(HOST)", PrefsManager.getStringPref("IP")) + mEdtAadhaar.getText().toString(), null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8",
                2, 0, new CheckAadhaarNumExistAPIListner());

    }
    /**
     * Response "status" is compared as text. "535" means the mobile number is already registered,
     * and any other status leaves the field untouched.
     */
    private class CheckMobNumExistAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            // The progress indicator is closed first, so it also goes away when the parse below
            // throws JSONException to the caller.
            Util.showProgressDialog(MerchantRegisterActivity.this, false);
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response);
                // getString turns a numeric status into text too, so both 535 and "535" match. A
                // missing "status" key throws JSONException.
                if (jsonObject.getString("status").equalsIgnoreCase("535")) {
                    mEdtMobile.setError(getString(R.string.this_mob_no_already_exist));
                    mEdtMobile.requestFocus();
                }

            } else {

                // An empty failure body is reported as a server error. Any other failure body gets
                // the generic "something went wrong" message.
                if (response.equalsIgnoreCase("")) {
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                } else {
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                }
            }
        }
    }

    /**
     * Handles the reply to checkAadhaarExistApi by the same rules as the mobile check: status
     * "535" marks the Aadhaar field as already registered and moves focus to it. Failures show a
     * server error or a general error, depending on whether the body is empty.
     */
    private class CheckAadhaarNumExistAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            Util.showProgressDialog(MerchantRegisterActivity.this, false);
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response);
                // Any status other than "535" leaves the field unchanged and shows nothing.
                if (jsonObject.getString("status").equalsIgnoreCase("535")) {
                    mEdtAadhaar.setError(getString(R.string.aadhaar_no_already_exist));
                    mEdtAadhaar.requestFocus();
                }

            } else {

                if (response.equalsIgnoreCase("")) {
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                } else {
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                }
            }
        }
    }
    
    

    /**
     * Looks up the areas for a pincode. apiName is set first so RefreshTokenResponse can repeat
     * the lookup, reading the pincode field again at that time.
     */
    private void areaByPincodeAPI(String pincode) {
        apiName = "PinCode";
        Util.showProgressDialog(MerchantRegisterActivity.this, true);

        Util.callAPIRequest(MerchantRegisterActivity.this, 0,
                "(HOST)/api/v1/getAreaByPostCode/".replace("(HOST)", PrefsManager.getStringPref("IP")) + pincode, null,
                Util.getTokenHeaders(), null, "application/json; charset=utf-8",
                2, 0, new PincodeResponse());
    }


    /**
     * Handles the pincode reply. Status 0 rebuilds the area spinner from the parsed list. Any
     * other status shows the server's "message". An AuthFailureError starts a token refresh, and
     * any other failure shows Util.errorMessage text.
     */
    public class PincodeResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                // Closed before parsing, so a malformed body still does not leave the indicator
                // on.
                Util.showProgressDialog(MerchantRegisterActivity.this, false);
                Log.v(TAG, "Pincode Response " + response);
                JSONObject jsonObject = new JSONObject(response);

                // getInt throws JSONException if "status" is missing or not numeric.
                if (jsonObject.getInt("status") == 0) {
                    Gson gson = new Gson();

                    // The old area choice is dropped because the spinner gets a new list.
                    locationID = 0;
                    PincodeData pincodeData = gson.fromJson(response, PincodeData.class);
                    pincodeAreaLists = pincodeData.getData();
                    areas = new ArrayList<>();
                    // The placeholder takes position 0. For example, three post offices give four
                    // entries, and office k sits at spinner position k + 1.
                    areas.add(getString(R.string.select));
                    for (int i = 0; i < pincodeAreaLists.size(); i++) {
                        areas.add(pincodeAreaLists.get(i).getOfficename());
                    }
                    // A reply with an empty data list leaves only the placeholder in the spinner.
                    setSpinnerData(areas);
                } else {
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                if(response.contains("AuthFailureError")){
                    // The progress indicator stays on during the refresh, and RefreshTokenResponse
                    // closes it. The refresh request uses the login headers and refresh-token
                    // parameters.
                    Util.callAPIRequest(MerchantRegisterActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(MerchantRegisterActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                }else {
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, "Error", Util.errorMessage(MerchantRegisterActivity.this, response));
                    Log.v(TAG, "Pincode Response Error " + response);
                }
            }
        }
    }

    /**
     * A new adapter is built on each call, so any earlier area choice in the spinner is lost.
     */
    public void setSpinnerData(List<String> list){
            dataAdapter = new ArrayAdapter<>(MerchantRegisterActivity.this, android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpArea.setAdapter(dataAdapter);
        }

    /**
     * Builds a random number with length decimal digits and no leading zero. For example, length
     * 12 gives a value from 100000000000 to 999999999999. Length must be 1 to 18: 0 fails at
     * digits[0], and 19 digits can go past Long.MAX_VALUE, which makes parseLong throw.
     */
    public static long generateRandom(int length) {
        Random random = new Random();
        char[] digits = new char[length];
        // nextInt(9) returns 0 to 8, so adding '1' gives '1' to '9'. This keeps the digit count
        // exact after parsing.
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        // A new Random seeded from the clock is made on each call, so two calls can give different
        // ids, but nothing here stops duplicates.
        return Long.parseLong(new String(digits));
    }

    /**
     * Builds the full merchant registration body, saves it in the registerJson field for a replay,
     * and sends it unless the IRIS flag is set. It disables submit, and onPause, onResume and the
     * listeners turn it back on.
     */
    private void registerJson(){
        JSONObject mainJson = new JSONObject();
        JSONObject merchantObject = new JSONObject();
        JSONObject terminalObject = new JSONObject();
        // merchantMobile is a static field, so it keeps the mobile number after this activity is
        // gone.
        merchantMobile = mEdtMobile.getText().toString().trim();
        mBtnSubmit.setEnabled(false);
        Random r = new Random();


        try {
            merchantObject.put("gst_username", mEdtGstUserName.getText().toString().trim());
            // The user id is a new random 12-digit number each time this runs, so building the
            // body again sends a different id.
            merchantObject.put("UserID", String.valueOf(generateRandom(12)).toString());
            merchantObject.put("CompanyName", mEdtCompanyName.getText().toString().trim());
            // The pincode field must hold digits. parseInt throws NumberFormatException otherwise,
            // and that is not a JSONException, so it is not caught by the catch below.
            merchantObject.put("CompanyRegPostCode", Integer.parseInt(mEdtPincode.getText().toString().trim()));
            // Sent as text. It is "0" unless locationID has been set since the last pincode
            // lookup.
            merchantObject.put("CompArea", String.valueOf(locationID));
            merchantObject.put("MerchantRegKey", "YOUR_MERCHANT_REG_KEY");
            merchantObject.put("CompanyGST",mEdtGst.getText().toString().trim());
            merchantObject.put("OwnerFName", mEdtFirstName.getText().toString().trim());
            merchantObject.put("OwnerLName", mEdtLastName.getText().toString().trim());
            merchantObject.put("OwnerEmail", mEdtEmail.getText().toString().trim());
            merchantObject.put("OwnerContact", mEdtMobile.getText().toString().trim());

            // The terminal is identified by the device serial from Util and by the Settings.Secure
            // ANDROID_ID.
            terminalObject.put("TerminalID", Util.getSerialNo(this));
            terminalObject.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            mainJson.put("merchantObject", merchantObject);
            mainJson.put("terminalObject", terminalObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("@@@@Register JSON", mainJson.toString());
        // The saved body is the one RefreshTokenResponse sends again for "RegisterMerchant". If a
        // put failed, it may be partly filled.
        registerJson = mainJson;
                // When GlobalConstant.isMerSelectedIRIS is true, the body is built and saved but
                // not sent.
                if(!GlobalConstant.isMerSelectedIRIS) {
                    registerMerchantAPI(mainJson);
                }

    }

    /**
     * Registers directly once READ_PHONE_STATE is granted and overlay drawing is allowed on API 23
     * and above. Otherwise it asks for four permissions under request code 1 and opens the overlay
     * settings screen if needed. Below API 23, permissions are granted at install, so it goes
     * straight to registerJson().
     */
    public void checkPermissionForDeviceInfo(final Activity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Both conditions are needed. If the permission is granted but overlays are not, the
            // permission is asked for again and the overlay screen opens.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(getApplicationContext())) {
                registerJson();
            } else {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                }, 1);
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(getApplicationContext()))
                    {
                        // The result of the overlay settings screen comes back under request code
                        // 0.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName())), 0);
                    }
                }
            }
        } else {
            registerJson();
        }
    }


    /**
     * Same flow as checkPermissionForDeviceInfo, but it asks only for READ_PHONE_STATE.
     */
    public void checkPermissionForReadPhoneState(final Activity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(getApplicationContext())) {
                registerJson();
            } else {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(getApplicationContext()))
                    {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName())), 0);
                    }
                }
            }
        } else {
            registerJson();
        }
    }


    /**
     * Sends the full registration body built by registerJson(), using the login headers. apiName
     * is set before the call so a token refresh can send it again.
     */
    private void registerMerchantAPI(JSONObject jsonObject) {
        apiName = "RegisterMerchant";
        Util.showProgressDialog(MerchantRegisterActivity.this, true);
        Util.callAPIRequest(MerchantRegisterActivity.this, 1, "(HOST)/api/v1/RegisterMerchant".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(this), jsonObject.toString(), "application/json; charset=utf-8", 2, 0, new RegisterMerchantListner());
    }


    /**
     * Builds the shorter one-time sign-up body, which is the path the submit button uses. Compared
     * with registerJson(), it sends LoginID, CompanyPhone and MerchantType, and leaves out UserID,
     * the pincode, the area and the GST username. Any exception ends the method with no request
     * sent and no message shown.
     */
    private void prepareOneTimeRegInfo(){
        JSONObject mainJson = new JSONObject();
        JSONObject merchantObject = new JSONObject();
        JSONObject terminalObject = new JSONObject();
        try {
            // LoginID is sent untrimmed, as validatesFields measured it for the 5 to 50 character
            // rule.
            merchantObject.put("LoginID", mEdtLoginID.getText().toString());
            merchantObject.put("CompanyName", mEdtCompanyName.getText().toString().trim());
            merchantObject.put("MerchantRegKey", "YOUR_MERCHANT_REG_KEY");
            merchantObject.put("CompanyGST",mEdtGst.getText().toString().trim());
            merchantObject.put("OwnerFName", mEdtFirstName.getText().toString().trim());
            merchantObject.put("OwnerLName", mEdtLastName.getText().toString().trim());
            merchantObject.put("OwnerEmail", mEdtEmail.getText().toString().trim());
            // CompanyPhone takes the owner-contact field, which is the number validatesFields
            // checks for at least 10 characters.
            merchantObject.put("CompanyPhone", mEdtOwnerContact.getText().toString().trim());
            merchantObject.put("MerchantType", "AP");
            terminalObject.put("TerminalID", Util.getSerialNo(this));
            terminalObject.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            mainJson.put("merchantObject", merchantObject);
            mainJson.put("terminalObject", terminalObject);
            // The request starts inside the try, so it is sent only when every field was added
            // without an exception.
            registerMerchantAPIOneTime(mainJson);
        }catch (Exception e){

        }

    }
    /**
     * Sends the one-time sign-up body with registration headers. RegisterMerchantListner handles
     * the reply, the same listener the full registration uses.
     */
    private void registerMerchantAPIOneTime(JSONObject jsonObject) {
        // RefreshTokenResponse matches this name and builds the request again after a token refresh.
        apiName = "OneTimeRegistrationFromDevice";
        Util.showProgressDialog(MerchantRegisterActivity.this, true);
        Util.callAPIRequest(MerchantRegisterActivity.this, 1, "(HOST)/api/v1/Device_SendSignUpOTPAPI".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getRegistrationHeaders(this), jsonObject.toString(), "application/json; charset=utf-8", 2, 0, new RegisterMerchantListner());
    }
    /**
     * Handles replies from both registration calls. Status 0 records the registration in
     * preferences and opens OTP entry. Other statuses show the server's "message". An
     * AuthFailureError starts a token refresh, and other failures show Util.errorMessage text.
     */
    private class RegisterMerchantListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {

            if (isSuccess) {
                // The button is turned back on before parsing, so a malformed reply still leaves
                // submit usable.
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(MerchantRegisterActivity.this, false);
                Log.v(TAG, "RegisterMerchantListner Response " + response);
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException if "status" is missing or not numeric. That
                // exception goes up to the caller after the indicator has closed.
                if (jsonObject.getInt("status") == 0) {

                    // Sets the "MerchantReg" preference to true as soon as the server accepts the
                    // request, before any OTP is entered.
                    PrefsManager.setPref("MerchantReg", true);
                    Intent verifyOTPIntent = new Intent(MerchantRegisterActivity.this, VerifyOTPActivity.class);
                    // The login ID is passed under the "aadhaar" key, and calltype "Register" goes
                    // with it. This screen stays open, so Back returns to the filled form.
                    verifyOTPIntent.putExtra("aadhaar", mEdtLoginID.getText().toString());
                    verifyOTPIntent.putExtra("calltype", "Register");
                    startActivity(verifyOTPIntent);


                } else {
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.error), jsonObject.getString("message"));
                }
            } else {
                // The progress indicator and button are left as they are during the refresh.
                // RefreshTokenResponse resets them whether it succeeds or fails.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(MerchantRegisterActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(MerchantRegisterActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    mBtnSubmit.setEnabled(true);
                    Util.showProgressDialog(MerchantRegisterActivity.this, false);
                    Util.showError(MerchantRegisterActivity.this, getString(R.string.error), Util.errorMessage(MerchantRegisterActivity.this, response));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order: company name, last name, first name, owner contact,
     * email, login ID, GST, then the terms box. The first failure sets an error on its field,
     * moves focus there and returns false. The mobile, Aadhaar and pincode fields are not checked
     * here.
     */
    private boolean validatesFields() {
        if (mEdtCompanyName.getText().toString().isEmpty()) {
            mEdtCompanyName.setError(getString(R.string.please_enter_company_name));
            mEdtCompanyName.requestFocus();
            return false;
        } else if (mEdtLastName.getText().toString().isEmpty()) {

            mEdtLastName.setError(getString(R.string.please_enter_last_name));
            mEdtLastName.requestFocus();
            return false;
        }
        else if (mEdtFirstName.getText().toString().isEmpty()) {
            mEdtFirstName.setError(getString(R.string.please_enter_first_name));
            mEdtFirstName.requestFocus();
            return false;
        }
        else if (mEdtOwnerContact.getText().toString().isEmpty()) {
            mEdtOwnerContact.setError(getString(R.string.please_enter_mobile_number));
            mEdtOwnerContact.requestFocus();
            return false;
        }
        else if (mEdtOwnerContact.getText().toString().length() < 10) {
            mEdtOwnerContact.setError(getString(R.string.please_enter_valid_mobilenumber));
            mEdtOwnerContact.requestFocus();
            return false;
        }
        else if (mEdtEmail.getText().toString().trim().isEmpty()) {
            mEdtEmail.setError(getString(R.string.enter_email_address));
            mEdtEmail.requestFocus();
            return false;
        }
        else if (!mEdtEmail.getText().toString().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText().toString().trim()).matches()) {
            mEdtEmail.setError(getString(R.string.invalid_email));
            mEdtEmail.requestFocus();
            return false;
        }
        else if (mEdtLoginID.getText().toString().isEmpty()) {
            mEdtLoginID.setError(getString(R.string.please_enter_login_id));
            mEdtLoginID.requestFocus();
            return false;
        }
        else if (mEdtLoginID.getText().toString().length()<5||  mEdtLoginID.getText().toString().length()>50) {
            mEdtLoginID.setError(getString(R.string.please_enter_valid_login_id_for_registration));
            mEdtLoginID.requestFocus();
            return false;
        }

        else if (!mEdtGst.getText().toString().isEmpty() && !Util.isValidGSTN(mEdtGst.getText().toString().trim())) {
            mEdtGst.setError(getString(R.string.valid_gstn));
            mEdtGst.requestFocus();
            return false;
        }

        // The terms box is checked last and reported with a toast, so a field error always shows
        // before a missing agreement.
        if (!mCheTerms.isChecked())
        {
            Toast.makeText(MerchantRegisterActivity.this, "Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
            return false;
        }



        return true;
    }


    /**
     * Handles the token refresh started after an AuthFailureError. On success it stores both new
     * tokens and replays the request named by apiName: "RegisterMerchant", "PinCode" and
     * "OneTimeRegistrationFromDevice". Any other apiName only gets its tokens stored and is not
     * resent.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            // The indicator and button are reset first, before the replay below turns them on
            // again as needed.
            if (isSuccess) {
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(MerchantRegisterActivity.this, false);
                // The response carries access and refresh tokens, so it is not logged
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both tokens are stored before the replay, so the repeated request uses the
                    // new access token. A missing key throws, which stops both the storing and the
                    // replay.
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                    // "RegisterMerchant" sends the saved body as it is, without rebuilding it. The
                    // other two names rebuild from the current field contents.
                    if (apiName.equalsIgnoreCase("RegisterMerchant")) {
                        registerMerchantAPI(registerJson);
                    } else if (apiName.equalsIgnoreCase("PinCode")) {
                        areaByPincodeAPI(mEdtPincode.getText().toString());
                    } else if (apiName.equalsIgnoreCase("OneTimeRegistrationFromDevice")) {
                        prepareOneTimeRegInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed refresh shows the session message and sends nothing again. The form
                // stays filled in, and the button stays on.
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(MerchantRegisterActivity.this, false);
                Util.showError(MerchantRegisterActivity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }
}
