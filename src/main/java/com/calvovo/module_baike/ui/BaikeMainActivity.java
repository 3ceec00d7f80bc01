/*
 * Shows a user's encyclopedia profile as a vertical stack of section cards: basic info, education,
 * career, honors, social activities, important moments and evaluation. One request fetches all the
 * data, and each successful response rebuilds every card from scratch. getAllWiki runs from
 * setUpDatas and again whenever an EVENT_KEY_REFRESH_WIKI event arrives over EventBus; its success
 * path calls the seven setXData builders in a fixed order, and each builder stores its
 * InfoParentHolder in a field and appends it to mQcLlParent. The tab and scroll handlers share
 * those holder fields and mSelectedTabIndex: tapping a tab scrolls to the matching card, and
 * scrolling moves the tab selection as card tops pass under the floating title bar.
 */
package com.calvovo.module_baike.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.BasicInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.module_baike.ui.holder.AchievementInfoViewHolder;
import com.calvovo.module_baike.ui.holder.ActivityInfoViewHolder;
import com.calvovo.module_baike.ui.holder.BasicInfoViewHolder;
import com.calvovo.module_baike.ui.holder.CareerInfoViewHolder;
import com.calvovo.module_baike.ui.holder.EducationInfoViewHolder;
import com.calvovo.module_baike.ui.holder.EvaluateInfoViewHolder;
import com.calvovo.module_baike.ui.holder.ImportantInfoViewHolder;
import com.calvovo.module_baike.ui.holder.InfoParentHolder;
import com.calvovo.module_baike.ui.view.tablayout.TabLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查询百科信息
 */
