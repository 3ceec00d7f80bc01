/*
 * Binds the item_time_helper_schedule layout: it inflates it and resolves one icon and seven text
 * views under the LinearLayout root, which is also exposed as llParent. Both inflate overloads
 * pass the root to bind. bind looks up each ID in turn, builds the binding only when all are
 * present, and otherwise throws a NullPointerException naming the first missing ID. Callers then
 * set text or images through the public final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemTimeHelperScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  private ItemTimeHelperScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull LinearLayout llParent,
      @NonNull TextView tvMainTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.llParent = llParent;
    this.tvMainTitle = tvMainTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. Adding the root to parent is a
    // separate step that happens only when attachToParent is true, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_time_helper_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // This step has no ID lookup. llParent is simply the root as a LinearLayout, the same object
      // that getRoot returns.
      LinearLayout llParent = (LinearLayout) rootView;

      // The mixed-case name must match the layout exactly, or binding stops here.
      id = R.id.tv_MainTitle;
      TextView tvMainTitle = (TextView) rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four numbered titles, tv_title1 to tv_title4, are required, so a layout that shows
      // fewer must still declare every one of these IDs.
      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = (TextView) rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The constructor arguments follow field order. The root appears twice, once as the root and
      // once as llParent.
      return new ItemTimeHelperScheduleBinding((LinearLayout) rootView, imageIcon, llParent,
          tvMainTitle, tvTime, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
    }
    // For example, if tv_title3 is missing, the lookups for image_icon through tv_title2 succeed,
    // id is left at tv_title3, and the message ends in id/tv_title3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
