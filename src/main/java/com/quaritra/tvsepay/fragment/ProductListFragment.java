/*
 * Shows a searchable product catalogue in a RecyclerView whose layout, a two-column grid or a
 * one-column list, follows the view type saved in PrefsManager. The first list comes from the
 * fragment arguments and is shown only when a connection is present. Typing in the search box
 * filters NavigationActivity.productDataListsPurchase by name and rebuilds the adapter through
 * notifiyFilteredListForNormalCheckout and setViewTypeAdapter. Tapping an item toggles its checked
 * flag and copies it by ID into the static ProductFragment.productDataLists, so selection state is
 * shared with other screens rather than owned here. Becoming visible, or calling
 * uncheckAllProducts, clears checked flags across that shared list and
 * SaleFragment.saleDataListArrayList.
 */
package com.quaritra.tvsepay.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.adapter.CategoryInProductCatalogueAdapter;
import com.quaritra.tvsepay.adapter.ProductListAdapter;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.Backpressedlistener;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back into onItemClicked, checkProductListUpdate and onThresholdReached;
 * onClick, onBackPressed and onThresholdReached have empty bodies.
 */
public class ProductListFragment extends Fragment implements ProductListAdapter.OnItemClickedListener, View.OnClickListener, Backpressedlistener {
    RecyclerView recyclerViewCategories;
    /**
     * Replaced by a new instance on every setViewTypeAdapter call and on the null-view-type branch
     * of notifiyFilteredListForNormalCheckout, so a reference held elsewhere goes stale. It stays
     * null until a list has been shown, which is why the uncheck helpers test it first.
     */
    public ProductListAdapter productListAdapter;
    RecyclerView recyclerViewProduct;
    Button btn_add_to_cart;
    EditText mEdtSearch;
    Typeface OpenSans, OpenSansBold, OpenSansLight;
    private String mParam1;
    private String mParam2;
    ArrayList<ProductListItem> purchaseproductlist;
    private List<ProductListItem> carProductList;
    ArrayList<ProductListItem> tempProductCatalogueList;
    private ArrayList<CategoryModel> CategoriesList;
    private CategoryInProductCatalogueAdapter categoriesAdapter;
    ArrayList<ProductListItem> offlinePurchaseProductList;
    ArrayList<ProductListItem> filteredList;
    /**
     * Incremented once for each text change whose trimmed search text is non-blank.
     */
    int textWatcherCount = 0;


    public ProductListFragment() {
        // Required empty public constructor
    }

