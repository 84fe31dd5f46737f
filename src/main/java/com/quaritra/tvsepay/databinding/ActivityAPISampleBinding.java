/*
 * Links the views of the activity_a_p_i_sample layout to typed fields: a ScrollView root and
 * twenty-six TextViews. Both inflate overloads inflate the layout and then call bind. bind looks
 * up each TextView by id in a fixed order. It either passes all of them to the private constructor
 * or throws, naming the id it could not find. Because the constructor is private, bind is the only
 * way to get an instance, so every field of an instance is non-null. Callers read the public final
 * fields directly after inflating.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityAPISampleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and never replaced, so a reference read
   * from it stays the same for the life of the binding.
   */
  @NonNull
  public final TextView tvAlignment;

  @NonNull
  public final TextView tvApplicationUnit;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCharSetAndCodePage;

  @NonNull
  public final TextView tvCharacterSpace;

  @NonNull
  public final TextView tvCutPaper;

  @NonNull
  public final TextView tvDWidthHeight;

  @NonNull
  public final TextView tvDownloadPrintLogo;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvFontType;

  @NonNull
  public final TextView tvKickOutDrawer;

  @NonNull
  public final TextView tvMagnifyTimes;

  @NonNull
  public final TextView tvOppositeColor;

  @NonNull
  public final TextView tvPageMode;

  @NonNull
  public final TextView tvPdf417;

  @NonNull
  public final TextView tvPrintBitmap;

  @NonNull
  public final TextView tvPrintTextOut;

  @NonNull
  public final TextView tvQRCode;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvSetPaperType;

  @NonNull
  public final TextView tvSetPrintDensity;

  @NonNull
  public final TextView tvSetTextBold;

  @NonNull
  public final TextView tvSetTextLineHight;

  @NonNull
  public final TextView tvUnderLine;

  @NonNull
  public final TextView tvUniversalTextOut;

  @NonNull
  public final TextView tvUpsideDown;

  /**
   * Called only from bind, after every argument has been checked for null. The argument order must
   * match the order in which bind passes the views.
   */
  private ActivityAPISampleBinding(@NonNull ScrollView rootView, @NonNull TextView tvAlignment,
      @NonNull TextView tvApplicationUnit, @NonNull TextView tvBarcode,
      @NonNull TextView tvCharSetAndCodePage, @NonNull TextView tvCharacterSpace,
      @NonNull TextView tvCutPaper, @NonNull TextView tvDWidthHeight,
      @NonNull TextView tvDownloadPrintLogo, @NonNull TextView tvFeed, @NonNull TextView tvFontType,
      @NonNull TextView tvKickOutDrawer, @NonNull TextView tvMagnifyTimes,
      @NonNull TextView tvOppositeColor, @NonNull TextView tvPageMode, @NonNull TextView tvPdf417,
      @NonNull TextView tvPrintBitmap, @NonNull TextView tvPrintTextOut, @NonNull TextView tvQRCode,
      @NonNull TextView tvRotate, @NonNull TextView tvSetPaperType,
      @NonNull TextView tvSetPrintDensity, @NonNull TextView tvSetTextBold,
      @NonNull TextView tvSetTextLineHight, @NonNull TextView tvUnderLine,
      @NonNull TextView tvUniversalTextOut, @NonNull TextView tvUpsideDown) {
    this.rootView = rootView;
    this.tvAlignment = tvAlignment;
    this.tvApplicationUnit = tvApplicationUnit;
    this.tvBarcode = tvBarcode;
    this.tvCharSetAndCodePage = tvCharSetAndCodePage;
    this.tvCharacterSpace = tvCharacterSpace;
    this.tvCutPaper = tvCutPaper;
    this.tvDWidthHeight = tvDWidthHeight;
    this.tvDownloadPrintLogo = tvDownloadPrintLogo;
    this.tvFeed = tvFeed;
    this.tvFontType = tvFontType;
    this.tvKickOutDrawer = tvKickOutDrawer;
    this.tvMagnifyTimes = tvMagnifyTimes;
    this.tvOppositeColor = tvOppositeColor;
    this.tvPageMode = tvPageMode;
    this.tvPdf417 = tvPdf417;
    this.tvPrintBitmap = tvPrintBitmap;
    this.tvPrintTextOut = tvPrintTextOut;
    this.tvQRCode = tvQRCode;
    this.tvRotate = tvRotate;
    this.tvSetPaperType = tvSetPaperType;
    this.tvSetPrintDensity = tvSetPrintDensity;
    this.tvSetTextBold = tvSetTextBold;
    this.tvSetTextLineHight = tvSetTextLineHight;
    this.tvUnderLine = tvUnderLine;
    this.tvUniversalTextOut = tvUniversalTextOut;
    this.tvUpsideDown = tvUpsideDown;
  }

  /**
   * This is the view to put on screen. It is the same ScrollView that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityAPISampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAPISampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters. Attaching here would make inflate
    // return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_a_p_i_sample, parent, false);
    // A true attachToParent needs a non-null parent, because this line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAPISampleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported in the exception.
    int id;
    // A null lookup breaks out of this labelled block while id still holds the failed id, and the
    // code after the block turns that id into the error. Reaching the return means all twenty-six
    // views were found.
    missingId: {
      // Lookups follow this order, so if tv_Alignment and tv_Rotate are both absent, tv_Alignment
      // is the one named.
      id = R.id.tv_Alignment;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself.
      TextView tvAlignment = ViewBindings.findChildViewById(rootView, id);
      if (tvAlignment == null) {
        break missingId;
      }

      id = R.id.tv_ApplicationUnit;
      TextView tvApplicationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationUnit == null) {
        break missingId;
      }

      id = R.id.tv_Barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_CharSetAndCodePage;
      TextView tvCharSetAndCodePage = ViewBindings.findChildViewById(rootView, id);
      if (tvCharSetAndCodePage == null) {
        break missingId;
      }

      id = R.id.tv_CharacterSpace;
      TextView tvCharacterSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterSpace == null) {
        break missingId;
      }

      id = R.id.tv_CutPaper;
      TextView tvCutPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvCutPaper == null) {
        break missingId;
      }

      // The id is tv_dWidthHeight with a lowercase d, while the field holding the view is
      // tvDWidthHeight.
      id = R.id.tv_dWidthHeight;
      TextView tvDWidthHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDWidthHeight == null) {
        break missingId;
      }

      id = R.id.tv_DownloadPrintLogo;
      TextView tvDownloadPrintLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPrintLogo == null) {
        break missingId;
      }

      id = R.id.tv_Feed;
      TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFeed == null) {
        break missingId;
      }

      id = R.id.tv_FontType;
      TextView tvFontType = ViewBindings.findChildViewById(rootView, id);
      if (tvFontType == null) {
        break missingId;
      }

      id = R.id.tv_KickOutDrawer;
      TextView tvKickOutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tvKickOutDrawer == null) {
        break missingId;
      }

      id = R.id.tv_MagnifyTimes;
      TextView tvMagnifyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnifyTimes == null) {
        break missingId;
      }

      id = R.id.tv_OppositeColor;
      TextView tvOppositeColor = ViewBindings.findChildViewById(rootView, id);
      if (tvOppositeColor == null) {
        break missingId;
      }

      id = R.id.tv_PageMode;
      TextView tvPageMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPageMode == null) {
        break missingId;
      }

      id = R.id.tv_Pdf417;
      TextView tvPdf417 = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf417 == null) {
        break missingId;
      }

      id = R.id.tv_PrintBitmap;
      TextView tvPrintBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintBitmap == null) {
        break missingId;
      }

      id = R.id.tv_PrintTextOut;
      TextView tvPrintTextOut = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTextOut == null) {
        break missingId;
      }

      id = R.id.tv_QRCode;
      TextView tvQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCode == null) {
        break missingId;
      }

      id = R.id.tv_Rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_SetPaperType;
      TextView tvSetPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPaperType == null) {
        break missingId;
      }

      id = R.id.tv_SetPrintDensity;
      TextView tvSetPrintDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPrintDensity == null) {
        break missingId;
      }

      id = R.id.tv_SetTextBold;
      TextView tvSetTextBold = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTextBold == null) {
        break missingId;
      }

      // The id is spelled tv_SetTextLineHight. Renaming it in the layout also needs the matching
      // R.id reference here changed.
      id = R.id.tv_SetTextLineHight;
      TextView tvSetTextLineHight = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTextLineHight == null) {
        break missingId;
      }

      id = R.id.tv_UnderLine;
      TextView tvUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderLine == null) {
        break missingId;
      }

      id = R.id.tv_UniversalTextOut;
      TextView tvUniversalTextOut = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversalTextOut == null) {
        break missingId;
      }

      id = R.id.tv_UpsideDown;
      TextView tvUpsideDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsideDown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when every
      // TextView was found.
      return new ActivityAPISampleBinding((ScrollView) rootView, tvAlignment, tvApplicationUnit,
          tvBarcode, tvCharSetAndCodePage, tvCharacterSpace, tvCutPaper, tvDWidthHeight,
          tvDownloadPrintLogo, tvFeed, tvFontType, tvKickOutDrawer, tvMagnifyTimes, tvOppositeColor,
          tvPageMode, tvPdf417, tvPrintBitmap, tvPrintTextOut, tvQRCode, tvRotate, tvSetPaperType,
          tvSetPrintDensity, tvSetTextBold, tvSetTextLineHight, tvUnderLine, tvUniversalTextOut,
          tvUpsideDown);
    }
    // getResourceName yields the "package:type/entry" form, for example
    // "com.quaritra.tvsepay:id/tv_Feed". Only the first missing view is reported even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view error is raised as a NullPointerException, so callers that want to handle
    // it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
