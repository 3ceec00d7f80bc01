/*
 * Screen where the user gives a reason for pausing a focus session, either by tapping a preset
 * list item or by typing text, and hands it back to the countdown screen as an activity result.
 * Each step needs the one before it: setUpViews binds the views, setUpDatas gets the list API from
 * the bound factory view, and setListenner wires that API and the views.
 */
package com.calvovo.module_fouces.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.ui.itemview.RecycleViewListenner;
import com.calvovo.ui.itemview.RecycleViewUIType;
import com.calvovo.ui.itemview.base.IRecycleViewBean;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseAdapter;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseBean;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseUIAPI;

public class FoucesInterruptActivity extends BaseTitleActivity {
    private RecycleViewItemUIFactory recycleFactory;
    private ImageView imClose;
    private EditText tvInterrupt;
    private ImageView imSend;
    private RelativeLayout focusBg;
    /**
     * Typed pause-list API from the factory; the cast is unchecked, so it relies on FOUCES_PAUSE
     * yielding a FoucesPauseUIAPI.
     */
    private FoucesPauseUIAPI<IRecycleViewBean> UIAPI;

    @Override
    protected int generateLayout() {
        return R.layout.activity_interrupt;
    }


    @Override
    protected void setUpDatas() {
        // recycleFactory must already be bound by setUpViews, otherwise this throws
        // NullPointerException.
        UIAPI = (FoucesPauseUIAPI<IRecycleViewBean>) recycleFactory.obtain(RecycleViewUIType.FOUCES_PAUSE);
    }

    @Override
    protected void setListenner() {
        UIAPI.setListener(new RecycleViewListenner() {
            @Override
            public void setonItemClick(View view, int position) {
                // If there is no adapter yet, the tap is ignored and the screen stays open.
                FoucesPauseAdapter schoolTimeSpaceAdapter = UIAPI.getSchoolTimeSpaceAdapter();
                if (schoolTimeSpaceAdapter != null) {
                    FoucesPauseBean item = schoolTimeSpaceAdapter.getItem(position);
                    Intent intent = new Intent(context, FocusCountDownActivity.class);
                    intent.putExtra("title", item.getTitle());
                    // Only a list pick sends choose_pos; the typed path sends just the title.
                    intent.putExtra("choose_pos",position);

                    // The result is set before finish so that it reaches the caller.
                    setResult(RESULT_OK, intent);
                    context.finish();
                }
            }

            @Override
            public void setOnItemChildClick(View btn, int position) {

            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FocusCountDownActivity.class);
                // Cancelling returns no extras, so the caller gets no title.
                setResult(RESULT_CANCELED, intent);
                context.finish();
            }
        });
        tvInterrupt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send icon shows for any non-empty text, whitespace included: a single space
                // makes it visible, so a blank title can still be sent.
                imSend.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);

            }
        });
        imSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FocusCountDownActivity.class);
                intent.putExtra("title", tvInterrupt.getText().toString());
                setResult(RESULT_OK, intent);
                // The keyboard is hidden through two helpers before finishing, so it does not stay
                // on screen after the activity closes.
                FoucesInterruptActivity.this.hideSoftInput(context);
                HideKeyboard(tvInterrupt);
                context.finish();
            }
        });
        focusBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background dismisses the keyboard but keeps the screen and the typed
                // text.
                tvInterrupt.clearFocus();
                HideKeyboard(tvInterrupt);
            }
        });
    }

    @Override
    protected void setUpViews() {
        imClose = findViewById(R.id.im_close);
        // The list factory is itself a view from the layout, found by id like the others.
        recycleFactory = findViewById(R.id.recycle_factory);
        tvInterrupt = findViewById(R.id.tv_interrupt);
        imSend = findViewById(R.id.im_send);
        focusBg = findViewById(R.id.focus_bg);

    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen is left via close, send or a list item
    }
}
