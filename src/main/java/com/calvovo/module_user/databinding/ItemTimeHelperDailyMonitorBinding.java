/*
 * Binds the item_time_helper_daily_monitor layout: it inflates it and resolves five child views by
 * ID, together with the LinearLayout root. The root itself is exposed twice, once as getRoot and
 * once as the llParent field. Both inflate overloads hand the inflated root to bind. bind fills
 * the private constructor and stops at the first absent ID with a NullPointerException naming it.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemTimeHelperDailyMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ffLayout;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTimeHelperDailyMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ffLayout, @NonNull ImageView imageIcon, @NonNull LinearLayout llParent,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ffLayout = ffLayout;
    this.imageIcon = imageIcon;
    this.llParent = llParent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperDailyMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperDailyMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it here
    // instead of by the inflater.
    View root = inflater.inflate(R.layout.item_time_helper_daily_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperDailyMonitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every search so that the error below can name whichever lookup failed.
      // Lookups run in field order: ff_layout, image_icon, tv_content, tv_time, tv_title.
      id = R.id.ff_layout;
      FrameLayout ffLayout = (FrameLayout) rootView.findViewById(id);
      if (ffLayout == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // llParent is not looked up by ID. It is the root cast to LinearLayout, so llParent and
      // getRoot() are the same object and this step can never take the missing-view path.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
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

      // rootView is passed both as the root and, through llParent, as a field, so changes made
      // through either reference affect the same view.
      return new ItemTimeHelperDailyMonitorBinding((LinearLayout) rootView, ffLayout, imageIcon,
          llParent, tvContent, tvTime, tvTitle);
    }
    // Reached only through a break. id then holds the ID that failed, and its resource name,
    // ending for example in id/tv_content, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
