/*
 * Shows membership acquisition entries such as daily sign-in, friend invite, activity and purchase
 * as pages of a horizontal ViewPager2 with a sliding tab strip, and handles their buttons. The
 * inner multi-type adapter picks a layout for each entry's item type and calls the matching bind
 * method on this view. refreshData loads the entries and sizes the pager to the measured height of
 * the shown page. Page changes record the current entry and report its type to the listener.
 * Binding also stores the last bound sign button, buy button and selected price item in fields,
 * which setUserVioInfo and performBottomClick later read. Sign-in goes through memberSign's
 * network call and then rebinds the sign page, while purchase and sharing are handed to the
 * listener or to started activities.
 */
package com.calvovo.module_user.widght;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AcquisitionType;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.ui.share.ImageType;
import com.calvovo.lib_qccommon.ui.share.ShareActivity;
import com.calvovo.lib_qccommon.ui.share.ShareDataBean;
import com.calvovo.lib_qccommon.ui.share.ShareType;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.ViewPager2TitleGetter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipShipView extends LinearLayout {
    private static final String TAG = VipShipView.class.getSimpleName();
    /**
     * Created with no data in initData; refreshData supplies the entries through setNewData.
     */
    private StickerPagerAdapter stickerPagerAdapter;
    private SlidingTabLayout tabSl;
    private ViewPager2 contentVp;
    /**
     * Reassigned each time a sign page is bound, so it points at the button of the most recently
     * bound sign page.
     */
    private TextView btnSgin;
    /**
     * Stays null until a buy page is bound, which is why setUserVioInfo checks it before
     * retitling.
     */
    private Button btnBuy;
    /**
     * Optional; every call through it is guarded by a null check, so with no listener the view
     * still signs in and shares but cannot start a purchase.
     */
    private OnVipViewListener onVipViewlistenner;
    /**
     * The RecyclerView that ViewPager2 holds internally, used to look up page view holders so they
     * can be measured.
     */
    private RecyclerView recyclerView;
    /**
     * Read while the sign and buy pages bind, so it affects only pages bound after it is set,
     * apart from the buy button title that setUserVioInfo updates directly.
     */
    private UserVipInfo userVipInfo;
    /**
     * Null until refreshData receives a non-empty list, and performBottomClick does nothing while
     * it is null.
     */
    private VipCenter.AcquisitionListBean curAcquisitionListBean;
    /**
     * Delegates with null attributes, so code-created instances go through the same inflate and
     * adapter setup.
     */
    public VipShipView(Context context) {
        this(context, null);
    }

    public void setOnVipViewlistenner(OnVipViewListener onVipViewlistenner) {
        this.onVipViewlistenner = onVipViewlistenner;
    }

    /**
     * Inflation must come before initData because initData registers the adapter on the pager that
     * inflation creates.
     */
    public VipShipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_remember, this);
        contentVp = (ViewPager2) findViewById(R.id.vp_vipview);
        contentVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        tabSl = (SlidingTabLayout) findViewById(R.id.editor_stickers_tab_sl);
        // Relies on ViewPager2 keeping its RecyclerView as its first child; the pager has no
        // adapter yet at this point.
        recyclerView = (RecyclerView) contentVp.getChildAt(0);
    }

    private void initData() {
        stickerPagerAdapter = new StickerPagerAdapter(null);
        contentVp.setAdapter(stickerPagerAdapter);
        contentVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Returns null if the selected page has not been laid out yet, and in that case
                // the pager keeps its previous height.
                BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (baseViewHolder != null) {
                    // Measuring at the exact screen width with an unspecified height yields the
                    // page's natural content height. For example, moving from a 600 px sign page
                    // to a 900 px buy page changes the pager height from 600 to 900, so the pager
                    // wraps each page instead of the tallest one.
                    baseViewHolder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int height = baseViewHolder.itemView.getMeasuredHeight();
                    // The cast requires the pager's parent in the inflated layout to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentVp.getLayoutParams();
                    layoutParams.height = height;
                    contentVp.setLayoutParams(layoutParams);
                }
                // Only data supplied by refreshData reaches this point, so the position indexes
                // into the current entry list.
                curAcquisitionListBean = stickerPagerAdapter.getData().get(position);
                if (onVipViewlistenner != null) {
                    onVipViewlistenner.onPageChanged(curAcquisitionListBean.getItemType());
                }
            }
        });
    }

    /**
     * Loads a new entry list and, when defaultBuy is set, jumps to the first purchase entry. A
     * null or empty list returns at once and leaves the previous pages, tabs and current entry
     * untouched.
     */
    public void refreshData(List<VipCenter.AcquisitionListBean> acquisitionList, boolean defaultBuy) {
        if (acquisitionList == null || acquisitionList.size() == 0) {
            return;
        }
        // With a single entry there is nothing to switch between, so the tab strip is hidden.
        tabSl.setVisibility(acquisitionList.size() == 1 ? View.GONE : View.VISIBLE);
        stickerPagerAdapter.setNewData(acquisitionList);
        // This defaults to the entry on the pager's current page until a page-selected callback replaces it.
        curAcquisitionListBean = acquisitionList.get(Math.min(contentVp.getCurrentItem(), acquisitionList.size() - 1));
        // Setting the offscreen limit to the entry count keeps the other pages created, so their
        // view holders can be found and their bound buttons stay in place.
        contentVp.setOffscreenPageLimit(acquisitionList.size());
        // The tab strip is attached after the data is set so that its titles come from
        // getPagerTitle on the new entries.
        tabSl.setViewPager(contentVp);
        tabSl.notifyDataSetChanged();
        if (defaultBuy) {
            // Stays 0 if no entry has the buy acquisition type. In that case the pager does not
            // move, but the delayed resize below still measures page 0.
            int j = 0;
            for (int i = 0; i < acquisitionList.size(); i++) {
                VipCenter.AcquisitionListBean bean = acquisitionList.get(i);
                if (AcquisitionType.buy == bean.getAcquisitionType()) {
                    // Jumps without animation, for example to index 2 in a list of sign, invite
                    // and buy entries, and keeps the tab strip in step.
                    contentVp.setCurrentItem(i, false);
                    tabSl.setCurrentTab(i);
                    j = i;
                    break;
                }
            }
            final int finalJ = j;
            // Waits 300 ms so the target page has a chance to be laid out before it is measured.
            // This repeats the resize from onPageSelected for the case where that callback found
            // no view holder yet. If the holder is still missing, nothing changes.
            tabSl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(finalJ);
                    if (baseViewHolder != null && baseViewHolder.itemView != null) {
                        baseViewHolder.itemView.measure(
                                View.MeasureSpec.makeMeasureSpec(AppUtil.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int height = baseViewHolder.itemView.getMeasuredHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentVp.getLayoutParams();
                        layoutParams.height = height;
                        contentVp.setLayoutParams(layoutParams);
                    }
                }
            }, 300);
        }
    }

    /**
     * Stores the info used by later page binds and retitles an already bound buy button. The repay
     * title is used only when everVip is true; null info or false gives the subscribe title.
     */
    public void setUserVioInfo(UserVipInfo userVipInfo){
        this.userVipInfo = userVipInfo;
        if(userVipInfo != null && userVipInfo.everVip){//购买过产品显示--重新订阅
            if(btnBuy != null){
                btnBuy.setText(R.string.menber_btn_repayNow);
            }
        }else{//没购买过产品显示--订阅会员
            if(btnBuy != null){
                btnBuy.setText(R.string.menber_btn_subscribeNow);
            }
        }
    }

    /**
     * Set to the first charge item when a buy page binds and replaced when a price view is tapped;
     * performBottomClick buys with it.
     */
    public VipCenter.PayDataItem curSelectPayDataItem;
    /**
     * Acts on the current page type. Type 2, matching INVITE_TYPE, starts sharing, and type 4,
     * matching BUY_TYPE, starts a purchase with the selected price item. Other types do nothing.
     */
    public void performBottomClick(){
        if(curAcquisitionListBean == null){
            return;
        }
        if(curAcquisitionListBean.getItemType() == 2){
            handleInviteBtnClick(curAcquisitionListBean);
        }else if(curAcquisitionListBean.getItemType() == 4){
            handleBuyVipClick(curSelectPayDataItem);
        }
    }

    /**
     * Binds a sign page and is also called from memberSign with the server's updated entry. A null
     * entry sets no text and attaches no click listener.
     */
    public void initSignData(final BaseViewHolder helper, VipCenter.AcquisitionListBean acquisitionListBean) {
        TextView signTitle = helper.getView(R.id.tv_sign_title);
        TextView signDayNotice = helper.getView(R.id.tv_sign_day_notice);
        View line = helper.getView(R.id.line);
        TextView successTv = helper.getView(R.id.tv_success);
        btnSgin = helper.getView(R.id.btn_sgin);
        TextView signCountTv = helper.getView(R.id.tv_sign_count);
        TextView signTotalTv = helper.getView(R.id.tv_sign_total);
        TextView signRuler = helper.getView(R.id.tv_sign_Rule);
        VipSignView vipSignView = helper.getView(R.id.vip_signview);
        if (acquisitionListBean != null) {
            signTitle.setText(acquisitionListBean.getTitleDesc());
            signDayNotice.setText(acquisitionListBean.getRuleDesc1());
            signRuler.setText(acquisitionListBean.getRuleDesc2Android());
            // Shows the day target after a slash, for example "/7" for a threshold of 7.
            signTotalTv.setText("/" + acquisitionListBean.getQuantityThreshold());

            if (acquisitionListBean.getExtraData() != null) {
                VipCenter.AcquisitionListBean.ExtraDataBean extraDataBean = acquisitionListBean.getExtraData();
                signCountTv.setText(extraDataBean.getUserSignContinuousDayCount() + "");
                // Sets the first button state: disabled with the signed text if today is signed,
                // otherwise enabled with the sign prompt.
                if(extraDataBean.isTodaySigned()){
                    btnSgin.setEnabled(false);
                    btnSgin.setBackgroundResource(R.drawable.shape_sign_bg_pro);
                    btnSgin.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    btnSgin.setText(R.string.user_signed_today);
                }else{
                    btnSgin.setEnabled(true);
                    btnSgin.setBackgroundResource(R.drawable.shape_sign_bg_nor);
                    btnSgin.setText(R.string.user_click_to_sign);
                }

                // A SIGN-position ad of the INSPIRE type changes the prompt to a video icon and
                // watch-video text. This runs without checking whether today is already signed.
                if (userVipInfo != null) {
                    List<UserVipInfo.Ad> adList = userVipInfo.adList;
                    if (adList != null && adList.size() > 0) {
                        for (UserVipInfo.Ad ad : adList) {
                            if (ad.adPosition == UserVipInfo.AdPosition.SIGN) {
                                if (ad.adThirdpartyType == UserVipInfo.AdThirdpartyType.INSPIRE) {
                                    btnSgin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_sign_btn_video,0,0,0);
                                    btnSgin.setText(R.string.user_watch_video_to_sign);
                                }
                            }
                        }
                    }
                }

                // Reapplies the signed-today state after the ad loop, so that state wins over the
                // video prompt.
                if(extraDataBean.isTodaySigned()){
                    btnSgin.setEnabled(false);
                    btnSgin.setBackgroundResource(R.drawable.shape_sign_bg_pro);
                    btnSgin.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    btnSgin.setText(R.string.user_signed_today);
                }

                // Uses exact equality. With a threshold of 7, a count of 7 shows the success text
                // and hides "/7", while a count of 5 shows "5" next to "/7".
                if (extraDataBean.getUserSignContinuousDayCount() == acquisitionListBean.getQuantityThreshold()) {
                    successTv.setVisibility(View.VISIBLE);
                    signTotalTv.setVisibility(View.GONE);
                } else {
                    successTv.setVisibility(View.GONE);
                    signTotalTv.setVisibility(View.VISIBLE);
                }
                vipSignView.setSignDay(acquisitionListBean.getQuantityThreshold(), extraDataBean.getUserSignContinuousDayCount());
            }

            btnSgin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that PreventFastClickUtil reports as too quick.
                    if(!PreventFastClickUtil.isNotFastClick()){return;}
                    if(onVipViewlistenner != null){
                        // Checks are made in order. If the listener takes over with a video,
                        // nothing is signed here. If it asks for a dialog, signing runs with
                        // isShowDialog true, which suppresses the success toast. Otherwise signing
                        // runs directly, and that is also what happens when there is no listener.
                        if(onVipViewlistenner.signNeedShowVedio(helper)){
                            return;
                        }

                        if(onVipViewlistenner.signNeedShowSignDialog(helper)){
                            memberSign(helper,true);
                            return;
                        }
                    }
                    memberSign(helper,false);
                }
            });
        }
    }

    /**
     * Binds a buy page: the button title, the terms text with its links, the price list with a
     * preselected first item, and the buy button.
     */
    private void initBuyData(final BaseViewHolder helper, VipCenter.AcquisitionListBean acquisitionListBean) {
        TextView buyTitle = helper.getView(R.id.tv_buy_title);
        LinearLayout llContainer = helper.getView(R.id.ll_buy_list);
        TextView buyRuler = helper.getView(R.id.tv_buy_ruler);
        TextView tv_secrete = helper.getView(R.id.tv_secrete);
        DpPxConvertUtil.dip2px(getContext(), 2);
        // Kept in a field so that setUserVioInfo can retitle it after this bind.
        btnBuy = helper.getView(R.id.btn_buy);

        if(userVipInfo != null && userVipInfo.everVip){//购买过产品显示--重新订阅
            btnBuy.setText(R.string.menber_btn_repayNow);
        }else{//没购买过产品显示--订阅会员
            btnBuy.setText(R.string.menber_btn_subscribeNow);
        }
        if (acquisitionListBean != null) {
            buyTitle.setText(acquisitionListBean.getTitleDesc());
            buyRuler.setText(acquisitionListBean.getRuleDesc2Android());
            // The two links cover the privacy policy and service agreement phrases wherever they
            // occur inside the terms string.
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.android_menber_moreTerms));

            String privacyPolicyStr = getContext().getString(R.string.settings_aboutus_privacyProtectionPolicy);
            String serviceAgreementStr = getContext().getString(R.string.user_user_service_protocol);
            // indexOf gives -1 when the localized terms text does not contain the phrase, and the
            // matching span is then skipped.
            int privacyPolicyIndex = spannableString.toString().indexOf(privacyPolicyStr);
            int serviceAgreementIndex = spannableString.toString().indexOf(serviceAgreementStr);
            if (privacyPolicyIndex >= 0) {
                spannableString.setSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link in a fixed color without the default underline.
                        ds.setColor(Color.parseColor("#FFC08C4E"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Opens the in-app web page for the privacy policy URL from
                        // Constant.systemConfig, passing the WHITE_STYPE flag.
                        Intent intent = new Intent(getContext(), LoadUrlActivity.class);
                        intent.putExtra("url", Constant.systemConfig.getUserPrivacyPolicy());
                        intent.putExtra("title", getContext().getString(R.string.settings_aboutus_privacyProtectionPolicy));
                        intent.putExtra("WHITE_STYPE", true);
                        getContext().startActivity(intent);

                    }
                }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // The spanned text and the link movement method are applied to tv_secrete only inside
            // this branch, so they depend on the service agreement phrase being found.
            if (serviceAgreementIndex >= 0) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFC08C4E"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getContext(), LoadUrlActivity.class);
                        intent.putExtra("url", Constant.systemConfig.getServiceAgreement());
                        intent.putExtra("title", getContext().getString(R.string.user_user_service_protocol));
                        getContext().startActivity(intent);

                    }
                }, serviceAgreementIndex, serviceAgreementIndex + serviceAgreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A transparent highlight keeps a tapped link from flashing a background, and
                // LinkMovementMethod makes the spans respond to taps.
                tv_secrete.setHighlightColor(Color.TRANSPARENT);
                tv_secrete.setText(spannableString);
                tv_secrete.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (acquisitionListBean.getExtraData() != null) {
                VipCenter.AcquisitionListBean.ExtraDataBean extraData = acquisitionListBean.getExtraData();
                // The first charge item is stored as the selection and flagged selected, so a
                // purchase can proceed before any price is tapped.
                if (extraData.getUserVipChargeList() != null && extraData.getUserVipChargeList().size() > 0) {
                    curSelectPayDataItem = extraData.getUserVipChargeList().get(0);
                    extraData.getUserVipChargeList().get(0).setSelect(true);
                    // Clearing the container first keeps a rebind from stacking a second set of
                    // price views.
                    llContainer.removeAllViews();
                    for (VipCenter.PayDataItem item : extraData.getUserVipChargeList()) {
                        final VipPriceView priceView = new VipPriceView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        llContainer.addView(priceView, layoutParams);
                        // The data is applied on a later main-thread pass, after the view has been
                        // added to the container.
                        priceView.post(() -> priceView.setData(item));
                        // Walks the container, checks only the tapped view, unchecks the others,
                        // and records the tapped view's price info as the selection.
                        priceView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < llContainer.getChildCount(); i++) {
                                    // The cast holds because this container is cleared and then
                                    // filled only with VipPriceView instances above.
                                    VipPriceView priceItemView = (VipPriceView) llContainer.getChildAt(i);
                                    if(priceItemView==priceView){
                                        curSelectPayDataItem = priceView.getPriceInfo();
                                    }
                                    priceItemView.checkItem(priceItemView == priceView);
                                }
                            }
                        });
                    }

                }

            }
            tv_secrete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Uses the first price view whose ll_buy child reports selected, not the
            // curSelectPayDataItem field. If none is selected, the tap does nothing.
            btnBuy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipCenter.PayDataItem curpriceInfo = null;
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        VipPriceView priceItemView = (VipPriceView) llContainer.getChildAt(i);
                        LinearLayout linearLayout = priceItemView.findViewById(R.id.ll_buy);
                        boolean select = linearLayout.isSelected();
                        if(select){
                            curpriceInfo = priceItemView.getPriceInfo();
                            break;
                        }
                    }
                    if(curpriceInfo != null){
                        handleBuyVipClick(curpriceInfo);
                    }
                }
            });
        }
    }

    /**
     * Forwards the item's price and product id to the listener's createGooglePay. A null item or a
     * missing listener ends the call with no effect.
     */
    private void handleBuyVipClick(VipCenter.PayDataItem pri){
        if(pri == null){
            return;
        }

        if(onVipViewlistenner != null){
            onVipViewlistenner.createGooglePay(pri.getPrice(),pri.getProductId());
        }
    }

    /**
     * Binds an invite page: the invited count, a six-box share code, copying the code, and the
     * buttons for records and sharing.
     */
    private void initInviteData(final BaseViewHolder helper, final VipCenter.AcquisitionListBean acquisitionListBean) {
        TextView ruler1Title = helper.getView(R.id.tv_ruler1);
        TextView suggestTiteTitle = helper.getView(R.id.tv_suggest_title);
        TextView notice = helper.getView(R.id.tv_notice);
        TextView no1 = helper.getView(R.id.tv_no1);
        TextView no2 = helper.getView(R.id.tv_no2);
        TextView no3 = helper.getView(R.id.tv_no3);
        TextView no4 = helper.getView(R.id.tv_no4);
        TextView no5 = helper.getView(R.id.tv_no5);
        TextView no6 = helper.getView(R.id.tv_no6);
        TextView noRecord = helper.getView(R.id.tv_no_record);
        TextView tv_copy = helper.getView(R.id.tv_copy);
        TextView suggestTitle = helper.getView(R.id.tv_suggest_rule);
        Button btnSuggest = helper.getView(R.id.btn_suggest);
        if (acquisitionListBean != null) {
            suggestTiteTitle.setText(acquisitionListBean.getTitleDesc());
            ruler1Title.setText(acquisitionListBean.getRuleDesc1());
            // The invited-count text is set only when extra data exists. It is the prefix followed
            // by the unit format filled with the count, for example the count 3.
            StringBuilder stringBuilder = new StringBuilder(getContext().getString(R.string.user_has_invited_format));
            if (acquisitionListBean.getExtraData() != null) {
                int shareCount = acquisitionListBean.getExtraData().getShareCount();
                stringBuilder.append(String.format(getContext().getString(R.string.user_unit_people_format), shareCount));
                notice.setText(stringBuilder.toString());
                String shareCode = acquisitionListBean.getExtraData().getShareCode();
                // Shows one character per box. A code shorter than 6 leaves every box unchanged,
                // and characters after the sixth are not shown.
                if(!TextUtils.isEmpty(shareCode) && shareCode.length() >= 6){
                    no1.setText(shareCode.charAt(0)+"");
                    no2.setText(shareCode.charAt(1)+"");
                    no3.setText(shareCode.charAt(2)+"");
                    no4.setText(shareCode.charAt(3)+"");
                    no5.setText(shareCode.charAt(4)+"");
                    no6.setText(shareCode.charAt(5)+"");
                }
            }
            suggestTitle.setText(acquisitionListBean.getRuleDesc2Android());
        }
        // Copies the share code to the clipboard as plain text with no label. If the entry or its
        // extra data is missing, it shows the load-failed toast instead.
        tv_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(acquisitionListBean != null && acquisitionListBean.getExtraData() != null){
                    String shareCode = acquisitionListBean.getExtraData().getShareCode();
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, shareCode);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(getContext().getString(R.string.user_tips_invite_code_copied));
                }else{
                    ToastUtils.show(getContext().getString(R.string.user_tips_load_invite_code_failed));
                }

            }
        });

        // Opens the invite record page. The query is built as
        // "?keycode=CODE&apptype=sgx&token=...&mobile=...", with the mobile value taken from the
        // stored email. An empty code leaves the query starting "?&apptype".
        noRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder("?");
                if(acquisitionListBean.getExtraData() != null){
                    String shareCode = acquisitionListBean.getExtraData().getShareCode();
                    if(!TextUtils.isEmpty(shareCode)){
                        builder.append("keycode=").append(acquisitionListBean.getExtraData().getShareCode());
                    }
                }
                builder.append("&apptype=sgx").append("&token=").append(UserInfoPref.getInstance().getToken()).append("&mobile=").append(UserInfoPref.getInstance().getEmail());
                Intent intent = new Intent(getContext(), LoadUrlActivity.class);
                intent.putExtra("url", Constant.systemConfig.getInvite().getRecord() + builder.toString());
                intent.putExtra("title", getContext().getString(R.string.InviteFriends_invitationRecord));
                intent.putExtra("WHITE_STYPE", true);
                getContext().startActivity(intent);
            }
        });

        btnSuggest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInviteBtnClick(acquisitionListBean);
            }
        });
    }

    /**
     * Builds the invite share and starts ShareActivity. For a code AB12CD the shared link is the
     * invite download URL followed by "?sharecode=AB12CD&apptype=sgx&servicetype=prod". The bean
     * goes under BASE_BEAN and sourceName under Tracker.
     */
    private void handleInviteBtnClick(VipCenter.AcquisitionListBean acquisitionListBean){
        StringBuilder builder = new StringBuilder("?");
        if(acquisitionListBean.getExtraData() != null){
            String shareCode = acquisitionListBean.getExtraData().getShareCode();
            if(!TextUtils.isEmpty(shareCode)){
                builder.append("sharecode=").append(acquisitionListBean.getExtraData().getShareCode());
            }
        }
        builder.append("&apptype=sgx").append("&servicetype=prod");
        Bundle bundle = new Bundle();
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setShareType(ShareType.SHARE_URL);
        shareDataBean.setAppShareUrl(Constant.systemConfig.getInvite().getDownload() + builder.toString());
        // Fills the app name into both the title and the content formats.
        shareDataBean.setAppShareTitle(String.format(getContext().getString(R.string.user_invited_share_title_format),getContext().getString(R.string.app_name)));
        shareDataBean.setAppShareContent(String.format(getContext().getString(R.string.user_invite_share_content_format),getContext().getString(R.string.app_name)));
        shareDataBean.setImageType(ImageType.IMAGE_NET_URL);
        // The share image URL is the configured URL parent followed by a fixed path.
        shareDataBean.setImageNetUrl("" + SystemConfig.getUrlParent() + "/member/version2/images/share_invite_img.jpg");
        bundle.putParcelable("BASE_BEAN", shareDataBean);
        bundle.putString("Tracker", sourceName);
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Sends the sign request. On success it shows the toast unless the dialog path is in use,
     * tells the listener whether the threshold was reached, and rebinds the page. A failed result
     * toasts the server message, and an error prints its stack trace and toasts the message.
     */
    public void memberSign(final BaseViewHolder helper, boolean isShowDialog) {
        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .memberSign()
                .subscribe(new BaseSubscriber<BaseResult<VipCenter.AcquisitionListBean>>() {

                    @Override
                    public void onNext(BaseResult<VipCenter.AcquisitionListBean> result) {
                        // A result that is not successful skips the listener and the rebind.
                        if (result.isSuccessful()){
                            if(!isShowDialog){
                                ToastUtils.show(getContext().getString(R.string.user_signed_success_today));
                            }
                            VipCenter.AcquisitionListBean acquisitionListBeans = result.getData();
                            if (null != acquisitionListBeans) {
                                if (acquisitionListBeans.getExtraData() != null) {
                                    // Reaching the threshold posts the refresh event, which reloads the
                                    // membership from the server, before notifying the listener with
                                    // allFinish true.
                                    if (acquisitionListBeans.getExtraData().getUserSignContinuousDayCount() == acquisitionListBeans.getQuantityThreshold()) {
                                        //tip:签到成功 恭喜你获得会员
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS");
                                        if(onVipViewlistenner != null){
                                            onVipViewlistenner.signSuccess(true,isShowDialog,acquisitionListBeans);
                                        }
                                    } else{
                                        if(onVipViewlistenner != null){
                                            onVipViewlistenner.signSuccess(false,isShowDialog,acquisitionListBeans);
                                        }
                                    }
                                }else{
                                    if(onVipViewlistenner != null){
                                        onVipViewlistenner.signSuccess(false,isShowDialog,acquisitionListBeans);
                                    }
                                }
                            }
                            // Rebinds the same holder with the returned entry so the count, button
                            // state and progress update without reloading the adapter. A null
                            // entry sets no text and attaches no click listener.
                            initSignData(helper, acquisitionListBeans);
                        }else{
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Callbacks into the host. The sign checks run before signing, signSuccess follows a
     * successful sign, onPageChanged follows each page selection, and createGooglePay is where a
     * purchase starts.
     */
    public interface OnVipViewListener {
        boolean signNeedShowSignDialog(BaseViewHolder helper);
        boolean signNeedShowVedio(BaseViewHolder helper);
        void signSuccess(boolean allFinish , boolean isShowDialog, VipCenter.AcquisitionListBean acquisitionListBeans);
        void onPageChanged(int itemType);
        void createPayOrderWeixin(String priceAmount,String productId);
        void createPayOrderAli(String priceAmount,String productId);
        void createGooglePay(String priceAmount,String productId);
    }

    /**
     * An inner, non-static class so that convert can call this view's bind methods and share its
     * fields. It also supplies the tab titles.
     */
    public class StickerPagerAdapter extends BaseMultiItemQuickAdapter<VipCenter.AcquisitionListBean, BaseViewHolder> implements ViewPager2TitleGetter {
        public static final int SIGN_TYPE = 1;
        public static final int INVITE_TYPE = 2;
        public static final int ACTIVITY_TYPE = 3;
        public static final int BUY_TYPE = 4;

        public StickerPagerAdapter(List<VipCenter.AcquisitionListBean> data) {
            super(data);
            // Each entry's item type selects its page layout; the four constants map to four
            // layouts.
            addItemType(SIGN_TYPE, R.layout.layout_vip_sign);
            addItemType(INVITE_TYPE, R.layout.layout_vip_suggest);
            addItemType(BUY_TYPE, R.layout.layout_vip_buy);
            addItemType(ACTIVITY_TYPE, R.layout.layout_vip_activity);

        }

        @Override
        protected void convert(BaseViewHolder helper, VipCenter.AcquisitionListBean acquisitionListBean) {
            // An activity page is inflated but nothing is bound to it, and an item type outside
            // the four constants is not bound either.
            switch (acquisitionListBean.getItemType()) {
                case SIGN_TYPE:
                    initSignData(helper, acquisitionListBean);
                    break;
                case INVITE_TYPE:
                    initInviteData(helper, acquisitionListBean);
                    break;
                case ACTIVITY_TYPE:
                    break;
                case BUY_TYPE:
                    initBuyData(helper, acquisitionListBean);
                    break;
            }
        }

        @Override
        public String getPagerTitle(int position) {
            // A null entry produces an empty tab title instead of an exception.
            VipCenter.AcquisitionListBean acquisitionListBean = getData().get(position);
            return acquisitionListBean == null ? "" : acquisitionListBean.getTitle();
        }
    }

    /**
     * Defaults to empty and is forwarded as the Tracker extra whenever an invite is shared.
     */
    private String sourceName = "";
    public void setSourceName(String name){
        sourceName = name;
    }
}
