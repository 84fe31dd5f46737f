/*
 * Lists fast-checkout products in a RecyclerView, each row showing name, quantity, a price for
 * that quantity and an optional image, with plus and minus buttons. The adapter never changes a
 * quantity on a click; it passes the row position and "Plus" or "Minus" to the
 * OnItemClickedListener given to the constructor, and that listener does the update. The mode
 * string set by setViewType drives both getItemViewType and whether newly created rows show the
 * image. setData swaps the list and resetAll zeroes every quantity, each followed by a full
 * refresh.
 */
package com.quaritra.tvsepay.fastCheckout;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.List;

public class FastCheckoutProductListAdapter extends RecyclerView.Adapter<FastCheckoutProductListAdapter.ViewHolder> {

    public List<ProductListItem> quickcheckoutModelList;
    /**
     * Matched exactly against "Grid with Image", "List View" and "Grid View"; any other value gets
     * the Grid View type and leaves image visibility as the layout sets it.
     */
    private String viewType = "Grid View"; // default

    public FastCheckoutProductListAdapter(List<ProductListItem> list, OnItemClickedListener listener) {
        this.quickcheckoutModelList = list;
        this.listener = listener;
    }

    private final OnItemClickedListener listener;

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show on
     * the next bind.
     */
    public void setData(List<ProductListItem> newList) {
        quickcheckoutModelList = newList;
        notifyDataSetChanged();
    }

    @Override
    public FastCheckoutProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fast_checkout_product_list, viewGroup, false);
        return new ViewHolder(v);
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position, String action);
    }

    /**
     * Only stores the mode; rows already created keep their image visibility until the caller
     * refreshes and new holders are made.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("AdapterCheck", "getItemViewType called for position " + position + ", viewType=" + viewType);

        // Each mode has its own view type, so the RecyclerView does not reuse a holder built under
        // another mode and creates fresh ones, whose constructor sets the image visibility. The
        // inflated layout is the same for all types.
        switch (viewType) {
            case "Grid with Image":
                return 1;
            case "List View":
                return 0;
            case "Grid View":
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FastCheckoutProductListAdapter.ViewHolder holder, int position) {
        ProductListItem quickcheckout = quickcheckoutModelList.get(position);
        int qty = quickcheckout.getSaleQuantity();
        holder.productname.setText(quickcheckout.getProductName());
        holder.quantity.setText(String.valueOf(qty));
        // A discount price of zero means no discount, so the actual selling price is used: actual
        // "50", discount "0", qty 3 gives 150, while discount "40", qty 2 gives 80, each rounded
        // to two places by Util.round.
        if (Double.parseDouble(quickcheckout.getDiscountPrice()) == 0) {
            double price = (Double.parseDouble(quickcheckout.getActualSellingPrice()) * qty);
            holder.productprice.setText("Rs. " + Util.round(String.valueOf(price), 2));

        } else {
            double price = (Double.parseDouble(quickcheckout.getDiscountPrice()) * qty);
            holder.productprice.setText("Rs. " + Util.round(String.valueOf(price), 2));

        }
        String imageUrl = quickcheckout.getProductImage();

        // A non-blank path is prefixed with the server address from the "IP" preference and shows
        // no_network while loading; a null or blank path shows noimage.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Glide.with(NavigationActivity.context)
                    .load(PrefsManager.getStringPref("IP") + imageUrl)
                    .placeholder(R.drawable.no_network)
                    .into(holder.productImg);
        } else {
            Glide.with(NavigationActivity.context)
                    .load(R.drawable.noimage) // Directly set the drawable
                    .into(holder.productImg);
        }
    }

    /**
     * Zeroes the quantity on the ProductListItem objects in the current list, so anyone holding the same
     * objects sees the change.
     */
    public void resetAll() {
        for (ProductListItem item : quickcheckoutModelList) {
            item.setSaleQuantity(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return quickcheckoutModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg, removeproduct, addproduct;
        TextView productname, productprice, quantity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productImg = (ImageView) itemView.findViewById(R.id.img_fastcheckProduct);
            removeproduct = (ImageView) itemView.findViewById(R.id.remove_product_imView);
            addproduct = (ImageView) itemView.findViewById(R.id.add_product_imView);
            productname = (TextView) itemView.findViewById(R.id.FastCheck_product);
            productprice = (TextView) itemView.findViewById(R.id.FastCheck_product_price);
            quantity = (TextView) itemView.findViewById(R.id.tv_qty);

            addproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // inserts or removals made since.
                    listener.onItemClicked(getAdapterPosition(), "Plus");
                }
            });

            removeproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(getAdapterPosition(), "Minus");
                }
            });

            switch (viewType) {
                case "Grid with Image":
                    productImg.setVisibility(View.VISIBLE);
                    break;
                case "Grid View":
                case "List View":
                    productImg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }
}
