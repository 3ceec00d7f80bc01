/*
 * Binds the views of the layout_edit_finish resource to typed final fields. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up seven child IDs in a fixed order
 * and builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The root must be a RelativeLayout, because bind casts it and also
 * exposes it a second time as editFinishLayout.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.module_schedule.R;

public final class LayoutEditFinishBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned through getRoot; it is the same object as
   * editFinishLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgAccessTask;

  @NonNull
  public final RelativeLayout editFinishLayout;

  @NonNull
  public final RecyclerView editFinishRecycle;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView hanleView;

  @NonNull
  public final ImageView imvTypeBg;

  @NonNull
  public final TextView tvTypeText;

  @NonNull
  public final View whiteCircle;

  private LayoutEditFinishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgAccessTask,
      @NonNull RelativeLayout editFinishLayout, @NonNull RecyclerView editFinishRecycle,
      @NonNull ImageView finishIcon, @NonNull ImageView hanleView, @NonNull ImageView imvTypeBg,
      @NonNull TextView tvTypeText, @NonNull View whiteCircle) {
    this.rootView = rootView;
    this.bgAccessTask = bgAccessTask;
    this.editFinishLayout = editFinishLayout;
    this.editFinishRecycle = editFinishRecycle;
    this.finishIcon = finishIcon;
    this.hanleView = hanleView;
    this.imvTypeBg = imvTypeBg;
    this.tvTypeText = tvTypeText;
    this.whiteCircle = whiteCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and addView
    // below does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_edit_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditFinishBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labelled block leaves id on the
    // ID that returned null. For example, if finish_icon and hanleView are both absent, only
    // finish_icon is reported.
    missingId: {
      id = R.id.bg_access_task;
      ImageView bgAccessTask = rootView.findViewById(id);
      if (bgAccessTask == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after bg_access_task was found.
      RelativeLayout editFinishLayout = (RelativeLayout) rootView;

      id = R.id.edit_finish_recycle;
      RecyclerView editFinishRecycle = rootView.findViewById(id);
      if (editFinishRecycle == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = rootView.findViewById(id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.hanleView;
      ImageView hanleView = rootView.findViewById(id);
      if (hanleView == null) {
        break missingId;
      }

      id = R.id.imv_type_bg;
      ImageView imvTypeBg = rootView.findViewById(id);
      if (imvTypeBg == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      id = R.id.white_circle;
      View whiteCircle = rootView.findViewById(id);
      if (whiteCircle == null) {
        break missingId;
      }

      return new LayoutEditFinishBinding((RelativeLayout) rootView, bgAccessTask, editFinishLayout,
          editFinishRecycle, finishIcon, hanleView, imvTypeBg, tvTypeText, whiteCircle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
