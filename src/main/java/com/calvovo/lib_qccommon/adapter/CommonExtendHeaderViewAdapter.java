/*
 * Shows applet beans as icon-and-name cells in an extendable header. Each getView call inflates a
 * fresh cell, loads the icon either from a drawable named by the bean for the management entry or
 * from a network image for other entries, and sets a click handler. Clicking the management entry
 * routes to the fast-app page; any other entry opens the applet by its id. setIsWhite changes the
 * text color of all cells by requesting a redraw.
 */
package com.calvovo.lib_qccommon.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.utils.GlideImageUtil;

import java.util.List;

public class CommonExtendHeaderViewAdapter extends ExtendHeaderView.ExtendHeaderViewAdapter {

    /**
     * Held by reference, so changes to the caller's list show up after the next refresh; a null
     * list makes getCount throw.
     */
    List<MyApplicationItemBean> myApplicationItemBeans;
    private boolean isWhite;

    public CommonExtendHeaderViewAdapter(List<MyApplicationItemBean> myApplicationItemBeans) {
        this.myApplicationItemBeans = myApplicationItemBeans;
    }

    @Override
    public int getCount() {
        return myApplicationItemBeans.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_little_programv2, parent, false);
        ImageView imageView = view.findViewById(R.id.im_image);
        TextView textView = view.findViewById(R.id.tv_name);
        MyApplicationItemBean myApplicationItemBean = myApplicationItemBeans.get(position);
        // Only the management entry's icon string is treated as a local drawable name; every other
        // icon string goes through ImageUtils as an image address and is loaded circular.
        if (myApplicationItemBean.getAppletId() == MyApplicationItemBean.MANAGEMENT_ID) {
            imageView.setImageResource(QcResourceUtil.getDrawableIdByName(view.getContext(), myApplicationItemBean.getAppletIcon()));
        } else {
            GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(myApplicationItemBean.getAppletIcon()), imageView);
        }
        textView.setText(myApplicationItemBean.getAppletName());
        // isWhite true gives black text and false gives white; the color is only applied here,
        // which is why setIsWhite must trigger a refresh.
        textView.setTextColor(isWhite ? Color.BLACK : Color.WHITE);
        // The lambda captures the bean for this position, so the click acts on the bean as it was
        // when the cell was built.
        view.setOnClickListener(v -> {
            if (myApplicationItemBean.getAppletId() == MyApplicationItemBean.MANAGEMENT_ID) {
                ARouter.getInstance().build("/main/fast_app").navigation();
            } else {
                JumpUtils.jumpAppById(String.valueOf(myApplicationItemBean.getAppletId()), "");
            }
        });
        return view;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhite = isWhite;
        notifyDataSetChange();
    }
}
