/*
 * Binds a small LinearLayout card with a logo image and three text views for applet, subtitle and
 * title. Either inflate path returns bind's result. bind checks the four ids in the order im_logo,
 * tv_applet, tv_subTitle, tv_title and stops at the first absent one. Callers get either a binding
 * with every field non-null or an exception, never a partial binding.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class AppletHabitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final TextView tvApplet;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AppletHabitLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imLogo,
      @NonNull TextView tvApplet, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imLogo = imLogo;
    this.tvApplet = tvApplet;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppletHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppletHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater create layout params for the root even when it is not
    // attached. With a null parent the root has none until a container assigns them.
    View root = inflater.inflate(R.layout.applet_habit_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at the addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppletHabitLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With tv_subTitle and tv_title both missing, the break happens at tv_subTitle. The message
    // then names tv_subTitle, and tv_title is never looked up.
    missingId: {
      id = R.id.im_logo;
      ImageView imLogo = rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.tv_applet;
      TextView tvApplet = rootView.findViewById(id);
      if (tvApplet == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind is another
      // kind of view.
      return new AppletHabitLayoutBinding((LinearLayout) rootView, imLogo, tvApplet, tvSubTitle,
          tvTitle);
    }
    // id still holds the missing id, because every assignment to id comes right before its own
    // lookup and null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
