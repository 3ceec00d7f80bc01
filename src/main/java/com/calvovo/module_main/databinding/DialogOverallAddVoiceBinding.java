/*
 * Binds the dialog_overall_add_voice layout: a LinearLayout root with an image button, a text view
 * and a VoiceWaveView. inflate builds the tree and passes the root to bind, which finds all three
 * children by ID or throws a NullPointerException naming the first one missing.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.module_main.R;

public final class DialogOverallAddVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final TextView tvContent;

  /**
   * Its ID is R.id.voiceAnimator, spelled exactly as the field is. If the layout renames the ID,
   * bind's lookup stops compiling until it is updated.
   */
  @NonNull
  public final VoiceWaveView voiceAnimator;

  private DialogOverallAddVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnVoice,
      @NonNull TextView tvContent, @NonNull VoiceWaveView voiceAnimator) {
    this.rootView = rootView;
    this.btnVoice = btnVoice;
    this.tvContent = tvContent;
    this.voiceAnimator = voiceAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverallAddVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverallAddVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching is done by
    // hand if requested.
    View root = inflater.inflate(R.layout.dialog_overall_add_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverallAddVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported. If btn_voice exists but tv_content does not,
      // the error names tv_content, and voiceAnimator is never looked up.
      id = R.id.btn_voice;
      ImageView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.voiceAnimator;
      VoiceWaveView voiceAnimator = rootView.findViewById(id);
      if (voiceAnimator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogOverallAddVoiceBinding((LinearLayout) rootView, btnVoice, tvContent,
          voiceAnimator);
    }
    // id still holds the ID whose lookup returned null, shown by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
