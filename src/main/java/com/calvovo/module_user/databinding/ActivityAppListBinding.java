package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.MainPageLayout;
import com.calvovo.module_user.R;

/**
 * Holds the views of activity_app_list. Every listed view is required and non-null once bind
 * succeeds.
 */
public final class ActivityAppListBinding implements ViewBinding {

  private final MainPageLayout rootView;
  public final ImageView backButton;
  public final MainPageLayout mainPage;
  public final ImageView noticeClose;
  public final LinearLayout noticeLinear;
  public final RecyclerView recycleApplist;
  public final RecyclerView recycleApplistHide;
  public final TextView rightText;
  public final TextView titleText;
  public final TextView tvDrag;
  public final TextView tvHideList;
  public final TextView tvShowApp;

  private ActivityAppListBinding(
      MainPageLayout rootView,
      ImageView backButton,
      MainPageLayout mainPage,
      ImageView noticeClose,
      LinearLayout noticeLinear,
      RecyclerView recycleApplist,
      RecyclerView recycleApplistHide,
      TextView rightText,
      TextView titleText,
      TextView tvDrag,
      TextView tvHideList,
      TextView tvShowApp) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mainPage = mainPage;
    this.noticeClose = noticeClose;
    this.noticeLinear = noticeLinear;
    this.recycleApplist = recycleApplist;
    this.recycleApplistHide = recycleApplistHide;
    this.rightText = rightText;
    this.titleText = titleText;
    this.tvDrag = tvDrag;
    this.tvHideList = tvHideList;
    this.tvShowApp = tvShowApp;
  }

  @Override
  public MainPageLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the base {@code View} hierarchy without binding to it.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAppListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the base {@code View} hierarchy and immediately set the binding to the given
   * {@code ViewGroup}.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   * @param parent The parent {@code ViewGroup} for the inflated {@code View}.
   * @param attachToParent If {@code true}, perform immediate binding to {@code parent}.
   *     Otherwise, return unbound base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAppListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so the parent's layout params
    // still apply. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code view} with a new binding.
   *
   * @param view The view which should be bound.
   *
   * @return ViewBinding containing the specified {@code View}.
   */
  public static ActivityAppListBinding bind(View view) {
    int id;
    // Each lookup stores its id first, so a break reports the first missing view by its resource
    // name.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = view.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The main page is the root itself and is not looked up, so it can never be the missing
      // view. The root must be a MainPageLayout, or this cast throws ClassCastException.
      MainPageLayout mainPage = (MainPageLayout) view;

      id = R.id.notice_close;
      ImageView noticeClose = view.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = view.findViewById(id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.recycle_applist;
      RecyclerView recycleApplist = view.findViewById(id);
      if (recycleApplist == null) {
        break missingId;
      }

      id = R.id.recycle_applist_hide;
      RecyclerView recycleApplistHide = view.findViewById(id);
      if (recycleApplistHide == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = view.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = view.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_drag;
      TextView tvDrag = view.findViewById(id);
      if (tvDrag == null) {
        break missingId;
      }

      id = R.id.tv_hide_list;
      TextView tvHideList = view.findViewById(id);
      if (tvHideList == null) {
        break missingId;
      }

      id = R.id.tv_showApp;
      TextView tvShowApp = view.findViewById(id);
      if (tvShowApp == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainPage.
      return new ActivityAppListBinding(mainPage, backButton, mainPage,
          noticeClose, noticeLinear, recycleApplist, recycleApplistHide, rightText, titleText,
          tvDrag, tvHideList, tvShowApp);
    }
    // Reached only through a break. id still holds the view that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
