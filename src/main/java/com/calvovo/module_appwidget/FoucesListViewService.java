/*
 * Builds the focus-list widget rows from FoucesListWidget's FocusMultiListBean: unfinished
 * entries, then one "finished" divider row, then finished entries. getCount rebuilds the flattened
 * list and the divider index, and getViewAt reads both, so rows follow the data as of the last
 * getCount. Colors and backgrounds follow FoucesListWidget.isBlackTheme, and each item row carries
 * three click fill-in intents told apart by click_action.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.module_fouces.bean.FocusMultiListBean;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.List;

public class FoucesListViewService extends RemoteViewsService {
  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new ListRemoteViewsFactory(getApplicationContext());
  }

  private static class ListRemoteViewsFactory extends RemoteViewsFactoryWrapper {
    public ListRemoteViewsFactory(Context context) {
      super(context);
    }

    /**
     * Divider index in all, equal to the unfinished count; when there are no finished items it
     * equals all.size(), so no valid position matches it.
     */
    int finishStatePostion = 0;
    List<FocusMultiBean> all = new ArrayList<>();

    @Override
    public int getCount() {
      FocusMultiListBean focusMultiListBean = FoucesListWidget.getFocusMultiListBean();
      if (focusMultiListBean == null) {
        return 0;
      }
      // Rebuilt on each count; e.g. 3 unfinished and 2 finished give [u0, u1, u2, divider, f0,
      // f1], divider index 3, count 6.
      all.clear();
      if (focusMultiListBean.getUnFinishList() != null) {
        all.addAll(focusMultiListBean.getUnFinishList());
      }
      finishStatePostion = all.size();
      if (focusMultiListBean.getFinishList() != null && !focusMultiListBean.getFinishList().isEmpty()) {
        // An empty bean occupies the divider slot so that finished items keep consecutive indexes
        // in all after it.
        all.add(finishStatePostion, new FocusMultiBean());
        all.addAll(focusMultiListBean.getFinishList());
      }
      return all.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
      boolean isBlackTheme = FoucesListWidget.isBlackTheme();
      try {
        if (position == finishStatePostion) {
          RemoteViews rv = new RemoteViews(getContext().getPackageName(),
                  R.layout.item_widget_fouces_finished_state);
          rv.setTextColor(R.id.qc_tv_finish,isBlackTheme?Color.parseColor("#80FFFFFF"):Color.parseColor("#d93c3c43"));
          return rv;
        } else {
          RemoteViews rv = new RemoteViews(getContext().getPackageName(),
                  R.layout.item_fouses_list);
          // Only the row at position 0 gets 16dp top padding; every row gets 16dp on both sides.
          int margin = ScreenUtils.dip2px(getContext(), 16);
          if (position == 0) {
            rv.setViewPadding(R.id.qc_fl_item, margin, margin, margin, 0);
          } else {
            rv.setViewPadding(R.id.qc_fl_item, margin, 0, margin, 0);
          }
          rv.setTextColor(R.id.qc_tv_title, isBlackTheme ? Color.WHITE : Color.BLACK);
          rv.setTextColor(R.id.qc_tv_time, isBlackTheme ? Color.parseColor("#80ffffff") : Color.parseColor("#663c3c43"));
          rv.setTextColor(R.id.qc_tv_content, isBlackTheme ? Color.parseColor("#80FFFFFF") : Color.parseColor("#663c3c43"));
          rv.setTextColor(R.id.tv_state, isBlackTheme ? Color.parseColor("#80FFFFFF") : Color.parseColor("#663c3c43"));
          FocusMultiBean focusMultiBean = all.get(position);
          int focusBG = 0;
          String formatter = "";
          boolean showLockIv = false;
          // The focus type picks the subtitle format and the dark-theme background; for type 4,
          // any lock type other than "fast" shows the lock icon in place of the state text.
          // Unrecognised types leave an empty format and focusBG 0.
          switch (focusMultiBean.getFocusType()) {
            case 1:
              focusBG = R.drawable.focus_img_countdown;
              formatter = getContext().getString(R.string.focus_singleFocus_countdown);
              break;
            case 2:
              formatter = getContext().getString(R.string.focus_singleFocus_stopwatch);
              focusBG = com.calvovo.module_fouces.R.drawable.focus_img_timing;
              break;
            case 3:
              formatter = getContext().getString(com.calvovo.module_fouces.R.string.focus_singleFocus_tomato);
              focusBG = com.calvovo.module_fouces.R.drawable.focus_img_tomatofocus;
              break;
            case 4:
              if (!"fast".equals(focusMultiBean.getRepeatConfig().getLockType())) {
                formatter = getContext().getString(com.calvovo.module_fouces.R.string.focus_multipleFocus_lock_data3);
                focusBG = com.calvovo.module_fouces.R.drawable.focus_img_locked_timing;
                showLockIv = true;
              } else {
                formatter = getContext().getString(com.calvovo.module_fouces.R.string.focus_multipleFocus_lock_data1);
                focusBG = com.calvovo.module_fouces.R.drawable.focus_img_locked;
              }

              break;
          }
          rv.setTextViewText(R.id.qc_tv_title, focusMultiBean.getTitle());
          rv.setTextViewText(R.id.qc_tv_time, FocusUtils.getSubTitle(focusMultiBean, formatter));
          rv.setImageViewResource(R.id.qc_img_icon, focusMultiBean.isChecked() ? R.drawable.schedule_appwidget_switch_on : R.drawable.schedule_appwidget_switch_off);

          rv.setViewVisibility(R.id.qc_img_icon, showLockIv ? View.VISIBLE : View.GONE);
          rv.setViewVisibility(R.id.tv_state, !showLockIv ? View.VISIBLE : View.GONE);
          if (!isBlackTheme) {
            rv.setInt(R.id.qc_ll_item, "setBackgroundResource", R.drawable.appwidget_bg_color_ffffffff);
          } else {
            // In the dark theme the type's image is used when one was chosen, otherwise a plain
            // dark background; the light theme always uses white.
            if (focusBG == 0) {
              rv.setInt(R.id.qc_ll_item, "setBackgroundResource", R.drawable.appwidget_bg_color_d9343434);
            } else {
              rv.setInt(R.id.qc_ll_item, "setBackgroundResource", focusBG);
            }
          }
          // click_action 6 marks a tap on the row body (bean under "data"), 1 a tap on the state
          // text and 8 a tap on the lock icon (both under "fouces_list_data"); all three use
          // ACTION_CLICK.
          Intent intent = new Intent();
          intent.setAction(FoucesListWidget.ACTION_CLICK);
          intent.putExtra("click_action", 6);
          intent.putExtra("data", focusMultiBean);
          rv.setOnClickFillInIntent(R.id.qc_fl_item, intent);
          Intent stateIntent = new Intent();
          stateIntent.setAction(FoucesListWidget.ACTION_CLICK);
          stateIntent.putExtra("click_action", 1);
          stateIntent.putExtra("fouces_list_data", focusMultiBean);
          rv.setOnClickFillInIntent(R.id.tv_state, stateIntent);


          Intent lokcIntent = new Intent();
          lokcIntent.setAction(FoucesListWidget.ACTION_CLICK);
          lokcIntent.putExtra("click_action", 8);
          lokcIntent.putExtra("fouces_list_data", focusMultiBean);
          rv.setOnClickFillInIntent(R.id.qc_img_icon, lokcIntent);
          return rv;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    /**
     * Two layouts are used: the finished divider row and the item row.
     */
    @Override
    public int getViewTypeCount() {
      return 2;
    }

  }
}
