/*
 * Describes the dialog_image_capture layout through the data binding library rather than plain
 * view binding: the class is abstract and exposes three AppCompatImageViews and two
 * AppCompatTextViews. Every inflate and bind overload falls through to ViewDataBinding, either
 * inflateInternal for a fresh tree or its static bind for an existing view, passing
 * DataBindingUtil's default component when the caller gives none.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public abstract class DialogImageCaptureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvGallery;

  /**
   * Protected, so only subclasses call it; the component, root and local field count go straight
   * to ViewDataBinding, and the five views are stored as given.
   */
  protected DialogImageCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCamera, AppCompatImageView ivClose, AppCompatImageView ivGallery,
      AppCompatTextView tvCamera, AppCompatTextView tvGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivGallery = ivGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @NonNull
  public static DialogImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component to the deprecated overload that takes it as an
    // Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageCaptureBinding>inflateInternal(inflater, R.layout.dialog_image_capture, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, matching the one-argument inflate.
    return ViewDataBinding.<DialogImageCaptureBinding>inflateInternal(inflater, R.layout.dialog_image_capture, null, false, component);
  }

  public static DialogImageCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogImageCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is then cast
    // to this type.
    return (DialogImageCaptureBinding)bind(component, view, R.layout.dialog_image_capture);
  }
}
