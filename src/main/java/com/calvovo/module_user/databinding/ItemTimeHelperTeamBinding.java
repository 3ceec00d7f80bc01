/*
 * Holds typed references to the views of the item_time_helper_team layout, so callers do not
 * repeat findViewById for each row. Either inflate overload builds the layout and passes its root
 * to bind. bind can also be called on a view that is already inflated. It looks up six child views
 * by id and stops at the first one that is absent. The root LinearLayout is exposed twice,
 * privately as rootView and publicly as llParent, and both hold the same object.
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

/**
 * 时间助手-团队
 */
public final class ItemTimeHelperTeamBinding implements ViewBinding {
  /**
   * Same instance as llParent, returned by getRoot so the caller can place the row in its
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemTimeHelperTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ImageView imagePic, @NonNull LinearLayout llParent, @NonNull TextView tvContent,
      @NonNull TextView tvMainTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imagePic = imagePic;
    this.llParent = llParent;
    this.tvContent = tvContent;
    this.tvMainTitle = tvMainTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but it still uses parent to build the root's layout
    // params; attaching is done below with addView, and bind runs on the new root rather than on
    // parent.
    View root = inflater.inflate(R.layout.item_time_helper_team, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view; if image_pic is absent, id still equals R.id.image_pic when the message is
    // built.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_pic;
      ImageView imagePic = (ImageView) rootView.findViewById(id);
      if (imagePic == null) {
        break missingId;
      }

      // The root itself is used as llParent, so it needs no lookup or null check; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mainTitle;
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

      return new ItemTimeHelperTeamBinding((LinearLayout) rootView, imageIcon, imagePic, llParent,
          tvContent, tvMainTitle, tvTime, tvTitle);
    }
    // Converts the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
