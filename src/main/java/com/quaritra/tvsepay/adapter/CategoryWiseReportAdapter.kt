/*
 * Renders a read-only category report. submitList replaces the rows, and each row shows a model's
 * name, quantity and amount as text.
 */
package com.quaritra.tvsepay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.databinding.ListItemCategoryWiseBinding
import com.quaritra.tvsepay.model.CategoryWiseReportModel
import java.text.DecimalFormat

class CategoryWiseReportAdapter : RecyclerView.Adapter<CategoryWiseReportAdapter.ReportVH>() {

    private var list: List<CategoryWiseReportModel> = emptyList()

    /**
     * The pattern keeps at most two decimals and drops trailing zeros. For example, 3.456 shows as
     * 3.46, 12.50 as 12.5 and 10.0 as 10. Integer digits are not capped, so 1234.5 stays 1234.5.
     */
    private val numberFormat = DecimalFormat("##.##")

    /**
     * Replaces the whole list and redraws every row; an empty list shows no rows.
     */
    fun submitList(newList: List<CategoryWiseReportModel>) {
        list = newList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportVH {
        val binding =
            ListItemCategoryWiseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ReportVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReportVH, position: Int) {
        val model = list[position]


        // Name is set as given, while quantity and amount go through numberFormat so all rows
        // share one number style.
        holder.binding.tvName.text = (model.name)
        holder.binding.tvQty.text = (numberFormat.format(model.qty))
        holder.binding.tvAmount.text = (numberFormat.format(model.amount))

    }


    inner class ReportVH(val binding: ListItemCategoryWiseBinding) :
        RecyclerView.ViewHolder(binding.root)

}
