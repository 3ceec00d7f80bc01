/*
 * Hosts ImportantDayLifeDayFragment full screen over a skinnable background image. setUpViews
 * gives the fragment KEY_FROM_HOME set to false and swaps it into qc_fl_content at once. Skin
 * changes are mirrored onto qc_img_bg.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_importantday.R;

@Route(path = "/importantday/main_activity")
public class ImportantDayLifeDayActivity extends BaseTitleActivity {
    private ImageView mQcImgBg;

    @Override
    protected void setUpViews() {
        mQcImgBg = findViewById(R.id.qc_img_bg);
        ImportantDayLifeDayFragment mImportantDayLifeDayFragment = new ImportantDayLifeDayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_FROM_HOME", false);
        mImportantDayLifeDayFragment.setArguments(bundle);
        showFragment(mImportantDayLifeDayFragment);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_life_day;
    }

    private void showFragment(final Fragment fragment) {
        FragmentTransaction mFt = getSupportFragmentManager().beginTransaction();
        mFt.replace(R.id.qc_fl_content, fragment);
        // Runs the replace synchronously and does not throw if the activity state was already
        // saved.
        mFt.commitNowAllowingStateLoss();
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isDefault) {
        super.updateSkin(drawable, isDefault);
        // Applies the skin drawable to the background image after the base class has handled it.
        mQcImgBg.setImageDrawable(drawable);
    }

    @Override
    protected ResBean getDefaultResId() {
        // Default skin resource reported to the base class.
        return new ResBean(R.drawable.zdy_app_wallpaper_19, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected String getAppId() {
        // Fixed app id "55" reported to the base class.
        return "55";
    }
}
