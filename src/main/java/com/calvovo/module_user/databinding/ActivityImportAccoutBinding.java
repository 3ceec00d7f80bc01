/*
 * Binds activity_import_accout, a LinearLayout root with thirteen required children: a
 * ConstraintLayout for file choice, four LinearLayout rows, a SuperTextView and seven TextViews.
 * Both inflate overloads inflate detached and route through bind. bind checks each id in
 * declaration order and stops at the first absent view with a NullPointerException that names it.
 * With this many lookups, one renamed or removed id in the layout makes every inflate call fail,
 * so layout ids and these lookups must be kept in step.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.calvovo.module_user.R;

public final class ActivityImportAccoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ConstraintLayout child; its cast in bind fails if the layout gives cl_choice_file
   * another class.
   */
  @NonNull
  public final ConstraintLayout clChoiceFile;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llLearn;

  @NonNull
  public final LinearLayout llPlatform;

  /**
   * Typed as SuperTextView from the com.coorchice library, so the view under stv_import must be
   * that class for the cast to succeed.
   */
  @NonNull
  public final SuperTextView stvImport;

  @NonNull
  public final TextView tvChoiceFileMsg;

  @NonNull
  public final TextView tvChoiceFileTitle;

  @NonNull
  public final TextView tvGoChoiceFile;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvImprot;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvPlatform;

  private ActivityImportAccoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clChoiceFile, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llImport, @NonNull LinearLayout llLearn,
      @NonNull LinearLayout llPlatform, @NonNull SuperTextView stvImport,
      @NonNull TextView tvChoiceFileMsg, @NonNull TextView tvChoiceFileTitle,
      @NonNull TextView tvGoChoiceFile, @NonNull TextView tvHistory, @NonNull TextView tvImprot,
      @NonNull TextView tvLearn, @NonNull TextView tvPlatform) {
    this.rootView = rootView;
    this.clChoiceFile = clChoiceFile;
    this.llHistory = llHistory;
    this.llImport = llImport;
    this.llLearn = llLearn;
    this.llPlatform = llPlatform;
    this.stvImport = stvImport;
    this.tvChoiceFileMsg = tvChoiceFileMsg;
    this.tvChoiceFileTitle = tvChoiceFileTitle;
    this.tvGoChoiceFile = tvGoChoiceFile;
    this.tvHistory = tvHistory;
    this.tvImprot = tvImprot;
    this.tvLearn = tvLearn;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_import_accout, parent, false);
    // A true flag with a null parent throws here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportAccoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it always holds the id that was not
    // found; for example, if ll_learn is missing, cl_choice_file, ll_history and ll_import have
    // passed and id is R.id.ll_learn.
    missingId: {
      id = R.id.cl_choice_file;
      ConstraintLayout clChoiceFile = (ConstraintLayout) rootView.findViewById(id);
      if (clChoiceFile == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = (LinearLayout) rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_import;
      LinearLayout llImport = (LinearLayout) rootView.findViewById(id);
      if (llImport == null) {
        break missingId;
      }

      id = R.id.ll_learn;
      LinearLayout llLearn = (LinearLayout) rootView.findViewById(id);
      if (llLearn == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = (LinearLayout) rootView.findViewById(id);
      if (llPlatform == null) {
        break missingId;
      }

      // Cast to the library type; a plain TextView under this id would throw ClassCastException.
      id = R.id.stv_import;
      SuperTextView stvImport = (SuperTextView) rootView.findViewById(id);
      if (stvImport == null) {
        break missingId;
      }

      id = R.id.tv_choice_file_msg;
      TextView tvChoiceFileMsg = (TextView) rootView.findViewById(id);
      if (tvChoiceFileMsg == null) {
        break missingId;
      }

      id = R.id.tv_choice_file_title;
      TextView tvChoiceFileTitle = (TextView) rootView.findViewById(id);
      if (tvChoiceFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_choice_file;
      TextView tvGoChoiceFile = (TextView) rootView.findViewById(id);
      if (tvGoChoiceFile == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_improt;
      TextView tvImprot = (TextView) rootView.findViewById(id);
      if (tvImprot == null) {
        break missingId;
      }

      id = R.id.tv_learn;
      TextView tvLearn = (TextView) rootView.findViewById(id);
      if (tvLearn == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = (TextView) rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, so every public field of the result is
      // non-null.
      return new ActivityImportAccoutBinding((LinearLayout) rootView, clChoiceFile, llHistory,
          llImport, llLearn, llPlatform, stvImport, tvChoiceFileMsg, tvChoiceFileTitle,
          tvGoChoiceFile, tvHistory, tvImprot, tvLearn, tvPlatform);
    }
    // Runs only after a break, when id is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
