/*
 * Bottom-sheet dialog for an existing category that offers two outcomes: moving its data into
 * another category picked from a list, or clearing all of it. Arguments supply the source category
 * under "CLASSIFY_BEAN" and the candidate categories under "BASE_BEAN"; setUpView finds the views,
 * setUpData fills the texts and the list, and setListenner wires the clicks. Each choice is
 * reported to OnClassFragmentClickListener and the dialog is then dismissed, while the close
 * button reports nothing.
 */
package com.calvovo.ui.dialogfragment.fragment.classes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.ui.dialogfragment.adapter.ClassDeleteAdapter;
import com.calvovo.ui.dialogfragment.bean.ClassesData;

import java.util.ArrayList;

/**
 * 这是分类所有的提示/删除的弹框
 */
public class ClassModifyFragment extends BaseBottomSheetFragment {
    /**
     * Source category read from the arguments; it is passed back with every callback and is null
     * if that argument is missing.
     */
    private ClassesData classesData;
    //  这是关闭按钮
    private TextView closeIv;
    private TextView titleText;
    private RelativeLayout llTitle;
    private TextView confirm;
    private RecyclerView rvRemind;
    private TextView tvDeleteAll;//删除全部
    private ClassDeleteAdapter remindNoticeAdapter;//移动数据
    private View deleteView;

    //弹框回调结果
    private OnClassFragmentClickListener onClassFragmentClickListener;


    @Override
    protected int generateLayout() {
        return R.layout.fragment_classes_delete;
    }

    @Override
    protected void setUpView(View viewRoot) {
        llTitle = (RelativeLayout) viewRoot.findViewById(R.id.ll_title);
        closeIv = (TextView) viewRoot.findViewById(R.id.close_iv);
        titleText = (TextView) viewRoot.findViewById(R.id.title_text);
        confirm = (TextView) viewRoot.findViewById(R.id.confirm);
        rvRemind = (RecyclerView) viewRoot.findViewById(R.id.rv_remind);
        tvDeleteAll = (TextView) viewRoot.findViewById(R.id.tv_delete_all);
        deleteView = viewRoot.findViewById(R.id.rl_bottom_all);
    }

    @Override
    protected void setUpData(Bundle bundle) {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        ArrayList<ClassesData> siftEntitys = getArguments().getParcelableArrayList("BASE_BEAN");
        classesData = getArguments().getParcelable("CLASSIFY_BEAN");
        // Without a source category both texts keep their layout defaults; with one, its title is
        // formatted into each string resource.
        if (classesData != null) {
            tvDeleteAll.setText(getString(R.string.matterSidebar_categoriedManagement_clearData, classesData.getTitle()));
            titleText.setText(getString(R.string.matterSidebar_categoriedManagement_moveData, classesData.getTitle()));
        }
        rvRemind.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        remindNoticeAdapter = new ClassDeleteAdapter(siftEntitys);
        rvRemind.setAdapter(remindNoticeAdapter);
    }

    @Override
    protected void setListenner() {
        // Uses the adapter built in setUpData, so setUpData must have run before this method.
        remindNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is the target category, and the listener receives the source and
                // the target together.
                ClassesData remindData = remindNoticeAdapter.getData().get(position);
                if(onClassFragmentClickListener!=null){
                    onClassFragmentClickListener.onMoveToOtherClass(classesData,remindData);
                }
                dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The whole bottom row, not just its label, triggers the clear-all callback.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClassFragmentClickListener!=null){
                    onClassFragmentClickListener.onDeleteAll(classesData);
                }
                dismiss();
            }
        });

    }

    public void setOnClassFragmentClickListener(OnClassFragmentClickListener onClassFragmentClickListener) {
        this.onClassFragmentClickListener = onClassFragmentClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host Activity implementing the listener replaces any listener set earlier through the
        // setter.
        if(context instanceof OnClassFragmentClickListener){
            onClassFragmentClickListener = (OnClassFragmentClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the dialog keeps no reference to the host; a listener given through
        // the setter is dropped as well and must be set again after reattaching.
        onClassFragmentClickListener = null;
    }
}
