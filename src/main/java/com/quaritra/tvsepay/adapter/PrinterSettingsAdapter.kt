/*
 * Renders printer settings as a list of sections, each with a title and a switch that expands it
 * into a form built at bind time. Each option is drawn according to its SettingInputType as a
 * switch, text field, spinner or Yes/No radio group, and switches can nest child options. Edits
 * are written straight into the PrinterSettingOption objects held in sections and are usually
 * reported through onValueChanged with the section's group name. Because those objects are changed
 * in place, getAllSettings returns the edited values. The expanded state, the device check and the
 * Only_Token/Inv_With_Token pairing decide what is drawn each time a section is rebound.
 */
package com.quaritra.tvsepay.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.model.PrinterSettingOption
import com.quaritra.tvsepay.model.PrinterSettingSection
import com.quaritra.tvsepay.model.SettingInputType
import com.quaritra.tvsepay.util.DeviceHelper
import com.quaritra.tvsepay.util.PrefsManager

/**
 * onValueChanged receives the section's groupName and the option object that was just changed.
 */
class PrinterSettingsAdapter(
    private val context: Context,
    private val onValueChanged: (String, PrinterSettingOption) -> Unit
) : RecyclerView.Adapter<PrinterSettingsAdapter.SectionVH>() {

    private val sections = mutableListOf<PrinterSettingSection>()

    /**
     * Replaces the whole list and rebinds every row. The adapter keeps its own list, so changes to
     * the caller's list afterwards are not seen.
     */
    fun submitList(list: List<PrinterSettingSection>) {
        sections.clear()
        sections.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_printer_setting_section, parent, false)
        return SectionVH(view)
    }

    override fun onBindViewHolder(holder: SectionVH, position: Int) {
        holder.bind(sections[position])
    }

    /**
     * Inner class, so it can reach context, notifyItemChanged and adapterPosition.
     */
    inner class SectionVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val optionsLayout: LinearLayout = view.findViewById(R.id.layoutOptions)
        private val tokenSwitch: SwitchMaterial = view.findViewById(R.id.tokenSwitch)

        fun bind(section: PrinterSettingSection) {
            tvTitle.text = section.groupName
            // Clearing the listener first stops the programmatic isChecked below from firing the
            // toggle handler and resetting options during a rebind.
            tokenSwitch.setOnCheckedChangeListener(null)
            tokenSwitch.isChecked = section.isExpanded
            optionsLayout.visibility = if (section.isExpanded) View.VISIBLE else View.GONE


            // Handle expand/collapse
            tokenSwitch.setOnCheckedChangeListener { _, isChecked ->
                section.isExpanded = isChecked

                // Collapsing wipes every option in the section, including nested children, through
                // resetOption. These resets are not reported through onValueChanged.
                if (!isChecked) {
                    // Reset all options when collapsed
                    section.options.forEach { resetOption(it) }
                }

                // Rebinding this row rebuilds the option views when the section is expanded, or
                // leaves the options area empty and hidden when it is collapsed.
                notifyItemChanged(adapterPosition)
            }
            // Rows are recycled, so old option views are removed before the early return. This
            // keeps a collapsed row from showing another section's controls.
            optionsLayout.removeAllViews()

            if (!section.isExpanded) return

            // Selderix devices show only these keys; other devices hide them
            val isSelderix = DeviceHelper.isSelderixDevice()
            // Key matching ignores case. With keys DayWiseToken, Only_Token and
            // IsAutoRedirectToHome, Selderix shows DayWiseToken and IsAutoRedirectToHome, while other
            // devices show DayWiseToken and Only_Token.
            val visibleKeys = if (isSelderix) {
                listOf("DayWiseToken", "IsAutoRedirectToHome")
            } else {
                // Selderix treats this list as an allow-list. Other devices treat it as a
                // deny-list, so only IsAutoRedirectToHome is dropped.
                listOf("IsAutoRedirectToHome")
            }

            // Filter options and render
            section.options
                .filter { option ->
                    if (isSelderix) {
                        visibleKeys.any { it.equals(option.key, ignoreCase = true) }
                    } else {
                        visibleKeys.none { it.equals(option.key, ignoreCase = true) }
                    }
                }
                .forEach { option -> renderOption(option, optionsLayout, section) }
        }

        /**
         * Switches go back to false and text, dropdown and radio options go back to an empty
         * string. Any other type keeps its value, though its children are still reset.
         */
        private fun resetOption(option: PrinterSettingOption) {
            when (option.type) {
                SettingInputType.SWITCH -> option.value = false
                SettingInputType.TEXT -> option.value = ""
                SettingInputType.DROPDOWN -> option.value = ""
                SettingInputType.RADIO -> option.value = ""
                else -> {}
            }
            option.children.forEach { resetOption(it) }
        }

        /**
         * Options of any other type are not drawn at all, along with their children.
         */
        private fun renderOption(option: PrinterSettingOption, parentLayout: LinearLayout, section: PrinterSettingSection) {
            when (option.type) {
                SettingInputType.SWITCH -> renderSwitch(option, parentLayout, section)
                SettingInputType.TEXT -> renderText(option, parentLayout, section)
                SettingInputType.DROPDOWN -> renderDropdown(option, parentLayout, section)
                SettingInputType.RADIO -> renderRadio(option, parentLayout, section)
                else -> {}
            }
        }

        private fun renderSwitch(option: PrinterSettingOption, parentLayout: LinearLayout, section: PrinterSettingSection) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.option_switch, parentLayout, false)
            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            val switchOption = view.findViewById<SwitchMaterial>(R.id.switchOption)
            val childContainer = view.findViewById<LinearLayout>(R.id.childContainer)

            tvLabel.text = option.label
            switchOption.setOnCheckedChangeListener(null)
            // A SWITCH option must hold a Boolean. A null or non-Boolean value throws here, and
            // the same cast is repeated below.
            switchOption.isChecked = option.value as Boolean

            // Handle exclusive switch logic
            switchOption.setOnCheckedChangeListener { _, _ ->
                val isMutuallyExclusiveKey = option.key.equals("Only_Token", ignoreCase = true) ||
                        option.key.equals("Inv_With_Token", ignoreCase = true)

                if (isMutuallyExclusiveKey) {
                    val onlyTokenOpt = section.options.find { it.key.equals("Only_Token", true) }
                    val invWithTokenOpt = section.options.find { it.key.equals("Inv_With_Token", true) }

                    if (option.key.equals("Only_Token", true)) {
                        if (onlyTokenOpt?.value == true) {
                            onlyTokenOpt?.value = false
                            invWithTokenOpt?.value = true
                        } else {
                            onlyTokenOpt?.value = true
                            invWithTokenOpt?.value = false
                        }
                    }

                    if (option.key.equals("Inv_With_Token", true)) {
                        if (invWithTokenOpt?.value == true) {
                            invWithTokenOpt?.value = false
                            onlyTokenOpt?.value = true
                        } else {
                            invWithTokenOpt?.value = true
                            onlyTokenOpt?.value = false
                        }
                    }

                    // Refresh UI
                    notifyItemChanged(adapterPosition)
                } else {
                    // Normal toggle behavior
                    option.value = switchOption.isChecked
                    onValueChanged(section.groupName, option)
                    childContainer.visibility = if (option.value as Boolean && option.children.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            // Render children if any
            childContainer.removeAllViews()
            // Children are built even while hidden, so toggling the parent only flips the
            // container's visibility.
            option.children.forEach { renderOption(it, childContainer, section) }
            childContainer.visibility = if (option.value as Boolean && option.children.isNotEmpty()) View.VISIBLE else View.GONE

            parentLayout.addView(view)
        }


        private fun renderDropdown(option: PrinterSettingOption, parentLayout: LinearLayout, section: PrinterSettingSection) {
            val view = LayoutInflater.from(context).inflate(R.layout.option_dropdown, parentLayout, false)
            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            val spinner = view.findViewById<Spinner>(R.id.spinner)

            tvLabel.text = option.label
            // The choices are fixed, and every dropdown option reads and writes the same
            // "redirect_button" preference.
            val items = listOf("Invoice", "Token")
            spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)

            // Restore the saved selection from PrefsManager
            val savedValue = PrefsManager.getStringPref("redirect_button")
            if (!savedValue.isNullOrEmpty()) {
                // Pre-select saved value
                val index = items.indexOf(savedValue)
                if (index >= 0) {
                    // A saved value outside the list, for example an old string, leaves
                    // option.value untouched and the spinner on its first entry.
                    spinner.setSelection(index, false)
                    option.value = savedValue
                }
            }

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val selectedItem = items[position]
                    // Each selection updates the option, then saves it to the preference, then
                    // notifies, in that order.
                    option.value = selectedItem

                    // Save in PrefsManager
                    PrefsManager.setPref("redirect_button", selectedItem)

                    onValueChanged(section.groupName, option)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            parentLayout.addView(view)
        }


        private fun renderText(option: PrinterSettingOption, parentLayout: LinearLayout, section: PrinterSettingSection) {
            val view = LayoutInflater.from(context).inflate(R.layout.option_textfield, parentLayout, false)
            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            val etValue = view.findViewById<EditText>(R.id.etValue)

            tvLabel.text = option.label
            // A null value shows as an empty field.
            etValue.setText(option.value?.toString() ?: "")

            etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every keystroke stores the whole text as a String and reports it. The watcher
                // sits on a newly inflated view each render, so watchers do not pile up.
                override fun afterTextChanged(s: Editable?) {
                    option.value = s.toString()
                    onValueChanged(section.groupName, option)
                }
            })

            parentLayout.addView(view)
        }

        private fun renderRadio(option: PrinterSettingOption, parentLayout: LinearLayout, section: PrinterSettingSection) {
            val view = LayoutInflater.from(context).inflate(R.layout.option_radio, parentLayout, false)
            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)

            tvLabel.text = option.label
            // The buttons are created fresh each time and none is checked at first, whatever
            // option.value holds.
            val options = listOf("Yes", "No")
            options.forEach { radioGroup.addView(RadioButton(context).apply { text = it }) }

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val selected = view.findViewById<RadioButton>(checkedId).text.toString()
                option.value = selected
                onValueChanged(section.groupName, option)
            }

            parentLayout.addView(view)
        }
    }

    /**
     * Returns the adapter's live list rather than a copy, so it reflects every in-place edit and
     * reset above.
     */
    fun getAllSettings(): List<PrinterSettingSection> {
        return sections
    }

    override fun getItemCount() = sections.size
}
