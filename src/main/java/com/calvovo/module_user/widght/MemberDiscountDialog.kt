/*
 * Shows a membership offer dialog that lets the user draw a discount coupon and then buy it.
 * onCreate binds the views, starts decoding an SVGA animation and fills both price views from
 * oriPriceInfo. The first button tap sends oriPriceInfo's id to the server. A successful reply
 * swaps in the lottery price, fills its currency from cached Google Play SKU details and plays the
 * draw segment with the discount and day texts drawn into it. Frame callbacks then move the player
 * into the finish loop, and couponStage decides whether the button requests a coupon or starts a
 * purchase through onVipViewListener.
 */
package com.calvovo.module_user.widght

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.VipCenter
import com.calvovo.lib_qccommon.utils.LanguageUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.StringUtils
import com.calvovo.lib_qccommon.widget.commontabview.FrameClick
import com.calvovo.library.utils.GsonUtils
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil
import com.calvovo.module_user.R
import com.calvovo.module_user.net.UserAPIService
import com.calvovo.module_user.ui.remembership.google.BillingDataSource
import com.calvovo.widget.toast.ToastUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.SVGARange
import org.greenrobot.eventbus.EventBus

/**
 * Callers set oriPriceInfo, title and onVipViewListener before show(), because onCreate reads the
 * first two in initData and taps on the buy button use the listener.
 */
class MemberDiscountDialog(context: Context) : Dialog(context, R.style.dialogTranslate) {

    /**
     * Assigned in initView during onCreate, so these views, and dismiss, which stops
     * svgaVipDiscount, need the dialog to have been created first.
     */
    lateinit var svgaVipDiscount: SVGAImageView
    lateinit var tvBtnGetDiscount: TextView
    lateinit var tvBtnGiveUp: TextView
    lateinit var tvMemberDiscountTitle: TextView
    lateinit var vipPriceViewOri: VipPriceView
    lateinit var vipPriceViewNew: VipPriceView
    lateinit var tvPriceViewTitleNew: TextView

    /**
     * The price plan the user starts from; its id is sent when requesting a coupon, and its
     * display fields are copied onto couponPriceInfo.
     */
    var oriPriceInfo:VipCenter.PayDataItem?=null

    var onVipViewListener: VipShipView.OnVipViewListener? = null

    val svgaParser = SVGAParser(context)

    /**
     * Filled asynchronously when decoding finishes; playLotteryOnce dereferences it with !!, so a
     * lottery can only be played after the asset has decoded.
     */
    var svgaVideoEntity: SVGAVideoEntity? = null

    /**
     * Inclusive frame bounds of the three animation segments: 0 to 149, 150 to 269 and 270 to 369;
     * onStep compares the current frame with lotteryStage.endFrame to leave the draw.
     */
    val startStage = FrameClick(0, 149)
    val lotteryStage = FrameClick(150, 269)
    val finishStage = FrameClick(270, 369)

    var title:String?=""

    /**
     * Starts as an empty item so initData can copy labels onto it; a successful request replaces
     * it with the server's lottery price, which buyVip then sends.
     */
    var couponPriceInfo: VipCenter.PayDataItem? = VipCenter.PayDataItem()

