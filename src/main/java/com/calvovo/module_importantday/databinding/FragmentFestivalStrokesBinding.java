/*
 * Binds the fragment_festival_strokes layout: a RelativeLayout root plus five child views, one of
 * them a ViewPagerAndIndexFactory. inflate builds the layout and hands it to bind. bind checks the
 * five IDs in order and throws on the first absent one, so a returned holder has no null fields.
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
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;

public final class FragmentFestivalStrokesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as ViewPagerAndIndexFactory, so a view of another class under vpif makes bind fail with
   * ClassCastException when the lookup is assigned.
   */
  @NonNull
  public final ViewPagerAndIndexFactory vpif;

  /**
   * Private, so that only bind, after its null checks, can create an instance.
   */
  private FragmentFestivalStrokesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirm, @NonNull RelativeLayout llTitle,
      @NonNull TextView titleText, @NonNull ViewPagerAndIndexFactory vpif) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.titleText = titleText;
    this.vpif = vpif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFestivalStrokesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFestivalStrokesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_festival_strokes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFestivalStrokesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // close_iv, confirm, ll_title and title_text use the same R.id constants as
      // fragment_festival_add. Each lookup searches only rootView's own tree, though, so the two
      // layouts never bind each other's views.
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

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vpif;
      ViewPagerAndIndexFactory vpif = rootView.findViewById(id);
      if (vpif == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; otherwise ClassCastException is thrown
      // after all five lookups have succeeded.
      return new FragmentFestivalStrokesBinding((RelativeLayout) rootView, closeIv, confirm,
          llTitle, titleText, vpif);
    }
    // Only a break reaches this line, so id names the first absent view, for example
    // package:id/vpif when only vpif is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
