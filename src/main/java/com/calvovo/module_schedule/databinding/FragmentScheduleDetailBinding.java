/*
 * Binds the fragment_schedule_detail layout, whose root is a FrameLayout, to typed final fields.
 * Both inflate overloads end in bind, which looks up five child views by id in a fixed order and
 * builds the binding only when all of them are found. The first view that cannot be found stops
 * the lookups, and a NullPointerException names its id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final SwipeRecyclerView rvRemind;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyLeftTextView tvManager;

  private FragmentScheduleDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView closeIv,
      @NonNull RelativeLayout llTitle, @NonNull SwipeRecyclerView rvRemind,
      @NonNull TextView titleText, @NonNull MyLeftTextView tvManager) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.llTitle = llTitle;
    this.rvRemind = rvRemind;
    this.titleText = titleText;
    this.tvManager = tvManager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root;
    // attaching is done by addView instead, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.close_iv;
      // findViewById searches rootView and all its descendants and returns the first view with a
      // matching id.
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_remind;
      SwipeRecyclerView rvRemind = rootView.findViewById(id);
      if (rvRemind == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      MyLeftTextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all five lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentScheduleDetailBinding((FrameLayout) rootView, closeIv, llTitle, rvRemind,
          titleText, tvManager);
    }
    // Only a break reaches this line, so id still holds the failed lookup: if close_iv and
    // ll_title are found but rv_remind is not, the message ends with the resource name of
    // rv_remind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
