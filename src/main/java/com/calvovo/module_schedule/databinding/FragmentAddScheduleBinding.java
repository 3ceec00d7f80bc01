/*
 * Wraps the fragment_add_schedule layout: a LinearLayout root with nine children found by id, made
 * up of one EditText, one RelativeLayout and seven TextViews. inflate creates the tree, optionally
 * adds it to parent, and calls bind. bind looks up the nine ids in a fixed order and passes them
 * to the private constructor. If any is absent, bind throws a NullPointerException naming the
 * first missing id, so a returned binding always has every field non-null.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class FragmentAddScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeIv;

  /**
   * The only EditText here; because bind assigns the lookup to this type, the view with this id
   * must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView qcImgOk;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvTakeTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Seven parameters share the TextView type, so an argument swapped in bind's call would still
   * compile and silently bind the wrong view. Keep the order matched to that call.
   */
  private FragmentAddScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
      @NonNull EditText etName, @NonNull RelativeLayout llTitle, @NonNull TextView qcImgOk,
      @NonNull TextView titleText, @NonNull TextView tvClass, @NonNull TextView tvImport,
      @NonNull TextView tvTakeTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.etName = etName;
    this.llTitle = llTitle;
    this.qcImgOk = qcImgOk;
    this.titleText = titleText;
    this.tvClass = tvClass;
    this.tvImport = tvImport;
    this.tvTakeTime = tvTakeTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_add_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups run from close_iv to tv_time, so when several ids are absent the error names the
    // earliest in that order.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.qc_img_ok;
      TextView qcImgOk = rootView.findViewById(id);
      if (qcImgOk == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = rootView.findViewById(id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_take_time;
      TextView tvTakeTime = rootView.findViewById(id);
      if (tvTakeTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must still be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentAddScheduleBinding((LinearLayout) rootView, closeIv, etName, llTitle,
          qcImgOk, titleText, tvClass, tvImport, tvTakeTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
