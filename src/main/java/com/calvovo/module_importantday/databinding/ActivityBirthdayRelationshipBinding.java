/*
 * Binds the activity_birthday_relationship layout: a LinearLayout root holding a FrameLayout and a
 * SwipeRecyclerView from a third-party swipe list library. The inflate overloads create the tree
 * and call bind. Bind finds both children by ID and throws, naming the first one it cannot find.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityBirthdayRelationshipBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlAdd;

  @NonNull
  public final SwipeRecyclerView qcRvRelation;

  private ActivityBirthdayRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlAdd, @NonNull SwipeRecyclerView qcRvRelation) {
    this.rootView = rootView;
    this.qcFlAdd = qcFlAdd;
    this.qcRvRelation = qcRvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to parent only on request, so bind gets the layout's root rather
   * than parent; a null parent with attachToParent true throws.
   */
  @NonNull
  public static ActivityBirthdayRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_birthday_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayRelationshipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If qc_fl_add is absent, the block exits before qc_rv_relation is looked up, so the error
    // names qc_fl_add.
    missingId: {
      id = R.id.qc_fl_add;
      FrameLayout qcFlAdd = rootView.findViewById(id);
      if (qcFlAdd == null) {
        break missingId;
      }

      id = R.id.qc_rv_relation;
      SwipeRecyclerView qcRvRelation = rootView.findViewById(id);
      if (qcRvRelation == null) {
        break missingId;
      }

      return new ActivityBirthdayRelationshipBinding((LinearLayout) rootView, qcFlAdd, qcRvRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
