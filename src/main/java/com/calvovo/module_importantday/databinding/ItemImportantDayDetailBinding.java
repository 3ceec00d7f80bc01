/*
 * Wraps an inflated item_important_day_detail layout: a FrameLayout root with 26 child views. The
 * children are frame, relative and linear containers, images, a Space, a ScrollView, text views, a
 * VideoView, and two custom views, ImportantDayCountView and CollapsibleTextView. inflate creates
 * the hierarchy and hands its root to bind. bind looks up each child by ID in a fixed order and
 * passes all of them to the private constructor in that same order. If any lookup returns null, no
 * instance is created and a NullPointerException names the first missing ID.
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
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.widget.countdown.ImportantDayCountView;
import com.calvovo.widget.view.CollapsibleTextView;

/**
 * All 26 child fields and the root are final and set once in the constructor, so a binding never
 * changes which views it points to. A fresh inflate or bind is needed for a new hierarchy.
 */
public final class ItemImportantDayDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlHoroscope;

  @NonNull
  public final FrameLayout qcFlSendBless;

  @NonNull
  public final FrameLayout qcFlSendCard;

  /**
   * Despite its prefix, this field is a RelativeLayout, and bind looks it up as one, so code using
   * it must treat it as a RelativeLayout, not a FrameLayout.
   */
  @NonNull
  public final RelativeLayout qcFlTimeZone;

  @NonNull
  public final ImageView qcImgChineseZodiac;

  @NonNull
  public final ImageView qcImgLoading;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final ImageView qcImgZodiac;

  @NonNull
  public final LinearLayout qcLlBirthdayCardZoom;

  /**
   * Typed as the module's ImportantDayCountView rather than a LinearLayout, so the view at
   * qc_ll_countdown must be that class or a subclass.
   */
  @NonNull
  public final ImportantDayCountView qcLlCountdown;

  @NonNull
  public final LinearLayout qcLlPic;

  @NonNull
  public final ImageView qcPic1;

  @NonNull
  public final ImageView qcPic2;

  @NonNull
  public final ImageView qcPic3;

  @NonNull
  public final ImageView qcPic4;

  /**
   * Held as a plain Space, which draws nothing and only takes up layout room.
   */
  @NonNull
  public final Space qcSh;

  @NonNull
  public final ScrollView qcSvDetail;

  @NonNull
  public final TextView qcTvChineseZodiac;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvOverYear;

  /**
   * Typed as CollapsibleTextView, so the view with ID qc_tv_remark must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CollapsibleTextView qcTvRemark;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTimeTip;

  @NonNull
  public final TextView qcTvYearOld;

  @NonNull
  public final TextView qcTvZodiac;

  @NonNull
  public final VideoView qcVv;

  /**
   * The parameter order matches the argument list in bind. Many neighbours share a type, such as
   * the four ImageViews qcPic1 to qcPic4, so swapping two of them would still compile while wiring
   * fields to the wrong views.
   */
  private ItemImportantDayDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout qcFlHoroscope, @NonNull FrameLayout qcFlSendBless,
      @NonNull FrameLayout qcFlSendCard, @NonNull RelativeLayout qcFlTimeZone,
      @NonNull ImageView qcImgChineseZodiac, @NonNull ImageView qcImgLoading,
      @NonNull ImageView qcImgLogo, @NonNull ImageView qcImgZodiac,
      @NonNull LinearLayout qcLlBirthdayCardZoom, @NonNull ImportantDayCountView qcLlCountdown,
      @NonNull LinearLayout qcLlPic, @NonNull ImageView qcPic1, @NonNull ImageView qcPic2,
      @NonNull ImageView qcPic3, @NonNull ImageView qcPic4, @NonNull Space qcSh,
      @NonNull ScrollView qcSvDetail, @NonNull TextView qcTvChineseZodiac,
      @NonNull TextView qcTvDesc, @NonNull TextView qcTvOverYear,
      @NonNull CollapsibleTextView qcTvRemark, @NonNull TextView qcTvTime,
      @NonNull TextView qcTvTimeTip, @NonNull TextView qcTvYearOld, @NonNull TextView qcTvZodiac,
      @NonNull VideoView qcVv) {
    this.rootView = rootView;
    this.qcFlHoroscope = qcFlHoroscope;
    this.qcFlSendBless = qcFlSendBless;
    this.qcFlSendCard = qcFlSendCard;
    this.qcFlTimeZone = qcFlTimeZone;
    this.qcImgChineseZodiac = qcImgChineseZodiac;
    this.qcImgLoading = qcImgLoading;
    this.qcImgLogo = qcImgLogo;
    this.qcImgZodiac = qcImgZodiac;
    this.qcLlBirthdayCardZoom = qcLlBirthdayCardZoom;
    this.qcLlCountdown = qcLlCountdown;
    this.qcLlPic = qcLlPic;
    this.qcPic1 = qcPic1;
    this.qcPic2 = qcPic2;
    this.qcPic3 = qcPic3;
    this.qcPic4 = qcPic4;
    this.qcSh = qcSh;
    this.qcSvDetail = qcSvDetail;
    this.qcTvChineseZodiac = qcTvChineseZodiac;
    this.qcTvDesc = qcTvDesc;
    this.qcTvOverYear = qcTvOverYear;
    this.qcTvRemark = qcTvRemark;
    this.qcTvTime = qcTvTime;
    this.qcTvTimeTip = qcTvTimeTip;
    this.qcTvYearOld = qcTvYearOld;
    this.qcTvZodiac = qcTvZodiac;
    this.qcVv = qcVv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens on the next
    // lines so that bind receives the FrameLayout root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_important_day_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantDayDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path with id set to the failed lookup. For example, if qc_img_logo is absent, the
    // eight lookups after it never run and the message names qc_img_logo.
    missingId: {
      id = R.id.qc_fl_horoscope;
      FrameLayout qcFlHoroscope = rootView.findViewById(id);
      if (qcFlHoroscope == null) {
        break missingId;
      }

      id = R.id.qc_fl_send_bless;
      FrameLayout qcFlSendBless = rootView.findViewById(id);
      if (qcFlSendBless == null) {
        break missingId;
      }

      id = R.id.qc_fl_send_card;
      FrameLayout qcFlSendCard = rootView.findViewById(id);
      if (qcFlSendCard == null) {
        break missingId;
      }

      id = R.id.qc_fl_time_zone;
      // findViewById is generic, so assigning its result to RelativeLayout inserts a cast. A view
      // with this ID but of another type fails with ClassCastException here, not with the
      // missing-view message.
      RelativeLayout qcFlTimeZone = rootView.findViewById(id);
      if (qcFlTimeZone == null) {
        break missingId;
      }

      id = R.id.qc_img_chinese_zodiac;
      ImageView qcImgChineseZodiac = rootView.findViewById(id);
      if (qcImgChineseZodiac == null) {
        break missingId;
      }

      id = R.id.qc_img_loading;
      ImageView qcImgLoading = rootView.findViewById(id);
      if (qcImgLoading == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_zodiac;
      ImageView qcImgZodiac = rootView.findViewById(id);
      if (qcImgZodiac == null) {
        break missingId;
      }

      id = R.id.qc_ll_birthday_card_zoom;
      LinearLayout qcLlBirthdayCardZoom = rootView.findViewById(id);
      if (qcLlBirthdayCardZoom == null) {
        break missingId;
      }

      id = R.id.qc_ll_countdown;
      // The same implicit cast applies to the custom count view: a plain LinearLayout with this ID
      // would throw ClassCastException rather than reach the null check.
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

      id = R.id.qc_sh;
      Space qcSh = rootView.findViewById(id);
      if (qcSh == null) {
        break missingId;
      }

      id = R.id.qc_sv_detail;
      ScrollView qcSvDetail = rootView.findViewById(id);
      if (qcSvDetail == null) {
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
      // A standard TextView at qc_tv_remark would fail the implicit cast to CollapsibleTextView
      // with ClassCastException.
      CollapsibleTextView qcTvRemark = rootView.findViewById(id);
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

      id = R.id.qc_tv_year_old;
      TextView qcTvYearOld = rootView.findViewById(id);
      if (qcTvYearOld == null) {
        break missingId;
      }

      id = R.id.qc_tv_zodiac;
      TextView qcTvZodiac = rootView.findViewById(id);
      if (qcTvZodiac == null) {
        break missingId;
      }

      id = R.id.qc_vv;
      VideoView qcVv = rootView.findViewById(id);
      if (qcVv == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; this cast runs only after all 26 children were
      // found.
      return new ItemImportantDayDetailBinding((FrameLayout) rootView, qcFlHoroscope, qcFlSendBless,
          qcFlSendCard, qcFlTimeZone, qcImgChineseZodiac, qcImgLoading, qcImgLogo, qcImgZodiac,
          qcLlBirthdayCardZoom, qcLlCountdown, qcLlPic, qcPic1, qcPic2, qcPic3, qcPic4, qcSh,
          qcSvDetail, qcTvChineseZodiac, qcTvDesc, qcTvOverYear, qcTvRemark, qcTvTime, qcTvTimeTip,
          qcTvYearOld, qcTvZodiac, qcVv);
    }
    // getResourceName resolves the stored ID to its full resource name for the exception text. It
    // is reached only through a break, so id is one of the 26 IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
