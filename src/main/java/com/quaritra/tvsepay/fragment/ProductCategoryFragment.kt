/*
 * Shows a list of product categories in a RecyclerView and handles taps from it. onCreateView
 * inflates the view binding and passes this fragment to the layout as its click handler. It then
 * builds the adapter with an empty list and this fragment as its item listener. Finally it fills
 * the fragment-owned categoryList with five hard-coded categories and hands that list to the
 * adapter. The add-category button opens AddNewCategoryActivity, while edit or delete taps on a
 * row only show a toast.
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
import com.quaritra.tvsepay.activity.product.inventory.AddNewCategoryActivity
import com.quaritra.tvsepay.adapter.ProductInventoryProductCategoryAdapter
import com.quaritra.tvsepay.databinding.FragmentProductCategoryBinding
import com.quaritra.tvsepay.objects.productInventory.ProductCategoryModel
import java.util.ArrayList

class ProductCategoryFragment : Fragment(), OnClickListener,
    ProductInventoryProductCategoryAdapter.OnItemClickListener {

    private lateinit var binding: FragmentProductCategoryBinding
    private lateinit var adapter: ProductInventoryProductCategoryAdapter
    /**
     * This list belongs to the fragment instance and outlives a recreated view, which is why
     * loadDummyData clears it before adding rows.
     */
    private val categoryList = ArrayList<ProductCategoryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductCategoryBinding.inflate(inflater, container, false)
        binding.setOnClickListener(this@ProductCategoryFragment)
        // The adapter starts empty, and rows arrive only when loadDummyData calls
        // updateCategories, which requires adapter to be assigned first.
        adapter =
            ProductInventoryProductCategoryAdapter(requireContext(), ArrayList(), this@ProductCategoryFragment)
        binding.rvInvoice.adapter = adapter

        loadDummyData()
        return binding.root
    }

    private fun loadDummyData() {
        // Clearing first stops a second onCreateView from stacking another five rows onto the
        // list.
        categoryList.clear()
        categoryList.add(
            ProductCategoryModel(
                categoryId = "12345",
                categoryName = "KAVYA",
                description = "KAVYA DESC",
                discount = "5,000.00"
            )
        )
        categoryList.add(
            ProductCategoryModel(
                categoryId = "23456",
                categoryName = "RAGHAV",
                description = "RAGHAV DESC",
                discount = "6,000.00"
            )
        )
        categoryList.add(
            ProductCategoryModel(
                categoryId = "34567",
                categoryName = "MEERA",
                description = "MEERA DESC",
                discount = "7,000.00"
            )
        )
        categoryList.add(
            ProductCategoryModel(
                categoryId = "45678",
                categoryName = "ARJUN",
                description = "ARJUN DESC",
                discount = "8,000.00"
            )
        )
        categoryList.add(
            ProductCategoryModel(
                categoryId = "56789",
                categoryName = "DIVYA",
                description = "DIVYA DESC",
                discount = "9,000.00"
            )
        )
        adapter.updateCategories(categoryList)
    }

    override fun onClick(v: View?) {
        // v may be null, which makes v?.id null; that matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btnAddNewCategory -> {
                startActivity(Intent(activity, AddNewCategoryActivity::class.java))
            }
        }
    }

    override fun onItemClick(model: ProductCategoryModel, func: String) {
        // func picks the action by exact string, and any value other than "edit" or "delete" is
        // ignored.
        if (func == "edit") {
            Toast.makeText(requireContext(), "${model.categoryName} Edit Clicked", Toast.LENGTH_SHORT)
                .show()
        } else if (func == "delete") {
            Toast.makeText(requireContext(), "${model.categoryName} Delete Clicked", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
