/*
 * Lists payment modes from an in-memory list that submitList, addItem, updateItem and removeItem
 * edit, each sending the matching notify call so rows redraw. Each bound row passes its model out
 * through the constructor callbacks: switch toggles write the new state into the model first,
 * edits go out at once, and deletes go out only after a confirm dialog.
 */
package com.quaritra.tvsepay.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.databinding.ItemPaymentModeBinding
import com.quaritra.tvsepay.model.PaymentModeModel

class PaymentModeAdapter(
    private val context: Context,
    private val onEditClick: (PaymentModeModel) -> Unit,
    private val onDeleteClick: (PaymentModeModel) -> Unit,
    private val onStatusChanged: (PaymentModeModel, Boolean) -> Unit
) : RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {

    /**
     * Single source of positions for getItemCount and onBindViewHolder.
     */
    private val paymentModeList = mutableListOf<PaymentModeModel>()

    fun submitList(list: List<PaymentModeModel>) {
        paymentModeList.clear()
        paymentModeList.addAll(list)
        // Full redraw, since the new list may differ at any position.
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects later edits.
     */
    fun getCurrentList(): List<PaymentModeModel> = paymentModeList

    inner class PaymentModeViewHolder(private val binding: ItemPaymentModeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PaymentModeModel) {

            binding.tvPaymentName.text = item.paymentName
            binding.tvStatus.text = if (item.isActive) "Active" else "Inactive"

            // IMPORTANT: Prevent listener triggering during recycle
            binding.switchActive.setOnCheckedChangeListener(null)
            binding.switchActive.isChecked = item.isActive

            // Sets isActive on the same model object the list holds, so the new state survives
            // rebinding when this row scrolls back into view.
            binding.switchActive.setOnCheckedChangeListener { _, isChecked ->
                item.isActive = isChecked
                binding.tvStatus.text = if (isChecked) "Active" else "Inactive"
                onStatusChanged(item, isChecked)
            }

            binding.tvEdit.setOnClickListener {
                onEditClick(item)
            }

            binding.tvDelete.setOnClickListener {
                showDeleteDialog(item)
            }
        }
    }

    /**
     * Only the Delete button calls onDeleteClick; the row stays in the list until removeItem is
     * called.
     */
    private fun showDeleteDialog(paymentMode: PaymentModeModel) {
        AlertDialog.Builder(context)
            .setTitle("Delete Payment Mode")
            .setMessage("Are you sure you want to delete ${paymentMode.paymentName} ?")
            .setPositiveButton("Delete") { _, _ ->
                onDeleteClick(paymentMode)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun removeItem(paymentModeID: String) {
        val index = paymentModeList.indexOfFirst {
            it.paymentModeID == paymentModeID
        }

        // indexOfFirst gives -1 when no ID matches, so unknown IDs do nothing; with IDs a, b, c,
        // removing b removes index 1 and notifies position 1.
        if (index != -1) {
            paymentModeList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateItem(updatedItem: PaymentModeModel) {
        // Matches on ID, as removeItem does, so a renamed item is found and replaced.
        val index = paymentModeList.indexOfFirst {
            it.paymentModeID == updatedItem.paymentModeID
        }

        if (index != -1) {
            paymentModeList[index] = updatedItem
            notifyItemChanged(index)
        }
    }

    fun addItem(paymentModeModel: PaymentModeModel) {
        paymentModeList.add(paymentModeModel)
        // Appends at the end, so a list of 3 becomes 4 and position 3 is notified.
        notifyItemInserted(paymentModeList.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {
        val binding = ItemPaymentModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        holder.bind(paymentModeList[position])
    }

    override fun getItemCount(): Int = paymentModeList.size

}
