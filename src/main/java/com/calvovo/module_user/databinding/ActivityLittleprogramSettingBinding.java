/*
 * Binds the activity_littleprogram_setting layout, which holds one LinearLayout row, one
 * SwitchButton and two TextViews. inflate creates the view tree detached, optionally adds it to a
 * parent, and passes the root to bind. bind searches for the four views in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Only when all four are
 * present does it construct the binding around the root, cast to LinearLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

public final class ActivityLittleprogramSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, available only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDefaultRemind;

  @NonNull
  public final SwitchButton qcSbRemind;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final TextView tvRing;

  /**
   * Callers cannot build this directly; bind is the single path, and it guarantees every argument
   * is non-null.
   */
  private ActivityLittleprogramSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDefaultRemind, @NonNull SwitchButton qcSbRemind,
      @NonNull TextView tvFestival, @NonNull TextView tvRing) {
    this.rootView = rootView;
    this.llDefaultRemind = llDefaultRemind;
    this.qcSbRemind = qcSbRemind;
    this.tvFestival = tvFestival;
    this.tvRing = tvRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLittleprogramSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLittleprogramSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's top view and not the parent.
    View root = inflater.inflate(R.layout.activity_littleprogram_setting, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLittleprogramSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each failed lookup leaves its own ID in id. For example, a missing qc_sb_remind is reported
    // even if tv_festival and tv_ring are missing too.
    missingId: {
      id = R.id.ll_default_remind;
      LinearLayout llDefaultRemind = rootView.findViewById(id);
      if (llDefaultRemind == null) {
        break missingId;
      }

      id = R.id.qc_sb_remind;
      SwitchButton qcSbRemind = rootView.findViewById(id);
      if (qcSbRemind == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = rootView.findViewById(id);
      if (tvRing == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other top element raises ClassCastException here.
      return new ActivityLittleprogramSettingBinding((LinearLayout) rootView, llDefaultRemind,
          qcSbRemind, tvFestival, tvRing);
    }
    // The ID is turned into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
