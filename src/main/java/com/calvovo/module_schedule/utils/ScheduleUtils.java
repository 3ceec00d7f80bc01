package com.calvovo.module_schedule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.TodoChildAllFinishDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.BaseNoticeDialog;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.HomeFinishConfig;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.widght.AppraiseDialog;
import com.calvovo.module_schedule.widght.PlanSignDialogV2;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ScheduleUtils {

    /**
     * Log tag used by every check and uncheck log line in this class.
     */
    public static final String TAG = ScheduleUtils.class.getSimpleName();
    /**
     * Category selector drawables in categoryids order: entry i belongs to the id at
     * categoryids[i], so the nine slots must stay aligned with that array.
     */
    private static final int[] circleImgArray = {R.drawable.selector_type_other,R.drawable.selector_type_work
            ,R.drawable.selector_type_other,R.drawable.selector_type_health
            ,R.drawable.selector_type_anniversary,R.drawable.selector_type_festival,R.drawable.selector_type_birthday
            ,R.drawable.selector_type_thing,R.drawable.selector_type_anniversary};

    /**
     * Category icons in categoryids order; the three color-string arrays below use the same
     * nine-slot order, so a new category needs one entry at the same position in each of them.
     */
    private static final int[] circleImgArrayFather = {R.drawable.sort_icon_sishi,R.drawable.sort_icon_work,R.drawable.sort_icon_sishi,R.drawable.sort_icon_health,R.drawable.class_icon_anniversary,
            R.drawable.sort_icon_festival,R.drawable.sort_icon_birthday,R.drawable.sort_icon_learn,R.drawable.sort_icon_yule};
    /**
     * Unchecked-state color strings, one per category slot; the entries mix eight-digit and
     * six-digit hex forms, so whatever reads them has to accept both.
     */
    private static final String[] circleColorUnCheckedArrayFather ={"#FF5D7EF9","#FF4AB7F6","#FF5D7EF9","#FF6274","#FFA260F3",
            "#FF8041","#FFB852","#66C85C","#FFA260F3"};
    /**
     * Checked-state color strings, one per category slot, same order as categoryids.
     */
    private static final String[] circleColorChekedArrayFather ={"#FFDCE5FE","#FFD4EAFE","#FFDCE5FE","#FFDCDF","#FFE1DEFC",
            "#FFE7C5","#FFE0D2","#D9F2D6","#FFE1DEFC"};
    /**
     * Ticked-state color strings, one per category slot, same order as categoryids.
     */
    private static final String[] circleColorTickedArrayFather ={"#FF7C95F3","#FF51AFFF","#FF7C95F3","#FB8A97","#FF9686F6",
            "#FFB243","#FF9560","#7ED275","#FF9686F6"};

    /**
     * Image background shapes per category slot; with imgArrayBg2, imgArrayBg3 and imgArrayBg4 it
     * forms four styles of the same nine-slot table, and getImageResoure picks a slot from
     * whichever style it is given.
     */
    private static final int[] imgArrayBgBefore = {R.drawable.shape_type_other_imagebg,R.drawable.shape_type_work_imagebg,R.drawable.shape_type_other_imagebg
            ,R.drawable.shape_type_health_imagebg,R.drawable.shape_type_anniversaries_imagebg,R.drawable.shape_type_festvial_imagebg,R.drawable.shape_type_birth_imagebg
            ,R.drawable.shape_type_thing_imagebg, R.drawable.shape_type_anniversaries_imagebg};

    /**
     * Second background style; several slots reuse the "other" shape, so categories that differ in
     * imgArrayBgBefore can share a drawable here.
     */
    private static final int[] imgArrayBg2 = {R.drawable.shape_type_other_imagebg2,R.drawable.shape_type_work_imagebg2,R.drawable.shape_type_other_imagebg2
            ,R.drawable.shape_type_health_imagebg2,R.drawable.shape_type_anniversaries_imagebg2,R.drawable.shape_type_other_imagebg2,R.drawable.shape_type_other_imagebg2
            ,R.drawable.shape_type_thing_imagebg2, R.drawable.shape_type_anniversaries_imagebg2};

    /**
     * Third background style, same slot order and the same reuse of the "other" shape.
     */
    private static final int[] imgArrayBg3 = {R.drawable.shape_type_other_imagebg3,R.drawable.shape_type_work_imagebg3,R.drawable.shape_type_other_imagebg3
            ,R.drawable.shape_type_health_imagebg3,R.drawable.shape_type_anniversaries_imagebg3,R.drawable.shape_type_other_imagebg3,R.drawable.shape_type_other_imagebg3
            ,R.drawable.shape_type_thing_imagebg3, R.drawable.shape_type_anniversaries_imagebg3};

    /**
     * Fourth background style, same slot order as the three tables above.
     */
    private static final int[] imgArrayBg4 = {R.drawable.shape_type_other_imagebg4,R.drawable.shape_type_work_imagebg4,R.drawable.shape_type_other_imagebg4
            ,R.drawable.shape_type_health_imagebg4,R.drawable.shape_type_anniversaries_imagebg4,R.drawable.shape_type_other_imagebg4,R.drawable.shape_type_other_imagebg4
            ,R.drawable.shape_type_thing_imagebg4, R.drawable.shape_type_anniversaries_imagebg4};


    /**
     * Per-category color resources in categoryids order.
     */
    private static final int[] cateogryColorArray = {R.color._cce6ff,R.color._bdeaff,R.color._cce6ff,R.color._ffccdf
            ,R.color._ffdecc,R.color._ffdecc,R.color._fefbcb,R.color._d1f3cc,R.color._cdd1ff};

    /**
     * Home importance selectors indexed directly by importance level 0..3, not through
     * importantidsNew.
     */
    private static final int[] homeImportImgArray = {R.drawable.selector_important_low,R.drawable.selector_important_middle
            ,R.drawable.selector_important_high,R.drawable.selector_important_most_high};

    /**
     * Category ids whose index is the slot used by each per-category table. findCategoryId scans
     * this linearly, and an id that is not listed falls back to slot 0, which holds id 7. Example:
     * id 3 sits at index 3, so getImageResoure(3, imgArrayBg2) returns the health background of
     * style 2.
     */
    private static final Integer[] categoryids ={7,1,5,3,6,8,9,2,4};

    /**
     * Quadrant mini icons indexed directly by importance code in getImportanceMiniIcon: code 0
     * gives the quadrant iv icon and code 3 the quadrant i icon.
     */
    private static final int[] importantMiniNew = {R.drawable.matter_quadrant_iv_mini,R.drawable.matter_quadrant_iii_mini,
            R.drawable.matter_quadrant_ii_mini,R.drawable.matter_quadrant_i_mini};

    /**
     * Importance codes in slot order. findImportantId turns a code into its index here, so code 3
     * maps to slot 0 and code 0 to slot 3; the ...ByCode lookups read their tables in this slot
     * order.
     */
    private static final Integer[] importantidsNew = {3,2,1,0};


    /**
     * Importance labels in slot order. They are resolved once, when the class is initialized, so
     * the text stays whatever TimeStrUtils returned at that moment.
     */
    private static final String[] importantStrNew = {TimeStrUtils.getString(R.string.matter_importantAndUrgent),TimeStrUtils.getString(R.string.matter_importantButNotUrgent)
            ,TimeStrUtils.getString(R.string.matter_notImportantButUrgent),TimeStrUtils.getString(R.string.matter_notImportantAndNotUrgent)};
    /**
     * Label icons in slot order, read by getImportantLabelIconByCode.
     */
    private static final int[] importantLabelIcon = {R.drawable.sx_add_xx_1,R.drawable.sx_add_xx_2
            ,R.drawable.sx_add_xx_3,R.drawable.sx_add_xx_4};
    /**
     * 2.0优先级重要性标签
     */
    private static final int[] importantLabelIcon2_0 = {R.drawable.sx_edit_xx2_1,R.drawable.sx_edit_xx2_2
            ,R.drawable.sx_edit_xx2_3,R.drawable.sx_edit_xx2_4};
    /**
     * Importance colors in slot order for getImportantColorNewByCode: code 3 gets _fb6260 and code
     * 0 gets _4ba2f3.
     */
    private static final int[] importantColorNew = {R.color._fb6260,R.color._fc9154,R.color._39ca90,R.color._4ba2f3};
    /**
     * Alternative importance colors handed out whole through getImportantColor; the caller chooses
     * the index.
     */
    private static final int[] importantColor = {R.color._fb6260,R.color._f78d3f,R.color._08bb70,R.color._4a8cf1};
    /**
     * Week-view importance icons handed out whole through getImportantImg.
     */
    private static final int[] importantImg = {R.drawable.week_imp_icon_one,R.drawable.week_imp_icon_two
            ,R.drawable.week_imp_icon_three,R.drawable.week_imp_icon_four};

    /**
     * Same drawables as importantLabelIcon, kept as a separate array for getImportantBigImgByCode
     * and getImportantBigImg.
     */
    private static final int[] importantBigImg = {R.drawable.sx_add_xx_1,R.drawable.sx_add_xx_2
            ,R.drawable.sx_add_xx_3,R.drawable.sx_add_xx_4};
    /**
     * 重要事项背景颜色
     */
    private static final int[] importantTopBackground = {R.color._fee5e5, R.color._feede0,
            R.color._dcf5eb, R.color._e5effd};
    /**
     * Smaller clickable importance selectors, only exposed as a whole array.
     */
    private static final int[] importantSmallerClickImg = {R.drawable.selector_important_smaller_1,R.drawable.selector_important_smaller_2
            ,R.drawable.selector_important_smaller_3,R.drawable.selector_important_smaller_4};


    /**
     * Selected-state label icons in slot order; the array is Integer[], so each read unboxes to
     * the int that getImportantLevelLabelIconByCode returns.
     */
    private static final Integer[] importantLevelLabelIcon = {R.drawable.sx_add_xx_sel_1
            ,R.drawable.sx_add_xx_sel_2
            ,R.drawable.sx_add_xx_sel_3
            ,R.drawable.sx_add_xx_sel_4};

    /**
     * Detail-page importance background colors in slot order.
     */
    private static final int[] detail_importance_colors = {R.color._FFD8DD, R.color._FFEDCF, R.color._D9F1D7, R.color._D4EBFF};

    /**
     * Resolves the slot through findImportantId, so code 2 gives slot 1 and the second color; an
     * unknown code resolves to slot 0 and the first color.
     */
    public static int getDetailImportanceColorByCode(int importantCode) {
        int pos = findImportantId(importantCode);
        if(pos>=0&&pos<=detail_importance_colors.length){
            return detail_importance_colors[pos];
        }
        return detail_importance_colors[0];
    }

    /**
     * The getters return the shared static arrays themselves, so any write by a caller changes
     * every later lookup in this class.
     */
    public static int[] getImportantImg(){
        return importantImg;
    }
    public static int[] getImportantBigImg(){
        return importantBigImg;
    }
    public static int[] getImportantTopBackground() {
        return importantTopBackground;
    }
    public static int[] getImportantSmallerClickImg(){
        return importantSmallerClickImg;
    }
    /**
     * Exposed so callers can walk the codes in the same slot order as the other importance tables.
     */
    public static Integer[] getImportantidsNew(){
        return importantidsNew;
    }
    public static int[] getImportantColor(){
        return importantColor;
    }
    public static String[] getImportantStrNew(){
        return importantStrNew;
    }

    /**
     * Finds the category's slot and reads it from the given table. Example: categoryId 5 is at
     * index 2 of categoryids, so with circleImgArray the result is selector_type_other. An unknown
     * id resolves to slot 0 and returns imager[0], so imager must not be empty.
     */
    public static int getImageResoure(int categoryId, int[] imager){
        int pos = findCategoryId(categoryId);
        if(pos>=0&&pos<imager.length){
            return imager[pos];
        }
        return imager[0];
    }

    /**
     * Indexes homeImportImgArray by the level itself; any level outside 0..3 returns the first
     * selector.
     */
    public static int getHomeImportImgById(int importanceLevel){
        if(importanceLevel>=0&&importanceLevel<=circleImgArray.length&&importanceLevel<homeImportImgArray.length){
            return homeImportImgArray[importanceLevel];
        }
        return homeImportImgArray[0];
    }

    /**
     * Uses the code as a direct index, unlike the ...ByCode methods that go through
     * importantidsNew; codes outside 0..3 fall back to entry 0.
     */
    public static int getImportanceMiniIcon(int code) {
        if(code>=0&&code<importantMiniNew.length){
            return importantMiniNew[code];
        }
        return importantMiniNew[0];
    }

    public static int getColorById(long categoryId){
        int pos = findCategoryId(categoryId);
        if(pos>=0&&pos<cateogryColorArray.length){
            return 0;
        }
        return 0;
    }

    /**
     * Parses the code text; null or non-numeric text throws inside the try and leaves
     * importantCode at 0, which findImportantId maps to slot 3. Example: "1" parses to 1, slot 2,
     * the third big image.
     */
    public static int getImportantBigImgByCode(String code){
        int importantCode = 0;
        try {
            importantCode = Integer.parseInt(code);
        }catch (Exception e){

        }
        int pos = findImportantId(importantCode);

        if(importantCode>=0&&importantCode<=importantidsNew.length){
            return importantBigImg[pos];
        }
        return importantBigImg[0];
    }

    /**
     * Same parse-then-slot lookup as getImportantBigImgByCode, reading the selected-state icons
     * instead.
     */
    public static int getImportantLevelLabelIconByCode(String code) {
        int importantCode = 0;
        try {
            importantCode = Integer.parseInt(code);
        }catch (Exception e){

        }
        int pos = findImportantId(importantCode);
        if(importantCode>=0&&importantCode<=importantidsNew.length){
            return importantLevelLabelIcon[pos];
        }
        return importantLevelLabelIcon[0];
    }

    /**
     * Linear scan that returns the first matching index, or 0 when the id is absent, so the result
     * is always a valid index into a nine-entry table. The long parameter is compared with the
     * Integer entries after unboxing and widening.
     */
    private static int findCategoryId(long categoryId) {
        int pos = 0;
        for(int i=0; i<categoryids.length;i++){
            if(categoryId == categoryids[i]){
                pos = i;
                break;
            }
        }
        return pos;
    }
    /**
     * Same scan over importantidsNew; the result is always within 0..3, and an absent code is
     * treated as slot 0.
     */
    private static int findImportantId(int importantId) {
        int pos = 0;
        for(int i=0; i<importantidsNew.length;i++){
            if(importantId == importantidsNew[i]){
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Parses the code the same way as the other string lookups, then returns the label for its
     * slot; unparseable text becomes code 0 and yields the last label.
     */
    public static String getImportantStrByCode(String code){
        int importantCode = 0;
        try {
            importantCode = Integer.parseInt(code);
        }catch (Exception e){

        }
        int pos = findImportantId(importantCode);
        if(pos<0||pos>importantidsNew.length){
            return TimeStrUtils.getString(R.string.matter_priority);
        }
       return importantStrNew[pos];
    }

    /**
     * Maps code text to its slot color; for example "2" gives slot 1 and _fc9154.
     */
    public static int getImportantColorNewByCode(String code){
        int importantCode = 0;
        try {
            importantCode = Integer.parseInt(code);
        }catch (Exception e){

        }
        int pos = findImportantId(importantCode);
        if(pos>=0&&pos<=importantidsNew.length){
            return importantColorNew[pos];
        }
        return R.color._ff6274;
    }


    /**
     * Takes an already numeric code and returns the label icon for its slot.
     */
    public static int getImportantLabelIconByCode(int importantCode){

        int pos = findImportantId(importantCode);
        if(pos>=0&&pos<=importantLabelIcon.length){
            return importantLabelIcon[pos];
        }
        return R.color._ff6274;
    }

    /**
     * Same slot lookup as getImportantLabelIconByCode, but reads the 2.0 label set.
     */
    public static int getImportantLabelIconByCode2_0(int importantCode){
        int pos = findImportantId(importantCode);
        if(pos>=0&&pos<=importantLabelIcon.length){
            return importantLabelIcon2_0[pos];
        }
        return R.color._ff6274;
    }

    /**
     * 震动 milliseconds
     * @param milliseconds
     */
    public static void vibrate(Context context, long milliseconds) {
        // Needs the VIBRATE permission; the one-shot vibrate(long) call runs the motor for the
        // given number of milliseconds.
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Convenience overload that supplies a fresh Intent.
     */
    public static void jumpBySpecialtype(Context context, ScheduleEntity scheduleEntity){
        jumpBySpecialtype(context,scheduleEntity,new Intent());
    }

    public static void jumpBySpecialtype(Context context, ScheduleEntity scheduleEntity,final Intent intent){

        if(!TextUtils.isEmpty(scheduleEntity.getFromId())) {
            CalendarEventHelper.jump2SystemCalendar(context,""+scheduleEntity.getFromId(),scheduleEntity.getTodotime(),scheduleEntity.getEndtime());
            return;
        }
    }

    /**
     * 根据位置获取计划待办类型
     * @param position
     * @return
     */
    public static String getPlanTodoTypeByPos(int position){
        // Direct index into planTodoTypes; positions outside 0..8 throw
        // ArrayIndexOutOfBoundsException. Example: position 2 returns "w".
        return planTodoTypes[position];
    }
    private static final String[] planTodoTypes = {"sp","d","w","m","Ebbinghaus","f","fd","fw","fm"};

    /**
     * Entry point for ticking a ScheduleEntity. An unfinished master task opens the child dialog
     * and returns without checking anything yet. Any other item, including a master already
     * finished or failed, goes straight to checkSchedule, which toggles it. Exceptions thrown
     * while the dialog is built are caught and printed; exceptions inside later callbacks fall
     * outside this try block.
     */
    public static void signSchedule(final Context context, final ScheduleEntity scheduleEntity, final CheckScheduleImpl impl){
        try {
            if(scheduleEntity.isMasterTask()){
                if(scheduleEntity.getFinishstate() == 0){
                    final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
                    final TodoChildAllFinishDialog dialog = new TodoChildAllFinishDialog(contextWeakReference.get());
                    ContextImplUtils.showDialogSafe(contextWeakReference.get(),dialog);
                    // Each child row carries its ScheduleEntity as the view tag. The child is
                    // toggled through checkSchedule with an inline CheckScheduleImpl. On code 1
                    // the row whose fromId matches is replaced by the returned entity, the outer
                    // impl is refreshed with that child, and the dialog closes once every child
                    // reports finished.
                    dialog.setOnChildCLickListenner((adapter, view, position) -> checkSchedule(context, (ScheduleEntity) view.getTag(), (code, newScheduleEntity) -> {
                        if(code == 1){
                            for(int i =0;i<dialog.getRecycleViewData().size();i++){
                                if(dialog.getRecycleViewData().get(i).getFromId().equals(newScheduleEntity.getFromId())){
                                    dialog.getRecycleViewData().set(i,newScheduleEntity);
                                    dialog.notifyDataSetChanged();
                                    break;
                                }
                            }
                            impl.refresh(1, newScheduleEntity);
                            if(dialog.isAllChildIsFinish()){
                                ContextImplUtils.dismissDialogSafe(dialog);
                            }
                        }
                    }, null));
                    // Only children whose fromId parses to a positive number are listed, so rows
                    // without a stored id stay out of the dialog.
                    List<ScheduleEntity> childScheduleEntityList = new ArrayList<>();
                    for (ScheduleEntity childScheduleEntity : scheduleEntity.getSonlist()){
                        if (StringUtils.parseLong(childScheduleEntity.getFromId()) > 0){
                            childScheduleEntityList.add(childScheduleEntity);
                        }
                    }
                    dialog.setUpRecycleViewData(childScheduleEntityList);
                    dialog.setUpTitleText(scheduleEntity.getShorttitle());
                    // The time line depends on the subtype. "s" shows one date-time, leaving out
                    // the year when it is the current year. "d" and "ad" use the sub-task time
                    // text from ScheduleEntityUtils. Any other subtype hides the time row.
                    if ("s".equals(scheduleEntity.getTodosubtype())) {
                        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                        if (dateTime.getYear() == (new DateTime().getYear())){
                            dialog.setUpTimeText(dateTime.toString("MM/dd HH:mm"));
                        }else {
                            dialog.setUpTimeText(dateTime.toString("yyyy/MM/dd HH:mm"));
                        }
                    } else if ("d".equals(scheduleEntity.getTodosubtype())) {
                        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                        String dateShowStr ;
                        if (dateTime.getYear() == (new DateTime().getYear())){
                            dateShowStr = dateTime.toString("MM/dd");
                        }else {
                            dateShowStr = dateTime.toString("yyyy/MM/dd");
                        }
                        String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
                        String endTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime(), scheduleEntity.getDuration());

                        dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                    } else if ("ad".equals(scheduleEntity.getTodosubtype())) {
                        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                        String dateShowStr ;
                        if (dateTime.getYear() == (new DateTime().getYear())){
                            dateShowStr = dateTime.toString("MM/dd");
                        }else {
                            dateShowStr = dateTime.toString("yyyy/MM/dd");
                        }
                        dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                    }else {
                        dialog.setTimeVisibbility(View.GONE);
                    }
                    // The all-finish button checks the master itself and passes the dialog along,
                    // so a successful check also dismisses it.
                    dialog.setUpAllFinishCLick(view -> checkSchedule(context, scheduleEntity, impl, dialog));
                    return;
                }
            }
            // Reached for non-master items and for master items whose finishstate is not 0.
            checkSchedule(context, scheduleEntity, impl,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Toggles completion. finishstate 1 (finished) or 2 (the value failSchedule writes) takes the
     * uncheck path, and any other value takes the check path. The LoadingDialog shown first is
     * dismissed in each callback, directly or through the doUnCheck helpers.
     */
    public static void checkSchedule(final Context context, final ScheduleEntity scheduleEntity, final CheckScheduleImpl impl, final TodoChildAllFinishDialog  todoChildAllFinishDialog){
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ContextImplUtils.showDialogSafe(context,loadingDialog);
        if(scheduleEntity.getFinishstate() == 1||scheduleEntity.getFinishstate() ==2){
            // DateScheduleEntity's unCheckSchedule takes a flag that is true when undoing a finish
            // and false when undoing a fail; other entities use the plain uncheck call.
            if(scheduleEntity instanceof DateScheduleEntity) {
                DateScheduleEntity dateScheduleEntity = (DateScheduleEntity)scheduleEntity;
                dateScheduleEntity.getOperate().unCheckSchedule(scheduleEntity.getFinishstate() == 1, new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, result, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }else {
                scheduleEntity.getOperate().unCheckSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, result, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }
            return;
        }
        // Check path. OperateCallBackFailToast is the callback base here, and super.onFail keeps
        // its own failure handling before the loading dialog is dismissed.
        scheduleEntity.getOperate().checkSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity result) {
                LogUtil.Log.e(TAG,"check success:"+scheduleEntity.toString());
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                // Stops playback through AudioPlayer and calls PushNoticeUtils.finishPlayMusic, so
                // no audio keeps running once the item is done.
                AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                if(todoChildAllFinishDialog!=null){
                    ContextImplUtils.dismissDialogSafe(todoChildAllFinishDialog);
                }
                // Marks the caller's entity finished locally as well as passing result to the
                // refresh, since result and the caller's entity may be different objects.
                scheduleEntity.setFinishstate(1);
                impl.refresh(1,result);

                // Only type 2 results get the impression check; the popup request in
                // loadCheckPopwindow follows for every successful check.
                if (result.getType()==2) {
                    repeatTodoNeedShowNoticeDialog(context,result);
                }
                loadCheckPopwindow(context);
            }

            @Override
            public void onFail(String message) {
                LogUtil.Log.e(TAG,"check fail:"+message+","+scheduleEntity.toString());
                super.onFail(message);
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                // Failure reports code 0 with a null entity, so refresh implementations must not
                // read the entity when code is 0.
                impl.refresh(0,null);
            }
        });
    }

    public static void failSchedule(final Context context, final ScheduleEntity scheduleEntity, final CheckScheduleImpl impl){
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ContextImplUtils.showDialogSafe(context,loadingDialog);
        if(scheduleEntity instanceof DateScheduleEntity){
            ScheduleHelperUtils.checkSchedule((DateScheduleEntity)scheduleEntity, false, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity result) {
                    ContextImplUtils.dismissDialogSafe(loadingDialog);
                    AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                    PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());

                    // finishstate 2 is one of the values checkSchedule treats as undoable, so the
                    // next tap on this item is routed to the uncheck path.
                    scheduleEntity.setFinishstate(2);
                    impl.refresh(1,result);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                    ContextImplUtils.dismissDialogSafe(loadingDialog);
                    impl.refresh(0,null);
                }
            },2);
        }else if(scheduleEntity instanceof TodoEntity){
            TodoHelperUtils.checkTodo((TodoEntity) scheduleEntity, 2, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity result) {
                    ContextImplUtils.dismissDialogSafe(loadingDialog);
                    AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                    PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                    scheduleEntity.setFinishstate(2);
                    impl.refresh(1,result);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                    ContextImplUtils.dismissDialogSafe(loadingDialog);
                    impl.refresh(0,null);
                }
            });
        }

    }

    /**
     * 打卡操作
     * @param context
     * @param scheduleModel
     * @param impl
     */
    public static void signSchedule(final Context context, final ScheduleModel scheduleModel, final CheckScheduleModelImpl impl){
        // ScheduleModel variant: the model's default entity decides the flow, and results are
        // reported as the whole model through CheckScheduleModelImpl. Unlike the ScheduleEntity
        // variant, children are not filtered by fromId before they are listed.
        final ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
        if(scheduleEntity.isMasterTask()){
            if(scheduleEntity.getFinishstate() == 0){
                WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
                final TodoChildAllFinishDialog dialog = new TodoChildAllFinishDialog(contextWeakReference.get());
                ContextImplUtils.showDialogSafe(context,dialog);
                // Child taps show their own LoadingDialog and then call the ScheduleEntity
                // checkSchedule, which shows another. This one is dismissed in both branches of
                // the inline refresh. On success the row at the tapped position is redrawn; for a
                // check, checkSchedule has already set that child's finishstate to 1.
                dialog.setOnChildCLickListenner((adapter, view, position) -> {
                    ScheduleEntity childScheduleEntity = (ScheduleEntity) view.getTag();
                    final LoadingDialog loadingDialog = new LoadingDialog(context);
                    ContextImplUtils.showDialogSafe(context,loadingDialog);
                    checkSchedule(context, childScheduleEntity, (code, newScheduleEntity) -> {
                        if(code == 1){
                            dialog.notifiItemChange(position);
                            ContextImplUtils.dismissDialogSafe(loadingDialog);
                            AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());

                            // When the last child finishes, the model's default entity is marked
                            // finished, the model is refreshed with code 1, and the dialog closes
                            // before the impression check runs.
                            if(dialog.isAllChildIsFinish()){
                                ScheduleEntity childScheduleEntityNew = scheduleModel.getDefaultEntity();
                                childScheduleEntityNew.setFinishstate(1);
                                impl.refresh(1,scheduleModel);
                                ContextImplUtils.dismissDialogSafe(dialog);
                                repeateTodoNeedShowNoticeDialog(context,scheduleModel);
                            }
                        }else{
                            ContextImplUtils.dismissDialogSafe(loadingDialog);
                        }
                    }, null);
                });

                dialog.setUpRecycleViewData(scheduleEntity.getSonlist());
                dialog.setUpTitleText(scheduleEntity.getShorttitle());
                if("s".equals(scheduleEntity.getTodosubtype())) {
                    String string = ""+scheduleEntity.getTodotime();
                    String timeString = com.calvovo.lib_qccommon.utils.DateUtils.formatDate(com.calvovo.lib_qccommon.utils.DateUtils.paresDate(string,"yyyyMMddHHmmss"),com.calvovo.lib_qccommon.utils.DateUtils.FORMAT_555);
                    dialog.setUpTimeText(timeString);
                }else if("d".equals(scheduleEntity.getTodosubtype())){
                    String string = ""+scheduleEntity.getTodotime();
                    String dateString = com.calvovo.lib_qccommon.utils.DateUtils.formatDate(com.calvovo.lib_qccommon.utils.DateUtils.paresDate(string,"yyyyMMddHHmmss"),com.calvovo.lib_qccommon.utils.DateUtils.FORMAT_33);
                    String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
                    String endTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime(), scheduleEntity.getDuration());

                    dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                } else if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    String string = ""+scheduleEntity.getTodotime();
                    String dateString = com.calvovo.lib_qccommon.utils.DateUtils.formatDate(com.calvovo.lib_qccommon.utils.DateUtils.paresDate(string,"yyyyMMddHHmmss"),com.calvovo.lib_qccommon.utils.DateUtils.FORMAT_33);

                    dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                }else {
                    dialog.setTimeVisibbility(View.GONE);
                }
                // Checks the master through the model path, passing the dialog so that it is
                // dismissed on success.
                dialog.setUpAllFinishCLick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkSchedule(context, scheduleModel, impl, dialog);
                    }
                });
                return;
            }
        }
        // Non-master items, and masters already finished or failed, toggle directly.
        checkSchedule(context, scheduleModel, impl, null);
    }

    /**
     * Model variant of checkSchedule. The branch is chosen from the default entity's finishstate,
     * while the flag passed to the DateScheduleEntity unCheckSchedule is read from
     * scheduleModel.getFinishState().
     */
    public static void checkSchedule(final Context context, final ScheduleModel scheduleModel, final CheckScheduleModelImpl impl, final TodoChildAllFinishDialog todoChildAllFinishDialog){
        final ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ContextImplUtils.showDialogSafe(context,loadingDialog);
        if(scheduleEntity.getFinishstate() == 1||scheduleEntity.getFinishstate() ==2){
            if(scheduleEntity instanceof DateScheduleEntity) {
                DateScheduleEntity dateScheduleEntity = (DateScheduleEntity)scheduleEntity;
                dateScheduleEntity.getOperate().unCheckSchedule(scheduleModel.getFinishState() == 1, new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, scheduleModel, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }else {
                scheduleEntity.getOperate().unCheckSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, scheduleModel, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }
            return;
        }

        // On success the model records the result through setSign(result, true) and is refreshed
        // whole. The impression check then tests the model's counts, and the appraisal popup
        // request follows.
        scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity result) {
                LogUtil.Log.e(TAG,"check success:"+scheduleEntity.toString());
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                PushNoticeUtils.finishPlayMusic(context);
                if(todoChildAllFinishDialog!=null){
                    ContextImplUtils.dismissDialogSafe(todoChildAllFinishDialog);
                }
                scheduleModel.setSign(result,true);
                impl.refresh(1,scheduleModel);
                repeateTodoNeedShowNoticeDialog(context,scheduleModel);
                loadCheckPopwindow(context);

            }

            @Override
            public void onFail(String message) {
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                // A server message containing the fixed failed-item text is shown as the localized
                // failedMatters string; every other failure shows the generic operationFailed
                // string.
                if(!TextUtils.isEmpty(message)&&message.contains("失败事项不能修改子任务完成状态")){
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_failedMatters));
                }else {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                }
                impl.refresh(0,null);
                LogUtil.Log.e(TAG,"check fail:"+message+","+scheduleEntity.toString());
            }
        });
    }

    /**
     * Uncheck failure for model callers. The message "5002010" opens the cannot-cancel notice when
     * the user preference allows it. The failed-item text gets its own toast, and any other
     * message is shown as it is. Code 0 with null is reported afterwards in every case.
     */
    private static void doUnCheckFail(String message,ScheduleEntity scheduleEntity, LoadingDialog loadingDialog, Context context, CheckScheduleModelImpl impl) {
        LogUtil.Log.e(TAG,"uncheck fail:"+message+","+scheduleEntity.toString());
        ContextImplUtils.dismissDialogSafe(loadingDialog);
        if("5002010".equals(message)){
            showCanNotCancelCheckDialog(context);
        }else if(!TextUtils.isEmpty(message)&&message.contains("失败事项不能修改子任务完成状态")){
            ToastUtils.show(TimeStrUtils.getString(R.string.android_failedMatters));
        }else{
            ToastUtils.show(message);
        }
        impl.refresh(0,null);
    }

    /**
     * Entity variant of the same handler; it also sends "5001005" to the cannot-cancel notice.
     */
    private static void doUnCheckFail(String message,ScheduleEntity scheduleEntity, LoadingDialog loadingDialog, Context context, CheckScheduleImpl impl) {
        LogUtil.Log.e(TAG,"uncheck fail:"+message+","+scheduleEntity.toString());
        ContextImplUtils.dismissDialogSafe(loadingDialog);
        if("5002010".equals(message)||"5001005".equals(message)){
            showCanNotCancelCheckDialog(context);
        }else if(!TextUtils.isEmpty(message)&&message.contains("失败事项不能修改子任务完成状态")){
            ToastUtils.show(TimeStrUtils.getString(R.string.android_failedMatters));
        }else{
            ToastUtils.show(message);
        }
        impl.refresh(0,null);
    }

    /**
     * Model uncheck success: the model takes the returned entity through setSign(entity, false)
     * and is refreshed with code 1; old appears only in the log line.
     */
    private static void doUnCheckSuccess(ScheduleEntity scheduleEntity, ScheduleEntity old, LoadingDialog loadingDialog, Context context, ScheduleModel scheduleModel, CheckScheduleModelImpl impl) {
        LogUtil.Log.e(TAG,"uncheck success:"+old.toString());
        ContextImplUtils.dismissDialogSafe(loadingDialog);
        PushNoticeUtils.finishPlayMusic(context);
        scheduleModel.setSign(scheduleEntity,false);
        impl.refresh(1,scheduleModel);
    }

    /**
     * Entity uncheck success. The callers pass the returned entity as both scheduleEntity and
     * scheduleModel, so it is that returned object whose finishstate is reset to 0 before the
     * refresh.
     */
    private static void doUnCheckSuccess(ScheduleEntity scheduleEntity, ScheduleEntity old, LoadingDialog loadingDialog, Context context, ScheduleEntity scheduleModel, CheckScheduleImpl impl) {
        LogUtil.Log.e(TAG,"uncheck success:"+old.toString());
        ContextImplUtils.dismissDialogSafe(loadingDialog);
        PushNoticeUtils.finishPlayMusic(context);
        scheduleModel.setFinishstate(0);
        impl.refresh(1,scheduleModel);
    }

    /**
     * Shows the notice only when UserInfoPref.getCanNotCancelCheck() is true; otherwise nothing is
     * shown beyond the refresh the caller does.
     */
    private static void showCanNotCancelCheckDialog(Context context) {
        if(!UserInfoPref.getInstance().getCanNotCancelCheck()) {
            return;
        }
        BaseNoticeDialog noticeDialog = new BaseNoticeDialog(context);
        ContextImplUtils.showDialogSafe(context,noticeDialog);
        noticeDialog.setImageRecouse(R.drawable.img_popups_bzcqx);
        noticeDialog.setUpNoticeTitle(TimeStrUtils.getString(R.string.android_cancelCompletedTasks));
        noticeDialog.setUpConfirmDialogText(TimeStrUtils.getString(R.string.fourQuadrant_newcomerGuide_gotIt));
        noticeDialog.setCloseIconVisibility(View.GONE);
        noticeDialog.setUpNoticeDetail(TimeStrUtils.getString(R.string.android_notCancelCompletedTasks));
        // The confirm button only closes the notice.
        noticeDialog.setConfirmClickListener(view -> {
            if (noticeDialog != null) {
                ContextImplUtils.dismissDialogSafe(noticeDialog);
            }
        });
    }

    /**
     * 重复循环事项打卡，弹出打卡印象
     * @param context 上下文
     */
    public static void repeateTodoNeedShowNoticeDialog(Context context,ScheduleModel scheduleModel){
        // Runs only for repeating models whose entries are all signed (signCount equals the list
        // size) and whose finish state is 1. Example: three entries with two signed returns at the
        // second check.
        if(!scheduleModel.isRepeat()){
            return;
        }
        if(scheduleModel.getSignCount() != scheduleModel.getList().size()||scheduleModel.getFinishState() != 1) {
            return;
        }
        // The repeat rule is fetched by the default entity's fromId parsed as a long. The
        // impression dialog opens only when that rule has impression check turned on and a live
        // Activity is found; query failures are ignored.
        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleModel.getDefaultEntity().getFromId()), new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity result) {
                if(result != null&&result.isImpressionCheckOpen()) {
                    DateTime datetime = DateUtils.transformYYYYMMddHHmm2Date(scheduleModel.getDefaultEntity().getTodotime());
                    Activity activity = getLiveActivity(context);
                    if(activity != null) {
                        PlanSignDialogV2 planSignDialogV2 = new PlanSignDialogV2(activity, scheduleModel, datetime);
                        planSignDialogV2.show();
                        planSignDialogV2.setUpImpression();
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 获取存活页面
     * @param context
     * @return
     */
    private static Activity getLiveActivity(Context context) {
        // A finishing Activity is swapped for the application's current Activity. A non-Activity
        // context, or an Activity already destroyed or finishing, gives null, so no dialog is
        // attached to it.
        if(context instanceof Activity ){
            Activity activity = (Activity) context;
            if(activity.isFinishing()){
                context = BaseApplication.getInstance().getCurActivity();
            }
        }
        if(!(context instanceof Activity)){
            return null;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()|| activity.isFinishing()){
            return null;
        }
        return activity;
    }

    /**
     * 重复循环事项打卡，弹出打卡印象
     * @param context
     */
    public static void repeatTodoNeedShowNoticeDialog(Context context,ScheduleEntity scheduleEntity){
        // Entity variant: it goes on only for a finished entity whose repeat list, when present,
        // has no entry at finishstate 0; a null or empty repeat list does not block it.
        if(scheduleEntity ==null||scheduleEntity.getFinishstate() != 1) {
            return;
        }
        if(scheduleEntity.getRepeatList()!=null&&scheduleEntity.getRepeatList().size()>0){
            for(ScheduleEntity item : scheduleEntity.getRepeatList()){
                if(item.getFinishstate() == 0){
                    return;
                }
            }
        }
        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getFromId()), new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity result) {
                if(result != null&&result.isImpressionCheckOpen()) {
                    DateTime datetime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    Activity activity = getLiveActivity(context);
                    if(activity != null) {
                        PlanSignDialogV2 planSignDialogV2 = new PlanSignDialogV2(activity, scheduleEntity, datetime);
                        planSignDialogV2.show();
                        planSignDialogV2.setUpImpression();
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * 循环任务全部完成时查询是否显示印象打卡提示
     * @param scheduleModel 当前任务
     */
    public static void searchCurrentMonthTodoData(Context context,ScheduleModel scheduleModel){
        // Same checks as repeatTodoNeedShowNoticeDialog. They are gated first by a null model and
        // by UserInfoPref.getRepeatNoticeDIalogShow(), and the default entity supplies the finish
        // state and repeat list that are tested.
        if(scheduleModel== null) {
            return;
        }

        if(!UserInfoPref.getInstance().getRepeatNoticeDIalogShow()){
            return;
        }

        ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
        if(scheduleEntity ==null||scheduleEntity.getFinishstate() != 1) {
            return;
        }
        if(scheduleEntity.getRepeatList()!=null&&scheduleEntity.getRepeatList().size()>0){
            for(ScheduleEntity item : scheduleEntity.getRepeatList()){
                if(item.getFinishstate() == 0){
                    return;
                }
            }
        }

        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getFromId()), new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity result) {
                if(result != null && result.isImpressionCheckOpen()) {
                    DateTime datetime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    Activity activity = getLiveActivity(context);
                    if(activity != null) {
                        PlanSignDialogV2 planSignDialogV2 = new PlanSignDialogV2(activity, scheduleEntity, datetime);
                        planSignDialogV2.show();
                        planSignDialogV2.setUpImpression();
                    }
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Asks the server, sending the app name and version, which popup to show after a successful
     * check. An isIsevaluate response opens the appraisal dialog. An unsuccessful result shows the
     * server message centered, and network errors are ignored.
     */
    private static void loadCheckPopwindow(Context context){
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("appName","sgx");
        jsonMap.put("appVersion",AppUtil.getVersionName(context)+"");

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .loadGetpopupwindow(GsonUtils.createJsonRequestBody(jsonMap))
                .subscribe(new BaseSubscriber<BaseResult<HomeFinishConfig>>() {
                    @Override
                    public void onNext(BaseResult<HomeFinishConfig> homeFinishConfigBaseResult) {
                        if(homeFinishConfigBaseResult.isSuccessful()){
                            if(homeFinishConfigBaseResult== null||homeFinishConfigBaseResult.getData()==null){
                                return;
                            }
                            final HomeFinishConfig homeFinishConfig = homeFinishConfigBaseResult.getData();
                            if (homeFinishConfig != null){
                                boolean isShow = homeFinishConfig.isIsevaluate();
                                if(isShow){
                                    final AppraiseDialog appraiseDialog = new AppraiseDialog(context);
                                    ContextImplUtils.showDialogSafe(context,appraiseDialog);
                                    // The dialog cannot be closed with back, so one of its three
                                    // buttons has to close it; each button reports its choice
                                    // through sendShowPopStatic as "1", "2" or "3".
                                    appraiseDialog.setCancelable(false);
                                    appraiseDialog.setGoodClickLIstenner((View v) -> {
                                        ContextImplUtils.dismissDialogSafe(appraiseDialog);
                                        sendShowPopStatic(context,"1");
                                        try{
                                            // Opens the store listing for this package.
                                            // FLAG_ACTIVITY_NEW_TASK lets the start work from a
                                            // non-Activity context, and when no store app can
                                            // handle it the install-market toast shows.
                                            Uri uri = Uri.parse("market://details?id="+context.getPackageName());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                            ToastUtils.show(context.getString(R.string.android_installAppMarket));
                                        }
                                    });
                                    appraiseDialog.setBadClickLIstenner((View v) -> {
                                        sendShowPopStatic(context,"2");
                                        ContextImplUtils.dismissDialogSafe(appraiseDialog);
                                        // The negative choice goes to the suggestion page through
                                        // ARouter.
                                        ARouter.getInstance().build("/mine/suggestion").navigation();
                                    });
                                    appraiseDialog.setCancelClickLIstenner((View v) -> {
                                        sendShowPopStatic(context,"3");
                                        ContextImplUtils.dismissDialogSafe(appraiseDialog);
                                    });
                                }else{
                                    if(homeFinishConfig.getTemplateEverydayOne() != null) {
                                        Context targetContext = context;
                                        if(targetContext instanceof Activity&&((Activity) targetContext).isFinishing()){
                                            List<Activity> activityList = BaseApplication.getInstance().getAllActivitys();
                                            if(activityList!= null&&activityList.size() -2 >= 0){
                                                targetContext = activityList.get(activityList.size() - 2);
                                            }else {
                                                targetContext = BaseApplication.getInstance().getCurActivity();
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            ToastUtils.showCenter(homeFinishConfigBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Repeat-aware version of signSchedule for a ScheduleEntity. scheduleEntities holds the other
     * occurrences of the repeat and is used only to decide whether the impression dialog may open
     * after a check; otherwise the dialog setup matches the ScheduleEntity signSchedule.
     */
    public static void signScheduleForRepeate(final Context context, final ScheduleEntity scheduleEntity, final CheckScheduleImpl impl, final List<ScheduleEntity> scheduleEntities){
        if(scheduleEntity.isMasterTask()){
            if(scheduleEntity.getFinishstate() == 0){
                final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
                final TodoChildAllFinishDialog dialog = new TodoChildAllFinishDialog(contextWeakReference.get());
                ContextImplUtils.showDialogSafe(contextWeakReference.get(),dialog);
                dialog.setOnChildCLickListenner((adapter, view, position) -> checkScheduleForRepeate(context, (ScheduleEntity) view.getTag(), (code, newScheduleEntity) -> {
                    if(code == 1){
                        for(int i =0;i<dialog.getRecycleViewData().size();i++){
                            if(dialog.getRecycleViewData().get(i).getFromId().equals(newScheduleEntity.getFromId())){
                                dialog.getRecycleViewData().set(i,newScheduleEntity);
                                dialog.notifyDataSetChanged();
                                break;
                            }
                        }
                        impl.refresh(1, newScheduleEntity);
                        if(dialog.isAllChildIsFinish()){
                            ContextImplUtils.dismissDialogSafe(dialog);
                            if(scheduleEntity.getType() == 2){
                                // 其他循环日期仍有未完成项时不弹出打卡印象
                                if(scheduleEntities != null && scheduleEntities.size() > 0){
                                    for(ScheduleEntity item : scheduleEntities){
                                        if(item.getTodotime() != scheduleEntity.getTodotime() && item.getFinishstate() == 0){
                                            return;
                                        }
                                    }
                                }
                                scheduleEntity.setFinishstate(1);
                                repeatTodoNeedShowNoticeDialog(context, scheduleEntity);
                            }
                        }
                    }
                }, scheduleEntities, null));
                // Only children whose fromId parses to a positive number are listed, as in
                // signSchedule.
                List<ScheduleEntity> childScheduleEntityList = new ArrayList<>();
                for (ScheduleEntity childScheduleEntity : scheduleEntity.getSonlist()){
                    if (StringUtils.parseLong(childScheduleEntity.getFromId()) > 0){
                        childScheduleEntityList.add(childScheduleEntity);
                    }
                }
                dialog.setUpRecycleViewData(childScheduleEntityList);
                dialog.setUpTitleText(scheduleEntity.getShorttitle());
                if ("s".equals(scheduleEntity.getTodosubtype())) {
                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    if (dateTime.getYear() == (new DateTime().getYear())){
                        dialog.setUpTimeText(dateTime.toString("MM/dd HH:mm"));
                    }else {
                        dialog.setUpTimeText(dateTime.toString("yyyy/MM/dd HH:mm"));
                    }
                } else if ("d".equals(scheduleEntity.getTodosubtype())) {
                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    String dateShowStr ;
                    if (dateTime.getYear() == (new DateTime().getYear())){
                        dateShowStr = dateTime.toString("MM/dd");
                    }else {
                        dateShowStr = dateTime.toString("yyyy/MM/dd");
                    }
                    String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
                    String endTime = StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime(), scheduleEntity.getDuration());

                    dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                } else if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    String dateShowStr ;
                    if (dateTime.getYear() == (new DateTime().getYear())){
                        dateShowStr = dateTime.toString("MM/dd");
                    }else {
                        dateShowStr = dateTime.toString("yyyy/MM/dd");
                    }
                    dialog.setUpTimeText(ScheduleEntityUtils.getSubTaskShowTime(scheduleEntity));
                }else {
                    dialog.setTimeVisibbility(View.GONE);
                }
                // The all-finish button checks the master itself, passing the occurrence list and
                // the dialog.
                dialog.setUpAllFinishCLick(view -> checkScheduleForRepeate(context, scheduleEntity, impl, scheduleEntities, dialog));
                return;
            }
        }
        checkScheduleForRepeate(context, scheduleEntity, impl, scheduleEntities, null);
    }

    /**
     * Unlike checkSchedule, only finishstate 1 is undone here; an item at state 2 is sent to the
     * operate object's checkSchedule instead. Inside the uncheck branch the DateScheduleEntity
     * flag is therefore always true.
     */
    public static void checkScheduleForRepeate(final Context context, final ScheduleEntity scheduleEntity, final CheckScheduleImpl impl, final List<ScheduleEntity> scheduleEntities, final TodoChildAllFinishDialog todoChildAllFinishDialog){
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ContextImplUtils.showDialogSafe(context,loadingDialog);
        if(scheduleEntity.getFinishstate() == 1){
            if(scheduleEntity instanceof DateScheduleEntity) {
                DateScheduleEntity dateScheduleEntity = (DateScheduleEntity)scheduleEntity;
                dateScheduleEntity.getOperate().unCheckSchedule(scheduleEntity.getFinishstate() == 1, new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, result, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }else {
                scheduleEntity.getOperate().unCheckSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity result) {
                        doUnCheckSuccess(result, scheduleEntity, loadingDialog, context, result, impl);
                    }

                    @Override
                    public void onFail(String message) {
                        doUnCheckFail(message, scheduleEntity, loadingDialog,context, impl);
                    }
                });
            }
            return;
        }
        scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity result) {
                LogUtil.Log.e(TAG,"check success:"+scheduleEntity.toString());
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                AudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                if(todoChildAllFinishDialog!=null){
                    ContextImplUtils.dismissDialogSafe(todoChildAllFinishDialog);
                }
                scheduleEntity.setFinishstate(1);
                impl.refresh(1,result);
                // For type 2 results the occurrence scan runs before the popup request. A return
                // from inside the loop leaves onSuccess, so while another occurrence is unfinished
                // neither the impression dialog nor loadCheckPopwindow is reached. Example: two
                // occurrences with the other one at finishstate 0 returns early.
                if (result.getType()==2) {
                    // 其他循环日期仍有未完成项时不弹出打卡印象
                    if(scheduleEntities != null && scheduleEntities.size() > 0){
                        for(ScheduleEntity item : scheduleEntities){
                            if(item.getTodotime() != scheduleEntity.getTodotime() && item.getFinishstate() == 0){
                                return;
                            }
                        }
                    }
                    repeatTodoNeedShowNoticeDialog(context,scheduleEntity);
                }
                loadCheckPopwindow(context);
            }

            @Override
            public void onFail(String message) {
                LogUtil.Log.e(TAG,"check fail:"+message+","+scheduleEntity.toString());
                // Failure shows the failedMatters string for the fixed failed-item text and
                // operationFailed otherwise, then reports code 0.
                if(!TextUtils.isEmpty(message)&&message.contains("失败事项不能修改子任务完成状态")){
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_failedMatters));
                }else {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                }
                ContextImplUtils.dismissDialogSafe(loadingDialog);
                impl.refresh(0,null);
            }
        });
    }

    /**
     * Reports the appraisal choice; the server answer and any error are ignored. The app name sent
     * here is the app_name string with android appended, unlike the fixed name that
     * loadCheckPopwindow sends.
     */
    private static void sendShowPopStatic(Context context, String config) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("appName",context.getString(R.string.app_name)+"android");
        jsonMap.put("appVersion",AppUtil.getVersionName(context));
        jsonMap.put("config",config);
        jsonMap.put("type","isevaluate");

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .popupwindowAddAction(GsonUtils.createJsonRequestBody(jsonMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * 根据事项类型获取拖拽关闭小程序提醒文案
     * @param entity
     * @param type 1：日计划 2：周计划 3：月计划
     * @return
     */
    public static String getLittleProgramCloseNotice(ScheduleEntity entity, int type) {
        // entityTypeStr stays empty when specialType is null, empty or not one of the listed
        // codes, and planTypeStr stays empty for a type other than 1, 2 or 3; both are still
        // passed into the format string. Example: specialType "4" with type 2 formats the birthday
        // label with the my-week label.
        String entityTypeStr = "";
        String specialType = entity.getSpecialtype();
        String planTypeStr = "";
        if(type ==1){
            planTypeStr = TimeStrUtils.getString(R.string.planPage_myDay);
        }else if(type==2){
            planTypeStr = TimeStrUtils.getString(R.string.planPage_myWeek);
        }else if(type==3){
            planTypeStr = TimeStrUtils.getString(R.string.planPage_myMonth);
        }

        if(specialType == null || TextUtils.isEmpty(specialType)) {
            return TimeStrUtils.getString(R.string.planPage_DragHide_popup_txt,entityTypeStr,planTypeStr);
        }
        // Each listed specialType code selects one label string; there is no default case, so
        // other codes keep the empty label.
        switch (specialType){
            case "33":
                entityTypeStr = TimeStrUtils.getString(R.string.importantDay_life);
                break;
            case "4":
                entityTypeStr = TimeStrUtils.getString(R.string.planPage_birthday);
                break;
            case "5":
                entityTypeStr = TimeStrUtils.getString(R.string.planPage_festival);
                break;
            case "12":
                entityTypeStr = TimeStrUtils.getString(R.string.planPage_anniversary);
                break;
            case "13":
                entityTypeStr = TimeStrUtils.getString(R.string.planPage_countdown);
                break;
            case "54":
                entityTypeStr = TimeStrUtils.getString(R.string.android_thisHabit);
                break;
        }
        return TimeStrUtils.getString(R.string.planPage_DragHide_popup_txt,entityTypeStr,planTypeStr);
    }

    /**
     * 调用小程序删除接口
     */
    public static void displayLittleProgramStatus(Context context, String showType,
                                                  String everyDayId, String littleProgramCode,
                                                  BaseSubscriber<BaseResult> subscriber) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("showType",showType);
        jsonMap.put("id",everyDayId);
        jsonMap.put("appletId",littleProgramCode);
        // Sends showType, the everyday item id and the applet id to an HTTP service on the local
        // host, at the port reported by CXXOperateHelper.getHttpPort(), given as an explicit base
        // URL. The caller's subscriber receives the result and handles its errors.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:"+ CXXOperateHelper.getHttpPort(), ScheduleAPIService.API.class)
                .appletDelete(GsonUtils.createJsonRequestBody(jsonMap))
                .subscribe(subscriber);
    }
}
