/*
 * Keeps typed references to the eleven required views of the activity_create_number layout,
 * including an EditText, a RecyclerView and six plain views named viewPoint1 to viewPoint6.
 * Control runs one way: inflate builds the view tree, and bind checks the views in a fixed order.
 * Only when all are found is the private constructor called with them. A missing view stops the
 * process with a NullPointerException naming that view's ID.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityCreateNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final TextView gestureDetail;

  @NonNull
  public final TextView gestureTitle;

  @NonNull
  public final RecyclerView rvNum;

  /**
   * The six point views are typed as plain View, so only base View methods such as setBackground
   * or setSelected are available without a cast.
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

  private ActivityCreateNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText editTextView,
      @NonNull TextView gestureDetail, @NonNull TextView gestureTitle, @NonNull RecyclerView rvNum,
      @NonNull View viewPoint1, @NonNull View viewPoint2, @NonNull View viewPoint3,
      @NonNull View viewPoint4, @NonNull View viewPoint5, @NonNull View viewPoint6) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editTextView = editTextView;
    this.gestureDetail = gestureDetail;
    this.gestureTitle = gestureTitle;
    this.rvNum = rvNum;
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
  public static ActivityCreateNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attachment is a separate addView
    // so that bind always gets the layout root, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_create_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNumberBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    // findViewById searches rootView and all its descendants, so these views may sit at any depth;
    // if an ID occurred twice, the first match in the traversal would be kept.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      EditText editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.gesture_detail;
      TextView gestureDetail = rootView.findViewById(id);
      if (gestureDetail == null) {
        break missingId;
      }

      id = R.id.gesture_title;
      TextView gestureTitle = rootView.findViewById(id);
      if (gestureTitle == null) {
        break missingId;
      }

      id = R.id.rv_num;
      RecyclerView rvNum = rootView.findViewById(id);
      if (rvNum == null) {
        break missingId;
      }

      // The point views are checked in order 1 to 6, so if viewPoint3 and viewPoint5 were both
      // absent only view_point3 would be reported.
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

      // Arguments are positional and several share a type, so swapping two View or TextView
      // arguments would still compile while binding the wrong view to a field.
      return new ActivityCreateNumberBinding((LinearLayout) rootView, backButton, editTextView,
          gestureDetail, gestureTitle, rvNum, viewPoint1, viewPoint2, viewPoint3, viewPoint4,
          viewPoint5, viewPoint6);
    }
    // getResourceName turns the int ID into its package:type/entry name, which makes the message
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
