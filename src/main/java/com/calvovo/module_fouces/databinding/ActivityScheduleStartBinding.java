/*
 * Binds the activity_schedule_start layout, rooted at a FrameLayout, to ten typed child fields: a
 * FlowIndicator, a CircleSeekBar, an androidx ViewPager, three ImageView and four TextView
 * controls. The inflate overloads create the tree from the layout and hand its root to bind. bind
 * resolves every child by id in a fixed order, records which id it tried last, and either builds
 * the instance or throws naming the first absent view. Instances only hold the references captured
 * at that moment.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.CircleSeekBar;

public final class ActivityScheduleStartBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind fills it by casting the view it was given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowIndicator homeHeadIndicator;

  @NonNull
  public final TextView scheduleBegin;

  @NonNull
  public final ImageView scheduleExit;

  @NonNull
  public final ImageView scheduleStatics;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final ImageView scheduleVoice;

  @NonNull
  public final CircleSeekBar seekbarProgress;

  @NonNull
  public final TextView seekbarTime;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final ViewPager vpViewPager;

  private ActivityScheduleStartBinding(@NonNull FrameLayout rootView,
      @NonNull FlowIndicator homeHeadIndicator, @NonNull TextView scheduleBegin,
      @NonNull ImageView scheduleExit, @NonNull ImageView scheduleStatics,
      @NonNull TextView scheduleTitle, @NonNull ImageView scheduleVoice,
      @NonNull CircleSeekBar seekbarProgress, @NonNull TextView seekbarTime,
      @NonNull TextView tvMusicName, @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.homeHeadIndicator = homeHeadIndicator;
    this.scheduleBegin = scheduleBegin;
    this.scheduleExit = scheduleExit;
    this.scheduleStatics = scheduleStatics;
    this.scheduleTitle = scheduleTitle;
    this.scheduleVoice = scheduleVoice;
    this.seekbarProgress = seekbarProgress;
    this.seekbarTime = seekbarTime;
    this.tvMusicName = tvMusicName;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout's root; passing parent still lets it
    // supply layout parameters.
    View root = inflater.inflate(R.layout.activity_schedule_start, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleStartBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this block with id set to its id. For example, if
    // seekbar_progress is absent, the seekbar_time, tv_music_name and vp_viewPager lookups are
    // skipped and seekbar_progress is reported.
    missingId: {
      id = R.id.home_head_indicator;
      FlowIndicator homeHeadIndicator = rootView.findViewById(id);
      if (homeHeadIndicator == null) {
        break missingId;
      }

      id = R.id.schedule_begin;
      TextView scheduleBegin = rootView.findViewById(id);
      if (scheduleBegin == null) {
        break missingId;
      }

      id = R.id.schedule_exit;
      ImageView scheduleExit = rootView.findViewById(id);
      if (scheduleExit == null) {
        break missingId;
      }

      id = R.id.schedule_statics;
      ImageView scheduleStatics = rootView.findViewById(id);
      if (scheduleStatics == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = rootView.findViewById(id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.schedule_voice;
      ImageView scheduleVoice = rootView.findViewById(id);
      if (scheduleVoice == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      CircleSeekBar seekbarProgress = rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.seekbar_time;
      TextView seekbarTime = rootView.findViewById(id);
      if (seekbarTime == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.vp_viewPager;
      ViewPager vpViewPager = rootView.findViewById(id);
      if (vpViewPager == null) {
        break missingId;
      }

      // All ten lookups passed, but the FrameLayout cast of the root can still throw
      // ClassCastException for a different top element.
      return new ActivityScheduleStartBinding((FrameLayout) rootView, homeHeadIndicator,
          scheduleBegin, scheduleExit, scheduleStatics, scheduleTitle, scheduleVoice,
          seekbarProgress, seekbarTime, tvMusicName, vpViewPager);
    }
    // getResourceName turns the integer id into a package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
