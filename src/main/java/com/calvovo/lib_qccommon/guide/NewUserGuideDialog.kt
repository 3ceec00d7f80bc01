/*
 * Runs a new-user guide dialog in up to three steps tracked by currentStep. In step one, a
 * four-column grid of app items and a ViewPager of matching pictures stay in sync through
 * itemClick. Each like or dislike writes the choice into NewUserGuideManager's shared beans and
 * selectGuideBeans, then moves to the next app or, after the last one, to step two. Step two
 * inflates a ViewStub holding a zooming pager of widget pictures, and step three reuses that same
 * area with a scroll view. The next and previous buttons change currentStep and call nextStep;
 * finishing or closing records the guide as ended and opens the welcome dialog.
 */
package com.calvovo.lib_qccommon.guide

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.adapter.OnPageChangeListenerAdapter
import com.calvovo.lib_qccommon.adapter.ViewPagerAdapter
import com.calvovo.lib_qccommon.bean.GuideBean
import com.calvovo.lib_qccommon.bean.GuideDialogHideEvent
import com.calvovo.lib_qccommon.bean.GuideEndEvent
import com.calvovo.lib_qccommon.config.Constant
import com.calvovo.lib_qccommon.ui.LoadUrlActivity
import com.calvovo.lib_qccommon.utils.EventBusHelper
import com.calvovo.lib_qccommon.utils.LanguageUtils
import com.calvovo.lib_qccommon.utils.ScreenUtils
import com.calvovo.lib_qccommon.utils.setPreventFastClick
import com.calvovo.lib_qccommon.widget.CircleIndicator
import com.calvovo.lib_qccommon.widget.ZoomOutPageTransformer
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.widght.BaseDialog

import java.util.ArrayList

class NewUserGuideDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * Parallel with views and pagerImgs: initData fills all three in one pass, so index i in the
     * grid, the pager page and its picture all refer to the same app.
     */
    var guideBeans: MutableList<GuideBean> = ArrayList()
    var views: MutableList<View> = ArrayList()
    /**
     * Pages of the widget pager, filled from widgetImgs by setSecondUIInit.
     */
    var transformViews: MutableList<View> = ArrayList()
    var pagerImgs: MutableList<Int> = ArrayList()
    /**
     * Index of the highlighted app in guideBeans and of the current vpGuide page; it starts at 0
     * to match the first bean, which initData creates with isSelect true.
     */
    var selectPosition = 0
    /**
     * Lazy, but it wraps the guideBeans list itself, so beans added by initData are present
     * whenever it is first bound.
     */
    val adapter: BaseQuickAdapter<GuideBean, BaseViewHolder> by lazy {
        NewUserGuideAdapter(this, R.layout.item_guide_app, guideBeans)
    }
    /**
     * Read in onCreate for stvHide visibility, and on close or finish to decide whether the guide
     * is recorded as ended; set it before the dialog is created.
     */
    var isShowHide = true
    /**
     * One-based step. STEP_APP, STEP_WIDGET and STEP_VIP select the content that nextStep shows,
     * while NewUserGuideManager.totalStep bounds the next button.
     */
    var currentStep = 1
    val STEP_APP = 1
    val STEP_WIDGET = 2
    val STEP_VIP = 3

    override fun show() {
        super.show()
        // Reset on every show, so beansChange only reports likes or dislikes made since the dialog
        // was last shown, including after stvHide hid it.
        NewUserGuideManager.beansChange = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_guide)
        window?.setBackgroundDrawableResource(R.color.transplant)
        // Back and outside touches do nothing, so ivClose, the next button on the last step and
        // stvHide are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Dismiss happens first. Recording the guide end, posting GuideEndEvent and opening the
        // welcome dialog follow only when isShowHide is true and an owner activity is set.
        findViewById<ImageView>(R.id.ivClose)?.setPreventFastClick {
            dismiss()
            if (isShowHide) {
                (ownerActivity)?.apply {
                    NewUserGuideManager.saveIsGuideEnd(true)
                    EventBusHelper.post(GuideEndEvent())
                    NewUserGuideWelcomeDialog(this, true).show()
                }
            }
        }
        // hide() keeps the dialog with its step, selection and inflated views, so a later show()
        // resumes where the user left off.
        findViewById<SuperTextView>(R.id.stvHide)?.setPreventFastClick {
            EventBusHelper.post(GuideDialogHideEvent())
            hide()
        }
        // Must run before the adapters below are attached, since both read the lists it fills.
        initData()
        findViewById<RecyclerView>(R.id.cvApp)?.layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.cvApp)?.adapter = adapter
        // Pages are the ImageViews built in initData; each page's picture is set from pagerImgs at
        // its position when the page is bound.
        findViewById<ViewPager>(R.id.vpGuide)?.adapter = object : ViewPagerAdapter<View>(views) {

            override fun initView(view: View, position: Int) {
                if (view is ImageView) {
                    view.setImageResource(pagerImgs[position])
                }
            }
        }

        // Swiping the pager goes through itemClick so the grid highlight follows, then scrolls the
        // grid to the same row.
        findViewById<ViewPager>(R.id.vpGuide)?.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {

            override fun onPageSelected(position: Int) {
                itemClick(position)
                findViewById<RecyclerView>(R.id.cvApp)?.scrollToPosition(position)
            }
        })
        // Page 0 equals the initial selectPosition, so itemClick returns at once if this selection
        // fires the listener.
        findViewById<ViewPager>(R.id.vpGuide)?.currentItem = 0
        // Posted so the scroll and the two layout listeners, which receive this dialog, are set up
        // after onCreate returns and the views are attached.
        findViewById<RecyclerView>(R.id.cvApp)?.post {
            findViewById<RecyclerView>(R.id.cvApp)?.scrollToPosition(0)
            findViewById<ConstraintLayout>(R.id.clOneContent)?.viewTreeObserver?.addOnGlobalLayoutListener(
                ClOneLayoutListener(this)
            )
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
                DecorLayoutListener(this)
            )
        }
        findViewById<SuperTextView>(R.id.stvHide)?.visibility = if (isShowHide){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Bound after vpGuide has its adapter, so the indicator can read the page count.
        findViewById<CircleIndicator>(R.id.indicator)?.setViewPager(findViewById<ViewPager>(R.id.vpGuide))

        var decable = context.getDrawable(R.drawable.common_le_icon_like)
        decable?.let {
            DrawableCompat.setTint(it, Color.WHITE)
            findViewById<TextView>(R.id.tvLike)?.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
        setListener()
    }

    /**
     * Moves the highlight from selectPosition to position in both the grid and vpGuide, ignoring
     * the same or an out-of-range position. selectPosition is updated before setCurrentItem, so
     * the onPageSelected callback that call fires re-enters here, finds the position already
     * selected and returns. Example: going from 0 to 2 clears bean 0, sets bean 2 and redraws rows
     * 2 and 0.
     */
    private fun itemClick(position: Int) {
        if (selectPosition == position) {
            return
        }
        if (position >= guideBeans.size) {
            return
        }
        val preSelect = selectPosition
        guideBeans[selectPosition].isSelect = false
        guideBeans[position].isSelect = true
        selectPosition = position
        findViewById<ViewPager>(R.id.vpGuide)?.setCurrentItem(position)
        adapter.notifyItemChanged(position)
        adapter.notifyItemChanged(preSelect)
    }

    private fun setListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            itemClick(position)
        }
        findViewById<SuperTextView>(R.id.stvDontLike)?.setPreventFastClick {
            likeOrDontLike(false)
        }
        findViewById<SuperTextView>(R.id.stvLike)?.setPreventFastClick {
            likeOrDontLike(true)
        }
        findViewById<SuperTextView>(R.id.stvNext)?.setPreventFastClick {
            // Below totalStep the button advances; on the last step it ends the guide the same way
            // as ivClose. Example: with totalStep 3, presses on steps 1 and 2 lead to steps 2 and
            // 3, and a press on step 3 closes the dialog.
            if (currentStep < NewUserGuideManager.totalStep){
                currentStep++
                nextStep()
            }else{
                dismiss()
                if (isShowHide){
                    (ownerActivity)?.apply {
                        NewUserGuideManager.saveIsGuideEnd(true)
                        EventBusHelper.post(GuideEndEvent())
                        NewUserGuideWelcomeDialog(this,true).show()
                    }
                }
            }
        }
        // There is no lower bound here; the button is visible only when currentStep is not
        // STEP_APP, so a press goes back at most to step one.
        findViewById<SuperTextView>(R.id.stvPre)?.setPreventFastClick {
            currentStep--
            nextStep()
        }
    }

    /**
     * Shows the content for currentStep, then updates the buttons and the next label; a step
     * outside the three constants changes no content.
     */
    private fun nextStep(){
        if (currentStep == STEP_APP){
            setOneView()
        }else if (currentStep == STEP_WIDGET){
            setSecondView()
        }else if (currentStep == STEP_VIP){
            setFourView()
        }
        // Step one hides the previous button and clNext, because its apps are stepped through with
        // the like and dislike buttons.
        findViewById<SuperTextView>(R.id.stvPre)?.visibility = if (currentStep != STEP_APP){
            View.VISIBLE
        }else{
            View.GONE
        }
        findViewById<ConstraintLayout>(R.id.clNext)?.visibility = if (currentStep != STEP_APP){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Before the VIP step the label is the next text, followed by a counter in China; for
        // example, step 2 with a totalStep of 3 appends (2/3). On the VIP step it shows the
        // closing-guide string instead.
        if (currentStep != STEP_VIP){
            if (LanguageUtils.isChina()){
                findViewById<SuperTextView>(R.id.stvNext)?.text = context.getString(R.string.dialog_guide_welcome_next) + " (${currentStep}/${NewUserGuideManager.totalStep})"
            }else{
                findViewById<SuperTextView>(R.id.stvNext)?.text = context.getString(R.string.dialog_guide_welcome_next)
            }
        }else{
            findViewById<SuperTextView>(R.id.stvNext)?.text = context.getString(R.string.newcomerGuide_closingGuidelines)
        }
    }

    /**
     * Only swaps the two content areas back; the step-two views inside clTwoContent keep whatever
     * state they had.
     */
    private fun setOneView() {
        findViewById<ConstraintLayout>(R.id.clOneContent)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clTwoContent)?.visibility = View.GONE
    }

    /**
     * Records the choice for the selected app, then advances. The shared beans list is loaded from
     * getApplets on first use and searched for an appletId equal to the selected app's appId. With
     * no match nothing is recorded, but the flow still advances.
     */
    private fun likeOrDontLike(isShow:Boolean){
        if (NewUserGuideManager.beans.isEmpty()){
            NewUserGuideManager.beans.addAll(NewUserGuideManager.getApplets())
        }
        val bean = NewUserGuideManager.beans.firstOrNull{
            it.appletId == guideBeans[selectPosition].appId
        }
        if (bean != null) {
            // Both flags mark the shared list as edited; show() clears beansChange again.
            NewUserGuideManager.beansChange = true
            NewUserGuideManager.needUpdateToServer = true
            // Apps that cannot be unsubscribed stay shown even after a dislike, so they are kept
            // in selectGuideBeans.
            if (bean.isCannotUnsubscribe){
                bean.isShow = true
            }else{
                bean.isShow = isShow
            }
            // An item is added to selectGuideBeans only when absent; a dislike always removes it.
            if (!bean.isShow || !NewUserGuideManager.selectGuideBeans.contains(guideBeans[selectPosition])) {
                if (bean.isShow) {
                    NewUserGuideManager.selectGuideBeans.add(guideBeans[selectPosition])
                }else{
                    NewUserGuideManager.selectGuideBeans.remove(guideBeans[selectPosition])
                }
            }
        }

        // After the last app, for example selectPosition 3 of four, the dialog moves to step two;
        // otherwise the next app is highlighted, which also turns vpGuide.
        if (selectPosition == guideBeans.size - 1) {
            currentStep++
            nextStep()
        } else {
            itemClick(selectPosition + 1)
        }
    }

    /**
     * Turns the step-two area into the VIP step. The title changes; the tip, the widget pager and
     * its indicator are hidden; and the scroll view with ivGuide1 is shown from its top with 1 dp
     * side margins. It leaves the visibility of clOneContent and clTwoContent unchanged, so it
     * relies on step two having shown clTwoContent.
     */
    private fun setFourView() {
        findViewById<TextView>(R.id.tvSecondTitle)?.text = context.getString(R.string.dialog_guide_app_four_title)
        findViewById<TextView>(R.id.tvSecondTip)?.visibility = View.GONE
        findViewById<NestedScrollView>(R.id.nsvWidget)?.visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.vpWidget)?.visibility = View.GONE
        findViewById<CircleIndicator>(R.id.ciWidget)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivGuide1)?.visibility = View.VISIBLE
        // Clipping is turned back on because setSecondView turns it off for the zooming widget
        // pages.
        findViewById<ConstraintLayout>(R.id.clTwoContent)?.clipChildren = true
        findViewById<ViewPager>(R.id.vpWidget)?.clipChildren = true
        findViewById<NestedScrollView>(R.id.nsvWidget)?.clipToOutline = true
        findViewById<NestedScrollView>(R.id.nsvWidget)?.scrollTo(0, 0)
        findViewById<NestedScrollView>(R.id.nsvWidget)?.apply {
            var lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = ScreenUtils.dip2px(BaseApplication.getInstance(), 1f).toInt()
            lp.marginEnd = ScreenUtils.dip2px(BaseApplication.getInstance(), 1f).toInt()
            layoutParams = lp
        }
    }

    /**
     * Builds one GuideBean, one pager ImageView and one pager picture for each entry in the
     * dialog_guide_apps string array. Entry i takes the icons, picture and app id at index i of
     * the arrays below, so the string array must not have more entries than they do. Only index 0
     * starts selected.
     */
    private fun initData() {
        context.resources.getStringArray(R.array.dialog_guide_apps).clone().apply {
            this.forEachIndexed { index, s ->
                guideBeans.add(
                    GuideBean(
                        s,
                        index == 0,
                        guideNormalImgs[index],
                        guideSelectImgs[index],
                        guideBeansAppIds[index]
                    )
                )
                (views).add(ImageView(context).also {
                    it.layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.MATCH_PARENT
                        )
                })
                pagerImgs.add(appImgs[index])
            }
        }
    }

    /**
     * App ids compared with appletId in likeOrDontLike, aligned by index with the icon and picture
     * arrays. Property initializers run at construction, so these arrays are filled before
     * onCreate calls initData.
     */
    var guideBeansAppIds = arrayOf(
        "49".toInt(),
        "55".toInt(),
        "54".toInt(),
        "43".toInt()
    )


    val guideNormalImgs = arrayOf(
        R.drawable.common_newpeople_icon_matter,
        R.drawable.common_newpeople_icon_vitaldate,
        R.drawable.common_newpeople_icon_habit,
        R.drawable.common_newpeople_icon_focus
    )

    val guideSelectImgs = arrayOf(
        R.drawable.common_le_icon_matter_select,
        R.drawable.common_le_icon_vitaldate_select,
        R.drawable.common_le_icon_habit_select,
        R.drawable.common_le_icon_focus_select
    )

    val appImgs = arrayOf(
        R.drawable.common_newpeople_img_matter,
        R.drawable.common_newpeople_img_vitaldate,
        R.drawable.common_newpeople_img_habit,
        R.drawable.common_newpeople_img_focus
    )

    /**
     * Seven pictures for the step-two widget pager, one page each.
     */
    val widgetImgs = arrayOf(
        R.drawable.common_newpeople_img_assembly1,
        R.drawable.common_newpeople_img_assembly2,
        R.drawable.common_newpeople_img_assembly3,
        R.drawable.common_newpeople_img_assembly4,
        R.drawable.common_newpeople_img_assembly7,
        R.drawable.common_newpeople_img_assembly9,
        R.drawable.common_newpeople_img_assembly10,
    )

    val colors = arrayOf(
        Color.parseColor("#43B9FD"),
        Color.parseColor("#43B9FD"),
        Color.parseColor("#69A2FA"),
        Color.parseColor("#AD98F9")
    )

    var originH = 0
    var originContentH = 0
    var originContentW = 0
    /**
     * A ViewStub can be inflated only once, because it removes itself from the layout; this flag
     * sends later visits down the visibility path instead.
     */
    private var twoInflate = false
    /**
     * Shows the widget step. The first call inflates vsSecond and builds the pager; later calls,
     * for example when returning from step three, show the already inflated views again and undo
     * what setFourView changed.
     */
    private fun setSecondView(){
        if (twoInflate){
            findViewById<ConstraintLayout>(R.id.clOneContent)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTwoContent)?.visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.vpWidget)?.visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.nsvWidget)?.visibility = View.GONE
            findViewById<CircleIndicator>(R.id.ciWidget)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSecondTip)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSecondTitle)?.text = context.getString(R.string.dialog_guide_app_second_title)
            findViewById<TextView>(R.id.tvSecondTip)?.text = context.getString(R.string.dialog_guide_app_second_tips)
            // Unclipped so pages scaled by ZoomOutPageTransformer can draw beyond the pager's
            // bounds.
            findViewById<ConstraintLayout>(R.id.clTwoContent)?.clipChildren = false
            findViewById<ViewPager>(R.id.vpWidget)?.clipChildren = false
        }else{
            var view = findViewById<ViewStub>(R.id.vsSecond)?.inflate()
            view?.let {
                twoInflate = true
                val vpWidget = it.findViewById<ViewPager>(R.id.vpWidget)
                val ciWidget = it.findViewById<CircleIndicator>(R.id.ciWidget)
                findViewById<ConstraintLayout>(R.id.clTwoContent)?.let {
                    val lp = it.layoutParams
                    // Sizes the new area to match clOneContent, so switching steps keeps the
                    // dialog the same size. The half-height and full-width fallback applies only
                    // when clOneContent is not found, not when its measured size is 0.
                    lp.height = findViewById<ConstraintLayout>(R.id.clOneContent)?.height ?: ScreenUtils.getScreenHeight(context) / 2
                    lp.width = findViewById<ConstraintLayout>(R.id.clOneContent)?.width ?: ScreenUtils.getScreenWidth(context)
                    it.layoutParams = lp
                }
                findViewById<TextView>(R.id.tvSecondTitle)?.text = context.getString(R.string.dialog_guide_app_second_title)
                findViewById<TextView>(R.id.tvSecondTip)?.text = context.getString(R.string.dialog_guide_app_second_tips)
                findViewById<TextView>(R.id.tvSecondTip)?.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clBottom)?.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clOneContent)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clTwoContent)?.visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.nsvWidget)?.clipToOutline = true

                setSecondUIInit()
            }
        }
    }

    /**
     * Reached only from the first inflation; each call would append another seven pages to
     * transformViews and add another listener.
     */
    private fun setSecondUIInit(){
        widgetImgs.forEach {
            (transformViews).add(ImageView(context).also {view ->
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                view.setImageResource(it)
            })
        }
        findViewById<ViewPager>(R.id.vpWidget)?.adapter = WidgetPagerAdapter(transformViews)
        findViewById<ViewPager>(R.id.vpWidget)?.setPageTransformer(true, ZoomOutPageTransformer())
        // Keeping all seven pages attached keeps the neighbours of the current page drawn while
        // the transformer scales them.
        findViewById<ViewPager>(R.id.vpWidget)?.offscreenPageLimit = transformViews.size
        findViewById<ViewPager>(R.id.vpWidget)?.addOnPageChangeListener(object : OnPageChangeListenerAdapter(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Redraws the parent on each scroll step so that unclipped neighbour pages drawn
                // outside the pager are refreshed.
                findViewById<ConstraintLayout>(R.id.clTwoContent)?.invalidate()
            }
        })
        findViewById<NestedScrollView>(R.id.nsvWidget)?.outlineProvider = WidgetOutlineProvider()
        findViewById<CircleIndicator>(R.id.ciWidget)?.setViewPager(findViewById<ViewPager>(R.id.vpWidget))
        findViewById<TextView>(R.id.tvSecondTip)?.setPreventFastClick {
            // The tip is hidden on the VIP step, and this check also limits the link to the widget
            // step.
            if (currentStep == STEP_WIDGET){
                val intent = Intent(ownerActivity, LoadUrlActivity::class.java)
                // The configured widget page URL gets fixed query parameters and is passed with a
                // title and the WHITE_STYPE flag as extras.
                intent.putExtra("url", Constant.systemConfig.desktop.widgetAndroid + "?pageSource=personal&appletId=personal")
                intent.putExtra("title", context.getString(
                    R.string.common_widget))
                intent.putExtra("WHITE_STYPE", true)
                ownerActivity?.startActivity(intent)
            }
        }
    }
}
