/*
 * Shows a search page whose results area holds a single fragment, chosen from the "appletId"
 * string extra, and forwards typed keywords to it. setUpViews finds the views and must run before
 * setUpDatas, because the fragment switch sets the search box hint and hides the back button. Text
 * changes are debounced through one shared runnable, which calls search, and search passes the
 * keyword to whichever fragment implements SearchImpl. The cancel button closes the activity, and
 * the clear button empties the box, which sends an empty keyword down the same path.
 */
package com.calvovo.module_main.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_schedule.R;

/**
 * 属于哪个应用就用哪个应用
 */
@Route(path = "/schedule/search_applet_data")
public class SearchAppDataActivity extends BaseTitleActivity {
    private EditText searchTxt;
    private ImageView searchBtn;
    private ImageView clearBtn;
    private TextView cancelBtn;
    private FrameLayout search_page;
    private ImageView back_button;
    private LinearLayout searchview;

    SearchImpl searchImpl;

    private RepaymentSearchFragment repaymentSearchFragment;
    private HabitSearchFragment habitSearchFragment;
    private TargetSearchFragment targetSearchFragment;

    String keyWord;

    /**
     * One instance is reused for every keystroke, so removeCallbacks can find and drop the search
     * still waiting from the keystroke before.
     */
    PostSearchRunnable searchRunnable = new PostSearchRunnable();

    @Override
    protected void setUpViews() {
        searchBtn = findViewById(R.id.search_btn);
        clearBtn = findViewById(R.id.et_clear);
        cancelBtn = findViewById(R.id.et_cancel);
        searchTxt = findViewById(R.id.et_search);
        search_page = findViewById(R.id.search_page);
        back_button = findViewById(R.id.back_btn);
        searchview = findViewById(R.id.search_view);

        // The title bar's back button stays hidden while the search page container is shown.
        back_button.setVisibility(View.GONE);
        search_page.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setUpDatas() {
        // Only three appletId values open a fragment; any other value, or no extra at all, leaves
        // searchImpl null, and later searches then do nothing.
        if (getIntent() != null && getIntent().hasExtra("appletId")) {
            String type = getIntent().getStringExtra("appletId");
            switch (type) {
                case "48":
                    changeRepayment();
                    break;
                case "54":
                    changeHabit();
                    break;
                case "58":
                    changeTarget();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setListenner() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: the pending search is cancelled and a new one posted 800 ms ahead.
                // Typing "a" then "b" 200 ms apart runs search("ab") once, 800 ms after the "b".
                keyWord = s.toString();
                // The clear button shows only while the box holds text.
                clearBtn.setVisibility(keyWord.length() > 0 ? View.VISIBLE : View.GONE);
                searchTxt.removeCallbacks(searchRunnable);
                searchRunnable.setKeyword(keyWord);
                searchTxt.postDelayed(searchRunnable, 800);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and schedules
                // a search with an empty keyword.
                searchTxt.setText("");
            }
        });
    }

    public void search(String keyWord) {
        // Stays null until replaceSearchFragment receives a fragment that implements SearchImpl.
        if (searchImpl != null) {
            searchImpl.search(keyWord, new SearchCallBackImpl() {
                @Override
                public void callback(int flag) {

                }
            });
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_search_app_data;
    }


    /**
     * Each change method creates its fragment only once and reuses it later, then swaps it into
     * the search page.
     */
    private void changeHabit() {
        searchTxt.setHint(R.string.application_search_searchHabit);
        if (habitSearchFragment == null) {
            habitSearchFragment = new HabitSearchFragment();
        }
        replaceSearchFragment(habitSearchFragment);
        back_button.setVisibility(View.GONE);
    }

    private void changeRepayment() {
        searchTxt.setHint(R.string.schedule_search_payment);
        if (repaymentSearchFragment == null) {
            repaymentSearchFragment = new RepaymentSearchFragment();
        }
        replaceSearchFragment(repaymentSearchFragment);
        back_button.setVisibility(View.GONE);
    }

    private void changeTarget() {
        searchTxt.setHint(R.string.schedule_search_target);
        if (targetSearchFragment == null) {
            targetSearchFragment = new TargetSearchFragment();
        }
        replaceSearchFragment(targetSearchFragment);
        back_button.setVisibility(View.GONE);
    }

    public void replaceSearchFragment(Fragment fragment) {
        // The search target is set before the transaction, so it is ready as soon as this method
        // returns.
        if (fragment instanceof SearchImpl) {
            searchImpl = (SearchImpl) fragment;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.search_page, fragment);
        // Runs the replace synchronously and without an exception if state was already saved; the
        // fragment is in search_page before the next line runs.
        ft.commitNowAllowingStateLoss();
    }

    class PostSearchRunnable implements Runnable {
        /**
         * Starts empty and holds the most recent keyword until the delayed run calls search.
         */
        String keyword = "";

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            search(keyword);
        }
    }
}
