/*
 * Shows printer settings as grouped sections in a list, loads them through
 * PrinterSettingsViewModel and saves the edited values back. onCreate builds the view binding and
 * then wires the network check, pull-to-refresh, adapter, click listeners and LiveData observers
 * before the first fetch. Saving reads every group from the adapter and stores whether the "Token"
 * group is expanded in PrefsManager under "token_switch". It then hands the settings to the view
 * model, and a true saveSuccess shows a toast and closes the screen.
 */
package com.quaritra.tvsepay.activity.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaritra.tvsepay.adapter.PrinterSettingsAdapter
import com.quaritra.tvsepay.databinding.ActivityPrinterSettingsBinding
import com.quaritra.tvsepay.util.DeviceHelper
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util

class PrinterSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrinterSettingsBinding
    private lateinit var viewModel: PrinterSettingsViewModel
    private lateinit var printerSettingsAdapter: PrinterSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PrinterSettingsViewModel::class.java]
        binding = ActivityPrinterSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        checkNetwork()
        setupSwipeRefresh()
        setAdapter()
        clicklisteners()
        // setAdapter has to run before this, since each observer uses the lateinit
        // printerSettingsAdapter, which would throw if a value arrived before it was set.
        observeViewModel()

        // Start fetching settings
        viewModel.fetchSettings(this)
    }


    private fun observeViewModel() {
        viewModel.settingsSections.observe(this) { settings ->
            printerSettingsAdapter.submitList(settings)
        }

        viewModel.saveSuccess.observe(this) { success ->
            if (success == true) {
                Toast.makeText(this, "Settings saved successfully", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.saveError.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
    }


    private fun clicklisteners() {
        Log.d("save_value321", "tokenSwitch " + PrefsManager.getBooleanPref("token_switch") + "\n" + PrefsManager.getStringPref("printer_setting_1"))
        binding.cvButtonSave.setOnClickListener {

            val settings = printerSettingsAdapter.getAllSettings()
            // Find the "Token" group in your settings list
            val tokenGroup = printerSettingsAdapter.getAllSettings().find { group ->
                group.groupName.equals("Token", ignoreCase = true)
            }

            // Get its expanded state (default to false if not found)
            val isTokenExpanded = tokenGroup?.isExpanded ?: false

            // Log for debugging
            Log.d("tt432", isTokenExpanded.toString())

            // The flag is false when no group is named "Token" in any letter case, and it is
            // stored before the backend call whatever that call's outcome.
            PrefsManager.setPref("token_switch",isTokenExpanded)

            viewModel.sendSettingsToBackend(settings,this)
        }


        binding.ivBack.setOnClickListener { finish() }
    }

    private fun setAdapter() {
        Log.d("device432", DeviceHelper.isSelderixDevice().toString())
        // The lambda only logs the group and option it receives, and the values to save are read
        // later through getAllSettings.
        printerSettingsAdapter = PrinterSettingsAdapter(this) { groupName, option ->
            Log.d("SETTINGS", "$groupName | ${option.key} = ${option.value}")
        }
        binding.rvPrinterSettings.layoutManager = LinearLayoutManager(this)
        binding.rvPrinterSettings.adapter = printerSettingsAdapter
    }

    private fun checkNetwork() {
        val isNetworkConnected = Util.isConnected(this)
        binding.noInternetLayout.layoutNoInternet.visibility = if (isNetworkConnected) View.GONE else View.VISIBLE
        binding.mainLayout.visibility = if (isNetworkConnected) View.VISIBLE else View.GONE
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Connectivity is checked again on each pull, so the main layout can come back once
            // the network returns.
            checkNetwork()
            viewModel.fetchSettings(this)
            // The spinner is cleared as soon as fetchSettings returns, not when settingsSections
            // later emits.
            binding.swipeRefresh.isRefreshing = false
        }
    }


}
