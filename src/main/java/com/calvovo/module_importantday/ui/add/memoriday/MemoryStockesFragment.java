/*
 * Bottom sheet that lists memorial-day templates fetched from the server and hands the chosen one
 * back through the event bus. setUpView looks up the views, setUpData attaches a vertical list
 * with an empty adapter, setListenner wires clicks onto that same adapter, and show starts the
 * request whose rows later replace the adapter's data. Picking a row posts the item and closes the
 * sheet, while the close button closes it without posting anything.
 */
package com.calvovo.module_importantday.ui.add.memoriday;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.MemoryTemBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MemoryStockesFragment extends BaseBottomSheetFragment {

    private RecyclerView rvMemory;
    private MemoryStocesAdapter memoryStocesAdapter;
    private TextView titleText;
    private TextView close;
    private TextView confirm;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_memory_stockes;
    }

    @Override
    protected void setUpView(View mContentView) {
        titleText = mContentView.findViewById(R.id.title_text);
        close = mContentView.findViewById(R.id.close_iv);
        confirm = mContentView.findViewById(R.id.confirm);
        rvMemory = mContentView.findViewById(R.id.rv_memory);
        // The 20 dp margin is converted to pixels for the current screen density before the base
        // sheet applies it to its container.
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(), 20));
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {
        rvMemory.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled only when the template request succeeds;
        // setListenner dereferences this field, so it must already exist when the listeners are
        // wired.
        memoryStocesAdapter = new MemoryStocesAdapter();
        rvMemory.setAdapter(memoryStocesAdapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The request is made on every show, so each opening reloads the list from the server;
        // it starts after the sheet is queued, so the list is set up before the answer arrives.
        super.show(manager, tag);
        loadMemoriTemList();
    }

    @Override
    protected void setListenner() {
        memoryStocesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemoryTemBean item = memoryStocesAdapter.getItem(position);
                // A receiver of this event finds the chosen template under the "BASE_BEAN" key of
                // the action data, and the sheet is dismissed only after the post.
                EventActionBean eventActionBean = new EventActionBean("EVENT_MEMORIAL_STROKES");
                eventActionBean.setAction_data("BASE_BEAN",item);
                EventBus.getDefault().post(eventActionBean);
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void loadMemoriTemList(){
        // Both callbacks hide this loading dialog as their first step, so it goes away whether the
        // call fails or returns.
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), ImportantDayAPIService.API.class)
                .anniversaryTemplate()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<MemoryTemBean>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BaseResultList<MemoryTemBean>> baseResult) {
                        hideLoadingDialog();
                        // Rows are applied only when the response is present, reports success and
                        // passes isResultNoEmpty; any other response shows the server message as a
                        // toast.
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            BaseResultList<MemoryTemBean> result = baseResult.getData();
                            // A null rows list leaves whatever the adapter already shows in place
                            // instead of clearing it.
                            if (result.getRows() != null) {
                                memoryStocesAdapter.setNewData(result.getRows());
                            }
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }
}
