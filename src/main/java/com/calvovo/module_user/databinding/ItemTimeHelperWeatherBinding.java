/*
 * Wraps the item_time_helper_weather layout in an object with one final field for each view it
 * needs. inflate creates the view tree and hands its root to bind. bind resolves two images and
 * five text views by id, in a fixed order. If a lookup fails, bind throws at once instead of
 * returning a partly filled binding. llParent is not looked up: it is the root view itself, cast
 * to LinearLayout, and getRoot returns that same object.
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
 * 时间助手-天气
 */
public final class ItemTimeHelperWeatherBinding implements ViewBinding {
  /**
   * Shared with llParent; getRoot returns it as the view to add to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageWeather;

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

  @NonNull
  public final TextView tvWeartherNotice;

  /**
   * Reachable only through bind, which guarantees that none of the nine references is null.
   */
  private ItemTimeHelperWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull ImageView imageWeather,
      @NonNull LinearLayout llParent, @NonNull TextView tvMainTitle, @NonNull TextView tvNotice,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvWeartherNotice) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageWeather = imageWeather;
    this.llParent = llParent;
    this.tvMainTitle = tvMainTitle;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWeartherNotice = tvWeartherNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; the result is detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params;
    // bind then searches this new root, not the parent.
    View root = inflater.inflate(R.layout.item_time_helper_weather, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperWeatherBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that returned
    // null, which the code below reports.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_weather;
      ImageView imageWeather = (ImageView) rootView.findViewById(id);
      if (imageWeather == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; any other root type throws
      // ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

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

      id = R.id.tv_wearther_notice;
      TextView tvWeartherNotice = (TextView) rootView.findViewById(id);
      if (tvWeartherNotice == null) {
        break missingId;
      }

      return new ItemTimeHelperWeatherBinding((LinearLayout) rootView, imageIcon, imageWeather,
          llParent, tvMainTitle, tvNotice, tvTime, tvTitle, tvWeartherNotice);
    }
    // Resolves the id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
