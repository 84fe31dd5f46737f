/*
 * Shows stock report rows in a RecyclerView, filling each row's text views from a
 * StockReportModel. Each value gets a fixed label, and the money fields also get a rupee sign. The
 * adapter owns its list, which changes only through updateList.
 */
package com.quaritra.tvsepay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.databinding.ListItemStockReportBinding
import com.quaritra.tvsepay.model.StockReportModel

class StockReportAdapter : RecyclerView.Adapter<StockReportAdapter.VH>() {

    private val list = ArrayList<StockReportModel>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list have
     * no effect until the next call. It then redraws all rows.
     */
    fun updateList(newList: List<StockReportModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class VH(val binding: ListItemStockReportBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StockReportModel) {
            binding.tvProductName.text = "Product Name : ${item.productName}"
            binding.tvCategory.text = "Category : ${item.catagoryName}"
            binding.tvMRP.text = "MRP : ₹${item.MRP}"
            // For example, a sellingPrice of 40 with measurementUnitText "kg" shows as "Price :
            // ₹40 per kg".
            binding.tvSellingPrice.text = "Price : ₹${item.sellingPrice} per ${item.measurementUnitText}"
            binding.tvCurrentStock.text = "Current Stock : ${item.currentStockQuantity}"
            binding.tvSoldQty.text = "Sold : ${item.stockQuantitySold}"
            binding.tvAmount.text = "Amount : ₹${item.amount}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ListItemStockReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
