/*
 * Binds the six child views of fragment_count_down_stockes, including one
 * ViewPagerAndIndexFactory, under a RelativeLayout root. Both inflate overloads go through bind,
 * which checks each id in turn and builds the object only when all are present.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;

public final class FragmentCountDownStockesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up last, so its absence is reported only if the other five ids were all found.
   */
  @NonNull
  public final ViewPagerAndIndexFactory vpif;

  private FragmentCountDownStockesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirm, @NonNull RelativeLayout llTitle,
      @NonNull TextView submitTv, @NonNull TextView titleText,
      @NonNull ViewPagerAndIndexFactory vpif) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.submitTv = submitTv;
    this.titleText = titleText;
    this.vpif = vpif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountDownStockesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root itself is returned. It is added to parent afterwards
   * only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCountDownStockesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_count_down_stockes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree in declaration order. For example, a layout lacking both confirm
   * and submit_tv fails with the name of confirm, because confirm is checked first.
   */
  @NonNull
  public static FragmentCountDownStockesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vpif;
      ViewPagerAndIndexFactory vpif = rootView.findViewById(id);
      if (vpif == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found, so a wrong root
      // type shows up as ClassCastException here.
      return new FragmentCountDownStockesBinding((RelativeLayout) rootView, closeIv, confirm,
          llTitle, submitTv, titleText, vpif);
    }
    // id holds the lookup that broke out, turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
