/*
 * Gives typed, final access to the views of the account list layout, whose root is itself a
 * DragParentRelativeLayout. The inflate methods inflate the layout and hand the root to bind. bind
 * takes the root as the drag layout and then looks up seven children by id in a fixed order. It
 * builds an instance only if all of them are found, so every field of a result is set; otherwise
 * it throws, naming the first id it could not resolve.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.module_accounting.R;

public final class ActivityBillProgramAccountListBinding implements ViewBinding {
  /**
   * Holds the same object as accountBookDragLayout, because bind passes the root for both
   * parameters.
   */
  @NonNull
  private final DragParentRelativeLayout rootView;

  @NonNull
  public final DragParentRelativeLayout accountBookDragLayout;

  @NonNull
  public final RecyclerView accountBookRecycler;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RelativeLayout rlBottomAdd;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDeleteAll;

  /**
   * Private, so bind is the only way to get an instance, and it passes the root view in twice.
   */
  private ActivityBillProgramAccountListBinding(@NonNull DragParentRelativeLayout rootView,
      @NonNull DragParentRelativeLayout accountBookDragLayout,
      @NonNull RecyclerView accountBookRecycler, @NonNull ImageView backButton,
      @NonNull ImageView ivAddIcon, @NonNull RelativeLayout rlBottomAdd,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText, @NonNull TextView tvDeleteAll) {
    this.rootView = rootView;
    this.accountBookDragLayout = accountBookDragLayout;
    this.accountBookRecycler = accountBookRecycler;
    this.backButton = backButton;
    this.ivAddIcon = ivAddIcon;
    this.rlBottomAdd = rlBottomAdd;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvDeleteAll = tvDeleteAll;
  }

  @Override
  @NonNull
  public DragParentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; addView attaches
    // the root, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_program_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramAccountListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the first absent view in
    // this order.
    missingId: {
      // This cast comes before any lookup, so a root of another class throws ClassCastException at
      // once; no id lookup is made for this field because the root is the drag layout itself.
      DragParentRelativeLayout accountBookDragLayout = (DragParentRelativeLayout) rootView;

      id = R.id.account_book_recycler;
      RecyclerView accountBookRecycler = rootView.findViewById(id);
      if (accountBookRecycler == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_add;
      RelativeLayout rlBottomAdd = rootView.findViewById(id);
      if (rlBottomAdd == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      // Repeating the cast cannot fail here, since the same cast already succeeded at the top of
      // the block.
      return new ActivityBillProgramAccountListBinding((DragParentRelativeLayout) rootView,
          accountBookDragLayout, accountBookRecycler, backButton, ivAddIcon, rlBottomAdd, titleBar,
          titleText, tvDeleteAll);
    }
    // For example, if back_button and iv_add_icon are found but rl_bottom_add is absent, id is
    // R.id.rl_bottom_add and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
