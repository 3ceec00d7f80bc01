/*
 * Runs the important-day screen. It has a left drawer, and one child fragment sits in
 * qc_fl_child_parent. The child is picked from a string type code together with a per-type
 * list-view flag stored in UserInfoPref. setUpData asks the server for a config, which later fills
 * the drawer's avatar and birthday countdown and pushes sort and filter settings into
 * ImportantDayDataUtil. It then shows the first child for the saved or argument-given type. Drawer
 * taps go through setCurrentType or setCurrentTypeAndViewState, which save the choice and reuse
 * cached child instances. Changing the avatar chains image picking, clipping, a storage upload and
 * a server update through activity-result observers, and EventBus events drive skin, life-day and
 * guide refreshes.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.guide.AppletGuideUtils;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.ImportantDayLogicInterf;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayInitBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.ui.add.birthday.BirthDayAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.countdown.CountDownAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.festival.FestivalAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.memoriday.MemoridayAddOrEditFragment;
import com.calvovo.module_importantday.ui.dialog.ImportantDayAddDialog;
import com.calvovo.module_importantday.ui.dialog.ImportantDayTypeGuideDialog;
import com.calvovo.module_importantday.util.DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered under this ARouter path so it can be built by path string. The interfaces it
 * implements are served by revert, by openLeft, and by onActivityObserverResult, which the host
 * activity calls with results it has been asked to forward.
 */
@Route(path = "/importantday/main_fragment")
public class ImportantDayMainFragment extends BaseTitleFragment implements ImportantDayLogicInterf, HomeDrawerViewImpl.DrawerController, BaseActivity.ActivityResultObserver {

    /**
     * Request code matched in onActivityObserverResult, where a RESULT_OK reply with it reloads
     * the config. It is public, static and not final, so any code that reassigns it changes which
     * reply triggers the reload.
     */
    public static int JUMP_GUIDE_REQUEST_CODE = 300;

    /**
     * Each child fragment is created on first need and then kept here, so switching back to a type
     * reuses the same instance. The list fragment serves every type whose list flag is true and is
     * retargeted with setCurrentType instead of being rebuilt.
     */
    private ImportantDayListFragment mImportantDayListFragment;
    private MemorialDayAlbumFragment mMemorialDayAlbumFragment;
    private BirthdayUniverseFragment mBirthdayUniverseFragment;
    private ImportantDayLifeDayFragment mImportantDayLifeDayFragment;
    /**
     * Created on the first showChooseBirthdayDialog call and reused afterwards; its time-select
     * listener is attached only at that creation.
     */
    private BirthTimeDialog mBirthTimeDialog;
    /**
     * Latest config that arrived with non-null data. It stays null until the first such response,
     * and while it is null showChooseBirthdayDialog opens the picker without preset values.
     */
    private ImportantDayInitBean mCacheImportantDayInitBean;
    /**
     * Type code of the child now on screen. setCurrentType compares new codes against it so a
     * repeated selection does nothing, and onAddBtnClick switches on it to pick an editor.
     */
    private String mCurrentType;
    private static final String TAG = "ImportantDayMainFragment";
    private QCDrawerLayout mQcDrawerLayout;
    private ImageView mQcImgLogo;
    private TextView mQcTvBirthdayText;
    private TextView mQcTvTime;
    private TextView mQcTvLeftDay;
    private View mQcVDayFlag;
    private View mQcLlBir;
    private View mQcTvBirEmpty;
    private TextView mQcTvBirList;
    private TextView mQcTvBirMap;
    private TextView mQcTvAniList;
    private TextView mQcTvAniMap;
    private ImageView mQcImgBg;
    private ImageView mQcVAdd;
    /**
     * Built once on the first add in the picker path and reused; its menu listener is replaced on
     * every show.
     */
    private ImportantDayAddDialog importantDayAddDialog;

