package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

/**
 * Holds the views of activity_about_us. Every field is a required view and is non-null once bind
 * succeeds.
 */
public final class ActivityAboutUsBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final AllUiBaseTitlebarBinding baseTitleBar;
  public final LinearLayout fuwuLinear;
  public final LinearLayout goodpingjiaLinear;
  public final ImageView imLogo;
  public final LinearLayout privacyLinear;
  public final TextView privacyText;
  public final LinearLayout programLinear;
  public final TextView publishMettingShow;
  public final TextView qcTvCopyright;
  public final LinearLayout updateLinear;
  public final TextView updateText;

  private ActivityAboutUsBinding(
      LinearLayout rootView,
      AllUiBaseTitlebarBinding baseTitleBar,
      LinearLayout fuwuLinear,
      LinearLayout goodpingjiaLinear,
      ImageView imLogo,
      LinearLayout privacyLinear,
      TextView privacyText,
      LinearLayout programLinear,
      TextView publishMettingShow,
      TextView qcTvCopyright,
      LinearLayout updateLinear,
      TextView updateText) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.fuwuLinear = fuwuLinear;
    this.goodpingjiaLinear = goodpingjiaLinear;
    this.imLogo = imLogo;
    this.privacyLinear = privacyLinear;
    this.privacyText = privacyText;
    this.programLinear = programLinear;
    this.publishMettingShow = publishMettingShow;
    this.qcTvCopyright = qcTvCopyright;
    this.updateLinear = updateLinear;
    this.updateText = updateText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the base {@code View} hierarchy without binding to it.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the base {@code View} hierarchy and immediately set the binding to the given
   * {@code ViewGroup}.
   *
   * @param inflater The {@code LayoutInflater} used to inflate the base {@code View}.
   * @param parent The parent {@code ViewGroup} for the inflated {@code View}.
   * @param attachToParent If {@code true}, perform immediate binding to {@code parent}.
   *     Otherwise, return unbound base {@code View}.
   *
   * @return ViewBinding containing the base {@code View} hierarchy.
   */
  public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so the parent's layout params
    // still apply. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code view} with a new binding.
   *
   * @param view The view which should be bound.
   *
   * @return ViewBinding containing the specified {@code View}.
   */
  public static ActivityAboutUsBinding bind(View view) {
    int id;
    // Each lookup stores its id first, so a break reports the first missing view by its resource
    // name. Later views are not checked after that.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = view.findViewById(id);
      AllUiBaseTitlebarBinding viewModeTitleBar;
      if (baseTitleBar != null) {
        // The title bar is an include bound through its own binding class. A view missing inside
        // it throws from that bind instead of from here.
        viewModeTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);
      } else {
        break missingId;
      }
      id = R.id.fuwu_linear;
      LinearLayout fuwuLinear = view.findViewById(id);
      if (fuwuLinear == null) {
        break missingId;
      }

      id = R.id.goodpingjia_linear;
      LinearLayout goodpingjiaLinear = view.findViewById(id);
      if (goodpingjiaLinear == null) {
        break missingId;
      }

      id = R.id.im_logo;
      ImageView imLogo = view.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.privacy_linear;
      LinearLayout privacyLinear = view.findViewById(id);
      if (privacyLinear == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = view.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.program_linear;
      LinearLayout programLinear = view.findViewById(id);
      if (programLinear == null) {
        break missingId;
      }

      id = R.id.publish_metting_show;
      TextView publishMettingShow = view.findViewById(id);
      if (publishMettingShow == null) {
        break missingId;
      }

      id = R.id.qc_tv_copyright;
      TextView qcTvCopyright = view.findViewById(id);
      if (qcTvCopyright == null) {
        break missingId;
      }

      id = R.id.update_linear;
      LinearLayout updateLinear = view.findViewById(id);
      if (updateLinear == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = view.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) view, viewModeTitleBar, fuwuLinear,
          goodpingjiaLinear, imLogo, privacyLinear, privacyText, programLinear, publishMettingShow,
          qcTvCopyright, updateLinear, updateText);
    }
    // Reached only through a break. id still holds the view that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
