/*
 * Wraps the personal-signature layout, exposing its edit field and text-count label as final
 * fields. The inflate overloads inflate the layout without attaching it, optionally attach it by
 * hand, and then pass the root to bind. bind looks up both ids in order and throws, naming the
 * first one missing.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityPersonalSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPersonalSignature;

  @NonNull
  public final TextView tvTipsTextCount;

  private ActivityPersonalSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPersonalSignature, @NonNull TextView tvTipsTextCount) {
    this.rootView = rootView;
    this.edtPersonalSignature = edtPersonalSignature;
    this.tvTipsTextCount = tvTipsTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root for bind rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_personal_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_personal_signature;
      EditText edtPersonalSignature = rootView.findViewById(id);
      if (edtPersonalSignature == null) {
        break missingId;
      }

      id = R.id.tv_tips_text_count;
      TextView tvTipsTextCount = rootView.findViewById(id);
      if (tvTipsTextCount == null) {
        break missingId;
      }

      return new ActivityPersonalSignatureBinding((LinearLayout) rootView, edtPersonalSignature,
          tvTipsTextCount);
    }
    // id still holds whichever of the two lookups failed. If edt_personal_signature is missing,
    // the message names it and tv_tips_text_count is never searched. A root that is not a
    // LinearLayout instead fails with ClassCastException at the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
