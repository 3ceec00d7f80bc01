/*
 * Binds the activity_danmaku_setting layout to typed references for its six required children and
 * its LinearLayout root. inflate builds the tree and passes it to bind. bind looks up each child
 * by ID in a fixed order, then either constructs the holder or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;

/**
 * Built only inside bind, so a non-null instance always has every field set to a found view.
 */
public final class ActivityDanmakuSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lyContent;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwitchButton qcSwitchChange;

  @NonNull
  public final LinearLayout tvAdd;

  @NonNull
  public final TextView tvFestival;

  private ActivityDanmakuSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lyContent, @NonNull LinearLayout lyTips,
      @NonNull RecyclerView mRecyclerView, @NonNull SwitchButton qcSwitchChange,
      @NonNull LinearLayout tvAdd, @NonNull TextView tvFestival) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.lyTips = lyTips;
    this.mRecyclerView = mRecyclerView;
    this.qcSwitchChange = qcSwitchChange;
    this.tvAdd = tvAdd;
    this.tvFestival = tvFestival;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, because inflating with attach set to
    // true would return the parent rather than this layout's root. The root is added by hand
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_danmaku_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDanmakuSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // For example, if tv_add is absent, id is left at R.id.tv_add when the block breaks and the
      // message names that entry. tv_festival is then never checked.
      id = R.id.ly_content;
      RelativeLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_tips;
      LinearLayout lyTips = rootView.findViewById(id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.qc_switchChange;
      SwitchButton qcSwitchChange = rootView.findViewById(id);
      if (qcSwitchChange == null) {
        break missingId;
      }

      id = R.id.tv_add;
      LinearLayout tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, which throws ClassCastException if bind is given
      // some other view type.
      return new ActivityDanmakuSettingBinding((LinearLayout) rootView, lyContent, lyTips,
          mRecyclerView, qcSwitchChange, tvAdd, tvFestival);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
