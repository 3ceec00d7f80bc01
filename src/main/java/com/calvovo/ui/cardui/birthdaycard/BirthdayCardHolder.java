/*
 * Builds a pager of birthday cards in which the neighbouring cards peek in at the sides. Each page
 * is a white card holding three layers: the picture, loaded with Glide from a file or shown from
 * the holder drawable; the "to" line and greeting, positioned once the card's size is known; and a
 * hidden content image. Built cards are kept by position in cardViews, which serves the shadow
 * transformer, the current-card queries, the tap check and release. refreshData replaces the card
 * list and rebuilds every page, then tries to keep the current position.
 */
package com.calvovo.ui.cardui.birthdaycard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dourong.ui.R;
import com.calvovo.ui.cardui.skin.CardAdapter;
import com.calvovo.ui.cardui.skin.ShadowTransformer;
import com.calvovo.ui.common.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Birthday cards side by side in a pager, the neighbours peeking in: each card plays its picture
 * with the "to" line and greeting laid over it at the card's places (scaled from the 582 x 878
 * design frame to the card's size). Taps on the current card are reported.
 */
public class BirthdayCardHolder extends BaseViewHolder implements BirthdayCardUIAPI, CardAdapter {

    /**
     * Design frame in which the beans give their text positions; on layout these are scaled to the
     * card's real size.
     */
    private static final int FRAME_W = 582;
    private static final int FRAME_H = 878;

    private ViewPager viewPager;
    private List<BirthDayUiBean> cards;
    /**
     * Holds only the pages that are currently built, indexed by pager position; an entry is added
     * in instantiateItem and removed in destroyItem.
     */
    private SparseArray<View> cardViews;
    private BirthdayCardUIListener listener;

    public BirthdayCardHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        cards = new ArrayList<>();
        cardViews = new SparseArray<>();
        float density = mContext.getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(mContext);
        // With clipping off and the side padding, the current card is narrowed by 48 dp on each
        // side and the neighbouring cards show in that space.
        viewPager.setClipToPadding(false);
        int side = (int) (48 * density);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin((int) (8 * density));
        // Keeps up to two cards built on each side of the current one, so at most five entries sit
        // in cardViews.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View card = buildCard(cards.get(position));
                cardViews.put(position, card);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                cardViews.remove(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
                // pages, so changed beans are redrawn at their positions.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The transformer is created with the pager and this holder as its CardAdapter; the
        // reference is not kept here.
        new ShadowTransformer(viewPager, this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onSelectListener(position);
                }
            }
        });
        return viewPager;
    }

    private View buildCard(BirthDayUiBean bean) {
        final FrameLayout card = new FrameLayout(mContext);
        card.setElevation(getBaseElevation());
        card.setBackgroundColor(Color.WHITE);
        ImageView gif = new ImageView(mContext);
        gif.setId(R.id.qc_img_gif);
        gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(gif, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty or null path and a path to a missing file both fall back to the holder
        // drawable; a holder id of 0 leaves the picture empty.
        File file = TextUtils.isEmpty(bean.getFileUrl()) ? null : new File(bean.getFileUrl());
        if (file != null && file.exists()) {
            Glide.with(mContext).load(file).into(gif);
        } else if (bean.getHolderId() != 0) {
            gif.setImageResource(bean.getHolderId());
        }
        final RelativeLayout text = new RelativeLayout(mContext);
        text.setId(R.id.rl_layout);
        TextView to = new TextView(mContext);
        to.setText(bean.getToContent());
        styleText(to, bean.getToTextSize(), bean.getToColor());
        text.addView(to);
        TextView content = new TextView(mContext);
        content.setText(bean.getContent());
        styleText(content, bean.getContentTextSize(), bean.getContentColor());
        text.addView(content);
        card.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView contentImage = new ImageView(mContext);
        contentImage.setId(R.id.qc_content_iv);
        contentImage.setVisibility(View.GONE);
        contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
        card.addView(contentImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Places the text once the card's size is known, scaled from the design frame.
        card.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Skips layouts that do not change the card's size, so text is repositioned only
                // when the size changes, including the first time.
                if (r - l == or - ol && b - t == ob - ot) {
                    return;
                }
                // For example, a 291 x 439 card gives sx = sy = 0.5, so a "to" line at x 100, y
                // 200 gets margins of 50 and 100 px.
                float sx = (r - l) / (float) FRAME_W;
                float sy = (b - t) / (float) FRAME_H;
                place(to, bean.getToCenterHorizontal(), bean.getToX(), bean.getToY(), ViewGroup.LayoutParams.WRAP_CONTENT, sx, sy);
                place(content, bean.getContentCenterHorizontal(), bean.getContentX(), bean.getContentY(),
                        bean.getContentWidth() > 0 ? (int) (bean.getContentWidth() * sx) : ViewGroup.LayoutParams.WRAP_CONTENT, sx, sy);
                // Posted rather than called directly because this runs during a layout pass, so
                // the new params are applied on the next pass.
                v.post(text::requestLayout);
            }
        });
        card.setOnClickListener(v -> {
            // A tap on a neighbouring card that is peeking in is ignored; only the card at the
            // pager's current position is reported.
            if (listener != null && cardViews.get(viewPager.getCurrentItem()) == card) {
                listener.onClick(card);
            }
        });
        return card;
    }

    private static void styleText(TextView view, int sizeSp, String color) {
        // A size of 0 or less keeps the TextView's default text size.
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read; the
            // text then keeps its default colour.
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        }
        view.setGravity(Gravity.START);
    }

    private static void place(TextView view, boolean centerHorizontal, int x, int y, int width, float sx, float sy) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (centerHorizontal) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // When centred, x is ignored and only the top margin comes from the bean.
            lp.leftMargin = (int) (x * sx);
        }
        lp.topMargin = (int) (y * sy);
        view.setLayoutParams(lp);
    }

    @Override
    public void refreshData(List<BirthDayUiBean> list) {
        // Read before the list changes; the position is restored only if it is still inside the
        // new list, otherwise the pager's own handling applies.
        int current = viewPager.getCurrentItem();
        cards.clear();
        if (list != null) {
            cards.addAll(list);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        if (current < cards.size()) {
            viewPager.setCurrentItem(current, false);
        }
    }

    @Override
    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public View getCurrentView() {
        return cardViews.get(viewPager.getCurrentItem());
    }

    @Override
    public void setListener(BirthdayCardUIListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Clears the Glide request of each built card's picture using the application context,
        // then forgets the built views.
        for (int i = 0; i < cardViews.size(); i++) {
            View gif = cardViews.valueAt(i).findViewById(R.id.qc_img_gif);
            if (gif instanceof ImageView) {
                Glide.with(mContext.getApplicationContext()).clear(gif);
            }
        }
        cardViews.clear();
    }

    @Override
    public float getBaseElevation() {
        // Both the cards' elevation and the transformer's base elevation come from this value: 4
        // dp in pixels.
        return 4 * mContext.getResources().getDisplayMetrics().density;
    }

    @Override
    public View getCardViewAt(int position) {
        // Returns null for positions whose page is not built at the moment.
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }
}
