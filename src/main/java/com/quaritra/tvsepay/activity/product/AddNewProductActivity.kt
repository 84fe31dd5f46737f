/*
 * Runs a three-step form for adding a product: step one checks name and category, step two checks
 * prices, step three checks measurement type and unit, and the last Next submits. On creation it
 * fires separate requests that fill the category, subcategory, measurement, tax-rate and discount
 * spinners, each list getting a placeholder first so position 0 means nothing chosen. Spinner
 * listeners copy each pick into the selected* fields, which addProduct later reads together with
 * the text fields to build the JSON that addNewProdApi posts. Several requests react to an auth
 * failure by refreshing tokens through authenticateUser and then calling themselves again. A
 * camera or gallery image is kept as Base64 text until the form is submitted.
 */
package com.quaritra.tvsepay.activity.product

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.android.volley.Request
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.activity.navigation.NavigationActivity
import com.quaritra.tvsepay.databinding.ActivityAddNewProductBinding
import com.quaritra.tvsepay.databinding.DialogImageCaptureBinding
import com.quaritra.tvsepay.objects.measurement.MeasurementType
import com.quaritra.tvsepay.objects.outletuser.OutLetUser
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.CommonUtils
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import com.quaritra.tvsepay.util.extension.getInternalStoragePath
import com.quaritra.tvsepay.util.extension.toBase64
import com.quaritra.tvsepay.util.extension.getImageContentAndCompress
import com.quaritra.tvsepay.util.extension.takePictureAndCompress
import java.io.File
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Form state lives in the fields below and in the bound views. The activity ends through
 * backAlert's YES, the Close button of the no-network dialog, or a successful save in
 * addNewProdApi.
 */
class AddNewProductActivity : AppCompatActivity() {

    /**
     * Backs sprGSTInclusive with the entries placeholder, YES, NO. addProduct sends GSTinclusive 1
     * only for position 1 (YES), and the GST listener moves this spinner whenever a tax rate
     * changes.
     */
    private lateinit var gstInclusiveAdapter: ArrayAdapter<String>
    /**
     * Backs sprRefundDays: position 0 is the placeholder and position n holds the text of n for n
     * from 1 to 15, so the position equals the number of days.
     */
    private lateinit var refundDaysAdapter : ArrayAdapter<String>
    private lateinit var binding : ActivityAddNewProductBinding

    private lateinit var measurementUnitAdapter: ArrayAdapter<String>
    private lateinit var measurementTypeAdapter: ArrayAdapter<String>
    private lateinit var categoryAdapter : ArrayAdapter<String>
    private lateinit var discountAdapter : ArrayAdapter<String>
    private lateinit var outLetUser : OutLetUser
    private lateinit var outletAdapter : ArrayAdapter<String>
    /**
     * MeasurementTypeID of the chosen measurement type, 0 while none is chosen. The type listener
     * sets it and resets it to 0 on the placeholder, and addProduct sends it as MeasurementType.
     */
    private var selectedMeasureId : Int = 0
    /**
     * UnitID sent as MeasurementUnit. The type listener first sets it to the type's default unit,
     * and the unit listener then overwrites it with the unit actually picked.
     */
    private var selectedUnitId : Int = 0
    /**
     * Set by the subcategory listener through a name lookup; it holds 0 until a shown name matches
     * a subcategory object, and addProduct encrypts whatever value it holds.
     */
    private var selectedsubCategoryId : Int = 0
    private lateinit var subcategoryAdapter: ArrayAdapter<String>
    private lateinit var gstDataAdapter : ArrayAdapter<String>
    /**
     * Holds step_one, step_two or step_three. The Next and Prev handlers change it and then call
     * stepper so that the binding's step variable follows.
     */
    private var selectedStep : String = "step_one"
    /**
     * categoryId and categoryName are parallel lists: index 0 holds a placeholder in both, and
     * index n pairs the id and name of the n-th category returned by the server, so one spinner
     * position indexes both.
     */
    private var categoryId  = ArrayList<String>()
    private var categoryName = ArrayList<String>()
    /**
     * Distinct measurement type names behind sprMeasurementType, with a placeholder first and the
     * rest in the order the server first lists them.
     */
    private var measurementTypeList = ArrayList<String>()
    /**
     * Unit full names shown in sprMeasurementUnit for the current type, with a placeholder first.
     * The type listener rebuilds it and a new adapter on each type change.
     */
    private var measurementUnitList = ArrayList<String>()
    /**
     * The same units as measurementUnitList but without the placeholder. Its size tells the unit
     * listener whether the type has more than one unit.
     */
    private var unitResponseList = ArrayList<String>()
    private var gstValuesList = ArrayList<String>()
    private var outletId = ArrayList<String>()
    private var outletNames = ArrayList<String>()
    /**
     * discountID, discountNames, discountCode and discountExpiry run in parallel. Each gets a
     * placeholder at index 0 in discount(), and the server rows follow in the same order, so one
     * spinner position reads all four.
     */
    private var discountID = ArrayList<String>()
    private var discountNames = ArrayList<String>()
    private var discountCode = ArrayList<String>()
    private var discountExpiry = ArrayList<String>()
    private var gstInclusiveList = ArrayList<String>()
    private var refundDays = ArrayList<String>()
    /**
     * One MeasurementType per server row. Each row carries both a type and a unit, so a type
     * appears in as many rows as it has units; the type and unit listeners search this list by
     * name.
     */
    private var measurementTypeListPojo = ArrayList<MeasurementType>()
    /**
     * Assigned only in the camera permission callback, right before the capture launch that writes
     * into it.
     */
    private lateinit var imageUri: Uri
    private var measurementType: String = ""
    private var measurementUnit: String = ""
    private var measurementUnitText : String = ""
    private var selectedCategoryId: String = ""
    private var selectedCategoryName: String = ""
    private var selectedOutletId: String = ""
    private var selectedOutletName: String = ""
    private  var selectedDiscountID = ""
    private  var selectedDiscountName = ""
    private  var selectedDiscountCoupon = ""
    private  var selectedDiscountExpiry = ""
    private var gstValue : String = "0.00"
    private var cgst : String = "0.00"
    private  var sgst : String = "0.00"
    private var igst : String = "0.00"
    /**
     * Base64 text of the picked image, set by uploadProfileImage and sent as ProductImage. It
     * stays empty when no image is picked, and its name goes out separately as FileName.
     */
    private var selectedProductImage = ""
    private var selectedProductImageName = ""
    /**
     * Started from the QR/bar code field's end icon; its results come back through
     * onActivityResult.
     */
    private lateinit var qrScan: IntentIntegrator
    private var subcategoryId  = ArrayList<String>()
    private var subcategoryName = ArrayList<String>()
    /**
     * True until the discount request returns at least one row. stepper copies it into the binding
     * only on step three and forces true on the other two steps.
     */
    private var discountEmpty = true

