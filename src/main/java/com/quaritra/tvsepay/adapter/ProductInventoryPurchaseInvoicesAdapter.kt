/*
 * Lists purchase invoices in a RecyclerView, binding each row to one PurchaseInvoiceModel through
 * data binding. updateInvoices swaps in a whole new list and redraws all rows. Every ViewHolder
 * registers itself with its row binding as the click listener. It turns taps on the edit or delete
 * icon into an onItemClick call that carries the row's invoice and an action string.
 */
package com.quaritra.tvsepay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.FragmentPurchaseInvoiceListItemBinding
import com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel

open class ProductInventoryPurchaseInvoicesAdapter(
    private var context: Context,
    private var list: List<PurchaseInvoiceModel>,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ProductInventoryPurchaseInvoicesAdapter.ViewHolder>() {

    /**
     * Keeps a reference to the given list rather than a copy, then refreshes every row without
     * computing item-level changes.
     */
    fun updateInvoices(list: ArrayList<PurchaseInvoiceModel>) {
        this.list = list
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentPurchaseInvoiceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(private val listBinding: FragmentPurchaseInvoiceListItemBinding)
        : RecyclerView.ViewHolder(listBinding.root), View.OnClickListener{

        private lateinit var obj: PurchaseInvoiceModel

        init {
            // Registers this holder with the row binding, so clicks on the row's views arrive in
            // onClick.
            listBinding.setOnClickListener(this)
        }

        fun bind(obj: PurchaseInvoiceModel) {
            // Remembered for onClick; a holder is always bound before it can be tapped, so the
            // lateinit field is set by then.
            this.obj = obj
            listBinding.obj = this.obj
        }

        override fun onClick(v: View?) {
            // Only the ivEdit and ivDelete ids trigger the listener; other views are ignored.
            when(v?.id){
                R.id.ivEdit -> {
                    onItemClickListener.onItemClick(obj,"edit")
                }
                R.id.ivDelete -> {
                    onItemClickListener.onItemClick(obj,"delete")
                }
            }
        }

    }

    /**
     * The func argument is "edit" or "delete", matching the icon that was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(model: PurchaseInvoiceModel, func: String)
    }

}
