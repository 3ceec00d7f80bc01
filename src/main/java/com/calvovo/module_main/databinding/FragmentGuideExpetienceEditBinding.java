/*
 * Holds typed references to the fourteen id-bearing views of the fragment_guide_expetience_edit
 * layout plus its LinearLayout root, so callers read fields instead of repeating findViewById.
 * Either inflate overload builds the view tree from that layout and hands it to bind, or a caller
 * passes an already inflated tree straight to bind. bind looks up every id in a fixed order and
 * builds an instance only when all fourteen are found; otherwise it throws a NullPointerException
 * naming the first id that is absent. Every field is final and set once in the private
 * constructor.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class FragmentGuideExpetienceEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Typed as plain View, so bind's lookup for line_divider has no cast and accepts any widget
   * carrying that id.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ImageView qcEditLogo;

  @NonNull
  public final TextView qcEditSubtitle;

  @NonNull
  public final TextView qcEditTitle;

  @NonNull
  public final ImageView qcTvLogo;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final TextView tvAddSub;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNext;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentGuideExpetienceEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull View lineDivider,
      @NonNull LinearLayout llEdit, @NonNull ImageView qcEditLogo,
      @NonNull TextView qcEditSubtitle, @NonNull TextView qcEditTitle, @NonNull ImageView qcTvLogo,
      @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle, @NonNull TextView tvAddSub,
      @NonNull TextView tvAddTitle, @NonNull TextView tvDetail, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.lineDivider = lineDivider;
    this.llEdit = llEdit;
    this.qcEditLogo = qcEditLogo;
    this.qcEditSubtitle = qcEditSubtitle;
    this.qcEditTitle = qcEditTitle;
    this.qcTvLogo = qcTvLogo;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
    this.tvAddSub = tvAddSub;
    this.tvAddTitle = tvAddTitle;
    this.tvDetail = tvDetail;
    this.tvNext = tvNext;
  }

  /**
   * Returns the same view bind received; after inflate with attachToParent true it is already a
   * child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideExpetienceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideExpetienceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from parent
    // without adding the view, and returns this layout's root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_guide_expetience_edit, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideExpetienceEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // checks run in this fixed order, so if both image2 and tv_next are missing only image2 is
      // reported.
      id = R.id.image1;
      // If the id exists on a view of another type, the cast throws ClassCastException instead of
      // the method reaching the null check.
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.qc_edit_logo;
      ImageView qcEditLogo = (ImageView) rootView.findViewById(id);
      if (qcEditLogo == null) {
        break missingId;
      }

      id = R.id.qc_edit_subtitle;
      TextView qcEditSubtitle = (TextView) rootView.findViewById(id);
      if (qcEditSubtitle == null) {
        break missingId;
      }

      id = R.id.qc_edit_title;
      TextView qcEditTitle = (TextView) rootView.findViewById(id);
      if (qcEditTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_logo;
      ImageView qcTvLogo = (ImageView) rootView.findViewById(id);
      if (qcTvLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle;
      TextView qcTvSubtitle = (TextView) rootView.findViewById(id);
      if (qcTvSubtitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = (TextView) rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_sub;
      TextView tvAddSub = (TextView) rootView.findViewById(id);
      if (tvAddSub == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = (TextView) rootView.findViewById(id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new FragmentGuideExpetienceEditBinding((LinearLayout) rootView, image1, image2,
          lineDivider, llEdit, qcEditLogo, qcEditSubtitle, qcEditTitle, qcTvLogo, qcTvSubtitle,
          qcTvTitle, tvAddSub, tvAddTitle, tvDetail, tvNext);
    }
    // getResourceName returns the full name of the form package:id/entry, so a missing tvNext
    // yields a message ending in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
