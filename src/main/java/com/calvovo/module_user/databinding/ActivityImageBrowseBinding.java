/*
 * Binds activity_image_browse, a FrameLayout root with close and delete icons, a count label and a
 * HackyViewPager. inflate inflates detached, adds the view to the parent only on request, then
 * calls bind. bind resolves the four children in order and throws on the first one missing.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.HackyViewPager;
import com.calvovo.module_user.R;

public final class ActivityImageBrowseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final TextView imNum;

  /**
   * Typed as the library's HackyViewPager, so the lookup in bind casts to that class, not to a
   * plain pager.
   */
  @NonNull
  public final HackyViewPager imgsViewpager;

  private ActivityImageBrowseBinding(@NonNull FrameLayout rootView, @NonNull ImageView imClose,
      @NonNull ImageView imDelete, @NonNull TextView imNum,
      @NonNull HackyViewPager imgsViewpager) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imDelete = imDelete;
    this.imNum = imNum;
    this.imgsViewpager = imgsViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_browse, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run im_close, im_delete, im_num, imgs_viewpager; if both icons are absent, im_close
    // is reported.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = (ImageView) rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_delete;
      ImageView imDelete = (ImageView) rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_num;
      TextView imNum = (TextView) rootView.findViewById(id);
      if (imNum == null) {
        break missingId;
      }

      id = R.id.imgs_viewpager;
      HackyViewPager imgsViewpager = (HackyViewPager) rootView.findViewById(id);
      if (imgsViewpager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new ActivityImageBrowseBinding((FrameLayout) rootView, imClose, imDelete, imNum,
          imgsViewpager);
    }
    // getResourceName gives the full resource name for the failed id, so the message identifies
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
