/*
 * Binds the activity_udp layout, whose RelativeLayout root holds a RecyclerView. bind finds the
 * list by id and throws, naming the id, if it is absent.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityUdpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityUdp;

  @NonNull
  public final RecyclerView recyUdp;

  private ActivityUdpBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityUdp,
      @NonNull RecyclerView recyUdp) {
    this.rootView = rootView;
    this.activityUdp = activityUdp;
    this.recyUdp = recyUdp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false and attaching is done by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_udp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUdpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here: activityUdp is the root itself, cast, so it and rootView are one object. A
      // root of another type throws a ClassCastException.
      RelativeLayout activityUdp = (RelativeLayout) rootView;

      id = R.id.recy_udp;
      RecyclerView recyUdp = ViewBindings.findChildViewById(rootView, id);
      if (recyUdp == null) {
        break missingId;
      }

      return new ActivityUdpBinding((RelativeLayout) rootView, activityUdp, recyUdp);
    }
    // Reached only when the RecyclerView is missing, since id still holds its id; the resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
