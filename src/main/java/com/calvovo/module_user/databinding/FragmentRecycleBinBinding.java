/*
 * Gives typed access to the fragment_recycle_bin layout: a LinearLayout root and thirteen
 * children. They are one RelativeLayout, one FrameLayout, two LinearLayouts, one EditText, one
 * RecyclerView, two ImageViews and five TextViews. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves every child by ID in one pass and the constructor stores
 * them, after which the binding only returns what it holds.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FragmentRecycleBinBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there; a layout with another root class makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editLinear;

  @NonNull
  public final ImageView etClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainor;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llIconSearch;

  /**
   * Despite the ll prefix this is a TextView, and bind assigns the ll_icon_search_hint lookup to
   * that type, so the layout must keep it a TextView.
   */
  @NonNull
  public final TextView llIconSearchHint;

  @NonNull
  public final TextView recycleBinSelectNumTv;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvHuifuAll;

  /**
   * Declared as an ImageView despite the tv prefix; the tv_selectAll view in the layout must be an
   * ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSelectAll;

  /**
   * Private, so only bind calls it, passing the fourteen views positionally; the parameter order
   * here and in that call must match.
   */
  private FragmentRecycleBinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editLinear, @NonNull ImageView etClear, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchContainor, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llIconSearch, @NonNull TextView llIconSearchHint,
      @NonNull TextView recycleBinSelectNumTv, @NonNull RecyclerView recycleList,
      @NonNull TextView tvCancel, @NonNull TextView tvDeleteAll, @NonNull TextView tvHuifuAll,
      @NonNull ImageView tvSelectAll) {
    this.rootView = rootView;
    this.editLinear = editLinear;
    this.etClear = etClear;
    this.etSearch = etSearch;
    this.flSearchContainor = flSearchContainor;
    this.llChoose = llChoose;
    this.llIconSearch = llIconSearch;
    this.llIconSearchHint = llIconSearchHint;
    this.recycleBinSelectNumTv = recycleBinSelectNumTv;
    this.recycleList = recycleList;
    this.tvCancel = tvCancel;
    this.tvDeleteAll = tvDeleteAll;
    this.tvHuifuAll = tvHuifuAll;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The root is left unattached, and its layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs.
    // Attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null leaves its ID in id. For example, if
      // edit_linear and et_clear were found but et_search is absent, the error names et_search and
      // the remaining ten are not searched.
      id = R.id.edit_linear;
      RelativeLayout editLinear = rootView.findViewById(id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.et_clear;
      ImageView etClear = rootView.findViewById(id);
      if (etClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_containor;
      FrameLayout flSearchContainor = rootView.findViewById(id);
      if (flSearchContainor == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_icon_search;
      LinearLayout llIconSearch = rootView.findViewById(id);
      if (llIconSearch == null) {
        break missingId;
      }

      id = R.id.ll_icon_search_hint;
      TextView llIconSearchHint = rootView.findViewById(id);
      if (llIconSearchHint == null) {
        break missingId;
      }

      id = R.id.recycle_bin_select_num_tv;
      TextView recycleBinSelectNumTv = rootView.findViewById(id);
      if (recycleBinSelectNumTv == null) {
        break missingId;
      }

      id = R.id.recycle_list;
      RecyclerView recycleList = rootView.findViewById(id);
      if (recycleList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_deleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_huifuAll;
      TextView tvHuifuAll = rootView.findViewById(id);
      if (tvHuifuAll == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      ImageView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeeded, so every public field is non-null.
      return new FragmentRecycleBinBinding((LinearLayout) rootView, editLinear, etClear, etSearch,
          flSearchContainor, llChoose, llIconSearch, llIconSearchHint, recycleBinSelectNumTv,
          recycleList, tvCancel, tvDeleteAll, tvHuifuAll, tvSelectAll);
    }
    // The ID left in id is turned into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
