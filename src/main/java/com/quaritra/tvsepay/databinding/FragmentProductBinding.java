/*
 * Holds typed references to the product screen layout: a RelativeLayout root with two Buttons,
 * four LinearLayouts, a search EditText, two RecyclerViews, a TabLayout, a ViewPager, a Spinner
 * and a TextView. inflate creates the view tree and hands it to bind, which resolves the thirteen
 * children in a fixed order and builds the holder only after all are found. The fields are public
 * and final, so callers read views directly without further lookups; the binding itself sets no
 * listeners or adapters.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaritra.tvsepay.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddNewProd;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout fastcheckoutLayout;

  @NonNull
  public final LinearLayout llBtnAddNewProd;

  @NonNull
  public final LinearLayout llBtnAddToCart;

  @NonNull
  public final LinearLayout llRecyclerViews;

  @NonNull
  public final RecyclerView recycleCategory;

  @NonNull
  public final RecyclerView recycleProduct;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textViewNoRecordFound;

  @NonNull
  public final Spinner viewTypeSpinner;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the only route to an instance is bind, after every argument has been checked for
   * null.
   */
  private FragmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddNewProd, @NonNull Button btnAddToCart, @NonNull EditText edtSearch,
      @NonNull LinearLayout fastcheckoutLayout, @NonNull LinearLayout llBtnAddNewProd,
      @NonNull LinearLayout llBtnAddToCart, @NonNull LinearLayout llRecyclerViews,
      @NonNull RecyclerView recycleCategory, @NonNull RecyclerView recycleProduct,
      @NonNull TabLayout tabs, @NonNull TextView textViewNoRecordFound,
      @NonNull Spinner viewTypeSpinner, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnAddNewProd = btnAddNewProd;
    this.btnAddToCart = btnAddToCart;
    this.edtSearch = edtSearch;
    this.fastcheckoutLayout = fastcheckoutLayout;
    this.llBtnAddNewProd = llBtnAddNewProd;
    this.llBtnAddToCart = llBtnAddToCart;
    this.llRecyclerViews = llRecyclerViews;
    this.recycleCategory = recycleCategory;
    this.recycleProduct = recycleProduct;
    this.tabs = tabs;
    this.textViewNoRecordFound = textViewNoRecordFound;
    this.viewTypeSpinner = viewTypeSpinner;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root; the parent, if any,
    // still determines the layout parameters, and attachment follows only on request.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, before any binding
      // happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookup order decides which id is reported when several are missing: with both the search
    // field and the spinner absent, the search field's id is reported because its check comes
    // first.
    missingId: {
      id = R.id.btn_addNewProd;
      Button btnAddNewProd = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewProd == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fastcheckout_Layout;
      LinearLayout fastcheckoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastcheckoutLayout == null) {
        break missingId;
      }

      id = R.id.ll_btn_addNewProd;
      LinearLayout llBtnAddNewProd = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAddNewProd == null) {
        break missingId;
      }

      id = R.id.ll_btn_add_to_cart;
      LinearLayout llBtnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAddToCart == null) {
        break missingId;
      }

      id = R.id.ll_recycler_views;
      LinearLayout llRecyclerViews = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerViews == null) {
        break missingId;
      }

      id = R.id.recycle_category;
      RecyclerView recycleCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleCategory == null) {
        break missingId;
      }

      id = R.id.recycle_product;
      RecyclerView recycleProduct = ViewBindings.findChildViewById(rootView, id);
      if (recycleProduct == null) {
        break missingId;
      }

      // The TabLayout and ViewPager are only located here; linking them is left to the code that
      // uses this binding.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView_no_record_found;
      TextView textViewNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoRecordFound == null) {
        break missingId;
      }

      id = R.id.view_type_spinner;
      Spinner viewTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSpinner == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root element type fails this cast even though
      // every child was found.
      return new FragmentProductBinding((RelativeLayout) rootView, btnAddNewProd, btnAddToCart,
          edtSearch, fastcheckoutLayout, llBtnAddNewProd, llBtnAddToCart, llRecyclerViews,
          recycleCategory, recycleProduct, tabs, textViewNoRecordFound, viewTypeSpinner, viewpager);
    }
    // Turns the numeric id still held in id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
