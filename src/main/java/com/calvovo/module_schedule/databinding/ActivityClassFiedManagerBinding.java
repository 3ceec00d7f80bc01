/*
 * Binds the activity_class_fied_manager layout to typed references for eleven child views,
 * including a RecyclerView and a MyLeftTextView, under a LinearLayout root. inflate builds the
 * tree and calls bind, which looks each id up in order and only then constructs the binding, so
 * every field is non-null once an instance exists. A missing id ends the lookups and surfaces as a
 * NullPointerException carrying that id's resource name.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;

public final class ActivityClassFiedManagerBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final View lineAdd;

  @NonNull
  public final ImageView noticeClose;

  @NonNull
  public final LinearLayout noticeLinear;

  @NonNull
  public final RecyclerView recycleClassfied;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextOther;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyLeftTextView tvAdd;

  @NonNull
  public final TextView tvDrag;

  /**
   * Private, so instances come only from bind after all eleven views were found; arguments must
   * stay in the same order as that call.
   */
  private ActivityClassFiedManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull View lineAdd,
      @NonNull ImageView noticeClose, @NonNull LinearLayout noticeLinear,
      @NonNull RecyclerView recycleClassfied, @NonNull TextView rightText,
      @NonNull TextView rightTextOther, @NonNull TextView titleText, @NonNull MyLeftTextView tvAdd,
      @NonNull TextView tvDrag) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.lineAdd = lineAdd;
    this.noticeClose = noticeClose;
    this.noticeLinear = noticeLinear;
    this.recycleClassfied = recycleClassfied;
    this.rightText = rightText;
    this.rightTextOther = rightTextOther;
    this.titleText = titleText;
    this.tvAdd = tvAdd;
    this.tvDrag = tvDrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the root with no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityClassFiedManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassFiedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root itself; the parent, if any, is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_class_fied_manager, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere if it holds every id below; the first absent one ends the
   * search.
   */
  @NonNull
  public static ActivityClassFiedManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if back_button and base_titleBar are found but line_add is not, id holds
      // R.id.line_add at the break and the other eight lookups never run.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.line_add;
      View lineAdd = rootView.findViewById(id);
      if (lineAdd == null) {
        break missingId;
      }

      id = R.id.notice_close;
      ImageView noticeClose = rootView.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = rootView.findViewById(id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.recycle_classfied;
      RecyclerView recycleClassfied = rootView.findViewById(id);
      if (recycleClassfied == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_other;
      TextView rightTextOther = rootView.findViewById(id);
      if (rightTextOther == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MyLeftTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_drag;
      TextView tvDrag = rootView.findViewById(id);
      if (tvDrag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class fails with ClassCastException
      // even when every child was found.
      return new ActivityClassFiedManagerBinding((LinearLayout) rootView, backButton, baseTitleBar,
          lineAdd, noticeClose, noticeLinear, recycleClassfied, rightText, rightTextOther,
          titleText, tvAdd, tvDrag);
    }
    // The id is turned into its package:id/name form, so the example above produces a message
    // ending in id/line_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
