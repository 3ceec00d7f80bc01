/*
 * Wraps the activity_important_day_life_day_init layout, a RelativeLayout root with four
 * TextViews, in an object that holds each view as a final public field. Both inflate overloads end
 * in bind. bind looks up every required view once and fails at the first absent ID; otherwise it
 * passes the views to the private constructor, and getRoot later hands back the root.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityImportantDayLifeDayInitBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose RelativeLayout return type spares callers
   * a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qcTvBirthday;

  @NonNull
  public final TextView qcTvLife;

  @NonNull
  public final TextView qcTvNext;

  @NonNull
  public final TextView qcTvSex;

  private ActivityImportantDayLifeDayInitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qcTvBirthday, @NonNull TextView qcTvLife, @NonNull TextView qcTvNext,
      @NonNull TextView qcTvSex) {
    this.rootView = rootView;
    this.qcTvBirthday = qcTvBirthday;
    this.qcTvLife = qcTvLife;
    this.qcTvNext = qcTvNext;
    this.qcTvSex = qcTvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayLifeDayInitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout
    // attributes on the root element are not applied until something attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayLifeDayInitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is always left
    // false here and done by hand below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.activity_important_day_life_day_init, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayLifeDayInitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so after a break id names exactly the view
    // that was not found. Checks run in this fixed order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.qc_tv_birthday;
      TextView qcTvBirthday = (TextView) rootView.findViewById(id);
      if (qcTvBirthday == null) {
        break missingId;
      }

      id = R.id.qc_tv_life;
      TextView qcTvLife = (TextView) rootView.findViewById(id);
      if (qcTvLife == null) {
        break missingId;
      }

      id = R.id.qc_tv_next;
      TextView qcTvNext = (TextView) rootView.findViewById(id);
      if (qcTvNext == null) {
        break missingId;
      }

      id = R.id.qc_tv_sex;
      TextView qcTvSex = (TextView) rootView.findViewById(id);
      if (qcTvSex == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityImportantDayLifeDayInitBinding((RelativeLayout) rootView, qcTvBirthday,
          qcTvLife, qcTvNext, qcTvSex);
    }
    // Example: if qc_tv_birthday resolves but qc_tv_life does not, the block exits with id set to
    // R.id.qc_tv_life, and getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
