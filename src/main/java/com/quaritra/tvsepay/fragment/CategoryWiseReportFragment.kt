/*
 * Shows a sales report for a date range and a category. The report is fetched from a server and
 * displayed either as per-category rows or per-product rows, with quantity and amount totals. The
 * start date, end date and category ID held in fields form the query. The date pickers, the
 * category spinner, swipe refresh, view creation and resume each send a new request through
 * callApi. ApiListener parses the response into both lists at once, and updateUI shows whichever
 * list the selected tab points at, so switching tabs needs no new request. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.quaritra.tvsepay.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.quaritra.tvsepay.adapter.CategoryWiseReportAdapter
import com.quaritra.tvsepay.database.DataBaseHandler
import com.quaritra.tvsepay.databinding.FragmentCategoryWiseReportBinding
import com.quaritra.tvsepay.interfaces.OnGetResponse
import com.quaritra.tvsepay.model.CategoryWiseReportModel
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class CategoryWiseReportFragment : Fragment(){

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep a destroyed
     * view hierarchy; the binding getter throws outside that window.
     */
    private var _binding: FragmentCategoryWiseReportBinding? = null
    private val binding get() = _binding!!

    /**
     * A single adapter instance serves both tabs; updateUI swaps the list it displays.
     */
    private val adapter = CategoryWiseReportAdapter()

    /**
     * Filled from the CategoryReports and ProductReports arrays respectively, and refilled
     * together on every successful response.
     */
    private var categoryWiseList = ArrayList<CategoryWiseReportModel>()
    private var itemWiseList = ArrayList<CategoryWiseReportModel>()

    /**
     * Held as yyyy-MM-dd strings and sent unchanged as the StartDate and EndDate query parameters.
     */
    private var selectedStartDate = ""
    private var selectedEndDate = ""
    /**
     * "0" is sent when "All Categories" is chosen; otherwise this holds the ID looked up in the
     * local database.
     */
    var selectedCategoryID = "0"   // default = ALL

    override fun onCreateView( inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?
    ): View {
        _binding =FragmentCategoryWiseReportBinding.inflate(inflater, container, false)
        // Must run after inflation because it writes into the binding's date fields.
        setDefaultDates()
        // Swipe refresh
        binding.swipeLayout.setOnRefreshListener {
            // The swipe spinner is stopped at once; the progress dialog shown by callApi marks the
            // loading instead.
            binding.swipeLayout.isRefreshing = false
            callApi()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        setupTabs()
        setupDatePickers()
        setupCategorySpinner()
        // Sends the first request with today's date as both ends of the range and category "0".
        callApi()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the report each time the fragment returns to the foreground.
        callApi()

    }

    private fun setDefaultDates() {
        val today = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Date())

        // Both ends default to today, so the first report covers a single day.
        selectedStartDate = today
        selectedEndDate = today

        binding.etStartDate.setText(today)
        binding.etEndDate.setText(today)
    }

    private fun setupTabs() {

        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText("Category Wise")
        )

        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText("Item Wise")
        )

        // Tab 0 is selected before the listener is added, so this selection does not call
        // updateUI; updateUI treats position 0 as category-wise.
        binding.tabLayout.getTabAt(0)?.select()
        binding.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Re-renders from the already parsed lists without sending a request.
                    updateUI()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}

            })
    }

    private fun setupDatePickers() {
        binding.etStartDate.setOnClickListener { showStartDatePicker() }
        binding.etEndDate.setOnClickListener { showEndDatePicker() }
    }

    private fun showStartDatePicker() {

        // The dialog opens on the current date, not on the previously chosen one.
        val cal = Calendar.getInstance()

        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->

                val date = "$year-${
                    String.format("%02d", month + 1)
                }-${
                    String.format("%02d", day)
                }"

                // The picker's month is zero-based, so month 0 and day 7 format as "-01-07";
                // picking a start date also resets the end date to it, making the range a single
                // day.
                selectedStartDate = date
                selectedEndDate = date

                binding.etStartDate.setText(date)
                binding.etEndDate.setText(date)

                callApi()

            },

            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)

        ).show()
    }

    private fun showEndDatePicker() {

        // Guards the parsing below, which needs a start date in yyyy-MM-dd form.
        if (selectedStartDate.isEmpty()) {
            Util.showToast(requireContext(), "Please select start date first")
            return
        }

        val cal = Calendar.getInstance()

        val dpd = DatePickerDialog(
            requireContext(),

            { _, year, month, day ->

                val date = "$year-${
                    String.format("%02d", month + 1)
                }-${
                    String.format("%02d", day)
                }"

                selectedEndDate = date
                binding.etEndDate.setText(date)

                callApi()

            },

            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // Splits the stored start date into year, month and day; the month is reduced by one
        // because Calendar months count from 0, so "03" becomes index 2.
        val startParts = selectedStartDate.split("-")

        val startCal = Calendar.getInstance()
        startCal.set(
            startParts[0].toInt(),
            startParts[1].toInt() - 1,
            startParts[2].toInt()
        )

        // Blocks days before the start date, so the chosen range cannot run backwards.
        dpd.datePicker.minDate = startCal.timeInMillis

        dpd.show()
    }

    fun callApi() {
        // When offline, shows the no-data panel, sends nothing and leaves the current list as it
        // is.
        if (Util.isConnected(requireContext())) {
            binding.llNoData.visibility = View.GONE
            try {
                // The merchant, outlet and operator IDs from preferences are encrypted and then
                // URL-encoded so the cipher text can travel as query parameters; the category and
                // dates are appended without encoding.
                val MerchantID = URLEncoder.encode(
                    AESEncryptionUtil.encrypt(
                        PrefsManager.getStringPref("MerchantId")
                    ), "UTF-8")

                // OutletId
                val OutletID = URLEncoder.encode(
                    AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")),
                    "UTF-8"
                )

                val OperatorUID = URLEncoder.encode(
                    AESEncryptionUtil.encrypt(PrefsManager.getStringPref("UID")),
                    "UTF-8"
                )
                // The "(HOST)" token is replaced by the stored "IP" preference.
                val baseUrl =
                    "(HOST)/api/v1/CategoryWiseReports"
                        .replace("(HOST)", PrefsManager.getStringPref("IP")!!)

                val finalUrl =
                    baseUrl +
                            "?OutletId=" + OutletID +
                            "&MerchantID=" + MerchantID +
                            "&CategoryID=" + selectedCategoryID +
                            "&StartDate=" + selectedStartDate +
                            "&EndDate=" + selectedEndDate +
                            "&OperatorUID=" + OperatorUID

                Log.e("FINAL_URL", finalUrl)

                // ApiListener hides this dialog when the response arrives.
                Util.showProgressDialog(requireContext(), true);
                Util.callAPIRequest(
                    requireContext(), 1, finalUrl, null,
                    Util.getTokenHeaders(),
                    null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                    ApiListener()
                );

            } catch (e: Exception) {
                // Failures while building the request are only printed, and the screen keeps its
                // previous data.
                e.printStackTrace()
            }

        } else {
            binding.llNoData.visibility = View.VISIBLE
        }

    }

    private fun setupCategorySpinner() {

        // Category names come from the local database, not from the server.
        val dbHandler = DataBaseHandler(requireContext())

        val categoryNames = dbHandler.allCategoryNames

        val displayList = ArrayList<String>()
        // Index 0 is the "All Categories" entry, so positions in displayList are one ahead of
        // categoryNames.
        displayList.add("All Categories")
        displayList.addAll(categoryNames)

        // Default = ALL
        selectedCategoryID = "0"

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            displayList
        )

        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )

        binding.spinnerStatus.adapter = adapter

        binding.spinnerStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    val selectedName = displayList[position]

                    // Maps the shown name back to an ID: "All Categories" gives "0", and any other
                    // name goes through getcategoryID, where !! throws if the lookup returns null.
                    selectedCategoryID = if (selectedName == "All Categories") {

                        "0"

                    } else {

                        dbHandler.getcategoryID(selectedName)!!

                    }

                    Log.e(
                        "SELECTED_CATEGORY",

                        "$selectedName -> ID: $selectedCategoryID"
                    )

                    // Each selection sends a new request, including the initial one triggered by
                    // setSelection.
                    callApi()
                }

                override fun onNothingSelected(
                    parent: AdapterView<*>?
                ) {}
            }

        // Selecting position 0 fires onItemSelected with "All Categories".
        binding.spinnerStatus.setSelection(0)
    }

    /**
     * Receives the result of callApi's request; when mStatus is false it only logs the response
     * and leaves both lists unchanged.
     */
    private inner class ApiListener : OnGetResponse {
        override fun onGetResponse(response: String, mStatus: Boolean) {
            // Dismisses the dialog shown in callApi whatever the outcome.
            Util.showProgressDialog(context, false)
            try {

                if (mStatus) {

                    val responseObj = JSONObject(response)

                    val data = responseObj.getJSONObject("data")

                    // Both arrays are read before the lists are cleared, so a response missing
                    // either key throws here and the previous report stays.
                    val categoryArray =
                        data.getJSONArray("CategoryReports")

                    val itemArray =
                        data.getJSONArray("ProductReports")

                    // The lists are cleared rather than replaced, so the same instances are kept.
                    categoryWiseList.clear()
                    itemWiseList.clear()

                    // Category Wise
                    for (i in 0 until categoryArray.length()) {

                        val jo = categoryArray.getJSONObject(i)

                        // Category rows take CatagoryName as the label and ProductQuantity and
                        // ItemTotal as qty and amount; a non-numeric value makes getDouble throw,
                        // ending parsing with the list partly filled.
                        categoryWiseList.add(
                            CategoryWiseReportModel(

                                jo.getString("CatagoryName"),
                                jo.getDouble("ProductQuantity"),
                                jo.getDouble("ItemTotal")

                            )
                        )

                    }

                    // Item Wise
                    for (i in 0 until itemArray.length()) {

                        val jo = itemArray.getJSONObject(i)

                        // Product rows reuse the same model, with ProductName as the label.
                        itemWiseList.add(

                            CategoryWiseReportModel(

                                jo.getString("ProductName"),
                                jo.getDouble("ProductQuantity"),
                                jo.getDouble("ItemTotal")

                            )
                        )

                    }

                    // Renders the selected tab only; the other list waits for a tab change.
                    updateUI()

                } else {

                    Log.e("API_ERROR", response)

                }

            } catch (e: Exception) {

                e.printStackTrace()

            }

        }

    }

    private fun updateUI() {
        // Tab 0 is the category-wise tab added first in setupTabs; any other position shows items.
        val list = if (binding.tabLayout.selectedTabPosition == 0) {
            categoryWiseList
        } else {
            itemWiseList
        }

        adapter.submitList(list)
        // Toggles the layout's empty state from the list size.
        binding.setListEmpty(list.isEmpty())

        var totalQty = 0.0
        var totalAmount = 0.0

        // Totals only the visible list; quantities 2.0 and 1.5 with amounts 100 and 50 display as
        // "3.50" and "150.00".
        for (item in list) {
            totalQty += item.qty
            totalAmount += item.amount
        }

        binding.tvTotalQty.text = String.format("%.2f", totalQty)
        binding.tvTotalAmount.text = String.format("%.2f", totalAmount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the next onCreateView.
        _binding = null
    }

}
