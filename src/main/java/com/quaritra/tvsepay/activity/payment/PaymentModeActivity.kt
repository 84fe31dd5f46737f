/*
 * Shows a list of payment modes with add, edit, delete and active-status actions, backed by
 * PaymentModeViewModel. onCreate wires the list, the LiveData observers, swipe refresh and the
 * buttons before the first loadData, so observers are in place when fetch results arrive. Each
 * network action first checks Util.isConnected and, when offline, toasts or switches to a
 * no-internet panel instead. Results come back through four LiveData streams (the list, a save
 * flag, a deleted id and an error message), and saves, deletes and returns from the add/edit
 * screen each trigger a fresh fetch.
 */
package com.quaritra.tvsepay.activity.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaritra.tvsepay.adapter.PaymentModeAdapter
import com.quaritra.tvsepay.databinding.ActivityPaymentModeBinding
import com.quaritra.tvsepay.model.PaymentModeModel
import com.quaritra.tvsepay.util.Util

@Suppress("DEPRECATION")
class PaymentModeActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code shared by both the add and the edit launch; onActivityResult reacts only to
         * this value.
         */
        const val REQUEST_ADD_EDIT = 1001
    }

    private lateinit var binding: ActivityPaymentModeBinding
    private lateinit var viewModel: PaymentModeViewModel
    private lateinit var adapter: PaymentModeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider scoped to this activity returns the same view model after recreation, so
        // LiveData values set earlier are still held; this is why the observers below skip a held
        // value.
        viewModel = ViewModelProvider(this)[PaymentModeViewModel::class.java]

        // setupRecyclerView must run before observeViewModel and loadData, because observer
        // callbacks and showNoInternetState use the lateinit adapter, which would throw if unset.
        setupRecyclerView()
        observeViewModel()
        setupSwipeRefresh()
        clickListeners()

        loadData()
    }

    private fun loadData() {
        if (Util.isConnected(this)) {
            // showLoadingState only hides every panel; nothing is shown again until
            // paymentModesLiveData emits or an offline state is set.
            showLoadingState()
            viewModel.fetchPaymentModes(this)
        } else {
            showNoInternetState()
        }
    }

    private fun observeViewModel() {
        // LiveData also delivers a list held from before recreation, in addition to the result of
        // the fetch started by loadData.
        viewModel.paymentModesLiveData.observe(this) { list ->

            binding.swipeRefresh.isRefreshing = false

            // Connectivity is checked again at delivery, so a list arriving after the connection
            // drops is discarded and the no-internet panel is shown.
            if (!Util.isConnected(this)) {
                showNoInternetState()
                return@observe
            }

            // Null and empty are treated alike; for a list of 3, the adapter gets 3 rows and the
            // summary reads "Available Payment Modes (3)".
            if (!list.isNullOrEmpty()) {
                adapter.submitList(list)
                showPaymentModesState(list.size)
            } else {
                adapter.submitList(emptyList())
                showNoPaymentModesState()
            }
        }

        // A value already held at registration was handled before the activity was recreated.
        var skipHeldSave = viewModel.saveSuccess.value != null
        // The skip flag is captured by the lambda, so at most the first delivery is dropped, and
        // only when a value existed at registration; every later emission passes.
        viewModel.saveSuccess.observe(this) { success ->
            if (skipHeldSave) {
                skipHeldSave = false
                return@observe
            }

            // Only true toasts and refetches; false or null is ignored by this observer.
            if (success == true) {

                Toast.makeText(
                    this,
                    "Payment mode updated successfully",
                    Toast.LENGTH_SHORT
                ).show()

                if (Util.isConnected(this)) {
                    showLoadingState()
                    viewModel.fetchPaymentModes(this)
                } else {
                    showNoInternetState()
                }
            }
        }

        var skipHeldDelete = viewModel.deleteSuccess.value != null
        viewModel.deleteSuccess.observe(this) { paymentModeId ->
            if (skipHeldDelete) {
                skipHeldDelete = false
                return@observe
            }
            // The row is removed locally at once, before the refetch replaces the whole list.
            adapter.removeItem(paymentModeId)

            Toast.makeText(
                this,
                "Payment mode deleted successfully",
                Toast.LENGTH_SHORT
            ).show()

            if (Util.isConnected(this)) {
                // Unlike the save path, no showLoadingState here, so the current list stays
                // visible until the refetched one arrives.
                viewModel.fetchPaymentModes(this)
            } else {
                showNoInternetState()
            }
        }

        var skipHeldError = viewModel.errorMessage.value != null
        // Errors stop the refresh spinner and toast; the visible panel changes only when the
        // device is also offline.
        viewModel.errorMessage.observe(this) { message ->
            if (skipHeldError) {
                skipHeldError = false
                return@observe
            }
            binding.swipeRefresh.isRefreshing = false
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

            if (!Util.isConnected(this)) {
                showNoInternetState()
            }
        }
    }

    private fun setupRecyclerView() {

        // Each adapter callback goes to an action method below that checks connectivity before
        // calling the view model.
        adapter = PaymentModeAdapter(
            this,
            onEditClick = { paymentMode ->
                openEditScreen(paymentMode)
            },
            onDeleteClick = { paymentMode ->
                deletePaymentMode(paymentMode)
            },
            onStatusChanged = { paymentMode, isChecked ->
                updateStatus(paymentMode, isChecked)
            }
        )

        binding.rvPaymentModes.apply {
            layoutManager = LinearLayoutManager(this@PaymentModeActivity)
            adapter = this@PaymentModeActivity.adapter
        }
    }

    private fun updateStatus(
        paymentMode: PaymentModeModel,
        isChecked: Boolean
    ) {
        if (!Util.isConnected(this)) {
            Toast.makeText(
                this,
                "No Internet Connection",
                Toast.LENGTH_SHORT
            ).show()

            // When offline, the toggle is not sent to the view model, and showNoInternetState
            // empties the list.
            showNoInternetState()
            return
        }

        viewModel.updatePaymentModeStatus(
            this,
            paymentMode,
            isChecked
        )
    }

    private fun deletePaymentMode(
        paymentMode: PaymentModeModel
    ) {
        if (!Util.isConnected(this)) {
            Toast.makeText(
                this,
                "No Internet Connection",
                Toast.LENGTH_SHORT
            ).show()

            showNoInternetState()
            return
        }

        viewModel.deletePaymentMode(
            context = this,
            paymentModeID = paymentMode.paymentModeID
        )
    }

    private fun openEditScreen(
        paymentMode: PaymentModeModel
    ) {
        // Offline, edit only toasts and leaves the list in place, unlike the status and delete
        // paths, which also switch to the no-internet panel.
        if (!Util.isConnected(this)) {
            Toast.makeText(
                this,
                "No Internet Connection",
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        val intent = Intent(
            this,
            AddEditPaymentModeActivity::class.java
        )

        // The extras carry the row's id, name and active flag under these keys; openAddScreen
        // sends none, which is the only difference between the two launches.
        intent.putExtra(
            "payment_mode_id",
            paymentMode.paymentModeID
        )

        intent.putExtra(
            "payment_name",
            paymentMode.paymentName
        )

        intent.putExtra(
            "is_active",
            paymentMode.isActive
        )

        startActivityForResult(
            intent,
            REQUEST_ADD_EDIT
        )
    }

    private fun clickListeners() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.fabAdd.setOnClickListener {

            if (Util.isConnected(this)) {
                openAddScreen()
            } else {
                Toast.makeText(
                    this,
                    "No Internet Connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun openAddScreen() {

        val intent = Intent(
            this,
            AddEditPaymentModeActivity::class.java
        )

        startActivityForResult(
            intent,
            REQUEST_ADD_EDIT
        )
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            if (Util.isConnected(this)) {
                // When online, the spinner keeps running until the list or error observer clears
                // it.
                viewModel.fetchPaymentModes(this)
            } else {
                binding.swipeRefresh.isRefreshing = false
                showNoInternetState()

                Toast.makeText(
                    this,
                    "No Internet Connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    private fun showLoadingState() {
        binding.emptyStateLayout.visibility = View.GONE
        binding.rvPaymentModes.visibility = View.GONE
        binding.cardSummary.visibility = View.GONE
    }


    private fun showNoInternetState() {
        binding.swipeRefresh.isRefreshing = false
        // Clearing the adapter keeps stale rows from showing when the list is made visible again.
        adapter.submitList(emptyList())
        binding.rvPaymentModes.visibility = View.GONE
        binding.cardSummary.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.VISIBLE
        binding.tvEmptyTitle.text = "No Internet Connection"
        binding.tvEmptyMessage.text = "Please check your internet connection and swipe down to refresh."
        binding.ivEmptyState.setImageResource(android.R.drawable.ic_dialog_alert)
    }


    private fun showNoPaymentModesState() {
        binding.rvPaymentModes.visibility = View.GONE
        binding.cardSummary.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.VISIBLE
        binding.tvEmptyTitle.text = "No Payment Modes Added"
        binding.tvEmptyMessage.text = "Please create or add a payment mode using the + button."
        binding.ivEmptyState.setImageResource(android.R.drawable.ic_input_add)
    }

    private fun showPaymentModesState(count: Int) {
        binding.emptyStateLayout.visibility = View.GONE
        binding.rvPaymentModes.visibility = View.VISIBLE
        binding.cardSummary.visibility = View.VISIBLE
        binding.tvTotalModes.visibility = View.VISIBLE
        // Only the count changes here; the rows themselves are filled by the adapter.
        binding.tvTotalModes.text = "Available Payment Modes ($count)"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches for any result code, including a cancelled return, and ignores the returned
        // data.
        if (requestCode == REQUEST_ADD_EDIT) {
            if (Util.isConnected(this)) {
                showLoadingState()
                viewModel.fetchPaymentModes(this)
            } else {
                showNoInternetState()
            }
        }
    }
}
