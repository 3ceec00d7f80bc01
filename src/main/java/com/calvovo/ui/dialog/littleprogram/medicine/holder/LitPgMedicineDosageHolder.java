/*
 * A two-column dosage picker. The right column picks one of six unit strings, and the left column
 * picks an amount from a fixed list for that unit. initData builds all the lists, resetView binds
 * the pickers and swaps the amount list when the unit changes, and reset restores the stored unit
 * (the delegate value) and amount (the delegate key). getCurResult returns the amount as the key
 * and the unit as the data.
 */
package com.calvovo.ui.dialog.littleprogram.medicine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (单位选择)
 */

public class LitPgMedicineDosageHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<String>,
        IDialogBaseBean<String>> {

    private PickerView mPickerView1;//剂量数值
    private PickerView mPickerView2;//计量单位
    private List<String> units;//计量单位数据集
    /**
     * Each list below holds the precomputed amount strings for one unit.
     */
    private List<String> sliceValues;/////片
    private List<String> grainValues;/////粒
    private List<String> milliliterValues;/////ml
    private List<String> gramValues;///g
    private List<String> dropValues;////滴
    private List<String> packageValues;///袋

    public LitPgMedicineDosageHolder(Context context, DialogSimpleDelegate<String> dialogSimpleDelegate) {
        super(context, dialogSimpleDelegate);
    }

    @Override
    public IDialogBaseBean<String> getCurResult() {
        //获取当前的选中的key和值
        IDialogBaseBean<String> baseBean = new IDialogBaseBean<>();
        // The amount goes into the key and the unit into the data, the same mapping reset uses
        // when it reads the delegate.
        baseBean.setKey(mPickerView1.getSelect());
        baseBean.setData(mPickerView2.getSelect());
        return baseBean;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_medicine_content, null);
    }

    @Override
    protected void resetView() {
        mPickerView1 = mRoot.findViewById(R.id.content_pv);
        mPickerView2 = mRoot.findViewById(R.id.content_pv2);
        // The amount list starts with the slice values to match unit position 0. It is replaced
        // when a unit is selected or reset finds a stored unit.
        mPickerView1.setDataList(sliceValues);
        mPickerView1.setCanScrollLoop(false);
        mPickerView1.setSelected(0);
        mPickerView2.setDataList(units);
        mPickerView2.setCanScrollLoop(false);
        mPickerView2.setSelected(0);

        // Matches the selected unit against the localized unit strings. If none matches, the
        // amount column stays cleared and has no data.
        mPickerView2.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mPickerView1.clearDateList();
                if (StringUtils.getString(R.string.ui_slice).equals(selected)) {
                    mPickerView1.setDataList(sliceValues);
                } else if (StringUtils.getString(R.string.ui_grain).equals(selected)) {
                    mPickerView1.setDataList(grainValues);
                } else if (StringUtils.getString(R.string.ui_milliliter).equals(selected)) {
                    mPickerView1.setDataList(milliliterValues);
                } else if (StringUtils.getString(R.string.ui_gram).equals(selected)) {
                    mPickerView1.setDataList(gramValues);
                } else if (StringUtils.getString(R.string.ui_drop).equals(selected)) {
                    mPickerView1.setDataList(dropValues);
                } else if (StringUtils.getString(R.string.ui_package).equals(selected)) {
                    mPickerView1.setDataList(packageValues);
                }
                // The amount goes back to the first entry on every unit change, so a previous
                // amount does not carry over to another unit's range.
                mPickerView1.setSelected(0);
                mPickerView1.scrollToIndex(0);
            }
        });
    }

    @Override
    public void reset() {
        // The unit is restored before the amount because the amount list depends on the unit. For
        // example, with value set to the milliliter string and key "5", the unit scrolls to
        // milliliters, the amount list becomes "1" to "200", and then "5" is selected.
        if (mDelegate != null) {
            String key = mDelegate.getKey();
            String value = mDelegate.getValue();
            // An empty stored unit leaves the current unit and amount list unchanged.
            if (!TextUtils.isEmpty(value) && mPickerView2 != null) {
                mPickerView2.scrollToValue(value);
                mPickerView1.clearDateList();
                if (StringUtils.getString(R.string.ui_slice).equals(value)) {
                    mPickerView1.setDataList(sliceValues);
                } else if (StringUtils.getString(R.string.ui_grain).equals(value)) {
                    mPickerView1.setDataList(grainValues);
                } else if (StringUtils.getString(R.string.ui_milliliter).equals(value)) {
                    mPickerView1.setDataList(milliliterValues);
                } else if (StringUtils.getString(R.string.ui_gram).equals(value)) {
                    mPickerView1.setDataList(gramValues);
                } else if (StringUtils.getString(R.string.ui_drop).equals(value)) {
                    mPickerView1.setDataList(dropValues);
                } else if (StringUtils.getString(R.string.ui_package).equals(value)) {
                    mPickerView1.setDataList(packageValues);
                }
            }
            // The key is looked up only in the amount list that is active at this point.
            if (!TextUtils.isEmpty(key) && mPickerView1 != null) {
                mPickerView1.scrollToValue(key);
            }
        }
    }

    @Override
    protected void initData() {
        units = new ArrayList<>();
        sliceValues = new ArrayList<>();
        grainValues = new ArrayList<>();
        milliliterValues = new ArrayList<>();
        gramValues = new ArrayList<>();
        dropValues = new ArrayList<>();
        packageValues = new ArrayList<>();

        // The order of this list sets the right column's positions. Slice is at position 0 to
        // match the slice amounts that resetView shows first.
        units.add(StringUtils.getString(R.string.ui_slice));
        units.add(StringUtils.getString(R.string.ui_grain));
        units.add(StringUtils.getString(R.string.ui_milliliter));
        units.add(StringUtils.getString(R.string.ui_gram));
        units.add(StringUtils.getString(R.string.ui_drop));
        units.add(StringUtils.getString(R.string.ui_package));
        //片剂，范围0.5-20，步长0.5
        for (float i = 0.5f; i <= 20; i = i + 0.5f) {
            int temp = (int) i;
            if (temp - i == 0) {
                sliceValues.add("" + temp);
            } else {
                sliceValues.add("" + i);
            }
        }
        //颗粒剂：范围1-50颗
        for (int i = 1; i <= 50; i++) {
            grainValues.add("" + i);
        }
        //ml范围1 -200ml
        for (int i = 1; i <= 200; i++) {
            milliliterValues.add("" + i);
        }
        //范围1-50g
        for (int i = 1; i <= 50; i++) {
            gramValues.add("" + i);
        }
        //滴剂，范围1-20滴
        for (int i = 1; i <= 20; i++) {
            dropValues.add("" + i);
        }
        //袋剂，1-10袋
        for (int i = 1; i <= 10; i++) {
            packageValues.add("" + i);
        }

    }

    @Override
    public void updateView() {

    }
}
