/*
 * A bottom-sheet fragment that lists rings in a RecyclerView backed by RingSelectAdapter and
 * reports the cancel and save buttons to a RingSelectedDialogListener. The caller sets the data,
 * texts and listener first. setUpView then builds the views and adapter, and setUpData and
 * setListenner use those views, so they only work after setUpView. Tapping a ring's use button
 * makes it the only selected ring, plays a preview through AudioPlayer, and keeps that ring to
 * pass on to onConfirm. Dismissing stops playback unless AudioPlayer.sIsRecordStopMusic is set.
 */
package com.calvovo.lib_qccommon.ui.ringselect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

import java.util.ArrayList;
import java.util.List;

public class RingSelectDialog extends BaseBottomSheetFragment {

    private RingSelectAdapter mAdapter;

    /**
     * Null until setData is called; handed to the adapter in setUpData.
     */
    private List<MultiItemEntity> data;//item数据



    private TextView mQcTvCancel,mQcTvOk,mQcTvTitle;

    private RingSelectedDialogListener mRingSelectedDialogListener;
    /**
     * The last ring chosen through its use button; it stays null if none was tapped and is passed
     * to onConfirm as it is.
     */
    private FoucesRingBean foucesRingBean;

    public void setRingSelectedDialogListener(RingSelectedDialogListener ringSelectedDialogListener) {
        mRingSelectedDialogListener = ringSelectedDialogListener;
    }

    @Override
    protected void setUpView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.music_recylcerView);
        mQcTvCancel = contentView.findViewById(R.id.qc_tv_cancel);
        mQcTvOk = contentView.findViewById(R.id.qc_tv_ok);
        mQcTvTitle = contentView.findViewById(R.id.qc_tv_title);
        // The hosting activity must be a BasePermissionsActivity, since the adapter uses it to
        // request storage permission; any other activity makes this cast throw.
        mAdapter = new RingSelectAdapter((BasePermissionsActivity) getLifecycleActivity());
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the flag is set, the preview is left playing after the dialog closes.
        if (!AudioPlayer.sIsRecordStopMusic) {
            AudioPlayer.getInstance(getLifecycleActivity()).stop();
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The texts are read at this point, so setLeftBtnText, setRightBtnText and setTitle only
        // take effect if called before setUpData runs.
        mQcTvCancel.setText(leftText);
        mQcTvOk.setText(rightText);
        mQcTvTitle.setText(title);
        mAdapter.setNewData(data);
    }

    @Override
    protected void setListenner() {
        mQcTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRingSelectedDialogListener != null) {
                    // The dialog does not dismiss itself here; closing it is left to the listener.
                    mRingSelectedDialogListener.onCancel(RingSelectDialog.this);
                }
            }
        });
        mQcTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRingSelectedDialogListener != null) {
                    // Passes the remembered ring, which may be null if the user never tapped a use
                    // button.
                    mRingSelectedDialogListener.onConfirm(RingSelectDialog.this,foucesRingBean);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {


                if (view.getId() == R.id.tv_use) {
                    foucesRingBean= (FoucesRingBean) mAdapter.getItem(position);
                    // Tapping the ring that is already selected changes nothing and replays
                    // nothing.
                    if (foucesRingBean.isSelected()) {
                        return;
                    }
                    // Clears the flag on every ring so only one stays selected; section headers
                    // are skipped by the instanceof test.
                    for (MultiItemEntity foucesRingBean:mAdapter.getData()) {
                        if(foucesRingBean instanceof FoucesRingBean){
                            ((FoucesRingBean) foucesRingBean).setSelected(false);
                        }
                    }
                    foucesRingBean.setSelected(true);
                    // Rebinding every row moves the in-use marker to the newly selected ring.
                    mAdapter.notifyDataSetChanged();


                    // A local ring plays from its URL if it has one, otherwise from the raw
                    // resource named by getLocalUrlResource.
                    if ("1".equals(foucesRingBean.getType())) {//本地铃声  试听
                        if (!TextUtils.isEmpty(foucesRingBean.getUrl())) {
                            AudioPlayer.getInstance(getContext()).play(foucesRingBean.getUrl(), false, false);
                        } else {
                            // getIdentifier returns 0 when no raw resource has that name.
                            int identifier = getContext().getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", getContext().getPackageName());
                            AudioPlayer.getInstance(getContext()).playRaw(identifier, false, false);
                        }

                    } else {//线上铃声
                        // Online rings always play from their URL.
                        AudioPlayer.getInstance(getContext()).play(foucesRingBean.getUrl(), false, false);
                    }
                }

            }
        });
    }

    //左边内容显示
    private String leftText = BaseApplication.getStr(R.string.matter_cancel);
    //右边内容显示
    private String rightText = BaseApplication.getStr(R.string.editRepetition_quickCopy_save);
    //标题
    private String title = BaseApplication.getStr(R.string.common_select_ringing_tone);

    @Override
    protected int generateLayout() {
        // Layout inflated for the sheet; it must contain the recycler and three text views looked
        // up in setUpView.
        return R.layout.dialog_ring_select_layout;
    }

    public void setLeftBtnText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightBtnText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<FoucesRingBean> data) {
        // Copies the list into a new ArrayList of MultiItemEntity, so later changes to the
        // caller's list do not reach the adapter. A null argument throws.
        this.data = new ArrayList<>(data);
    }

    /**
     * Callbacks for the two buttons; each receives the dialog, and onConfirm also receives the
     * chosen ring or null.
     */
    public interface RingSelectedDialogListener {
        void onCancel(DialogFragment dialogFragment);

        void onConfirm(DialogFragment dialogFragment,FoucesRingBean foucesRingBean);
    }
}
