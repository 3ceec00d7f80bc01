/*
 * Gives typed access to a row layout made of a check image, an icon image and a title text, so
 * callers avoid repeated lookups. The inflate methods build the view tree and pass its root to
 * bind. bind finds the three children by id, fails fast with the name of the first missing one,
 * and hands the views to the private constructor. Instances come only from bind, and every field
 * is fixed once at construction.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class FragmentRecordClassifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recordClassifyItemChoose;

  @NonNull
  public final ImageView recordClassifyItemImg;

  @NonNull
  public final TextView recordClassifyItemTitle;

  /**
   * Not a separate child: bind passes the root itself here, so recordFragment and rootView are
   * always the same LinearLayout.
   */
  @NonNull
  public final LinearLayout recordFragment;

  private FragmentRecordClassifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recordClassifyItemChoose, @NonNull ImageView recordClassifyItemImg,
      @NonNull TextView recordClassifyItemTitle, @NonNull LinearLayout recordFragment) {
    this.rootView = rootView;
    this.recordClassifyItemChoose = recordClassifyItemChoose;
    this.recordClassifyItemImg = recordClassifyItemImg;
    this.recordClassifyItemTitle = recordClassifyItemTitle;
    this.recordFragment = recordFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens below through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordClassifyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.record_classify_item_choose;
      ImageView recordClassifyItemChoose = rootView.findViewById(id);
      if (recordClassifyItemChoose == null) {
        break missingId;
      }

      id = R.id.record_classify_item_img;
      ImageView recordClassifyItemImg = rootView.findViewById(id);
      if (recordClassifyItemImg == null) {
        break missingId;
      }

      id = R.id.record_classify_item_title;
      TextView recordClassifyItemTitle = rootView.findViewById(id);
      if (recordClassifyItemTitle == null) {
        break missingId;
      }

      // The root plays recordFragment, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here, but only after all three lookups have passed.
      LinearLayout recordFragment = (LinearLayout) rootView;

      return new FragmentRecordClassifyItemBinding((LinearLayout) rootView,
          recordClassifyItemChoose, recordClassifyItemImg, recordClassifyItemTitle,
          recordFragment);
    }
    // id still holds the id tried last, which is the one that failed. getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
