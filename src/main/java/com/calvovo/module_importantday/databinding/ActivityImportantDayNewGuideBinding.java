/*
 * Binds the activity_important_day_new_guide layout, a LinearLayout root containing a title bar
 * with a back ImageView and a title TextView, a RecyclerView and two more TextViews. Inflation and
 * direct binding both pass through bind, which resolves the six required views in a fixed order.
 * bind throws on the first one absent, and otherwise freezes the references into final fields. The
 * fields are never refreshed, so replacing a child view after binding leaves the old reference in
 * place.
 */
package com.calvovo.module_importantday.databinding;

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

import com.calvovo.module_importantday.R;

public final class ActivityImportantDayNewGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Held as a plain RecyclerView; this class sets no adapter or layout manager, so callers must
   * supply both.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  private ActivityImportantDayNewGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull RecyclerView rvMenu, @NonNull TextView titleText, @NonNull TextView tvJump,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.rvMenu = rvMenu;
    this.titleText = titleText;
    this.tvJump = tvJump;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayNewGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayNewGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false; the parent argument only lets the
    // root's layout attributes become layout params.
    View root = inflater.inflate(R.layout.activity_important_day_new_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayNewGuideBinding bind(@NonNull View rootView) {
    int id;
    // The six finds below each record their ID in id before searching, and the first null exits
    // the labelled block with that ID intact. A view of the wrong class makes its cast throw
    // ClassCastException instead.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      // The cast needs the view with rv_menu to be an androidx RecyclerView or a subclass.
      RecyclerView rvMenu = (RecyclerView) rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = (TextView) rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityImportantDayNewGuideBinding((LinearLayout) rootView, backButton,
          baseTitleBar, rvMenu, titleText, tvJump, tvNext);
    }
    // Example: if back_button and base_titleBar resolve but rv_menu does not, id equals
    // R.id.rv_menu and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
