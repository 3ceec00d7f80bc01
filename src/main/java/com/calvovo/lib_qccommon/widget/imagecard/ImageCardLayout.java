/*
 * Card view that inflates an image, a title, a subtitle and a selection icon into itself, and
 * offers setters that fill them. Each image or text setter returns early on a null bitmap or an
 * empty string, so the view keeps whatever it showed before.
 */
package com.calvovo.lib_qccommon.widget.imagecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.GlideImageUtil;

public class ImageCardLayout extends RelativeLayout {
    private ImageView cardImg;
    private TextView title, subContent;
    private View layout_2;
    public ImageView ivSelectStatus;

    public ImageCardLayout(Context context) {
        this(context, null);
    }

    public ImageCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the attached root returns this, so layout_2 is the card itself, and
     * setBackGround changes the whole card.
     */
    private void initView(Context context) {
        layout_2 = inflate(context, R.layout.view_img_card, this);
        cardImg = layout_2.findViewById(R.id.img_card_img);
        title = layout_2.findViewById(R.id.img_card_title);
        subContent = layout_2.findViewById(R.id.img_card_sub);
        ivSelectStatus = layout_2.findViewById(R.id.iv_select_status);
    }

    /**
     * Swaps the icon between the chosen and unselected drawables; the layout stores no selection
     * state of its own.
     */
    public void setSelectedStatus(boolean status) {
        if (status) {
            ivSelectStatus.setImageResource(R.drawable.common_icon_chosen_2);
        } else {
            ivSelectStatus.setImageResource(R.drawable.common_icon_unsel_2);
        }
    }

    public void setBackGround(int resID) {
        layout_2.setBackgroundResource(resID);
    }

    public void setImgResource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        cardImg.setImageBitmap(bitmap);
    }

    public void setImageUrl(String url, int width, float ratio) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideImageUtil.loadImageFromIntenetRound(url, cardImg, width);
    }

    public void setTitle(String str_title, String subTitle) {
        if (!TextUtils.isEmpty(str_title)) {
            title.setText(str_title);
        }
    }

    public void setTime(String format, int textBlack) {
        if (!TextUtils.isEmpty(format)) {
            subContent.setText(format);
        }
    }

    /**
     * 在自定义的View中使用
     * 根据提供的View和宽高比设置ImageView的大小
     *
     * @param view
     * @param height
     */
    public void scaleHeight(View view, float height) {
        // The new height is the view's current width times the factor: a width of 300 with a
        // factor of 0.75 gives 225 px. Before layout, getWidth returns 0, so the height also
        // becomes 0.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = view.getWidth();
        int h = (int) (w * height);
        lp.height = h;
        view.setLayoutParams(lp);
    }
}
