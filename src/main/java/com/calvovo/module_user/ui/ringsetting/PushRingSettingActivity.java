/*
 * Lets the user pick the notification sound: a header of four mode options sits above a list of
 * ring sounds, and tapping a sound saves it and plays a preview. setUpViews finds the views, and
 * setUpDatas attaches the adapter and then starts a CursorLoader over internal MediaStore audio.
 * onLoadFinished rebuilds the shared foucesRingBeans list from a section header, the built-in
 * raw-resource rings, a second section header and one entry per distinct system sound, then marks
 * the entry whose code matches the saved choice. A tap on a sound saves it as JSON in
 * UserInfoPref, posts a refresh event and plays it through AudioPlayer; a tap on a mode option
 * only changes the header selection, posts the event and shows or hides the list.
 */
package com.calvovo.module_user.ui.ringsetting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PushRingSettingActivity extends BaseTitleActivity implements LoaderManager.LoaderCallbacks<Cursor>{
    /**
     * The only loader id this activity starts; onLoadFinished ignores any other id.
     */
    private static final int LOADER_ID = 1;
    /**
     * Each mode constant is the previous one plus one, giving VIBRATE 1, QUIET 2, RING 3,
     * RING_AND_VIBRATE 4, so inserting a constant shifts every value after it.
     */
    public static final int VIBRATE = 1;
    public static final int QUIET = VIBRATE+1;
    public static final int RING = QUIET+1;
    public static final int RING_AND_VIBRATE = RING+1;

    private LinearLayout headerView;
    private TextView tvVibrate;
    private TextView tvQuiet;
    private TextView tvRing;
    private TextView tvRingAndVibrate;
    private RecyclerView settingList;
    /**
     * Numbers the system sound entries; it is reset to 0 on each load and pre-incremented, so the
     * first kept row gets code "1" and the next "2". These codes follow cursor order and
     * deduplication, so a change in the media set shifts which sound a stored code refers to.
     */
    private int code = 0;
    /**
     * Reassigned for every system row built in onLoadFinished; the click listener and the
     * selection restore use local variables of the same name that hide this field.
     */
    public FoucesRingBean foucesRingBean;

    /**
     * The one list instance given to the adapter; onLoadFinished clears and refills it in place,
     * and the ring modes hand this same instance back to the adapter.
     */
    private List<MultiItemEntity> foucesRingBeans = new ArrayList<>();
    private PushRingSelectAdapter pushRingSelectAdapter;

    @Override
    protected int generateLayout() {
        return R.layout.activity_ring_setting;
    }

    @Override
    protected void setUpViews() {
        settingList = (RecyclerView) findViewById(R.id.recycle_dowload);
        // Inflated with no parent, so it joins the screen only through addHeaderView, and the four
        // option views must be looked up on headerView itself.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_ring_setting, null);
        tvVibrate = headerView.findViewById(R.id.tv_vibrate);
        tvQuiet = headerView.findViewById(R.id.tv_quiet);
        tvRing = headerView.findViewById(R.id.tv_ring);
        tvRingAndVibrate = headerView.findViewById(R.id.tv_ring_and_vibrate);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_push_bell_title);
        // The adapter starts on the still-empty shared list, which the loader fills later.
        pushRingSelectAdapter = new PushRingSelectAdapter(this,foucesRingBeans);
        settingList.setLayoutManager(new LinearLayoutManager(context));
        settingList.setAdapter(pushRingSelectAdapter);
        // As a header rather than a data row, the mode options stay visible when vibrate or quiet
        // set the data to an empty list.
        pushRingSelectAdapter.addHeaderView(headerView);
        // Started after the adapter is in place because onLoadFinished writes to
        // pushRingSelectAdapter.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    protected void setListenner() {
        // Each of the four option handlers selects its own view and clears the other three, so
        // exactly one option shows as selected; the handlers store nothing.
        tvVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVibrate.setSelected(true);
                tvQuiet.setSelected(false);
                tvRing.setSelected(false);
                tvRingAndVibrate.setSelected(false);
                // Same event string that a sound selection posts.
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                // A fresh empty list hides the sounds without clearing foucesRingBeans, so a ring
                // mode can restore them with their selected flags intact.
                pushRingSelectAdapter.setNewData(new ArrayList<>());
            }
        });
        tvQuiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVibrate.setSelected(false);
                tvQuiet.setSelected(true);
                tvRing.setSelected(false);
                tvRingAndVibrate.setSelected(false);
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                pushRingSelectAdapter.setNewData(new ArrayList<>());
            }
        });
        tvRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVibrate.setSelected(false);
                tvQuiet.setSelected(false);
                tvRing.setSelected(true);
                tvRingAndVibrate.setSelected(false);
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                // Passing the shared list back restores every loaded entry and the current
                // selection.
                pushRingSelectAdapter.setNewData(foucesRingBeans);
            }
        });
        tvRingAndVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVibrate.setSelected(false);
                tvQuiet.setSelected(false);
                tvRing.setSelected(false);
                tvRingAndVibrate.setSelected(true);
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                pushRingSelectAdapter.setNewData(foucesRingBeans);
            }
        });
        pushRingSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = pushRingSelectAdapter.getItem(position);
                // Section headers are BaseAddBean rows and cannot be chosen.
                if (item instanceof BaseAddBean){
                    return;
                }
                if (item instanceof FoucesRingBean) {
                    FoucesRingBean foucesRingBean = (FoucesRingBean) item;
                    // Tapping the already selected sound does nothing: it is not saved again and
                    // not replayed.
                    if (foucesRingBean.isSelected()) {
                        return;
                    }
                    // Clearing every flag before setting one keeps at most one sound selected in
                    // the data the adapter shows.
                    for (MultiItemEntity data1 : pushRingSelectAdapter.getData()) {
                        if (data1 instanceof FoucesRingBean) {
                            ((FoucesRingBean) data1).setSelected(false);
                        }
                    }
                    foucesRingBean.setSelected(true);
                    // The whole bean is stored as JSON, but onLoadFinished compares only its code
                    // when restoring the selection.
                    UserInfoPref.getInstance().putPushSelectMusic(GsonUtils.getInstance().getGson().toJson(foucesRingBean));
                    EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                    pushRingSelectAdapter.notifyDataSetChanged();
                    // Type "1" marks built-in sounds, played from a raw resource looked up by
                    // name; any other type, such as the system entries with type "2", is played
                    // from the file path in url.
                    if ("1".equals(foucesRingBean.getType())) {
                        // getIdentifier returns 0 when no raw resource has that name.
                        int referenceId = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                        AudioPlayer.getInstance(context).playRaw(referenceId, false ,false);
                    }else {
                        AudioPlayer.getInstance(context).play(foucesRingBean.getUrl(),false,false);
                    }
                }
            }
        });
    }

    /**
     * Only hands the result to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Reads name, file path and duration of internal audio, with no filter, sorted by display
        // name; this order decides the numeric codes given in onLoadFinished.
        return new CursorLoader(context,
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION }, null, null,
                MediaStore.Audio.Media.DISPLAY_NAME);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId()!=LOADER_ID){
            return;
        }
        // Deduplicates by the raw display name with its extension, so "a.mp3" and "a.ogg" are both
        // kept even though both show as "a" once removeEx runs.
        Set<String> fileSet = new HashSet<String>();
        BaseAddBean baseAddBean = new BaseAddBean();
        baseAddBean.setSectionName(getString(R.string.user_music_local));
        // Clearing the list and resetting code on each delivery keeps a reload from duplicating
        // entries or continuing the numbering.
        foucesRingBeans.clear();
        code = 0;
        foucesRingBeans.add(baseAddBean);
        List<FoucesRingBean> defaultlist = getBasicRinglist();
        foucesRingBeans.addAll(defaultlist);
        // Only when a cursor is delivered is the system section added, the saved selection
        // restored and the list handed to the adapter.
        if (cursor!=null){
            BaseAddBean baseAddBean1 = new BaseAddBean();
            baseAddBean1.setSectionName(getString(R.string.user_music_system));
            foucesRingBeans.add(baseAddBean1);
            // On an empty cursor moveToFirst fails, isAfterLast is true and the loop body never
            // runs.
            for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                if (title==null||fileSet.contains(title)){
                    continue;
                }
                fileSet.add(title);
                // The extension is dropped only after the full name is recorded for deduplication.
                title = removeEx(title);
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                foucesRingBean = new FoucesRingBean();
                foucesRingBean.setCode(++code +"");
                foucesRingBean.setUrl(data);
                foucesRingBean.setTitle(title);
                foucesRingBean.setType("2");
                // Milliseconds truncate to whole seconds, for example 59999 ms becomes 59.
                int seconds = (int) duration / 1000;
                // Above 60 seconds the value splits into minutes and seconds: 125 gives 2 and 5 in
                // the mm:ss format, while 120 gives 2 and 0 and uses the minutes-only format.
                // Exactly 60 goes to the else branch and shows as 60 seconds.
                if (seconds>60){
                    int minute = seconds/60;
                    int second = seconds - (60*minute);
                    if (second!=0){
                        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_mmss),minute,second));
                    }else {
                        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_minute_value),minute));
                    }
                }else {
                    // A clip under 1000 ms truncates to 0 and is shown as 1 second, so no entry
                    // displays zero.
                    foucesRingBean.setSeconds(seconds==0?String.format(getString(R.string.user_music_duration_second_value),1):String.format(getString(R.string.user_music_duration_second_value),seconds));
                }
                foucesRingBeans.add(foucesRingBean);
            }
            Type type = new TypeToken<FoucesRingBean>(){}.getType();
            String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
            // Gson returns null for a null JSON string, which the next check treats as no saved
            // selection.
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, type);
            if (foucesRingBean!=null){
                for (MultiItemEntity data : foucesRingBeans) {
                    if (data instanceof FoucesRingBean){
                        FoucesRingBean foucesRingBean1 = (FoucesRingBean) data;
                        // Built-in codes are names such as "chime" and system codes are decimal
                        // counts, so the two groups do not collide; only the first match is
                        // marked.
                        if (foucesRingBean.getCode().equals(foucesRingBean1.getCode())){
                            foucesRingBean1.setSelected(true);
                            break;
                        }
                    }
                }
            }
            pushRingSelectAdapter.setNewData(foucesRingBeans);
        }
    }

    /**
     * Nothing to release here, because every value was copied out of the cursor into beans and no
     * reference to the cursor is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    //在activity结束的时候执行停止音乐方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //不是录音停止的音乐，就关闭
        if (!AudioPlayer.sIsRecordStopMusic){
            // Stops only playback that AudioPlayer.sIsRecordStopMusic does not mark as stopped by
            // recording.
            AudioPlayer.getInstance(context).stop();
        }
    }

    /**
     * 去掉文件名的扩展名
     */
    public static String removeEx(String file) {
        // Null and empty input come back unchanged. Otherwise everything from the last dot on is
        // cut: "song.mp3" gives "song", "a.b.c" gives "a.b", ".hidden" gives "", and a name with
        // no dot is returned as is.
        if (file != null && file.length() > 0) {
            int dot = file.lastIndexOf('.');
            if (dot > -1 && (dot < (file.length()))) {
                return file.substring(0, dot);
            }
        }
        return file;
    }
    /**
     * Maps the two marker strings "default_ring_url" and "no_ring_url" to localized names. Any
     * other url gives its last path segment without extension, so "/x/y/bell.ogg" gives "bell",
     * while an empty url or one with no slash gives null.
     */
    public static String getRingName(String url, Context context) {
        if ("default_ring_url".equals(url)){
            return context.getResources().getString(R.string.default_ring);
        }else if ("no_ring_url".equals(url)){
            return context.getResources().getString(R.string.no_ring);
        }else {
            if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1) {
                return removeEx(url.substring(url.lastIndexOf("/") + 1));
            }else {
                return null;
            }
        }
    }

    /**
     * Builds the fixed built-in sounds, each with type "1" so a click plays it from the raw
     * resource named in localUrlResource; the code is what the saved selection is matched against,
     * and the seconds are fixed display values, not measured from the audio.
     */
    private List<FoucesRingBean> getBasicRinglist(){
        List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(getString(R.string.customizeApp_default));
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),15));
        foucesRingBean.setLocalUrlResource("push_notice");
        // Only this first entry has a code that differs from its resource name, so a saved
        // "individuation_basic" selects it while "push_notice" is what gets played.
        foucesRingBean.setCode("individuation_basic");
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("cbsessed");
        foucesRingBean.setLocalUrlResource("cbsessed");
        foucesRingBean.setCode("cbsessed");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),11));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("fingerboard");
        foucesRingBean.setLocalUrlResource("fingerboard");
        foucesRingBean.setCode("fingerboard");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("hawaiian_smile");
        foucesRingBean.setLocalUrlResource("hawaiian_smile");
        foucesRingBean.setCode("hawaiian_smile");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),8));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("keyboard");
        foucesRingBean.setLocalUrlResource("keyboard");
        foucesRingBean.setCode("keyboard");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("melodious");
        foucesRingBean.setLocalUrlResource("melodious");
        foucesRingBean.setCode("melodious");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),5));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("melody");
        foucesRingBean.setLocalUrlResource("melody");
        foucesRingBean.setCode("melody");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),10));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("mysterious");
        foucesRingBean.setLocalUrlResource("mysterious");
        foucesRingBean.setCode("mysterious");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),10));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("simple_song");
        foucesRingBean.setLocalUrlResource("simple_song");
        foucesRingBean.setCode("simple_song");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),9));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("soul");
        foucesRingBean.setLocalUrlResource("soul");
        foucesRingBean.setCode("soul");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),11));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("tap");
        foucesRingBean.setLocalUrlResource("tap");
        foucesRingBean.setCode("tap");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),8));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("buzzing");
        foucesRingBean.setLocalUrlResource("buzzing");
        foucesRingBean.setCode("buzzing");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("chime");
        foucesRingBean.setLocalUrlResource("chime");
        foucesRingBean.setCode("chime");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("dingdong");
        foucesRingBean.setLocalUrlResource("dingdong");
        foucesRingBean.setCode("dingdong");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("pipa");
        foucesRingBean.setLocalUrlResource("pipa");
        foucesRingBean.setCode("pipa");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("xylophone");
        foucesRingBean.setLocalUrlResource("xylophone");
        foucesRingBean.setCode("xylophone");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("dexterous");
        foucesRingBean.setLocalUrlResource("dexterous");
        foucesRingBean.setCode("dexterous");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("guitar");
        foucesRingBean.setLocalUrlResource("guitar");
        foucesRingBean.setCode("guitar");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),6));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("radio_station");
        foucesRingBean.setLocalUrlResource("radio_station");
        foucesRingBean.setCode("radio_station");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),7));
        foucesRingBeans.add(foucesRingBean);

        foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle("rhythm");
        foucesRingBean.setLocalUrlResource("rhythm");
        foucesRingBean.setCode("rhythm");
        foucesRingBean.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        foucesRingBeans.add(foucesRingBean);
        // Returns a new list on each call, so every load gets fresh beans with no selected flags
        // carried over.
        return foucesRingBeans;
    }

}