    /**
     * The avatar flow uses two request codes in order: this one for the image picker, then
     * REQUEST_CODE_CLIPIMGAGE for the clip screen. Each is registered with the host activity right
     * after its screen is launched.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;

    @Override
    protected String getAppId() {
        // The same "55" string is used as the skin key, the shortcut id, the help-page app_id and
        // the type chosen by qc_day_all. onEvent compares incoming skin and tab keys against this
        // value.
        return "55";
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_important_day_main;
    }

    @Override
    protected void setUpView(View rootView) {
        // Balanced by the unregister in onDestroy. There is no visibility check, so events arrive
        // for as long as the fragment is registered, even while it is off screen.
        EventBus.getDefault().register(this);
        // Fills the drawer fields first. setListenner and setLeftMenuData use mQcDrawerLayout,
        // mQcImgLogo and the countdown views without null checks.
        initLeftMenu(rootView);
        mQcTvBirList = rootView.findViewById(R.id.qc_tv_bir_list);
        mQcTvBirMap = rootView.findViewById(R.id.qc_tv_bir_map);
        mQcTvAniList = rootView.findViewById(R.id.qc_tv_ani_list);
        mQcTvAniMap = rootView.findViewById(R.id.qc_tv_ani_map);
        mQcLlBir = rootView.findViewById(R.id.qc_ll_bir);
        mQcTvBirEmpty = rootView.findViewById(R.id.qc_tv_bir_empty);
        mQcImgBg = rootView.findViewById(R.id.qc_img_bg);
        mQcVAdd = rootView.findViewById(R.id.qc_v_add);
        // Inside an AppletsMainInterface host the page's own background image is hidden.
        // updateSkin still sets a drawable on it.
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            mQcImgBg.setVisibility(View.GONE);
        }
    }



    @Override
    protected void setUpData(Bundle bundle) {
        // The request starts before the child is chosen, and the code below does not wait for its
        // response. When the response arrives it only updates the drawer, or finishes the host
        // activity if the returned id is empty.
        getImportantDayConfig();
        // A non-empty KEY_FROM argument overrides the saved type: "add" becomes "55", and any
        // other value is used as the type itself. For example, KEY_FROM="12" shows type 12 for
        // this session without writing it to the saved preference.
        String currentType = UserInfoPref.getInstance().getImportantDaySelectedType();
        Bundle arguments = getArguments();
        String from = null;
        if (arguments != null) {
            from = arguments.getString("KEY_FROM");
            if (!TextUtils.isEmpty(from)) {
                currentType = "add".equals(from) ? "55" : from;
            }
        }
        mCurrentType = currentType;
        // With the list flag true, any type goes to ImportantDayListFragment, which receives the
        // original arguments only when KEY_FROM was given. With the flag false, only 4, 12 and 33
        // have a dedicated child; for other codes this method places no child.
        if (UserInfoPref.getInstance().getIsImportantDayListViewByAppId(currentType)) {
            mImportantDayListFragment = new ImportantDayListFragment();
            if (!TextUtils.isEmpty(from)) {
                mImportantDayListFragment.setArguments(arguments);
            }
            showChildFragment(mImportantDayListFragment);
        } else {
            if ("4".equals(currentType)) {
                mBirthdayUniverseFragment = new BirthdayUniverseFragment();
                showChildFragment(mBirthdayUniverseFragment);
            } else if ("12".equals(currentType)) {
                mMemorialDayAlbumFragment = new MemorialDayAlbumFragment();
                showChildFragment(mMemorialDayAlbumFragment);
            } else if ("33".equals(mCurrentType)) {
                if (mImportantDayLifeDayFragment == null) {
                    mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
                }
                showChildFragment(mImportantDayLifeDayFragment);
                // Only the 33 branch hides the add button; the other branches leave it as the
                // layout declares it.
                mQcVAdd.setVisibility(View.GONE);
            }
        }

        // KEY_FROM="add" has already set mCurrentType to "55", so onAddBtnClick opens the
        // type-picker dialog rather than a specific editor.
        if (!TextUtils.isEmpty(from) && "add".equals(from)) {
            onAddBtnClick();
        }
        // The add flow also opens when quick setting "55" is not marked as home and the host is
        // not an AppletsMainInterface. This check is separate from the KEY_FROM check above, so
        // both can trigger.
        if (!UserInfoPref.getInstance().getQuickSettingIsHome("55")) {
            if (!(getLifecycleActivity() instanceof AppletsMainInterface)) {
                onAddBtnClick();
            }
        }
    }

    @Override
    protected void setListenner() {
        // Each drawer type entry first moves the selection highlight, then switches the child,
        // then closes the drawer. PreventFastClickUtil.isNotFastClick drops any tap it judges too
        // close to the previous one.
        findViewById(R.id.qc_day_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    // The setselectPosition indices differ from the type codes: 0 is qc_day_all, 1
                    // the birthday row, 2 the memorial row, 3 countdown, 4 festival and 5 life
                    // day.
                    setselectPosition(0);
                    setCurrentType("55");
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.qc_v_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    setselectPosition(1);
                    setCurrentType("4");
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.qc_v_festival).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    // Festival uses highlight index 4 with type code "5". Both numbers are kept in
                    // step by hand.
                    setselectPosition(4);
                    setCurrentType("5");
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.qc_v_memorial_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    setselectPosition(2);
                    setCurrentType("12");
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.qc_v_countdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    setselectPosition(3);
                    setCurrentType("13");
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        // Opens search by path only; neither the current type nor any filter is passed to it.
        findViewById(R.id.qc_v_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                    ARouter.getInstance().build("/importantday/search").navigation();
                }
            }
        });
        // This entry has no fast-click guard. VIP users go straight to the skin chooser with key
        // "55". Other users get the VIP function list parsed from saved JSON, and the VIP video
        // page is opened at the index of each entry whose id is "3", with the whole list passed as
        // videoPath.
        findViewById(R.id.qc_v_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoPref.getInstance().isVip()) {
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                    ARouter.getInstance().build("/user/skin_choose")
                           .withString("KEY_SKIN_KEY", "55")
                           .navigation();
                } else {
                    String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> datas = GsonUtils.getInstance().fromJson(vipFunctionJson,
                        type);
                    // If no list is parsed or the list is empty, the tap does nothing, so a
                    // non-VIP user with no saved function JSON sees no response.
                    if(datas != null && datas.size() > 0){
                        for(int i = 0; i< datas.size(); i++){
                            if("3".equalsIgnoreCase(datas.get(i).getId())){ //3 自定义皮肤
                        ARouter.getInstance().build("/mine/vip_video")
                               .withSerializable("videoPath", datas).withBoolean("showOpenVIP", true)
                               .withString("Tracker", "sidebar_customBg_55")
                               .withInt("currentIndex", i)
                               .navigation();
                            }
                        }
                    }
                }
            }
        });
        // Unlike most drawer entries, the remind entry has no fast-click guard, so quick repeated
        // taps each navigate.
        findViewById(R.id.qc_v_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                ARouter.getInstance().build("/importantday/remind").navigation();
            }
        });
        findViewById(R.id.qc_v_desktop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                    // Adds a launcher shortcut that targets ImportantDayMainActivity with id "55",
                    // whatever type is currently shown.
                    ShortcutUtils.addShortcut(context, ImportantDayMainActivity.class, "55");

                }
            }
        });
        findViewById(R.id.qc_v_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                    // Starts the guide video page for app "55". IS_FROM_NAVIGATE is always true
                    // from this entry.
                    Intent intent = new Intent(context, GuideVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("app_id", "55");
                    bundle.putBoolean("IS_FROM_NAVIGATE", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
        // Tapping the countdown area opens the same birthday picker as the empty-birthday prompt.
        findViewById(R.id.qc_ll_left_day_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isNotFastClick()) {
                    showChooseBirthdayDialog();
                }
            }
        });

        // This handler and those below use isDoubleClick and return early. The saved life-day JSON
        // decides the action. A bean with a non-empty id switches to type 33 with the list flag
        // forced to false. Anything else, including unparsable JSON, opens the init page.
        findViewById(R.id.qc_v_life_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
                String lifeDayData = UserInfoPref.getInstance().getLifeDayData();
                LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayData, LifeDayBean.class);
                if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                    setselectPosition(5);
                    // If 33 is already current and its flag is already false, this call changes
                    // only the add-button visibility and keeps the existing child. The
                    // LIFE_DAY_REFRESH event relies on this path.
                    setCurrentTypeAndViewState("33", false);
                } else {
                    ARouter.getInstance().build("/importantday/init").navigation();
                }
            }
        });

        // Shown only when the config has no birthday; it opens the picker so one can be set.
        mQcTvBirEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                showChooseBirthdayDialog();
            }
        });
        // The four list/map buttons set type and view mode together. setLeftViewState then
        // repaints each pair from the flags that setCurrentTypeAndViewState has just written. For
        // example, tapping qc_tv_bir_map while the flag for 4 is true writes false, shows
        // BirthdayUniverseFragment and highlights the map button.
        mQcTvBirList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                setselectPosition(1);
                setCurrentTypeAndViewState("4", true);
                setLeftViewState();
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        mQcTvBirMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                setselectPosition(1);
                setCurrentTypeAndViewState("4", false);
                setLeftViewState();
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        mQcTvAniList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                setselectPosition(2);
                setCurrentTypeAndViewState("12", true);
                setLeftViewState();
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        mQcTvAniMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                setselectPosition(2);
                setCurrentTypeAndViewState("12", false);
                setLeftViewState();
                mQcDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        // Starts the avatar flow. The picker is launched by the host activity, so its result is
        // routed back only through the observer registration that follows.
        mQcImgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, ImagesSelectorActivity.class);
                // 设置最大选择图片数目
                intent.putExtra("selector_max_image_number", 1);
                // 设置图片最小选择的大小，单位B
                intent.putExtra("selector_min_image_size", 100 * 1000);
                intent.putExtra("selector_show_camera", true);// 显示相机
                intent.putStringArrayListExtra("selector_initial_selected_list", null); // 初始已选择图片
                // REQUEST_CODE_ALBUM ties the picker's result to the first branch of
                // onActivityObserverResult.
                context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                context.registerActivityResultObserver(REQUEST_CODE_ALBUM, ImportantDayMainFragment.this);
            }
        });
        // Opens the type guide on demand. onAddBtnClick may also show the same dialog
        // automatically.
        findViewById(R.id.qc_tv_show_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                ImportantDayTypeGuideDialog dialog = new ImportantDayTypeGuideDialog(context);
                dialog.show();
            }
        });

        // Same entry point as the startup add flow; which editor opens depends on mCurrentType at
        // tap time.
        mQcVAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }

                onAddBtnClick();
            }
        });
    }

    /**
     * Looks up only the drawer widgets the rest of the class reads directly. It must run before
     * listeners are set and before the config callback fills the drawer.
     */
    private void initLeftMenu(View rootView) {
        mQcDrawerLayout = rootView.findViewById(R.id.qc_drawerlayout);
        mQcImgLogo = rootView.findViewById(R.id.qc_img_logo);
        mQcTvBirthdayText = rootView.findViewById(R.id.qc_tv_birthday_text);
        mQcTvTime = rootView.findViewById(R.id.qc_tv_time);
        mQcTvLeftDay = rootView.findViewById(R.id.qc_tv_left_day);
        mQcVDayFlag = rootView.findViewById(R.id.qc_v_day_flag);
    }

