/*
 * Binds the views of the activity_tomoto_rest layout to typed final fields. Either inflate
 * overload yields the root and passes it to bind. bind looks up nine IDs in order under the root,
 * casting each child to its declared type and finally the root to RelativeLayout. The first ID
 * that finds nothing ends the search with a NullPointerException carrying its resource name;
 * otherwise the private constructor stores all the views.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the root and nine child views; instances are built only through bind.
 */
public final class ActivityTomotoRestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  /**
   * bind only finds flContent; whatever is placed into it is up to the caller.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView imStart;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final SVGAImageView svgaimageview;

  @NonNull
  public final TextView tvLongPress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores its arguments; bind has already rejected every null.
   */
  private ActivityTomotoRestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull FrameLayout flContent, @NonNull TextView imStart, @NonNull WaggleImageView qcImgBg,
      @NonNull SVGAImageView svgaimageview, @NonNull TextView tvLongPress, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.flContent = flContent;
    this.imStart = imStart;
    this.qcImgBg = qcImgBg;
    this.svgaimageview = svgaimageview;
    this.tvLongPress = tvLongPress;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTomotoRestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomotoRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the new root. Attaching, if asked for, is
    // done by hand just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_tomoto_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomotoRestBinding bind(@NonNull View rootView) {
    // After a break, id still names the lookup that returned null, and the error below reports
    // that ID.
    int id;
    // Each null lookup breaks out of this block; only a full pass of all nine lookups reaches the
    // constructor.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_more_menu_factory;
      BottomMenuFactory editMoreMenuFactory = (BottomMenuFactory) rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.im_start;
      TextView imStart = (TextView) rootView.findViewById(id);
      if (imStart == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = (WaggleImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.svgaimageview;
      // Typed as the SVGA library's image view; a view with this ID but of another class fails the
      // cast with ClassCastException.
      SVGAImageView svgaimageview = (SVGAImageView) rootView.findViewById(id);
      if (svgaimageview == null) {
        break missingId;
      }

      id = R.id.tv_long_press;
      TextView tvLongPress = (TextView) rootView.findViewById(id);
      if (tvLongPress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // is detected last.
      return new ActivityTomotoRestBinding((RelativeLayout) rootView, baseTitleBar,
          editMoreMenuFactory, flContent, imStart, qcImgBg, svgaimageview, tvLongPress, tvName,
          tvTime);
    }
    // getResourceName gives the package:type/entry form of the missing ID; if only the tv_time
    // lookup failed, for example, the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
