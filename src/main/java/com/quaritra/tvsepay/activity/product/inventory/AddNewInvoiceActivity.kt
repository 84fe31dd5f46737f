/*
 * Runs a two-step form for recording a purchase invoice against one of the merchant's outlets. A
 * selectedStep string drives the Prev and Next buttons, validation() and stepper(), and stepper()
 * pushes that string into the layout binding. onCreate also starts outlet(), which fetches the
 * merchant's outlets and fills a spinner with the active ones. The spinner listener maps a chosen
 * position back into the parallel id and name lists. Leaving by toolbar, system back or Prev on
 * step one always goes through a confirmation dialog.
 */
package com.quaritra.tvsepay.activity.product.inventory

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ActivityAddNewInvoiceBinding
import com.quaritra.tvsepay.objects.outletuser.OutLetUser
import com.quaritra.tvsepay.util.CommonUtils
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import org.json.JSONObject

class AddNewInvoiceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddNewInvoiceBinding
    /**
     * Holds either "step_one" or "step_two". It is assigned first thing in onCreate, before
     * stepper() or any click handler reads it.
     */
    private lateinit var selectedStep: String
    private var outletAdapter: ArrayAdapter<String>? = null
    /**
     * This list is parallel to outletId: index i holds the display name for the id at the same
     * index, because outlet() adds to both lists in the same loop.
     */
    private var outletNames = ArrayList<String>()
    private var outletId = ArrayList<String>()
    /**
     * Stays empty until the spinner reports a position that falls inside the lists.
     */
    private var selectedOutletId: String = ""
    private var selectedOutletName: String = ""
    private lateinit var outLetUser: OutLetUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedStep = "step_one"

        binding = ActivityAddNewInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // On step one, Prev leaves through the confirmation dialog. On step two it returns to step
        // one without validating anything.
        binding.btnPrev.setOnClickListener {
            if (selectedStep == "step_one") {
                onBackPressed()
            } else {
                selectedStep = "step_one"
                stepper()
            }
        }

        // On step one, Next advances only after validation() passes. On step two, validation() has
        // no checks, so it returns true and addInvoice() runs.
        binding.btnNext.setOnClickListener {
            if (selectedStep == "step_one") {
                val validate = validation()
                if (validate) {
                    selectedStep = "step_two"
                    stepper()
                }
            } else if (selectedStep == "step_two") {
                val validate = validation()
                if (validate) {
                    addInvoice()
                }
            }
        }

        binding.tilPurchaseDate.setEndIconOnClickListener {
            // The chosen date is written into tiePurchaseDate in the form dd-MMM-yyyy, which makes
            // the field non-empty for validation().
            CommonUtils.showDatePicker(this, "dd-MMM-yyyy", binding.tiePurchaseDate, true)
        }

        // The listener is attached right away, but the adapter is set later when the outlet
        // request returns, so selections only arrive after outlet() succeeds.
        stepper()
        outlet()
        spinnerClick()
    }

    /**
     * Builds the URL by replacing (HOST) with the IP pref and appending the MerchantId pref. For
     * example, IP H and MerchantId M give H/api/v1/getOutletInfoByMerchantID/M.
     */
    private fun outlet() {
        Util.showProgressDialog(this, true)
        Util.callAPIRequest(
            this,
            Request.Method.GET,
            "(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)", PrefsManager.getStringPref("IP"))+PrefsManager.getStringPref("MerchantId"),
            null,
            Util.getTokenHeaders(),
            null,
            "application/json; charset=utf-8",
            2,
            0
        ) { response: String, statusCode: Boolean ->
            val jObj = JSONObject(response)
            // A true statusCode means the request itself succeeded. The body's "status" field must
            // then be 0 before the outlet data is read; any other value shows the body's message
            // instead.
            if (statusCode) {
                Util.showProgressDialog(this, false)
                val error = JSONObject(response).getInt("status")
                if (error == 0) {
                    outLetUser = Gson().fromJson(response, OutLetUser::class.java)
                    if (outLetUser != null) {
                        if (outLetUser.data.isNotEmpty()) {

                            // Only outlets whose isAccountActiveStatus is true are added, so
                            // spinner positions need not match positions in outLetUser.data. For
                            // example, data [A active, B inactive, C active] yields lists [A, C],
                            // and position 1 maps to C.
                            var i = 0
                            while (i < outLetUser.data.size) {
                                if (outLetUser.data[i].isAccountActiveStatus) {
                                    outletId.add(outLetUser.data[i].id)
                                    outletNames.add(outLetUser.data[i].name)
                                }
                                i++
                            }

                            // The adapter is built on the outletNames list itself, so the spinner
                            // shows the names in the order the loop added them.
                            outletAdapter = ArrayAdapter(
                                this,
                                android.R.layout.simple_spinner_dropdown_item, outletNames
                            )
                            outletAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            binding.sprOutletName.adapter = outletAdapter
                        } else {
                            Util.showError(this, getString(R.string.error), getString(R.string.no_out_aval))
                        }
                    }

                } else {
                    Util.showError(this, getString(R.string.message), jObj.getString("message"))
                    Log.v("--->", "Product Response Error $response")
                }
            } else {
                Util.showProgressDialog(this, false)
                // An auth failure is recognised by the text AuthFailureError in the response. The
                // handler then posts the refresh-token params, stores the returned access and
                // refresh tokens in prefs, and calls outlet() again.
                if (response.contains("AuthFailureError")) {
                    // Token expired: refresh it and retry loading the outlets
                    Util.callAPIRequest(
                        this@AddNewInvoiceActivity, Request.Method.POST,
                        "(HOST)/authenticateUser".replace(
                            "(HOST)",
                            PrefsManager.getStringPref("IP")
                        ),
                        null, Util.getLoginHeaders(this@AddNewInvoiceActivity),
                        Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0
                    ) { response: String, statusCode: Boolean ->
                        if (statusCode) {
                            Log.d("refresh response : ", "token refreshed")
                            val jObj = JSONObject(response)
                            PrefsManager.setPref("accessToken", jObj.getString("access_token"))
                            PrefsManager.setPref("refresh_token", jObj.getString("refresh_token"))
                            outlet()
                        } else {
                            // If the refresh fails, the session message is shown and outlet() is
                            // not called again, so the spinner stays empty.
                            Util.showError(
                                this@AddNewInvoiceActivity,
                                getString(R.string.error),
                                getString(R.string.session_msg)
                            )
                            Log.e("Error Response ", response)
                        }
                    }
                } else {
                    Util.showProgressDialog(this, false)
                    // For any other failure, the response is parsed as a JSON object and its
                    // "message" field is shown.
                    Util.showError(
                        this,
                        getString(R.string.error),
                        JSONObject(response).getString("message")
                    )
                    Log.v("SelectOutletUser :", response)
                }
            }
        }


    }

    private fun spinnerClick() {
        binding.sprOutletName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position outside the lists clears the selection; any valid position indexes
                // outletId and outletNames together, which works only because both lists are
                // filled in step.
                if (position in outletId.indices) {
                    selectedOutletId = outletId[position]
                    selectedOutletName = outletNames[position]

                } else {
                    selectedOutletId = ""
                    selectedOutletName = ""
                }
            }

            // The previous selectedOutletId and selectedOutletName are kept when nothing is
            // selected.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.v("Outlet values spinner", "onNothingSelected")
            }
        }

    }

    /**
     * Every back press is routed to the dialog, and the activity finishes only when YES is chosen.
     * Toolbar navigation and Prev on step one also call this method, so they share the same
     * dialog.
     */
    override fun onBackPressed() {
        backAlert()
    }

    private fun backAlert() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Alert..!")
            .setMessage("Do you want back without save ?")
            .setPositiveButton("YES") { dialog, which ->
                dialog.dismiss()
                finish()
            }
            .setNegativeButton("NO") { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Checks run only on step one, in order, and the first empty field stops the check with a
     * single toast. Input is trimmed first, so a field containing only spaces counts as empty.
     */
    private fun validation(): Boolean {
        if (selectedStep == "step_one") {
            if (binding.tiePurchaseInvoiceNumber.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Purchase Invoice Number", Toast.LENGTH_SHORT).show()
                return false
            }

            if (binding.tiePurchaseDate.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Select Purchase Date", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    private fun addInvoice() {
        Toast.makeText(this, "Invoice Added Successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the current step into the binding's step variable. A value other than the two known
     * steps leaves the binding unchanged.
     */
    private fun stepper() {
        if (selectedStep == "step_one") {
            binding.step = "step_one"
        } else if (selectedStep == "step_two") {
            binding.step = "step_two"
        }
    }

}
