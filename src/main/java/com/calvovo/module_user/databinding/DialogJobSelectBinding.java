/*
 * Gives typed, non-null handles to eleven views inside the dialog_job_select layout, plus the
 * LinearLayout at its root. Callers either inflate the layout through one of the inflate methods,
 * which end in bind, or pass an already inflated view straight to bind. bind looks up every ID in
 * turn and builds an instance only when all are found; otherwise it throws a NullPointerException
 * naming the first missing ID. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the same views.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * A view binding for {@code R.layout.dialog_job_select}
 */
public final class DialogJobSelectBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is the very object given to bind, cast to
   * LinearLayout, and what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link TextView} {@code R.id.job_select_btn_confirm}
   */
  @NonNull
  public final TextView jobSelectBtnConfirm;

  /**
   * {@link EditText} {@code R.id.job_select_custom_et}
   */
  @NonNull
  public final EditText jobSelectCustomEt;

  /**
   * {@link ImageView} {@code R.id.job_select_custom_iv}
   */
  @NonNull
  public final ImageView jobSelectCustomIv;

  /**
   * {@link ImageView} {@code R.id.job_select_student_iv}
   */
  @NonNull
  public final ImageView jobSelectStudentIv;

  /**
   * {@link LinearLayout} {@code R.id.job_select_student_ll}
   */
  @NonNull
  public final LinearLayout jobSelectStudentLl;

  /**
   * {@link TextView} {@code R.id.job_select_student_tv}
   */
  @NonNull
  public final TextView jobSelectStudentTv;

  /**
   * {@link ImageView} {@code R.id.job_select_worker_iv}
   */
  @NonNull
  public final ImageView jobSelectWorkerIv;

  /**
   * {@link LinearLayout} {@code R.id.job_select_worker_ll}
   */
  @NonNull
  public final LinearLayout jobSelectWorkerLl;

  /**
   * {@link TextView} {@code R.id.job_select_worker_tv}
   */
  @NonNull
  public final TextView jobSelectWorkerTv;

  /**
   * {@link TextView} {@code R.id.qc_tv_cancel}
   */
  @NonNull
  public final TextView qcTvCancel;

  /**
   * {@link TextView} {@code R.id.tv_title}
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls it only after every argument has been
   * checked for null; its parameter order must match that call.
   */
  private DialogJobSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobSelectBtnConfirm, @NonNull EditText jobSelectCustomEt,
      @NonNull ImageView jobSelectCustomIv, @NonNull ImageView jobSelectStudentIv,
      @NonNull LinearLayout jobSelectStudentLl, @NonNull TextView jobSelectStudentTv,
      @NonNull ImageView jobSelectWorkerIv, @NonNull LinearLayout jobSelectWorkerLl,
      @NonNull TextView jobSelectWorkerTv, @NonNull TextView qcTvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.jobSelectBtnConfirm = jobSelectBtnConfirm;
    this.jobSelectCustomEt = jobSelectCustomEt;
    this.jobSelectCustomIv = jobSelectCustomIv;
    this.jobSelectStudentIv = jobSelectStudentIv;
    this.jobSelectStudentLl = jobSelectStudentLl;
    this.jobSelectStudentTv = jobSelectStudentTv;
    this.jobSelectWorkerIv = jobSelectWorkerIv;
    this.jobSelectWorkerLl = jobSelectWorkerLl;
    this.jobSelectWorkerTv = jobSelectWorkerTv;
    this.qcTvCancel = qcTvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * The child fields all lie inside this tree, because bind searches only from this view down.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout_ attributes are not resolved against
   * any container and the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static DialogJobSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies LayoutParams; the root
   * is then added by hand, which means a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogJobSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobSelectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each search, so a break leaves it holding the failed ID: if
    // job_select_custom_et is absent, the confirm lookup succeeds, id becomes
    // job_select_custom_et, the search returns null and the exception names that ID.
    missingId: {
      id = R.id.job_select_btn_confirm;
      // findViewById is generic, so the result is cast to the declared type; an ID that belongs to
      // a different widget class throws ClassCastException here.
      TextView jobSelectBtnConfirm = rootView.findViewById(id);
      if (jobSelectBtnConfirm == null) {
        break missingId;
      }

      id = R.id.job_select_custom_et;
      EditText jobSelectCustomEt = rootView.findViewById(id);
      if (jobSelectCustomEt == null) {
        break missingId;
      }

      id = R.id.job_select_custom_iv;
      ImageView jobSelectCustomIv = rootView.findViewById(id);
      if (jobSelectCustomIv == null) {
        break missingId;
      }

      id = R.id.job_select_student_iv;
      ImageView jobSelectStudentIv = rootView.findViewById(id);
      if (jobSelectStudentIv == null) {
        break missingId;
      }

      id = R.id.job_select_student_ll;
      LinearLayout jobSelectStudentLl = rootView.findViewById(id);
      if (jobSelectStudentLl == null) {
        break missingId;
      }

      id = R.id.job_select_student_tv;
      TextView jobSelectStudentTv = rootView.findViewById(id);
      if (jobSelectStudentTv == null) {
        break missingId;
      }

      id = R.id.job_select_worker_iv;
      ImageView jobSelectWorkerIv = rootView.findViewById(id);
      if (jobSelectWorkerIv == null) {
        break missingId;
      }

      id = R.id.job_select_worker_ll;
      LinearLayout jobSelectWorkerLl = rootView.findViewById(id);
      if (jobSelectWorkerLl == null) {
        break missingId;
      }

      id = R.id.job_select_worker_tv;
      TextView jobSelectWorkerTv = rootView.findViewById(id);
      if (jobSelectWorkerTv == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast fails if the given root is not a
      // LinearLayout.
      return new DialogJobSelectBinding((LinearLayout) rootView, jobSelectBtnConfirm,
          jobSelectCustomEt, jobSelectCustomIv, jobSelectStudentIv, jobSelectStudentLl,
          jobSelectStudentTv, jobSelectWorkerIv, jobSelectWorkerLl, jobSelectWorkerTv, qcTvCancel,
          tvTitle);
    }
    // getResourceName gives the package:id/name form of the numeric ID, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
