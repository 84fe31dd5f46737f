/*
 * Lists PercentageDiscountList items as data-bound rows with single-choice selection. The adapter
 * holds the list from its constructor, or the one passed to updateCategoryList, and each
 * ViewHolder keeps the model it last bound. Clicking a row's tvDiscount view rewrites the
 * isSelected flags across the whole list, redraws it, and then passes the chosen item, the tag
 * "key_view" and the position to OnItemClickListener. deselectAllItems clears all flags.
 */
package com.quaritra.tvsepay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaritra.tvsepay.R
import com.quaritra.tvsepay.databinding.ListItemCustomPercentageDiscountBinding
import com.quaritra.tvsepay.fragment.PercentageDiscountList

class CustomPercentageDiscountAdapter(
    private val context: Context,
    private var list: List<PercentageDiscountList>,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CustomPercentageDiscountAdapter.ViewHolder>() {

    private var onAttach = true

    interface OnItemClickListener {
        fun onItemClick(model: PercentageDiscountList, func: String, position: Int)
    }

    /**
     * Takes the caller's list object rather than a copy, so flags changed by clicks are seen by
     * the caller too.
     */
    fun updateCategoryList(list: ArrayList<PercentageDiscountList>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemCustomPercentageDiscountBinding.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ), viewGroup, false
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
     * The scroll listener turns onAttach to false on any scroll-state change, and nothing here
     * resets it.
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

    inner class ViewHolder(private val listBinding: ListItemCustomPercentageDiscountBinding) :
        RecyclerView.ViewHolder(listBinding.root),
        View.OnClickListener {
        private lateinit var obj: PercentageDiscountList

        /**
         * Binding the holder into the layout lets the layout choose which views forward clicks to
         * onClick.
         */
        init {
            listBinding.setOnClickListener(this)
        }

        fun bind(`object`: PercentageDiscountList) {
            obj = `object`
            listBinding.setObj(`object`)
        }

        /**
         * Clicks from other views are ignored. The loop compares each item to the bound model with
         * ==, toggles the match and clears the rest. So if item 0 is selected and item 2 is
         * clicked, item 2 becomes selected and item 0 is cleared, and a second click on item 2
         * leaves nothing selected.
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
                // The listener is called after the redraw is requested, so it receives the model
                // with its updated flag.
                onItemClickListener.onItemClick(obj, "key_view", adapterPosition)
            }
        }

    }

    /**
     * Sets every item's flag to false and redraws, but does not notify the listener; on an empty
     * list it only redraws.
     */
    fun deselectAllItems() {
        for (i in 0 until list.size) {
            list[i]?.isSelected = false
        }
        notifyDataSetChanged()
    }
}
