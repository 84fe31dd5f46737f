/*
 * Shows a list of ProductListItem rows in one of three layouts chosen by a view-type string,
 * tracks which items are checked, and mirrors the checked items onto a customer-facing display.
 * The constructor starts a background task that sets up a device SDK and leaves its objects and
 * status in volatile fields. getItemViewType turns the string into 0, 1 or 2, and
 * onCreateViewHolder turns that into a layout. onBindViewHolder fills in prices, discount, image
 * and GST label and sets up the checkbox. Checkbox changes, row taps and clearAllCheckboxes update
 * isChecked, then write either the checked items or "Welcome" to NavigationActivity.devLcd when
 * its devLcd is set, or else to the SDK screen once sdkStatus is 0.
 */
package com.quaritra.tvsepay.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for populating product list.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list object itself, not a copy, so updateList and setChecked calls
     * change the list the caller holds as well.
     */
    ArrayList<ProductListItem> productDataAdapterLists;
    private final OnItemClickedListener listener;
    Typeface OpenSans;
    Typeface OpenSansLight;
    Typeface OpenSansBold;
    /**
     * A separate copy of the list as it stood at construction; updateList changes
     * productDataAdapterLists but never this copy.
     */
    private final ArrayList<ProductListItem> arraylist;
    /**
     * getItemViewType maps "List View", "Grid with Image" and "Grid View", and treats any other
     * value as "Grid View".
     */
    private String viewType = "Grid View"; // Default
    ArrayList<String> selectedProductIds = new ArrayList<>();
    /**
     * These three are written by the constructor's background task and read on the UI thread,
     * which is why they are volatile; -1 means the SDK is not ready, and only 0 lets
     * updateSecondDisplay and clearAllCheckboxes use the SDK screen.
     */
    volatile Sys mSys; // Sys object from SDK
    volatile DriverManager mDriverManager; // DriverManager from SDK
    volatile int sdkStatus = -1;

    public ProductListAdapter(Context context, ArrayList<ProductListItem> productDataAdapterLists, OnItemClickedListener listener, String viewType) {
        this.context = context;
        this.productDataAdapterLists = productDataAdapterLists;
        this.listener = listener;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(productDataAdapterLists);
        this.viewType = viewType;
        // The SDK setup runs off the main thread because initSdk can sleep for a second. Each
        // supported ABI that matches runs initSdk, so a device that lists both arm64-v8a and
        // armeabi-v7a runs it twice. UnsatisfiedLinkError is caught so that a device without the
        // native library keeps mDriverManager null and sdkStatus -1.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String abi : Build.SUPPORTED_ABIS) {
                        switch (abi) {
                            case "arm64-v8a":
                                mDriverManager = DriverManager.getInstance();
                                initSdk();
                                break;
                            case "armeabi-v7a":
                                mDriverManager = DriverManager.getInstance();
                                initSdk();
                                break;
                        }
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Method to update the view type
    public void setViewType(String viewType) {
        // Only stores the value; rows that are already bound keep their layout until the adapter
        // is rebound.
        this.viewType = viewType;
    }
    public List<ProductListItem> getCurrentList() {
        return productDataAdapterLists;
    }

    /**
     * Initialize the SDK
     */
    private void initSdk() {
        // The LED is set blue before sdkInit. If the first sdkInit returns nonzero, the device is
        // powered on and given one second before trying again. The second sdkInit on the next line
        // always runs, and its result is the one kept. Any exception resets sdkStatus to -1, so a
        // failed setup never counts as ready.
        try {
            mSys = mDriverManager.getBaseSysDevice();
            mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
            sdkStatus = mSys.sdkInit();
            if (sdkStatus != 0) {
                mSys.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sdkStatus = mSys.sdkInit();
        } catch (Exception e) {
            sdkStatus = -1;
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("AdapterCheck", "getItemViewType called for position " + position + ", viewType=" + viewType);

        // For example, "Grid with Image" returns 1, which onCreateViewHolder inflates as
        // product_list.
        switch (viewType) {
            case "List View":
                return 0; // Use product_list_list.xml
            case "Grid with Image":
                return 1; // Use product_list.xml
            case "Grid View":
            default:
                return 2; // Use product_list_grid.xml
        }
    }

    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("AdapterCheck", "onCreateViewHolder called with viewType=" + viewType);

        View view;
        // The viewType parameter here is the int from getItemViewType, not the string field it
        // hides.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_list, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list, parent, false);
                break;
            case 2:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_grid, parent, false);
                break;
        }

        return new ViewHolder(view);
    }
