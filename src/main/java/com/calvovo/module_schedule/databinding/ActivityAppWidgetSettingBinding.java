/*
 * Gives typed field access to the views of R.layout.activity_app_widget_setting under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up 13 ids in order
 * and wraps the title bar view in its own AllUiBaseTitlebarBinding. bind calls the private
 * constructor only after every lookup is non-null. The first null lookup ends bind with a
 * NullPointerException that names its id. Fields are final, so an instance refers to one fixed set
 * of views.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_schedule.R;

public final class ActivityAppWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetSettingColorTv;

  @NonNull
  public final LinearLayout appwidgetSettingNameRl;

  @NonNull
  public final TextView appwidgetSettingNameTv;

  @NonNull
  public final TextView appwidgetSettingPicTv;

  @NonNull
  public final ImageView appwidgetSettingPreviewBackgroundIv;

  @NonNull
  public final ImageView appwidgetSettingPreviewIv;

  @NonNull
  public final FrameLayout appwidgetSettingPreviewLl;

  @NonNull
  public final LinearLayout appwidgetSettingPreviewParentLl;

  @NonNull
  public final SeekBar appwidgetSettingProgressSb;

  @NonNull
  public final TextView appwidgetSettingProgressTv;

  @NonNull
  public final RecyclerView appwidgetSettingThemeRv;

  /**
   * Holds a nested binding rather than the view itself. The view found by R.id.base_titleBar is
   * what bind passed to AllUiBaseTitlebarBinding.bind to build it.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final LinearLayout qcLlAddition;

  /**
   * Takes the title bar as the nested binding already built by bind, not as a View, and stores all
   * arguments without further checks.
   */
  private ActivityAppWidgetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetSettingColorTv, @NonNull LinearLayout appwidgetSettingNameRl,
      @NonNull TextView appwidgetSettingNameTv, @NonNull TextView appwidgetSettingPicTv,
      @NonNull ImageView appwidgetSettingPreviewBackgroundIv,
      @NonNull ImageView appwidgetSettingPreviewIv, @NonNull FrameLayout appwidgetSettingPreviewLl,
      @NonNull LinearLayout appwidgetSettingPreviewParentLl,
      @NonNull SeekBar appwidgetSettingProgressSb, @NonNull TextView appwidgetSettingProgressTv,
      @NonNull RecyclerView appwidgetSettingThemeRv,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull LinearLayout qcLlAddition) {
    this.rootView = rootView;
    this.appwidgetSettingColorTv = appwidgetSettingColorTv;
    this.appwidgetSettingNameRl = appwidgetSettingNameRl;
    this.appwidgetSettingNameTv = appwidgetSettingNameTv;
    this.appwidgetSettingPicTv = appwidgetSettingPicTv;
    this.appwidgetSettingPreviewBackgroundIv = appwidgetSettingPreviewBackgroundIv;
    this.appwidgetSettingPreviewIv = appwidgetSettingPreviewIv;
    this.appwidgetSettingPreviewLl = appwidgetSettingPreviewLl;
    this.appwidgetSettingPreviewParentLl = appwidgetSettingPreviewParentLl;
    this.appwidgetSettingProgressSb = appwidgetSettingProgressSb;
    this.appwidgetSettingProgressTv = appwidgetSettingProgressTv;
    this.appwidgetSettingThemeRv = appwidgetSettingThemeRv;
    this.baseTitleBar = baseTitleBar;
    this.qcLlAddition = qcLlAddition;
  }

  /**
   * Returns the LinearLayout root passed in by bind, typed so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The root is added to the parent
    // separately below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and the first null stops the block, so only one missing id is
   * reported per call. Each result is assigned to a typed local, so a view with a matching id but
   * another class throws ClassCastException instead. For example, a tree lacking only
   * R.id.qc_ll_addition passes the twelve earlier lookups and the title bar wrap, then breaks with
   * id set to R.id.qc_ll_addition.
   */
  @NonNull
  public static ActivityAppWidgetSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.appwidget_setting_color_tv;
      TextView appwidgetSettingColorTv = rootView.findViewById(id);
      if (appwidgetSettingColorTv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_name_rl;
      LinearLayout appwidgetSettingNameRl = rootView.findViewById(id);
      if (appwidgetSettingNameRl == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_name_tv;
      TextView appwidgetSettingNameTv = rootView.findViewById(id);
      if (appwidgetSettingNameTv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_pic_tv;
      TextView appwidgetSettingPicTv = rootView.findViewById(id);
      if (appwidgetSettingPicTv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_preview_background_iv;
      ImageView appwidgetSettingPreviewBackgroundIv = rootView.findViewById(id);
      if (appwidgetSettingPreviewBackgroundIv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_preview_iv;
      ImageView appwidgetSettingPreviewIv = rootView.findViewById(id);
      if (appwidgetSettingPreviewIv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_preview_ll;
      FrameLayout appwidgetSettingPreviewLl = rootView.findViewById(id);
      if (appwidgetSettingPreviewLl == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_preview_parent_ll;
      LinearLayout appwidgetSettingPreviewParentLl = rootView.findViewById(id);
      if (appwidgetSettingPreviewParentLl == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_progress_sb;
      SeekBar appwidgetSettingProgressSb = rootView.findViewById(id);
      if (appwidgetSettingProgressSb == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_progress_tv;
      TextView appwidgetSettingProgressTv = rootView.findViewById(id);
      if (appwidgetSettingProgressTv == null) {
        break missingId;
      }

      id = R.id.appwidget_setting_theme_rv;
      RecyclerView appwidgetSettingThemeRv = rootView.findViewById(id);
      if (appwidgetSettingThemeRv == null) {
        break missingId;
      }

      // Found as a plain View because the field keeps a binding for it, not a typed widget. The
      // null check runs before the wrap, so a missing title bar is reported under its own id.
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs the nested bind on the title bar view. Anything it throws leaves this method
      // directly, since only the breaks in this block lead to the missing-view message.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.qc_ll_addition;
      LinearLayout qcLlAddition = rootView.findViewById(id);
      if (qcLlAddition == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityAppWidgetSettingBinding((LinearLayout) rootView,
          appwidgetSettingColorTv, appwidgetSettingNameRl, appwidgetSettingNameTv,
          appwidgetSettingPicTv, appwidgetSettingPreviewBackgroundIv, appwidgetSettingPreviewIv,
          appwidgetSettingPreviewLl, appwidgetSettingPreviewParentLl, appwidgetSettingProgressSb,
          appwidgetSettingProgressTv, appwidgetSettingThemeRv, binding_baseTitleBar, qcLlAddition);
    }
    // Resolves the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
