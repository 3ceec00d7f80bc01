/*
 * Holds typed references to the views of layout_schedule_guide: a divider, an image button, a
 * nested RelativeLayout and three text views. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves the six children in a fixed order and stops at the first one
 * that is missing. The returned binding keeps the RelativeLayout root for getRoot, and its fields
 * are final, so they never point at another view.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_main.R;

public final class LayoutScheduleGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View grayLine;

  @NonNull
  public final ImageView showBtn;

  @NonNull
  public final RelativeLayout todoLayout;

  @NonNull
  public final TextView todoSubTitle;

  @NonNull
  public final SkinCompatTextView todoTitle;

  @NonNull
  public final TextView tvType;

  private LayoutScheduleGuideBinding(@NonNull RelativeLayout rootView, @NonNull View grayLine,
      @NonNull ImageView showBtn, @NonNull RelativeLayout todoLayout,
      @NonNull TextView todoSubTitle, @NonNull SkinCompatTextView todoTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.grayLine = grayLine;
    this.showBtn = showBtn;
    this.todoLayout = todoLayout;
    this.todoSubTitle = todoSubTitle;
    this.todoTitle = todoTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand so the view is added
    // only once, and a null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.layout_schedule_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that came back
    // null, and only that ID is reported.
    missingId: {
      id = R.id.gray_line;
      View grayLine = rootView.findViewById(id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.show_btn;
      ImageView showBtn = rootView.findViewById(id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.todo_layout;
      RelativeLayout todoLayout = rootView.findViewById(id);
      if (todoLayout == null) {
        break missingId;
      }

      id = R.id.todo_sub_title;
      TextView todoSubTitle = rootView.findViewById(id);
      if (todoSubTitle == null) {
        break missingId;
      }

      id = R.id.todo_title;
      SkinCompatTextView todoTitle = rootView.findViewById(id);
      if (todoTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must itself be a RelativeLayout for
      // this cast to work.
      return new LayoutScheduleGuideBinding((RelativeLayout) rootView, grayLine, showBtn,
          todoLayout, todoSubTitle, todoTitle, tvType);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
