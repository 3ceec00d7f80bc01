/*
 * Binds the activity_add_birthday_card layout, whose root is a FrameLayout, to final references
 * for eight child views, including an EditText and a CardUIFactory. Both inflate overloads build
 * the tree and end in bind. Bind finds each view by ID in a fixed order and constructs the binding
 * only when every lookup succeeds; otherwise it throws, naming the first absent ID.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.calvovo.ui.cardui.CardUIFactory;

public final class ActivityAddBirthdayCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; the cast in bind makes that type a requirement for the
   * layout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final EditText qcEtAddText;

  @NonNull
  public final FrameLayout qcLlAddText;

  @NonNull
  public final TextView qcTvAddTextCancel;

  @NonNull
  public final TextView qcTvAddTextConfirm;

  @NonNull
  public final TextView qcTvDelete;

  @NonNull
  public final TextView qcTvRecord;

  /**
   * A CardUIFactory view from the layout; if the view with this ID has another type, the implicit
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final CardUIFactory qcVpBirthdayCard;

  private ActivityAddBirthdayCardBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPreview,
      @NonNull EditText qcEtAddText, @NonNull FrameLayout qcLlAddText,
      @NonNull TextView qcTvAddTextCancel, @NonNull TextView qcTvAddTextConfirm,
      @NonNull TextView qcTvDelete, @NonNull TextView qcTvRecord,
      @NonNull CardUIFactory qcVpBirthdayCard) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.qcEtAddText = qcEtAddText;
    this.qcLlAddText = qcLlAddText;
    this.qcTvAddTextCancel = qcTvAddTextCancel;
    this.qcTvAddTextConfirm = qcTvAddTextConfirm;
    this.qcTvDelete = qcTvDelete;
    this.qcTvRecord = qcTvRecord;
    this.qcVpBirthdayCard = qcVpBirthdayCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBirthdayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBirthdayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_add_birthday_card, parent, false);
    // Passing attachToParent as true with a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBirthdayCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out here with id holding the missing ID; the views after it are never
    // looked up.
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.qc_et_add_text;
      EditText qcEtAddText = rootView.findViewById(id);
      if (qcEtAddText == null) {
        break missingId;
      }

      id = R.id.qc_ll_add_text;
      FrameLayout qcLlAddText = rootView.findViewById(id);
      if (qcLlAddText == null) {
        break missingId;
      }

      id = R.id.qc_tv_add_text_cancel;
      TextView qcTvAddTextCancel = rootView.findViewById(id);
      if (qcTvAddTextCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_add_text_confirm;
      TextView qcTvAddTextConfirm = rootView.findViewById(id);
      if (qcTvAddTextConfirm == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete;
      TextView qcTvDelete = rootView.findViewById(id);
      if (qcTvDelete == null) {
        break missingId;
      }

      id = R.id.qc_tv_record;
      TextView qcTvRecord = rootView.findViewById(id);
      if (qcTvRecord == null) {
        break missingId;
      }

      id = R.id.qc_vp_birthday_card;
      CardUIFactory qcVpBirthdayCard = rootView.findViewById(id);
      if (qcVpBirthdayCard == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityAddBirthdayCardBinding((FrameLayout) rootView, btnPreview, qcEtAddText,
          qcLlAddText, qcTvAddTextCancel, qcTvAddTextConfirm, qcTvDelete, qcTvRecord,
          qcVpBirthdayCard);
    }
    // Builds the message from the resource name of the failed ID, for example one ending in
    // id/btn_preview when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
