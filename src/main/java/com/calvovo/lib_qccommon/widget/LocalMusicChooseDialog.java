/*
 * A bottom-sheet dialog that lists audio files from the internal MediaStore and lets the user
 * preview them and pick one. setUpData reads a preselected url and name from the arguments and
 * then starts a CursorLoader; onLoadFinished turns the rows into ring_name/ring_url maps, and the
 * inner Adapter shows them. Tapping a row changes selectedUrl and selectedName, plays the file and
 * redraws the list. On dismiss, the chosen name and url go to mCommonResultCallback and playback
 * stops.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.CommonResultCallback;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.library.base.BaseBottomSheetFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 描述：本地音乐选择dialog
 */
public class LocalMusicChooseDialog extends BaseBottomSheetFragment {


    private RecyclerView mRecyclerView;
    private Adapter mAdapter;

    /**
     * 记录当前选中的铃声
     */
    private String selectedUrl = "";
    /**
     * The display name paired with selectedUrl; it is seeded from the "name" argument.
     */
    private String selectedName = "";
    private CommonResultCallback mCommonResultCallback;

    public void setCommonResultCallback(CommonResultCallback commonResultCallback) {
        mCommonResultCallback = commonResultCallback;
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The list starts empty and is filled once the cursor loader delivers.
        mAdapter = new Adapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback fires on every dismiss, including the cancel button, so a preselected url
        // from the arguments is reported even when it was not changed.
        if (mCommonResultCallback != null && !TextUtils.isEmpty(selectedUrl)) {
            mCommonResultCallback.onCallBack(selectedName, selectedUrl);
        }
        // Stops any preview that is still playing once the dialog closes.
        AudioPlayer.getInstance(LocalMusicChooseDialog.this.getContext()).stop();
        super.onDismiss(dialog);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // These may be null when the keys are absent; TextUtils.isEmpty checks treat null like
            // an empty string.
            selectedUrl = getArguments().getString("url");
            selectedName = getArguments().getString("name");
        }

        // The id 47 must match the check in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(47, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Queries only internal storage, reading the display name and file path, sorted by
                // display name.
                CursorLoader cursorLoader = new CursorLoader(LocalMusicChooseDialog.this.getContext(),
                        Media.INTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DISPLAY_NAME, Media.DATA}, null, null,
                        Media.DISPLAY_NAME);
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                if (loader.getId() == 47) {
                    // Duplicates are detected by the full display name, extension included; the
                    // first row wins and rows with a null name are skipped.
                    HashSet<String> names = new HashSet<>();
                    List<Map<String, String>> ringNameUrl = new ArrayList<>();
                    try {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast() && !cursor.isClosed()) {
                                String name = cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME));
                                if (name == null || names.contains(name)) {
                                    // The cursor must advance before continue, or the loop would
                                    // read the same row forever.
                                    cursor.moveToNext();
                                    continue;
                                }
                                names.add(name);
                                // The extension is stripped after the duplicate check, so "a.mp3"
                                // and "a.ogg" both appear, each shown as "a".
                                name = LocalMusicChooseDialog.removeEx(name);
                                String url = cursor.getString(cursor.getColumnIndex(Media.DATA));

                                Map<String, String> map = new HashMap<>();
                                map.put("ring_name", name);
                                map.put("ring_url", url);
                                ringNameUrl.add(map);
                                cursor.moveToNext();

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the cursor once its rows are copied into maps.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Fills the list only while the adapter is empty, so a later delivery does not
                    // replace rows already shown.
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        mAdapter.setNewData(ringNameUrl);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });

    }


    /**
     * Cuts at the last dot: "ring.tone.ogg" becomes "ring.tone", ".ogg" becomes an empty string,
     * and a name with no dot is returned unchanged.
     */
    public static String removeEx(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dotPos = fileName.lastIndexOf('.');
            if (dotPos > -1 && dotPos < fileName.length()) {
                return fileName.substring(0, dotPos);
            }
        }
        return fileName;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_local_music_choose;
    }

    private class Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public Adapter(@Nullable List<Map<String, String>> data) {
            super(R.layout.item_common_local_music_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Map<String, String> item) {
            final String name = item.get("ring_name");
            final String url = item.get("ring_url");
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView tv_inuse = helper.getView(R.id.tv_inuse);
            tv_name.setText(name);
            // The check icon marks the row whose path equals the current selection.
            if (!TextUtils.isEmpty(selectedUrl) && selectedUrl.equals(url)) {
                tv_inuse.setImageResource(R.drawable.uc_icon_click);
            } else {
                tv_inuse.setImageResource(R.drawable.uc_icon_unclick);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row that is already selected stops playback and returns without
                    // playing it again.
                    FoucesAudioPlayer.getInstance(LocalMusicChooseDialog.this.getContext()).stop();
                    if (!TextUtils.isEmpty(selectedUrl) && selectedUrl.equals(url)) {
                        return;
                    }
                    selectedUrl = url;
                    selectedName = name;
                    AudioPlayer.getInstance(LocalMusicChooseDialog.this.getContext()).play(url, false, false);
                    // Redraws every row so the check icon moves to the new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
