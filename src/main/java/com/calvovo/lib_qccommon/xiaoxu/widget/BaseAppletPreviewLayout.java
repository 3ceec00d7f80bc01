/*
 * Abstract preview card obtained as an ARouter provider: init builds a shared shell of title,
 * content frame and a bottom bar with edit and delete views, then inflates the subclass's
 * getContentLayout into the frame and passes that view to setUpView. Callers then fill the card
 * through initData and attach getView to their own hierarchy. init must run first, because every
 * view field and the root stay null until it does.
 */
package com.calvovo.lib_qccommon.xiaoxu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;

public abstract class BaseAppletPreviewLayout implements IProvider {

    protected TextView titleTv;
    protected FrameLayout contentFl;
    protected ViewGroup bottomRl;
    protected TextView editTv;
    protected TextView deleteTv;

    protected OnBottomClickListener onBottomClickListener;

    protected Context mContext;
    private View rootView;

    public interface OnBottomClickListener {

        void onModify(BaseDecodeResult.DecodeAppletBean decodeAppletBean);

        void onDelete();
    }

    protected abstract int getContentLayout();

    public abstract void initData(Object preData, BaseDecodeResult.DecodeAppletBean decodeAppletBean);

    @Override
    public void init(Context context) {
        mContext = context;
        // Inflated with no parent, so the root stays detached until a caller adds getView to a
        // container.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_applet_previwe, null);
        titleTv = rootView.findViewById(R.id.app_preview_title_tv);
        contentFl = rootView.findViewById(R.id.app_preview_content_fl);
        bottomRl = rootView.findViewById(R.id.app_preview_bottom_rl);
        editTv = rootView.findViewById(R.id.app_preview_edit_tv);
        deleteTv = rootView.findViewById(R.id.app_preview_delete_tv);

        // Also inflated without a parent, so addView gives it the frame's default layout
        // parameters instead of those declared on the content layout's root.
        View child = LayoutInflater.from(mContext).inflate(getContentLayout(), null);
        contentFl.addView(child);
        // Runs only after every shell field is assigned, so subclasses may already use titleTv or
        // bottomRl here.
        setUpView(child);
    }

    protected abstract void setUpView(View child);

    public void hideBottom() {
        // The null check lets this be called before init, in which case it does nothing.
        if (bottomRl != null) {
            bottomRl.setVisibility(View.GONE);
        }
    }

    public void showBottom(){
        if (bottomRl != null) {
            bottomRl.setVisibility(View.VISIBLE);
        }
    }

    public View getView() {
        return rootView;
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }
}
