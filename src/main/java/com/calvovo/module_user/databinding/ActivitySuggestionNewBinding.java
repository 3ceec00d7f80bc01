/*
 * Gives typed access to the views of the activity_suggestion_new layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and then pass its root to bind, and a
 * caller holding an already inflated root can call bind directly. bind looks up all 18 required
 * child views in a fixed order. It stops at the first one that is absent and throws with that
 * view's resource name. Only when every lookup succeeds does it hand the references to the private
 * constructor, so a returned instance has every final field set and non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.VoiceRecordView;
import com.calvovo.module_user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySuggestionNewBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout. It is not looked up by id, so bind does no
   * presence check on it, only the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText qcEtInput;

  @NonNull
  public final ImageView qcImgMore;

  @NonNull
  public final ImageView qcImgOp;

  @NonNull
  public final ImageView qcImgVoiceInput;

  @NonNull
  public final LinearLayout qcLlMore;

  @NonNull
  public final LinearLayout qcLlPickPic;

  @NonNull
  public final LinearLayout qcLlPickVideo;

  @NonNull
  public final LinearLayout qcLlTakePic;

  @NonNull
  public final RecyclerView qcRvConversation;

  @NonNull
  public final SmartRefreshLayout qcSmrf;

  @NonNull
  public final TextView qcTvBug;

  @NonNull
  public final TextView qcTvConsult;

  @NonNull
  public final TextView qcTvNewNeed;

  @NonNull
  public final TextView qcTvOptimize;

  @NonNull
  public final View qcVMask;

  @NonNull
  public final LinearLayout recordVoice;

  @NonNull
  public final VoiceRecordView voiceSpeak;

  /**
   * Private and called only from bind, so every argument has already passed that method's null
   * check before it is stored.
   */
  private ActivitySuggestionNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull EditText qcEtInput, @NonNull ImageView qcImgMore, @NonNull ImageView qcImgOp,
      @NonNull ImageView qcImgVoiceInput, @NonNull LinearLayout qcLlMore,
      @NonNull LinearLayout qcLlPickPic, @NonNull LinearLayout qcLlPickVideo,
      @NonNull LinearLayout qcLlTakePic, @NonNull RecyclerView qcRvConversation,
      @NonNull SmartRefreshLayout qcSmrf, @NonNull TextView qcTvBug, @NonNull TextView qcTvConsult,
      @NonNull TextView qcTvNewNeed, @NonNull TextView qcTvOptimize, @NonNull View qcVMask,
      @NonNull LinearLayout recordVoice, @NonNull VoiceRecordView voiceSpeak) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.qcEtInput = qcEtInput;
    this.qcImgMore = qcImgMore;
    this.qcImgOp = qcImgOp;
    this.qcImgVoiceInput = qcImgVoiceInput;
    this.qcLlMore = qcLlMore;
    this.qcLlPickPic = qcLlPickPic;
    this.qcLlPickVideo = qcLlPickVideo;
    this.qcLlTakePic = qcLlTakePic;
    this.qcRvConversation = qcRvConversation;
    this.qcSmrf = qcSmrf;
    this.qcTvBug = qcTvBug;
    this.qcTvConsult = qcTvConsult;
    this.qcTvNewNeed = qcTvNewNeed;
    this.qcTvOptimize = qcTvOptimize;
    this.qcVMask = qcVMask;
    this.recordVoice = recordVoice;
    this.voiceSpeak = voiceSpeak;
  }

  /**
   * Returns the same object that was passed to bind, so adding it to a window or parent shows
   * exactly the views these fields point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout parameters from a
   * container, and the caller must place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static ActivitySuggestionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is used only to
    // create layout parameters, and bind receives the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_suggestion_new, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each break leaves the block with id still holding the id whose lookup failed. Java's
    // definite-assignment rules allow reading id after the block because every break follows an
    // assignment.
    missingId: {
      id = R.id.back_button;
      // findViewById searches the root and all its descendants. A view that has this id but is not
      // an ImageView fails the typed assignment with ClassCastException instead of reaching the
      // break.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.qc_et_input;
      EditText qcEtInput = rootView.findViewById(id);
      if (qcEtInput == null) {
        break missingId;
      }

      id = R.id.qc_img_more;
      ImageView qcImgMore = rootView.findViewById(id);
      if (qcImgMore == null) {
        break missingId;
      }

      id = R.id.qc_img_op;
      ImageView qcImgOp = rootView.findViewById(id);
      if (qcImgOp == null) {
        break missingId;
      }

      id = R.id.qc_img_voice_input;
      ImageView qcImgVoiceInput = rootView.findViewById(id);
      if (qcImgVoiceInput == null) {
        break missingId;
      }

      id = R.id.qc_ll_more;
      LinearLayout qcLlMore = rootView.findViewById(id);
      if (qcLlMore == null) {
        break missingId;
      }

      id = R.id.qc_ll_pick_pic;
      LinearLayout qcLlPickPic = rootView.findViewById(id);
      if (qcLlPickPic == null) {
        break missingId;
      }

      id = R.id.qc_ll_pick_video;
      LinearLayout qcLlPickVideo = rootView.findViewById(id);
      if (qcLlPickVideo == null) {
        break missingId;
      }

      id = R.id.qc_ll_take_pic;
      LinearLayout qcLlTakePic = rootView.findViewById(id);
      if (qcLlTakePic == null) {
        break missingId;
      }

      id = R.id.qc_rv_conversation;
      RecyclerView qcRvConversation = rootView.findViewById(id);
      if (qcRvConversation == null) {
        break missingId;
      }

      id = R.id.qc_smrf;
      SmartRefreshLayout qcSmrf = rootView.findViewById(id);
      if (qcSmrf == null) {
        break missingId;
      }

      id = R.id.qc_tv_bug;
      TextView qcTvBug = rootView.findViewById(id);
      if (qcTvBug == null) {
        break missingId;
      }

      id = R.id.qc_tv_consult;
      TextView qcTvConsult = rootView.findViewById(id);
      if (qcTvConsult == null) {
        break missingId;
      }

      id = R.id.qc_tv_new_need;
      TextView qcTvNewNeed = rootView.findViewById(id);
      if (qcTvNewNeed == null) {
        break missingId;
      }

      id = R.id.qc_tv_optimize;
      TextView qcTvOptimize = rootView.findViewById(id);
      if (qcTvOptimize == null) {
        break missingId;
      }

      id = R.id.qc_v_mask;
      View qcVMask = rootView.findViewById(id);
      if (qcVMask == null) {
        break missingId;
      }

      id = R.id.record_voice;
      LinearLayout recordVoice = rootView.findViewById(id);
      if (recordVoice == null) {
        break missingId;
      }

      id = R.id.voice_speak;
      VoiceRecordView voiceSpeak = rootView.findViewById(id);
      if (voiceSpeak == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view. The cast requires the layout's outermost
      // element to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivitySuggestionNewBinding((LinearLayout) rootView, backButton, qcEtInput,
          qcImgMore, qcImgOp, qcImgVoiceInput, qcLlMore, qcLlPickPic, qcLlPickVideo, qcLlTakePic,
          qcRvConversation, qcSmrf, qcTvBug, qcTvConsult, qcTvNewNeed, qcTvOptimize, qcVMask,
          recordVoice, voiceSpeak);
    }
    // Example: if qc_img_op is absent, the three lookups before it succeed, id holds
    // R.id.qc_img_op, and the message ends with a name of the form package:id/qc_img_op. Only this
    // first absent id is reported, even if later ones are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
