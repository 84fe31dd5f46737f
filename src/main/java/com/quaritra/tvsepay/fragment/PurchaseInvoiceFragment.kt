/*
 * Shows purchase invoices in a RecyclerView. onCreateView inflates the binding, passes this
 * fragment to the layout as its click handler and attaches an adapter that starts with an empty
 * list. It then appends five hard-coded invoices to the fragment-owned invoiceList and gives that
 * list to the adapter. Tapping the add-invoice button opens AddNewInvoiceActivity, while edit and
 * delete on a row only show a toast naming the seller.
 */
package com.quaritra.tvsepay.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.activity.product.inventory.AddNewInvoiceActivity
import com.quaritra.tvsepay.adapter.ProductInventoryPurchaseInvoicesAdapter
import com.quaritra.tvsepay.databinding.FragmentPurchaseInvoiceBinding
import com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel
import java.util.ArrayList

class PurchaseInvoiceFragment : Fragment(), OnClickListener,
    ProductInventoryPurchaseInvoicesAdapter.OnItemClickListener {
    private lateinit var binding: FragmentPurchaseInvoiceBinding
    private lateinit var adapter: ProductInventoryPurchaseInvoicesAdapter
    private val invoiceList = ArrayList<PurchaseInvoiceModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPurchaseInvoiceBinding.inflate(inflater, container, false)
        binding.setOnClickListener(this@PurchaseInvoiceFragment)
        // The fragment is the adapter's item listener, so row actions come back through
        // onItemClick.
        adapter = ProductInventoryPurchaseInvoicesAdapter(requireContext(), ArrayList(), this@PurchaseInvoiceFragment)
        binding.rvInvoice.adapter = adapter

        loadDummyData()
        return binding.root
    }

    private fun loadDummyData() {
        // Each row passes seven positional strings in constructor order, and the amount is
        // preformatted text with a thousands separator, such as "5,000.00", rather than a number.
        invoiceList.add(PurchaseInvoiceModel("#12345", "KAVYA", "27-DEC-2023", "MADURAI", "5,000.00","Completed","Pending"))
        invoiceList.add(PurchaseInvoiceModel("#23456", "RAGHAV", "28-DEC-2023", "CHENNAI", "6,000.00","Pending","Completed"))
        invoiceList.add(PurchaseInvoiceModel("#34567", "MEERA", "29-DEC-2023", "MADURAI", "7,000.00","Completed","Pending"))
        invoiceList.add(PurchaseInvoiceModel("#45678", "ARJUN", "30-DEC-2023", "CHENNAI", "8,000.00","Pending","Completed"))
        invoiceList.add(PurchaseInvoiceModel("#56789", "DIVYA", "31-DEC-2023", "MADURAI", "9,000.00","Completed","Pending"))
        // This must run after adapter is assigned in onCreateView, because adapter is lateinit and
        // is read here.
        adapter.updateInvoices(invoiceList)
    }

    override fun onClick(v: View?) {
        // Only btnAddNewInvoice is handled, so a null view or any other id falls through.
        when (v?.id) {
            R.id.btnAddNewInvoice -> {
                startActivity(Intent(activity, AddNewInvoiceActivity::class.java))
            }
        }
    }

    override fun onItemClick(model: PurchaseInvoiceModel, func: String) {
        // Matching is by exact string, and any other func value does nothing.
        if (func == "edit") {
            Toast.makeText(requireContext(), "${model.sellerName} Edit Clicked", Toast.LENGTH_SHORT).show()
        } else if (func == "delete") {
            Toast.makeText(requireContext(), "${model.sellerName} Delete Clicked", Toast.LENGTH_SHORT).show()
        }
    }
}
