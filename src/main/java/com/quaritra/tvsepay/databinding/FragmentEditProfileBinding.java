/*
 * Gives typed access to twenty views of the fragment_edit_profile layout under a ConstraintLayout
 * root: seven EditTexts, seven TextInputLayouts, a CardView, a second ConstraintLayout besides the
 * one with the CL prefix, a Spinner, a Button and a TextView. The two inflate overloads build the
 * view tree and hand it to bind, and bind can also wrap a tree the caller already holds. bind
 * checks the ids one by one in a fixed order and throws at the first it cannot find, so a built
 * instance always has all twenty fields set.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public final class FragmentEditProfileBinding implements ViewBinding {
    /**
     * The inflated root itself, kept private and exposed through getRoot(). It is the view passed
     * to bind, not a child found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each EditText field has a TextInputLayout field whose name adds one letter
     * (Address/Addresss, Email/Emaill, and so on). These are distinct views bound from distinct
     * ids, and nothing in this class links one to the other.
     */
    @NonNull
    public final EditText Address;

    @NonNull
    public final TextInputLayout Addresss;

    @NonNull
    public final CardView Basicdetails;

    @NonNull
    public final ConstraintLayout CLSpinnerShopCategory;

    @NonNull
    public final EditText Email;

    @NonNull
    public final TextInputLayout Emaill;

    @NonNull
    public final EditText Gstnumber;

    @NonNull
    public final TextInputLayout Gstnumberr;

    @NonNull
    public final EditText Name;

    @NonNull
    public final TextInputLayout Namee;

    @NonNull
    public final EditText Shopname;

    @NonNull
    public final TextInputLayout Shopnamee;

    @NonNull
    public final Spinner SpinnerShopCategory;

    @NonNull
    public final EditText contact;

    @NonNull
    public final TextInputLayout contactt;

    /**
     * maincl is looked up by id like the other views, while the root is taken as given. Do not
     * assume maincl and getRoot() return the same view.
     */
    @NonNull
    public final ConstraintLayout maincl;

    @NonNull
    public final Button profileUpdate;

    @NonNull
    public final EditText setpin;

    @NonNull
    public final TextInputLayout setpinn;

    @NonNull
    public final TextView tvShopcategory;

    /**
     * Private, so only bind creates instances. Many parameters share a type, so the order here
     * must match the argument order in bind's return statement; a swap would still compile but mix
     * up views.
     */
    private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText Address,
            @NonNull TextInputLayout Addresss, @NonNull CardView Basicdetails,
            @NonNull ConstraintLayout CLSpinnerShopCategory, @NonNull EditText Email,
            @NonNull TextInputLayout Emaill, @NonNull EditText Gstnumber,
            @NonNull TextInputLayout Gstnumberr, @NonNull EditText Name,
            @NonNull TextInputLayout Namee, @NonNull EditText Shopname,
            @NonNull TextInputLayout Shopnamee, @NonNull Spinner SpinnerShopCategory,
            @NonNull EditText contact, @NonNull TextInputLayout contactt,
            @NonNull ConstraintLayout maincl, @NonNull Button profileUpdate,
            @NonNull EditText setpin, @NonNull TextInputLayout setpinn,
            @NonNull TextView tvShopcategory) {
        this.rootView = rootView;
        this.Address = Address;
        this.Addresss = Addresss;
        this.Basicdetails = Basicdetails;
        this.CLSpinnerShopCategory = CLSpinnerShopCategory;
        this.Email = Email;
        this.Emaill = Emaill;
        this.Gstnumber = Gstnumber;
        this.Gstnumberr = Gstnumberr;
        this.Name = Name;
        this.Namee = Namee;
        this.Shopname = Shopname;
        this.Shopnamee = Shopnamee;
        this.SpinnerShopCategory = SpinnerShopCategory;
        this.contact = contact;
        this.contactt = contactt;
        this.maincl = maincl;
        this.profileUpdate = profileUpdate;
        this.setpin = setpin;
        this.setpinn = setpinn;
        this.tvShopcategory = tvShopcategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the root gets layout params from parent without being
        // added to it. The addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below while id still
        // holds the id that failed. Lookups stop at the first miss, so only one missing view is
        // reported even if several are absent.
        missingId: {
            id = R.id.Address;
            EditText Address = ViewBindings.findChildViewById(rootView, id);
            if (Address == null) {
                break missingId;
            }

            id = R.id.Addresss;
            TextInputLayout Addresss = ViewBindings.findChildViewById(rootView, id);
            if (Addresss == null) {
                break missingId;
            }

            id = R.id.Basicdetails;
            CardView Basicdetails = ViewBindings.findChildViewById(rootView, id);
            if (Basicdetails == null) {
                break missingId;
            }

            // The id form CL_SpinnerShopCategory differs from the field name
            // CLSpinnerShopCategory. Search for the id form when matching this lookup to the
            // layout resource.
            id = R.id.CL_SpinnerShopCategory;
            ConstraintLayout CLSpinnerShopCategory = ViewBindings.findChildViewById(rootView, id);
            if (CLSpinnerShopCategory == null) {
                break missingId;
            }

            id = R.id.Email;
            EditText Email = ViewBindings.findChildViewById(rootView, id);
            if (Email == null) {
                break missingId;
            }

            id = R.id.Emaill;
            TextInputLayout Emaill = ViewBindings.findChildViewById(rootView, id);
            if (Emaill == null) {
                break missingId;
            }

            id = R.id.Gstnumber;
            EditText Gstnumber = ViewBindings.findChildViewById(rootView, id);
            if (Gstnumber == null) {
                break missingId;
            }

            id = R.id.Gstnumberr;
            TextInputLayout Gstnumberr = ViewBindings.findChildViewById(rootView, id);
            if (Gstnumberr == null) {
                break missingId;
            }

            id = R.id.Name;
            EditText Name = ViewBindings.findChildViewById(rootView, id);
            if (Name == null) {
                break missingId;
            }

            id = R.id.Namee;
            TextInputLayout Namee = ViewBindings.findChildViewById(rootView, id);
            if (Namee == null) {
                break missingId;
            }

            id = R.id.Shopname;
            EditText Shopname = ViewBindings.findChildViewById(rootView, id);
            if (Shopname == null) {
                break missingId;
            }

            id = R.id.Shopnamee;
            TextInputLayout Shopnamee = ViewBindings.findChildViewById(rootView, id);
            if (Shopnamee == null) {
                break missingId;
            }

            id = R.id.SpinnerShopCategory;
            Spinner SpinnerShopCategory = ViewBindings.findChildViewById(rootView, id);
            if (SpinnerShopCategory == null) {
                break missingId;
            }

            id = R.id.contact;
            EditText contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.contactt;
            TextInputLayout contactt = ViewBindings.findChildViewById(rootView, id);
            if (contactt == null) {
                break missingId;
            }

            id = R.id.maincl;
            ConstraintLayout maincl = ViewBindings.findChildViewById(rootView, id);
            if (maincl == null) {
                break missingId;
            }

            id = R.id.profile_update;
            Button profileUpdate = ViewBindings.findChildViewById(rootView, id);
            if (profileUpdate == null) {
                break missingId;
            }

            id = R.id.setpin;
            EditText setpin = ViewBindings.findChildViewById(rootView, id);
            if (setpin == null) {
                break missingId;
            }

            id = R.id.setpinn;
            TextInputLayout setpinn = ViewBindings.findChildViewById(rootView, id);
            if (setpinn == null) {
                break missingId;
            }

            id = R.id.tv_shopcategory;
            TextView tvShopcategory = ViewBindings.findChildViewById(rootView, id);
            if (tvShopcategory == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameter list. The cast needs the
            // layout's root to be a ConstraintLayout, or a ClassCastException is thrown.
            return new FragmentEditProfileBinding((ConstraintLayout) rootView, Address, Addresss,
                    Basicdetails, CLSpinnerShopCategory, Email, Emaill, Gstnumber, Gstnumberr, Name,
                    Namee, Shopname, Shopnamee, SpinnerShopCategory, contact, contactt, maincl,
                    profileUpdate, setpin, setpinn, tvShopcategory);
        }
        // Turns the numeric id into its resource name so the message names the view rather than a
        // number. For example, the name ends in id/setpinn if setpinn was the first view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
