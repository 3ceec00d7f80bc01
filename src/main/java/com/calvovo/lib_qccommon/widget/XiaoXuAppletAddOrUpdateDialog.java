/*
 * Shows a dialog for picking one applet from a grid of pages, four to a page, and sends the chosen
 * applet id with the original text to the semantic engine. Applet lists are parsed from a JSON
 * asset by the static helpers and then passed into setData. setData moves applets that were
 * already decoded to the front, leaves out the preferred one, splits the rest into pages and
 * rebuilds the page indicator dots. Each pager page is a RecyclerView whose item clicks reach
 * selectItem, which keeps one applet id selected and updates the confirm button. setData and
 * setTitle use views created in onCreate, so they must run after the dialog has been created.
 */
package com.calvovo.lib_qccommon.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.xiaoxu.utils.SemanticEngineUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.timetable.utilits.LogUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图标新增和编辑弹窗
 */
public class XiaoXuAppletAddOrUpdateDialog extends Dialog {

    /**
     * Passed unchanged to the semantic engine together with the chosen id when the user confirms.
     */
    private String ogText;//原始文本
    private TextView mQcTvTitle;
    private ViewGroup mQcLlIndex;
    private TextView mQcTvConfirm;
    private ViewPager2 mQcVp2;
    private AppletAdapter mAdapter;
    /**
     * Null while nothing is selected; selectItem sets it, dismiss clears it, and the confirm
     * button is enabled exactly when it is non-empty.
     */
    private String mSelectedAppletId;

