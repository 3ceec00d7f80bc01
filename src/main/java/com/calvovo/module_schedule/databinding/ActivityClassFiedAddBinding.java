/*
 * Binds the activity_class_fied_add layout to typed references for thirteen child views under a
 * LinearLayout root, among them a FlowIndicator, an androidx ViewPager and a RecyclerView. Each
 * inflate path inflates without attaching, optionally adds the root to the given parent, and ends
 * in bind. bind resolves the ids one by one, stops at the first that is missing and throws a
 * NullPointerException naming it. Otherwise it wraps all views in an instance whose fields are
 * therefore never null.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_schedule.R;

public final class ActivityClassFiedAddBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated tree; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and point into the one tree this binding was created from.
   */
  @NonNull
  public final FlowIndicator classIndicator;

  @NonNull
  public final EditText className;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imBottomImage;

  @NonNull
  public final ImageView imClassImage;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RecyclerView recycleColor;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvTabFolder;

  /**
   * Reached only from bind once all thirteen lookups succeeded; the argument order must match that
   * call.
   */
  private ActivityClassFiedAddBinding(@NonNull LinearLayout rootView,
      @NonNull FlowIndicator classIndicator, @NonNull EditText className,
      @NonNull TextView closeIv, @NonNull TextView confirm, @NonNull ImageView imBottomImage,
      @NonNull ImageView imClassImage, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout llTitle, @NonNull ViewPager mViewPager,
      @NonNull RecyclerView recycleColor, @NonNull TextView titleText,
      @NonNull TextView tvFolderName, @NonNull TextView tvTabFolder) {
    this.rootView = rootView;
    this.classIndicator = classIndicator;
    this.className = className;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.imBottomImage = imBottomImage;
    this.imClassImage = imClassImage;
    this.llHeader = llHeader;
    this.llTitle = llTitle;
    this.mViewPager = mViewPager;
    this.recycleColor = recycleColor;
    this.titleText = titleText;
    this.tvFolderName = tvFolderName;
    this.tvTabFolder = tvTabFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false, so nothing is attached and
   * the root takes no layout parameters from a container.
   */
  @NonNull
  public static ActivityClassFiedAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassFiedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view the layout root rather than the parent,
    // which is what bind and getRoot rely on.
    View root = inflater.inflate(R.layout.activity_class_fied_add, parent, false);
    // A true attachToParent with a null parent throws here, because addView is called on the
    // parent as given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains this layout; each lookup covers the root and its
   * descendants.
   */
  @NonNull
  public static ActivityClassFiedAddBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if class_indicator, class_name and close_iv are found but confirm is not, id
      // equals R.id.confirm when the block is left and the remaining nine lookups are skipped.
      id = R.id.class_indicator;
      FlowIndicator classIndicator = rootView.findViewById(id);
      if (classIndicator == null) {
        break missingId;
      }

      id = R.id.class_name;
      EditText className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.im_bottom_image;
      ImageView imBottomImage = rootView.findViewById(id);
      if (imBottomImage == null) {
        break missingId;
      }

      id = R.id.im_class_image;
      ImageView imClassImage = rootView.findViewById(id);
      if (imClassImage == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      // findViewById infers the ViewPager type from this declaration, so a view of another class
      // under mViewPager throws ClassCastException rather than the missing-view error.
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.recycle_color;
      RecyclerView recycleColor = rootView.findViewById(id);
      if (recycleColor == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_tab_folder;
      TextView tvTabFolder = rootView.findViewById(id);
      if (tvTabFolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class fails here with ClassCastException.
      return new ActivityClassFiedAddBinding((LinearLayout) rootView, classIndicator, className,
          closeIv, confirm, imBottomImage, imClassImage, llHeader, llTitle, mViewPager,
          recycleColor, titleText, tvFolderName, tvTabFolder);
    }
    // getResourceName yields the package:id/name form of the id, so the example above reports a
    // name ending in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
