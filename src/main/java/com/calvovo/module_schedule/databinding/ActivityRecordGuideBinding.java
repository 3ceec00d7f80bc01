/*
 * Binds the activity_record_guide layout: a LinearLayout root with six typed children, including a
 * RecyclerView at rv_menu and the views back_button and title_text. inflate turns the layout into
 * a view tree and passes its root to bind. bind checks the IDs in declaration order and builds the
 * binding only if all six are found. Besides these references, the instance holds nothing.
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

import com.calvovo.module_schedule.R;

public final class ActivityRecordGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.base_titleBar, the same ID name used in ActivityPlanFrequencyV2Binding; each
   * binding finds it only within its own root.
   */
  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Nothing here sets an adapter or layout manager, and a RecyclerView without them shows no
   * items.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNext;

  /**
   * Private; reached only from bind once all six lookups have returned non-null views.
   */
  private ActivityRecordGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull RecyclerView rvMenu,
      @NonNull TextView titleText, @NonNull TextView tvJump, @NonNull TextView tvNext) {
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
  public static ActivityRecordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root; it is
    // attached by hand below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordGuideBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds exactly the ID that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so if back_button is missing it is the one reported, even
      // when later IDs are absent too.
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

      id = R.id.rv_menu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException after all six lookups succeeded.
      return new ActivityRecordGuideBinding((LinearLayout) rootView, backButton, baseTitleBar,
          rvMenu, titleText, tvJump, tvNext);
    }
    // The message carries the resource name, for example one ending in id/tv_next, so a layout
    // mismatch can be traced to the XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
