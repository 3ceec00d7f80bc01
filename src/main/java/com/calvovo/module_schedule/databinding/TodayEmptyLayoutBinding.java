package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding class for the layout file {@link R.layout#today_empty_layout}.
 */
@SuppressWarnings("all")
public final class TodayEmptyLayoutBinding implements ViewBinding {
  /**
   * Binding for the empty-day notice, holding its LinearLayout root and one required text child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for layout file {@link
   * R.layout#today_empty_layout}.
   */
  @NonNull
  public final TextView tvNoticeDetail;

  private TodayEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeDetail) {
    this.rootView = rootView;
    this.tvNoticeDetail = tvNoticeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static TodayEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static TodayEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return parent, so attaching is done below and bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.today_empty_layout, parent, false);
    // A null parent with attachToParent set throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static TodayEmptyLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.tv_notice_detail;
      // findViewById also searches nested children, so the notice text need not be a direct child
      // of the root.
      TextView tvNoticeDetail = rootView.findViewById(id);
      if (tvNoticeDetail == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a non-LinearLayout root throws
      // ClassCastException here.
      return new TodayEmptyLayoutBinding((LinearLayout) rootView, tvNoticeDetail);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
