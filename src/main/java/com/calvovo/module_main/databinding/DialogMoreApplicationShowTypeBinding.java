/*
 * Wraps the dialog_more_application_show_type layout: a LinearLayout holding float, pull and tab
 * sets, each made of a LinearLayout, a CheckBox and an SVGAImageView, plus cancel and OK text
 * views. inflate builds the tree and passes its root to bind. bind looks up all eleven child views
 * in a fixed order and either returns a binding that holds every one or throws a
 * NullPointerException naming the first missing ID. The fields are final, so the binding keeps the
 * same view references for as long as it lives.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogMoreApplicationShowTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox qcCbFloat;

  @NonNull
  public final CheckBox qcCbPull;

  @NonNull
  public final CheckBox qcCbTab;

  @NonNull
  public final LinearLayout qcLlFloat;

  @NonNull
  public final LinearLayout qcLlPull;

  @NonNull
  public final LinearLayout qcLlTab;

  /**
   * bind hands back the SVGAImageView found in the layout as it is; nothing here loads or starts
   * an animation on it.
   */
  @NonNull
  public final SVGAImageView qcSvgaFloat;

  @NonNull
  public final SVGAImageView qcSvgaPull;

  @NonNull
  public final SVGAImageView qcSvgaTab;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvOk;

  /**
   * Private, so only bind creates instances, once every lookup has succeeded.
   */
  private DialogMoreApplicationShowTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox qcCbFloat, @NonNull CheckBox qcCbPull, @NonNull CheckBox qcCbTab,
      @NonNull LinearLayout qcLlFloat, @NonNull LinearLayout qcLlPull,
      @NonNull LinearLayout qcLlTab, @NonNull SVGAImageView qcSvgaFloat,
      @NonNull SVGAImageView qcSvgaPull, @NonNull SVGAImageView qcSvgaTab,
      @NonNull TextView qcTvCancel, @NonNull TextView qcTvOk) {
    this.rootView = rootView;
    this.qcCbFloat = qcCbFloat;
    this.qcCbPull = qcCbPull;
    this.qcCbTab = qcCbTab;
    this.qcLlFloat = qcLlFloat;
    this.qcLlPull = qcLlPull;
    this.qcLlTab = qcLlTab;
    this.qcSvgaFloat = qcSvgaFloat;
    this.qcSvgaPull = qcSvgaPull;
    this.qcSvgaTab = qcSvgaTab;
    this.qcTvCancel = qcTvCancel;
    this.qcTvOk = qcTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreApplicationShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout params from XML are dropped and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreApplicationShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than the parent.
    // When attachToParent is true, the view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_more_application_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreApplicationShowTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups go in this order: check boxes, then the LinearLayouts, then the SVGA views, then
      // the two text views. If everything up to qc_ll_tab is present but qc_svga_float is absent,
      // id is left at qc_svga_float, and that name goes into the error.
      id = R.id.qc_cb_float;
      CheckBox qcCbFloat = rootView.findViewById(id);
      if (qcCbFloat == null) {
        break missingId;
      }

      id = R.id.qc_cb_pull;
      CheckBox qcCbPull = rootView.findViewById(id);
      if (qcCbPull == null) {
        break missingId;
      }

      id = R.id.qc_cb_tab;
      CheckBox qcCbTab = rootView.findViewById(id);
      if (qcCbTab == null) {
        break missingId;
      }

      id = R.id.qc_ll_float;
      LinearLayout qcLlFloat = rootView.findViewById(id);
      if (qcLlFloat == null) {
        break missingId;
      }

      id = R.id.qc_ll_pull;
      LinearLayout qcLlPull = rootView.findViewById(id);
      if (qcLlPull == null) {
        break missingId;
      }

      id = R.id.qc_ll_tab;
      LinearLayout qcLlTab = rootView.findViewById(id);
      if (qcLlTab == null) {
        break missingId;
      }

      id = R.id.qc_svga_float;
      SVGAImageView qcSvgaFloat = rootView.findViewById(id);
      if (qcSvgaFloat == null) {
        break missingId;
      }

      id = R.id.qc_svga_pull;
      SVGAImageView qcSvgaPull = rootView.findViewById(id);
      if (qcSvgaPull == null) {
        break missingId;
      }

      id = R.id.qc_svga_tab;
      SVGAImageView qcSvgaTab = rootView.findViewById(id);
      if (qcSvgaTab == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new DialogMoreApplicationShowTypeBinding((LinearLayout) rootView, qcCbFloat, qcCbPull,
          qcCbTab, qcLlFloat, qcLlPull, qcLlTab, qcSvgaFloat, qcSvgaPull, qcSvgaTab, qcTvCancel,
          qcTvOk);
    }
    // The resource name, in package:type/entry form, makes the failure readable without looking up
    // the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
