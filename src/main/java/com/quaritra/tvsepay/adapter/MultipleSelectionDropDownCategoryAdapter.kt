/*
 * Shows a fixed list of categories as a multi-select dropdown and remembers which ones the user
 * has ticked. The two lists passed in are read in parallel, so index i of the ids must match index
 * i of the names. Ticks live in selectedItems, are flipped from the dropdown row's click handlers,
 * reported to the listener, and read back as ids through getSelectedItems.
 */
package com.quaritra.tvsepay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ListItemMultipleDropdownBinding
import com.quaritra.tvsepay.fragment.CategoryDataModel

class MultipleSelectionDropDownCategoryAdapter(
    private val context: Context,
    private val categoryNames: List<String>,private val categoryId: List<String>,
    private val onClickListener: OnItemClickListener
) : BaseAdapter() {

    interface OnItemClickListener {
        fun onItemClick(categoryId: String,categoryName:String )
    }

    /**
     * Holds the ticked categories. Membership is checked with equals against a freshly built
     * CategoryDataModel, so a ticked row is found again only if that type compares by value.
     */
    private val selectedItems: MutableSet<CategoryDataModel> = mutableSetOf()

    override fun getCount(): Int {
        return categoryNames.size
    }

    override fun getItem(position: Int): Any {
        return selectedItems.joinToString(", ")
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Builds the closed spinner face, which always reads "More" with its checkbox hidden, whatever
     * position is passed. A recycled view is rebound rather than inflated again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ListItemMultipleDropdownBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_multiple_dropdown, parent, false)
        } else {
            DataBindingUtil.bind(convertView)!!
        }

        val categoryDataModel = CategoryDataModel(categoryId[position].toString(), categoryNames[position])
        binding.textView.text = "More"
        binding.checkBox.visibility = View.GONE
        binding.root.isSelected = selectedItems.contains(categoryDataModel)

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ListItemMultipleDropdownBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_multiple_dropdown, parent, false)
        } else {
            DataBindingUtil.bind(convertView)!!
        }

        // Needs categoryId to be at least as long as categoryNames, because getCount only uses the
        // names list.
        val categoryDataModel = CategoryDataModel(categoryId[position].toString(), categoryNames[position])
        val isChecked = selectedItems.contains(categoryDataModel)
        binding.textView.text = categoryDataModel.catagoryName
        binding.checkBox.isChecked = isChecked
        binding.checked = isChecked

        // isChecked is the state captured when this row was bound. A tap flips the set against
        // that state, reports the id and name, and then notifyDataSetChanged rebinds every row so
        // the captured state and the box stay in step. For example, an unticked row adds its
        // category on the first tap and removes it on the next.
        binding.checkBox.setOnClickListener {
            if (isChecked) {
                selectedItems.remove(categoryDataModel)
            } else {
                selectedItems.add(categoryDataModel)
            }
            onClickListener.onItemClick(categoryId[position], categoryNames[position])
            notifyDataSetChanged()
        }

        // Tapping the label toggles the category in the same way as tapping the box.
        binding.textView.setOnClickListener {
            if (isChecked) {
                selectedItems.remove(categoryDataModel)
            } else {
                selectedItems.add(categoryDataModel)
            }
            onClickListener.onItemClick(categoryId[position], categoryNames[position])
            notifyDataSetChanged()
        }

        return binding.root
    }

    /**
     * Returns a new list of the ticked category ids. Its order follows the set's iteration order,
     * not the dropdown's order.
     */
    fun getSelectedItems(): ArrayList<String> {
        return ArrayList(selectedItems.map { it.catagoryID.toString() })
    }



    /**
     * Unticks everything and redraws, without calling the listener.
     */
    fun clearSelectedItems() {
        selectedItems.clear()
        notifyDataSetChanged()
    }
}
