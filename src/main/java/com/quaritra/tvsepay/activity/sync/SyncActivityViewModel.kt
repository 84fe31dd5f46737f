/*
 * Syncs a point-of-sale device with its server: it downloads the product catalogue, the categories
 * and the receipt layout, and caches them in the local database and in shared static lists. The
 * view model encrypts the merchant, operator and outlet ids once, when it is built, and every
 * request reuses them as query parameters. overallSync runs the requests at the same time, counts
 * their callbacks and posts one completion or the first error through LiveData. The receipt step
 * also starts a logo download in the background, and that download reports only through
 * imageError.
 */
package com.quaritra.tvsepay.activity.sync

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaritra.tvsepay.activity.navigation.NavigationActivity
import com.quaritra.tvsepay.database.DataBaseHandler
import com.quaritra.tvsepay.fragment.CategoryModel
import com.quaritra.tvsepay.fragment.ProductFragment
import com.quaritra.tvsepay.objects.productlist.ProductListResponse
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Uses AndroidViewModel so the database and the requests can use the application context, and so
 * coroutines in viewModelScope are cancelled when the screen's owner is cleared.
 */
class SyncActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the last product response that parsed with status 0, and stays null until one arrives.
     */
    var product: ProductListResponse? = null
    /**
     * Gets a message only from downloadImage, so a logo failure never affects overallSyncCompleted
     * or overallSyncError.
     */
    val imageError = MutableLiveData<String>()
    val overallSyncCompleted = MutableLiveData<Boolean>()
    val overallSyncError = MutableLiveData<String>()


    /**
     * Parsing and re-printing the stored id turns it into its plain integer form before
     * encryption, so "0042" becomes "42". A missing or non-numeric pref makes parseInt throw, and
     * then the view model cannot be built at all.
     */
    val AESencryptedstring_MerchantId = AESEncryptionUtil.encrypt(
        Integer.toString(
            Integer.parseInt(
                PrefsManager.getStringPref("MerchantId")
            )
        )
    )

    /**
     * URL-encodes the encrypted text so that it can go into a query string without breaking the
     * URL.
     */
    val URLencryptedstring_MerchantId = URLEncoder.encode(AESencryptedstring_MerchantId, "UTF-8")

    val AESencryptedstring_OperatorId = AESEncryptionUtil.encrypt(

        Integer.toString(
            Integer.parseInt(
                PrefsManager.getStringPref("operaatorid")
            )
        )
    )

    val URLencryptedstring_OperatorId = URLEncoder.encode(AESencryptedstring_OperatorId, "UTF-8")

    val AESencryptedstring_OutletId = AESEncryptionUtil.encrypt(

        Integer.toString(
            Integer.parseInt(
                PrefsManager.getStringPref(
                    "OutletId"
                )
            )
        )
    )

    val URLencryptedstring_OutletId = URLEncoder.encode(AESencryptedstring_OutletId, "UTF-8")


    /**
     * Starts two independent branches: products with categories, and the receipt. Each calls back
     * exactly once on success.
     */
    fun overallSync() {
        // These locals are captured by the nested functions below and live for one overallSync
        // call, so each call counts from zero.
        var completed = 0
        var hasError = false

        // Success is posted only after both branches report. For example, the receipt finishes
        // first (completed=1), then products and categories finish (completed=2), and true is
        // posted if no error came first.
        fun onSuccess() {
            completed++
            if (completed == 2 && !hasError) {
                overallSyncCompleted.postValue(true)
            }
        }

        // Only the first error is posted. A later error or success from the other branch is then
        // ignored, because hasError stays true.
        fun onError(message: String) {
            if (!hasError) {
                hasError = true
                overallSyncError.postValue(message)
            }
        }

        syncAllProductsAndCategory(
            onSuccess1 = { onSuccess() },
            onError1 = { onError(it) }
        )

        callCustomizedReceipt(
            onSuccess = { onSuccess() },
            onError = { onError(it) }
        )
    }


    /**
     * Uses the same counting pattern one level down: onSuccess1 fires once, after both the product
     * sync and the category sync have succeeded.
     */
    fun syncAllProductsAndCategory(onSuccess1: () -> Unit, onError1: (String) -> Unit) {
        var completed = 0
        var hasError = false

        fun onSuccess() {
            completed++
            if (completed == 2 && !hasError) {
                onSuccess1()
            }
        }

        // Whatever message comes in, the caller always receives "Product sync failed", even when
        // the category request is the one that failed.
        fun onError(message: String) {
            if (!hasError) {
                hasError = true
                onError1("Product sync failed")
            }
        }

        // Call product sync
        syncProducts(
            onSuccess = { onSuccess() },
            onError = { onError(it) }
        )

        // Call category sync
        syncCategories(
            onSuccess = { onSuccess() },
            onError = { onError(it) }
        )
    }

    /**
     * Calls onError at most once from inside the callback, for a failed request, a non-zero status
     * or a parse exception. onSuccess runs on the main thread after the database work.
     */
    private fun syncProducts(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val ip = PrefsManager.getStringPref("IP")
        // The IP pref is put in place of the "(HOST)" token to form the base URL. CategoryID=0 is
        // sent as the category filter for this request.
        val link = "(HOST)/api/v1/getProductCatalogForPurchaseFA/"
            .replace("(HOST)", ip) +
                "?MerchantId=$URLencryptedstring_MerchantId" +
                "&CategoryID=0" +
                "&OutletID=$URLencryptedstring_OutletId"

        Util.callAPIRequest(
            getApplication(),
            0,
            link,
            null,
            Util.getTokenHeaders(),
            null,
            "application/json; charset=utf-8",
            2,
            0
        ) { responseString, success ->
            try {
                // Building a JSONObject from a malformed body throws, and the catch below turns
                // that into onError with the exception message.
                if (success && JSONObject(responseString).getInt("status") == 0) {
                    product = Gson().fromJson(responseString, ProductListResponse::class.java)
                    ProductFragment.purchaseproductlistUpdated = product

                    // The database rewrite runs on the IO dispatcher so the callback thread is not
                    // blocked.
                    viewModelScope.launch(Dispatchers.IO) {
                        val db = DataBaseHandler(getApplication())
                        Log.d("testadd321", Gson().toJson(product?.data))

                        // When data is null, the tables and static lists are left as they were,
                        // but the sync still reports success below.
                        product?.data?.let {
                            // The old products are deleted before the new ones are inserted, so
                            // the table holds only the latest catalogue.
                            db.deleteProducts()
                            db.insertSaleProducts(it)
                            NavigationActivity.productDataListsPurchase = it
                            ProductFragment.productDataLists = it
                        }

                        launch(Dispatchers.Main) {
                            onSuccess()
                        }
                    }
                } else {
                    onError("Product sync failed")
                }
            } catch (e: Exception) {
                onError(e.message ?: "Product sync error")
            }
        }
    }

    /**
     * Follows the same shape as syncProducts, but sends a form-urlencoded content type and has no
     * status check. Any non-blank body that parses as CategoryModel counts as success.
     */
    private fun syncCategories(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val ip = PrefsManager.getStringPref("IP")
        val link = "(HOST)/api/v1/Device_GetCategoriesByProducts?"
            .replace("(HOST)", ip) +
                "MerchantID=$URLencryptedstring_MerchantId" +
                "&OutletID=$URLencryptedstring_OutletId"

        Util.callAPIRequest(
            getApplication(),
            0,
            link,
            null,
            Util.getTokenHeaders(),
            null,
            "application/x-www-form-urlencoded; charset=UTF-8",
            2,
            0
        ) { responseString, success ->
            try {
                // A null, empty or whitespace-only body is treated as failure before Gson parses
                // it.
                if (!success || responseString.isNullOrBlank()) {
                    onError("Category sync failed")
                    return@callAPIRequest
                }

                val model = Gson().fromJson(responseString, CategoryModel::class.java)
                // The shared list is emptied on the callback thread, before the IO work refills
                // it. If data is null, the list stays empty and success is still reported.
                NavigationActivity.CategoriesList.clear()

                viewModelScope.launch(Dispatchers.IO) {
                    val db = DataBaseHandler(getApplication())
                    model.data?.let {
                        NavigationActivity.CategoriesList.addAll(it)
                        db.deleteCategory()
                        db.insertCategory(it)
                    }

                    launch(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            } catch (e: Exception) {
                onError(e.message ?: "Category sync error")
            }
        }
    }

    /**
     * Reports success only after the receipt row is inserted. The logo download is started but not
     * waited for, so the receipt counts as synced whether or not the logo arrives.
     */
    fun callCustomizedReceipt(onSuccess: () -> Unit, onError: (String) -> Unit) {
        try {
            Util.callAPIRequest(
                NavigationActivity.context,
                0,
                "(HOST)/api/v1/Device_GetReceiptDetails"
                    .replace("(HOST)", PrefsManager.getStringPref("IP")) +
                        "?Operator_UID=$URLencryptedstring_OperatorId" +
                        "&OutletID=$URLencryptedstring_OutletId",
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0
            ) { response, success ->
                if (success) {
                    // A successful response is parsed here. When success is false, onError is
                    // called below.
                    try {
                        Util.showProgressDialog(NavigationActivity.context, false)

                        // Each getString, getInt and getBoolean below throws JSONException if its
                        // key is missing or has the wrong type, and the catch then reports
                        // "Receipt sync failed".
                        val jsonObject = JSONObject(response)
                        val Header1 = jsonObject.getJSONObject("data").getString("Header1")
                        val Header1FontSize = jsonObject.getJSONObject("data").getInt("Header1FontSize")
                        val Header1FontWeight = jsonObject.getJSONObject("data").getString("Header1FontWeight")

                        val Header2 = jsonObject.getJSONObject("data").getString("Header2")
                        val Header2FontSize = jsonObject.getJSONObject("data").getInt("Header2FontSize")
                        val Header2FontWeight = jsonObject.getJSONObject("data").getString("Header2FontWeight")

                        val Footer1 = jsonObject.getJSONObject("data").getString("Footer1")
                        val Footer1FontSize = jsonObject.getJSONObject("data").getInt("Footer1FontSize")
                        val Footer1FontWeight = jsonObject.getJSONObject("data").getString("Footer1FontWeight")

                        val Footer2 = jsonObject.getJSONObject("data").getString("Footer2")
                        val Footer2FontSize = jsonObject.getJSONObject("data").getInt("Footer2FontSize")
                        val Footer2FontWeight = jsonObject.getJSONObject("data").getString("Footer2FontWeight")

                        val ImageAlignType = jsonObject.getJSONObject("data").getString("ImageAlignType")
                        val PrintType = jsonObject.getJSONObject("data").getString("PrintType")
                        val imgURL = jsonObject.getJSONObject("data").getString("FileName")

                        val IsCustomerDetails = jsonObject.getJSONObject("data").getBoolean("IsCustomerDetails").toString()
                        val IsCustomerNameFlag = jsonObject.getJSONObject("data").getBoolean("IsCustomerName").toString()
                        val IsCustomerMobileFlag = jsonObject.getJSONObject("data").getBoolean("IsCustomerMobile").toString()
                        val IsShopDetails = jsonObject.getJSONObject("data").getBoolean("IsShopDetails").toString()

                        // optJSONArray returns null when the key is absent, which sends the code
                        // to the fallback branch below.
                        val custFieldList = jsonObject.getJSONObject("data").optJSONArray("CustFieldListObj")

                        var IsCustomerName = "false"
                        var IsCustomerMobile = "false"
                        var IsAddress = "false"
                        var IsContact = "false"
                        var IsGST = "false"

                        // Flags come from the field list when it is not empty. Each entry with a
                        // recognised name sets its flag, and a later entry with the same name
                        // overrides an earlier one. For example,
                        // [{"Fields":"name","isActive":true}] gives IsCustomerName "true", and the
                        // rest stay "false".
                        if (custFieldList != null && custFieldList.length() > 0) {
                            for (i in 0 until custFieldList.length()) {
                                val item = custFieldList.getJSONObject(i)
                                val field = item.optString("Fields", "")
                                val isActive = item.optBoolean("isActive", false)

                                // Names are matched ignoring case. Both "Shop Contact" and
                                // "Contact" set IsContact, and unrecognised names are skipped.
                                when {
                                    field.equals("Name", true) -> IsCustomerName = isActive.toString()
                                    field.equals("Mobile No", true) -> IsCustomerMobile = isActive.toString()
                                    field.equals("Address", true) -> IsAddress = isActive.toString()
                                    field.equals("Shop Contact", true) || field.equals("Contact", true) -> IsContact = isActive.toString()
                                    field.equals("GSTN", true) -> IsGST = isActive.toString()
                                }
                            }
                        } else {
                            // With no list, the flags are read from booleans on the data object,
                            // and a missing key counts as false.
                            val data = jsonObject.getJSONObject("data")
                            IsCustomerName = data.optBoolean("IsCustomerName", false).toString()
                            IsCustomerMobile = data.optBoolean("IsCustomerMobile", false).toString()
                            IsAddress = data.optBoolean("IsAddress", false).toString()
                            IsContact = data.optBoolean("IsContact", false).toString()
                            IsGST = data.optBoolean("IsGST", false).toString()
                        }

                        // Builds the logo URL from the host and the file name the server returned.
                        val imagepath = "(HOST)/UploadedImages/ReceiptLogo/"
                            .replace("(HOST)", PrefsManager.getStringPref("IP")) + imgURL

                        val db = DataBaseHandler(getApplication())
                        // The old receipt row is deleted before the insert, so a failed insert
                        // leaves no receipt data stored.
                        db.deleteReceiptData()

                        downloadImage(imagepath)

                        // -1L marks failure, whether the insert throws or itself returns -1.
                        val insertedRowId = try {
                            DataBaseHandler.insertReceiptData(
                                getApplication(),
                                Header1, Header1FontSize, Header1FontWeight,
                                Header2, Header2FontSize, Header2FontWeight,
                                Footer1, Footer1FontSize, Footer1FontWeight,
                                Footer2, Footer2FontSize, Footer2FontWeight,
                                ImageAlignType, PrintType, IsCustomerName, IsCustomerMobile,
                                IsCustomerDetails, IsCustomerNameFlag, IsCustomerMobileFlag, IsShopDetails,
                                IsAddress, IsContact, IsGST
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message?.let { onError(it) }
                            -1L
                        }

                        if (insertedRowId != -1L) {
                            onSuccess()
                        } else {
                            onError("Receipt insert failed")
                        }

                    } catch (e: Exception) {
                        Log.e("ReceiptSync", "Error while syncing receipt", e)
                        e.printStackTrace()
                        onError("Receipt sync failed")
                    }
                } else {
                    onError("Receipt sync failed")
                }

            }
        } catch (e: Exception) {
            // Catches exceptions thrown while building or sending the request. In that case
            // neither callback is called.
            e.printStackTrace()
        }
    }

    /**
     * Runs entirely on the IO dispatcher and posts any failure to imageError instead of throwing.
     */
    private fun downloadImage(URL: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var bitmap: Bitmap?
            try {
                val `in` = java.net.URL(URL).openConnection() as HttpURLConnection
                `in`.doInput = true
                `in`.connect()
                Log.d("Image", "downloading:$URL")
                // The finally block disconnects even when reading or decoding the stream throws.
                // decodeStream returns null for data it cannot decode.
                bitmap = try {
                    val input = `in`.inputStream
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    `in`.disconnect()
                }
                Log.d("Image", "downloaded:$bitmap")

                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // Re-encodes the decoded bitmap as PNG, so the database always gets PNG bytes
                    // whatever format the server sent. The quality value has no effect on lossless
                    // PNG output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    DataBaseHandler.insertimage(getApplication(), byteArray)
                } else {
                    imageError.postValue("Bitmap conversion failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network errors, such as a bad URL or a missing file, end here. An image that
                // downloaded but could not be decoded ends in the null branch above instead.
                imageError.postValue("Image download failed or No Image")
            }
        }
    }
}
