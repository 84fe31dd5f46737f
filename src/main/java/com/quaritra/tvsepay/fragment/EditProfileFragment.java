/*
 * Lets the signed-in user view and edit their profile and shop category, exchanging JSON with the
 * server through Util.callAPIRequest. On view creation it requests the shop category list. The
 * category listener fills the spinner and then calls setapi() to load the saved profile, whose
 * listener fills the fields, shows or hides the PIN entry by PinValue, and locks email and contact
 * once both hold text. The update button builds a UserProfile from the fields, checks it with
 * validate() and posts it, with the login, role, category and PIN values AES-encrypted and
 * URL-encoded. An AuthFailureError response starts a token refresh, and apiName, shared by the
 * calls, tells RefreshTokenResponse which request to repeat.
 */
package com.quaritra.tvsepay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.constraintlayout.core.motion.utils.Oscillator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * Last profile built by the update button, kept so RefreshTokenResponse can resend the same
     * values after the tokens are renewed.
     */
    private UserProfile userProfile;
    EditText name, email, contact, address, gstnumber, shopname, opearatorpin, setpin;

    public FragmentManager fm;
    private Fragment globalFragment;
    TextInputLayout setPinLayout;
    /**
     * FirstName, Emaill, Contactt, Addesss, SellingMerchantGSTN, ShopNamee, OperatorPinn,
     * ProfileImage and PinValue are filled from the profile response, while OperatorPin and
     * Contact hold what the user typed at the last update tap. PinValue equal to "true" in any
     * case hides the PIN entry, skips the PIN check in validate() and sends an empty OperatorPin.
     */
    String OperatorPinn, OperatorPin, FirstName, Emaill, Contact, Contactt, Addesss, SellingMerchantGSTN, ShopNamee, ProfileImage, PinValue;
    /**
     * Parallel lists: index i of categoriesList is the label at spinner position i, and index i of
     * categoriesIDList is its id. Index 0 is the placeholder, with id 0.
     */
    ArrayList<String> categoriesList = new ArrayList<>();
    ArrayList<Integer> categoriesIDList = new ArrayList<>();
    /**
     * selectedcategoryid is the id sent on update. MerchantShopCategoryID is the saved id from the
     * profile response and seeds it in setdata().
     */
    int selectedcategoryid, MerchantShopCategoryID;
    Spinner spinnerShopCategory;
    String Email;

    /**
     * Name of the last category or update request, read by RefreshTokenResponse to choose the call
     * to repeat. setapi() leaves it as it is, so a refresh triggered by the profile load repeats
     * the category fetch unless an update ran before, and that fetch reloads the profile in turn.
     */
    private String apiName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        Button profileUpdate = view.findViewById(R.id.profile_update);


        setpin = view.findViewById(R.id.setpin);


        name = view.findViewById(R.id.Name);
        email = view.findViewById(R.id.Email);
        contact = view.findViewById(R.id.contact);
        address = view.findViewById(R.id.Address);
        gstnumber = view.findViewById(R.id.Gstnumber);
        shopname = view.findViewById(R.id.Shopname);
        opearatorpin = view.findViewById(R.id.setpin);
        setPinLayout = view.findViewById(R.id.setpinn);
        spinnerShopCategory = view.findViewById(R.id.SpinnerShopCategory);

        // Starts the load chain. Every path of the category listener calls setapi(), so on success
        // the spinner already holds its items when setdata() selects the saved category.
        fetchShopCategories();

        profileUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the view at tap time. Email, Contact and OperatorPin are
                // stored in fields because validate() reads them from there.
                String updatedName = ((EditText) view.findViewById(R.id.Name)).getText().toString();
                Email = ((EditText) view.findViewById(R.id.Email)).getText().toString();
                Contact = ((EditText) view.findViewById(R.id.contact)).getText().toString();
                String updatedAddress = ((EditText) view.findViewById(R.id.Address)).getText().toString();
                String updatedGstNumber = ((EditText) view.findViewById(R.id.Gstnumber)).getText().toString();
                String updatedShopName = ((EditText) view.findViewById(R.id.Shopname)).getText().toString();
                OperatorPin = ((EditText) view.findViewById(R.id.setpin)).getText().toString();


                userProfile = new UserProfile(updatedName, Email, Contact, updatedAddress, updatedGstNumber, updatedShopName, OperatorPin);

                // On failure, validate() has already set an error on the field and focused it, and
                // no request is sent.
                if (validate()) {
                    updateProfile(userProfile);
                }
            }
        });


        spinnerShopCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select category" placeholder
                if (position != 0) {
                    // categoriesIDList runs parallel to categoriesList, so the spinner position
                    // indexes both. Choosing the placeholder leaves the previous
                    // selectedcategoryid unchanged; setdata() starts it at the saved category.
                    selectedcategoryid = categoriesIDList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    private void fetchShopCategories() {
        apiName = "Device_GetMerchantShopCategoryTypeId";

        Util.showProgressDialog(getContext(), true);
        int method = Request.Method.GET;
        String apiUrl = "(HOST)/api/v1/Device_GetMerchantShopCategoryTypeId".replace("(HOST)", PrefsManager.getStringPref("IP"));

        // The progress dialog shown above stays open through the profile load that the category
        // listener starts, and that listener closes it.
        Util.callAPIRequest(getContext(), method, apiUrl, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new ShopCategoryResponseListener());
    }

    private void populateSpinner() {
        // Built over categoriesList itself, so the spinner shows the list exactly as the category
        // listener filled it just before this call.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                categoriesList
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerShopCategory.setAdapter(adapter);
    }


    /**
     * Sends the edit. The login, category, PIN and role values are AES-encrypted and then
     * URL-encoded, so they travel as URL-safe text inside the JSON body. Name, email, contact,
     * address, GSTN and shop name go as typed.
     */
    private void updateProfile(UserProfile userProfile) {
        apiName = "EditProfile/Device";
        JSONObject jsonRequest = new JSONObject();
        try {

            // An UnsupportedEncodingException here is rethrown as unchecked. A JSONException is
            // only printed, and the request still goes out with whatever keys were put before it.
            String encodedLoginID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("LoginID")), "UTF-8");
            String encodedCategoryID = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(selectedcategoryid)), "UTF-8");
            String encodedDevicePin = URLEncoder.encode(AESEncryptionUtil.encrypt(userProfile.getDevicePin()), "UTF-8");
            String encodedRoleID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("RoleID")), "UTF-8");

            jsonRequest.put("LoginID", encodedLoginID);
            jsonRequest.put("FirstName", userProfile.getName());
            jsonRequest.put("Email", userProfile.getEmail());
            jsonRequest.put("Contact", userProfile.getContact());
            jsonRequest.put("Address", userProfile.getAddress());
            jsonRequest.put("SellingMerchantGSTN", userProfile.getGstNumber());
            jsonRequest.put("ShopName", userProfile.getShopName());

            // A null PinValue, as before the profile loads, is not equal to "true", so the
            // encrypted typed PIN is sent. With "true" the PIN row is hidden and an empty string
            // goes instead.
            if (!"true".equalsIgnoreCase(PinValue) ) {
                jsonRequest.put("OperatorPin",encodedDevicePin );

            }

            else {
                jsonRequest.put("OperatorPin", "");
            }

            jsonRequest.put("RoleId", encodedRoleID);
            jsonRequest.put("MerchantShopCategoryID", encodedCategoryID);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        int method = Request.Method.POST;
        String apiUrl = "(HOST)/api/v1/EditProfile/Device".replace("(HOST)", PrefsManager.getStringPref("IP"));

        // requireContext() throws if the fragment is no longer attached, where the getContext()
        // calls elsewhere return null.
        Util.callAPIRequest(requireContext(), method, apiUrl, null, Util.getTokenHeaders(), jsonRequest.toString(), "application/json; charset=utf-8", 2, 0, new EditProfileFragmentListener());
    }

    public void EditProfileFragment() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Shows the given fragment in frame_container, adding it when the container is empty and
     * replacing the current one otherwise. The change goes on the back stack, so Back returns to
     * this screen. Any exception, such as no attached activity, is printed and the switch does not
     * happen.
     */
    public void switchFragment(Fragment fragment) {

        try {
            this.globalFragment = fragment;
            fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (fm.findFragmentById(R.id.frame_container) == null) {

                fragmentTransaction.add(R.id.frame_container, fragment);
            } else {

                fragmentTransaction.replace(R.id.frame_container, fragment);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds both category lists from the response's data array, fills the spinner and then
     * loads the profile. Failure paths still load the profile.
     */
    private class ShopCategoryResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean status) throws JSONException {

            if (status) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray dataArray = jsonResponse.getJSONArray("data");

                    // Extract CategoryName and CategoryId from each object in the array
                    categoriesList.clear(); // Clear previous data
                    categoriesIDList.clear();

                    // The placeholder keeps spinner positions aligned with categoriesIDList. For
                    // example, with categories of ids 7 and 9, position 2 selects id 9.
                    categoriesList.add("Select category");
                    categoriesIDList.add(0);

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject item = dataArray.getJSONObject(i);

                        int categoryId = item.getInt("CategoryId");
                        String categoryName = item.getString("CategoryName");

                        categoriesList.add(categoryName);
                        categoriesIDList.add(categoryId);
                    }

                    populateSpinner(); // Populate the spinner with fetched data

                    // The profile load runs after populateSpinner() so that setdata() can find the
                    // saved category's position.
                    setapi();

                } catch (JSONException e) {
                    Util.showProgressDialog(getContext(), true);
                    setapi();
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(getContext(), true);
                // The profile still loads on failure, so the fields fill even without a category
                // list.
                setapi();
                Toast.makeText(getContext(), "Error fetching shop categories", Toast.LENGTH_SHORT).show();

                // AuthFailureError in the response text means the token was refused. The refresh
                // listener then repeats the request named by apiName.
                if (response.contains("AuthFailureError")) {
                    String apiUrl = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getContext(), Request.Method.POST, apiUrl, null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/json; charset=utf-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getContext(), false);
                    Log.v(Oscillator.TAG, "ShopCategoryResponse Error " + response);
                }

            }
        }
    }


    /**
     * Treats the edit as done only when the call succeeded and the body's status is 0, then
     * returns to ProfileFragment through switchFragment().
     */
    public class EditProfileFragmentListener implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) throws JSONException {
            // The && leaves the body unparsed when the call failed, since an error text need not
            // be JSON. A successful body without a numeric status throws JSONException out of this
            // method.
            if (status && new JSONObject(response).getInt("status") == 0) {
                Toast.makeText(getContext(), "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
                switchFragment(new ProfileFragment());
            } else {
                Toast.makeText(getContext(), "Error updating profile", Toast.LENGTH_SHORT).show();

                if (response.contains("AuthFailureError")) {
                    String apiUrl = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getContext(), Request.Method.POST, apiUrl, null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/json; charset=utf-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getContext(), false);
                    Log.v(Oscillator.TAG, "EditProfile Response Error " + response);
                }

            }
        }
    }


    /**
     * Stores both new tokens, then resends the profile update when that was the call refused, else
     * reruns the category and profile loads with them.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) {
            // Both new tokens are stored before the retry, since the repeated request reads its
            // headers from Util.getTokenHeaders().
            if (status) {
                Util.showProgressDialog(getContext(), false);
                Log.v(Oscillator.TAG, "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));

                    // Only an update is resent, with the same userProfile. Any other apiName
                    // reruns the category fetch, which then reloads the profile.
                    if ("EditProfile/Device".equalsIgnoreCase(apiName)) {
                        updateProfile(userProfile);
                    } else {
                        fetchShopCategories();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(getContext(), false);
                // A refused refresh is treated as an ended session, and the session message is
                // shown.
                Util.showError(getContext(), getString(R.string.session), getString(R.string.session_msg));
                Log.v(Oscillator.TAG, "Refresh Response Error " + response);
            }
        }
    }



    /**
     * Returns false at the first failed check. The PIN is required only when PinValue is not
     * "true". The contact must be exactly 10 characters, so "98765" fails and "9876543210" passes.
     */
    private boolean validate() {
        if (!"true".equalsIgnoreCase(PinValue) ) {
            if(OperatorPin==null||OperatorPin.isEmpty())
            {
                setpin.setError(getString(R.string.please_enter_Device_Pin));
                setpin.requestFocus();
                return false;
            };
        }
        if(Contact.length()!=10) {
            contact.setError("Please enter 10 digits only!");
            contact.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * Loads the saved profile for the stored LoginID and RoleID, which go as plain query
     * parameters, not encrypted as in the update.
     */
    private void setapi() {
        int method = Request.Method.GET;
        String baseUrl = "(HOST)/api/v1/getProfileDetailsForDevice".replace("(HOST)", PrefsManager.getStringPref("IP"));
        String apiUrl = baseUrl + "?LoginId=" + PrefsManager.getStringPref("LoginID") + "&RoleID=" + PrefsManager.getStringPref("RoleID");

        Util.callAPIRequest(getContext(), method, apiUrl, null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new setapi());
    }

    /**
     * Fills the profile fields from the response's data object. Auth failures start a token
     * refresh, and other failures show the server's message.
     */
    private class setapi implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) throws JSONException, UnsupportedEncodingException {

            try {
                if (status) {
                    Util.showProgressDialog(getContext(), false);
                    JSONObject jsonObject = new JSONObject(response);

                    if (status) {
                        if (jsonObject.has("data")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            FirstName = dataObject.getString("FirstName");
                            Contactt = dataObject.getString("Contact");
                            Addesss = dataObject.getString("Address");
                            Emaill = dataObject.getString("Email");
                            SellingMerchantGSTN = dataObject.getString("SellingMerchantGSTN");
                            ShopNamee = dataObject.getString("ShopName");
                            OperatorPinn = dataObject.getString("OperatorPin");
                            ProfileImage = dataObject.getString("ProfileImage");
                            MerchantShopCategoryID = dataObject.getInt("MerchantShopCategoryID");
                            // Any of the getString calls above throws if its key is absent, and
                            // the outer catch then skips the rest, including setdata().
                            PinValue = dataObject.getString("PinValue");

                                if ("true".equalsIgnoreCase(PinValue)) {
                                   setPinLayout.setVisibility(View.GONE);
                                } else {
                                    setPinLayout.setVisibility(View.VISIBLE);
                                }


                            // setdata() fills the fields before Noneditable() reads them, so the
                            // lock depends on the loaded email and contact.
                            setdata();
                            Noneditable();
                        }
                    }
                } else {
                    Util.showProgressDialog(getContext(), false);
                    if (response.contains("AuthFailureError")) {
                        String apiUrl = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                        // This refresh uses POST, as do the refresh calls in the category and
                        // update listeners.
                        Util.callAPIRequest(getContext(), Request.Method.POST, apiUrl, null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/json; charset=utf-8", 2, 0, new RefreshTokenResponse());
                    } else {
                        // Expects a JSON error body with a message. If parsing fails, the catch
                        // below only prints the exception.
                        Util.showError(getContext(), getString(R.string.error), new JSONObject(response).getString("message"));
                        Log.v(Oscillator.TAG, "Product Response Error " + response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The spinner selects the position of MerchantShopCategoryID in categoriesIDList, when the list
     * holds it. Otherwise the spinner keeps its current selection, which is the placeholder right
     * after populateSpinner(), and the saved category is still the one sent on update.
     */
    private void setdata() {

        name.setText(FirstName);
        email.setText(Emaill);
        contact.setText(Contactt);
        address.setText(Addesss);
        gstnumber.setText(SellingMerchantGSTN);
        shopname.setText(ShopNamee);

        selectedcategoryid = MerchantShopCategoryID;
        if (categoriesList != null && !categoriesList.isEmpty()) {
            int savedPosition = categoriesIDList.indexOf(MerchantShopCategoryID);
            if (savedPosition >= 0) {
                spinnerShopCategory.setSelection(savedPosition);
            }
        }

    }

    /**
     * Locks email and contact once both hold text, so a profile that already has them cannot
     * change them here. If either field is empty, both stay editable.
     */
    private void Noneditable() {

        String emailValue = email.getText().toString();
        String contactValue = contact.getText().toString();
        if (!emailValue.isEmpty() && !contactValue.isEmpty()) {
            email.setEnabled(false);
            contact.setEnabled(false);

        }

    }
}
