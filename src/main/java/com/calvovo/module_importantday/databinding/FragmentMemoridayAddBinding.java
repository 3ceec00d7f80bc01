/*
 * Gives typed access to the views of the fragment_memoriday_add layout, whose root is a
 * RelativeLayout. This is the largest binding shown: fourteen required views, including two text
 * inputs, a DragViewGroup and several TextViews. Both inflate overloads create the tree and hand
 * it to bind. bind checks each id in a fixed sequence and constructs the binding only when all are
 * present. The first absent view ends the process with a NullPointerException carrying that view's
 * resource name, so callers never see a binding with a null field.
 */
package com.calvovo.module_importantday.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.module_importantday.R;

public final class FragmentMemoridayAddBinding implements ViewBinding {
  /**
   * The tree's top view, passed in by bind and returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imLuar;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final DragViewGroup mDragViewGroup;

  /**
   * Declared as PLEditText, so the layout must place that class, or a subclass of it, under
   * qc_et_comment.
   */
  @NonNull
  public final PLEditText qcEtComment;

  @NonNull
  public final EditText qcEtTitle;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvRemindDate;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRepeate;

  @NonNull
  public final TextView tvTextcount;

  /**
   * Private, so construction goes only through bind, where every argument has already been
   * confirmed non-null.
   */
  private FragmentMemoridayAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull ImageView imLuar, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSuggest, @NonNull RelativeLayout llTitle,
      @NonNull DragViewGroup mDragViewGroup, @NonNull PLEditText qcEtComment,
      @NonNull EditText qcEtTitle, @NonNull TextView qcTvDate, @NonNull TextView qcTvRemindDate,
      @NonNull TextView titleText, @NonNull TextView tvRepeate, @NonNull TextView tvTextcount) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.imLuar = imLuar;
    this.llRoot = llRoot;
    this.llSuggest = llSuggest;
    this.llTitle = llTitle;
    this.mDragViewGroup = mDragViewGroup;
    this.qcEtComment = qcEtComment;
    this.qcEtTitle = qcEtTitle;
    this.qcTvDate = qcTvDate;
    this.qcTvRemindDate = qcTvRemindDate;
    this.titleText = titleText;
    this.tvRepeate = tvRepeate;
    this.tvTextcount = tvTextcount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoridayAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoridayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memoriday_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoridayAddBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor to the exception code. With fourteen lookups
    // in sequence, only the first missing id is reported. For example, if qc_et_title is absent,
    // the error names it even if qc_tv_date and the views after it are also absent, because those
    // are never searched.
    missingId: {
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

      id = R.id.imLuar;
      ImageView imLuar = rootView.findViewById(id);
      if (imLuar == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_suggest;
      LinearLayout llSuggest = rootView.findViewById(id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mDragViewGroup;
      // findViewById returns whatever type the variable declares, without a check, so a view with
      // this id but of another class throws ClassCastException on assignment.
      DragViewGroup mDragViewGroup = rootView.findViewById(id);
      if (mDragViewGroup == null) {
        break missingId;
      }

      id = R.id.qc_et_comment;
      PLEditText qcEtComment = rootView.findViewById(id);
      if (qcEtComment == null) {
        break missingId;
      }

      id = R.id.qc_et_title;
      EditText qcEtTitle = rootView.findViewById(id);
      if (qcEtTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_remind_date;
      TextView qcTvRemindDate = rootView.findViewById(id);
      if (qcTvRemindDate == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_repeate;
      TextView tvRepeate = rootView.findViewById(id);
      if (tvRepeate == null) {
        break missingId;
      }

      id = R.id.tv_textcount;
      TextView tvTextcount = rootView.findViewById(id);
      if (tvTextcount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. A different root class throws
      // ClassCastException even though all fourteen children were found.
      return new FragmentMemoridayAddBinding((RelativeLayout) rootView, closeIv, confirm, imLuar,
          llRoot, llSuggest, llTitle, mDragViewGroup, qcEtComment, qcEtTitle, qcTvDate,
          qcTvRemindDate, titleText, tvRepeate, tvTextcount);
    }
    // getResourceName maps the id that failed to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