    /**
     * Chooses what the main button does and which texts onFinished shows.
     */
    private var couponStage: CouponStage = CouponStage.WAITING_COUPON_STAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d("sgx onCreate")
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        val rootView = layoutInflater.inflate(R.layout.dialog_member_discount, null, false)
        setContentView(rootView)
        initView(rootView)
        loadSVGA()
        setClickListener()
        initData()
    }

    private fun initView(rootView: View) {
        tvMemberDiscountTitle = rootView.findViewById(R.id.tv_member_discount_title)
        vipPriceViewOri = rootView.findViewById(R.id.vip_price_view_ori)
        vipPriceViewNew = rootView.findViewById(R.id.vip_price_view_new)
        svgaVipDiscount = rootView.findViewById(R.id.svga_vip_discount)
        tvBtnGetDiscount = rootView.findViewById(R.id.tv_btn_get_discount)
        tvBtnGiveUp = rootView.findViewById(R.id.tv_btn_give_up)
        tvPriceViewTitleNew = rootView.findViewById(R.id.tv_price_title_new)
        tvBtnGiveUp.text = context.getString(R.string.matterSidebar_addToTheMobileDesktop_close)

    }

    private fun initData() {
        // Carriage returns are stripped from the title before display; a null title shows as
        // empty.
        tvMemberDiscountTitle.text = title?.replace("\r","") ?: ""
        oriPriceInfo?.apply {
            vipPriceViewOri.setData(this)
            // The coupon item takes the original's name, description and label colors but gets its
            // own label text, so the new price view is styled like the old one.
            couponPriceInfo?.also {
                it.name = this.name
                it.isDescDeleteLine = this.isDescDeleteLine
                it.description = this.description
                it.label = context.getString(R.string.android_member_takeALowerDiscount)
                it.labelBgColor = this.labelBgColor
                it.labelTextColor = this.labelTextColor
            }
            vipPriceViewNew.setData(couponPriceInfo!!)
            vipPriceViewNew.checkItem(true)
        }
    }

    private fun setClickListener() {
        tvBtnGetDiscount.setOnClickListener {
            // PreventFastClickUtil drops rapid repeat taps; in the waiting stage a tap asks for a
            // coupon, and in any later stage it buys the coupon price.
            if (PreventFastClickUtil.isNotFastClick()) {
                if (couponStage == CouponStage.WAITING_COUPON_STAGE) {
                    oriPriceInfo?.let {
                        requestMemberDiscount(it.id)
                    }
                } else {
                    buyVip(couponPriceInfo)
                }
            }
        }
        // Closing goes through the overridden dismiss, which stops the animation first.
        tvBtnGiveUp.setOnClickListener {
            dismiss()
        }
    }

    private fun buyVip(payDataItem: VipCenter.PayDataItem?) {
        payDataItem?.apply {
            // The purchase is handed to the listener with the item's price and productId; nothing
            // happens if the listener or the item is null.
            onVipViewListener?.createGooglePay(price,productId)
        }
    }


    private fun requestMemberDiscount(id: String) {
        // The id is sent as a JSON body with a single id key, and the reply is handled in the
        // subscribe lambda.
        HttpUtils.createRetrofit(context, UserAPIService.API::class.java).requestMemberDiscount(GsonUtils.createJsonRequestBody(mapOf("id" to id))).subscribe {
            if (it.isSuccessful) {
                couponPriceInfo = it.data.lotteryPriceInfo
                // The button stays disabled until onFinished re-enables it in a later stage; if
                // the SKU is not in the billing cache, no animation starts and the button remains
                // disabled.
                tvBtnGetDiscount.isEnabled = false
                // 从 Google 结算缓存中 查询 商品详情
                val googleId = it.data.lotteryPriceInfo.productId
                val cacheDetail = BillingDataSource.getInstance(context.applicationContext).getSkuDetails(googleId)
                LogUtils.d("sgx querySkuDetails: $googleId cacheDetail: $cacheDetail")
                if (cacheDetail != null) {
                    stepOnPlayLottery(it.data.title, it.data.lotteryCouponInfo.discountRateStr, it.data.lotteryCouponInfo.limitDays, cacheDetail)
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }
    }

    /**
     * currency 当 前 实 际 支 付 货 币
     *
     * currencyUnit 当 前 实 际 支 付 货 币 单 位
     */
    private fun stepOnPlayLottery(title: String, discount: String, limitDays: String, skuDetail: SkuDetails) {
        // The SkuDetails price string is split into a currency and a unit, so the coupon shows the
        // same currency as the Play store price.
        val tmpCouPonItem = couponPriceInfo
        tmpCouPonItem?.apply {
            //当前使用 支付货币 符号
            currency = StringUtils.filterDigit(skuDetail.price)
            //当前使用的支付  货币的 单位
            currencyUnit = StringUtils.filterUnit(skuDetail.price)
        }
        playLotteryOnce(discount, limitDays)
        // The title is stored after the animation starts; onFinished shows it once the stage has
        // moved past waiting.
        this.title = title
    }

    fun loadSVGA() {
        // playLotteryOnce fills text slots named wenzi_zhekou and wenzi_time in whichever asset is
        // loaded here.
        val fileName = if (LanguageUtils.isChina()) "fx_coupon_pack_v2.svga" else "fx_coupon_pack_v2_en-US.svga"
        svgaParser.decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaVideoEntity = videoItem
                svgaVipDiscount.setImageDrawable(SVGADrawable(videoItem))
                // Decoding is asynchronous, so the waiting loop begins only once the entity is
                // ready.
                playStartLoop()
            }

            override fun onError() {

            }
        })
        svgaVipDiscount.callback = object : SVGACallback {
            override fun onPause() {

            }

            // Refreshes both price views and the button texts for the stage in effect when the
            // player reports finishing; a non-null couponPriceInfo also posts a success string on
            // the default EventBus.
            override fun onFinished() {
                LogUtils.d("sgx svga onFinished")
                oriPriceInfo?.apply {
                    vipPriceViewOri.setData(this)
                }
                couponPriceInfo?.apply {
                    vipPriceViewNew.setData(this)
                    vipPriceViewNew.checkItem(true)
                    EventBus.getDefault().post("EVENT_KEY_GET_COUPUN_SUCCESS")
                }

                when (couponStage) {
                    CouponStage.WAITING_COUPON_STAGE -> {
                        tvBtnGetDiscount.text = context.getString(R.string.android_member_clickTotakeALowerDiscount)
                        tvBtnGiveUp.text = context.getString(R.string.matterSidebar_addToTheMobileDesktop_close)
                    }
                    // Both later stages show the purchase texts and re-enable the button that
                    // requestMemberDiscount disabled.
                    CouponStage.OBTAINED_COUPON_STAGE, CouponStage.REQUEST_COUPON_STAGE -> {
                        tvBtnGetDiscount.isEnabled = true
                        tvMemberDiscountTitle.text = title?.replace("\r","") ?: ""
                        tvPriceViewTitleNew.text = context.getString(R.string.android_DrawDiscount)
                        tvBtnGetDiscount.text = context.getString(R.string.android_BuyNow)
                        tvBtnGiveUp.text = context.getString(R.string.android_GiveUpTheOffer)
                    }
                }
            }

            override fun onRepeat() {
            }

            // Reaching frame 269 hands off to playFinishLoop, which restarts the player on the
            // finish segment.
            override fun onStep(frame: Int, percentage: Double) {
                // 抽奖阶段 播放结束后 进入 结束循环
                if (frame == lotteryStage.endFrame) {
                    playFinishLoop()
                }
            }
        }
    }

    fun playStartLoop() {
        // SVGARange takes a start frame and a frame count, so 150 frames from 0 end at frame 149,
        // matching startStage; a loops value of 0 keeps the segment repeating.
        val range = SVGARange(startStage.startFrame, 150)
        svgaVipDiscount.stopAnimation()
        svgaVipDiscount.loops = 0
        svgaVipDiscount.startAnimation(range, false)
        couponStage = CouponStage.WAITING_COUPON_STAGE
    }


    /**
     * 文字 字体大小 根据机型分辨率适配
     */
    private fun playLotteryOnce(discount: String, day: String) {
        // Sizes are in pixels: at a scaledDensity of 3 the discount is 84 px and the day text 36
        // px; above 3, for example at 3.5, the smaller factors give 70 px and 35 px.
        val scaledDensity = context.resources.displayMetrics.scaledDensity;
        LogUtils.d("sgx $scaledDensity");
        var discountTextSize = (28 * scaledDensity).toInt();
        var dayTextSize = (12 * scaledDensity).toInt();
        if (scaledDensity>3){
            discountTextSize = (20 * scaledDensity).toInt();
            dayTextSize = (10 * scaledDensity).toInt();
        }
        val tmpDiscount = if (LanguageUtils.isChina()) {
            discount
        } else {
            //服务端返回 的都是 中文折扣  英文 需要客户端 换算成 英文折扣
            val amount = 10 - discount.toInt()
            if (amount > 0) {
                "${amount * 10}%"
            } else {
                discount
            }
        }
        val discountText = context.getString(R.string.android_off)
        val formatDiscount = String.format(discountText, tmpDiscount)
        val discountWithSpan = SpannableStringBuilder(formatDiscount)
        // The large span covers the first tmpDiscount.length characters and the small span the
        // rest, which lines up only when the formatted android_off string begins with the
        // discount.
        discountWithSpan.setSpan(AbsoluteSizeSpan(discountTextSize), 0, tmpDiscount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        discountWithSpan.setSpan(AbsoluteSizeSpan(dayTextSize), tmpDiscount.length, discountWithSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val freeTimeText = context.getString(R.string.android_daysLeft)
        val freeTime = String.format(freeTimeText, day)
        val freeTimeWithSpan = SpannableStringBuilder(freeTime)
        val layoutWidth = 0
        // Draw segment: 120 frames from frame 150 end at 269, which is lotteryStage.endFrame, and
        // loops of 1 plays it once.
        val range = SVGARange(lotteryStage.startFrame, 120)
        svgaVipDiscount.stopAnimation()
        svgaVipDiscount.loops = 1
        val svgaDynamicEntity = SVGADynamicEntity().apply {
            //折扣 文字
            setDynamicText(StaticLayout(discountWithSpan, TextPaint().apply {
                color = Color.WHITE
            }, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false), "wenzi_zhekou")
            //免费时长的 文字
            setDynamicText(StaticLayout(freeTimeWithSpan, TextPaint().apply {
                color = Color.WHITE
                textSize = context.resources.displayMetrics.scaledDensity * 10
            }, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false), "wenzi_time")
        }
        // A new drawable combines the decoded entity with the dynamic texts, replacing the one set
        // in onComplete.
        svgaVipDiscount.setImageDrawable(SVGADrawable(svgaVideoEntity!!, svgaDynamicEntity))
        svgaVipDiscount.startAnimation(range, false)
        couponStage = CouponStage.REQUEST_COUPON_STAGE
    }

    //抽奖结束的 状态
    fun playFinishLoop() {
        // 100 frames from frame 270 cover finishStage up to 369 and repeat with loops of 0; the
        // stage becomes OBTAINED, so taps now buy.
        val range = SVGARange(finishStage.startFrame, 100)
        svgaVipDiscount.stopAnimation()
        svgaVipDiscount.loops = 0
        svgaVipDiscount.startAnimation(range, false)
        couponStage = CouponStage.OBTAINED_COUPON_STAGE
    }

    override fun dismiss() {
        // Stops the looping player before the dialog closes.
        svgaVipDiscount.stopAnimation()
        super.dismiss()
    }


    /**
     * Moves from WAITING to REQUEST to OBTAINED through playStartLoop, playLotteryOnce and
     * playFinishLoop; playStartLoop sets it back to WAITING.
     */
    enum class CouponStage {
        //等待获取优惠 界面状态
        WAITING_COUPON_STAGE,

        //请求优惠结果  界面状态
        REQUEST_COUPON_STAGE,

        //已获取优惠结果 界面状态
        OBTAINED_COUPON_STAGE
    }
}
