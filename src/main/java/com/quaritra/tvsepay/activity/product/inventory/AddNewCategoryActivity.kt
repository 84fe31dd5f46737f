/*
 * Screen for adding a product category. On creation it fetches the merchant's outlets from the
 * server, keeps only the active ones and shows them in a spinner whose selection updates the
 * selected id and name. Next runs validation before addCategory. The toolbar, Prev and the system
 * back action all route through a confirmation dialog. If the outlet request fails authentication,
 * the code refreshes the tokens and repeats the request.
 */
package com.quaritra.tvsepay.activity.product.inventory

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ActivityAddNewCategoryBinding
import com.quaritra.tvsepay.objects.outletuser.OutLetUser
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import org.json.JSONObject

class AddNewCategoryActivity : AppCompatActivity() {
    private lateinit var binding:ActivityAddNewCategoryBinding
    /**
     * outletId and outletNames are parallel lists: index i in each comes from the same active
     * outlet, and a spinner position indexes both.
     */
    private val outletId = ArrayList<String>()
    private val outletNames = ArrayList<String>()
    /**
     * Stays empty until the spinner reports a valid position.
     */
    private var selectedOutletId: String = ""
    private var selectedOutletName: String = ""

    /**
     * Assigned only when the outlet response has status 0.
     */
    private lateinit var outLetUser: OutLetUser
    /**
     * Created only when the response lists at least one outlet.
     */
    private lateinit var outletAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.btnPrev.setOnClickListener {
            onBackPressed()
        }
        binding.btnNext.setOnClickListener {
            if (validation()){
            addCategory()
            }
        }
        outlet()
        spinnerClick()
    }

    private fun outlet() {
        // The progress dialog shown here is hidden again in every branch of the callback.
        Util.showProgressDialog(this, true)
        Util.callAPIRequest(this, 0,
            "(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)", PrefsManager.getStringPref("IP")) + PrefsManager.getStringPref("MerchantId"),
            null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0){response, status->
            val jObject = JSONObject(response)
            // status is the request-level outcome; a successful request still fails unless the
            // body's "status" field is 0.
            if (status){
                Util.showProgressDialog(this, false)
                val json = JSONObject(response)
                val transactionStatus = json.getInt("status")

                if (transactionStatus == 0) {
                    outLetUser = Gson().fromJson(response, OutLetUser::class.java)
                    if(outLetUser.data.isNotEmpty()) {
                        // Inactive outlets are skipped. For example, three outlets with the second
                        // inactive give the spinner two entries, and position 1 maps to the third
                        // outlet.
                        for (i in 0 until outLetUser.data.size) {
                            // this condition check status active or not.
                            if (outLetUser.data[i].isAccountActiveStatus) {
                                outletId.add(outLetUser.data[i].getID())
                                outletNames.add(outLetUser.data[i].name)
                            }
                        }
                        outletAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, outletNames)
                        outletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.sprOutletName.adapter = outletAdapter
                    }else{
                        // The no-outlets error appears only for an empty list; if every outlet is
                        // inactive, the spinner is set with zero items and no error is shown.
                        Util.showError(
                            this,
                            getString(R.string.error),
                            getString(R.string.no_out_aval)
                        )
                    }
                } else {
                    // A non-zero body status shows the server's own "message" text.
                    Util.showError(
                        this,
                        getString(R.string.message),
                        jObject.getString("message")
                    )
                    Log.v("--->", "Product Response Error $response")
                }
            }else{
                Util.showProgressDialog(this, false)
                // Only failures whose text contains AuthFailureError trigger a token refresh; any
                // other failure shows the error message.
                if (response!!.contains("AuthFailureError")) {
                    // The refresh request sends the refresh-token parameters as a form-encoded
                    // body to authenticateUser.
                    Util.callAPIRequest(this, 1,
                        "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(this), Util.getRefreshTokenParams(),
                        "application/x-www-form-urlencoded; charset=UTF-8", 2, 0)
                    { responseMessage: String?, isSuccess: Boolean ->
                        if (isSuccess) {
                            Log.d("refresh response : ",responseMessage.toString())
                            val myResponse = JSONObject(responseMessage)
                            // Both the access token and the refresh token are stored before
                            // outlet() is called again to repeat the fetch.
                            PrefsManager.setPref("accessToken",myResponse.getString("access_token"))
                            PrefsManager.setPref("refresh_token",myResponse.getString("refresh_token"))
                            outlet()
                        }
                        else{
                            // When the refresh fails, the user sees the session message, and the
                            // outlet list stays empty.
                            Util.showError(this, getString(R.string.error), getString(R.string.session_msg))
                            Log.e("Error Response ", responseMessage!!)
                        }}

                } else {
                    Util.showProgressDialog(this, false)
                    // The message is read from the failed response parsed at the top of the
                    // callback.
                    Util.showError(
                        this,
                        getString(R.string.error),
                        jObject.getString("message")
                    )
                    Log.v("SelectOutletUser :", response)
                }
            }}
    }

    private fun spinnerClick() {
        binding.sprOutletName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The range check keeps both selections blank rather than indexing past the lists.
                if (position in outletId.indices) {
                    selectedOutletId = outletId[position]
                    selectedOutletName = outletNames[position]
                } else {
                    selectedOutletId = ""
                    selectedOutletName = ""
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                Log.v("Outlet values spinner", "onNothingSelected")
            }
        }
    }

    /**
     * Routing system back through backAlert means the toolbar, Prev and the back key all ask
     * before leaving.
     */
    override fun onBackPressed() {
        backAlert()
    }

    private fun backAlert(){

        MaterialAlertDialogBuilder(this)
            .setTitle("Alert..!")
            .setMessage("Do you want back without save ?")
            .setPositiveButton("YES") { alerDialog, _ ->
                alerDialog.dismiss()
                // The activity closes only on YES; NO dismisses the dialog and keeps the entered
                // data.
                finish()
            }
            .setNegativeButton("NO") { alerDialog, _ ->
                alerDialog.dismiss()
            }
            .show()
    }

    private fun validation():Boolean{
      // Trimming makes whitespace-only input count as empty, so "   " shows the toast and blocks
      // addCategory.
      if (binding.tieCategoryName.text.toString().trim().isEmpty()){
          Toast.makeText(this, "Enter Category Name", Toast.LENGTH_SHORT).show()
          return false
      }
        return true
    }

    private fun addCategory(){
        // The toast is shown as soon as validation passes; neither the category name nor the
        // selected outlet is read here.
        Toast.makeText(this, "Category Added Successfully", Toast.LENGTH_SHORT).show()
    }

}