@Override
public void onBindViewHolder(ProductListAdapter.ViewHolder holder, int position) {
    // Every step of the binding sits in one try, so a bad field such as a non-numeric price stops
    // binding this row partway and leaves the rest of its views showing whatever was there before.
    try {
        ProductListItem productListItem = productDataAdapterLists.get(position);

        // Background color
        try {
            // Color.parseColor throws on a malformed code; the catch and the empty-code branch
            // both set white so a recycled row does not keep the previous item's color.
            String colorCode = productListItem.getProductColorCode();
            if (colorCode != null && !colorCode.trim().isEmpty()) {
                holder.itemView.setBackgroundColor(Color.parseColor(colorCode));
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // Product name
        holder.tvProductName.setText(productListItem.getProductName());

        // Pricing
        double actualSellingPrice = Double.parseDouble(productListItem.getActualSellingPrice());
        double discountPrice = Double.parseDouble(productListItem.getDiscountPrice());
        String discount = productListItem.getDiscount();

        // These three reset the views to their defaults, because the Buy 1 Get 1 branch below
        // hides tv_SellPrice and recolors totalvalue on a holder that may be reused for another
        // item.
        holder.tv_SellPrice.setVisibility(View.VISIBLE);
        holder.totalvalue.setTextColor(holder.defaultTotalColors);
        holder.totalvalue.setTypeface(holder.defaultTotalTypeface);
        // String.valueOf turns any zero price, such as "0" or "0.00", into "0.0", so those items
        // show only the selling price. With selling 100 and discount 90, totalvalue shows 100
        // struck through and tv_SellPrice shows 90. For Buy 1 Get 1, totalvalue shows 100 in blue
        // without a strike.
        if (String.valueOf(discountPrice).equalsIgnoreCase("0.0")) {
            holder.originalpricelayout.setVisibility(View.GONE);
            holder.tv_SellPrice.setText("₹ " + Util.round("" + actualSellingPrice, 2));
        } else {
            if ("Buy 1 Get 1".equalsIgnoreCase(discount)) {
                holder.tv_SellPrice.setVisibility(View.GONE);
                holder.totalvalue.setTextColor(ContextCompat.getColor(context, R.color.blue_btn_color));
                holder.totalvalue.setTypeface(Typeface.DEFAULT);
            } else {
                holder.originalpricelayout.setVisibility(View.VISIBLE);
            }
            holder.totalvalue.setText("₹ " + Util.round("" + actualSellingPrice, 2));
            holder.tv_SellPrice.setText("₹ " + Util.round("" + discountPrice, 2));
        }

        holder.checkBoxProduct.setChecked(productListItem.isChecked());

        String discountValue = productListItem.getDiscount();
        Log.d("printdiscount", String.valueOf(discountValue));
        Log.d("printdiscountprice", productListItem.getDiscountPrice());

        if (discountValue != null && !discountValue.trim().isEmpty()) {
            holder.DiscountPercent.setText(discountValue);
            Log.d("printdiscount", "discount perc shown");
            holder.DiscountPercent.setVisibility(View.VISIBLE);
        } else {
            Log.d("printdiscount", "discount perc hidden");
            holder.DiscountPercent.setVisibility(View.GONE);
        }

        // The strike flag is set or cleared on every bind because a reused TextView keeps its
        // earlier paint flags.
        if ("Buy 1 Get 1".equalsIgnoreCase(discount)) {
            holder.totalvalue.setPaintFlags(holder.totalvalue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.totalvalue.setPaintFlags(holder.totalvalue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Image handling
        if (viewType.equals("Grid with Image")) {
            holder.ProductImage.setVisibility(View.VISIBLE);

            // Clearing the earlier Glide request first stops a load that finishes late from
            // putting the previous item's image into this reused row.
            Glide.with(context).clear(holder.ProductImage);  // Clear any previous load
            holder.ProductImage.setImageDrawable(null);      // Reset image view

            Log.d("checkImage", "onBindViewHolder: " + productListItem.getProductImage());

            if (productListItem.getProductImage() != null && !productListItem.getProductImage().trim().isEmpty()) {
                // The image URL is the stored "IP" preference followed by the item's image path.
                Glide.with(context)
                        .load(PrefsManager.getStringPref("IP") + productListItem.getProductImage())
                        .placeholder(R.drawable.no_network)
                        .error(R.drawable.offline_product)
                        .into(holder.ProductImage);
            } else {
                Glide.with(context).load(R.drawable.offline_product).into(holder.ProductImage);
            }
        } else {
            holder.ProductImage.setVisibility(View.GONE);
            Glide.with(context).clear(holder.ProductImage);
            holder.ProductImage.setImageDrawable(null);
        }

        // GST info
        if (productListItem.isGSTinclusive()) {
            holder.tv_gst_inc_exc.setText("(Inc. GST)");
        } else {
            holder.tv_gst_inc_exc.setText("(Exc. GST)");
        }

        // Checkbox
        holder.checkBoxProduct.setOnCheckedChangeListener(null);
        holder.checkBoxProduct.setChecked(productListItem.isChecked());

        holder.checkBoxProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The position is read when the click happens rather than taken from the bind, because
            // items can move after binding.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;

            ProductListItem currentItem = productDataAdapterLists.get(adapterPosition);

            // For example, with current quantity 3 and threshold 5, 3 <= 5 shows the dialog. The
            // checkbox already looks checked, and the listener is not told until a button is
            // chosen. Go Back unchecks the item and rebinds the row. setCancelable(false) forces a
            // choice.
            if (isChecked && currentItem.isThresholdNotificationFlag()
                    && Integer.parseInt(currentItem.getCurrentQuantity()) <= Integer.parseInt(currentItem.getThresholdValue())) {
                new AlertDialog.Builder(context)
                        .setTitle("Quantity Limit Exceeded")
                        .setMessage("You have reached the maximum allowed quantity for this product.\n\nMaximum quantity: " + currentItem.getCurrentQuantity())
                        .setCancelable(false)
                        .setPositiveButton("Continue", (dialog, which) -> {
                            dialog.dismiss();
                            currentItem.setChecked(true);
                            listener.checkProductListUpdate(currentItem.getID(), true);
                            notifyItemChanged(adapterPosition);
                            updateSecondDisplay();
                        })
                        .setNegativeButton("Go Back", (dialog, which) -> {
                            dialog.dismiss();
                            currentItem.setChecked(false);
                            listener.checkProductListUpdate(currentItem.getID(), false);
                            notifyItemChanged(adapterPosition);
                            updateSecondDisplay();
                        })
                        .show();
                return;
            }

            currentItem.setChecked(isChecked);
            listener.checkProductListUpdate(currentItem.getID(), isChecked);
            Log.d("CHECKBOX_STATE", currentItem.getProductName() + " -> " + isChecked);

            updateSecondDisplay();
        });

        // Image visibility by view type
        switch (this.viewType) {
            case "LIST":
                holder.ProductImage.setVisibility(View.GONE);
                break;
            case "GRID":
                holder.ProductImage.setVisibility(View.GONE);
                break;
            case "IMAGE":
                holder.ProductImage.setVisibility(View.VISIBLE);
                break;
        }


    } catch (Exception e) {
        e.printStackTrace();
    }
}


    /**
     * Writes one line for each checked item, in list order. The quantity is always "1" and the
     * price is the actual selling price, not the discounted one. Names of up to 10 characters are
     * kept whole. Longer names are cut to their first 11 characters plus "..", so "Chocolate
     * Milkshake" becomes "Chocolate M..".
     */
    private void updateSecondDisplay() {
        //CUSTOMER DISPLAY

        try {
            StringBuilder secondDisplayDetails = new StringBuilder();

            for (ProductListItem set : productDataAdapterLists) {
                if (set.isChecked()) {
                    if (set.getProductName().length() <= 10) {
                        String productName = set.getProductName();
                        String quantity = "1";
                        String finalPrice = Util.round(String.valueOf(set.getActualSellingPrice()), 2);
                        String formattedString = appendSpacesForthreeProducts(productName, quantity, finalPrice);
                        secondDisplayDetails.append(formattedString);
                        secondDisplayDetails.append("\n");
                    } else {
                        String productName = set.getProductName();
                        productName = productName.substring(0, 11);
                        productName = productName + "..";
                        String quantity = "1";
                        String finalPrice = Util.round(String.valueOf(set.getActualSellingPrice()), 2);
                        String formattedString = appendSpacesForthreeProducts(productName, quantity, finalPrice);
                        secondDisplayDetails.append(formattedString);
                        secondDisplayDetails.append("\n");
                    }
                }
            }

            String secondDisplayData = secondDisplayDetails.toString();

            // An empty result means nothing is checked, so the display falls back to "Welcome". If
            // NavigationActivity.devLcd itself is null, the access throws and the catch swallows
            // it, and nothing is shown.
            if (!secondDisplayData.isEmpty()) {
                if (NavigationActivity.devLcd.devLcd != null) {
                    NavigationActivity.devLcd.writeMessage(secondDisplayData, 10, Layout.Alignment.ALIGN_NORMAL);
                } else if (mDriverManager != null) {
                    if (sdkStatus == 0) {
                        mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                        mSys.showStringOnLcd(1, 1, secondDisplayData, true);
                    }
                }
            } else {
                if (NavigationActivity.devLcd.devLcd != null) {
                    NavigationActivity.devLcd.writeMessage("Welcome", 10, Layout.Alignment.ALIGN_CENTER);
                } else if (mDriverManager != null) {
                    if (sdkStatus == 0) {
                        mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                        mSys.showStringOnLcd(1, 1, "Welcome", true);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return productDataAdapterLists != null ? productDataAdapterLists.size() : 0;
    }

    /**
     * Finds each row's views once. It keeps totalvalue's original colors and typeface so
     * onBindViewHolder can undo the Buy 1 Get 1 styling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        protected TextView tvSellPrice;
        protected TextView tvProductName;
        protected TextView totalvalue;
        protected TextView tv_SellPrice;
        protected TextView tv_gst_inc_exc;
        protected Button mBtnAdd;
        protected TextView DiscountPercent;
        protected TextView finalValue;
        private RelativeLayout originalpricelayout;
        private CheckBox checkBoxProduct;
        private ImageView ProductImage;
        private final CardView card_view;
        private LinearLayout productItemLayout;
        private final ColorStateList defaultTotalColors;
        private final Typeface defaultTotalTypeface;


        public ViewHolder(View itemView) {
            super(itemView);
            totalvalue = itemView.findViewById(R.id.total);
            defaultTotalColors = totalvalue.getTextColors();
            defaultTotalTypeface = totalvalue.getTypeface();
            productItemLayout = itemView.findViewById(R.id.productItemLayout);
            checkBoxProduct = itemView.findViewById(R.id.checkbox_product);
            DiscountPercent =  itemView.findViewById(R.id.DiscountPercen);
            finalValue =  itemView.findViewById(R.id.tv_SellPrice);
            originalpricelayout = itemView.findViewById(R.id.originalpricelayout);



            // The fonts are loaded from assets again for every holder and stored in the adapter's
            // shared fields, so each new holder replaces the previous ones.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
            checkBoxProduct = itemView.findViewById(R.id.checkbox_product);

            tvProductName = itemView.findViewById(R.id.tv_ProductName);
            tvProductName.setTypeface(OpenSansBold);
            tv_gst_inc_exc = itemView.findViewById(R.id.tv_gst_inc_exc);

            tv_SellPrice = itemView.findViewById(R.id.tv_SellPrice);
            tv_SellPrice.setTypeface(OpenSans);
            mBtnAdd = itemView.findViewById(R.id.btnAdd);
            ProductImage = itemView.findViewById(R.id.ProductImage);
            // Tapping the row flips the item's state and then sets the checkbox. Because that
            // changes the checkbox's state, the listener set in onBindViewHolder also fires: it
            // calls checkProductListUpdate and can show the threshold dialog. updateSecondDisplay
            // then runs once more here.
            productItemLayout.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                boolean newState = !productDataAdapterLists.get(position).isChecked();
                productDataAdapterLists.get(position).setChecked(newState);
                checkBoxProduct.setChecked(newState);

                updateSecondDisplay();
            });

            // getAdapterPosition is passed on without a check, so the listener can receive
            // RecyclerView.NO_POSITION (-1) while the row is being removed or rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClicked(getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClicked(getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            card_view = itemView.findViewById(R.id.card_view);
        }
    }
    /**
     * For example, "Tea" plus "1" is 4 characters, so "Tea" gets 8 spaces and the part becomes 12
     * characters wide. A cut name such as "Chocolate M.." is already 13 characters and gets no
     * padding.
     */
    public String appendSpacesForthreeProducts(String productName, String quantity, String finalPrice) {
        String formattedString = productName + quantity;
        // The padding loop adds one space per missing character, so name and quantity fill 12
        // characters. A negative shortfall adds none.
        int spacesNeeded = 12 - formattedString.length();
        for (int i = 0; i < spacesNeeded; i++) {
            productName += " ";
        }
        formattedString = productName + quantity;
        return appendSpacesForItems(formattedString, finalPrice);
    }
    /**
     * For example, a 12-character name part with a 5-character price totals 17, so it gets 3
     * spaces to reach 15, then two more spaces and the price, giving 22 characters in all.
     */
    public String appendSpacesForItems(String productName, String finalPrice) {
        String formattedString = productName + finalPrice;
        // A shortfall adds one space per missing character, then two spaces separate the price.
        int spacesNeeded = 20 - formattedString.length();
        for (int i = 0; i < spacesNeeded; i++) {
            productName += " ";
        }
        formattedString = productName + "  " + finalPrice;
        return formattedString;
    }

    /**
     * Unchecks items directly without calling checkProductListUpdate, so the listener is not told
     * about each item that gets cleared.
     */
    public void clearAllCheckboxes() {
        if(productDataAdapterLists!=null) {
            for (ProductListItem product : productDataAdapterLists) {
                product.setChecked(false);
            }
        }
        // The fragment's list is cleared as well, because it can hold ProductListItem objects that are not in
        // this adapter's list.
        if(ProductFragment.productDataLists!=null) {
            for (ProductListItem product : ProductFragment.productDataLists) {
                product.setChecked(false);
            }
        }
        // "Welcome" is written here directly, because with nothing checked updateSecondDisplay
        // would write the same message.
        try {
            if (NavigationActivity.devLcd.devLcd != null) {
                NavigationActivity.devLcd.writeMessage("Welcome", 10, Layout.Alignment.ALIGN_CENTER);
            } else if (mDriverManager != null) {
                if (sdkStatus == 0) {
                    mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                    mSys.showStringOnLcd(1, 1, "Welcome", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A full rebind is needed because every row's checkbox may have changed.
        notifyDataSetChanged(); // Refresh the list to update checkboxes
    }
    public void updateList(List<ProductListItem> newList) {
        // newList must be a different object from the adapter's list: clear runs first, so passing
        // the adapter's own list leaves it empty. Because the list object is shared, the caller's
        // list is replaced as well.
        productDataAdapterLists.clear();
        productDataAdapterLists.addAll(newList);
        notifyDataSetChanged(); // Update the UI
    }

    public interface OnItemClickedListener {
        void onItemClicked(int pos);

        void onThresholdReached(final int pos);

        /**
         * The adapter calls this with the item's ID and its new checked state whenever the
         * checkbox or the threshold dialog changes the item.
         */
        void checkProductListUpdate(String productId, boolean isSelected);
    }
    public interface OnProductCheckedListener {
        void onProductChecked(String productId, boolean isChecked);
    }



}
