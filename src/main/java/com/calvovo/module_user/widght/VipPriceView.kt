/*
 * Shows one buyable VIP price option as a card inflated from ItemBuyListBinding, filling its
 * title, price, unit, description and top tag from a PayDataItem. The constructors inflate the
 * binding before setData can run. setData may be called again on the same view: it stops any
 * running countdown and sets each tag field again. A limited offer with seconds left runs a
 * one-second CountDownTimer that rewrites the tag and, when it ends, posts a String on the default
 * EventBus.
 */
package com.calvovo.module_user.widght

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvovo.lib_qccommon.model.VipCenter.PayDataItem
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.StringUtils
import com.calvovo.module_user.R
import com.calvovo.module_user.databinding.ItemBuyListBinding
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class VipPriceView : FrameLayout {
    /**
     * Starts as a default PayDataItem until setData replaces it.
     */
    var priceInfo = PayDataItem()
    lateinit var binding: ItemBuyListBinding
    /**
     * Non-null only while a countdown from startCountDown runs; setData and onFinish set it back
     * to null.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    ) {
        initView(context)
    }

    override fun onFinishInflate() {
        LogUtils.d("sgx VipPriceView onFinishInflate")
        super.onFinishInflate()
    }

    fun initView(context: Context) {
        binding = ItemBuyListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(priceData: PayDataItem) {
        priceInfo = priceData
        // Stops a countdown left from earlier data, so its ticks cannot overwrite the new tag or
        // post the finish event.
        countDownTimer?.cancel()
        countDownTimer = null
        val scale = context.resources.displayMetrics.density
        val padding = (2 * scale).toInt()
        binding.tvTitle.text = priceData.name
        if (!TextUtils.isEmpty(priceData.currency)) {
            val currency: String? = priceData.currency
            // Matches values made only of zeros, such as "0", zeros with a decimal part of zeros,
            // such as "0.00", and the empty alternative. A matching value shows the placeholder
            // text; "19.99" does not match and is shown as it is.
            val freePriceRegex = "[0]+||[0]+\\.[0]+"
            if (!Pattern.matches(freePriceRegex,currency)){
                binding.tvMoney.text = priceData.currency
            }else{
                binding.tvMoney.text = "???"
            }
        } else {
            binding.tvMoney.text = "???"
        }
        binding.tvUnit.text = priceData.currencyUnit
        binding.tvSub.text = priceData.description
        binding.llBuy.isSelected = priceData.isSelect

        // Tag priority: more than 5 limit days shows a day count (limitDays 7 gives the limit
        // text, 7, then the day text). Otherwise a limited item with seconds left counts down, a
        // limited item at zero seconds shows its label with square corners, an unlimited item
        // shows its label with rounded corners, and an item with no label hides the tag.
        if (priceData.limitDays > 5) {//只显示展示的倒计时前5天
            updateTopLabelColor("#FFFF6637", "#FFFFFFFF", true)
            binding.tvTop.text =
                context.getString(R.string.menber_limit) + " " + priceData.limitDays + " " + context.getString(
                    R.string.addMatter_day
                )
            binding.imImage.visibility = INVISIBLE
        } else {
            if (priceData.isLimit) {
                if (priceData.limitSeconds > 0) {
                    updateTopLabelColor("#FFFF6637", "#FFFFFFFF", true)
                    binding.imImage.visibility = INVISIBLE
                    // CountDownTimer takes milliseconds, so 90 seconds becomes 90000.
                    startCountDown(priceData.limitSeconds * 1000)
                } else {
                    updateTopLabelColor(
                        priceData.labelBgColor ?: "#FF3C3C43",
                        priceData.labelTextColor ?: "#FFE9C893", false
                    )
                    binding.tvTop.setPadding(
                        (7 * scale).toInt(),
                        padding,
                        (7 * scale).toInt(),
                        padding
                    )
                    if (!TextUtils.isEmpty(priceData.label)) {
                        binding.tvTop.visibility = VISIBLE
                        binding.tvTop.text = priceData.label
                    } else {
                        binding.tvTop.visibility = GONE
                    }
                }
            } else if (!TextUtils.isEmpty(priceData.label)) {
                updateTopLabelColor(
                    priceData.labelBgColor ?: "#FF3C3C43",
                    priceData.labelTextColor ?: "#FFE9C893", true
                )
                binding.tvTop.text = priceData.label
            } else {
                // Clears the text and background so a reused view keeps no stale tag. INVISIBLE
                // keeps the tag's space in the layout.
                binding.imImage.visibility = INVISIBLE
                binding.tvTop.visibility = INVISIBLE
                binding.tvTop.text = ""
                binding.tvTop.background = null
            }
        }
        // 判断是否需要展示删除线
        if (priceData.isDescDeleteLine) {
            // Sets or clears only the strike-through bit and leaves the other paint flags as they
            // are, because the same TextView can be bound again.
            binding.tvSub.paint.flags = binding.tvSub.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvSub.paint.flags = binding.tvSub.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    private fun startCountDown(millis: Long) {
        // onTick receives the milliseconds left; 125400 becomes 125 seconds by integer division,
        // which StringUtils formats for the tag.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(l: Long) {
                val seconds = l / 1000
                binding.tvTop.text = context.getString(R.string.menber_limit) + " " + StringUtils.getCountTimeByLong(seconds)
            }

            override fun onFinish() {
                countDownTimer = null
                // Posts a plain String on the default EventBus, which delivers it to subscribers
                // taking String events.
                EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_COUNTDOWN_FINISH")
            }
        }.start()
    }

    /**
     * Shows the tag and builds a new solid background from hex color strings; Color.parseColor
     * throws IllegalArgumentException on a malformed value.
     */
    private fun updateTopLabelColor(
        bgColor: String,
        textColor: String,
        isCorner: Boolean
    ) {
        val scale = context.resources.displayMetrics.density
        val padding = (2 * scale).toInt()
        binding.tvTop.visibility = VISIBLE
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor(bgColor))

        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // corners are 12 dp, 2 dp, 12 dp and 2 dp; at density 3 that is 36 px and 6 px.
        if (isCorner) {
            val topLeft = (12 * scale)
            gradientDrawable.cornerRadii = floatArrayOf(
                topLeft, topLeft,
                padding.toFloat(),
                padding.toFloat(),
                topLeft, topLeft,
                padding.toFloat(),
                padding.toFloat()
            )
            binding.tvTop.setPadding((10 * scale).toInt(), padding, (7 * scale).toInt(), padding)
        } else {
            binding.tvTop.setPadding((7 * scale).toInt(), padding, (7 * scale).toInt(), padding)
        }
        binding.tvTop.background = gradientDrawable
        binding.tvTop.setTextColor(Color.parseColor(textColor))
    }

    /**
     * Changes only the visual selected state; priceInfo.isSelect is left as it is.
     */
    fun checkItem(check: Boolean) {
        binding.llBuy.isSelected = check
    }
}
