/*
 * Holds typed references to the views of the profile layout, looked up once by id so callers avoid
 * repeated findViewById calls. Both inflate methods end in bind, which checks each required child
 * in a fixed order. It either builds the instance with all of them or throws an exception naming
 * the first id not found. The root RelativeLayout is returned by getRoot and is also exposed as
 * editprofilefragment.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaritra.tvsepay.R;

/**
 * A view binding class for the layout file {@code res/layout/fragment_profile.xml}.
 */
@SuppressWarnings("unused")
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * This is the same object as editprofilefragment; bind casts rootView once for each.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Email;

  @NonNull
  public final TextView Gstnumber;

  @NonNull
  public final TextView Pincode;

  @NonNull
  public final TextView Shopname;

  /**
   * Typed as LinearLayout, unlike the text fields around it; the assignment in bind throws
   * ClassCastException if the layout declares another type under this id.
   */
  @NonNull
  public final LinearLayout Username;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout detail1;

  @NonNull
  public final LinearLayout detail2;

  @NonNull
  public final RelativeLayout editprofilefragment;

  @NonNull
  public final LinearLayout editprofilelayout;

  @NonNull
  public final TextView mobileno;

  @NonNull
  public final TextView parkingAreaName;

  /**
   * ShapeableImageView is the Material Components subclass of ImageView; the layout must declare
   * this id with that type or the assignment in bind fails.
   */
  @NonNull
  public final ShapeableImageView prodImage;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final ImageView purchaseImage;

  @NonNull
  public final LinearLayout purchaselayout;

  @NonNull
  public final TextView settings;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final LinearLayout settingslayout;

  /**
   * The constructor is private, so instances come only from bind, which passes it a non-null view
   * for every argument.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView Email,
      @NonNull TextView Gstnumber, @NonNull TextView Pincode, @NonNull TextView Shopname,
      @NonNull LinearLayout Username, @NonNull TextView address, @NonNull LinearLayout detail1,
      @NonNull LinearLayout detail2, @NonNull RelativeLayout editprofilefragment,
      @NonNull LinearLayout editprofilelayout, @NonNull TextView mobileno,
      @NonNull TextView parkingAreaName, @NonNull ShapeableImageView prodImage,
      @NonNull ImageView profileImage, @NonNull TextView purchase, @NonNull ImageView purchaseImage,
      @NonNull LinearLayout purchaselayout, @NonNull TextView settings,
      @NonNull ImageView settingsImage, @NonNull LinearLayout settingslayout) {
    this.rootView = rootView;
    this.Email = Email;
    this.Gstnumber = Gstnumber;
    this.Pincode = Pincode;
    this.Shopname = Shopname;
    this.Username = Username;
    this.address = address;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.editprofilefragment = editprofilefragment;
    this.editprofilelayout = editprofilelayout;
    this.mobileno = mobileno;
    this.parkingAreaName = parkingAreaName;
    this.prodImage = prodImage;
    this.profileImage = profileImage;
    this.purchase = purchase;
    this.purchaseImage = purchaseImage;
    this.purchaselayout = purchaselayout;
    this.settings = settings;
    this.settingsImage = settingsImage;
    this.settingslayout = settingslayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attachToRoot false lets the parent generate layout
    // params for the root. Attaching is then done by hand, so bind still receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it is the id of the missing view.
    int id;
    // Each lookup breaks out of this labeled block on the first null, which skips every later
    // lookup and the return.
    missingId: {
      id = R.id.Email;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      TextView Email = ViewBindings.findChildViewById(rootView, id);
      if (Email == null) {
        break missingId;
      }

      id = R.id.Gstnumber;
      TextView Gstnumber = ViewBindings.findChildViewById(rootView, id);
      if (Gstnumber == null) {
        break missingId;
      }

      id = R.id.Pincode;
      TextView Pincode = ViewBindings.findChildViewById(rootView, id);
      if (Pincode == null) {
        break missingId;
      }

      id = R.id.Shopname;
      TextView Shopname = ViewBindings.findChildViewById(rootView, id);
      if (Shopname == null) {
        break missingId;
      }

      id = R.id.Username;
      LinearLayout Username = ViewBindings.findChildViewById(rootView, id);
      if (Username == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.detail1;
      LinearLayout detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.detail2;
      LinearLayout detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      // The root needs no lookup because it is the top element of the layout, so a cast is enough;
      // a rootView of another type throws ClassCastException here.
      RelativeLayout editprofilefragment = (RelativeLayout) rootView;

      id = R.id.editprofilelayout;
      LinearLayout editprofilelayout = ViewBindings.findChildViewById(rootView, id);
      if (editprofilelayout == null) {
        break missingId;
      }

      id = R.id.mobileno;
      TextView mobileno = ViewBindings.findChildViewById(rootView, id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.parkingAreaName;
      TextView parkingAreaName = ViewBindings.findChildViewById(rootView, id);
      if (parkingAreaName == null) {
        break missingId;
      }

      id = R.id.prod_image;
      ShapeableImageView prodImage = ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.purchase_image;
      ImageView purchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImage == null) {
        break missingId;
      }

      id = R.id.purchaselayout;
      LinearLayout purchaselayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaselayout == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settingslayout;
      LinearLayout settingslayout = ViewBindings.findChildViewById(rootView, id);
      if (settingslayout == null) {
        break missingId;
      }

      // This return is reached only when all nineteen lookups found their view.
      return new FragmentProfileBinding((RelativeLayout) rootView, Email, Gstnumber, Pincode,
          Shopname, Username, address, detail1, detail2, editprofilefragment, editprofilelayout,
          mobileno, parkingAreaName, prodImage, profileImage, purchase, purchaseImage,
          purchaselayout, settings, settingsImage, settingslayout);
    }
    // getResourceName yields a name such as "com.quaritra.tvsepay:id/Email", so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception and never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
