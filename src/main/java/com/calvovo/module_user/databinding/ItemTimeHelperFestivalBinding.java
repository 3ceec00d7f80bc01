/*
 * Binds the item_time_helper_festival layout: it inflates it, keeps the LinearLayout root and
 * resolves one image and four text views by ID. The root doubles as the llParent field. Both
 * inflate overloads feed the inflated root to bind. bind builds the binding only when every ID is
 * found, and otherwise throws a NullPointerException naming the first missing one.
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

public final class ItemTimeHelperFestivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTimeHelperFestivalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull LinearLayout llParent,
      @NonNull TextView tvMainTitle, @NonNull TextView tvNotice, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.llParent = llParent;
    this.tvMainTitle = tvMainTitle;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_time_helper_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperFestivalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // llParent is the root view itself, not a lookup, so it cannot be missing and it matches
      // getRoot().
      LinearLayout llParent = (LinearLayout) rootView;

      // The resource name keeps its capital letter, so the layout must declare exactly
      // tv_MainTitle for this lookup to succeed.
      id = R.id.tv_MainTitle;
      TextView tvMainTitle = (TextView) rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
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

      // Both the root and any child found under an ID are cast, so a view of the wrong type throws
      // ClassCastException rather than the missing-ID error.
      return new ItemTimeHelperFestivalBinding((LinearLayout) rootView, imageIcon, llParent,
          tvMainTitle, tvNotice, tvTime, tvTitle);
    }
    // id still holds the last ID that was tried. For example, if tv_notice is absent, the message
    // ends in id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
