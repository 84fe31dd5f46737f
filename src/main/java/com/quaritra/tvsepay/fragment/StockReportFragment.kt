/*
 * Shows a stock report for a date range and a category: the rows come from a server request and
 * are then narrowed on the device by category and by product-name search. The date pickers, the
 * category spinner and pull-to-refresh all call callApi. They share the selected dates and
 * category id, which callApi reads to build its URL. ApiListener rebuilds fullList from the
 * response and hands it to applyFilters, which alone pushes rows to the adapter. The binding
 * exists only between onCreateView and onDestroyView, so late callbacks check _binding first.
 */
package com.quaritra.tvsepay.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.quaritra.tvsepay.adapter.StockReportAdapter
import com.quaritra.tvsepay.database.DataBaseHandler
import com.quaritra.tvsepay.databinding.FragmentStockReportBinding
import com.quaritra.tvsepay.interfaces.OnGetResponse
import com.quaritra.tvsepay.model.StockReportModel
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import org.json.JSONObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StockReportFragment : Fragment() {

    private var _binding: FragmentStockReportBinding? = null
    /**
     * This accessor throws if used after onDestroyView nulls _binding, so code that may run late
     * must test _binding instead.
     */
    private val binding get() = _binding!!

    private val adapter = StockReportAdapter()

    /**
     * fullList holds the last parsed response untouched, and filteredList is its category-narrowed
     * copy that the search step starts from.
     */
    private var fullList = arrayListOf<StockReportModel>()
    private var filteredList = arrayListOf<StockReportModel>()

    private var selectedStartDate = ""
    private var selectedEndDate = ""
    /**
     * The name selectedCategory drives local filtering, while selectedCategoryId is what gets sent
     * to the server, where "0" stands for all categories.
     */
    private var selectedCategory = "All Categories"

    private var selectedCategoryId = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStockReportBinding.inflate(inflater, container, false)

        // Both setup calls write into the binding, so they must stay after inflate.
        setDefaultDates()
        setupCategorySpinner()

        binding.swipeLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once because callApi shows its own progress dialog.
            binding.swipeLayout.isRefreshing = false
            callApi()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvStockReport.adapter = adapter

        setupDatePickers()
        setupSearchField()
        callApi()
    }

    private fun setDefaultDates() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = sdf.format(Date())
        selectedStartDate = today
        selectedEndDate = today

        binding.etStartDate.setText(selectedStartDate)
        binding.etEndDate.setText(selectedEndDate)
    }

    private fun setupCategorySpinner() {
        // "All Categories" sits at index 0, ahead of the database names, so each spinner position
        // maps straight to list[pos].
        val db = DataBaseHandler(requireContext())
        val list = arrayListOf<String>()
        list.add("All Categories")
        list.addAll(db.getAllCategoryNames())

        val adapterSpinner = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, list)
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerCategory.adapter = adapterSpinner

        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                selectedCategory = list[pos]
                // The name is matched case-insensitively, so any casing of "All Categories" sends
                // "0", and every other name is looked up as an id in the database.
                selectedCategoryId = if (selectedCategory.equals("All Categories", true)) "0" else db.getcategoryID(selectedCategory)

                // The current rows are re-filtered at once for quick feedback, then fetched again
                // for the new id.
                applyFilters()
                callApi()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupSearchField() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Search only re-filters the rows already loaded and sends no request per keystroke.
            override fun afterTextChanged(s: Editable?) {
                applyFilters()
            }
        })
    }

    private fun setupDatePickers() {
        binding.etStartDate.setOnClickListener { showStartDatePicker() }
        binding.etEndDate.setOnClickListener { showEndDatePicker() }
    }

    private fun showStartDatePicker() {
        // Each picker opens on today's date, not on the date already selected.
        val c = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, y, m, d ->
                selectedStartDate = "$y-${String.format("%02d", m + 1)}-${String.format("%02d", d)}"
                binding.etStartDate.setText(selectedStartDate)
                callApi()
            },
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun showEndDatePicker() {
        val c = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, y, m, d ->
                selectedEndDate = "$y-${String.format("%02d", m + 1)}-${String.format("%02d", d)}"
                binding.etEndDate.setText(selectedEndDate)
                callApi()
            },
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun callApi() {
        // When offline, the no-data panel is shown and the old list stays in the adapter.
        if (!Util.isConnected(requireContext())) {
            binding.llNoData.visibility = View.VISIBLE
            return
        }

        binding.llNoData.visibility = View.GONE

        try {
            // Each id is encrypted and then URL-encoded, so reserved characters in the encrypted
            // text survive the query string.
            val mid = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId")), "UTF-8")
            val oid = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8")
            val collId = URLEncoder.encode(AESEncryptionUtil.encrypt(selectedCategoryId), "UTF-8")
            val host = PrefsManager.getStringPref("IP")

            // The stored IP preference replaces the (HOST) placeholder, SearchName is left blank
            // because name search is done locally, and the dates go unencoded.
            val url =
                "(HOST)/api/v1/device_GetStockReports"
                    .replace("(HOST)", host) +
                        "?MerchantId=$mid&OutletId=$oid&SearchName=&StartDate=$selectedStartDate&EndDate=$selectedEndDate&CatagoryId=$collId"

            Log.e("STOCK_REPORT_URL", url)

            // The dialog opened here is closed by ApiListener when the response arrives.
            Util.showProgressDialog(requireContext(), true)

            // method 0 = GET
            Util.callAPIRequest(
                requireContext(),
                0,
                url,
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0,
                ApiListener()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * It is an inner class so it can reach the fragment's lists and binding, and the dialog is
     * hidden before the _binding check so it closes even when the view is gone.
     */
    private inner class ApiListener : OnGetResponse {
        override fun onGetResponse(response: String, isError: Boolean) {
            Util.showProgressDialog(context, false)
            if (_binding == null) return

            if (!isError) {
                Log.e("API_ERROR", response)
                return
            }

            try {
                // If parsing throws part way, applyFilters is skipped and the screen keeps its
                // previous rows, while fullList stays empty or partly filled.
                fullList.clear()

                val main = JSONObject(response)
                // getJSONArray throws when "data" is missing, which lands in the catch below.
                val arr = main.getJSONArray("data")

                for (i in 0 until arr.length()) {
                    val obj = arr.getJSONObject(i)

                    // optString and optDouble give "" and NaN for absent fields rather than
                    // throwing, so one incomplete row doesn't abort the loop.
                    fullList.add(
                        StockReportModel(
                            productName = obj.optString("ProductName"),
                            catagoryName = obj.optString("CatagoryName"),
                            sellingPrice = obj.optDouble("SellingPrice"),
                            measurementUnitText = obj.optString("MeasurementUnitText"),
                            currentStockQuantity = obj.optDouble("CurrentStockQuantity"),
                            stockQuantitySold = obj.optDouble("StockQuantitySold"),
                            amount = obj.optDouble("Amount"),
                            MRP = obj.optDouble("MRP")
                        )
                    )
                }

                applyFilters()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * There are two case-insensitive passes: with category "Drinks" and search "co", only Drinks
     * rows whose product name contains "co" remain.
     */
    private fun applyFilters() {
        // category filter
        filteredList = if (selectedCategory.equals("All Categories", true)) {
            // A copy is taken so later clearing of fullList in ApiListener doesn't empty
            // filteredList.
            ArrayList(fullList)
        } else {
            ArrayList(fullList.filter {
                it.catagoryName.equals(selectedCategory, true)
            })
        }

        val text = binding.etSearch.text.toString().trim()

        val finalList =
            if (text.isEmpty()) filteredList
            else ArrayList(filteredList.filter {
                it.productName.contains(text, true)
            })

        adapter.updateList(finalList)

        binding.setListEmpty(finalList.isEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding here is what the _binding check in ApiListener relies on.
        _binding = null
    }
}