    /**
     * Raw subcategory objects; filterSubcategories scans this list to match CategoryID against the
     * chosen category.
     */
    val SubCategorydataList = ArrayList<JSONObject>()
    /**
     * Raw category objects, appended by category() in server order.
     */
    val CategorydataArray = ArrayList<JSONObject>()
    /**
     * The same subcategory objects again. The subcategory listener scans this list to turn a shown
     * name back into SubCategoryId.
     */
    val subcategoryList = ArrayList<JSONObject>()

    /**
     * Asks for the camera permission on every tap of the camera option. When it is granted, a
     * fresh file URI is made and the capture starts writing into it; when it is denied, nothing
     * else happens.
     */
    private val cameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                imageUri = getImageUri(this)
                takePicture.launch(imageUri)
            }
        }

    /**
     * The capture and gallery launchers both hand their resulting file to uploadProfileImage, and
     * both pass 256 and 256 to their compress helpers.
     */
    private val takePicture: ActivityResultLauncher<Uri> =
        takePictureAndCompress(256, 256) {
            uploadProfileImage(it)
        }

    private val getContent: ActivityResultLauncher<String> =
        getImageContentAndCompress(256, 256) {
            uploadProfileImage(it)
        }

    /**
     * stepper runs first so the binding shows step one. The loaders then fill the spinners, and
     * spinnerClick attaches the listeners that turn spinner picks into the selected* fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        qrScan = IntentIntegrator(this)

        // Replaces default back handling. Every path that calls onBackPressed, namely the system
        // back, the toolbar arrow and Prev on step one, passes through the YES/NO confirmation in
        // backAlert.
        onBackPressedDispatcher.addCallback {
            backAlert()
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.tilQRBARCode.setEndIconOnClickListener {

            qrScan.initiateScan()
        }

        // Steps back one page without validating anything: step one exits through the back
        // confirmation, step two returns to step one, and the remaining case, step three, returns
        // to step two.
        binding.btnPrev.setOnClickListener {
            if(selectedStep == "step_one"){
                onBackPressedDispatcher.onBackPressed()
            }else if(selectedStep == "step_two"){
                selectedStep = "step_one"
                stepper()
            }else {
                selectedStep = "step_two"
                stepper()
            }
        }

        // Moves forward only when validation passes for the current step. On step three a valid
        // form is submitted instead of advancing, and the final else handles step_one.
        binding.btnNext.setOnClickListener {
            if(selectedStep == "step_two" ){
                if(validation()){

                    selectedStep = "step_three"
                    stepper()
                }

            }else if(selectedStep == "step_three"){
                if(validation()){
                    addProduct()
                }

            }  else{

                if(validation()){
                    selectedStep = "step_two"
                    stepper()
                    // The serial and IMEI fields, which the category listener may have shown for
                    // Electronics, are hidden when leaving step one. addProduct still reads their
                    // text whatever their visibility.
                    binding.serialnum.visibility = View.GONE
                    binding.imeinum.visibility = View.GONE
                }

            }
        }

        binding.tieProductImage.setOnClickListener {
            showImageCaptureDialog()
        }
        // Copies the switch state into the layout's isRefundDays variable. The switch's checked
        // state itself is sent later as IsRefund.
        binding.switchIsRefundable.setOnCheckedChangeListener { _, isChecked ->
            binding.isRefundDays = isChecked
        }

        // Both pickers write dd-MMM-yyyy text straight into their fields, and addProduct sends
        // that text unchanged as Mfg_Date and Exp_Date. The last argument is true for manufacture
        // and false for expiry.
        binding.tilMFGDATE.setEndIconOnClickListener {
            CommonUtils.showDatePicker(
                this,
                "dd-MMM-yyyy",
                binding.tieMFGDATE,
                true
            )
        }

        binding.tilEXPDATE.setEndIconOnClickListener {
            CommonUtils.showDatePicker(
                this,
                "dd-MMM-yyyy",
                binding.tieEXPDATE,
                false
            )
        }

        // Each loader fires its own request. Picking a category calls subcategoryAdapter.clear, so
        // that adapter must already have been created by the response to subcategory().
        stepper()
        category()
        loadRefundSpinner()
        subcategory()
        measurement()
        gst()
        gstInclusive()
        discount()
        spinnerClick()
    }

    /**
     * Builds the refund list without any request: the placeholder comes first, then 1 to 15 as
     * text. For example, position 7 holds 7, and addProduct sends 0 for the placeholder.
     */
    private fun loadRefundSpinner() {
        refundDays.add("Select Refund Days")
        for (i in 1 until 16) {
            refundDays.add(i.toString())
        }

        // Create Adapter
        refundDaysAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            refundDays
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        // Assign adapter
        binding.sprRefundDays.adapter = refundDaysAdapter
    }



    /**
     * Shows a full-screen dialog with a transparent background that offers camera or gallery; each
     * choice dismisses the dialog and then launches. setCancelable(false) stops back and outside
     * taps, so the close icon is the way out without choosing.
     */
    private fun showImageCaptureDialog() {
        val dialog = Dialog(this, R.style.AppThemee)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding: DialogImageCaptureBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_image_capture,
            null,
            false
        )

        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.attributes.windowAnimations = R.style.animation

        // The camera icon and its label do the same thing, as do the gallery icon and its label.
        dialogBinding.ivCamera.setOnClickListener {
            dialog.dismiss()
            cameraPermission.launch(Manifest.permission.CAMERA)
        }

        dialogBinding.tvCamera.setOnClickListener {
            dialog.dismiss()
            cameraPermission.launch(Manifest.permission.CAMERA)
        }

        dialogBinding.ivGallery.setOnClickListener {
            dialog.dismiss()
            getContent.launch("image/*")
        }

        dialogBinding.tvGallery.setOnClickListener {
            dialog.dismiss()
            getContent.launch("image/*")
        }

        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds a content URI for a new PNG file named by the current time in milliseconds under the
     * internal storage path. getUriForFile needs a FileProvider declared with the authority
     * packageName + .provider that covers that directory.
     */
    private fun getImageUri(ctx: Context): Uri {
        return FileProvider.getUriForFile(
            ctx,
            "${ctx.applicationContext.packageName}" + ".provider",
            File(ctx.getInternalStoragePath.path+"/"+Calendar.getInstance().timeInMillis+".png")
        )
    }
    /**
     * Reads the compressed file back, decodes it and keeps its Base64 form and file name for
     * submission, while the field shows only the name. decodeStream returns null for data it
     * cannot decode, and the !! then throws.
     */
    fun uploadProfileImage(file: File) {
         val bitmap  = BitmapFactory.decodeStream(contentResolver.openInputStream(file.toUri()))
        selectedProductImage = bitmap!!.toBase64()
        Log.e("--------------->",selectedProductImage)
        selectedProductImageName = file.name

        binding.tieProductImage.setText(selectedProductImageName)

    }

    /**
     * Position 1 is YES and position 2 is NO. The GST listener selects position 2 when the first
     * tax rate is picked and position 0 otherwise, and addProduct sends 1 only at position 1.
     */
    private fun gstInclusive() {
        gstInclusiveList.add("Select Yes or NO")
        gstInclusiveList.add("YES")
        gstInclusiveList.add("NO")

        // Create Adapter
        gstInclusiveAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            gstInclusiveList
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        // Assign adapter
        binding.sprGSTInclusive.adapter = gstInclusiveAdapter

    }
    /**
     * Seeds the four parallel discount lists with their placeholders, then fetches the merchant's
     * discounts. Only a non-empty data array clears discountEmpty and attaches the spinner
     * adapter; an empty array leaves discountEmpty true.
     */
    private fun discount(){

        discountID.add("")
        discountNames.add("Select discount")
        discountCode.add("Select code")
        discountExpiry.add("Select")


        try {
            // Merchant and outlet ids are read from preferences as text, parsed to int and back to
            // text, passed through AESEncryptionUtil.encrypt, and URL-encoded so they can sit in
            // the query string.
            val encoded_merchant_id = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    Integer.parseInt(PrefsManager.getStringPref("MerchantId")).toString()
                ),
                "UTF-8"
            )
            val encoded_outlet_id = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    Integer.parseInt(PrefsManager.getStringPref("OutletId")).toString()
                ),
                "UTF-8"
            )

            // DiscountID and startindex both carry an encrypted and URL-encoded 0.
            val encodedDiscountID = URLEncoder.encode(
                AESEncryptionUtil.encrypt("0"),
                "UTF-8"
            )

            val startIndex = URLEncoder.encode(
                AESEncryptionUtil.encrypt("0"),
                "UTF-8"
            )

            // The host part comes from the IP preference, which replaces the (HOST) token. The
            // response is parsed without checking the success flag.
            Util.callAPIRequest(this,Request.Method.GET,
                "(HOST)/api/v1/getDiscountnameInfoByMerchantId".replace("(HOST)",
                PrefsManager.getStringPref("IP")) +"?MerchantId="+encoded_merchant_id+"&OutletID="+encoded_outlet_id+"&DiscountID="+encodedDiscountID+"&startindex="+startIndex,
                null,Util.getTokenHeaders(),null,"application/x-www-form-urlencoded; charset=UTF-8",
                2, 0)
                { response, success ->
                    Log.e("--------------->",response)
                    val jsonObject = JSONObject(response)

                    try {
                        val jsonArray = jsonObject.getJSONArray("data")
                        if (jsonArray != null && jsonArray.length() != 0) {
                            discountEmpty=false

                            // Rows are appended after the placeholders, so spinner position n
                            // reads index n in all four lists.
                            for (i in 0 until jsonArray.length()) {
                                val subcategoryData = jsonArray.getJSONObject(i)
                                discountID . add( subcategoryData. getInt("ID").toString());
                                discountNames.add(subcategoryData.getString("DiscountName"));
                                discountCode.add(subcategoryData.getString("DiscountCouponCode"));
                                discountExpiry.add(subcategoryData.getString("DiscountExpiryDate"));

                            }
                        discountAdapter = ArrayAdapter(
                            this,
                            android.R.layout.simple_spinner_dropdown_item,
                            discountNames
                        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                        // Assign adapter
                        binding.sprChooseDiscount.adapter = discountAdapter


                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the merchant's outlets with MerchantId in the path and keeps only those whose account
     * is active. A non-zero status shows the server message, and an auth failure refreshes the
     * tokens and calls outlet again.
     */
    private fun outlet() {
        Util.showProgressDialog(this, true)
        Util.callAPIRequest(this,Request.Method.GET,"(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)",
            PrefsManager.getStringPref("IP")) + PrefsManager.getStringPref("MerchantId"),
            null,
            Util.getTokenHeaders(),
            null,
            "application/json; charset=utf-8",
            2, 0)
            { response, success ->
                val jsonObject = JSONObject(response)

                if (success) {
                    Util.showProgressDialog(this, false)
                    // A status of 0 counts as success here, as it does in the other loaders and in
                    // addNewProdApi.
                    if (JSONObject(response).getInt("status") == 0) {
                        val login = Gson().fromJson(response, OutLetUser::class.java)
                        outLetUser = login
                        if (outLetUser.data.isNotEmpty()) {
                            for (i in 0 until outLetUser.data.size) {
                                if (outLetUser.data[i].isAccountActiveStatus) {
                                    outletId.add(outLetUser.data[i].id)
                                    outletNames.add(outLetUser.data[i].name)
                                }
                            }
                            // outletId and outletNames are filled together, so they stay aligned
                            // with the adapter's positions.
                            outletAdapter = ArrayAdapter(
                                this,
                                android.R.layout.simple_spinner_dropdown_item,
                                outletNames
                            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                            // Assign adapter
                            binding.sprOutletName.adapter = outletAdapter

                        } else {
                            Util.showError(
                                this,
                                getString(R.string.error),
                                getString(R.string.no_out_aval)
                            )
                        }
                    }else {
                        Util.showError(this, getString(R.string.message), jsonObject.getString("message"))
                        Log.v("--->","Product Response Error $response")
                    }
                } else {
                    Util.showProgressDialog(this, false)
                    // An auth failure is recognised by the AuthFailureError text inside the
                    // failure response. Any other failure shows the message field of that
                    // response.
                    if (response!!.contains("AuthFailureError")){

                        // Posts the refresh-token parameters with login headers. On success it
                        // stores the new access_token and refresh_token and repeats the original
                        // request; a failed refresh ends with a session error, so retries happen
                        // only after a successful refresh.
                        Util.callAPIRequest(this,Request.Method.POST,"(HOST)/authenticateUser".replace("(HOST)",PrefsManager.getStringPref("IP")),
                            null,
                            Util.getLoginHeaders(this),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2, 0)
                        { response, success ->
                            if (success) {
                                val jsonObject = JSONObject(response)

                                PrefsManager.setPref("accessToken", jsonObject.getString("access_token"))
                                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"))
                                outlet()
                            } else {
                                Util.showError(this, getString(R.string.error), getString(R.string.session_msg))
                                Log.e("Error Response ", response!!)
                            }
                        }


                    }else{
                        Util.showProgressDialog(this, false)
                        Util.showError(this, getString(R.string.error), jsonObject.getString("message"))
                        Log.v("SelectOutletUser :", response)
                    }


                }

            }
    }

    /**
     * Fetches tax rates and lists each Taxrate as text made from a double; for example, 18 becomes
     * 18.0. The Select GST placeholder is added only on success, so a retry after a token refresh
     * adds it only once.
     */
    private fun gst() {
        Util.showProgressDialog(this, true)

        Util.callAPIRequest(this,Request.Method.GET,"(HOST)/api/v1/getTaxrate".replace("(HOST)",
            PrefsManager.getStringPref("IP")),
            null,
            Util.getTokenHeaders(),
            null,
            "application/json; charset=utf-8",
            2, 0)
            { response, success ->
                Util.showProgressDialog(this, false)
                try {
                    val jsonObject = JSONObject(response)

                    if (success) {

                        Util.showProgressDialog(this, false)
                        Log.v("ContentValues", "Login Response Error $response")

                        val jsonArray: JSONArray = jsonObject.getJSONArray("data")
                        gstValuesList.add("Select GST")

                        for (i in 0 until jsonArray.length()) {
                            gstValuesList.add("" + jsonArray.getJSONObject(i).getDouble("Taxrate"))
                        }
                         gstDataAdapter = ArrayAdapter(
                            this,
                            android.R.layout.simple_spinner_dropdown_item,
                            gstValuesList
                        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                        // Assign adapter
                        binding.sprGST.adapter = gstDataAdapter

                    } else {
                        // Same token refresh and retry as in outlet(); the repeated gst() call
                        // shows the progress dialog again.
                        if (response!!.contains("AuthFailureError")){

                            Util.callAPIRequest(this,Request.Method.POST,"(HOST)/authenticateUser".replace("(HOST)",PrefsManager.getStringPref("IP")),
                                null,
                                Util.getLoginHeaders(this),
                                Util.getRefreshTokenParams(),
                                "application/x-www-form-urlencoded; charset=UTF-8",
                                2, 0)
                            { response, success ->
                                if (success) {
                                    val jsonObject = JSONObject(response)

                                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"))
                                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"))
                                    gst()
                                } else {
                                    Util.showError(this, getString(R.string.error), getString(R.string.session_msg))
                                    Log.e("Error Response ", response!!)
                                }
                            }


                        }else{
                            Util.showProgressDialog(this, false)
                            Util.showError(this, getString(R.string.error), jsonObject.getString("message"))
                            Log.v("ContentValues", "Login Response Error $response")
                        }

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }


    /**
     * Attaches every spinner listener. Each one treats position 0 as the placeholder and clears or
     * resets its selected* fields, which also covers the first placeholder selection a spinner
     * reports.
     */
    private fun spinnerClick() {

        binding.sprCategoryName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A real category fills selectedCategoryId and selectedCategoryName from the
                // parallel lists and refills the subcategory spinner with that category's names
                // only.
                if (position != 0) {
                    selectedCategoryId = categoryId[position]
                    selectedCategoryName = categoryName[position]
                    subcategoryAdapter.clear()
                    // The match is done by text: selectedCategoryId 7 matches a subcategory whose
                    // CategoryID is 7.
                    val subcategoryList = filterSubcategories(selectedCategoryId.toString(), SubCategorydataList)
                    // filterSubcategories always returns at least one entry, either its
                    // placeholder or its no-subcategory notice, so this branch runs for every real
                    // category and re-enables the subcategory spinner.
                    if (subcategoryList.size >= 1) {
                        for (name in subcategoryList) {
                            subcategoryAdapter.add(name)
                        }
                        subcategoryAdapter.notifyDataSetChanged()
                        binding.sprSubCategoryName.isEnabled = true
                    }

                } else {
                    // The placeholder clears the category and disables the subcategory spinner but
                    // leaves its current entries.
                    selectedCategoryId = ""
                    selectedCategoryName = ""
                    binding.sprSubCategoryName.isEnabled = false
                }

                // The IMEI and serial fields show only when the shown text is exactly Electronics,
                // compared case-sensitively. The placeholder and every other name hide them.
                if (parent?.getItemAtPosition(position).toString()=="Electronics"){
                    binding.imeinum.visibility = View.VISIBLE
                    binding.serialnum.visibility = View.VISIBLE

                }else{
                    binding.imeinum.visibility = View.GONE
                    binding.serialnum.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                Log.v("category values spinner", "onNothingSelected")
            }
        }

        // Maps the shown name back to SubCategoryId by scanning subcategoryList. The first object
        // with that name wins, so equal names under different categories resolve to whichever the
        // server listed first.
        binding.sprSubCategoryName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                if (position != 0) {
                    val subcategoryName = binding.sprSubCategoryName.selectedItem as String
                    for (subcategoryData in subcategoryList) {
                        val subcategory = subcategoryData.getString("SubCategoryName")
                        if (subcategory == subcategoryName) {

                            val subcategoryId = subcategoryData.getInt("SubCategoryId")
                            selectedsubCategoryId=subcategoryId
                            break
                        }
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                // Do nothing
            }
        }

        // Choosing a type finds its id, collects its units, presets the first unit as the default
        // and rebuilds the unit spinner. The placeholder clears the type and leaves the unit
        // spinner holding only its own placeholder.
        binding.sprMeasurementType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View,
                position: Int, id: Long
            ) {
                if (position != 0) {
                    unitResponseList.clear()
                    measurementUnitList.clear()
                    measurementType = binding.sprMeasurementType.selectedItem.toString()

                    // The loop does not break, so the last row whose type name matches (ignoring
                    // case) sets selectedMeasureId.
                    for (measId in measurementTypeListPojo) {
                        if (measId.measurementType.equals(
                                measurementType,
                                ignoreCase = true
                            )
                        ) selectedMeasureId = measId.measurementTypeID
                    }

                    // Collects the full names of every unit row that shares the chosen type id, in
                    // server order.
                    for (unit in measurementTypeListPojo) {
                        if (selectedMeasureId == unit.measurementTypeID) {
                            unitResponseList.add(unit.unitFullName)
                        }
                    }

                    measurementUnitList.add("Select measurement unit")
                    // The type's first unit becomes the default, and its UnitID and short unit
                    // text are set before the user touches the unit spinner. Example: units kg and
                    // g give unitResponseList [kg, g], measurementUnitList [placeholder, kg, g],
                    // and kg's id as the default.
                    measurementUnit = unitResponseList[0]
                    for (unit in measurementTypeListPojo) {
                        if(unit.unitFullName.equals(measurementUnit, ignoreCase = true)){
                            selectedUnitId = unit.unitID
                            measurementUnitText = unit.unit
                        }
                    }

                    for (unit in measurementTypeListPojo) {
                        if (selectedMeasureId == unit.measurementTypeID) {
                            measurementUnitList.add(unit.unitFullName)
                        }
                    }

                    // A new adapter replaces the old one, so the unit spinner starts again at its
                    // placeholder, and the unit listener then handles position 0.
                    measurementUnitAdapter = ArrayAdapter(
                        this@AddNewProductActivity,
                        android.R.layout.simple_spinner_dropdown_item,
                        measurementUnitList
                    )
                    measurementUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.sprMeasurementUnit.adapter = measurementUnitAdapter
                }else{
                    // The list is replaced with a new one holding only the placeholder.
                    // unitResponseList keeps the previous type's units.
                    measurementUnitList = ArrayList(listOf(
                        "Select measurement unit"
                    ))


                    measurementUnitAdapter = ArrayAdapter(
                        this@AddNewProductActivity,
                        android.R.layout.simple_spinner_dropdown_item,
                        measurementUnitList
                    )
                    measurementUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.sprMeasurementUnit.adapter = measurementUnitAdapter
                    selectedMeasureId = 0
                    measurementType = ""

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // A real pick looks up the unit by full name (ignoring case), and the last matching row
        // supplies UnitID and the short unit text. Position 0 clears the unit only when the type
        // has more than one unit.
        binding.sprMeasurementUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View,
                position: Int,
                p3: Long
            ) {
                if (position != 0) {
                    measurementUnit = binding.sprMeasurementUnit.selectedItem.toString()

                    for (unit in measurementTypeListPojo){
                        if(unit.unitFullName.equals(measurementUnit, ignoreCase = true)){
                            selectedUnitId = unit.unitID
                            measurementUnitText = unit.unit
                        }
                    }
                }else{
                    // Example: a type with the single unit kg keeps kg's id on the placeholder,
                    // while a type with kg and g falls back to 0. Step three's validation still
                    // requires a position above 0.
                    if (unitResponseList.size >  1){
                        selectedUnitId = 0
                        measurementUnit = ""
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}

        }

        // Splits the chosen rate into halves for CGST and SGST and uses the full rate for IGST.
        // Example: 18.0 gives half 9.0, so cgst and sgst become 9 and igst becomes 18; 5.0 gives
        // 2.5 for both halves.
        binding.sprGST.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                if (position!=0){
                    gstValue = binding.sprGST.selectedItem.toString()
                    val halfGst = gstValue.toDouble().div(2)
                    cgst = getExactGSTAmount(halfGst.toString())
                    sgst = getExactGSTAmount(halfGst.toString())
                    igst = getExactGSTAmount(gstValue.toDouble().toString())
                }else{
                    gstValue = "0.00"
                    cgst = "0.00"
                    sgst = "0.00"
                    igst = "0.00"
                }

                // Position 1 is the first rate from the server; choosing it sets GST inclusive to
                // NO (position 2). Any other choice resets that spinner to its placeholder, so YES
                // or NO has to be chosen again after each GST change.
                if(position==1) binding.sprGSTInclusive.setSelection(2) else  binding.sprGSTInclusive.setSelection(0)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                Log.v("GST values spinner", "onNothingSelected")
            }
        }

        binding.sprOutletName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View,
                position: Int,
                p3: Long
            ) {
                // A real outlet reads id and name from the same index of the two parallel outlet
                // lists.
                if (position != 0) {
                    selectedOutletId = outletId[position]
                    selectedOutletName = outletNames[position]
                } else {
                    selectedOutletId = ""
                    selectedOutletName = ""
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                Log.v("Outlet values spinner", "onNothingSelected")
            }

        }
        // Position n reads index n of the four parallel discount lists, which the placeholders at
        // index 0 keep aligned, and copies the coupon code and expiry into tieCouponCode and
        // tieExpiryDate. The placeholder clears all four fields and both texts.
        binding.sprChooseDiscount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View,
                position: Int,
                p3: Long
            ) {
                if (position != 0 && position <= discountID.size) {
                    selectedDiscountID = discountID[position]
                    selectedDiscountName = discountNames[position]
                     selectedDiscountCoupon = discountCode[position]
                    selectedDiscountExpiry = discountExpiry[position]
                    binding.tieCouponCode.setText(selectedDiscountCoupon)
                    binding.tieExpiryDate.setText(selectedDiscountExpiry)
                }else {
                    selectedDiscountID =""
                     selectedDiscountName = ""
                     selectedDiscountCoupon = ""
                    selectedDiscountExpiry =""
                    binding.tieCouponCode.setText(selectedDiscountCoupon)
                    binding.tieExpiryDate.setText(selectedDiscountExpiry)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                Log.v("Outlet values spinner", "onNothingSelected")
            }

        }
    }
    /**
     * Drops a zero fractional part: the text after the first dot is compared with 0 or 00, and on
     * a match only the part before the dot is kept. Examples: 9.0 gives 9, 18.00 gives 18, 2.5
     * stays 2.5, and 2.50 stays 2.50 because 50 is neither 0 nor 00.
     */
    fun getExactGSTAmount(SCIGgstAmount: String): String {
        var updatedGST: String? = null
        updatedGST = SCIGgstAmount
        val decimalGSTAmnt = updatedGST.substring(updatedGST.indexOf(".") + 1)
        if (decimalGSTAmnt.equals("00", ignoreCase = true) || decimalGSTAmnt.equals("0", ignoreCase = true)) {
            updatedGST = updatedGST.substring(0, updatedGST.indexOf("."))

        }
        return updatedGST

    }


    /**
     * Shown for every back action. YES finishes the activity without saving anything, and NO only
     * closes the dialog, so the form keeps its values.
     */
    private fun backAlert(){
        MaterialAlertDialogBuilder(this)
            .setTitle("Alert..!")
            .setMessage("Do you want back without save ?")
            .setPositiveButton("YES") { dialog, _ ->
                dialog.dismiss()
                this@AddNewProductActivity.finish()
            }
            .setNegativeButton("NO") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
    /**
     * Checks only the fields of the current step and shows a toast for the first problem it finds.
     * It returns true when nothing fails, and also for any step value not listed.
     */
    private fun validation(): Boolean {
        when (selectedStep) {
            "step_one" -> {
                   if (binding.tieProductName.text.toString().trim().isEmpty()) {
                       Toast.makeText(this, "Enter Product Name", Toast.LENGTH_SHORT).show()
                       return false
                   } else if (binding.sprCategoryName.selectedItemPosition == -1 || binding.sprCategoryName.selectedItemPosition == 0) {
                       Toast.makeText(this, "Select Category Name", Toast.LENGTH_SHORT).show()
                       return false
                   }
               }
            "step_two" -> {
                when {
                    binding.tieMaxRetailPrice.text.toString().trim().isEmpty() -> {
                        Toast.makeText(this, "Enter Max Retail Price", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }

                    binding.tiePurchasePrice.text.toString().trim().isEmpty() -> {
                        Toast.makeText(this, "Enter Purchase Price", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }

                    binding.tieSellingPrice.text.toString().trim().isEmpty() -> {
                        Toast.makeText(this, "Enter Selling Price", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }

                    // Equal prices pass every comparison: the selling price may equal the MRP, and
                    // the purchase price may equal the selling price.
                    binding.tieSellingPrice.text.toString()
                        .toDouble() > binding.tieMaxRetailPrice.text.toString()
                        .toDouble() -> {
                        Toast.makeText(
                            this,
                            "MRP should be greater than selling price",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    // Reached only when the selling price does not exceed the MRP, so this branch
                    // fails on a purchase price above the MRP. Example: MRP 100, selling 90,
                    // purchase 110.
                    binding.tieSellingPrice.text.toString()
                        .toDouble() > binding.tieMaxRetailPrice.text.toString()
                        .toDouble() || binding.tiePurchasePrice.text.toString()
                        .toDouble() > binding.tieMaxRetailPrice.text.toString()
                        .toDouble() -> {
                        Toast.makeText(
                            this,
                            "MRP should be greater than selling & purchase price!",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    // Example: MRP 100, purchase 90, selling 80 fails here, because the selling
                    // price is below the purchase price.
                    binding.tieSellingPrice.text.toString()
                        .toDouble() < binding.tiePurchasePrice.text.toString()
                        .toDouble() -> {
                        Toast.makeText(
                            this,
                            "Purchase price should less than selling price",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                }
            }
            "step_three" -> {
                    // A unit must be picked explicitly even when the type listener has already
                    // preset a single default unit, because the unit spinner still sits on its
                    // placeholder.
                    if (binding.sprMeasurementType.selectedItemPosition == -1 || binding.sprMeasurementType.selectedItemPosition == 0) {
                        Toast.makeText(this, "Select Measurement Type", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    // Both measurement checks also reject -1, which is seen before the measurement
                    // request has attached its adapter.
                    if (binding.sprMeasurementUnit.selectedItemPosition == -1 || binding.sprMeasurementUnit.selectedItemPosition == 0) {
                        Toast.makeText(this, "Select Measurement Unit", Toast.LENGTH_SHORT).show()
                        return false
                    }

            }
        }
        // If all validations pass
        return true
    }

    /**
     * Builds one product object from the text fields and the selected* values, wraps it in an
     * array under productCatalogListObject, and passes that object to addNewProdApi.
     */
    private fun addProduct() {

        val productListJSONArray = JSONArray()
        val productCatalogListObject = JSONObject()

        // A blank quantity is sent as 0.0; otherwise the text is rounded to two places by
        // Util.round and converted to a double.
        val qtyD = if (binding.tieQuantity.text.toString().trim().isEmpty()) 0.0 else
            Util.round(binding.tieQuantity.text.toString().trim(), 2).toDouble()
        try {
            // The product ID sent is the encrypted, URL-encoded form of 0.
            val addzeroID = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    "0"
                ),
                "UTF-8"
            )
            val encoded_merchant_id = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    Integer.parseInt(PrefsManager.getStringPref("MerchantId")).toString()
                ),
                "UTF-8"
            )
            val encoded_outlet_id = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    Integer.parseInt(PrefsManager.getStringPref("OutletId")).toString()
                ),
                "UTF-8"
            )
            // Parsing selectedCategoryId relies on step one's validation: it rejects positions 0
            // and -1, so the category listener has stored a numeric id.
            val encoded_categoryid = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    Integer.parseInt(selectedCategoryId).toString()
                ),
                "UTF-8"
            )
            val encodedsubcategoryid = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    selectedsubCategoryId.toString()
                ),
                "UTF-8"
            )

            val encodedDiscountID = URLEncoder.encode(
                AESEncryptionUtil.encrypt(
                    selectedDiscountID
                ),
                "UTF-8"
            )

            productCatalogListObject.put("ID", addzeroID)
            productCatalogListObject.put("ProductName", binding.tieProductName.text.toString().trim())
            productCatalogListObject.put("ProductDescription", binding.tieProductDesc.text.toString().trim())
            productCatalogListObject.put("ProductShortcode", binding.tieProductCode.text.toString().trim())
            productCatalogListObject.put("HSNCode", "")
            productCatalogListObject.put("CurrentQuantity", qtyD)
            productCatalogListObject.put("MerchantID", encoded_merchant_id)
            // A blank threshold is sent as 0; otherwise the trimmed text is parsed as an int.
            productCatalogListObject.put(
                "ThresholdValue", if (binding.tieThresholdReorderValue.text.toString().trim()
                        .isEmpty()
                ) 0 else binding.tieThresholdReorderValue.text.toString().trim().toInt()
            )
            // MRP, purchase price and selling price are each rounded to two places by Util.round
            // before conversion, matching the values step two compared.
            productCatalogListObject.put(
                "MaxRetailPrice", Util.round(
                    binding.tieMaxRetailPrice.text.toString().trim(), 2
                ).toDouble()
            )
            productCatalogListObject.put(
                "PurchasePrice", Util.round(
                    binding.tiePurchasePrice.text.toString().trim(), 2
                ).toDouble()
            )
            productCatalogListObject.put(
                "SellingPrice", Util.round(
                    binding.tieSellingPrice.text.toString().trim(), 2
                ).toDouble()
            )

            productCatalogListObject.put("QRorBarCode", binding.tieQRBARCode.text.toString().trim())
            // The measurement type and unit ids go out as plain ints, while measurementUnitText
            // carries the short unit text of the same unit.
            productCatalogListObject.put("MeasurementType", selectedMeasureId)
            productCatalogListObject.put("MeasurementUnit", selectedUnitId)
            productCatalogListObject.put("MeasurementUnitText", measurementUnitText)
            productCatalogListObject.put("Mfg_Date", binding.tieMFGDATE.text.toString().trim())
            productCatalogListObject.put("Exp_Date", binding.tieEXPDATE.text.toString().trim())

            // The tax texts set by the GST listener become doubles here; for example, cgst 9 is
            // sent as 9.0, and unchosen rates are sent as 0.0.
            productCatalogListObject.put("CGST", cgst.toDouble())
            productCatalogListObject.put("SGST", sgst.toDouble())
            productCatalogListObject.put("IGST", igst.toDouble())
            productCatalogListObject.put("GSTTaxValue", gstValue.toDouble())

            productCatalogListObject.put("ItemTotal", 0)
            // Only YES (position 1) sends 1; the placeholder and NO both send 0.
            productCatalogListObject.put("GSTinclusive", if(binding.sprGSTInclusive.selectedItemPosition == 1) 1 else 0)
            productCatalogListObject.put("IsFavorite", false)
            productCatalogListObject.put("Category", "")
            productCatalogListObject.put("OutletID", encoded_outlet_id)
            productCatalogListObject.put("CategoryID", encoded_categoryid)
            productCatalogListObject.put("CategoryName", selectedCategoryName)
            productCatalogListObject.put("SubCategoryID", encodedsubcategoryid)
            productCatalogListObject.put("DiscountID", encodedDiscountID)

            productCatalogListObject.put("ProductImage", selectedProductImage)
            productCatalogListObject.put("FileName", selectedProductImageName)

            // Serial and IMEI text is read even when their fields are hidden, so entries made for
            // an Electronics category stay in the payload after the category changes.
            productCatalogListObject.put("SerialNo",""+binding.serialedit.text.toString())
            productCatalogListObject.put("IMEI_Number",""+binding.imeiedit.text.toString())
            productCatalogListObject.put("IsExcel",false)
            productCatalogListObject.put("IsRefund",binding.switchIsRefundable.isChecked)
            productCatalogListObject.put("IsRefundable",false)
            productCatalogListObject.put("IsFastercheckout",binding.switchIsFasterCheckout.isChecked)
            // Sends the selected text, for example 7, or 0 for the placeholder or no selection. It
            // is included whatever the refund switch says.
            productCatalogListObject.put("Refund_Days", if (binding.sprRefundDays.selectedItemPosition == -1 || binding.sprRefundDays.selectedItemPosition == 0) "0" else binding.sprRefundDays.selectedItem)



        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The array always holds just this one product object.
        productListJSONArray.put(productCatalogListObject)

        val productListObject = JSONObject()
        try {
            productListObject.put("productCatalogListObject", productListJSONArray)
            Log.e("---------------------->",productListObject.toString())
            addNewProdApi(productListObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Posts the JSON text. Status 0 shows the server message, sets
     * NavigationActivity.isNewProductAdded and finishes; any other status shows the message and
     * keeps the form open. An auth failure refreshes the tokens and posts the same object again.
     */
    private fun addNewProdApi(productCatalogListObject: JSONObject) {
        Util.showProgressDialog(this, true)


        Util.callAPIRequest(this,Request.Method.POST,"(HOST)/api/v1/addupdateProductCatalog".replace("(HOST)",
            PrefsManager.getStringPref("IP")),
            null,
            Util.getTokenHeaders(),
            productCatalogListObject.toString(),
            "application/json; charset=utf-8",
            2, 0)
            { response, success ->
                Log.v("Response : ", response)
                if (success) {
                    val jsonObject = JSONObject(response)
                    Util.showProgressDialog(this, false)
                    Log.v("ContentValues", "Add New Product Response Error $response")
                    if (JSONObject(response).getInt("status") == 0) {
                        Toast.makeText(this, JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show()
                        NavigationActivity.isNewProductAdded = true
                        finish()

                    } else Util.showError(this, getString(R.string.message), JSONObject(response).getString("message"))
                } else {
                    Util.showProgressDialog(this, false)
                    // The refresh here follows the same pattern as in the loaders, but the retry
                    // reposts the product already built, so fields edited during the refresh are
                    // not picked up.
                    if (response!!.contains("AuthFailureError")){

                        Util.callAPIRequest(this,Request.Method.POST,"(HOST)/authenticateUser".replace("(HOST)",PrefsManager.getStringPref("IP")),
                            null,
                            Util.getLoginHeaders(this),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2, 0)
                        { response, success ->
                            if (success) {
                                val jsonObject = JSONObject(response)

                                PrefsManager.setPref("accessToken", jsonObject.getString("access_token"))
                                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"))
                                addNewProdApi(productCatalogListObject)
                            } else {
                                Util.showError(this, getString(R.string.error), JSONObject(response).getString("message"))
                                Log.v("ContentValues", "AddNewProductAPIListner $response")
                            }

                        }

                        }


                    }

            }
    }


    /**
     * Pushes selectedStep into the binding's step variable. discountEmpty is forced to true on
     * steps one and two and takes the loaded value on step three.
     */
    private fun stepper() {

        when (selectedStep) {
               "step_one" -> {
                   binding.step = "step_one"
                   binding.discountEmpty = true
               }
               "step_two" -> {
                   binding.step = "step_two"
                   binding.discountEmpty = true
                 }
               "step_three" -> {
                   binding.step = "step_three"
                   binding.discountEmpty = discountEmpty
               }

        }


    }
    /**
     * Shows progress and seeds the placeholders, then fetches categories if the device is
     * connected, reading CatagoryID and CatagoryName from each row. When offline, a non-cancelable
     * dialog's Close button finishes the activity.
     */
    private fun category() {
        Util.showProgressDialog(this, true)
        // Index 0 of categoryId is a label, not an id; the category listener skips position 0, so
        // it is never parsed.
        categoryId.add("Select Category")
        categoryName.add("select Category")
        if (Util.isConnected(this)) {
            try {
                val encoded_merchant_id = URLEncoder.encode(
                    AESEncryptionUtil.encrypt(
                        Integer.parseInt(PrefsManager.getStringPref("MerchantId")).toString()
                    ),
                    "UTF-8"
                )
                val encoded_outlet_id = URLEncoder.encode(
                    AESEncryptionUtil.encrypt(
                        Integer.parseInt(PrefsManager.getStringPref("OutletId")).toString()
                    ),
                    "UTF-8"
                )

                Util.callAPIRequest(this,Request.Method.GET,
                    "(HOST)/api/v1/Device_GetProductCategories?MerchantID=".replace("(HOST)",
                    PrefsManager.getStringPref("IP")) +encoded_merchant_id+"&OutletID="+encoded_outlet_id,
                    null,Util.getTokenHeaders(),null,"application/x-www-form-urlencoded; charset=UTF-8",
                    2, 0)
                { response, success ->
                    Util.showProgressDialog(this, false)
                    val jsonObject = JSONObject(response)

                    try {
                        val jsonArray = jsonObject.getJSONArray("data")

                        // Each row is kept raw in CategorydataArray and also split into the
                        // parallel id and name lists after the placeholders.
                        for (i in 0 until jsonArray.length()) {
                            val category = jsonArray.getJSONObject(i)
                            CategorydataArray.add(category)

                              val catId = category.getInt("CatagoryID")
                            val catName = category.getString("CatagoryName")
                            categoryId.add(catId.toString());
                             categoryName.add(catName);
                        }

                        categoryAdapter = ArrayAdapter(
                            this,
                            android.R.layout.simple_spinner_dropdown_item,
                            categoryName
                        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                        // Assign adapter
                        binding.sprCategoryName.adapter = categoryAdapter

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }else{
            Toast.makeText(this, "no network", Toast.LENGTH_SHORT).show()
            AlertDialog.Builder(this)
                .setTitle("No Network")
                .setMessage("Please check your internet connection.")
                .setCancelable(false)
                .setPositiveButton("Close") { _, _ ->
                    this@AddNewProductActivity.finish()
                }
                .show()
        }
    }

    /**
     * Fetches every subcategory of the merchant and outlet at once; the category listener filters
     * them later. A non-zero status attaches a placeholder-only adapter and hides the spinner with
     * its label and viewSprSubCategoryName.
     */
    private fun subcategory() {
        Util.showProgressDialog(this, true)
        subcategoryId.add("Select SubCategory")
        subcategoryName.add("Select SubCategory")
        try {
             val encoded_merchant_id = URLEncoder.encode(
                 AESEncryptionUtil.encrypt(
                     Integer.parseInt(PrefsManager.getStringPref("MerchantId")).toString()
                 ),
                 "UTF-8"
             )
             val encoded_outlet_id = URLEncoder.encode(
                 AESEncryptionUtil.encrypt(
                     Integer.parseInt(PrefsManager.getStringPref("OutletId")).toString()
                 ),
                 "UTF-8"
             )

             Util.callAPIRequest(this,Request.Method.GET,
                 "(HOST)/api/v1/Device_GetProductSubCategories?MerchantID=".replace("(HOST)",
                 PrefsManager.getStringPref("IP")) +encoded_merchant_id+ "&OutletID="+encoded_outlet_id,
                 null,Util.getTokenHeaders(),null,"application/x-www-form-urlencoded; charset=UTF-8",
                 2, 0)
             { response, success ->
                 Util.showProgressDialog(this, false)

                 if (success) {
                     val jsonObject = JSONObject(response)

                     try {
                         val key = jsonObject.getInt("status")
                         // Status 0 means the data array is present; each row goes into both raw
                         // lists and into the parallel id and name lists.
                         if (Integer.valueOf(key).equals(0)) {
                             val jsonArray: JSONArray = jsonObject.getJSONArray("data")

                             for (i in 0 until jsonArray.length()) {
                                 val subcategoryData = jsonArray.getJSONObject(i)
                                 SubCategorydataList.add(subcategoryData)
                                 val subcategoryId = subcategoryData.getInt("SubCategoryId")
                                 val subcategoryName = subcategoryData.getString("SubCategoryName")
                                 this.subcategoryId.add(subcategoryId.toString());
                                 this.subcategoryName.add(subcategoryName);
                                 subcategoryList.add(subcategoryData)
                             }

                             // The adapter is attached at first with every subcategory name,
                             // whatever the category, until a category pick replaces its contents.
                             subcategoryAdapter = ArrayAdapter(
                                 this,
                                 android.R.layout.simple_spinner_dropdown_item,
                                 this.subcategoryName
                             ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                             // Assign adapter
                             binding.sprSubCategoryName.adapter = subcategoryAdapter

                         } else {
                             subcategoryAdapter = ArrayAdapter(
                                 this,
                                 android.R.layout.simple_spinner_dropdown_item,
                                 subcategoryName
                             ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                             // Assign adapter
                             binding.sprSubCategoryName.adapter = subcategoryAdapter
                             binding.sprSubCategoryName.visibility = View.GONE
                             binding.tvSubCategoryName.visibility = View.GONE
                             binding.viewSprSubCategoryName.visibility = View.GONE


                         }
                     } catch (e: JSONException) {
                         e.printStackTrace()
                     }
                 }
             }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Builds one MeasurementType per row, then derives the distinct type names for the type
     * spinner. A non-zero status shows the server message, and an auth failure refreshes tokens
     * and calls measurement again.
     */
    private fun measurement() {
        Util.showProgressDialog(this, true)
        Util.callAPIRequest(this,Request.Method.GET,
            "(HOST)/api/v1/getMeasurementDetails".replace("(HOST)",
            PrefsManager.getStringPref("IP")),null,Util.getTokenHeaders(),null,"application/json; charset=utf-8",2, 0)
        { response, success ->
            Util.showProgressDialog(this, false)
            val jsonObject = JSONObject(response)

            if (success) {

                val key = jsonObject.getInt("status")
                if (key == 0) {
                    val jsonArray = jsonObject.getJSONArray("data")

                    for (i in 0 until jsonArray.length()) {
                        // Each row becomes one MeasurementType built from ID, Unit, UnitFullText,
                        // MeasurementType, MeasurementTypeID and UnitID, in that order.
                        val measurementTypePojo = MeasurementType(
                            jsonArray.getJSONObject(i).getInt("ID"),
                            jsonArray.getJSONObject(i).getString("Unit"),
                            jsonArray.getJSONObject(i).getString("UnitFullText"),
                            jsonArray.getJSONObject(i).getString("MeasurementType"),
                            jsonArray.getJSONObject(i).getInt("MeasurementTypeID"),
                            jsonArray.getJSONObject(i).getInt("UnitID")
                        )
                        measurementTypeListPojo.add(measurementTypePojo)
                    }
                    measurementTypeList.add("Select measurement type")

                    // Adds each type name only once, keeping first-seen order; for example, rows
                    // Weight-kg, Weight-g and Volume-l give placeholder, Weight, Volume.
                    for (typeList in measurementTypeListPojo){
                        if (!measurementTypeList.contains(typeList.measurementType)){
                            measurementTypeList.add(typeList.measurementType)
                        }
                    }

                    // Create Adapter
                    measurementTypeAdapter = ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_dropdown_item,
                        measurementTypeList
                    ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

                    // Assign adapter
                    binding.sprMeasurementType.adapter = measurementTypeAdapter

                } else
                {
                    Util.showProgressDialog(this, false)
                    Util.showError(this, getString(R.string.message), jsonObject.getString("message"))
                }

            } else {
                if (response!!.contains("AuthFailureError")){

                    Util.callAPIRequest(this,Request.Method.POST,"(HOST)/authenticateUser".replace("(HOST)",PrefsManager.getStringPref("IP")),
                        null,
                        Util.getLoginHeaders(this),
                        Util.getRefreshTokenParams(),
                        "application/x-www-form-urlencoded; charset=UTF-8",
                        2, 0)
                    { response, success ->
                        if (success) {
                            val jsonObject = JSONObject(response)

                            PrefsManager.setPref("accessToken", jsonObject.getString("access_token"))
                            PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"))

                            measurement()
                        } else {
                            Util.showError(this, getString(R.string.error), getString(R.string.session_msg))
                            Log.e("Error Response ", response!!)
                        }
                    }


                }else{

                    Util.showProgressDialog(this, false)
                    Util.showError(this, getString(R.string.error), jsonObject.getString("message"))
                    Log.v("ContentValues", "Login Response Error $response")

                }
            }

        }

    }


    /**
     * Handles the barcode scanner's result. parseActivityResult returns null for results that are
     * not scans, and those are ignored; a scan with no contents shows a toast, and otherwise the
     * code text fills the QR/bar code field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            if (result.contents == null) {
                Toast.makeText(this, "QR/BAR Code Not Found.", Toast.LENGTH_SHORT).show()
            } else {
                binding.tieQRBARCode.setText(result.contents)
            }
        }
    }
    /**
     * Returns a placeholder followed by the names of the subcategories whose CategoryID text
     * equals categoryId. When none match, the single entry left is the no-subcategory notice
     * instead of the placeholder. A JSONException returns the names gathered so far.
     */
    private fun filterSubcategories(categoryId: String, subcategoryArray:ArrayList<JSONObject>): List<String> {
                val subcategoryList = mutableListOf<String>()
                subcategoryList.add("Select subcategory")
                try {
                    for (i in 0 until subcategoryArray.size) {
                        val subcategory = subcategoryArray[i]
                        val subcategoryCategoryId = subcategory.getInt("CategoryID").toString()

                        if (subcategoryCategoryId == categoryId) {
                            val subcategoryName = subcategory.getString("SubCategoryName")
                            subcategoryList.add(subcategoryName)
                        }
                    }

                    // A size of 1 means only the placeholder was added, so it is swapped for the
                    // notice; the result therefore always has at least one entry.
                    if (subcategoryList.size == 1) {
                        subcategoryList.clear()
                        subcategoryList.add("No subcategory for the selected category")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return subcategoryList
            }




}
