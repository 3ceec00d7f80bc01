/*
 * Bottom-sheet dialog for picking a category from a list, with an optional bottom row for creating
 * a new one. It reuses the fragment_classes_delete layout, relabelling the title and the bottom
 * row and showing the add icon. Tapping a category reports onMoveToOtherClass, tapping the bottom
 * row reports onAdd, and either tap, like the close button, then dismisses the dialog. Dismissals
 * that reach onDismiss are also forwarded to OnClassifyDialogDismissListener.
 */
package com.calvovo.ui.dialogfragment.fragment.classes;

import android.content.DialogInterface;
import android.graphics.Color;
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
 * Description:  这是分类逻辑的管理---- 选择分类的弹框，底部为新建分类入口
 */
public class ClassifyManagerFragment extends BaseBottomSheetFragment {

    //  这是关闭按钮
    private TextView closeIv;
    private TextView titleText;
    private RelativeLayout llTitle;
    private TextView confirm;
    private RecyclerView rvRemind;
    private TextView tvDeleteAll;//底部按钮文字
    private ClassDeleteAdapter remindNoticeAdapter;//移动数据
    //底部新建分类按钮
    private View qc_ll_add_zoom;
    private RelativeLayout rl_bottom_all;
    private ClassesData classesData;

    //弹框回调结果
    private OnClassifyManagerClickListener onClassFragmentClickListener;
    private OnClassifyDialogDismissListener onClassifyDialogDismissListener;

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
        qc_ll_add_zoom = viewRoot.findViewById(R.id.qc_ll_add_zoom);
        View iv_add_icon = viewRoot.findViewById(R.id.iv_add_icon);
        // Shown here so that the bottom row appears as an add entry rather than a delete entry.
        iv_add_icon.setVisibility(View.VISIBLE);
        tvDeleteAll = (TextView) viewRoot.findViewById(R.id.tv_delete_all);
        rl_bottom_all = (RelativeLayout) viewRoot.findViewById(R.id.rl_bottom_all);
        titleText.setText(getString(R.string.ui_select_classification));
        tvDeleteAll.setText(getString(R.string.ui_add_to));
        // Sets the bottom label's text color explicitly, because the same layout also serves the
        // clear-data dialog.
        tvDeleteAll.setTextColor(Color.parseColor("#FF232323"));
    }

    @Override
    protected void setUpData(Bundle bundle) {
        // Defaults to true, so the add entry shows unless the caller stores false under this key;
        // getArguments() must be non-null.
        boolean isShowAdd = getArguments().getBoolean("KEY_CLASSIFY_SHOW_ADD",true);
        qc_ll_add_zoom.setVisibility(isShowAdd?View.VISIBLE:View.GONE);
        ArrayList<ClassesData> siftEntitys = getArguments().getParcelableArrayList("BASE_BEAN");
        rvRemind.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        remindNoticeAdapter = new ClassDeleteAdapter(siftEntitys);
        rvRemind.setAdapter(remindNoticeAdapter);
    }

    @Override
    protected void setListenner() {
        // Depends on the adapter created in setUpData; the tapped row's category is handed to the
        // listener as the target.
        remindNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        // The whole bottom row takes the click; onAdd carries no data, and the dialog dismisses
        // right after notifying.
        rl_bottom_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClassFragmentClickListener!=null){
                    onClassFragmentClickListener.onAdd();
                }
                dismiss();
            }
        });

    }

    public void setOnClassFragmentClickListener(OnClassifyManagerClickListener onClassFragmentClickListener) {
        this.onClassFragmentClickListener = onClassFragmentClickListener;
    }

    /**
     * Kept separate from the click listener so that callers also learn of closes that report no
     * choice, such as the close button.
     */
    public void setOnClassifyDialogDismissListener(OnClassifyDialogDismissListener onClassifyDialogDismissListener) {
        this.onClassifyDialogDismissListener = onClassifyDialogDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for each close path that calls dismiss(), including an item tap, the bottom row and
        // the close button, after their click callbacks have already fired.
        super.onDismiss(dialog);
        if(onClassifyDialogDismissListener!=null){
            onClassifyDialogDismissListener.onDismiss();
        }
    }
}
