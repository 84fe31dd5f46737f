/*
 * Fills a read-only subscription screen from stored preferences, showing "NA" for any missing
 * value. It then makes one of three status labels visible: a stored free-trial flag decides first,
 * and otherwise isSubscriptionValid compares the current time with the stored expiry.
 */
package com.quaritra.tvsepay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.FragmentSubscriptionDetailsBinding
import com.quaritra.tvsepay.util.PrefsManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscriptionDetailsFragment : Fragment() {

    private lateinit var binding: FragmentSubscriptionDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscription_details,
            container,
            false
        )

        val operatorName = PrefsManager.getStringPref("NAME")
        val outletName = PrefsManager.getStringPref("OutletName")
        val activationDate = PrefsManager.getStringPref("subscriptionstartdate")
        val expiryDate = PrefsManager.getStringPref("subscriptionexpirydate")
        // When the flag is absent it counts as a free trial, so the expiry is never checked in
        // that case.
        val isFREE = PrefsManager.getStringPref("isFreeTrial") ?: "true"
        val isFreeTrial = isFREE == "true"

        // Texts
        binding.tieOperatorName.setText(operatorName ?: "NA")
        binding.tieOutletName.setText(outletName ?: "NA")
        binding.tieActive.setText(activationDate ?: "NA")
        binding.tieInActive.setText(expiryDate ?: "NA")

        binding.tieSubscriptionId.setText(
            PrefsManager.getStringPref("subscription_id") ?: "NA"
        )

        // Status logic
        if (isFreeTrial) {
            binding.tvStatusFreeTrial.visibility = View.VISIBLE
        } else {
            // Any missing or unparseable expiry makes isSubscriptionValid false, so the Expired
            // label appears.
            if (isSubscriptionValid()) {
                binding.tvStatusActive.visibility = View.VISIBLE
            } else {
                binding.tvStatusExpired.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    /**
     * Checks whether current date is before or equal to expiry date
     */
    private fun isSubscriptionValid(): Boolean {
        // The stored expiry must match this pattern exactly, for example "05-03-…" style
        // day-month-year followed by hours and minutes.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        var expiryDate: Date
        // A missing preference returns false straight away, before any parsing.
        val endString = PrefsManager.getStringPref("subscriptionexpirydate") ?: return false
        try {
            expiryDate = sdf.parse(endString)
            // Because after is strict, a current time equal to the expiry still counts as valid.
            return !Date().after(expiryDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // This line is reached only when parsing failed.
        return false
    }
}
