/*
 * Hosts the habit screen, reachable through its ARouter route, by placing one
 * HabitMainHostFragment in the empty layout's content container. When the activity is recreated,
 * the container already holds the restored fragment, so setUpViews reuses that instance instead of
 * adding a duplicate. The listener and data hooks are left empty.
 */
package com.calvovo.module_habit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseTitleActivity;

@Route(path = "/habit/main")
public class HabitMainActivity extends BaseTitleActivity {

    private HabitMainHostFragment mHabitMainHostFragment;

    @Override
    protected void setUpViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.common_empty_content_fl) instanceof HabitMainHostFragment) {
            mHabitMainHostFragment = (HabitMainHostFragment) getSupportFragmentManager().findFragmentById(R.id.common_empty_content_fl);
            return;
        }
        mHabitMainHostFragment = new HabitMainHostFragment();
        // Adds a new HabitMainHostFragment instance only when the container holds none yet.
        getSupportFragmentManager().beginTransaction().add(R.id.common_empty_content_fl, mHabitMainHostFragment).commit();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_empty_layout;
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {

    }

}
