/*
 * Lists the files of one chosen category from the device's content provider and returns the path
 * the user taps to the calling activity. A caller launches it through start, which stores the
 * category's enum ordinal in the intent. setUpDatas reads that ordinal back, sets the title, and
 * queries the provider with the URI, selection and arguments that FileSelectionFactory gives for
 * the category. It turns each cursor row into a CommonFileBean. The collected list backs an inner
 * adapter whose rows show an icon, name, size and date; tapping a row sets RESULT_OK with the path
 * under "selector_results" and finishes.
 */
package com.calvovo.lib_qccommon.imageselect;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseTitleActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommonFileSelectorActivity extends BaseTitleActivity {

    /**
     * Column names read by name in processCursor; the query passes a null projection, so the
     * provider returns all its columns.
     */
    public static final String DATA = "_data"; //文件路径
    public static final String DISPLAY_NAME = "_display_name"; //文件名称
    public static final String SIZE = "_size"; //文件大小
    public static final String DATE_MODIFIED = "date_modified";//修改时间
    public static final String DATE_ADDED = "date_added";//添加时间
    public static final String MIME_TYPE = "mime_type"; //文件类型

    /**
     * Category chosen by the caller; it is set in setUpDatas before the title, the query and the
     * icon lookup read it.
     */
    FileSelectionType fileSelectionType;
    private RecyclerView mRecyclerView;
    private CommonFileSelectorAdapter mCommonFileSelectorAdapter;
    /**
     * Filled row by row by processCursor and then handed to the adapter, which displays this same
     * list.
     */
    private List<CommonFileBean> commonFileBeans = new ArrayList<>();

    /**
     * The category travels as its ordinal under file_selection_type and is mapped back with
     * values(), so both ends rely on the enum's declaration order.
     */
    public static void start(BaseActivity activity, FileSelectionType fileSelectionType, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("file_selection_type", fileSelectionType.ordinal());
        activity.startActivityNeedResult(CommonFileSelectorActivity.class, bundle, requestCode);
    }


    @Override
    protected void setListenner() {

    }


    @Override
    protected void setUpViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setUpDatas() {
        // -1 is the default when the extra is absent, which counts as a missing category and
        // aborts with an exception.
        int ordinaly = getIntent().getIntExtra("file_selection_type", -1);
        if (ordinaly == -1) {
            throw new RuntimeException("FileSelectionType coud't be null");
        } else {
            fileSelectionType = FileSelectionType.values()[ordinaly];
        }
        mTitle.setText(getTitleText());
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(FileSelectionFactory.getQueryUri(fileSelectionType), null,
                FileSelectionFactory.getSelection(fileSelectionType), FileSelectionFactory.getFileTypes(fileSelectionType), null);
        // A null cursor leaves the list empty, and the empty list is still bound below.
        if (cursor != null) {
            // moveToFirst is false on an empty result; otherwise each row is processed until
            // moveToNext reports no further row.
            if (cursor.moveToFirst()) {
                while (true) {
                    processCursor(cursor);
                    if (cursor.moveToNext()) {
                        continue;
                    }
                    break;
                }
            }
            cursor.close();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommonFileSelectorAdapter = new CommonFileSelectorAdapter(commonFileBeans);
        // Bound only after the list is complete, so the first layout already shows every row.
        mCommonFileSelectorAdapter.bindToRecyclerView(mRecyclerView);
    }


    private String getTitleText() {
        String text = "";
        switch (fileSelectionType) {
            case AUDIO:
                text = getResources().getString(R.string.common_audio);
                break;
            case TEXT:
                text = getResources().getString(R.string.common_doc);
                break;
            case ZIP:
                text = getResources().getString(R.string.common_zip);
                break;
        }
        return text;
    }

    private void processCursor(Cursor cursor) {
        String data = cursor.getString(cursor.getColumnIndex(DATA));
        // With no display name, falls back to the text after the last slash of the path, e.g.
        // /sdcard/music/b.mp3 gives b.mp3.
        String DISPLAY_NAMEValue = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME)) == null
                ? data.substring(data.lastIndexOf("/") + 1)
                : cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
        long sizeValue = cursor.getLong(cursor.getColumnIndex(SIZE));
        long date_modifiedValue = cursor.getLong(cursor.getColumnIndex(DATE_MODIFIED));
        long date_addedValue = cursor.getLong(cursor.getColumnIndex(DATE_ADDED));
        String mime_typeValue = cursor.getString(cursor.getColumnIndex(MIME_TYPE));

        CommonFileBean commonFileBean = new CommonFileBean(data, DISPLAY_NAMEValue, sizeValue,
                date_modifiedValue, date_addedValue, mime_typeValue);
        commonFileBeans.add(commonFileBean);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_common_file_selector;
    }


    private class CommonFileSelectorAdapter extends BaseQuickAdapter<CommonFileBean, BaseViewHolder> {

        public CommonFileSelectorAdapter(List<CommonFileBean> data) {
            super(R.layout.item_file_explorer_common, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonFileBean item) {
            ImageView imageView = helper.getView(R.id.iv_icon);
            // The icon depends on the activity's category and, for other categories, on how the
            // path ends.
            int icon = getFileIconByType(item.getData());
            imageView.setImageResource(icon);
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.getDisplay_name());

            TextView tv_desc = helper.getView(R.id.tv_desc);
            // The shown date comes from the file on disk, not the provider's date_modified column;
            // lastModified gives 0 for a missing file, which formats as the start of the epoch.
            File file = new File(item.data);
            long fileLastModifyTime = file.lastModified(); // 获得文件最后修改时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");// 格式化时间
            String CurrentTime1 = sdf.format(fileLastModifyTime);
            // Example: a 2048-byte file shows as "2.00KB" followed by its yyyy/MM/dd date.
            tv_desc.setText(FormatFileSize(item.size) + " " + CurrentTime1);

            // The listener is set on each bind, so a recycled row returns the path of the item
            // currently bound to it.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("selector_results", item.data);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    /**
     * AUDIO and ZIP get one icon each; any other category matches the path's ending
     * case-sensitively, e.g. a.pdf gets the PDF icon and an unmatched ending gets the generic one.
     */
    private int getFileIconByType(String filePath) {
        int icon;
        if (fileSelectionType == FileSelectionType.AUDIO) {
            icon = R.drawable.memo_icon_file_audio1;
        } else if (fileSelectionType == FileSelectionType.ZIP) {
            icon = R.drawable.memo_icon_file_zip1;
        } else {
            if (filePath.endsWith("pdf")) {
                icon = R.drawable.memo_icon_file_pdf;
            } else if (filePath.endsWith("xls")) {
                icon = R.drawable.memo_icon_file_excel;
            } else if (filePath.endsWith("ppt")) {
                icon = R.drawable.memo_icon_file_ppt;
            } else if (filePath.endsWith("doc")) {
                icon = R.drawable.memo_icon_file_word;
            } else if (filePath.endsWith("txt")) {
                icon = R.drawable.memo_icon_file_txt;
            } else {
                icon = R.drawable.memo_icon_file_other;
            }
        }
        return icon;
    }


    /**
     * 转换文件大小
     */
    private static String FormatFileSize(long fileS) {
        // '#.00' keeps two decimals; each branch divides by its unit so the value is at least 1,
        // e.g. 1536 / 1024 gives 1.50KB and 3145728 / 1048576 gives 3.00MB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero returns 0B directly, since the pattern would render zero as .00B.
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            // Sizes from 1073741824 bytes up are all shown in GB; there is no larger unit.
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
