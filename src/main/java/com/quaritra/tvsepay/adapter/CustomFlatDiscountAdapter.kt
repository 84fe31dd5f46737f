/*
 * Lists FlatDiscountList items as data-bound rows, and a click leaves at most one of them
 * selected. Rows come from the list passed to the constructor or to updateCategoryList. A click on
 * a row's tvDiscount view toggles that item, clears every other item, redraws the list, then tells
 * OnItemClickListener which item and position were chosen. deselectAllItems clears the selection
 * from the caller's side.
 */
package com.quaritra.tvsepay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ListItemCustomFlatDiscountBinding
import com.quaritra.tvsepay.fragment.FlatDiscountList

class CustomFlatDiscountAdapter(
    private val context: Context,
    private var list: List<FlatDiscountList>,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CustomFlatDiscountAdapter.ViewHolder>() {

    private var onAttach = true

    interface OnItemClickListener {
        fun onItemClick(model: FlatDiscountList, func: String, position: Int)
    }

    /**
     * Keeps the given list object itself, so the selection flags set by clicks are written into
     * the caller's list.
     */
    fun updateCategoryList(list: ArrayList<FlatDiscountList>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemCustomFlatDiscountBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size

    }

    /**
     * The scroll listener sets onAttach to false once a scroll-state change occurs, and the flag
     * stays false afterwards.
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

    inner class ViewHolder(private val listBinding: ListItemCustomFlatDiscountBinding) :
        RecyclerView.ViewHolder(listBinding.root),
        View.OnClickListener {
        private lateinit var obj: FlatDiscountList

        /**
         * The layout receives this holder as a binding variable and routes its clicks here.
         */
        init {
            listBinding.setOnClickListener(this)
        }

        fun bind(`object`: FlatDiscountList) {
            obj = `object`
            listBinding.setObj(`object`)


        }

        /**
         * Items are matched with ==, so the model's equals decides which one is the clicked item.
         * That item flips its flag and every other item is set to false. For example, with the
         * second of three items selected, clicking the first selects it and clears the second, and
         * clicking the first again leaves none selected.
         */
        override fun onClick(view: View?) {
            if (view?.id == R.id.tvDiscount) {
                for (i in 0 until list.size) {
                    if (list[i] == obj) {
                        list[i]?.isSelected = !list[i]?.isSelected!!
                    } else {
                        list[i]?.isSelected = false
                    }
                }
                notifyDataSetChanged()
                // The listener is called after the flags change, so it sees the new isSelected
                // value.
                onItemClickListener.onItemClick(obj, "key_view", adapterPosition)
            }
        }

    }

    /**
     * Clears every item's flag and redraws, without calling the listener.
     */
    fun deselectAllItems() {
        for (i in 0 until list.size) {
            list[i]?.isSelected = false

        }
        notifyDataSetChanged()
    }
}
