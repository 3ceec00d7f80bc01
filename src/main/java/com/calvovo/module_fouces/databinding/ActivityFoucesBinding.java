/*
 * Binds the activity_fouces layout: inflate builds the view tree and hands its root to bind, which
 * finds each required child by ID and passes them all to a private constructor that stores them in
 * public final fields. Callers may also call bind directly on a root that was inflated elsewhere.
 * The root must be a RelativeLayout, and the layout must hold every listed ID with a matching view
 * type, or bind throws instead of returning a partly filled binding. Once built, the binding only
 * holds these references and never reassigns them.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_funnelview.widget.FunnelView;
import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 专注
 */
public final class ActivityFoucesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind sets llContainer to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  @NonNull
  public final TextView evEnterTitle;

  @NonNull
  public final FunnelView funelView;

  @NonNull
  public final TextView imPause;

  @NonNull
  public final TextView imStart;

  @NonNull
  public final LinearLayout layoutFloat;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llBottomFunction;

  /**
   * Not found by ID: bind casts the root itself to RelativeLayout, so llContainer and getRoot()
   * return one and the same view.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final SVGAImageView phoneSvgaimageview;

  @NonNull
  public final CommonBaseTitleLayout rlTop;

  @NonNull
  public final TextView tvLongPress;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvMusic;

  /**
   * Held as a LinearLayout, so the view under tv_phone_change in the layout must be a LinearLayout
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout tvPhoneChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWhite;

  private ActivityFoucesBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomMenuFactory editMoreMenuFactory, @NonNull TextView evEnterTitle,
      @NonNull FunnelView funelView, @NonNull TextView imPause, @NonNull TextView imStart,
      @NonNull LinearLayout layoutFloat, @NonNull LinearLayout layoutFullscreen,
      @NonNull LinearLayout llBottomFunction, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llMode, @NonNull LinearLayout llMusic,
      @NonNull SVGAImageView phoneSvgaimageview, @NonNull CommonBaseTitleLayout rlTop,
      @NonNull TextView tvLongPress, @NonNull TextView tvModeName, @NonNull TextView tvMusic,
      @NonNull LinearLayout tvPhoneChange, @NonNull TextView tvTime, @NonNull TextView tvWhite) {
    this.rootView = rootView;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.evEnterTitle = evEnterTitle;
    this.funelView = funelView;
    this.imPause = imPause;
    this.imStart = imStart;
    this.layoutFloat = layoutFloat;
    this.layoutFullscreen = layoutFullscreen;
    this.llBottomFunction = llBottomFunction;
    this.llContainer = llContainer;
    this.llMode = llMode;
    this.llMusic = llMusic;
    this.phoneSvgaimageview = phoneSvgaimageview;
    this.rlTop = rlTop;
    this.tvLongPress = tvLongPress;
    this.tvModeName = tvModeName;
    this.tvMusic = tvMusic;
    this.tvPhoneChange = tvPhoneChange;
    this.tvTime = tvTime;
    this.tvWhite = tvWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityFoucesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static ActivityFoucesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_fouces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root built from activity_fouces; it must be a RelativeLayout, or the casts before
   * construction throw ClassCastException.
   */
  @NonNull
  public static ActivityFoucesBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried; the
    // success path returns from inside, so the lines after the block run only on failure. For
    // example, if ll_mode is absent, the checks up to ll_bottom_function pass, id holds
    // R.id.ll_mode at the break, and the exception names that resource.
    missingId: {
      id = R.id.edit_more_menu_factory;
      // findViewById searches the root and all its descendants, and its generic result is cast to
      // the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      BottomMenuFactory editMoreMenuFactory = rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.ev_enter_title;
      TextView evEnterTitle = rootView.findViewById(id);
      if (evEnterTitle == null) {
        break missingId;
      }

      id = R.id.funel_view;
      FunnelView funelView = rootView.findViewById(id);
      if (funelView == null) {
        break missingId;
      }

      id = R.id.im_pause;
      TextView imPause = rootView.findViewById(id);
      if (imPause == null) {
        break missingId;
      }

      id = R.id.im_start;
      TextView imStart = rootView.findViewById(id);
      if (imStart == null) {
        break missingId;
      }

      id = R.id.layout_float;
      LinearLayout layoutFloat = rootView.findViewById(id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = rootView.findViewById(id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_bottom_function;
      LinearLayout llBottomFunction = rootView.findViewById(id);
      if (llBottomFunction == null) {
        break missingId;
      }

      // No null check here because rootView is the @NonNull parameter itself; a root that is not a
      // RelativeLayout fails at this cast.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.ll_mode;
      LinearLayout llMode = rootView.findViewById(id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = rootView.findViewById(id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.phone_svgaimageview;
      SVGAImageView phoneSvgaimageview = rootView.findViewById(id);
      if (phoneSvgaimageview == null) {
        break missingId;
      }

      id = R.id.rl_top;
      CommonBaseTitleLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_long_press;
      TextView tvLongPress = rootView.findViewById(id);
      if (tvLongPress == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = rootView.findViewById(id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      LinearLayout tvPhoneChange = rootView.findViewById(id);
      if (tvPhoneChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = rootView.findViewById(id);
      if (tvWhite == null) {
        break missingId;
      }

      return new ActivityFoucesBinding((RelativeLayout) rootView, editMoreMenuFactory, evEnterTitle,
          funelView, imPause, imStart, layoutFloat, layoutFullscreen, llBottomFunction, llContainer,
          llMode, llMusic, phoneSvgaimageview, rlTop, tvLongPress, tvModeName, tvMusic,
          tvPhoneChange, tvTime, tvWhite);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
