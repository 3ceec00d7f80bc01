/*
 * Binds the schedule addition-info edit item layout: a LinearLayout root with an EditText, an
 * ImageView, a RelativeLayout, a RecyclerView, a TextView and two plain Views. inflate builds the
 * tree, and bind resolves all seven ids in order. bind builds the binding only when each id is
 * found and otherwise throws a NullPointerException naming the first missing id, so every field
 * stays non-null for the life of the binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ScheduleAdditionInfoDisplayEditItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final ImageView edtImgBtn;

  @NonNull
  public final RelativeLayout llDescription;

  @NonNull
  public final RecyclerView rvPictureContainer;

  @NonNull
  public final TextView tvLocation;

  /**
   * Typed only as View, so any widget with id viewBottom satisfies bind; callers must cast it
   * themselves to use subtype methods.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ScheduleAdditionInfoDisplayEditItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDescription, @NonNull ImageView edtImgBtn,
      @NonNull RelativeLayout llDescription, @NonNull RecyclerView rvPictureContainer,
      @NonNull TextView tvLocation, @NonNull View viewBottom, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.edtDescription = edtDescription;
    this.edtImgBtn = edtImgBtn;
    this.llDescription = llDescription;
    this.rvPictureContainer = rvPictureContainer;
    this.tvLocation = tvLocation;
    this.viewBottom = viewBottom;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleAdditionInfoDisplayEditItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleAdditionInfoDisplayEditItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here, since attachToRoot is false.
    View root = inflater.inflate(R.layout.schedule_addition_info_display_edit_item_layout, parent, false);
    // With attachToParent true, parent must be non-null or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAdditionInfoDisplayEditItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go edt_description, edt_img_btn, ll_description, rv_picture_container, tv_location,
    // viewBottom, view_divider, and the first null ends the block with id pointing at it.
    missingId: {
      id = R.id.edt_description;
      EditText edtDescription = rootView.findViewById(id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edt_img_btn;
      ImageView edtImgBtn = rootView.findViewById(id);
      if (edtImgBtn == null) {
        break missingId;
      }

      id = R.id.ll_description;
      RelativeLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.rv_picture_container;
      RecyclerView rvPictureContainer = rootView.findViewById(id);
      if (rvPictureContainer == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The id names mix styles, viewBottom against view_divider, and each lookup must use the
      // exact R.id spelling from the layout.
      id = R.id.viewBottom;
      // Assigned as plain View, so no type mismatch can fail here; only a missing id can.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ScheduleAdditionInfoDisplayEditItemLayoutBinding((LinearLayout) rootView,
          edtDescription, edtImgBtn, llDescription, rvPictureContainer, tvLocation, viewBottom,
          viewDivider);
    }
    // Resolves the failed id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
