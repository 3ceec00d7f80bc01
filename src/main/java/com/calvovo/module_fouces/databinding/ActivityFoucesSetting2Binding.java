/*
 * Binds the views of the activity_fouces_setting2 layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * it to bind. bind finds each required child by id and constructs an instance only when all eight
 * are present. bind can also be applied to a tree inflated elsewhere. Instances hold references
 * only, fixed at bind time.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;

public final class ActivityFoucesSetting2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final SwitchButton qcSbRemind;

  @NonNull
  public final SwitchButton qcSwitchChange;

  @NonNull
  public final TextView qcTvCustomSkin;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final TextView tvJiange;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTableAdd;

  private ActivityFoucesSetting2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTable, @NonNull SwitchButton qcSbRemind,
      @NonNull SwitchButton qcSwitchChange, @NonNull TextView qcTvCustomSkin,
      @NonNull TextView tvFestival, @NonNull TextView tvJiange, @NonNull TextView tvNotice,
      @NonNull TextView tvTableAdd) {
    this.rootView = rootView;
    this.llTable = llTable;
    this.qcSbRemind = qcSbRemind;
    this.qcSwitchChange = qcSwitchChange;
    this.qcTvCustomSkin = qcTvCustomSkin;
    this.tvFestival = tvFestival;
    this.tvJiange = tvJiange;
    this.tvNotice = tvNotice;
    this.tvTableAdd = tvTableAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoucesSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoucesSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout parameters even though attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_fouces_setting2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoucesSetting2Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each step writes its id before the null check, so a break leaves the id of the first absent
    // view. If tv_notice and tv_tableAdd were both absent, tv_notice would be named.
    missingId: {
      id = R.id.ll_table;
      LinearLayout llTable = rootView.findViewById(id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.qc_sb_remind;
      SwitchButton qcSbRemind = rootView.findViewById(id);
      if (qcSbRemind == null) {
        break missingId;
      }

      id = R.id.qc_switchChange;
      SwitchButton qcSwitchChange = rootView.findViewById(id);
      if (qcSwitchChange == null) {
        break missingId;
      }

      id = R.id.qc_tv_custom_skin;
      TextView qcTvCustomSkin = rootView.findViewById(id);
      if (qcTvCustomSkin == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_jiange;
      TextView tvJiange = rootView.findViewById(id);
      if (tvJiange == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_tableAdd;
      TextView tvTableAdd = rootView.findViewById(id);
      if (tvTableAdd == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ActivityFoucesSetting2Binding((LinearLayout) rootView, llTable, qcSbRemind,
          qcSwitchChange, qcTvCustomSkin, tvFestival, tvJiange, tvNotice, tvTableAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
