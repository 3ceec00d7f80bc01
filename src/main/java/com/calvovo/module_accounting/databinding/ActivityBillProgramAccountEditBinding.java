/*
 * Gives typed, final access to the views of the account edit layout so callers need not look each
 * one up. The two inflate methods inflate the layout and pass its root to bind, and a root
 * inflated elsewhere can go to bind directly. bind looks up ten child views by id in a fixed order
 * and stops at the first one that is absent. Only when all ten are found does it call the private
 * constructor, so every field of a returned binding is set. getRoot returns the RelativeLayout
 * that these views sit under.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillProgramAccountEditBinding implements ViewBinding {
  /**
   * Kept private, so outside code reaches this RelativeLayout only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addAccountBookBudgetLl;

  @NonNull
  public final LinearLayout addAccountBookClassifyLl;

  @NonNull
  public final EditText coverChooseTitle;

  @NonNull
  public final TextView coverChooseTxt;

  @NonNull
  public final RecyclerView coverRecycler;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final NestedScrollView parentScrollview;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores the references as
   * given and checks nothing itself.
   */
  private ActivityBillProgramAccountEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addAccountBookBudgetLl, @NonNull LinearLayout addAccountBookClassifyLl,
      @NonNull EditText coverChooseTitle, @NonNull TextView coverChooseTxt,
      @NonNull RecyclerView coverRecycler, @NonNull TextView leftText,
      @NonNull NestedScrollView parentScrollview, @NonNull TextView rightText,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addAccountBookBudgetLl = addAccountBookBudgetLl;
    this.addAccountBookClassifyLl = addAccountBookClassifyLl;
    this.coverChooseTitle = coverChooseTitle;
    this.coverChooseTxt = coverChooseTxt;
    this.coverRecycler = coverRecycler;
    this.leftText = leftText;
    this.parentScrollview = parentScrollview;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as RelativeLayout, the type bind casts it to, so callers can use
   * RelativeLayout methods without casting it again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramAccountEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from any container; use the
    // three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramAccountEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent's type, and addView below does the attaching; if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_bill_program_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramAccountEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so after a break id holds the first view found
    // missing in this order; findViewById also checks the root itself and returns the first match
    // when an id is duplicated.
    missingId: {
      id = R.id.add_account_book_budget_ll;
      LinearLayout addAccountBookBudgetLl = rootView.findViewById(id);
      if (addAccountBookBudgetLl == null) {
        break missingId;
      }

      id = R.id.add_account_book_classify_ll;
      LinearLayout addAccountBookClassifyLl = rootView.findViewById(id);
      if (addAccountBookClassifyLl == null) {
        break missingId;
      }

      id = R.id.cover_choose_title;
      EditText coverChooseTitle = rootView.findViewById(id);
      if (coverChooseTitle == null) {
        break missingId;
      }

      id = R.id.cover_choose_txt;
      TextView coverChooseTxt = rootView.findViewById(id);
      if (coverChooseTxt == null) {
        break missingId;
      }

      id = R.id.cover_recycler;
      RecyclerView coverRecycler = rootView.findViewById(id);
      if (coverRecycler == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.parent_scrollview;
      NestedScrollView parentScrollview = rootView.findViewById(id);
      if (parentScrollview == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityBillProgramAccountEditBinding((RelativeLayout) rootView,
          addAccountBookBudgetLl, addAccountBookClassifyLl, coverChooseTitle, coverChooseTxt,
          coverRecycler, leftText, parentScrollview, rightText, titleBar, titleText);
    }
    // For example, if every view is present except title_text, id is still R.id.title_text and the
    // message ends with a resource name of the form <package>:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
