/*
 * Shows the important-day list by placing a single ImportantDayMainFragment into the content
 * container, forwarding the caller's KEY_FROM extra to it as a fragment argument.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_importantday.R;

@Route(path = "/importantday/main")
public class ImportantDayMainActivity extends BaseTitleActivity {
    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_main_list;
    }

    @Override
    protected void setUpViews() {
        ImportantDayMainFragment fragment = new ImportantDayMainFragment();
        String from = getIntent().getStringExtra("KEY_FROM");
        // Arguments are attached only when the extra is non-empty, so otherwise the fragment gets
        // no arguments bundle.
        if (!TextUtils.isEmpty(from)){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FROM", from);
            fragment.setArguments(bundle);
        }
        showFragment(fragment);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {

    }
    private void showFragment(Fragment currentFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.qc_fl_content, currentFragment);
        // Commits synchronously and allows state loss, so the fragment is attached before
        // setUpViews returns.
        transaction.commitNowAllowingStateLoss();
    }
}
