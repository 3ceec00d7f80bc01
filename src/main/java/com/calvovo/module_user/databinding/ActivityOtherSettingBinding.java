/*
 * Binds the root LinearLayout of R.layout.activity_other_setting to four child views exposed as
 * final public fields. inflate creates the tree and passes its root to bind. bind looks up each id
 * in turn and constructs the object only if all four are present. Otherwise it throws a
 * NullPointerException with the missing resource's name.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * Immutable once built, and bind's checks make every public field non-null.
 */
public final class ActivityOtherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget with the base_titleBar id satisfies the lookup.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final ImageView imvSwitchGuess;

  @NonNull
  public final LinearLayout llClassfiydManager;

  @NonNull
  public final TextView tvSkinSelect;

  /**
   * Private, so only bind creates instances.
   */
  private ActivityOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull ImageView imvSwitchGuess,
      @NonNull LinearLayout llClassfiydManager, @NonNull TextView tvSkinSelect) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imvSwitchGuess = imvSwitchGuess;
    this.llClassfiydManager = llClassfiydManager;
    this.tvSkinSelect = tvSkinSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. An attach request
    // is honoured just below, and it needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for error reporting: the first missing id breaks out, so if
    // imv_switch_guess and tv_skinSelect were both absent, only imv_switch_guess would be named.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.imv_switch_guess;
      ImageView imvSwitchGuess = rootView.findViewById(id);
      if (imvSwitchGuess == null) {
        break missingId;
      }

      id = R.id.ll_classfiyd_manager;
      LinearLayout llClassfiydManager = rootView.findViewById(id);
      if (llClassfiydManager == null) {
        break missingId;
      }

      id = R.id.tv_skinSelect;
      TextView tvSkinSelect = rootView.findViewById(id);
      if (tvSkinSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOtherSettingBinding((LinearLayout) rootView, baseTitleBar, imvSwitchGuess,
          llClassfiydManager, tvSkinSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
