/*
 * Screen for adding or editing a payment mode. It reads an optional id and prefill values from the
 * launching intent, checks the entered name and hands the save to PaymentModeViewModel. A
 * non-blank id switches the screen to edit mode, which changes the title, the button text and the
 * success message. The activity finishes with RESULT_OK only when saveSuccess emits true, and view
 * model errors appear as toasts.
 */
package com.quaritra.tvsepay.activity.payment

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quaritra.tvsepay.databinding.ActivityAddEditPaymentModeBinding

class AddEditPaymentModeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddEditPaymentModeBinding
    private lateinit var viewModel: PaymentModeViewModel

    private var isEditMode = false
    /**
     * In add mode this empty default is passed to addOrUpdatePaymentMode as it is.
     */
    private var paymentModeID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddEditPaymentModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[PaymentModeViewModel::class.java]

        getIntentData()
        setupObservers()
        clickListeners()
    }

    private fun getIntentData() {
        paymentModeID = intent.getStringExtra("payment_mode_id") ?: ""

        // A whitespace-only id such as " " is treated as add mode, the same as a missing extra.
        if (paymentModeID.isNotBlank()) {
            isEditMode = true
            binding.tvTitle.text = "Edit Payment Mode"
            binding.tvSaveButton.text = "UPDATE PAYMENT MODE"

            binding.etPaymentName.setText(intent.getStringExtra("payment_name"))
            // If the caller sends no is_active extra, the switch starts as active.
            binding.switchActive.isChecked = intent.getBooleanExtra("is_active", true)
        } else {
            binding.tvTitle.text = "Add Payment Mode"
            binding.tvSaveButton.text = "SAVE PAYMENT MODE"
        }
    }

    private fun setupObservers() {
        viewModel.saveSuccess.observe(this) {
            // Comparing with true ignores null and false emissions, so only a successful save
            // closes the screen.
            if (it == true) {
                Toast.makeText(this,
                    if (isEditMode) "Payment Mode Updated" else "Payment Mode Added",
                    Toast.LENGTH_SHORT).show()

                setResult(RESULT_OK)
                finish()
            }
        }

        viewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun clickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.cvButtonSave.setOnClickListener {
            validateAndSave()
        }
    }

    private fun validateAndSave() {
        // Because the name is trimmed, a name of only spaces fails the check below, and the
        // trimmed text is what gets saved.
        val name = binding.etPaymentName.text?.toString()?.trim() ?: ""

        if (name.isEmpty()) {
            binding.etPaymentName.error = "Enter Payment Mode Name"
            return
        }

        // The active flag comes from the switch when the button is tapped, not from the intent.
        viewModel.addOrUpdatePaymentMode(
            this,
            paymentModeID,
            name,
            binding.switchActive.isChecked
        )
    }
}
