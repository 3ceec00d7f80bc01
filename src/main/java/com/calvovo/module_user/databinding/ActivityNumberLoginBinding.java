/*
 * Holds the root LinearLayout of R.layout.activity_number_login together with twelve child views:
 * an ImageView, four TextViews, a RecyclerView and six plain Views. inflate creates the layout and
 * defers to bind, which looks up each child in a fixed order. bind builds the object only when
 * every lookup returns a view. A missing child ends the process with a NullPointerException naming
 * its id. Because bind is public and static, it can also wrap a tree that another component has
 * already inflated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * After construction the object cannot be modified, and every exposed view is guaranteed non-null
 * by bind.
 */
public final class ActivityNumberLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * This field is declared as TextView, so a TextView subclass with this id also satisfies the
   * lookup.
   */
  @NonNull
  public final TextView editTextView;

  @NonNull
  public final TextView gestureDetail;

  @NonNull
  public final TextView gestureSubTitle;

  @NonNull
  public final RecyclerView rvNum;

  @NonNull
  public final TextView tvForgetPass;

  /**
   * The six viewPoint fields are typed as plain View, so any widget with the matching id is
   * accepted. They are looked up in numeric order from 1 to 6.
   */
  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewPoint3;

  @NonNull
  public final View viewPoint4;

  @NonNull
  public final View viewPoint5;

  @NonNull
  public final View viewPoint6;

  /**
   * Private, so instances exist only after bind has resolved all twelve children.
   */
  private ActivityNumberLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView editTextView, @NonNull TextView gestureDetail,
      @NonNull TextView gestureSubTitle, @NonNull RecyclerView rvNum,
      @NonNull TextView tvForgetPass, @NonNull View viewPoint1, @NonNull View viewPoint2,
      @NonNull View viewPoint3, @NonNull View viewPoint4, @NonNull View viewPoint5,
      @NonNull View viewPoint6) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editTextView = editTextView;
    this.gestureDetail = gestureDetail;
    this.gestureSubTitle = gestureSubTitle;
    this.rvNum = rvNum;
    this.tvForgetPass = tvForgetPass;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewPoint3 = viewPoint3;
    this.viewPoint4 = viewPoint4;
    this.viewPoint5 = viewPoint5;
    this.viewPoint6 = viewPoint6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root, which bind casts to
    // LinearLayout. If a parent is given, it still provides the layout parameters.
    View root = inflater.inflate(R.layout.activity_number_login, parent, false);
    // With true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block to the throw below, with id holding
    // the failing id. For example, if view_point4 is missing, nine lookups succeed before it, and
    // view_point4 is the one reported, even if view_point5 or view_point6 is missing too.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      TextView editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.gesture_detail;
      TextView gestureDetail = rootView.findViewById(id);
      if (gestureDetail == null) {
        break missingId;
      }

      id = R.id.gesture_subTitle;
      TextView gestureSubTitle = rootView.findViewById(id);
      if (gestureSubTitle == null) {
        break missingId;
      }

      id = R.id.rv_num;
      RecyclerView rvNum = rootView.findViewById(id);
      if (rvNum == null) {
        break missingId;
      }

      id = R.id.tv_forgetPass;
      TextView tvForgetPass = rootView.findViewById(id);
      if (tvForgetPass == null) {
        break missingId;
      }

      id = R.id.view_point1;
      View viewPoint1 = rootView.findViewById(id);
      if (viewPoint1 == null) {
        break missingId;
      }

      id = R.id.view_point2;
      View viewPoint2 = rootView.findViewById(id);
      if (viewPoint2 == null) {
        break missingId;
      }

      id = R.id.view_point3;
      View viewPoint3 = rootView.findViewById(id);
      if (viewPoint3 == null) {
        break missingId;
      }

      id = R.id.view_point4;
      View viewPoint4 = rootView.findViewById(id);
      if (viewPoint4 == null) {
        break missingId;
      }

      id = R.id.view_point5;
      View viewPoint5 = rootView.findViewById(id);
      if (viewPoint5 == null) {
        break missingId;
      }

      id = R.id.view_point6;
      View viewPoint6 = rootView.findViewById(id);
      if (viewPoint6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityNumberLoginBinding((LinearLayout) rootView, backButton, editTextView,
          gestureDetail, gestureSubTitle, rvNum, tvForgetPass, viewPoint1, viewPoint2, viewPoint3,
          viewPoint4, viewPoint5, viewPoint6);
    }
    // Only reachable through a break. getResourceName converts the int id into a readable name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
