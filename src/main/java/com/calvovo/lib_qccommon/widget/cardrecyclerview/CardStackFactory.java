/*
 * FrameLayout that reads a card type from the CardStackUIType XML attribute, builds the matching
 * holder and adds the holder's view as its only child. Only the COUNTWODN type creates a holder.
 * Both obtain overloads return that holder cast to the caller's requested type, and the type
 * argument is ignored. Only the AttributeSet constructor runs initAttrs, so with the context-only
 * constructor obtain returns null.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.base.BaseCardStackHolder;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown.CountDownHolder;
import com.calvovo.ui.common.IBaseViewApi;
import com.calvovo.ui.common.IBaseViewFactory;

public class CardStackFactory extends FrameLayout implements IBaseViewFactory<CardStackType> {

    private Context mContext;
    private BaseCardStackHolder baseViewHolder;
    private boolean isAttributeCreate = false;
    private CardStackType mType = CardStackType.COUNTWODN;

    public CardStackFactory(Context context) {
        super(context);
    }

    public CardStackFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(attrs);
    }

    public <T extends IBaseViewApi> T obtain() {
        return (T) baseViewHolder;
    }

    @Override
    public <T extends IBaseViewApi> T obtain(CardStackType barViewType) {
        return (T) baseViewHolder;
    }

    /**
     * 获取属性
     *
     * @param attrs
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CardStackUI);
        // The attribute int is used as an index into CardStackType.values(), so XML values must
        // follow the enum's declaration order; an absent attribute falls back to COUNTWODN's
        // ordinal.
        mType = CardStackType.values()[typedArray.getInt(R.styleable.CardStackUI_CardStackUIType, CardStackType.COUNTWODN.ordinal())];
        // The TypedArray is recycled once the single value is read and before any views are built.
        typedArray.recycle();
        isAttributeCreate = true;
        switch (mType) {
            case COUNTWODN:
                baseViewHolder = new CountDownHolder(mContext);
                addView(baseViewHolder.getView());
                break;
            // Any other type adds no child and leaves baseViewHolder null.
            default:
                break;
        }
    }
}
