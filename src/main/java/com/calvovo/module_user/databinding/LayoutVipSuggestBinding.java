/*
 * Binds the VIP suggestion layout: a LinearLayout root with a suggest Button, tvCopy, six numbered
 * views tvNo1 to tvNo6, and tvNoRecord, tvNotice, tvRuler1, tvSuggestRule and tvSuggestTitle.
 * inflate creates the tree, attaches it only on request, and passes it to bind. bind performs
 * thirteen lookups in field order and throws a NullPointerException naming the first missing id.
 * The private constructor is therefore reached only once every view exists.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutVipSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuggest;

  @NonNull
  public final TextView tvCopy;

  /**
   * tvNo1 through tvNo6 are six separate fields rather than an array, so code that fills them must
   * address each by name. Adding a seventh would need a new id, field, constructor parameter and
   * lookup.
   */
  @NonNull
  public final TextView tvNo1;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvNo3;

  @NonNull
  public final TextView tvNo4;

  @NonNull
  public final TextView tvNo5;

  @NonNull
  public final TextView tvNo6;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRuler1;

  @NonNull
  public final TextView tvSuggestRule;

  @NonNull
  public final TextView tvSuggestTitle;

  /**
   * Argument order in bind must match this parameter list exactly. The twelve TextView parameters
   * share one type, so swapping two would still compile and silently assign the wrong views.
   */
  private LayoutVipSuggestBinding(@NonNull LinearLayout rootView, @NonNull Button btnSuggest,
      @NonNull TextView tvCopy, @NonNull TextView tvNo1, @NonNull TextView tvNo2,
      @NonNull TextView tvNo3, @NonNull TextView tvNo4, @NonNull TextView tvNo5,
      @NonNull TextView tvNo6, @NonNull TextView tvNoRecord, @NonNull TextView tvNotice,
      @NonNull TextView tvRuler1, @NonNull TextView tvSuggestRule, @NonNull TextView tvSuggestTitle) {
    this.rootView = rootView;
    this.btnSuggest = btnSuggest;
    this.tvCopy = tvCopy;
    this.tvNo1 = tvNo1;
    this.tvNo2 = tvNo2;
    this.tvNo3 = tvNo3;
    this.tvNo4 = tvNo4;
    this.tvNo5 = tvNo5;
    this.tvNo6 = tvNo6;
    this.tvNoRecord = tvNoRecord;
    this.tvNotice = tvNotice;
    this.tvRuler1 = tvRuler1;
    this.tvSuggestRule = tvSuggestRule;
    this.tvSuggestTitle = tvSuggestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so no container supplies layout params and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means bind receives this layout's own root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_vip_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipSuggestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById so the reporting code after the block knows which
    // lookup failed. For example, if tv_no4 is absent, id holds R.id.tv_no4 and tv_no5 onward are
    // never searched.
    missingId: {
      id = R.id.btn_suggest;
      Button btnSuggest = rootView.findViewById(id);
      if (btnSuggest == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_no1;
      TextView tvNo1 = rootView.findViewById(id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tv_no2;
      TextView tvNo2 = rootView.findViewById(id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tv_no3;
      TextView tvNo3 = rootView.findViewById(id);
      if (tvNo3 == null) {
        break missingId;
      }

      id = R.id.tv_no4;
      TextView tvNo4 = rootView.findViewById(id);
      if (tvNo4 == null) {
        break missingId;
      }

      id = R.id.tv_no5;
      TextView tvNo5 = rootView.findViewById(id);
      if (tvNo5 == null) {
        break missingId;
      }

      id = R.id.tv_no6;
      TextView tvNo6 = rootView.findViewById(id);
      if (tvNo6 == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = rootView.findViewById(id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_ruler1;
      TextView tvRuler1 = rootView.findViewById(id);
      if (tvRuler1 == null) {
        break missingId;
      }

      id = R.id.tv_suggest_rule;
      TextView tvSuggestRule = rootView.findViewById(id);
      if (tvSuggestRule == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title;
      TextView tvSuggestTitle = rootView.findViewById(id);
      if (tvSuggestTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout and also lacks a child
      // reports the missing id first.
      return new LayoutVipSuggestBinding((LinearLayout) rootView, btnSuggest, tvCopy, tvNo1, tvNo2,
          tvNo3, tvNo4, tvNo5, tvNo6, tvNoRecord, tvNotice, tvRuler1, tvSuggestRule,
          tvSuggestTitle);
    }
    // The message is a fixed prefix plus the resource name, such as one ending in
    // id/tv_suggest_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
