/*
 * Binds the activity_evaluate_list layout, keeping its ImageView, EditText, RecyclerView,
 * LinearLayout, RelativeLayout and four TextViews in final fields. inflate builds the tree from
 * the layout resource and passes it to bind. bind looks up each id in sequence and returns a
 * binding only when all nine are found. Otherwise it throws a NullPointerException naming the
 * first missing id. getRoot gives back the LinearLayout at the top of the tree.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ActivityEvaluateListBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as LinearLayout, the same class bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText qcEtEvaluate;

  @NonNull
  public final LinearLayout qcLlInput;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView qcRvEvaluate;

  @NonNull
  public final TextView qcTvOk;

  @NonNull
  public final TextView qcTvSelectCount;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after each argument has been checked non-null.
   */
  private ActivityEvaluateListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText qcEtEvaluate,
      @NonNull LinearLayout qcLlInput, @NonNull RecyclerView qcRvEvaluate,
      @NonNull TextView qcTvOk, @NonNull TextView qcTvSelectCount, @NonNull TextView rightText,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.qcEtEvaluate = qcEtEvaluate;
    this.qcLlInput = qcLlInput;
    this.qcRvEvaluate = qcRvEvaluate;
    this.qcTvOk = qcTvOk;
    this.qcTvSelectCount = qcTvSelectCount;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout. With true the inflater would return parent, and
    // bind would search and cast that view instead.
    View root = inflater.inflate(R.layout.activity_evaluate_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches only rootView's subtree, so ids such as back_button that other
      // layouts also use resolve to the view inside this tree.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.qc_et_evaluate;
      EditText qcEtEvaluate = rootView.findViewById(id);
      if (qcEtEvaluate == null) {
        break missingId;
      }

      id = R.id.qc_ll_input;
      LinearLayout qcLlInput = rootView.findViewById(id);
      if (qcLlInput == null) {
        break missingId;
      }

      id = R.id.qc_rv_evaluate;
      RecyclerView qcRvEvaluate = rootView.findViewById(id);
      if (qcRvEvaluate == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      id = R.id.qc_tv_select_count;
      TextView qcTvSelectCount = rootView.findViewById(id);
      if (qcTvSelectCount == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityEvaluateListBinding((LinearLayout) rootView, backButton, qcEtEvaluate,
          qcLlInput, qcRvEvaluate, qcTvOk, qcTvSelectCount, rightText, titleBar, titleText);
    }
    // Example: if every view up to qc_tv_ok is found but qc_tv_select_count is absent, id holds
    // R.id.qc_tv_select_count, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
