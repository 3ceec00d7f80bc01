/*
 * Gives typed access to the views of the fragment_birthday_universe layout. Either inflate
 * overload yields the root, and bind resolves seventeen ids beneath it before calling the private
 * constructor. Unlike the other fields, rlParent is not found by id: it is the root view itself.
 * So the binding carries the root under two names, getRoot() and rlParent, which always refer to
 * the same object. The first id that cannot be found ends bind with an exception that names it.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_importantday.R;
import com.calvovo.widget.everydirectionscrollview.EveryDirectionScrollView;

public final class FragmentBirthdayUniverseBinding implements ViewBinding {
  /**
   * Same object as rlParent; both are assigned from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final DragParentFrameLayout basePlanGridLayout;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final EveryDirectionScrollView qcEdsBirthday;

  @NonNull
  public final FrameLayout qcFlFive;

  @NonNull
  public final FrameLayout qcFlFour;

  @NonNull
  public final FrameLayout qcFlOne;

  @NonNull
  public final FrameLayout qcFlThree;

  @NonNull
  public final FrameLayout qcFlTwo;

  @NonNull
  public final TextView qcVFive;

  @NonNull
  public final TextView qcVFour;

  @NonNull
  public final TextView qcVOne;

  @NonNull
  public final TextView qcVThree;

  @NonNull
  public final TextView qcVTwo;

  /**
   * Aliases the root rather than a child view, so changing it changes the whole layout's
   * container.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * Private: bind is the only caller and has already checked each child for null before passing
   * it.
   */
  private FragmentBirthdayUniverseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull DragParentFrameLayout basePlanGridLayout,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView menuIv,
      @NonNull EveryDirectionScrollView qcEdsBirthday, @NonNull FrameLayout qcFlFive,
      @NonNull FrameLayout qcFlFour, @NonNull FrameLayout qcFlOne, @NonNull FrameLayout qcFlThree,
      @NonNull FrameLayout qcFlTwo, @NonNull TextView qcVFive, @NonNull TextView qcVFour,
      @NonNull TextView qcVOne, @NonNull TextView qcVThree, @NonNull TextView qcVTwo,
      @NonNull FrameLayout rlParent, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.basePlanGridLayout = basePlanGridLayout;
    this.baseTitleBar = baseTitleBar;
    this.menuIv = menuIv;
    this.qcEdsBirthday = qcEdsBirthday;
    this.qcFlFive = qcFlFive;
    this.qcFlFour = qcFlFour;
    this.qcFlOne = qcFlOne;
    this.qcFlThree = qcFlThree;
    this.qcFlTwo = qcFlTwo;
    this.qcVFive = qcVFive;
    this.qcVFour = qcVFour;
    this.qcVOne = qcVOne;
    this.qcVThree = qcVThree;
    this.qcVTwo = qcVTwo;
    this.rlParent = rlParent;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayUniverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's root, not the parent.
   * That root is then added to parent only when attachToParent is true, which requires parent to
   * be non-null.
   */
  @NonNull
  public static FragmentBirthdayUniverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birthday_universe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the exception names the first id that is absent. Because
   * title_text is shared with other layouts' R.id entries, this search stays correct only because
   * it is confined to rootView's own subtree.
   */
  @NonNull
  public static FragmentBirthdayUniverseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_plan_grid_layout;
      DragParentFrameLayout basePlanGridLayout = rootView.findViewById(id);
      if (basePlanGridLayout == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.qc_eds_birthday;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, before the null check.
      EveryDirectionScrollView qcEdsBirthday = rootView.findViewById(id);
      if (qcEdsBirthday == null) {
        break missingId;
      }

      id = R.id.qc_fl_five;
      FrameLayout qcFlFive = rootView.findViewById(id);
      if (qcFlFive == null) {
        break missingId;
      }

      id = R.id.qc_fl_four;
      FrameLayout qcFlFour = rootView.findViewById(id);
      if (qcFlFour == null) {
        break missingId;
      }

      id = R.id.qc_fl_one;
      FrameLayout qcFlOne = rootView.findViewById(id);
      if (qcFlOne == null) {
        break missingId;
      }

      id = R.id.qc_fl_three;
      FrameLayout qcFlThree = rootView.findViewById(id);
      if (qcFlThree == null) {
        break missingId;
      }

      id = R.id.qc_fl_two;
      FrameLayout qcFlTwo = rootView.findViewById(id);
      if (qcFlTwo == null) {
        break missingId;
      }

      id = R.id.qc_v_five;
      TextView qcVFive = rootView.findViewById(id);
      if (qcVFive == null) {
        break missingId;
      }

      id = R.id.qc_v_four;
      TextView qcVFour = rootView.findViewById(id);
      if (qcVFour == null) {
        break missingId;
      }

      id = R.id.qc_v_one;
      TextView qcVOne = rootView.findViewById(id);
      if (qcVOne == null) {
        break missingId;
      }

      id = R.id.qc_v_three;
      TextView qcVThree = rootView.findViewById(id);
      if (qcVThree == null) {
        break missingId;
      }

      id = R.id.qc_v_two;
      TextView qcVTwo = rootView.findViewById(id);
      if (qcVTwo == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException before title_parent and title_text are looked up, even
      // if one of them is also missing.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.title_parent;
      RelativeLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rlParent, so getRoot() and
      // rlParent return one object.
      return new FragmentBirthdayUniverseBinding((FrameLayout) rootView, backButton,
          basePlanGridLayout, baseTitleBar, menuIv, qcEdsBirthday, qcFlFive, qcFlFour, qcFlOne,
          qcFlThree, qcFlTwo, qcVFive, qcVFour, qcVOne, qcVThree, qcVTwo, rlParent, titleParent,
          titleText);
    }
    // Only reached through a break, so id names exactly the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
