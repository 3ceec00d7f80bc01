/*
 * Gives typed access to the views of the fragment_reccord_unfinish layout: a RecyclerView, a
 * selector toolbar, a tips row and a set of action rows, each with its own icon and label. Both
 * inflate overloads hand the inflated root to bind, which looks up every required view by id in a
 * fixed order and passes them all, with the root cast to LinearLayout, to the private constructor.
 * A single missing id makes bind throw, so a returned instance never has an unset field. The
 * binding holds references only: it sets no adapter, listener or visibility, so callers configure
 * the views after binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class FragmentReccordUnfinishBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, so callers can add or remove children
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnMigrate;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final ImageView ivMigrate;

  @NonNull
  public final ImageView ivPostponed;

  @NonNull
  public final ImageView ivRecover;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivUnPostponed;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llIgnore;

  @NonNull
  public final LinearLayout llMigrate;

  @NonNull
  public final LinearLayout llPostponed;

  @NonNull
  public final LinearLayout llRecover;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llUnPostponed;

  /**
   * Only the reference is held; no adapter or layout manager is attached here, so the list shows
   * nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView recordUnfinishRv;

  @NonNull
  public final LinearLayout selectorToolbar;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvPostponed;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvUnPostponed;

  @NonNull
  public final ImageView unfinishTipsCloseIv;

  @NonNull
  public final RelativeLayout unfinishTipsRl;

  @NonNull
  public final TextView unfinishTipsTv;

  /**
   * Reachable only from bind, so every argument has passed a null check before it is stored; the
   * constructor itself validates nothing.
   */
  private FragmentReccordUnfinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnFinish, @NonNull TextView btnMigrate,
      @NonNull TextView btnStop, @NonNull ImageView ivDelete, @NonNull ImageView ivFinish,
      @NonNull ImageView ivIgnore, @NonNull ImageView ivMigrate, @NonNull ImageView ivPostponed,
      @NonNull ImageView ivRecover, @NonNull ImageView ivStop, @NonNull ImageView ivUnPostponed,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llFinish, @NonNull LinearLayout llIgnore,
      @NonNull LinearLayout llMigrate, @NonNull LinearLayout llPostponed,
      @NonNull LinearLayout llRecover, @NonNull LinearLayout llStop,
      @NonNull LinearLayout llUnPostponed, @NonNull RecyclerView recordUnfinishRv,
      @NonNull LinearLayout selectorToolbar, @NonNull TextView tvIgnore,
      @NonNull TextView tvPostponed, @NonNull TextView tvRecover, @NonNull TextView tvUnPostponed,
      @NonNull ImageView unfinishTipsCloseIv, @NonNull RelativeLayout unfinishTipsRl,
      @NonNull TextView unfinishTipsTv) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFinish = btnFinish;
    this.btnMigrate = btnMigrate;
    this.btnStop = btnStop;
    this.ivDelete = ivDelete;
    this.ivFinish = ivFinish;
    this.ivIgnore = ivIgnore;
    this.ivMigrate = ivMigrate;
    this.ivPostponed = ivPostponed;
    this.ivRecover = ivRecover;
    this.ivStop = ivStop;
    this.ivUnPostponed = ivUnPostponed;
    this.llDelete = llDelete;
    this.llFinish = llFinish;
    this.llIgnore = llIgnore;
    this.llMigrate = llMigrate;
    this.llPostponed = llPostponed;
    this.llRecover = llRecover;
    this.llStop = llStop;
    this.llUnPostponed = llUnPostponed;
    this.recordUnfinishRv = recordUnfinishRv;
    this.selectorToolbar = selectorToolbar;
    this.tvIgnore = tvIgnore;
    this.tvPostponed = tvPostponed;
    this.tvRecover = tvRecover;
    this.tvUnPostponed = tvUnPostponed;
    this.unfinishTipsCloseIv = unfinishTipsCloseIv;
    this.unfinishTipsRl = unfinishTipsRl;
    this.unfinishTipsTv = unfinishTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReccordUnfinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created without a parent, so the root's
    // layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReccordUnfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the new root
    // rather than the parent, and bind receives the right view; parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_reccord_unfinish, parent, false);
    // This branch calls parent.addView directly, so attachToParent set to true requires a non-null
    // parent or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReccordUnfinishBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported below.
    int id;
    // id lives outside the labeled block so its value survives the break and can be turned into a
    // name for the error message.
    missingId: {
      // The twenty-nine lookups run top to bottom and the first null ends the search; with both
      // iv_stop and ll_stop missing, the message names iv_stop because it is checked earlier.
      id = R.id.btn_delete;
      // findViewById matches rootView itself or any descendant; if the view found is not a
      // TextView, the assignment throws ClassCastException before the null check is reached.
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_migrate;
      TextView btnMigrate = rootView.findViewById(id);
      if (btnMigrate == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_ignore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.iv_migrate;
      ImageView ivMigrate = rootView.findViewById(id);
      if (ivMigrate == null) {
        break missingId;
      }

      id = R.id.iv_postponed;
      ImageView ivPostponed = rootView.findViewById(id);
      if (ivPostponed == null) {
        break missingId;
      }

      id = R.id.iv_recover;
      ImageView ivRecover = rootView.findViewById(id);
      if (ivRecover == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_unPostponed;
      ImageView ivUnPostponed = rootView.findViewById(id);
      if (ivUnPostponed == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = rootView.findViewById(id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_ignore;
      LinearLayout llIgnore = rootView.findViewById(id);
      if (llIgnore == null) {
        break missingId;
      }

      id = R.id.ll_migrate;
      LinearLayout llMigrate = rootView.findViewById(id);
      if (llMigrate == null) {
        break missingId;
      }

      id = R.id.ll_postponed;
      LinearLayout llPostponed = rootView.findViewById(id);
      if (llPostponed == null) {
        break missingId;
      }

      id = R.id.ll_recover;
      LinearLayout llRecover = rootView.findViewById(id);
      if (llRecover == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = rootView.findViewById(id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.ll_unPostponed;
      LinearLayout llUnPostponed = rootView.findViewById(id);
      if (llUnPostponed == null) {
        break missingId;
      }

      id = R.id.record_unfinish_rv;
      // The lookup is typed as the AndroidX RecyclerView, so a layout that declares another list
      // class under this id fails here with ClassCastException.
      RecyclerView recordUnfinishRv = rootView.findViewById(id);
      if (recordUnfinishRv == null) {
        break missingId;
      }

      id = R.id.selector_toolbar;
      LinearLayout selectorToolbar = rootView.findViewById(id);
      if (selectorToolbar == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_postponed;
      TextView tvPostponed = rootView.findViewById(id);
      if (tvPostponed == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      TextView tvRecover = rootView.findViewById(id);
      if (tvRecover == null) {
        break missingId;
      }

      id = R.id.tv_unPostponed;
      TextView tvUnPostponed = rootView.findViewById(id);
      if (tvUnPostponed == null) {
        break missingId;
      }

      id = R.id.unfinish_tips_close_iv;
      ImageView unfinishTipsCloseIv = rootView.findViewById(id);
      if (unfinishTipsCloseIv == null) {
        break missingId;
      }

      id = R.id.unfinish_tips_rl;
      RelativeLayout unfinishTipsRl = rootView.findViewById(id);
      if (unfinishTipsRl == null) {
        break missingId;
      }

      id = R.id.unfinish_tips_tv;
      TextView unfinishTipsTv = rootView.findViewById(id);
      if (unfinishTipsTv == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root cast to LinearLayout comes last, so a root
      // of another type fails only after all lookups have run.
      return new FragmentReccordUnfinishBinding((LinearLayout) rootView, btnDelete, btnFinish,
          btnMigrate, btnStop, ivDelete, ivFinish, ivIgnore, ivMigrate, ivPostponed, ivRecover,
          ivStop, ivUnPostponed, llDelete, llFinish, llIgnore, llMigrate, llPostponed, llRecover,
          llStop, llUnPostponed, recordUnfinishRv, selectorToolbar, tvIgnore, tvPostponed,
          tvRecover, tvUnPostponed, unfinishTipsCloseIv, unfinishTipsRl, unfinishTipsTv);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form of the failing
    // id, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
