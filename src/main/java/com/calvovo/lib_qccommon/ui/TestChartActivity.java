/*
 * A demo screen that fills the chart views in its layout with random sample data. setUpViews
 * handles each view the same way: it casts the view to ChartFactory and calls obtain with a
 * ChartType. The cast result is a line, bar or pie handle, depending on that type. Some handles
 * get a click listener, then each receives a list of entries through show. The fields count,
 * range, parties and pieColor drive the generators. Several bar and line series attach a
 * ChartDateTimeBean whose key string selects how the chart styles that entry.
 */
package com.calvovo.lib_qccommon.ui;

import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.BarChartUIAPI;
import com.calvovo.ui.chart.bar.BarChartUIListener;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.calvovo.ui.chart.line.LineChartUIAPI;
import com.calvovo.ui.chart.line.LineChartUIListener;
import com.calvovo.ui.chart.pie.PieChartUIAPi;
import com.calvovo.ui.chart.pie.PieChartUIListener;
import com.calvovo.widget.toast.ToastUtils;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class TestChartActivity extends BaseTitleActivity {
    /**
     * Each handle's interface matches the ChartType passed to obtain: LINE types are cast to
     * LineChartUIAPI, PIE to PieChartUIAPi, and the remaining types to BarChartUIAPI.
     */
    private LineChartUIAPI chartObtain1;
    private BarChartUIAPI chartObtain2;
    private PieChartUIAPi chartObtain3;
    private BarChartUIAPI chartObtain4;
    private BarChartUIAPI chartObtain5;
    private LineChartUIAPI chartObtain6;
    private BarChartUIAPI chartObtain7;
    private BarChartUIAPI chartObtain8;
    private BarChartUIAPI chartObtain9;
    private BarChartUIAPI chartObtain10;
    private BarChartUIAPI chartObtain11;
    private BarChartUIAPI chartObtain12;

    @Override
    protected int generateLayout() {
        return R.layout.activity_testchart;
    }

    @Override
    protected void setUpViews() {
        // Each id must exist in activity_testchart and name a view implementing ChartFactory;
        // otherwise the cast further down throws ClassCastException, or NullPointerException for a
        // missing id.
        View view = findViewById(R.id.chart_line_view);
        View view1 = findViewById(R.id.chart_bar_view);
        View view2 = findViewById(R.id.chart_pie_view);

        View view3 = findViewById(R.id.chart_clock_view);
        View view4 = findViewById(R.id.chart_clock_view2);

        View view5 = findViewById(R.id.chart_water_view);
        View view6 = findViewById(R.id.chart_water_view2);

        View view7 = findViewById(R.id.chart_run_view);
        View view8 = findViewById(R.id.chart_run_view2);
        View view9 = findViewById(R.id.chart_run_view3);

        View view10 = findViewById(R.id.chart_dutyroster_view);
        // The returned object is cast without a check, so the ChartType must match the handle type
        // the code expects here.
        chartObtain1 = (LineChartUIAPI) ((ChartFactory) view).obtain(ChartType.LINE);

        chartObtain1.setListener(new LineChartUIListener() {
            @Override
            public void onItemClick(String lineData, int index) {

            }
        });

        ArrayList<Entry> values = new ArrayList<>();
        // count and range are field initializers, so they already hold 7 and 30 here even though
        // they are declared below this method.
        for (int i = 0; i < count; i++) {
            // (range + 1) * Math.random() lies in [0, 31), so every y value falls in [10, 41).
            values.add(new Entry(i, (float) ((range + 1) * Math.random()) + 10));
        }
        chartObtain1.show(values);

        chartObtain2 = (BarChartUIAPI) ((ChartFactory) view1).obtain(ChartType.BAR);
        chartObtain2.setListener(new BarChartUIListener() {
            @Override
            public void onItemClick(String lineData, int index) {

            }
        });

        ArrayList<BarEntry> values2 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range + 1)) + 10;
            values2.add(new BarEntry(i, val));
        }
        chartObtain2.show(values2);

        chartObtain3 = (PieChartUIAPi) ((ChartFactory) view2).obtain(ChartType.PIE);

        ArrayList<PieEntry> values3 = new ArrayList<PieEntry>();
        // Four slices are built; the modulo keeps the parties and pieColor indices valid even if
        // the bound grows past either array's length.
        for (int i = 0; i < 4; i++) {
            // The int cast truncates the random value, so slice sizes are whole numbers from 10 to
            // 40.
            PieEntry entry = new PieEntry((int) (Math.random() * (range + 1)) + 10, parties[i % parties.length]);
            // The colour string travels as the entry's data object, leaving the slice label free
            // for the party name.
            entry.setData(pieColor[i % pieColor.length]);
            values3.add(entry);
        }
        chartObtain3.show(values3);
        chartObtain3.setListener(new PieChartUIListener() {
            @Override
            public void onItemClick(String lineData, int index) {

            }

            @Override
            public void onPieClick(int pieIndex, Entry data) {
                // The toast shows the index of the tapped slice.
                ToastUtils.show("点击饼图"+pieIndex);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        /**********************************************测试柱状图小时时钟***********************************************************/

        ArrayList<BarEntry> values4 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // This loop builds seven bar entries, each carrying a raw DateTime as its data instead
            // of a ChartDateTimeBean.
            float val = (float) (Math.random() * (range + 1)) + 10;
            BarEntry barEntry = new BarEntry(i, val);
            // Joda days of month start at 1, hence i + 1.
            DateTime dateTime = new DateTime(2019,1,i+1,1,1);
            barEntry.setData(dateTime);
            values4.add(barEntry);
        }

        chartObtain5 = (BarChartUIAPI) ((ChartFactory) view3).obtain(ChartType.BAR_LIT_PG_CLOCK);
        chartObtain5.setListener(new BarChartUIListener() {
            @Override
            public void onItemClick(String lineData, int index) {

            }
        });

        ArrayList<BarEntry> values5 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Values fall in [4, 14).
            float val = (float) (Math.random() * 10) + 4;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            // Keys by index: 0 and 2 get TYPE_MUCH, 1 and 3 get TYPE_GOOD, and 4 to 6 get
            // TYPE_LACK.
            if(i==0||i==2){
                dateTime.setKey("TYPE_MUCH");
            }else if(i==1||i==3){
                dateTime.setKey("TYPE_GOOD");
            }else{
                dateTime.setKey("TYPE_LACK");
            }
            barEntry.setData(dateTime);
            values5.add(barEntry);
        }

        chartObtain5.show(values5);

        chartObtain6 = (LineChartUIAPI) ((ChartFactory) view4).obtain(ChartType.LINE_LIT_PG_CLOCK);
        chartObtain6.setListener(new LineChartUIListener() {
            @Override
            public void onItemClick(String lineData, int index) {

            }
        });

        ArrayList<Entry> values6 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Values fall in [4, 14), and every point carries the same TYPE_MUCH key.
            float val = (float) (Math.random() *10) + 4;
            Entry barEntry = new Entry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));
            dateTime.setKey("TYPE_MUCH");
            barEntry.setData(dateTime);
            values6.add(barEntry);
        }

        chartObtain6.show(values6);

        chartObtain7 = (BarChartUIAPI) ((ChartFactory) view5).obtain(ChartType.BAR_LIT_PG_WATER_W);
        ArrayList<BarEntry> values7 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Values fall in [1000, 3000).
            float val = (float) (Math.random() *2000) + 1000;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            // Entries 0, 2 and 4 are marked finished and the other four unfinished.
            if(i==0||i==2||i==4){
                dateTime.setKey("TYPE_FINISH");
            }else{
                dateTime.setKey("TYPE_UNFINISH");
            }
            barEntry.setData(dateTime);
            values7.add(barEntry);
        }

        chartObtain7.show(values7);

        chartObtain8 = (BarChartUIAPI) ((ChartFactory) view6).obtain(ChartType.BAR_LIT_PG_WATER_M);
        ArrayList<BarEntry> values8 = new ArrayList<>();
        // The loop runs 31 times; the largest i, 30, gives day 31, the last valid day of the
        // month, so DateTime accepts every entry.
        for (int i = 0; i < 31; i++) {
            float val = (float) (Math.random() *2000)+1000;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            // i % 5 == 0 marks indices 0, 5, 10, 15, 20, 25 and 30, which is seven finished
            // entries out of 31.
            if(i%5==0){
                dateTime.setKey("TYPE_FINISH");
            }else{
                dateTime.setKey("TYPE_UNFINISH");
            }
            barEntry.setData(dateTime);
            values8.add(barEntry);
        }

        chartObtain8.show(values8);

        chartObtain9 = (BarChartUIAPI) ((ChartFactory) view10).obtain(ChartType.BAR_LIT_PG_DUTYROSTER);
        ArrayList<BarEntry> values9 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Values fall in [3, 10).
            float val = (float) (Math.random() *7) + 3;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            // One key per index covers exactly the five entries; raising the loop bound would
            // leave entries from index 5 on with no key set.
            if(i==0){
                dateTime.setKey("TYPE_MORNING");
            }else if(i==1){
                dateTime.setKey("TYPE_NOON");
            }else if(i==2){
                dateTime.setKey("TYPE_AFTERNOON");
            }else if(i==3){
                dateTime.setKey("TYPE_EVENING");
            }else if(i==4){
                dateTime.setKey("TYPE_HOLIDAY");
            }
            barEntry.setData(dateTime);
            values9.add(barEntry);
        }

        chartObtain9.show(values9);

        chartObtain10 = (BarChartUIAPI) ((ChartFactory) view7).obtain(ChartType.BAR_LIT_PG_RUN_W);
        ArrayList<BarEntry> values10 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Values fall in [1, 15), and these run series attach a date but no key.
            float val = (float) (Math.random() *14)+1;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            barEntry.setData(dateTime);
            values10.add(barEntry);
        }

        chartObtain10.show(values10);

        chartObtain11= (BarChartUIAPI) ((ChartFactory) view8).obtain(ChartType.BAR_LIT_PG_RUN_M);
        ArrayList<BarEntry> values11 = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            float val = (float) (Math.random() *14)+1;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            barEntry.setData(dateTime);
            values11.add(barEntry);
        }

        chartObtain11.show(values11);

        chartObtain12 = (BarChartUIAPI) ((ChartFactory) view9).obtain(ChartType.BAR_LIT_PG_RUN_Y);
        ArrayList<BarEntry> values12 = new ArrayList<>();
        // Twelve entries are built, but each still varies only the day of the month, giving days 1
        // to 12 of a single month.
        for (int i = 0; i < 12; i++) {
            float val = (float) (Math.random() *14)+1;
            BarEntry barEntry = new BarEntry(i, val);
            ChartDateTimeBean dateTime = new ChartDateTimeBean<>();
            dateTime.setDateTime(new DateTime(2019,1,i+1,1,1));

            barEntry.setData(dateTime);
            values12.add(barEntry);
        }

        chartObtain12.show(values12);

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }

    /**
     * Slice labels, indexed with i % length so any slice count wraps around the 26 names.
     */
    private final String[] parties = new String[] {
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
            "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O", "Party P",
            "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W", "Party X",
            "Party Y", "Party Z"
    };
    /**
     * Hex colour strings attached to pie entries as data; with four slices only the first four are
     * used.
     */
    private final String[] pieColor = new String[] {
            "#C0DB29", "#04DAAE", "#04C2DA","#5C8DEF","#C0DB29"
    };
    /**
     * count sets how many points the plain line and bar charts get.
     */
    private int count = 7;
    /**
     * range sets the spread of the random values; with 30 the values span 31 units above the
     * offset of 10.
     */
    private int range = 30;
}
