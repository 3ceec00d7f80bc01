/*
 * Provides typed access to the fifteen child views of the fragment_countdown_add layout plus its
 * RelativeLayout root. inflate produces the root, and bind resolves each id under it before the
 * private constructor stores the references. Many ids, such as close_iv, title_text and
 * tv_textcount, also appear in other layouts. Each lookup is limited to this root's subtree, so
 * views of another layout are never picked up. Construction stops at the first missing id with an
 * exception naming it.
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
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;

public final class FragmentCountdownAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  /**
   * Found under R.id.imLuar, while the field of the same name in FragmentBirthdayAddBinding is
   * found under R.id.im_luar, so the two are separate id resources.
   */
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

  @NonNull
  public final PLEditText qcEtComment;

  @NonNull
  public final EditText qcEtTitle;

  @NonNull
  public final SwitchButton qcImgImportantSwitch;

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
   * Private; only bind calls it, after confirming that none of the fifteen children is null.
   */
  private FragmentCountdownAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirm, @NonNull ImageView imLuar,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSuggest, @NonNull RelativeLayout llTitle,
      @NonNull DragViewGroup mDragViewGroup, @NonNull PLEditText qcEtComment,
      @NonNull EditText qcEtTitle, @NonNull SwitchButton qcImgImportantSwitch,
      @NonNull TextView qcTvDate, @NonNull TextView qcTvRemindDate, @NonNull TextView titleText,
      @NonNull TextView tvRepeate, @NonNull TextView tvTextcount) {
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
    this.qcImgImportantSwitch = qcImgImportantSwitch;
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
  public static FragmentCountdownAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a given parent only supplies layout parameters and the root stays
   * detached. With true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentCountdownAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns this layout's root, not the parent,
    // for bind to wrap.
    View root = inflater.inflate(R.layout.fragment_countdown_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field-declaration order and stops at the first absent one. For example, if
   * qc_et_title and tv_repeate are both missing, the error names qc_et_title.
   */
  @NonNull
  public static FragmentCountdownAddBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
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

      // A view with this id but not an ImageView fails with ClassCastException at this assignment,
      // before the null check runs.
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

      id = R.id.qc_img_important_switch;
      SwitchButton qcImgImportantSwitch = rootView.findViewById(id);
      if (qcImgImportantSwitch == null) {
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

      // Reached only when all fifteen lookups succeeded. The root is cast last, so a
      // non-RelativeLayout root fails only after every child was found.
      return new FragmentCountdownAddBinding((RelativeLayout) rootView, closeIv, confirm, imLuar,
          llRoot, llSuggest, llTitle, mDragViewGroup, qcEtComment, qcEtTitle, qcImgImportantSwitch,
          qcTvDate, qcTvRemindDate, titleText, tvRepeate, tvTextcount);
    }
    // Only a break reaches this point, so id names the first failed lookup. getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
