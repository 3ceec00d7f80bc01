/*
 * Holds typed references to the fourteen child views of the item_edit_finish_head layout, whose
 * root is a RelativeLayout. The children include the title EditText, a date text, finish-time and
 * duration rows, dash and circle decoration views, and a RoundedImageView from the
 * roundedimageview library. Both inflate overloads inflate the layout and then call bind. bind
 * looks up each child once, in declaration order, and the first failed lookup ends binding with an
 * exception naming that id. A binding that is returned always has every field set.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemEditFinishHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class with this id; the same holds for
   * blueCircleRight and dashLine.
   */
  @NonNull
  public final View blueCircleLeft;

  @NonNull
  public final View blueCircleRight;

  @NonNull
  public final RelativeLayout dashLayout;

  @NonNull
  public final View dashLine;

  /**
   * The finish-time and duration fields each come as a label, a content text and the LinearLayout
   * that holds them. All three are separate lookups, so the layout must contain each of them.
   */
  @NonNull
  public final TextView finishDuration;

  @NonNull
  public final TextView finishDurationContent;

  @NonNull
  public final LinearLayout finishDurationLayout;

  @NonNull
  public final TextView finishTime;

  @NonNull
  public final TextView finishTimeContent;

  @NonNull
  public final LinearLayout finishTimeLayout;

  @NonNull
  public final TextView finishTitle;

  /**
   * A RoundedImageView is an ImageView subclass, so callers can use the usual ImageView methods on
   * it as well as the rounding options of that library.
   */
  @NonNull
  public final RoundedImageView quadrantIcon;

  @NonNull
  public final TextView scheduleDate;

  /**
   * This is an EditText, so its text can be changed by the user. Reading it returns whatever is
   * currently typed, not a value set by this class.
   */
  @NonNull
  public final EditText scheduleTitle;

  private ItemEditFinishHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull View blueCircleLeft, @NonNull View blueCircleRight,
      @NonNull RelativeLayout dashLayout, @NonNull View dashLine,
      @NonNull TextView finishDuration, @NonNull TextView finishDurationContent,
      @NonNull LinearLayout finishDurationLayout, @NonNull TextView finishTime,
      @NonNull TextView finishTimeContent, @NonNull LinearLayout finishTimeLayout,
      @NonNull TextView finishTitle, @NonNull RoundedImageView quadrantIcon,
      @NonNull TextView scheduleDate, @NonNull EditText scheduleTitle) {
    this.rootView = rootView;
    this.blueCircleLeft = blueCircleLeft;
    this.blueCircleRight = blueCircleRight;
    this.dashLayout = dashLayout;
    this.dashLine = dashLine;
    this.finishDuration = finishDuration;
    this.finishDurationContent = finishDurationContent;
    this.finishDurationLayout = finishDurationLayout;
    this.finishTime = finishTime;
    this.finishTimeContent = finishTimeContent;
    this.finishTimeLayout = finishTimeLayout;
    this.finishTitle = finishTitle;
    this.quadrantIcon = quadrantIcon;
    this.scheduleDate = scheduleDate;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves layout_* attributes on the root unapplied until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; addView below does
    // the attaching and throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_edit_finish_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The fourteen lookups go from blue_circle_left to schedule_title. For example, if
      // finish_title is absent, the first ten lookups succeed, the eleventh breaks out, and id
      // still holds R.id.finish_title when the exception is built.
      id = R.id.blue_circle_left;
      View blueCircleLeft = rootView.findViewById(id);
      if (blueCircleLeft == null) {
        break missingId;
      }

      id = R.id.blue_circle_right;
      View blueCircleRight = rootView.findViewById(id);
      if (blueCircleRight == null) {
        break missingId;
      }

      id = R.id.dash_layout;
      RelativeLayout dashLayout = rootView.findViewById(id);
      if (dashLayout == null) {
        break missingId;
      }

      id = R.id.dash_line;
      View dashLine = rootView.findViewById(id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.finish_duration;
      TextView finishDuration = rootView.findViewById(id);
      if (finishDuration == null) {
        break missingId;
      }

      id = R.id.finish_duration_content;
      TextView finishDurationContent = rootView.findViewById(id);
      if (finishDurationContent == null) {
        break missingId;
      }

      id = R.id.finish_duration_layout;
      LinearLayout finishDurationLayout = rootView.findViewById(id);
      if (finishDurationLayout == null) {
        break missingId;
      }

      id = R.id.finish_time;
      TextView finishTime = rootView.findViewById(id);
      if (finishTime == null) {
        break missingId;
      }

      id = R.id.finish_time_content;
      TextView finishTimeContent = rootView.findViewById(id);
      if (finishTimeContent == null) {
        break missingId;
      }

      id = R.id.finish_time_layout;
      LinearLayout finishTimeLayout = rootView.findViewById(id);
      if (finishTimeLayout == null) {
        break missingId;
      }

      id = R.id.finish_title;
      TextView finishTitle = rootView.findViewById(id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.quadrant_icon;
      // The generic findViewById casts to the type of the variable. A view with this id that is
      // not a RoundedImageView throws a ClassCastException here rather than the missing-view
      // error.
      RoundedImageView quadrantIcon = rootView.findViewById(id);
      if (quadrantIcon == null) {
        break missingId;
      }

      id = R.id.schedule_date;
      TextView scheduleDate = rootView.findViewById(id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      // The EditText lookup comes last, so if it fails, every earlier child has already been
      // found.
      EditText scheduleTitle = rootView.findViewById(id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned a view. A root that is not a
      // RelativeLayout throws a ClassCastException at this cast.
      return new ItemEditFinishHeadBinding((RelativeLayout) rootView, blueCircleLeft,
          blueCircleRight, dashLayout, dashLine, finishDuration, finishDurationContent,
          finishDurationLayout, finishTime, finishTimeContent, finishTimeLayout, finishTitle,
          quadrantIcon, scheduleDate, scheduleTitle);
    }
    // id holds the resource id of the first failed lookup. getResourceName makes it readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
