/*
 * Wraps the LinearLayout from R.layout.layout_todolist_classfiy, with typed handles to a
 * LinearLayout, a FlowIndicator, a RecyclerView, two TextViews and a ViewPager inside it. inflate
 * creates the tree and delegates to bind. bind resolves the six ids in declaration order and
 * either returns a complete binding or throws, naming the first id it could not find. This class
 * only holds references and does not connect the pager, indicator or list to each other.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_schedule.R;

public final class LayoutTodolistClassfiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allTodoChoiceLayout;

  @NonNull
  public final FlowIndicator indicator;

  @NonNull
  public final RecyclerView quadrantRecycle;

  @NonNull
  public final TextView tvClassfiy;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewPager vpContainer;

  private LayoutTodolistClassfiyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTodoChoiceLayout, @NonNull FlowIndicator indicator,
      @NonNull RecyclerView quadrantRecycle, @NonNull TextView tvClassfiy, @NonNull TextView tvNum,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.allTodoChoiceLayout = allTodoChoiceLayout;
    this.indicator = indicator;
    this.quadrantRecycle = quadrantRecycle;
    this.tvClassfiy = tvClassfiy;
    this.tvNum = tvNum;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTodolistClassfiyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent-derived layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTodolistClassfiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent type
    // without adding it; the optional addView below does the adding.
    View root = inflater.inflate(R.layout.layout_todolist_classfiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTodolistClassfiyBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here, skipping the return, so the code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.all_todo_choice_layout;
      LinearLayout allTodoChoiceLayout = rootView.findViewById(id);
      if (allTodoChoiceLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The typed assignment means a view of another class under the indicator id throws
      // ClassCastException rather than the missing-view error.
      FlowIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.quadrant_recycle;
      RecyclerView quadrantRecycle = rootView.findViewById(id);
      if (quadrantRecycle == null) {
        break missingId;
      }

      id = R.id.tv_classfiy;
      TextView tvClassfiy = rootView.findViewById(id);
      if (tvClassfiy == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only with all six views found; the root itself must be a LinearLayout for this
      // cast to succeed.
      return new LayoutTodolistClassfiyBinding((LinearLayout) rootView, allTodoChoiceLayout,
          indicator, quadrantRecycle, tvClassfiy, tvNum, vpContainer);
    }
    // For example, if only vp_container is missing, the first five lookups pass, id stays
    // R.id.vp_container, and the message ends with ":id/vp_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
