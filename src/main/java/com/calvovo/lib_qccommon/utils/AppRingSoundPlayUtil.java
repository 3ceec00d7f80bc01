/*
 * A lazily created singleton that forwards play and stop requests to
 * AudioPlayer.getInstance(context), and picks a reminder sound by app id. playByAppId reads a JSON
 * ring setting from UserInfoPref only for app id "30", and falls back to the given raw resource
 * when no setting applies.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

public class AppRingSoundPlayUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static AppRingSoundPlayUtil INSTANCE;

    public static AppRingSoundPlayUtil getInstance(){
        if(INSTANCE == null){
            synchronized (AppRingSoundPlayUtil.class){
                if(INSTANCE == null){
                    INSTANCE = new AppRingSoundPlayUtil();
                }
            }
        }
        return INSTANCE;
    }

    private AppRingSoundPlayUtil() {
    }

    public void play(Context context, String filePath, boolean isRead, boolean canShake){
        AudioPlayer.getInstance(context).play(filePath, isRead,canShake);
    }

    public void playRaw(Context context,int rawId,boolean isRead, boolean canShake){
        AudioPlayer.getInstance(context).playRaw(rawId, isRead,canShake);
    }

    public void stop(Context context){
        AudioPlayer.getInstance(context).stop();
    }

    public void stopPlay(Context context){
        AudioPlayer.getInstance(context).stopPlay();
    }

    /**
     * Sounds are chosen in this order: an empty saved setting, or any appid other than "30", plays
     * defRawResid; JSON that parses to null also plays defRawResid; a non-empty url is played as a
     * file path; otherwise the raw id is looked up from the bean's local resource name. Every
     * branch passes false for isRead and canShake.
     */
    public void playByAppId(Context context,String appid,int defRawResid){
        String drinkWaterRing = null;
        if("30".equals(appid)){
            drinkWaterRing = UserInfoPref.getInstance().getDrinkWaterRing();
        }
        if(TextUtils.isEmpty(drinkWaterRing)){
            playRaw(context, defRawResid, false, false);
        }else {
            FoucesRingBean foucesRingBean = com.calvovo.library.utils.GsonUtils.getInstance().getGson().fromJson(drinkWaterRing, FoucesRingBean.class);
            if(foucesRingBean == null){
                playRaw(context, defRawResid, false, false);
            }else {
                if(!TextUtils.isEmpty(foucesRingBean.getUrl())){
                    play(context, foucesRingBean.getUrl(), false, false);
                }else {
                    // 按资源名查找 raw 资源 id
                    playRaw(context,  QcResourceUtil.getRawIdByName(context,foucesRingBean.getLocalUrlResource()), false, false);
                }
            }
        }
    }
}
