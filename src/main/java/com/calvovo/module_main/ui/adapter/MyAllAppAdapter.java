package com.calvovo.module_main.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The user's applets as a two-column grid (AppletStyle.DOUBLE_LIST): icon, name and subtitle. An
 * entry with a negative id opens the applet management and carries the management mark. Text is
 * dark on a light skin, light on a dark one, so a skin change redraws the list.
 */
public class MyAllAppAdapter extends BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> {

    public MyAllAppAdapter() {
        super(R.layout.item_my_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyApplicationItemBean item) {
        bindApplet(helper, item);
        helper.setGone(R.id.qc_img_manager, item.getAppletId() < 0);
    }

    /**
     * Icon, name and subtitle, shared by the grid and the list style.
     */
    static void bindApplet(BaseViewHolder helper, MyApplicationItemBean item) {
        ImageView logo = helper.getView(R.id.qc_img_app_logo);
        if (item.getAppletId() == MyApplicationItemBean.MANAGEMENT_ID) {
            logo.setImageResource(QcResourceUtil.getDrawableIdByName(logo.getContext(), item.getAppletIcon()));
        } else {
            GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(item.getAppletIcon()), logo);
        }
        int textColor = SkinPreference.getInstance().isLightMode() ? Color.BLACK : Color.WHITE;
        TextView name = helper.getView(R.id.qc_tv_app_name);
        name.setText(item.getAppletName());
        name.setTextColor(textColor);
        TextView desc = helper.getView(R.id.qc_tv_app_desc);
        desc.setText(item.getAppletSubTitle());
        desc.setTextColor(textColor);
        desc.setVisibility(TextUtils.isEmpty(item.getAppletSubTitle()) ? View.GONE : View.VISIBLE);
    }
}
