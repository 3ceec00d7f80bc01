/*
 * Hosts a single RecordMainFragment in an empty container layout and is reachable through the
 * router path. During setup it forwards at most one launch extra to the fragment as arguments: an
 * int "type" if present, otherwise the "ai_jump" string. With neither extra, the fragment gets no
 * arguments at all. The remaining lifecycle hooks either do nothing or only call the base class.
 */
package com.calvovo.module_schedule.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;

@Route(path = "/schedule/record_all_main")
public class RecordMainActivity extends BaseTitleActivity {


    @Override
    protected int generateLayout() {
        return R.layout.activity_empty_layout;
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction supportFragmentManagerTransaction = supportFragmentManager.beginTransaction();
        RecordMainFragment recordMainFragment = new RecordMainFragment();
        Bundle bundle = new Bundle();
        // If both extras are present, only "type" is passed on; a "type" extra that is not an int
        // reads as -1.
        if(getIntent()!=null&&getIntent().hasExtra("type")){
            int type = getIntent().getIntExtra("type",-1);
            bundle.putInt("type",type);
            recordMainFragment.setArguments(bundle);
        }else if(getIntent()!=null&&getIntent().hasExtra("ai_jump")){
            bundle.putString("ai_jump",getIntent().getStringExtra("ai_jump"));
            recordMainFragment.setArguments(bundle);
        }

        supportFragmentManagerTransaction.replace(R.id.common_empty_content_fl, recordMainFragment);
        // Commits synchronously, even after state has been saved, so the fragment is attached
        // before setup returns.
        supportFragmentManagerTransaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