@Route(path = "/baike/main")
public class BaikeMainActivity extends BaseTitleActivity implements TabLayout.OnTabSelectedListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Index of the tab treated as current, from 0 for basic info to 6 for evaluation, following
     * the order of the onTabSelected branches. onTabSelected sets it directly, and onScrollChange
     * reads and updates it one card boundary at a time.
     */
    private int mSelectedTabIndex;
    private static final float SCROLL_Y_MAX = 600F;//ScrollY > SCROLL_Y_MAX, 显示mQcLlTitle2的同时还要透明度为1

    /**
     * Selects what a successful getAllWiki response rebuilds. Only "all" does anything, and since
     * this private field is never reassigned in this class, every response rebuilds every section.
     */
    private String mRefreshType = "all";
    private CommonBaseTitleLayout mQcTitle;
    /**
     * Container for the section cards, filled in the order the setXData calls run; getAllWiki
     * empties it before each rebuild.
     */
    private LinearLayout mQcLlParent;
    /**
     * Header background image, which setBasicData switches between two drawables according to the
     * gender field.
     */
    private ImageView mQcImgGender;

    /**
     * Side columns whose top padding is set in setUpViews so their content starts below the status
     * bar plus 35dp.
     */
    private View mQcLlLeft;
    private View mQcLlRight;

    @Override
    protected void setUpViews() {
        // The main title shows a white back icon and hides its right button.
        mQcTitle = (CommonBaseTitleLayout) findViewById(R.id.qc_title);
        mQcTitle.getLeftButton().setImageResource(R.drawable.nav_icon_back_white_new_nor);
        mQcTitle.getRightButton().setVisibility(View.GONE);

        mQcLlParent = (LinearLayout) findViewById(R.id.qc_ll_parent);
        mQcImgGender = (ImageView) findViewById(R.id.qc_img_gender);

        mQcLlLeft = findViewById(R.id.qc_ll_left);
        mQcLlRight = findViewById(R.id.qc_ll_right);
        // setListenner and the scroll handlers use the views looked up here, so this method has to
        // run before them.
        mQcLlTitle2 = findViewById(R.id.qc_ll_title2);
        mQcSv = (NestedScrollView) findViewById(R.id.qc_sv);
        mQcTab = (TabLayout) findViewById(R.id.qc_tab);


        // Padding by the status bar height keeps the floating title bar's content clear of the
        // status bar, and the side columns get the same offset plus 35dp. Example: with a 24px
        // status bar and dip2px(35) = 105px on a 3x screen, the columns start 129px down.
        mQcLlTitle2.setPadding(0, QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
        mQcLlLeft.setPadding(0, DpPxConvertUtil.dip2px(this, 35) + QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
        mQcLlRight.setPadding(0, DpPxConvertUtil.dip2px(this, 35) + QCStatusBarHelper.getStatusbarHeight(this), 0, 0);

        // Dark status bar mode is applied from a posted Runnable, so it runs on the UI thread only
        // after the current message, including the rest of this setup, has finished.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
    }


    /**
     * One holder per section, assigned by the matching setXData call when the response contains
     * that template. onTabSelected and onScrollChange skip any section whose holder is still null,
     * which covers the time before the first response.
     */
    private InfoParentHolder baseInfoParentHolder;//基础信息
    /**
     * The jbxx template row and its Gson-converted item list from the last response;
     * basicInfo.get(0).items supplies the fields that decide whether the profile counts as empty.
     */
    private WikiDetailParentBean basicWikiDetailParentBean;//基础信息
    private List<BaseWikiBean<BasicInfoBean>> basicInfo;//基础信息
    private InfoParentHolder educationInfoParentHolder;//教育经历
    private InfoParentHolder careerInfoParentHolder;//工作经历
    private InfoParentHolder achievementInfoParentHolder;//成就和荣誉
    private InfoParentHolder activityInfoParentHolder;//社会活动
    private InfoParentHolder importantInfoParentHolder;//重要时刻
    private InfoParentHolder evaluationInfoParentHolder;//评价

    private NestedScrollView mQcSv;
    private TabLayout mQcTab;
    private View mQcLlTitle2;

    /**
     * Looked up through ARouter at /tracker/update in setUpDatas; the cast requires whatever is
     * registered at that path to implement TrackerProvider.
     */
    private TrackerProvider trackerProvider;
    /**
     * Read from the "Tracker" intent extra; when it is null or empty, no page-view event is sent.
     */
    private String trackerFrom;//外面传进来的

    @Override
    protected void setUpDatas() {
        // This registration is paired with unregister in onDestroy; without it, onEvent would
        // never receive refresh requests.
        EventBus.getDefault().register(this);
        trackerFrom = getIntent().getStringExtra("Tracker");
        // Because of the null check, a provider is looked up only once per activity instance, even
        // if setUpDatas runs again.
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update")
                    .navigation();
        }
        // The same incoming value fills both sourceName and fromPath. The event is skipped when no
        // provider was found or no source was passed.
        if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)) {
            Map<String, Object> tabKav = new HashMap<>();
            tabKav.put("sourceName", trackerFrom);
            tabKav.put("fromPath", trackerFrom);
            tabKav.put("toPath", "my_encyclopedia/view_my_encyclopedia");
            trackerProvider.updateTracherViewPageEvent("view_my_encyclopedia", tabKav, "my_encyclopedia/view_my_encyclopedia");
        }
        // Starts the first load; the cards appear only when its response arrives.
        getAllWiki();
    }

    @Override
    protected void setListenner() {
        // These listeners use mQcSv and mQcTab, which setUpViews assigns, so they must be attached
        // after it.
        mQcSv.setOnScrollChangeListener(this);
        mQcTab.addOnTabSelectedListener(this);

        // The close button and the popup's SETTING entry both just finish the activity, and the
        // other-button callback does nothing.
        mQcTitle.setOnButtonClickListener(new CommonBaseTitleLayout.OnTitleLayoutButtonClickListener() {
            @Override
            public void onRightCloseButtonClick(View button) {
                finish();
            }

            @Override
            public void onRightOtherButtonClick(View button) {
            }

            @Override
            public void onPopWindowButtonClick(View button, int childPosition, MorePopWindowBean morePopWindowBean) {
                // Taps that PreventFastClickUtil reports as too fast are dropped. Among the popup
                // entries, only SETTING reacts.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                switch (morePopWindowBean.getMoreButtonType()) {
                    case SETTING:
                        finish();
                        break;
                }
            }
        });


        // Each shortcut row opens the editor for one section, first dropping taps that come too
        // fast. The BAIKE_TYPE values are the same template codes the setXData methods filter on,
        // so a shortcut and its card's title open the same screen.
        findViewById(R.id.qc_tv_basic_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/user/info").withBoolean("is_hide", true).navigation();
            }
        });
        findViewById(R.id.qc_tv_education_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "jyjl").navigation();
            }
        });
        findViewById(R.id.qc_tv_career_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "gzjl").navigation();
            }
        });
        findViewById(R.id.qc_tv_achievement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "cjry").navigation();
            }
        });
        findViewById(R.id.qc_tv_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "shhd").navigation();
            }
        });
        findViewById(R.id.qc_tv_importance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "zyyk").navigation();
            }
        });
        findViewById(R.id.qc_tv_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/evaluate_edit").navigation();
            }
        });
        // No card on this screen opens footprint editing; in this class, only this shortcut
        // reaches it.
        findViewById(R.id.qc_tv_footprint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                ARouter.getInstance().build("/baike/footprint_edit").navigation();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_main;
    }


    /**
     * Shows a loading dialog, posts {"templateVersion":"V1"} as a JSON body, and rebuilds the card
     * list from the response rows. A Retrofit service is created from the current context on every
     * call.
     */
    private void getAllWiki() {
        showLoadingDialog();
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("templateVersion", "V1");
        BaikeAPIService.API api = HttpUtils.createRetrofit(context, BaikeAPIService.API.class);
        api.getAllWiki(GsonUtils.createJsonRequestBody(requestBean)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<WikiDetailParentBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Both callbacks hide the loading dialog first, so it goes away whether the
                // request fails or succeeds. A failure only shows a toast and leaves the current
                // cards in place.
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());

            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<WikiDetailParentBean>>> trailTimeBeanBaseResult) {
                hideLoadingDialog();
                // A response that is not successful also keeps the existing cards and only shows
                // its message.
                if (trailTimeBeanBaseResult.isSuccessful()) {
                    switch (mRefreshType) {
                        case "all":
                            // The container is cleared before rebuilding, so repeated loads
                            // replace the cards instead of adding duplicates. The on-screen order
                            // of the cards follows these calls, not the order of rows in the
                            // response, and it matches the indices 0 to 6 that onTabSelected
                            // assigns.
                            mQcLlParent.removeAllViews();
                            setBasicData(trailTimeBeanBaseResult.getData().rows);
                            setEducationData(trailTimeBeanBaseResult.getData().rows);
                            setCareerData(trailTimeBeanBaseResult.getData().rows);
                            setAchievementData(trailTimeBeanBaseResult.getData().rows);
                            setActivityData(trailTimeBeanBaseResult.getData().rows);
                            setImportantData(trailTimeBeanBaseResult.getData().rows);
                            setEvaluateData(trailTimeBeanBaseResult.getData().rows);
                            // A 40dp blank view ends the list so the last card does not sit flush
                            // against the bottom edge.
                            addEmptyHolder();
                            break;
                        // Any other refresh type, jbxx included, leaves the screen unchanged.
                        case "jbxx":
                        default:
                            break;
                    }
                } else {
                    ToastUtils.show(trailTimeBeanBaseResult.getMsg());
                }
            }
        });
    }

    /**
     * Builds the basic info card from the first row whose template code is jbxx, then stops. If no
     * row has that code, nothing is added and the holder field keeps whatever value it had before.
     */
    private void setBasicData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"jbxx".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;
            basicWikiDetailParentBean = wikiDetailParentBean;

            baseInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            baseInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.personalInfo_title));
            baseInfoParentHolder.setInfoLogo(R.drawable.baike_icon_base_inf);
            baseInfoParentHolder.showContentView();//基础信息总有内容

            // Unlike the other sections, emptiness is shown inside this child holder rather than
            // by the parent card, which always shows its content area.
            BasicInfoViewHolder basicInfoViewHolder = new BasicInfoViewHolder(this);

            // A null or empty output list counts as no data, and the title still opens the user
            // info screen so the profile can be filled in.
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                basicInfoViewHolder.showNoDataView();
                baseInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreventFastClickUtil.isNotFastClick()) return;
                        ARouter.getInstance().build("/user/info").withBoolean("is_hide", true).navigation();
                    }
                });
            } else {
                //有数据
                basicInfo = GsonUtils.getActualTypeList(wikiDetailParentBean.userEncyclopediasOutputList, new TypeToken<List<BaseWikiBean<BasicInfoBean>>>() {
                }.getType());
                // The rows are converted to BaseWikiBean<BasicInfoBean> through Gson with a
                // TypeToken, and only the first converted entry's items are read.
                final BasicInfoBean basicInfoBean = basicInfo.get(0).items;
                // The profile counts as empty only when name, nickname and birthday are all empty.
                // Example: name empty, nickname "A", birthday empty shows the content view.
                if (TextUtils.isEmpty(basicInfoBean.name) && TextUtils.isEmpty(basicInfoBean.nickname) && TextUtils.isEmpty(basicInfoBean.birthday)) {
                    basicInfoViewHolder.showNoDataView();
                } else {
                    basicInfoViewHolder.showContentView();
                    basicInfoViewHolder.setData(wikiDetailParentBean);

                    // The example-data flag follows isExampleData only on this content branch; an
                    // empty profile leaves the flag in whatever state the holder starts with.
                    baseInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);

                    // Gender "0" selects the girl background; any other value, null included,
                    // selects the man background.
                    if ("0".equals(basicInfoBean.gender)) {
                        mQcImgGender.setImageResource(R.drawable.baike_bg_girl);
                    } else {
                        mQcImgGender.setImageResource(R.drawable.baike_bg_man);
                    }

                }
                // Both branches of this listener open the same user info route with is_hide set.
                baseInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreventFastClickUtil.isNotFastClick()) return;
                        if (wikiDetailParentBean.isExampleData) {
                            ARouter.getInstance().build("/user/info").withBoolean("is_hide", true).navigation();
                        } else {
                            ARouter.getInstance().build("/user/info").withBoolean("is_hide", true).navigation();
                        }
                    }
                });
            }
            // The child view goes into the card before the card is added to the container, in both
            // the data and no-data cases.
            baseInfoParentHolder.add2ContentView(basicInfoViewHolder.getItemView());
            mQcLlParent.addView(baseInfoParentHolder.getParentView());

            break;
        }

    }

    /**
     * Builds the education card from the first row with code jyjl. The card starts in its no-data
     * view and switches to content only when the row has outputs; its title opens the list editor
     * with BAIKE_TYPE jyjl.
     */
    private void setEducationData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"jyjl".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;
            educationInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            educationInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_educationExperience));
            educationInfoParentHolder.setInfoTitleColor(Color.parseColor("#FF4BA2F3"));//内容标题颜色
            educationInfoParentHolder.setInfoLogo(R.drawable.baike_icon_edu_exp);
            educationInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_whatSchoolSpend));

            //默认设置没有内容，有内容的时候设置成有内容
            educationInfoParentHolder.showNoDataView();
            educationInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "jyjl").navigation();
                }
            });

            // Only the branch with data creates a child holder; an empty section shows just the
            // no-data text set above.
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                educationInfoParentHolder.showNoDataView();
            } else {
                //有数据
                educationInfoParentHolder.showContentView();

                final EducationInfoViewHolder educationInfoViewHolder = new EducationInfoViewHolder(this, false);

                educationInfoViewHolder.setData(wikiDetailParentBean);
                educationInfoParentHolder.add2ContentView(educationInfoViewHolder.getItemView());

                // The example flag is set only when there is content, so an empty section keeps
                // the holder's initial flag state.
                educationInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
            }

            // The card is added once and then the loop breaks, so a response with two jyjl rows
            // still shows a single card.
            mQcLlParent.addView(educationInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Builds the career card from the first gzjl row in the same way as the education card; its
     * title opens the list screen with BAIKE_TYPE gzjl.
     */
    private void setCareerData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"gzjl".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;

            careerInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            careerInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_workingExperience));
            careerInfoParentHolder.setInfoTitleColor(Color.parseColor("#FF3BC38C"));//内容标题颜色
            careerInfoParentHolder.setInfoLogo(R.drawable.baike_icon_work_exp);
            careerInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_workingExperience_noContent));

            //默认设置没有内容，有内容的时候设置成有内容
            careerInfoParentHolder.showNoDataView();
            careerInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "gzjl").navigation();
                }
            });
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                careerInfoParentHolder.showNoDataView();
            } else {
                //有数据
                careerInfoParentHolder.showContentView();

                final CareerInfoViewHolder careerInfoViewHolder = new CareerInfoViewHolder(this, false);

                careerInfoViewHolder.setData(wikiDetailParentBean);
                careerInfoParentHolder.add2ContentView(careerInfoViewHolder.getItemView());

                careerInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
            }

            // Because of the break after addView, only the first gzjl row is used.
            mQcLlParent.addView(careerInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Builds the honors card from the first cjry row in the same way as the education card.
     */
    private void setAchievementData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"cjry".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;

            achievementInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            achievementInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_creditsAndHonors));
            achievementInfoParentHolder.setInfoTitleColor(Color.parseColor("#FFF68B4F"));//内容标题颜色
            achievementInfoParentHolder.setInfoLogo(R.drawable.baike_icon_honor);
            achievementInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_honor));

            //默认设置没有内容，有内容的时候设置成有内容
            achievementInfoParentHolder.showNoDataView();
            achievementInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "cjry").navigation();
                }
            });
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                achievementInfoParentHolder.showNoDataView();
            } else {
                //有数据
                achievementInfoParentHolder.showContentView();

                final AchievementInfoViewHolder achievementInfoViewHolder = new AchievementInfoViewHolder(this, false);

                achievementInfoViewHolder.setData(wikiDetailParentBean);
                achievementInfoParentHolder.add2ContentView(achievementInfoViewHolder.getItemView());

                achievementInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
            }
            mQcLlParent.addView(achievementInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Builds the social activity card from the first shhd row in the same way as the education
     * card.
     */
    private void setActivityData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"shhd".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;

            activityInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            activityInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_socialActivities));
            activityInfoParentHolder.setInfoTitleColor(Color.parseColor("#FFFB6260"));//内容标题颜色
            activityInfoParentHolder.setInfoLogo(R.drawable.baike_icon_social_exp);
            activityInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_concernedSocietyAchieveYourself));

            //默认设置没有内容，有内容的时候设置成有内容
            activityInfoParentHolder.showNoDataView();
            activityInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "shhd").navigation();
                }
            });
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                activityInfoParentHolder.showNoDataView();
            } else {
                //有数据
                activityInfoParentHolder.showContentView();

                final ActivityInfoViewHolder activityInfoViewHolder = new ActivityInfoViewHolder(this, false);

                activityInfoViewHolder.setData(wikiDetailParentBean);
                activityInfoParentHolder.add2ContentView(activityInfoViewHolder.getItemView());

                activityInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
            }

            mQcLlParent.addView(activityInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Builds the important moments card from the first zyyk row in the same way as the education
     * card.
     */
    private void setImportantData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"zyyk".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;

            importantInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            importantInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_importantMoment));
            importantInfoParentHolder.setInfoTitleColor(Color.parseColor("#FF7E7BEA"));//内容标题颜色
            importantInfoParentHolder.setInfoLogo(R.drawable.baike_icon_moment_exp);
            importantInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_importantMoment_describe));

            //默认设置没有内容，有内容的时候设置成有内容
            importantInfoParentHolder.showNoDataView();
            importantInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/education_list").withString("BAIKE_TYPE", "zyyk").navigation();
                }
            });
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                importantInfoParentHolder.showNoDataView();
            } else {
                //有数据
                importantInfoParentHolder.showContentView();

                final ImportantInfoViewHolder importantInfoViewHolder = new ImportantInfoViewHolder(this, false);

                importantInfoViewHolder.setData(wikiDetailParentBean);
                importantInfoParentHolder.add2ContentView(importantInfoViewHolder.getItemView());

                importantInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
            }

            mQcLlParent.addView(importantInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Builds the evaluation card from the first rwpj row. Its title opens the evaluation editor
     * instead of the shared list screen, and its child holder is given the parent card in place of
     * a boolean.
     */
    private void setEvaluateData(List<WikiDetailParentBean> encyclopediasList) {
        for (final WikiDetailParentBean wikiDetailParentBean : encyclopediasList) {
            if (!"rwpj".equals(wikiDetailParentBean.encyclopediasTemplateCode)) continue;

            evaluationInfoParentHolder = new InfoParentHolder(this, mQcLlParent);
            evaluationInfoParentHolder.setInfoTitle(BaseApplication.getStr(R.string.myProfile_aboutUs));
            evaluationInfoParentHolder.setInfoTitleColor(Color.parseColor("#FF1F9AC6"));//内容标题颜色
            evaluationInfoParentHolder.setInfoLogo(R.drawable.baike_icon_evaluation_exp);
            evaluationInfoParentHolder.setNoDataText(BaseApplication.getStr(R.string.android_myProfile_myLabelIChoose));

            //默认设置没有内容，有内容的时候设置成有内容
            evaluationInfoParentHolder.showNoDataView();
            evaluationInfoParentHolder.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    ARouter.getInstance().build("/baike/evaluate_edit").navigation();
                }
            });
            if (wikiDetailParentBean.userEncyclopediasOutputList == null || wikiDetailParentBean.userEncyclopediasOutputList.size() == 0) {
                //没数据
                evaluationInfoParentHolder.showNoDataView();
            } else {
                //有数据
                evaluationInfoParentHolder.showContentView();

                final EvaluateInfoViewHolder evaluateInfoViewHolder = new EvaluateInfoViewHolder(this, evaluationInfoParentHolder);

                evaluateInfoViewHolder.setData(wikiDetailParentBean);
                evaluationInfoParentHolder.add2ContentView(evaluateInfoViewHolder.getItemView());

                evaluationInfoParentHolder.setExampleFlagVisibility(wikiDetailParentBean.isExampleData ? View.VISIBLE : View.GONE);
                // The child's height is fixed at 180dp, which is 540px on a 3x screen. The layout
                // params are read after add2ContentView, and the cast requires them to be
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) evaluateInfoViewHolder.getItemView().getLayoutParams();
                layoutParams.height = DpPxConvertUtil.dip2px(context, 180);
                evaluateInfoViewHolder.getItemView().setLayoutParams(layoutParams);
            }

            mQcLlParent.addView(evaluationInfoParentHolder.getParentView());
            break;
        }
    }

    /**
     * Appends a full-width blank view 40dp tall, for example 120px at 3x density, as space under
     * the last card.
     */
    private void addEmptyHolder() {
        View view = new View(this);
        mQcLlParent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(this, 40)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register in setUpDatas, so EventBus stops delivering events
        // to this activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        // Only EVENT_KEY_REFRESH_WIKI triggers a reload, and the reload fetches everything again
        // and replaces all cards. Null events and other actions are ignored.
        if (eventActionBean != null && "EVENT_KEY_REFRESH_WIKI".equals(eventActionBean.getAction_key())) {
            getAllWiki();
        }
    }

    /**
     * Scrolls the page so the tapped section's card sits just under the floating title bar. A tab
     * is matched to a card by comparing its text with the card titles from string resources. If
     * the text matches no title, or that card was never built, scrollY stays 0 and the page does
     * not move.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without text cannot be matched to a section, so it is ignored.
        if (tab == null || tab.getText() == null) {
            return;
        }

        int scrollY = 0;

        if (baseInfoParentHolder != null && BaseApplication.getStr(R.string.personalInfo_title).equals(tab.getText().toString())) {
            // scrollY is a relative offset: the card's on-screen top, minus the title bar's
            // bottom, minus 6dp. Example: card top 1400px, bar bottom 250px and 6dp = 18px at 3x
            // give scrollBy(0, 1132); a card already above the bar gives a negative value and
            // scrolls up.
            scrollY = baseInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 0;
        } else if (educationInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_educationExperience).equals(tab.getText().toString())) {
            scrollY = educationInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 1;
        } else if (careerInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_workingExperience).equals(tab.getText().toString())) {
            scrollY = careerInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 2;
        } else if (achievementInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_creditsAndHonors).equals(tab.getText().toString())) {
            scrollY = achievementInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 3;
        } else if (activityInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_socialActivities).equals(tab.getText().toString())) {
            scrollY = activityInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 4;
        } else if (importantInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_importantMoment).equals(tab.getText().toString())) {
            scrollY = importantInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 5;
        } else if (evaluationInfoParentHolder != null && BaseApplication.getStr(R.string.myProfile_aboutUs).equals(tab.getText().toString())) {
            scrollY = evaluationInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() - DpPxConvertUtil.dip2px(context, 6);
            mSelectedTabIndex = 6;
        }
        //点某一个的时候, 就不需要刷新Tab了
        mQcSv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        // scrollBy runs while no listener is attached, so its scroll change never reaches
        // onScrollChange and cannot move the tab selection away from the tapped tab.
        mQcSv.scrollBy(0, scrollY);
        // Reattaching restores title fading and scroll-driven tab syncing for later scrolls, and
        // mSelectedTabIndex already points at the tapped section.
        mQcSv.setOnScrollChangeListener(this);
    }

    /**
     * Neither unselecting nor reselecting a tab needs any work.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Handles every scroll in two steps: it fades the floating title bar in or out, then keeps the
     * tab selection on the section under the bar. Only scrollY is read; the arguments named i, i2
     * and i3 are not used.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
        //监听滚动 如果大于 0 就显示Title
        if (scrollY > 0) {
            mQcLlTitle2.setVisibility(View.VISIBLE);
            // Alpha rises linearly and reaches full at 600px: scrollY 150 gives 0.25 and 300 gives
            // 0.5.
            if (scrollY <= SCROLL_Y_MAX)
                mQcLlTitle2.setAlpha(scrollY / SCROLL_Y_MAX);
            else
                mQcLlTitle2.setAlpha(1f);

        } else {
            // At the very top the bar is hidden and made fully transparent, so the next scroll
            // fades it in from zero.
            mQcLlTitle2.setVisibility(View.GONE);
            mQcLlTitle2.setAlpha(0f);
        }
        //接下来进入条目百科的部分
        if (baseInfoParentHolder != null && baseInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 1) {
            // mSelectedTabIndex is updated together with the tab strip, so later checks in this
            // call and the next callback compare against the new section.
            mQcTab.getTabAt(0).select(false);
            mSelectedTabIndex = 0;
        } else if (baseInfoParentHolder != null && baseInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 0) {
            mQcTab.getTabAt(1).select(false);
            mSelectedTabIndex = 1;
        }
        // The checks run from top to bottom, and each reads the index the previous check may have
        // just set. A fast downward scroll can therefore advance several tabs in one call, while
        // an upward scroll moves back at most one tab per call.
        if (educationInfoParentHolder != null && educationInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 2) {
            mQcTab.getTabAt(1).select(false);
            mSelectedTabIndex = 1;
        } else if (educationInfoParentHolder != null && educationInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 1) {
            mQcTab.getTabAt(2).select(false);
            mSelectedTabIndex = 2;
        }
        if (careerInfoParentHolder != null && careerInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 3) {
            mQcTab.getTabAt(2).select(false);
            mSelectedTabIndex = 2;
        } else if (careerInfoParentHolder != null && careerInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 2) {
            mQcTab.getTabAt(3).select(false);
            mSelectedTabIndex = 3;
        }
        if (achievementInfoParentHolder != null && achievementInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 4) {
            mQcTab.getTabAt(3).select(false);
            mSelectedTabIndex = 3;
        } else if (achievementInfoParentHolder != null && achievementInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 3) {
            mQcTab.getTabAt(4).select(false);
            mSelectedTabIndex = 4;
        }
        if (activityInfoParentHolder != null && activityInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 5) {
            mQcTab.getTabAt(4).select(false);
            mSelectedTabIndex = 4;
        } else if (activityInfoParentHolder != null && activityInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 4) {
            mQcTab.getTabAt(5).select(false);
            mSelectedTabIndex = 5;
        }
        // No pair watches the evaluation card itself: tab 6 is reached when the important-moments
        // card passes under the title bar, and left again when that card comes back down.
        if (importantInfoParentHolder != null && importantInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() >= 0 && mSelectedTabIndex == 6) {
            mQcTab.getTabAt(5).select(false);
            mSelectedTabIndex = 5;
        } else if (importantInfoParentHolder != null && importantInfoParentHolder.getScreenY() - mQcLlTitle2.getBottom() < 0 && mSelectedTabIndex == 5) {
            mQcTab.getTabAt(6).select(false);
            mSelectedTabIndex = 6;
        }
    }
}
