/*
 * Shows a two-tab theme screen that swaps one container between a "my theme" fragment and a theme
 * library fragment. setUpViews builds both fragments once and relabels the tabs for themes.
 * setUpDatas uses the cached theme's wallpaper image as the content background when one exists,
 * then shows the first fragment. The click handlers keep one tab selected and swap the fragment,
 * and activity results go only to the my-theme fragment.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

@Route(path = "/user/theme_manager")
public class UserSkinThemeActivity extends BaseTitleActivity {

    //我的背景桌面
    private TextView myBgTv;
    //材料库
    private TextView mateLibsTv;
    private FrameLayout contentFl;

    private SkinMyThemeFragment myBackgroundFragment;
    private SkinThemeLibraryFragment materialLibraryFragment;

    @Override
    protected void setUpViews() {
        myBgTv = findViewById(R.id.skin_main_mybg_tv);
        mateLibsTv = findViewById(R.id.skin_main_mate_libs_tv);
        contentFl = findViewById(R.id.skin_main_content_fl);
        title.setBackgroundColor(getResources().getColor(R.color.transparent));
        back.setImageResource(R.drawable.common_icon_back_white_new);

        // The first tab starts selected to match the fragment shown in setUpDatas; the click
        // handlers read this flag to skip taps on the current tab.
        myBgTv.setSelected(true);
        myBackgroundFragment = new SkinMyThemeFragment();
        materialLibraryFragment = new SkinThemeLibraryFragment();
        // Replaces the tab labels from the layout with the theme labels.
        myBgTv.setText(R.string.customizeApp_mytheme);
        mateLibsTv.setText(R.string.customizeApp_themeLibrary);
    }

    @Override
    protected void setUpDatas() {
        SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
        // The wallpaper is used only when the cached theme reports a theme_wallpaper.jpg resource.
        // If decodeFile cannot read the file it returns null, and the background is left
        // unchanged.
        if (themeBean.isResExist(this, "theme_wallpaper.jpg")) {
            Bitmap bitmap = BitmapFactory.decodeFile(themeBean.getResNameByType(this, "theme_wallpaper.jpg"));
            if (bitmap != null) {
                Drawable background = new BitmapDrawable(bitmap);
                contentFl.setBackground(background);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.skin_main_fl, myBackgroundFragment);
        // Commits synchronously and tolerates an already-saved state, so the first fragment is
        // attached before the method returns.
        transaction.commitNowAllowingStateLoss();
    }


    @Override
    protected void setListenner() {
        myBgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected returns early, so no transaction runs.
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
                // Clears the other tab's flag first, so only one tab is selected at a time.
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
        // Only the my-theme fragment gets results forwarded; the library fragment does not.
        if (myBackgroundFragment != null) {
            myBackgroundFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
