/*
 * Binds a layout whose ScrollView root holds twenty-one children: two LinearLayouts, a
 * FrameLayout, a RelativeLayout, eight ImageViews, eight TextViews and an ImportantDayCountView.
 * Either inflate overload ends in bind, which finds every child by ID in a fixed order and throws
 * on the first absent one. Only when all are present does the private constructor store them, so
 * no field of an instance is null.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.widget.countdown.ImportantDayCountView;

public final class LayoutImportShareBinding implements ViewBinding {
  /**
   * The ScrollView root is private and exposed through getRoot with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final FrameLayout qcFlHoroscope;

  /**
   * Named with an fl prefix but declared and looked up as RelativeLayout. The layout must supply a
   * RelativeLayout or subclass under qc_fl_time_zone, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout qcFlTimeZone;

  @NonNull
  public final ImageView qcImgChineseZodiac;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final ImageView qcImgVideo;

  @NonNull
  public final ImageView qcImgZodiac;

  @NonNull
  public final ImportantDayCountView qcLlCountdown;

  @NonNull
  public final LinearLayout qcLlPic;

  /**
   * qcPic1 through qcPic4 are distinct fields bound from qc_pic1 to qc_pic4. Code that wants to
   * loop over them must gather them itself.
   */
  @NonNull
  public final ImageView qcPic1;

  @NonNull
  public final ImageView qcPic2;

  @NonNull
  public final ImageView qcPic3;

  @NonNull
  public final ImageView qcPic4;

  @NonNull
  public final TextView qcTvChineseZodiac;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvOverYear;

  @NonNull
  public final TextView qcTvRemark;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTimeTip;

  @NonNull
  public final TextView qcTvYearShare;

  @NonNull
  public final TextView qcTvZodiac;

  /**
   * There are twenty-two parameters matched by position, including eight ImageViews and eight
   * TextViews in runs. Swapping two of the same type still compiles but wires the wrong views, so
   * keep this order aligned with the fields, the lookups in bind and the return call.
   */
  private LayoutImportShareBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llLinear,
      @NonNull FrameLayout qcFlHoroscope, @NonNull RelativeLayout qcFlTimeZone,
      @NonNull ImageView qcImgChineseZodiac, @NonNull ImageView qcImgLogo,
      @NonNull ImageView qcImgVideo, @NonNull ImageView qcImgZodiac,
      @NonNull ImportantDayCountView qcLlCountdown, @NonNull LinearLayout qcLlPic,
      @NonNull ImageView qcPic1, @NonNull ImageView qcPic2, @NonNull ImageView qcPic3,
      @NonNull ImageView qcPic4, @NonNull TextView qcTvChineseZodiac, @NonNull TextView qcTvDesc,
      @NonNull TextView qcTvOverYear, @NonNull TextView qcTvRemark, @NonNull TextView qcTvTime,
      @NonNull TextView qcTvTimeTip, @NonNull TextView qcTvYearShare,
      @NonNull TextView qcTvZodiac) {
    this.rootView = rootView;
    this.llLinear = llLinear;
    this.qcFlHoroscope = qcFlHoroscope;
    this.qcFlTimeZone = qcFlTimeZone;
    this.qcImgChineseZodiac = qcImgChineseZodiac;
    this.qcImgLogo = qcImgLogo;
    this.qcImgVideo = qcImgVideo;
    this.qcImgZodiac = qcImgZodiac;
    this.qcLlCountdown = qcLlCountdown;
    this.qcLlPic = qcLlPic;
    this.qcPic1 = qcPic1;
    this.qcPic2 = qcPic2;
    this.qcPic3 = qcPic3;
    this.qcPic4 = qcPic4;
    this.qcTvChineseZodiac = qcTvChineseZodiac;
    this.qcTvDesc = qcTvDesc;
    this.qcTvOverYear = qcTvOverYear;
    this.qcTvRemark = qcTvRemark;
    this.qcTvTime = qcTvTime;
    this.qcTvTimeTip = qcTvTimeTip;
    this.qcTvYearShare = qcTvYearShare;
    this.qcTvZodiac = qcTvZodiac;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView root itself, which bind needs. The
    // parent, if given, contributes only layout params, and the addView below is what attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_import_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportShareBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // There are twenty-one lookups, each preceded by updating id. For example, if qc_pic3 is
    // absent, ll_linear through qc_pic2 have already been found, the break leaves id at
    // R.id.qc_pic3, and qc_pic4 onward are never searched.
    missingId: {
      id = R.id.ll_linear;
      LinearLayout llLinear = rootView.findViewById(id);
      if (llLinear == null) {
        break missingId;
      }

      id = R.id.qc_fl_horoscope;
      FrameLayout qcFlHoroscope = rootView.findViewById(id);
      if (qcFlHoroscope == null) {
        break missingId;
      }

      id = R.id.qc_fl_time_zone;
      RelativeLayout qcFlTimeZone = rootView.findViewById(id);
      if (qcFlTimeZone == null) {
        break missingId;
      }

      id = R.id.qc_img_chinese_zodiac;
      ImageView qcImgChineseZodiac = rootView.findViewById(id);
      if (qcImgChineseZodiac == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_video;
      ImageView qcImgVideo = rootView.findViewById(id);
      if (qcImgVideo == null) {
        break missingId;
      }

      id = R.id.qc_img_zodiac;
      ImageView qcImgZodiac = rootView.findViewById(id);
      if (qcImgZodiac == null) {
        break missingId;
      }

      id = R.id.qc_ll_countdown;
      // The generic lookup casts to ImportantDayCountView at assignment, so a view of another
      // class under this ID throws ClassCastException rather than reaching the missing-view
      // message.
      ImportantDayCountView qcLlCountdown = rootView.findViewById(id);
      if (qcLlCountdown == null) {
        break missingId;
      }

      id = R.id.qc_ll_pic;
      LinearLayout qcLlPic = rootView.findViewById(id);
      if (qcLlPic == null) {
        break missingId;
      }

      id = R.id.qc_pic1;
      ImageView qcPic1 = rootView.findViewById(id);
      if (qcPic1 == null) {
        break missingId;
      }

      id = R.id.qc_pic2;
      ImageView qcPic2 = rootView.findViewById(id);
      if (qcPic2 == null) {
        break missingId;
      }

      id = R.id.qc_pic3;
      ImageView qcPic3 = rootView.findViewById(id);
      if (qcPic3 == null) {
        break missingId;
      }

      id = R.id.qc_pic4;
      ImageView qcPic4 = rootView.findViewById(id);
      if (qcPic4 == null) {
        break missingId;
      }

      id = R.id.qc_tv_chinese_zodiac;
      TextView qcTvChineseZodiac = rootView.findViewById(id);
      if (qcTvChineseZodiac == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_over_year;
      TextView qcTvOverYear = rootView.findViewById(id);
      if (qcTvOverYear == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark;
      TextView qcTvRemark = rootView.findViewById(id);
      if (qcTvRemark == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_time_tip;
      TextView qcTvTimeTip = rootView.findViewById(id);
      if (qcTvTimeTip == null) {
        break missingId;
      }

      id = R.id.qc_tv_year_share;
      TextView qcTvYearShare = rootView.findViewById(id);
      if (qcTvYearShare == null) {
        break missingId;
      }

      id = R.id.qc_tv_zodiac;
      TextView qcTvZodiac = rootView.findViewById(id);
      if (qcTvZodiac == null) {
        break missingId;
      }

      // All twenty-one children were found. The root cast throws ClassCastException when bind
      // receives a view other than a ScrollView.
      return new LayoutImportShareBinding((ScrollView) rootView, llLinear, qcFlHoroscope,
          qcFlTimeZone, qcImgChineseZodiac, qcImgLogo, qcImgVideo, qcImgZodiac, qcLlCountdown,
          qcLlPic, qcPic1, qcPic2, qcPic3, qcPic4, qcTvChineseZodiac, qcTvDesc, qcTvOverYear,
          qcTvRemark, qcTvTime, qcTvTimeTip, qcTvYearShare, qcTvZodiac);
    }
    // Only reached through a break, with id naming the first missing child. The message carries
    // that child's package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
