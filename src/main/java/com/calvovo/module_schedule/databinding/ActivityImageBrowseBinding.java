/*
 * Binds the image-browsing layout, R.layout.activity_image_browse, whose FrameLayout root holds a
 * LinearLayout, three ImageViews, a TextView and a HackyViewPager. The inflate overloads build the
 * tree and pass its root to bind. bind looks up all six children by id in the written order and
 * throws a NullPointerException naming the first that is absent. Only a fully found set reaches
 * the private constructor.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.module_schedule.R;

public final class ActivityImageBrowseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final TextView imNum;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final HackyViewPager imgsViewpager;

  private ActivityImageBrowseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView imClose, @NonNull ImageView imDelete,
      @NonNull TextView imNum, @NonNull ImageView imShare,
      @NonNull HackyViewPager imgsViewpager) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imClose = imClose;
    this.imDelete = imDelete;
    this.imNum = imNum;
    this.imShare = imShare;
    this.imgsViewpager = imgsViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container to supply layout parameters.
   */
  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, and attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; that cast runs only after all six lookups succeed, so missing
   * views are reported before a wrong root type.
   */
  @NonNull
  public static ActivityImageBrowseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If base_titleBar is found but im_close is not, the break happens with id set to
      // R.id.im_close, and that name is reported.
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_delete;
      ImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_num;
      TextView imNum = rootView.findViewById(id);
      if (imNum == null) {
        break missingId;
      }

      id = R.id.im_share;
      ImageView imShare = rootView.findViewById(id);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.imgs_viewpager;
      HackyViewPager imgsViewpager = rootView.findViewById(id);
      if (imgsViewpager == null) {
        break missingId;
      }

      return new ActivityImageBrowseBinding((FrameLayout) rootView, baseTitleBar, imClose, imDelete,
          imNum, imShare, imgsViewpager);
    }
    // getResourceName expands the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
