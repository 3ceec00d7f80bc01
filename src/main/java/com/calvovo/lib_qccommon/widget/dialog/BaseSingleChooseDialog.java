/*
 * Shows a list of RelationResult entries on one wheel in a full-width dialog anchored to the
 * bottom, and passes the confirmed entry to a listener. The constructor only stores the list.
 * onCreate inflates the layout, initRes fills the wheel with each entry's value and selects the
 * default, and initListenner then wires cancel and confirm. Wheel position i always stands for
 * relationResults.get(i). The chainable setters touch views assigned in onCreate, so they need the
 * dialog to have been created, for example by show().
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.RelationResult;

import java.util.ArrayList;
import java.util.List;

public class BaseSingleChooseDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvTips;
    private TextView tvConfirm;
    private WheelView wvRelation;
    private LinearLayout dateLinear;
    private Context context;
    private List<RelationResult> relationResults;
    private OnRelationPickerSelectListner onRelationPickerSelectListner;

    private DatePickHelper helper = new DatePickHelper();
    private ArrayList<String> relation;
    /**
     * Index of the entry flagged as default; stays 0 when no entry is flagged.
     */
    private int default_index = 0;

    private boolean isCyclic = true;

    public BaseSingleChooseDialog(Context context, List<RelationResult> relationResults) {
        super(context, R.style.loadDialog);
        this.context = context;
        this.relationResults = relationResults;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_relation_choose);
        initRes();
        initListenner();
    }

    private void initRes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTips = findViewById(R.id.tv_tips);
        tvConfirm = findViewById(R.id.tv_confirm);
        dateLinear = findViewById(R.id.date_linear);
        wvRelation = findViewById(R.id.wv_relation);
        relation = new ArrayList<>();
        // When several entries are flagged, the last one wins: flags at indices 1 and 3 leave
        // default_index at 3. Labels are added in list order, so wheel indices match list indices.
        for (int i = 0; i < relationResults.size(); i++) {
            RelationResult relationResult = relationResults.get(i);
            if (relationResult.isDefault()) {
                default_index = i;
            }
            relation.add(relationResult.getValue());
        }
        wvRelation.setAdapter(new ArrayWheelAdapter<>(relation));
        wvRelation.setCurrentItem(default_index);
        // The wheel always starts cyclic; setCyclic can change this afterwards.
        wvRelation.setCyclic(true);
    }

    private void initListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. The chosen entry is looked up
                // by the current wheel position in the same list that supplied the labels.
                dismiss();
                if (onRelationPickerSelectListner != null) {
                    onRelationPickerSelectListner.OnRelationPickerSelect(relationResults.get(wvRelation.getCurrentItem()));
                }
            }
        });
    }

    /**
     * Stores the flag and applies it to the wheel, which is only assigned once onCreate has run.
     */
    public BaseSingleChooseDialog setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        wvRelation.setCyclic(cyclic);
        return this;
    }

    /**
     * The index goes to the wheel unchanged, so it must lie within the list.
     */
    public void setWeelDefaultSelect(int index) {
        wvRelation.setCurrentItem(index);
    }

    public BaseSingleChooseDialog setTitleTips(String content) {
        tvTips.setText(content);
        return this;
    }

    /**
     * Makes the tv_text_front and tv_text_behind views visible; like the other view setters it
     * needs onCreate to have run.
     */
    public BaseSingleChooseDialog showText() {
        findViewById(R.id.tv_text_front).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_text_behind).setVisibility(View.VISIBLE);
        return this;
    }

    public BaseSingleChooseDialog setOnRelationPickerSelectListner(OnRelationPickerSelectListner onRelationPickerSelectListner) {
        this.onRelationPickerSelectListner = onRelationPickerSelectListner;
        return this;
    }

    /**
     * This handler does nothing; cancel and confirm use their own listeners set in initListenner.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Receives the entry at the wheel position when confirm is tapped.
     */
    public interface OnRelationPickerSelectListner {
        void OnRelationPickerSelect(RelationResult relationResult);
    }
}
