/*
 * Binds the item_edit_finish_repeat layout, a RelativeLayout root, to six typed children: a repeat
 * title and icon, the month content, icon and percent texts, and a divider view. Both inflate
 * overloads inflate the layout and then call bind. bind resolves every child once, in declaration
 * order, and throws on the first one it cannot find, naming its id. A returned binding therefore
 * has all six fields set.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemEditFinishRepeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView finishMonthContent;

  @NonNull
  public final ImageView finishMonthIcon;

  /**
   * finishMonthPercent is a TextView. This class only holds the view and sets none of its text.
   */
  @NonNull
  public final TextView finishMonthPercent;

  @NonNull
  public final ImageView finishRepeatIcon;

  /**
   * Typed as a plain View, so any view class with this id is accepted, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final TextView repeatTitle;

  private ItemEditFinishRepeatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView finishMonthContent, @NonNull ImageView finishMonthIcon,
      @NonNull TextView finishMonthPercent, @NonNull ImageView finishRepeatIcon,
      @NonNull View grayLine, @NonNull TextView repeatTitle) {
    this.rootView = rootView;
    this.finishMonthContent = finishMonthContent;
    this.finishMonthIcon = finishMonthIcon;
    this.finishMonthPercent = finishMonthPercent;
    this.finishRepeatIcon = finishRepeatIcon;
    this.grayLine = grayLine;
    this.repeatTitle = repeatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_* attributes until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_edit_finish_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishRepeatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run from finish_month_content to repeat_title. For example, if
      // finish_month_percent and repeat_title are both absent, the first two lookups succeed, the
      // third breaks out, and only finish_month_percent appears in the message.
      id = R.id.finish_month_content;
      TextView finishMonthContent = rootView.findViewById(id);
      if (finishMonthContent == null) {
        break missingId;
      }

      id = R.id.finish_month_icon;
      ImageView finishMonthIcon = rootView.findViewById(id);
      if (finishMonthIcon == null) {
        break missingId;
      }

      id = R.id.finish_month_percent;
      TextView finishMonthPercent = rootView.findViewById(id);
      if (finishMonthPercent == null) {
        break missingId;
      }

      id = R.id.finish_repeat_icon;
      // The generic findViewById casts to ImageView at this assignment. A view with this id but
      // another class throws a ClassCastException instead of the missing-view error.
      ImageView finishRepeatIcon = rootView.findViewById(id);
      if (finishRepeatIcon == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = rootView.findViewById(id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      TextView repeatTitle = rootView.findViewById(id);
      if (repeatTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return a view. A root that is not a RelativeLayout
      // throws a ClassCastException at this cast.
      return new ItemEditFinishRepeatBinding((RelativeLayout) rootView, finishMonthContent,
          finishMonthIcon, finishMonthPercent, finishRepeatIcon, grayLine, repeatTitle);
    }
    // id still holds the failed lookup's resource id. getResourceName turns it into the name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
