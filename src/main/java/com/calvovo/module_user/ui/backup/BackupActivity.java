/*
 * Shows the user's backup records and lets them start a new backup. setUpDatas attaches an empty
 * BackUpAdapter and requests the existing records through getbackup, and the submit button
 * triggers databackup. Both requests return a BackUpBean whose half-year list replaces the
 * adapter's rows, so the list shows whichever successful response came last. The button text acts
 * as progress state: it switches to the in-progress label on tap and returns to the instant-backup
 * label on error, on failure, or one second after success.
 */
package com.calvovo.module_user.ui.backup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.BackUpBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

public class BackupActivity extends BaseTitleActivity {
    private TextView tvTime;
    private TextView tvBackup;
    private BackUpAdapter backUpAdapter;
    private RecyclerView rv_history;

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.user_title_backup);
        tvBackup = findViewById(R.id.submit_tv);
        tvTime = findViewById(R.id.tv2);
        rv_history = findViewById(R.id.rv_history);
    }

    @Override
    protected void setUpDatas() {

        // Posting defers the light status bar call until the title view's queue runs it, after the
        // current setup has finished.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        rv_history.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; the history request below fills it once the server answers.
        backUpAdapter = new BackUpAdapter(null);
        rv_history.setAdapter(backUpAdapter);
        getLastSyncTime();
    }

    @Override
    protected void setListenner() {
        tvBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSyncTime();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_backup_layout;
    }

    /**
     * 立即同步
     */
    private void addSyncTime() {
        // The label is changed before the request so the user sees progress. Each outcome below
        // resets it.
        tvBackup.setText(R.string.user_backup_ing);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).databackup().subscribe(new BaseSubscriber<BaseResult<BackUpBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // On a network or parse error the message is toasted and the label is restored at
                // once.
                ToastUtils.show(throwable.getMessage());
                tvBackup.setText(R.string.user_instant_backup);
            }

            @Override
            public void onNext(BaseResult<BackUpBean> listBaseResult) {
                hideLoadingDialog();
                if (listBaseResult.isSuccessful()) {
                    if (listBaseResult != null) {
                        BackUpBean data = listBaseResult.getData();
                        // The success label and toast are delayed by 1000 ms through the UI
                        // handler, while the list below is updated immediately.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvBackup.setText(getString(R.string.user_instant_backup));
                                ToastUtils.showCenter(getString(R.string.user_backup_success));
                            }
                        },1000L);
                        if (data!=null) {
                            List<BackUpBean.HalfYearBackupListBean> halfYearBackupList = data.getHalfYearBackupList();
                            // The backup response carries the half-year list, which replaces the
                            // adapter's rows directly.
                            backUpAdapter.setNewData(halfYearBackupList);
                        }
                    }
                } else {
                    // A failed result shows the server's message centred and restores the label
                    // without delay.
                    tvBackup.setText(getString(R.string.user_instant_backup));
                    ToastUtils.showCenter(listBaseResult.getMsg());
                }
            }

        });
    }

    /**
     * 获取备份记录
     */
    private void getLastSyncTime() {
        // Runs once from setUpDatas. On error only a toast is shown, and the list stays as it was.
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getbackup()
                .subscribe(new BaseSubscriber<BaseResult<BackUpBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BackUpBean> listBaseResult) {
                        hideLoadingDialog();
                        // A missing data field leaves the current rows unchanged.
                        if (listBaseResult.isSuccessful()&&listBaseResult!=null) {
                            BackUpBean data = listBaseResult.getData();
                            if (data!=null) {
                                List<BackUpBean.HalfYearBackupListBean> halfYearBackupList = data.getHalfYearBackupList();
                                backUpAdapter.setNewData(halfYearBackupList);
                            }
                        }
                    }
                });
    }
}