    public static ProductListFragment newInstance(String param1, String param2) {
        return new ProductListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.productlistfragment, container, false);
        // Must run before any adapter is set, because setViewTypeAdapter and the search listener
        // use recyclerViewProduct and mEdtSearch, which are found here.
        initviews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without this key, the field stays null and nothing is shown
            // until the user searches.
            purchaseproductlist = bundle.getParcelableArrayList("purchaseproductlist");
        }

        // When offline no initial list is shown, but the search box still works because it reads
        // NavigationActivity.productDataListsPurchase.
        if (Util.isConnected(NavigationActivity.context)) {
            if (purchaseproductlist != null) {
                recyclerViewProduct.setNestedScrollingEnabled(false);

                // The saved value picks grid or list; setViewTypeAdapter lists the strings it
                // recognises.
                String viewType = PrefsManager.getSelectedViewType();

                setViewTypeAdapter(viewType, purchaseproductlist);
            }

        }
        return view;
    }

    private void initviews(View view) {
        // Each createFromAsset reads a font file from the app's assets through getActivity(),
        // which is attached while onCreateView runs.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        recyclerViewProduct = view.findViewById(R.id.recycle_product);
        btn_add_to_cart = view.findViewById(R.id.btn_add_to_cart);
        mEdtSearch = view.findViewById(R.id.edtSearch);

        mEdtSearch.setTypeface(OpenSansLight);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new list is built on every keystroke. For example, with products "Tea" and
                // "Coffee" and the query "Te ", the trimmed, lower-cased "te" is found in "tea"
                // but not in "coffee", so filteredList becomes [Tea].
                filteredList = new ArrayList<>();
                Log.d("textchange123", "onTextChanged: " + s);
                if (NavigationActivity.productDataListsPurchase != null) {

                    // A blank or whitespace-only query restores the full purchase list. The check
                    // reads the EditText itself, while the match below uses s.
                    if (!mEdtSearch.getText().toString().trim().isEmpty()) {
                        textWatcherCount++;
                        Log.d("productcheck4321", " " + NavigationActivity.productDataListsPurchase.size());
                        for (int serPro = 0; serPro < NavigationActivity.productDataListsPurchase.size(); serPro++) {
                            // Case-insensitive substring match. The query is trimmed but the
                            // product name is not, so "tea " still matches the query "tea".
                            if (NavigationActivity.productDataListsPurchase.get(serPro).getProductName().toLowerCase().contains(s.toString().toLowerCase().trim())) {
                                filteredList.add(NavigationActivity.productDataListsPurchase.get(serPro));
                            } else {
                                notifiyFilteredListForNormalCheckout(filteredList);
                            }
                        }

                    } else if (NavigationActivity.productDataListsPurchase != null) {
                        notifiyFilteredListForNormalCheckout(NavigationActivity.productDataListsPurchase);
                    }
                }
                // Only a non-empty match list is pushed to the adapter at this step.
                if (!filteredList.isEmpty()) {
                    notifiyFilteredListForNormalCheckout(filteredList);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {


    }


    /**
     * position indexes the adapter's current list. The card's Add button or a row tap flips that
     * product's checked state, copies it into the shared list and redraws.
     */
    @Override
    public void onItemClicked(int position) {
        ProductListItem item = productListAdapter.getCurrentList().get(position);
        item.setChecked(!item.isChecked());
        // Mirrors the new state into the shared list by ID, so other screens see the same
        // selection.
        checkProductListUpdate(item.getID(), item.isChecked());
        productListAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkProductListUpdate(String pID, boolean checked) {
        // Does nothing unless both the shared list and the adapter exist. Matching ignores case,
        // so "p01" updates "P01", and the loop stops at the first match, leaving later duplicates
        // untouched.
        if (ProductFragment.productDataLists != null && productListAdapter != null) {
            Log.d("checktest123", " " + pID + " " + checked);
            for (int productI = 0; productI < ProductFragment.productDataLists.size(); productI++) {

                if(ProductFragment.productDataLists.get(productI).getID().equalsIgnoreCase(pID)){


                    ProductFragment.productDataLists.get(productI).setChecked(checked);
                    break;
                }

            }
        }

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume345 called", "onResume: ");
    }

    /**
     * Setting empty text fires onTextChanged, which then restores the full purchase list in the
     * adapter.
     */
    public void clearSearch() {
        if(mEdtSearch!=null)
        {
            mEdtSearch.setText("");
        }
    }

    @Override
    public void onThresholdReached(int position) {

    }

    /**
     * Does nothing before onCreateView has found the RecyclerView. When no view type has been
     * saved, it falls back to a two-column "Grid View" adapter.
     */
    public void notifiyFilteredListForNormalCheckout(ArrayList<ProductListItem> filteredlist) {

        if (recyclerViewProduct != null) {
            recyclerViewProduct.setNestedScrollingEnabled(false);

            String selectedViewType = PrefsManager.getSelectedViewType();
            Log.d("saved viewtype", "notifiyFilteredListForNormalCheckout: " + selectedViewType);

            // The null test keeps the switch in setViewTypeAdapter from receiving null; a switch
            // on a null String throws NullPointerException.
            if (selectedViewType != null) {
                setViewTypeAdapter(selectedViewType, filteredlist);
            }else{
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                productListAdapter = new ProductListAdapter(getContext(), filteredlist, ProductListFragment.this, "Grid View");
                productListAdapter.setViewType("Grid View");
                recyclerViewProduct.setAdapter(null);
                recyclerViewProduct.setLayoutManager(gridLayoutManager);
                recyclerViewProduct.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * Called by a paging host when this page's visibility changes. Each time the page becomes
     * visible, every check is cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            clearAllProductChecks();
        }
    }
    /**
     * Clears flags in the shared static lists only. It does not redraw the adapter, so visible
     * rows keep their old look until rebound; uncheckAllProducts adds the redraw.
     */
    public void clearAllProductChecks() {
        Log.d("clearpro", "clearAllProductChecks: called");

        if (SaleFragment.saleDataListArrayList!=null){
            for (ProductSaleItem productSaleItem : SaleFragment.saleDataListArrayList){
                productSaleItem.setChecked(false);
            }
        }

        if (ProductFragment.productDataLists != null){
            for (ProductListItem productListItem : ProductFragment.productDataLists){
                productListItem.setChecked(false);
            }
        }

        if (ProductFragment.productDataLists!=null){
            for (ProductListItem productListItem : ProductFragment.productDataLists){
                productListItem.setChecked(false);
            }
        }
    }

    /**
     * "Grid with Image" and "Grid View" use a two-column GridLayoutManager and "List View" a
     * LinearLayoutManager. The parameter shadows the purchaseproductlist field, and viewType must
     * not be null.
     */
    public void setViewTypeAdapter(String viewType, ArrayList<ProductListItem> purchaseproductlist) {
        GridLayoutManager gridLayoutManager;
        LinearLayoutManager linearLayoutManager;

        switch (viewType) {
            case "Grid with Image":
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                productListAdapter = new ProductListAdapter(getContext(), purchaseproductlist, ProductListFragment.this, "Grid with Image");
                productListAdapter.setViewType("Grid with Image");
                recyclerViewProduct.setAdapter(null);
                recyclerViewProduct.setLayoutManager(gridLayoutManager);
                recyclerViewProduct.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();

                break;
            case "List View":

                // Logged at error level so the size shows up in filtered logs; a null list would
                // throw here before the adapter is built.
                Log.e("AdapterCheck", "Setting adapter with size=" + purchaseproductlist.size());
                linearLayoutManager = new LinearLayoutManager(getActivity());
                productListAdapter = new ProductListAdapter(getContext(), purchaseproductlist, ProductListFragment.this, "List View");
                Log.e("AdapterCheck", "Adapter set: " + (recyclerViewProduct.getAdapter() != null));
                productListAdapter.setViewType("List View");
                recyclerViewProduct.setAdapter(null);
                recyclerViewProduct.setLayoutManager(linearLayoutManager);
                recyclerViewProduct.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();
                break;
            case "Grid View":

                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                productListAdapter = new ProductListAdapter(getContext(), purchaseproductlist, ProductListFragment.this, "Grid View");
                productListAdapter.setViewType("Grid View");
                recyclerViewProduct.setAdapter(null);
                recyclerViewProduct.setLayoutManager(gridLayoutManager);
                recyclerViewProduct.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();
                break;

            // Any other view type shows a two-column grid. Unlike the named cases, it passes "Grid
            // View" only to the constructor and does not call setViewType.
            default:
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                productListAdapter = new ProductListAdapter(getContext(), purchaseproductlist, ProductListFragment.this, "Grid View");
                recyclerViewProduct.setAdapter(null);
                recyclerViewProduct.setLayoutManager(gridLayoutManager);
                recyclerViewProduct.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Clears the product in the shared list and, separately, in the adapter's current list, which
     * may be the arguments list or a filtered list rather than the shared one. Only the first
     * match in each list is changed.
     */
    public void uncheckProductFromList(String productId) {
        if (ProductFragment.productDataLists != null && productListAdapter != null) {
            for (int i = 0; i < ProductFragment.productDataLists.size(); i++) {
                if (ProductFragment.productDataLists.get(i).getID().equalsIgnoreCase(productId)) {

                    ProductFragment.productDataLists.get(i).setChecked(false);
                    productListAdapter.notifyDataSetChanged();
                    break;
                }
            }
            List<ProductListItem> adapterList = productListAdapter.getCurrentList();
            if (adapterList != null) {
                for (int i = 0; i < adapterList.size(); i++) {
                    if (adapterList.get(i).getID().equalsIgnoreCase(productId)) {
                        adapterList.get(i).setChecked(false);
                        // Redraws just the changed row, using its index in the adapter's list.
                        productListAdapter.notifyItemChanged(i);

                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears every shared flag through clearAllProductChecks and then redraws all rows, but only
     * when an adapter exists.
     */
    public void uncheckAllProducts() {
        clearAllProductChecks();
        if (ProductFragment.productDataLists != null && productListAdapter != null) {
            for (ProductListItem product : ProductFragment.productDataLists) {
                product.setChecked(false);
            }
            productListAdapter.notifyDataSetChanged();
        }
    }


}