    public XiaoXuAppletAddOrUpdateDialog(Context context, String ogText) {
        super(context, R.style.loadDialog);
        this.ogText = ogText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xx_add_or_edit);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is fixed at 280dp and height follows the content.
            window.setLayout(DpPxConvertUtil.dip2px(getContext(),280), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
        mQcTvTitle = findViewById(R.id.qc_tv_title);
        mQcLlIndex = findViewById(R.id.qc_ll_index);
        mQcTvConfirm = findViewById(R.id.qc_tv_confirm);
        // Confirm stays disabled until selectItem records an id.
        mQcTvConfirm.setEnabled(false);
        mQcVp2 = findViewById(R.id.qc_vp2);
        // The adapter keeps this dialog so that taps on items in the nested grids can reach
        // selectItem.
        mAdapter = new AppletAdapter(this);
        mQcVp2.setAdapter(mAdapter);
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQcTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored unless an id is selected; otherwise ogText and the id are
                // handed over and the dialog closes.
                if (!TextUtils.isEmpty(mSelectedAppletId)) {
                    SemanticEngineUtils.loadInputSemanticRecordingWithAppIdWithLogic(getContext(), ogText, mSelectedAppletId);
                    dismiss();
                }
            }
        });
        mQcVp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the highlighted dot on the page that is currently shown.
                setSelectedIndex(position);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //取消或关闭时，重置选择，重置按钮状态
                mSelectedAppletId = null;
                // The id was just cleared, so this puts the button back to disabled for the next
                // time the dialog is shown.
                updateConfirmBtnState();
            }
        });
    }

    /**
     * A String argument selects this overload rather than Dialog's own setTitle; it does nothing
     * before onCreate has assigned mQcTvTitle.
     */
    public void setTitle(String title){
        if(mQcTvTitle != null){
            mQcTvTitle.setText(title);
        }
    }

    /**
     * 解析Json文件
     */
    private static String readSBJson(Context context) {
        // Stays null if the asset cannot be opened or read; the exception is only printed.
        String res = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("EnableAddAppletList.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            inputReader.close();
            bufReader.close();
            // Lines are joined without separators and every space is removed, including spaces
            // inside string values, so a name "A B" becomes "AB".
            res = Result.toString().replace(" ", "");
            LogUtils.i("TAG",Result.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }



    /**
     * Parses the asset list and drops the entries whose appletId is "49" or "36",
     * case-insensitively.
     */
    public static List<AppletBean> getUnknownDataList(Context context) {

        List<AppletBean> list = GsonUtils.getInstance().fromJson(readSBJson(context),new TypeToken<List<AppletBean>>() {}.getType());
        if(list != null && list.size() > 0){
            for (int i=0; i<list.size(); i++) {
                AppletBean bean = list.get(i);
                if("49".equalsIgnoreCase(bean.appletId)){
                    list.remove(i);
                    // Stepping i back makes the element that shifted into slot i get checked. For
                    // example, with ids [49, 36, 7], index 0 is removed and i returns to 0, then
                    // 36 is removed the same way, leaving [7].
                    i--;
                }else if("36".equalsIgnoreCase(bean.appletId)){
                    list.remove(i);
                    i--;
                }

            }
        }
        return list;
    }
    /**
     * Same parse as getUnknownDataList, with no entries removed.
     */
    public static List<AppletBean> getChangeAppletDataList(Context context) {

        List<AppletBean> list = GsonUtils.getInstance().fromJson(readSBJson(context),new TypeToken<List<AppletBean>>() {}.getType());

        return list;
    }

    /**
     * 设置带选中装填的数据
     * @param decodedApplet 首选推荐图标
     * @param decodedApplets 即有图标
     * @param applets 数据替换图标
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(BaseDecodeResult.DecodeAppletBean decodedApplet, List<BaseDecodeResult.DecodeAppletBean> decodedApplets, List<AppletBean> applets) {
        // With nothing to show, a toast is displayed and the dialog closes before any page is
        // built.
        if (applets == null || applets.isEmpty()) {
            ToastUtils.show(StringUtils.getString(R.string.common_data_err));
            dismiss();//解析数据不对，直接关闭Dialog
            return;
        }

        //返回的图标，替换吸顶
        List<List<AppletBean>> listList = new ArrayList<>();
        List<AppletBean> appletList = null;

        //已有,需要前置的列表
        List<AppletBean> appendTopList = null;
        // Because the outer loop walks applets, appendTopList follows the order of applets, not of
        // decodedApplets; the break adds each applet at most once.
        if (decodedApplets != null && !decodedApplets.isEmpty()) {
            appendTopList = new ArrayList<>(decodedApplets.size());
            for (AppletBean bean : applets) {
                for (BaseDecodeResult.DecodeAppletBean decodeBean : decodedApplets) {
                    if (bean.appletId.equals(decodeBean.getAppletId())) {
                        appendTopList.add(bean);
                        break;
                    }
                }
            }
        }

        if (appendTopList != null && !appendTopList.isEmpty()) {
            //将应该前置部分删除掉
            Iterator<AppletBean> it = applets.iterator();
            while (it.hasNext()) {
                AppletBean curBean = it.next();
                for (AppletBean preBean : appendTopList) {
                    if (curBean.appletId.equals(preBean.appletId)) {
                        it.remove();
                        break;
                    }
                }
            }
            // Example: applets [A, B, C, D] with decoded [C, A] gives appendTopList [A, C], leaves
            // [B, D] after removal, and ends as [A, C, B, D].
            applets.addAll(0, appendTopList);
        }

        //分组
        for (AppletBean bean : applets) {
            // A new page starts when there is none yet or the current one already holds four.
            if (appletList == null || appletList.size() == 4) {
                appletList = new ArrayList<>();
                listList.add(appletList);
            }

            //跳过首选推荐图标
            if (decodedApplet != null && bean.appletId.equals(decodedApplet.getAppletId())) {
                continue;
            }
            appletList.add(bean);
        }
        // Replaces all pages and rebuilds one indicator dot per page.
        mAdapter.setNewData(listList);
        setIndex(listList);
    }

    /**
     * 选择或取消某个bean
     * @param bean
     */
    private void selectItem(AppletBean bean) {
        // Tapping the selected item clears the selection. Tapping any other item marks every bean
        // across all pages that has its id as selected and clears all others, so only one id is
        // selected at a time.
        if (bean == null) return;
        if (bean.selected) {
            bean.selected = false;
            mSelectedAppletId = null;
        } else {
            mSelectedAppletId = bean.appletId;
            for (List<AppletBean> beanList : mAdapter.getData()) {
                for (AppletBean bean1 : beanList) {
                    if (bean1.appletId.equals(bean.appletId)) {
                        bean1.selected = true;
                    } else {
                        bean1.selected = false;
                    }
                }
            }
        }
        // Rebinding every page recreates the inner grids, so the selection ring and title colour
        // follow the new flags.
        mAdapter.notifyDataSetChanged();
        updateConfirmBtnState();
    }

    /**
     * 更新确认按钮状态
     */
    @SuppressLint("SetTextI18n")
    private void updateConfirmBtnState() {
        // An empty id gives the dimmed, disabled button; any id gives the highlighted, enabled
        // one.
        if (TextUtils.isEmpty(mSelectedAppletId)) {
            mQcTvConfirm.setTextColor(Color.parseColor("#663C3C43"));
            mQcTvConfirm.setEnabled(false);
        } else {
            mQcTvConfirm.setTextColor(Color.parseColor("#FF2899FB"));
            mQcTvConfirm.setEnabled(true);
        }
    }

    /**
     * 设置指示器数量
     * @param listList
     */
    private void setIndex(List<List<AppletBean>> listList) {
        // Old dots are removed first so that repeated setData calls do not stack them; the first
        // dot is drawn as current.
        mQcLlIndex.removeAllViews();
        for (int i = 0; i < listList.size(); i++) {
            View view = new View(getContext());
            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_ffa5a5a5_oval);
            } else {
                view.setBackgroundResource(R.drawable.shape_ffd8d8d8_oval);
            }
            // Each dot is 4dp square with a 6dp gap on its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(getContext(),4),
                    DpPxConvertUtil.dip2px(getContext(),4));
            params.rightMargin = DpPxConvertUtil.dip2px(getContext(),6);
            view.setLayoutParams(params);
            mQcLlIndex.addView(view);
        }
    }

    /**
     * 更新指示器选中状态
     * @param position
     */
    private void setSelectedIndex(int position) {
        // Dot index matches page index because setIndex adds one dot per page.
        for (int i = 0; i < mQcLlIndex.getChildCount(); i++) {
            View childAt = mQcLlIndex.getChildAt(i);
            if (i == position) {
                childAt.setBackgroundResource(R.drawable.shape_ffa5a5a5_oval);
            } else {
                childAt.setBackgroundResource(R.drawable.shape_ffd8d8d8_oval);
            }
        }
    }

    /**
     * 图标数据模型
     */
    private static class AppletBean {

        /**
         * The named fields are filled by Gson from the asset; selected is not read from it and
         * starts false.
         */
        public String appletName;
        public String appletIcon;
        public String appletId;
        public boolean selected;

    }

    /**
     * One pager page per group of applets; the page's item view is itself a RecyclerView.
     */
    private static class AppletAdapter extends BaseQuickAdapter<List<AppletBean>, BaseViewHolder>{

        private XiaoXuAppletAddOrUpdateDialog dialog;

        public AppletAdapter(XiaoXuAppletAddOrUpdateDialog dialog) {
            super(R.layout.item_applet_team);
            this.dialog = dialog;
        }

        @Override
        protected void convert(BaseViewHolder helper, List<AppletBean> item) {
            RecyclerView mRecyclerView = (RecyclerView)helper.itemView;
            // Four grid columns match the group size of four used by setData. A new inner adapter
            // is made on every bind.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            AppletItemAdapter adapter = new AppletItemAdapter(dialog);
            adapter.bindToRecyclerView(mRecyclerView);
            adapter.setNewData(item);
        }

    }

    private static class AppletItemAdapter extends BaseQuickAdapter<AppletBean, BaseViewHolder>{

        /**
         * The dialog is held weakly, and selectItem is reached through get() when an item is
         * tapped.
         */
        private WeakReference<XiaoXuAppletAddOrUpdateDialog> reference;
        public AppletItemAdapter(XiaoXuAppletAddOrUpdateDialog dialog) {
            super(R.layout.item_applet_item);
            reference = new WeakReference<>(dialog);

        }

        @Override
        protected void convert(BaseViewHolder helper, AppletBean item) {
            ImageView mQcImgLogo = helper.getView(R.id.qc_img_logo);
            TextView mQcTvTitle = helper.getView(R.id.qc_tv_title);
            View mQcFlLogo = helper.getView(R.id.qc_fl_logo);
            // The stored icon value goes through ImageUtils.getImageUrl before loading.
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.appletIcon), mQcImgLogo);
            mQcTvTitle.setText(item.appletName);
            // Resource 0 removes the ring from unselected items.
            mQcFlLogo.setBackgroundResource(item.selected ? R.drawable.shape_oval_ff2899fb_border_2 : 0);
            mQcTvTitle.setTextColor(Color.parseColor(item.selected ? "#FF2899FB" : "#FF232323"));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reference.get().selectItem(item);
                }
            });
        }
    }

}
