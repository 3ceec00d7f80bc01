/*
 * Shows a two-tab screen that swaps one container between a "my background" fragment and a
 * material library fragment for the app named by the app_id extra. setUpViews finds the views and
 * builds both fragments once. setUpDatas checks app_id, paints the content area with that app's
 * dynamic background and shows the first fragment. The tab click handlers keep one tab selected
 * and replace the fragment to match. Activity results are passed on only to the my-background
 * fragment.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

@Route(path = "/user/skin_ware_house")
public class SkinWarehouseActivity extends BaseTitleActivity {

    //我的背景桌面
    private View myBgTv;
    //材料库
    private View mateLibsTv;
    private FrameLayout contentFl;

    private SkinMyBackgroundFragment myBackgroundFragment;
    private SkinMaterialLibraryFragment materialLibraryFragment;

    @Override
    protected void setUpViews() {
        myBgTv = findViewById(R.id.skin_main_mybg_tv);
        mateLibsTv = findViewById(R.id.skin_main_mate_libs_tv);
        contentFl = findViewById(R.id.skin_main_content_fl);
        title.setBackgroundColor(getResources().getColor(R.color.transparent));
        back.setImageResource(R.drawable.common_icon_back_white_new);

        // Marks the first tab selected to match the fragment that setUpDatas shows first; the
        // click handlers rely on this flag to ignore taps on the tab that is already showing.
        myBgTv.setSelected(true);
        myBackgroundFragment = new SkinMyBackgroundFragment();
        materialLibraryFragment = new SkinMaterialLibraryFragment();
    }

    @Override
    protected void setUpDatas() {
        String app_id = getIntent().getStringExtra("app_id");
        // A missing or empty app_id shows an error toast and closes the screen; the return keeps
        // the background and fragment setup from running without an id.
        if (TextUtils.isEmpty(app_id)) {
            ToastUtils.show(getString(R.string.common_data_err));
            finish();
            return;
        }
        boolean is_hide_library = getIntent().getBooleanExtra("is_hide_library", false);
        // With the library tab hidden, its right margin is cleared on its existing layout params,
        // so that space is not left beside the remaining tab.
        if (is_hide_library) {
            mateLibsTv.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mateLibsTv.getLayoutParams();
            params.rightMargin = 0;
        }
        // The whole extras bundle, including app_id and is_hide_library, goes to the my-background
        // fragment; the library fragment gets no arguments here.
        myBackgroundFragment.setArguments(getIntent().getExtras());

        // The drawable is resolved from app_id together with that app's default resource id from
        // CustomAppUtil.
        Drawable background = SkinDynamicUtil.getDynamicBgDrawable(SkinWarehouseActivity.this, app_id, CustomAppUtil.getDefaultRid(context, app_id));
        contentFl.setBackground(background);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.skin_main_fl, myBackgroundFragment);
        // Commits synchronously, so the fragment is attached before the method returns, and does
        // not throw if the activity state is already saved.
        transaction.commitNowAllowingStateLoss();
    }


    @Override
    protected void setListenner() {
        myBgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current tab returns early, so the same fragment is not replaced with
                // itself.
                if (myBgTv.isSelected()) return;
                myBgTv.setSelected(true);
                mateLibsTv.setSelected(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.skin_main_fl, myBackgroundFragment);
                transaction.commitNowAllowingStateLoss();
            }
        });
        mateLibsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mateLibsTv.isSelected()) return;
                myBgTv.setSelected(false);
                mateLibsTv.setSelected(true);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.skin_main_fl, materialLibraryFragment);
                transaction.commitNowAllowingStateLoss();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_skin_warehouse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach only the my-background fragment; the library fragment gets none from here.
        if (myBackgroundFragment != null) {
            myBackgroundFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
