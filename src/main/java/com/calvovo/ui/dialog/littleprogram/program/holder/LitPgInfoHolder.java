/*
 * Builds the content of a program info dialog: an icon, a name, an explanation, up to two poster
 * images, a close view and a subscribe toggle button. resetView binds the views and wires the
 * click listeners. reset reads the IProgramInfoBean from the delegate into the bean field and
 * fills the views from it. The submit click flips the bean's subtype between 0 and 1, restyles the
 * button to match, and passes the bean to the listener's onSubmint, so the listener sees the new
 * state. setOnDialogClickListener must be called before the close or submit views are tapped,
 * because both handlers call mListener without a null check.
 */
package com.calvovo.ui.dialog.littleprogram.program.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;
import com.calvovo.ui.util.ViewUtil;

import java.util.List;

public class LitPgInfoHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<IProgramInfoBean>, IProgramInfoBean> {

    private ImageView iconIv;
    private TextView nameTv;
    private TextView explainTv;
    private ImageView infoIv1;
    private ImageView infoIv2;
    public TextView submitTv;
    private View posterLy;
    private View closeIv;

    private OnDialogClickListener mListener;

    /**
     * Shared by reset, getCurResult and the submit click; each reset that finds a delegate value
     * replaces it with that value.
     */
    IProgramInfoBean bean;

    @Override
    public IProgramInfoBean getCurResult() {
        // If reset has not yet stored a bean, an empty one is created, so callers of this method
        // never get null.
        if (bean == null) {
            bean = new IProgramInfoBean();
        }
        return bean;
    }

    public LitPgInfoHolder(Context context) {
        super(context);
    }

    public LitPgInfoHolder(Context contextm, DialogSimpleDelegate<IProgramInfoBean> callBackDialogDelegate) {
        super(contextm, callBackDialogDelegate);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_info_content, null);
    }

    @Override
    protected void resetView() {
        closeIv=mRoot.findViewById(R.id.close_iv);
        iconIv = mRoot.findViewById(R.id.item_iv);
        nameTv = mRoot.findViewById(R.id.info_name_tv);
        explainTv = mRoot.findViewById(R.id.explain_tv);
        infoIv1 = mRoot.findViewById(R.id.info_iv1);
        infoIv2 = mRoot.findViewById(R.id.info_iv2);
        submitTv = mRoot.findViewById(R.id.submit_tv);
        posterLy = mRoot.findViewById(R.id.poster_ly);
        setListener();
    }

    @Override
    public void reset() {
        // When the delegate or its value is null, the whole refresh is skipped and the views keep
        // whatever they showed before.
        if (mDelegate != null && mDelegate.getValue() != null) {
            bean = mDelegate.getValue();
            if (!TextUtils.isEmpty(bean.getIcon())) {
                GlideImageUtil.loadImageFromIntenet(bean.getIcon(), iconIv);
            }
            List<String> imageList = bean.getPosters();
            // Both posters are cleared first, so a bean with one poster or none does not leave an
            // image from the previous bean in place.
            infoIv1.setImageDrawable(null);
            infoIv2.setImageDrawable(null);
            if (imageList != null && !imageList.isEmpty()) {
                if (!TextUtils.isEmpty(imageList.get(0))) {
                    GlideImageUtil.loadImageFromIntenet(imageList.get(0), infoIv1);
                }
                // The second poster is read only when the list has at least two entries; any
                // entries past the second are ignored.
                if (imageList.size() > 1) {
                    if (!TextUtils.isEmpty(imageList.get(1))) {
                        GlideImageUtil.loadImageFromIntenet(imageList.get(1), infoIv2);
                    }
                }

            }
            // Display width minus 54dp, 66dp and 32dp (10*2 + 6*2), halved for the two posters;
            // for example, a 360 px wide screen at density 1 gives (360 - 54 - 66 - 32) / 2 = 104
            // px each.
            int itemImageWidth = ViewUtil.getDisplayWidth(mContext) - ViewUtil.dp2px(54) - ViewUtil.dp2px(66) - ViewUtil.dp2px(10f * 2 + 6f * 2);
            itemImageWidth = itemImageWidth / 2;
            ViewUtil.widthFixed(infoIv1, itemImageWidth, 132, 234);
            ViewUtil.widthFixed(infoIv2, itemImageWidth, 132, 234);

            // An empty name or explanation leaves the text view's earlier content unchanged rather
            // than clearing it.
            if (!TextUtils.isEmpty(bean.getName())) {
                nameTv.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getExplain())) {
                explainTv.setText(bean.getExplain());
            }
            // Subtype 0 shows the subscribe style, 1 shows the unsubscribe style and 2 hides the
            // button; any other value leaves the button as it was.
            if (bean.getSubtype() == 0) {
                submitTv.setText(StringUtils.getString(R.string.ui_subscribe));
                submitTv.setTextColor(Color.WHITE);
                submitTv.setBackgroundResource(R.drawable.shape_info_foot_bg);
                submitTv.setVisibility(View.VISIBLE);
            } else if (bean.getSubtype() == 1) {
                submitTv.setText(StringUtils.getString(R.string.ui_unsubscribe));
                submitTv.setTextColor(Color.parseColor("#4BA2F3"));
                submitTv.setBackgroundResource(R.drawable.shape_info_foot_bg2);
                submitTv.setVisibility(View.VISIBLE);
            } else if (bean.getSubtype() == 2) {
                submitTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void updateView() {

    }

    @Override
    protected void initData() {

    }

    private void setListener() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only notifies the listener; hiding the dialog is left to whoever handles
                // onCancel.
                mListener.onCancel();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles 1 to 0 and 0 to 1 and restyles the button to match; for subtype 2 or any
                // other value nothing changes, but onSubmint is still called below.
                if (bean.getSubtype() == 1) {
                    submitTv.setText(StringUtils.getString(R.string.ui_subscribe));
                    submitTv.setTextColor(Color.WHITE);
                    submitTv.setBackgroundResource(R.drawable.shape_info_foot_bg);
                    submitTv.setVisibility(View.VISIBLE);
                    bean.setSubtype(0);
                } else if (bean.getSubtype() == 0) {
                    submitTv.setText(StringUtils.getString(R.string.ui_unsubscribe));
                    submitTv.setTextColor(Color.parseColor("#4BA2F3"));
                    submitTv.setBackgroundResource(R.drawable.shape_info_foot_bg2);
                    submitTv.setVisibility(View.VISIBLE);
                    bean.setSubtype(1);
                }
                // getCurResult returns the same bean field whose subtype was just updated, so the
                // listener receives the new state together with the button.
                mListener.onSubmint(getCurResult(), submitTv);
            }
        });

    }

    /**
     * onCancel is fired by the close view; onSubmint gets the bean and the submit button, so the
     * receiver can change the button further.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onSubmint(IProgramInfoBean bean, TextView contentTv);
    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
    }
}
