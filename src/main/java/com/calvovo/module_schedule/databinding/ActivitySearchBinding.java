/*
 * Binds the activity_search layout, rooted at a BlurImgLayout, to typed references. These cover a
 * search bar with an EditText and its clear, cancel and search buttons, a group of TextViews such
 * as searchAccount, searchDiary and searchTarget, and several containers. inflate builds the tree
 * and hands it to bind. bind resolves twenty-one children by id in field order and either returns
 * a fully populated binding or throws naming the first missing id. The root is stored twice, as
 * rootView behind getRoot and as the public recordSearchLayout, and no field changes after
 * construction.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.module_schedule.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final BlurImgLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView etCancel;

  @NonNull
  public final ImageView etClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearch1;

  /**
   * Same object as rootView, because bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final BlurImgLayout recordSearchLayout;

  @NonNull
  public final TextView searchAccount;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final TextView searchCountdown;

  @NonNull
  public final TextView searchDiary;

  @NonNull
  public final TextView searchHabit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchMemo;

  @NonNull
  public final FrameLayout searchPage;

  @NonNull
  public final RelativeLayout searchPrePage;

  @NonNull
  public final TextView searchRead;

  @NonNull
  public final TextView searchRecord;

  @NonNull
  public final TextView searchTarget;

  @NonNull
  public final TextView searchTargetContent;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which checks that every argument was found and
   * non-null.
   */
  private ActivitySearchBinding(@NonNull BlurImgLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView etCancel, @NonNull ImageView etClear, @NonNull EditText etSearch,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearch1,
      @NonNull BlurImgLayout recordSearchLayout, @NonNull TextView searchAccount,
      @NonNull ImageView searchBtn, @NonNull TextView searchCountdown,
      @NonNull TextView searchDiary, @NonNull TextView searchHabit,
      @NonNull RelativeLayout searchLayout, @NonNull TextView searchMemo,
      @NonNull FrameLayout searchPage, @NonNull RelativeLayout searchPrePage,
      @NonNull TextView searchRead, @NonNull TextView searchRecord,
      @NonNull TextView searchTarget, @NonNull TextView searchTargetContent,
      @NonNull LinearLayout searchView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.etCancel = etCancel;
    this.etClear = etClear;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.llSearch1 = llSearch1;
    this.recordSearchLayout = recordSearchLayout;
    this.searchAccount = searchAccount;
    this.searchBtn = searchBtn;
    this.searchCountdown = searchCountdown;
    this.searchDiary = searchDiary;
    this.searchHabit = searchHabit;
    this.searchLayout = searchLayout;
    this.searchMemo = searchMemo;
    this.searchPage = searchPage;
    this.searchPrePage = searchPrePage;
    this.searchRead = searchRead;
    this.searchRecord = searchRecord;
    this.searchTarget = searchTarget;
    this.searchTargetContent = searchTargetContent;
    this.searchView = searchView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public BlurImgLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters. The explicit addView below
    // attaches the view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById with a plain NullPointerException, not the
   * missing-id message.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      // Each step writes id first, then looks it up, and the block exits on the first null. A
      // layout lacking both ll_search1 and search_memo therefore reports only ll_search1, and
      // later ids are not examined.
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.et_cancel;
      TextView etCancel = (TextView) rootView.findViewById(id);
      if (etCancel == null) {
        break missingId;
      }

      id = R.id.et_clear;
      ImageView etClear = (ImageView) rootView.findViewById(id);
      if (etClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The cast to EditText means a view with this id of another type throws ClassCastException
      // instead of being reported as missing.
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search1;
      LinearLayout llSearch1 = (LinearLayout) rootView.findViewById(id);
      if (llSearch1 == null) {
        break missingId;
      }

      // The root cast happens mid-sequence with no findViewById, leaving id at R.id.ll_search1
      // from the step before. Since this step cannot break, that stale value is never reported.
      BlurImgLayout recordSearchLayout = (BlurImgLayout) rootView;

      id = R.id.search_account;
      TextView searchAccount = (TextView) rootView.findViewById(id);
      if (searchAccount == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = (ImageView) rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_countdown;
      TextView searchCountdown = (TextView) rootView.findViewById(id);
      if (searchCountdown == null) {
        break missingId;
      }

      id = R.id.search_diary;
      TextView searchDiary = (TextView) rootView.findViewById(id);
      if (searchDiary == null) {
        break missingId;
      }

      id = R.id.search_habit;
      TextView searchHabit = (TextView) rootView.findViewById(id);
      if (searchHabit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_memo;
      TextView searchMemo = (TextView) rootView.findViewById(id);
      if (searchMemo == null) {
        break missingId;
      }

      id = R.id.search_page;
      FrameLayout searchPage = (FrameLayout) rootView.findViewById(id);
      if (searchPage == null) {
        break missingId;
      }

      id = R.id.search_pre_page;
      RelativeLayout searchPrePage = (RelativeLayout) rootView.findViewById(id);
      if (searchPrePage == null) {
        break missingId;
      }

      id = R.id.search_read;
      TextView searchRead = (TextView) rootView.findViewById(id);
      if (searchRead == null) {
        break missingId;
      }

      id = R.id.search_record;
      TextView searchRecord = (TextView) rootView.findViewById(id);
      if (searchRecord == null) {
        break missingId;
      }

      id = R.id.search_target;
      TextView searchTarget = (TextView) rootView.findViewById(id);
      if (searchTarget == null) {
        break missingId;
      }

      id = R.id.search_target_content;
      TextView searchTargetContent = (TextView) rootView.findViewById(id);
      if (searchTargetContent == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = (LinearLayout) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Kept as an untyped View, so only its presence is checked.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views. The root is cast again
      // here for the rootView argument.
      return new ActivitySearchBinding((BlurImgLayout) rootView, backBtn, etCancel, etClear,
          etSearch, llSearch, llSearch1, recordSearchLayout, searchAccount, searchBtn,
          searchCountdown, searchDiary, searchHabit, searchLayout, searchMemo, searchPage,
          searchPrePage, searchRead, searchRecord, searchTarget, searchTargetContent, searchView,
          viewLine);
    }
    // Only reached via break. getResourceName maps the numeric id back to its package:type/entry
    // name, so the exception text identifies the view, for example ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
