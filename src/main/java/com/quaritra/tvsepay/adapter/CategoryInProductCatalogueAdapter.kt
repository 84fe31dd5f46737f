/*
 * Shows CategoryDataModel items as data-bound rows in a RecyclerView and lets several rows be
 * selected at once. The adapter keeps the list it is given and replaces it in updateCategoryList.
 * Each ViewHolder remembers the model it last bound. A click on that model flips its isSelected
 * flag, redraws every row, then reports the item to OnItemClickListener with the tag "key_view".
 * clearAllSelected resets every flag.
 */
package com.quaritra.tvsepay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ListItemCategoryInProductCatalogueBinding
import com.quaritra.tvsepay.fragment.CategoryDataModel

class CategoryInProductCatalogueAdapter(
    private var list: List<CategoryDataModel>,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CategoryInProductCatalogueAdapter.ViewHolder>() {

    private var onAttach = true

    interface OnItemClickListener {
        fun onItemClick(model: CategoryDataModel, func: String, position: Int)
    }

    /**
     * Stores the caller's list object itself, so later selection changes made here show up in it.
     * notifyDataSetChanged rebinds all rows because no per-item diff is computed.
     */
    fun updateCategoryList(list: ArrayList<CategoryDataModel>) {
        // here to notify data set change
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Sets isSelected to false on each model in place. On an empty list the only effect is a
     * redraw.
     */
    fun clearAllSelected() {
        for (model in list) {
            model.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemCategoryInProductCatalogueBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size

    }

    /**
     * The scroll listener sets onAttach to false on the first scroll-state change, and nothing
     * here sets it back to true.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onAttach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    inner class ViewHolder(private val listBinding: ListItemCategoryInProductCatalogueBinding) :
        RecyclerView.ViewHolder(listBinding.root), View.OnClickListener {
        private lateinit var obj: CategoryDataModel

        /**
         * The holder is handed to the layout as a binding variable, so the layout decides which
         * views call onClick.
         */
        init {
            listBinding.setOnClickListener(this)
        }

        fun bind(`object`: CategoryDataModel) {
            obj = `object`
            listBinding.setObj(`object`)
        }

        /**
         * Only clicks from the tvDiscount view act. A true flag becomes false, and false or null
         * becomes true. The list is redrawn so the layout shows the new flag, and then the model
         * and its position go to the listener.
         */
        override fun onClick(view: View?) {
            if (view?.id == R.id.tvDiscount) {
                if (obj.isSelected == true) {
                    obj.isSelected = false
                } else {
                    obj.isSelected = true
                }
                notifyDataSetChanged()
                onItemClickListener.onItemClick(obj, "key_view", adapterPosition)
            }
        }
    }
}
