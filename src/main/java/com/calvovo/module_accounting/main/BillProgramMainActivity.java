/*
 * Hosts the bookkeeping main fragment and can open a guide video on top of it. setUpViews builds
 * the fragment, passes it the Tracker extra and, only when the intent carries it, the SHOW_DIALOG
 * flag, then attaches it. setUpDatas starts GuideVideoActivity when SHOW_DIALOG is true.
 */
package com.calvovo.module_accounting.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_accounting.R;

/**
 * 记账界面
 */
@Route(path = "/account/program_bill_main")
public class BillProgramMainActivity extends BaseTitleActivity {


    private BillProgramMainFragment fragment;

    @Override
    protected void setUpViews() {
        fragment = new BillProgramMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Tracker", getIntent().getStringExtra("Tracker"));
        // SHOW_DIALOG is copied only when present, so an intent without it leaves that key out of
        // the fragment's arguments.
        if(getIntent().hasExtra("SHOW_DIALOG")){
            boolean showGuideVideoDialog = getIntent().getBooleanExtra("SHOW_DIALOG", false);
            bundle.putBoolean("SHOW_DIALOG", showGuideVideoDialog);
        }
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.bill_main_frag_layout, fragment);
        // commitNow performs the replace before returning. The AllowingStateLoss form does not
        // throw if the activity state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void setUpDatas() {
        if(getIntent().hasExtra("SHOW_DIALOG")){
            boolean showGuideVideoDialog = getIntent().getBooleanExtra("SHOW_DIALOG", false);
            if(showGuideVideoDialog){
                Bundle bundle = new Bundle();
                // The video screen is started with app_id 10 passed as given.
                bundle.putString("app_id", "10");
                startActivity(GuideVideoActivity.class, bundle);
            }
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_main_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; results are handled by the superclass and fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