    /**
     * Replaces whatever child is in qc_fl_child_parent. commitAllowingStateLoss lets the swap go
     * ahead after state has been saved, but such a swap is not kept in that saved state.
     */
    private void showChildFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.qc_fl_child_parent, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Used by the drawer type entries. It shows the add button, then returns for an empty type or
     * the type already current. Otherwise it saves the type and chooses a child from that type's
     * stored list flag without changing the flag. An existing list fragment is retargeted,
     * retitled and refreshed in place; a new one only gets the type. For example, going from 4 to
     * 13 with the flag for 13 false matches no branch, so the previous child stays.
     */
    void setCurrentType(String type) {
        mQcVAdd.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(type) && !type.equals(mCurrentType)) {
            mCurrentType = type;
            UserInfoPref.getInstance().putImportantDaySelectedType(mCurrentType);
            if (UserInfoPref.getInstance().getIsImportantDayListViewByAppId(mCurrentType)) {
                if (mImportantDayListFragment == null) {
                    mImportantDayListFragment = new ImportantDayListFragment();
                    mImportantDayListFragment.setCurrentType(mCurrentType);
                } else {
                    mImportantDayListFragment.setCurrentType(mCurrentType);
                    mImportantDayListFragment.setTitleByType(mCurrentType);
                    mImportantDayListFragment.refreshList(mCurrentType);
                }
                showChildFragment(mImportantDayListFragment);
            } else {
                if ("4".equals(mCurrentType)) {
                    if (mBirthdayUniverseFragment == null) {
                        mBirthdayUniverseFragment = new BirthdayUniverseFragment();
                    }
                    showChildFragment(mBirthdayUniverseFragment);
                } else if ("12".equals(mCurrentType)) {
                    if (mMemorialDayAlbumFragment == null) {
                        mMemorialDayAlbumFragment = new MemorialDayAlbumFragment();
                    }
                    showChildFragment(mMemorialDayAlbumFragment);
                } else if ("33".equals(mCurrentType)) {
                    if (mImportantDayLifeDayFragment == null) {
                        mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
                    }
                    showChildFragment(mImportantDayLifeDayFragment);
                    mQcVAdd.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Switches type and view mode together. If the stored flag differs from isListView, both type
     * and flag are saved and the child is replaced, even when the type is unchanged. If the flag
     * already matches, it acts only on a type change. For example, with 4 current in list mode,
     * tapping map writes false and swaps in BirthdayUniverseFragment; tapping map again finds a
     * matching flag and the same type, so nothing happens.
     */
    void setCurrentTypeAndViewState(String type, boolean isListView) {
        // Visibility is set before the checks, so it is updated even when the rest of the method
        // does nothing.
        mQcVAdd.setVisibility(("33".equals(type)) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(type)) {
            if (UserInfoPref.getInstance().getIsImportantDayListViewByAppId(type) != isListView) {
                mCurrentType = type;
                UserInfoPref.getInstance().putImportantDaySelectedType(mCurrentType);
                // The flag is written only on this branch, which is what later setCurrentType and
                // setLeftViewState calls read for this type.
                UserInfoPref.getInstance().putIsImportantDayListViewByAppId(mCurrentType, isListView);
                if (isListView) {
                    if (mImportantDayListFragment == null) {
                        mImportantDayListFragment = new ImportantDayListFragment();
                        mImportantDayListFragment.setCurrentType(mCurrentType);
                    } else {
                        mImportantDayListFragment.setCurrentType(mCurrentType);
                        mImportantDayListFragment.setTitleByType(mCurrentType);
                        mImportantDayListFragment.refreshList(mCurrentType);
                    }
                    showChildFragment(mImportantDayListFragment);
                } else {
                    if ("4".equals(mCurrentType)) {
                        if (mBirthdayUniverseFragment == null) {
                            mBirthdayUniverseFragment = new BirthdayUniverseFragment();
                        }
                        showChildFragment(mBirthdayUniverseFragment);
                    } else if ("12".equals(mCurrentType)) {
                        if (mMemorialDayAlbumFragment == null) {
                            mMemorialDayAlbumFragment = new MemorialDayAlbumFragment();
                        }
                        showChildFragment(mMemorialDayAlbumFragment);
                    } else if ("33".equals(mCurrentType)) {
                        if (mImportantDayLifeDayFragment == null) {
                            mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
                        }
                        showChildFragment(mImportantDayLifeDayFragment);
                        mQcVAdd.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!type.equals(mCurrentType)) {
                    mCurrentType = type;
                    UserInfoPref.getInstance().putImportantDaySelectedType(mCurrentType);
                    if (isListView) {
                        if (mImportantDayListFragment == null) {
                            mImportantDayListFragment = new ImportantDayListFragment();
                            mImportantDayListFragment.setCurrentType(mCurrentType);
                        } else {
                            mImportantDayListFragment.setCurrentType(mCurrentType);
                            mImportantDayListFragment.setTitleByType(mCurrentType);
                            mImportantDayListFragment.refreshList(mCurrentType);
                        }
                        showChildFragment(mImportantDayListFragment);
                    } else {
                        if ("4".equals(mCurrentType)) {
                            if (mBirthdayUniverseFragment == null) {
                                mBirthdayUniverseFragment = new BirthdayUniverseFragment();
                            }
                            showChildFragment(mBirthdayUniverseFragment);
                        } else if ("12".equals(mCurrentType)) {
                            if (mMemorialDayAlbumFragment == null) {
                                mMemorialDayAlbumFragment = new MemorialDayAlbumFragment();
                            }
                            showChildFragment(mMemorialDayAlbumFragment);
                        } else if ("33".equals(mCurrentType)) {
                            if (mImportantDayLifeDayFragment == null) {
                                mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
                            }
                            showChildFragment(mImportantDayLifeDayFragment);
                            mQcVAdd.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The page's own background draws the skin; it is forwarded only to the list, album and
     * life-day children that exist. In an
     * AppletsMainInterface host the bottom padding is the bottom bar height for the default theme,
     * or the theme's tab bar height otherwise. The add icon also comes from the theme there.
     */
    @Override
    protected void updateSkin(Drawable drawable, boolean setCacheDrawable) {
        if (getLifecycleActivity() != null) {
            if (mImportantDayListFragment != null) {
                mImportantDayListFragment.updateSkin(drawable, setCacheDrawable);
            }
            if (mMemorialDayAlbumFragment != null) {
                mMemorialDayAlbumFragment.updateSkin(drawable, setCacheDrawable);
            }
            if (mImportantDayLifeDayFragment != null) {
                mImportantDayLifeDayFragment.updateSkin(drawable, setCacheDrawable);
            }
            mQcImgBg.setImageDrawable(drawable);
            // Applied after the drawable is set so the dynamic skin adjustments act on the new
            // image.
            SkinDynamicUtil.applyDynamicSkin(mQcImgBg);
        }

        SkinThemeBean mCurrentOnChoose = SkinCacheLogicUtil.getCacheTheme();
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            if (view != null) {
                view.setPadding(0, 0, 0, mCurrentOnChoose.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) : mCurrentOnChoose.getTabBarHeight(context));
            }
            if (mCurrentOnChoose.isDefault) {
                mQcVAdd.setImageResource(R.drawable.vitalday_add);
            } else {
                mQcVAdd.setImageBitmap(mCurrentOnChoose.getRealBitmapByType(context,mCurrentOnChoose.getResNameByType(context,"theme_icon_add.png"),4));
            }
        } else {
            // Outside an applet host the themed add icon is never used, whatever theme is chosen.
            mQcVAdd.setImageResource(R.drawable.vitalday_add);
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_19, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (context != null) {
                if (mImportantDayListFragment != null) {
                    mImportantDayListFragment.showGuide();
                }
            }
        }

    }

    /**
     * Maps mCurrentType to an editor. Types 4, 5, 12 and 13 open their add sheet directly, 55
     * opens the picker dialog, and any other code, such as 33, opens nothing. In every case the
     * type-guide check is then posted.
     */
    private void onAddBtnClick() {
        // 添加重要日
        int position = -1;
        // The position numbers in between match neither the type codes nor the picker's codes. For
        // example, 13 maps to 3 and opens CountDownAddOrEditFragment, while picker code "0" opens
        // the same editor.
        switch (mCurrentType) {
            case "12":
                position = 2;
                break;
            case "13":
                position = 3;
                break;
            case "5":
                position = 1;
                break;
            case "4":
                position = 0;
                break;
            case "55":
                position = 4;
                break;
        }
        switch (position) {
            case 0:
                BirthDayAddOrEditFragment birthDayAddEditFragment = new BirthDayAddOrEditFragment();
                Bundle bundle = new Bundle();
                // Only this direct birthday path passes a relation bean, taken from the list child
                // when one exists; otherwise null is put. The picker's birthday entry passes no
                // arguments.
                bundle.putParcelable("KEY_IMPORTANT_DAY_RELATION_BEAN", mImportantDayListFragment == null ? null : mImportantDayListFragment.getBirthdayRelationshipBean());
                birthDayAddEditFragment.setArguments(bundle);
                birthDayAddEditFragment.show(getFragmentManager(), TAG);
                break;
            case 1:
                FestivalAddOrEditFragment festivalAddEditFragment = new FestivalAddOrEditFragment();
                festivalAddEditFragment.show(getFragmentManager(), TAG);
                break;
            case 2:
                MemoridayAddOrEditFragment memoridayAddEditFragment = new MemoridayAddOrEditFragment();
                memoridayAddEditFragment.show(getFragmentManager(), TAG);
                break;
            case 3:
                CountDownAddOrEditFragment countDownAddEditFragment = new CountDownAddOrEditFragment();
                countDownAddEditFragment.show(getFragmentManager(), TAG);
                break;
            case 4:
                if (importantDayAddDialog == null) {
                    importantDayAddDialog = new ImportantDayAddDialog(getContext());
                }
                importantDayAddDialog.show();
                // The listener is set after show and replaced on each call. Picker codes map as
                // "0" countdown, "1" memorial, "2" birthday and "3" festival, and the dialog is
                // dismissed before the editor opens.
                importantDayAddDialog.setOnMenuClickListener(new ImportantDayAddDialog.OnMenuClickListener() {
                    @Override
                    public void onClick(String position, String code) {
                        importantDayAddDialog.dismiss();
                        switch (position) {
                            case "0":
                                CountDownAddOrEditFragment countDownAddEditFragment = new CountDownAddOrEditFragment();
                                countDownAddEditFragment.show(getFragmentManager(), TAG);
                                break;
                            case "1":
                                MemoridayAddOrEditFragment memoridayAddEditFragment = new MemoridayAddOrEditFragment();
                                memoridayAddEditFragment.show(getFragmentManager(), TAG);
                                break;
                            case "2":
                                BirthDayAddOrEditFragment birthDayAddEditFragment = new BirthDayAddOrEditFragment();
                                birthDayAddEditFragment.show(getFragmentManager(), TAG);
                                break;
                            case "3":
                                FestivalAddOrEditFragment festivalAddEditFragment = new FestivalAddOrEditFragment();
                                festivalAddEditFragment.show(getFragmentManager(), TAG);
                                break;
                        }
                    }
                });

                break;
        }
        // Posted to the UI handler so the check runs after this call returns, once the sheet or
        // picker above has been shown.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // 弹出重要日子添加类型提示
                if (UserInfoPref.getInstance().getIsNeedShowImportantDayTypeGuideDialog()) {
                    ImportantDayTypeGuideDialog dialog = new ImportantDayTypeGuideDialog(context);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void revert(String type) {
        mQcVAdd.setVisibility(View.VISIBLE);
        if (UserInfoPref.getInstance().getIsImportantDayListViewByAppId(type)) {
            if (mImportantDayListFragment == null) {
                mImportantDayListFragment = new ImportantDayListFragment();
                mImportantDayListFragment.setCurrentType(type);
            } else {
                mImportantDayListFragment.setCurrentType(type);
            }
            showChildFragment(mImportantDayListFragment);
        } else {
            if ("4".equals(type)) {
                if (mBirthdayUniverseFragment == null) {
                    mBirthdayUniverseFragment = new BirthdayUniverseFragment();
                }
                showChildFragment(mBirthdayUniverseFragment);
            } else if ("12".equals(type)) {
                if (mMemorialDayAlbumFragment == null) {
                    mMemorialDayAlbumFragment = new MemorialDayAlbumFragment();
                }
                showChildFragment(mMemorialDayAlbumFragment);
            } else if ("33".equals(mCurrentType)) {
                if (mImportantDayLifeDayFragment == null) {
                    mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
                }
                showChildFragment(mImportantDayLifeDayFragment);
                mQcVAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * updateUserBirthday reads this to tag its update event with the type now on screen.
     */
    public String getCurrentType() {
        return mCurrentType;
    }

    @Override
    public void onDestroy() {
        // Balances the register in setUpView, so no events reach this fragment after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Only three action
     * keys are handled; other events are ignored.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        // Skin events carry a key, and only the one equal to getAppId() reapplies this page's
        // dynamic skin.
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(event.getAction_key())) {
            Object o = event.getAction_data().get("KEY_SKIN_KEY");
            if (o instanceof String) {
                String skinKey = (String) o;
                if (skinKey.equals(getAppId())) {
                    setDynamicSkin();
                }
            }
        } else if ("LIFE_DAY_REFRESH".equals(event.getAction_key())) {
            // Replays the life-day entry click. If the saved id has become empty, the user is sent
            // to the init page; if 33 is still valid and current, the child is kept. The replay
            // also passes through isDoubleClick, so a refresh right after a tap may be dropped.
            if ("33".equals(mCurrentType)) {
                findViewById(R.id.qc_v_life_day).performClick();
            }
        } else if("EVENT_KEY_MAIN_TAB_SELECT".equals(event.getAction_key())){
            // The cast expects a String or null. When it equals this page's id, the applet guide
            // check runs against the host activity.
            String tabKey = (String) event.getAction_data().get("EVENT_KEY_MAIN_TAB_SELECT");
            if(getAppId().equals(tabKey)){
                AppletGuideUtils.INSTANCE.checkAppletNeedGuide(getLifecycleActivity(),getAppId());
            }

        }
    }

    @Override
    public void openLeft() {
        // The null check is needed because mQcDrawerLayout is assigned only in setUpView.
        if (mQcDrawerLayout != null) {
            mQcDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * 获取重要日配置信息
     */
    private void getImportantDayConfig() {
        // Shows the loading dialog and fetches the config. On success with data, it caches the
        // result and fills the drawer, unless the id is empty, in which case the host activity is
        // finished. It runs at setup, after a birthday update and after a guide reply.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getImportantDayConfig()
                .subscribe(new BaseSubscriber<BaseResult<ImportantDayInitBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ImportantDayInitBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful() && baseResult.getData() != null) {
                            // The cache is replaced before the id check, so even a response that
                            // finishes the activity overwrites it.
                            mCacheImportantDayInitBean = baseResult.getData();
                            if (TextUtils.isEmpty(mCacheImportantDayInitBean.id)) {
                                context.finish();
                            } else {
                                setLeftMenuData(baseResult.getData());
                            }
                        } else {
                            // On failure, or when data is null, the previous cache and drawer
                            // content stay as they were.
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置左侧滑动栏视图信息
     */
    private void setLeftMenuData(ImportantDayInitBean data) {
        // Avatar order: the config img on the storage base path, else the logged-in user's image
        // from the saved login JSON, else a gender default ("1" or "0"), else the generic default.
        // A gender outside those two values with no user image leaves the view unchanged.
        if (TextUtils.isEmpty(data.img)) {
            String userMessage = UserInfoPref.getInstance().getUserMessage();
            if (!TextUtils.isEmpty(userMessage)) {
                LoginMessage message = GsonUtils.getInstance().getGson()
                                                .fromJson(userMessage,
                                                        new TypeToken<LoginMessage>() {
                                                        }.getType());
                if (message != null) {
                    if (TextUtils.isEmpty(message.getUserImage())) {
                        String gender = message.getGender();
                        if ("1".equals(gender)) {
                            mQcImgLogo.setImageResource(R.drawable.uc_avatar_boy);
                        } else if ("0".equals(gender)) {
                            mQcImgLogo.setImageResource(R.drawable.uc_avatar_girl);
                        }
                    } else {
                        GlideImageUtil.loadImageFromIntenetCircleV2(message.getUserImage(), mQcImgLogo);
                    }
                } else {
                    mQcImgLogo.setImageResource(R.drawable.uc_avatar_def);
                }
            } else {
                mQcImgLogo.setImageResource(R.drawable.uc_avatar_def);
            }
        } else {
            GlideImageUtil.loadImageFromIntenetCircleV2(Constant.systemConfig.getOssFilePath() + data.img, mQcImgLogo);
        }
        // An empty birthday shows the prompt instead of the countdown row; the rest of this block
        // is skipped.
        if (TextUtils.isEmpty(data.birthday)) {
            mQcLlBir.setVisibility(View.GONE);
            mQcTvBirEmpty.setVisibility(View.VISIBLE);
        } else {
            mQcLlBir.setVisibility(View.VISIBLE);
            mQcTvBirEmpty.setVisibility(View.GONE);
            // futureBirthday must match yyyyMMdd. A parse failure here is not caught and ends this
            // method before the ImportantDayDataUtil settings below are applied.
            DateTime dateTime = DateTime.parse(data.futureBirthday, DateTimeFormat.forPattern("yyyyMMdd"));
            mQcTvBirthdayText.setText(getResources().getString(R.string.impday_distance_my_birthday, data.futureAge));
            // A countdown of 0 shows the "today" text with the day flag hidden; any other value is
            // shown as a bare number.
            if (data.countdownDay == 0) {
                mQcVDayFlag.setVisibility(View.GONE);
                mQcTvLeftDay.setText(getResources().getString(R.string.importantDay_theCoupleLead_today));
            } else {
                mQcVDayFlag.setVisibility(View.VISIBLE);
                mQcTvLeftDay.setText(String.valueOf(data.countdownDay));
            }
            mQcTvTime.setText(DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion.getFuckingDateStringIgnoreIsLunar(dateTime));
        }
        // Sort, countdown-finish filter, home display set and birthday are pushed into
        // ImportantDayDataUtil's static setters on every successful load; readers see new values
        // only after this point.
        ImportantDayDataUtil.setSortType(data.sortType);
        ImportantDayDataUtil.setCountdownFilterFinish(data.countdownFilterFinish);
        ImportantDayDataUtil.setHomeDisplayTypeSet(data.homeDisplayTypeSet);
        ImportantDayDataUtil.setBirthday(data.birthday);
        // Repaints the list/map toggles, since the stored flags may have changed since the last
        // paint.
        setLeftViewState();

    }

    /**
     * 设置左边栏视图状态
     */
    private void setLeftViewState() {
        boolean isListViewBir = UserInfoPref.getInstance().getIsImportantDayListViewByAppId("4");
        boolean isListViewAni = UserInfoPref.getInstance().getIsImportantDayListViewByAppId("12");
        mQcTvBirList.setBackgroundResource(isListViewBir ? R.drawable.shape_drawer_select_bg : 0);
        mQcTvBirList.setTextColor(isListViewBir ? Color.parseColor("#FFFFFF") : Color.parseColor("#663C3C43"));
        mQcTvBirMap.setBackgroundResource(isListViewBir ? 0 : R.drawable.shape_drawer_select_bg);
        mQcTvBirMap.setTextColor(isListViewBir ? Color.parseColor("#663C3C43") : Color.parseColor("#FFFFFF"));
        mQcTvAniList.setBackgroundResource(isListViewAni ? R.drawable.shape_drawer_select_bg : 0);
        mQcTvAniList.setTextColor(isListViewAni ? Color.parseColor("#FFFFFF") : Color.parseColor("#663C3C43"));
        mQcTvAniMap.setBackgroundResource(isListViewAni ? 0 : R.drawable.shape_drawer_select_bg);
        mQcTvAniMap.setTextColor(isListViewAni ? Color.parseColor("#663C3C43") : Color.parseColor("#FFFFFF"));

    }

    /**
     * 显示选择生日的dialog
     */
    private void showChooseBirthdayDialog() {
        // Creates the picker once, shows it, then presets the cached birthday (or today when it is
        // empty) and finally asks for a full date. Presets are applied only after a config has
        // loaded; any exception while presetting is printed and the dialog stays open.
        if (mBirthTimeDialog == null) {
            mBirthTimeDialog = new BirthTimeDialog(context, null);
            mBirthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String isHourValid, String year, String month, String day, boolean isLunar, String hour, String minute, String timeOfDay, String briefDate) {
                    if (mBirthTimeDialog.isShowing()) {
                        mBirthTimeDialog.dismiss();
                    }
                    // When isHourValid is "0", the picked parts go through LunarUtil.lunarToSolar
                    // and are saved with isLunar true. This matches the "0" that the preset below
                    // uses for a lunar birthday. Otherwise the parts are saved as picked with
                    // isLunar false. Month always goes through Math.abs, so a negative month value
                    // is used by its magnitude.
                    if ("0".equals(isHourValid)) {
                        int[] lunarToSolar = LunarUtil.lunarToSolar(Integer.parseInt(year), Math.abs(Integer.parseInt(month)), Integer.parseInt(day), isLunar);
                        // The converted year, month and day are each passed through
                        // DateUtils.getZeroInt and joined into one yyyyMMdd string for the server.
                        String dateStr = DateUtils.getZeroInt(lunarToSolar[0]) + DateUtils.getZeroInt(lunarToSolar[1])
                                + DateUtils.getZeroInt(lunarToSolar[2]);
                        updateUserBirthday(dateStr, true);
                    } else {
                        String dateStr = year + DateUtils.getZeroInt(Math.abs(Integer.parseInt(month))) +
                                DateUtils.getZeroInt(Integer.parseInt(day));
                        updateUserBirthday(dateStr, false);
                    }
                }
            });
        }
        // Shown before the presets are applied, so the presets act on a dialog that is already
        // visible.
        mBirthTimeDialog.show();
        try {
            if (mCacheImportantDayInitBean != null) {
                DateTime dateTime;
                if (!TextUtils.isEmpty(mCacheImportantDayInitBean.birthday)) {
                    dateTime = DateTime.parse(mCacheImportantDayInitBean.birthday, DateTimeFormat.forPattern("yyyyMMdd"));
                } else {
                    dateTime = DateTime.now();
                }
                Birthday birthday = new Birthday();
                // A lunar birthday is stored as a solar date, so it is converted back to lunar
                // parts, including the leap flag, before being preset.
                if (mCacheImportantDayInitBean.isLunar) {
                    birthday.setIsLunar("0");
                    Solar solar = new Solar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                    Lunar lunar = LunarCalendarUtils.solarToLunar(solar);
                    birthday.setLeapMonth(lunar.isLeap);
                    birthday.setYear(lunar.getLunarYear());
                    birthday.setMonth(lunar.getLunarMonth());
                    birthday.setDay(lunar.getLunarDay());
                } else {
                    birthday.setIsLunar("1");
                    birthday.setLeapMonth(false);
                    birthday.setYear(dateTime.getYear());
                    birthday.setMonth(dateTime.getMonthOfYear());
                    birthday.setDay(dateTime.getDayOfMonth());
                }
                mBirthTimeDialog.setDefaultData(birthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied after presets on every show, whether or not a config was cached.
        mBirthTimeDialog.setIsFullDate(true);
    }

    /**
     * 更新用户生日信息
     */
    private void updateUserBirthday(String date, boolean isLunar) {
        // Sends birthday and isLunar as a JSON body. Success needs both isSuccessful and non-null
        // data. It then reloads the config so the drawer countdown reflects the new date, and
        // posts an EVENT_KEY_IMPORTANT_DAY_UPDATE event carrying the current type.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("birthday", date);
        params.put("isLunar", isLunar);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateUserBirthday(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful() && baseResult.getData() != null) {
                            // getImportantDayConfig shows its own loading dialog right after this
                            // one is hidden.
                            getImportantDayConfig();
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                            eventActionBean.getAction_data().put("KEY_IMPORTANT_DAY_TYPE", getCurrentType());
                            EventBus.getDefault().post(eventActionBean);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    private void ObservableUpload() {
        // Uploads the clipped avatar at Constant.USER_HEADER_IMAGEPATH as a single file entry with
        // file type "23". The upload is wrapped in an Rx Observable, so it runs on
        // BaseApplication.io() and its callbacks arrive on the main thread.
        final List<UploadFileBean> uploadFileBeans = new ArrayList<UploadFileBean>(1);

        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setFileType("23");
        uploadFileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);
        uploadFileBeans.add(uploadFileBean);
        showLoadingDialog();
        // The dialog is made non-cancelable for the upload. A failure here is printed and ignored,
        // and the upload still starts.
        try {
            if (getLoadingDialog() != null) {
                getLoadingDialog().setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLoadingNoticeText(getResources().getString(R.string.android_toast_processing));
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // OSSUpload drives this subscriber: one onNext with the stored file name, then
                // completion, or a single onError.
                OSSUpload(uploadFileBeans, subscriber);
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.impday_opr_fail));
            }

            @Override
            public void onNext(String s) {
                // The returned name is turned into a path relative to images/importantday. That
                // relative path is sent to the server, and it is also prefixed with the storage
                // base path to reload the avatar.
                s = StringUtils.getOSSRelativePath("images/importantday", s);
                updateUserImg(s);
                GlideImageUtil.loadImageFromIntenetCircleV2(Constant.systemConfig.getOssFilePath() + s, mQcImgLogo);
            }
        });
    }

    /**
     * Bridges the callback-style upload into the Rx subscriber. The first returned name is emitted
     * and the stream completed, and an empty or null list becomes an error. uploadFail also hides
     * the dialog and shows its own toast before erroring, so a failed upload shows both that toast
     * and the operation-fail toast from ObservableUpload.
     */
    private void OSSUpload(List<UploadFileBean> uploadFileBeans, final Subscriber<? super String> subscriber) {
        OssUploadUtil.uploadPic(context, uploadFileBeans , "", new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> fileNames, List<OssCallBackBean> ossCallBackBeans) {
                if (fileNames != null && fileNames.size() > 0) {
                    subscriber.onNext(fileNames.get(0));
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("upload failed"));
                }
            }

            @Override
            public void uploadFail() {
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.common_upload_fail));
                subscriber.onError(new Exception(getResources().getString(R.string.common_upload_fail)));
            }

            @Override
            public void uploadProgres(long progress, long totalSize) {

            }
        });

    }

    /**
     * 上传用户头像
     */
    private void updateUserImg(String imagePath) {
        // Saves the relative image path. Unlike updateUserBirthday, success here needs only
        // isSuccessful, and it shows a toast without reloading the config.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(1);
        params.put("img", imagePath);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateUserImg(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show(getResources().getString(R.string.impday_upload_success));
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks exactly one of six drawer rows selected by index. The birthday and memorial highlights
     * go on the qc_ll_birth and qc_ll_memo containers rather than on the tapped views. Only index
     * 5 hides the add button, and an index outside 0 to 5 changes nothing.
     */
    private void setselectPosition(int position) {
        switch (position) {
            case 0:
                findViewById(R.id.qc_day_all).setSelected(true);
                findViewById(R.id.qc_ll_birth).setSelected(false);
                findViewById(R.id.qc_ll_memo).setSelected(false);
                findViewById(R.id.qc_v_countdown).setSelected(false);
                findViewById(R.id.qc_v_festival).setSelected(false);
                findViewById(R.id.qc_v_life_day).setSelected(false);
                mQcVAdd.setVisibility(View.VISIBLE);
                break;
            case 1:
                findViewById(R.id.qc_day_all).setSelected(false);
                findViewById(R.id.qc_ll_birth).setSelected(true);
                findViewById(R.id.qc_ll_memo).setSelected(false);
                findViewById(R.id.qc_v_countdown).setSelected(false);
                findViewById(R.id.qc_v_festival).setSelected(false);
                findViewById(R.id.qc_v_life_day).setSelected(false);
                mQcVAdd.setVisibility(View.VISIBLE);
                break;
            case 2:
                findViewById(R.id.qc_day_all).setSelected(false);
                findViewById(R.id.qc_ll_birth).setSelected(false);
                findViewById(R.id.qc_ll_memo).setSelected(true);
                findViewById(R.id.qc_v_countdown).setSelected(false);
                findViewById(R.id.qc_v_festival).setSelected(false);
                findViewById(R.id.qc_v_life_day).setSelected(false);
                mQcVAdd.setVisibility(View.VISIBLE);

                break;
            case 3:
                findViewById(R.id.qc_day_all).setSelected(false);
                findViewById(R.id.qc_ll_birth).setSelected(false);
                findViewById(R.id.qc_ll_memo).setSelected(false);
                findViewById(R.id.qc_v_countdown).setSelected(true);
                findViewById(R.id.qc_v_festival).setSelected(false);
                findViewById(R.id.qc_v_life_day).setSelected(false);
                mQcVAdd.setVisibility(View.VISIBLE);

                break;
            case 4:
                findViewById(R.id.qc_day_all).setSelected(false);
                findViewById(R.id.qc_ll_birth).setSelected(false);
                findViewById(R.id.qc_ll_memo).setSelected(false);
                findViewById(R.id.qc_v_countdown).setSelected(false);
                findViewById(R.id.qc_v_festival).setSelected(true);
                findViewById(R.id.qc_v_life_day).setSelected(false);
                mQcVAdd.setVisibility(View.VISIBLE);

                break;
            case 5:
                findViewById(R.id.qc_day_all).setSelected(false);
                findViewById(R.id.qc_ll_birth).setSelected(false);
                findViewById(R.id.qc_ll_memo).setSelected(false);
                findViewById(R.id.qc_v_countdown).setSelected(false);
                findViewById(R.id.qc_v_festival).setSelected(false);
                findViewById(R.id.qc_v_life_day).setSelected(true);
                mQcVAdd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 从相册中选择图片
            if (requestCode == REQUEST_CODE_ALBUM) {
                // Only the first path is used, in line with the picker being limited to one image
                // at launch.
                ArrayList<String> dataList = data.getStringArrayListExtra("selector_results");
                if (dataList != null && dataList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("image_list", dataList.get(0));
                    ARouter.getInstance().build("/mine/imageclip").with(bundle).navigation(context,
                        REQUEST_CODE_CLIPIMGAGE);
                    context.registerActivityResultObserver(REQUEST_CODE_CLIPIMGAGE, this);
                }
            } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {//剪裁切完图片之后
                // 显示头像
                File headimg = new File(Constant.USER_HEADER_IMAGEPATH);
                // If the clip screen wrote no file, nothing is shown or uploaded.
                if (headimg.exists()) {
                    // Decoded at 45dp on each side and rounded, so the drawer shows the new avatar
                    // before the upload finishes.
                    Bitmap bitmap = BitmapUtil.decodeFile(Constant.USER_HEADER_IMAGEPATH, DpPxConvertUtil.dip2px(context, 45), DpPxConvertUtil.dip2px(context, 45));
                    bitmap = BitmapUtil.toRoundBitmap(bitmap);
                    mQcImgLogo.setImageBitmap(bitmap);
                    ObservableUpload();
                }
            } else if (requestCode == JUMP_GUIDE_REQUEST_CODE) {
                getImportantDayConfig();
            }
        }

    }

}
