/*
 * Screen from which the user starts a product and category sync, a receipt sync or an overall sync
 * through SyncActivityViewModel. A progress dialog shows while each sync runs, and a toast reports
 * the result. Product and receipt syncs report back through success and failure lambdas, while
 * overall sync reports through LiveData watched in observers(). Receipt and overall success save
 * the current time under "last_receipt_sync_time", which is shown again when the screen opens.
 * Without a connection the main layout is hidden behind a no-internet layout, rechecked on
 * pull-to-refresh.
 */
package com.quaritra.tvsepay.activity.sync

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quaritra.tvsepay.databinding.ActivitySyncBinding
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util

class SyncActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySyncBinding
    private lateinit var viewModel: SyncActivityViewModel
    /**
     * Kept in the companion so it outlives this activity instance; set true after product or
     * overall sync success, and nothing here sets it back to false.
     */
    companion object {
        @JvmField
        var isSyncCompleted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SyncActivityViewModel::class.java)
        binding = ActivitySyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because every helper below reads views from binding.
        checkNetwork()
        loadLastReceiptSyncTime()
        setupSwipeRefresh()
        clickListeners()
        observers()
    }

    private fun observers() {
        // An image error hides the dialog and toasts the message but leaves isSyncCompleted
        // unchanged.
        viewModel.imageError.observe(this) {
            Util.showProgressDialog(this, false)
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // The emitted value is ignored; any emission counts as overall success.
        viewModel.overallSyncCompleted.observe(this) {
            Util.showProgressDialog(this, false)
            isSyncCompleted = true
            setReceiptSyncTime()
            Toast.makeText(this, "Overall Sync Completed", Toast.LENGTH_SHORT).show()
        }

        viewModel.overallSyncError.observe(this) {
            Util.showProgressDialog(this, false)
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun clickListeners() {
        binding.btnProductSync.setOnClickListener {
            Util.showProgressDialog(this, true)
            // The first lambda handles success and the second receives the failure message to
            // toast.
            viewModel.syncAllProductsAndCategory(
                {
                    Util.showProgressDialog(this, false)
                    Toast.makeText(this, "Products & Categories Synced", Toast.LENGTH_SHORT).show()
                    isSyncCompleted = true
                },
                {
                    Util.showProgressDialog(this, false)
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            )
        }

        binding.btnReceiptSync.setOnClickListener {
            Util.showProgressDialog(this, true)
            viewModel.callCustomizedReceipt(
                {
                    Util.showProgressDialog(this, false)
                    setReceiptSyncTime()
                    Toast.makeText(this, "Receipt Sync Completed", Toast.LENGTH_SHORT).show()
                },
                {
                    Util.showProgressDialog(this, false)
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            )
        }

        binding.tvBtnOverallSync.setOnClickListener {
            Util.showProgressDialog(this, true)
            // No callbacks are passed; the dialog is dismissed by the overallSyncCompleted or
            // overallSyncError observer.
            viewModel.overallSync()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun loadLastReceiptSyncTime() {
        val time = PrefsManager.getStringPref("last_receipt_sync_time")
        // A null or empty stored value shows "--".
        binding.lastReceiptSynced.text =
            if (!time.isNullOrEmpty()) "Last synced: $time" else "Last synced: --"
    }

    fun setReceiptSyncTime() {
        // Day/month/year with a 12-hour clock and an AM/PM marker, in the device's default locale.
        val now = java.text.SimpleDateFormat("dd/MM/yyyy hh:mm a", java.util.Locale.getDefault())
            .format(java.util.Date())
        PrefsManager.setPref("last_receipt_sync_time", now)
        binding.lastReceiptSynced.text = "Last synced: $now"
    }

    private fun checkNetwork() {
        // Offline shows the no-internet layout and hides the main layout; online does the reverse.
        binding.noInternetLayout.layoutNoInternet.visibility =
            if (!Util.isConnected(this)) View.VISIBLE else View.GONE
        binding.mainLayout.visibility =
            if (!Util.isConnected(this)) View.GONE else View.VISIBLE
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            checkNetwork()
            // The check finishes at once, so the refresh spinner is cleared straight away.
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
