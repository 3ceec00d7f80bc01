package com.calvovo.module_schedule.ui.edit.datahelper;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.ScheduleEditSelectTimeBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.MediaUtils;
import com.calvovo.lib_qccommon.utils.ScheduleSonEntityComparator;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TodoSortComparator;
import com.calvovo.module_schedule.bean.edit.ScheduleAdditionalInfoBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.bean.edit.ScheduleGenericPropertyInfoBean;
import com.calvovo.module_schedule.bean.edit.SubTaskCollectionBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds no instance state; every member is static, and the mock fields are shared by all callers.
 */
public class ScheduleEditDataHelper {

    /**
     * When true, constructSubSchedule replaces titles and sids with a running counter.
     */
    private static boolean isMock = false;

    /**
     * Running counter consumed and incremented only in the mock branch of constructSubSchedule;
     * because it is static and unsynchronized, it continues across calls.
     */
    private static int index = 0;

    private static String defaultStr = "";

    private static boolean isSubTaskMock = false;

    public static boolean isSubTaskMock() {
        return isSubTaskMock;
    }

    // 进入页面配置项
    public static boolean mockMainPageEntranceEdit = true;

    public static boolean isMock() {
        return isMock;
    }

    public static DateScheduleEntity constructSubSchedule(String title, long time, ScheduleEntity mainSchedule, int index) {
        long randomId = StringUtils.getRandomId();
        DateScheduleEntity subSchedule = new DateScheduleEntity(randomId, randomId);
        if (isMock) {
            title = defaultStr + ScheduleEditDataHelper.index;

            subSchedule.setSid(ScheduleEditDataHelper.index);

            // Advancing the counter after use gives each mock sub-task a distinct title suffix and
            // sid: 0, 1, 2 and so on.
            ScheduleEditDataHelper.index = ScheduleEditDataHelper.index + 1;

        }
        // The child links to its parent through the parent's fromId, not through a numeric id.
        subSchedule.setParenttodoid(mainSchedule.getFromId());
        subSchedule.setTodoclassifyid(mainSchedule.getTodoclassifyid());
        subSchedule.setImportance(mainSchedule.getImportance());
        subSchedule.setTitle(title != null ? title : "");
        subSchedule.setShorttitle(title != null ? title : "");
        subSchedule.setTodotime(time == -1 ? 0 : time);// 子任务的todotime不能为-1
        subSchedule.setTodotype("p1");
        subSchedule.setTodosubtype(time == -1 ? "t" : "s");
        subSchedule.setAheadtype(mainSchedule.getAheadtype());
        subSchedule.setStarttime(mainSchedule.getStarttime());
        subSchedule.setEndtime(mainSchedule.getEndtime());
        subSchedule.setTodosort(0);
        return subSchedule;
    }

    /**
     * Rewrites the classify id on every non-null entry in place and returns the same list
     * instance; a null or empty list is returned untouched.
     */
    public static ArrayList<ScheduleEntity> updateScheduleClassifyID(final ArrayList<ScheduleEntity> packageList, long classifyID) {
        if (getListSize(packageList) <= 0) {
            return packageList;
        }
        for (ScheduleEntity mainPackage : packageList) {
            if (mainPackage == null) {
                continue;
            }
            mainPackage.setTodoclassifyid(classifyID);
        }
        return packageList;
    }

    /**
     * Removes the pictures at the given string indices. All targets are collected before anything
     * is removed, so earlier removals cannot shift later indices. For example, indices {"2","0"}
     * on [A,B,C] collect A and C and leave [B]. Indices at or past the list size are skipped, and
     * a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public static ArrayList<PicUpload> deleteTargetElement(String[] selectedEleArray, ArrayList<PicUpload> orignList) {
        if (selectedEleArray == null || selectedEleArray.length <= 0 || getListSize(orignList) <= 0) {
            return orignList;
        }
        // 按照下标从小到大排序
        Arrays.sort(selectedEleArray);
        // 创建一个集合存放，要在orignList删除对象封装的bean
        List<PicUpload> removedObj = new ArrayList<>();

        int clientSelectIndex = 0;
        for (String indexStr : selectedEleArray) {
            clientSelectIndex = Integer.valueOf(indexStr);
            if (orignList.size() > clientSelectIndex) {
                removedObj.add(orignList.get(clientSelectIndex));
            }
        }
        orignList.removeAll(removedObj);
        return orignList;
    }

    /**
     * Builds the classify bean from the entity's classify id. The icon comes from the looked-up
     * classify background appended to the OSS file path, and is left unset when any link in that
     * chain is null. A non-null classifyName overrides the looked-up name. Reminder data is stored
     * both as the list parsed by getAheadTypeList and as the raw aheadtype string.
     */
    public static ScheduleClassifyInfoBean produceScheduleClassifyInfo(ScheduleEntity scheduleEntity, String classifyName) {
        if (scheduleEntity == null) {
            return null;
        }
        ScheduleClassifyInfoBean classifyInfoBean = new ScheduleClassifyInfoBean();

        classifyInfoBean.setClassifyID(scheduleEntity.getTodoclassifyid());

        ClassifyList.ListBean data = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
        if (data != null && data.getExtParams() != null && data.getExtParams().getBackground() != null) {
            classifyInfoBean.setClassifyIconResource(Constant.systemConfig.getOssFilePath() + data.getExtParams().getBackground().getBgImgUrl());
        }

        // 设置类型名称
        if (classifyName == null) {
            ClassifyList.ListBean classfy = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
            if (classfy != null) {
                classifyInfoBean.setClassifyName(classfy.getClassifyName());
            }
        } else {
            classifyInfoBean.setClassifyName(classifyName);
        }


        // 设置提醒规则
        classifyInfoBean.setNotifyRule(ScheduleHelperUtils.getAheadTypeList(scheduleEntity.getAheadtype()));
        classifyInfoBean.setAheadTypeStr(scheduleEntity.getAheadtype());

        classifyInfoBean.setDuration(scheduleEntity.getDuration());
        classifyInfoBean.setTodoSubType(scheduleEntity.getTodosubtype());
        classifyInfoBean.setTodoTime(scheduleEntity.getTodotime());
        classifyInfoBean.setTodoType(scheduleEntity.getTodotype());
        classifyInfoBean.setType(scheduleEntity.getType());
        return classifyInfoBean;
    }

    /**
     * Builds the remark, location and picture bean for the edit screen; it returns null for a null
     * entity.
     */
    public static ScheduleAdditionalInfoBean produceScheduleAdditionalInfo(ScheduleEntity scheduleEntity) {
        if (scheduleEntity == null) {
            return null;
        }
        ScheduleAdditionalInfoBean scheduleAdditionalBean = new ScheduleAdditionalInfoBean();
        scheduleAdditionalBean.setEditedCommentInfo(scheduleEntity.getRemark());
        scheduleAdditionalBean.setScheduleID(StringUtils.parseLong(scheduleEntity.getFromId()));
        scheduleAdditionalBean.setAddress(scheduleEntity.getAddress());
        scheduleAdditionalBean.setLatitude(scheduleEntity.getLat());// 纬度
        scheduleAdditionalBean.setLongitude(scheduleEntity.getLng());// 经度

        // Joins province, city, area and address with no separator and skips empty parts. For
        // example, "P", "", "A" and "X" give "PAX".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(scheduleEntity.getProvince())) {
            stringBuilder.append(scheduleEntity.getProvince());
        }

        if (!TextUtils.isEmpty(scheduleEntity.getCity())) {
            stringBuilder.append(scheduleEntity.getCity());
        }

        if (!TextUtils.isEmpty(scheduleEntity.getArea())) {
            stringBuilder.append(scheduleEntity.getArea());
        }

        if (!TextUtils.isEmpty(scheduleEntity.getAddress())) {
            stringBuilder.append(scheduleEntity.getAddress());
        }

        scheduleAdditionalBean.setDetailAddress(stringBuilder.toString());


        List<String> mediaList = MediaUtils.media2PicList(ScheduleHelperUtils.getPicInfos(scheduleEntity
                .getPicinfo()));

        // 设置图片
        scheduleAdditionalBean.setPicList(mediaList);
        // Adding pictures is allowed only while fewer than four exist: 3 pictures give true, 4
        // give false, and a null list gives false.
        scheduleAdditionalBean.setAddPic(mediaList != null && mediaList.size() < 4);

        // The picinfo is parsed a second time to feed the upload-style list, which is marked as
        // coming from the network.
        List<String> mediaList2 = MediaUtils.media2PicList(ScheduleHelperUtils.getPicInfos(scheduleEntity
                .getPicinfo()));


        // 构造服务器地址返回的图片数据
        ArrayList<PicUpload> webResponseLocalPicList = convertWebPicToUploadStyle(mediaList2);
        scheduleAdditionalBean.setPicUploadList(webResponseLocalPicList);

        return scheduleAdditionalBean;
    }


    /**
     * Wraps each non-empty remote path in a PicUpload flagged as from the internet and skips empty
     * strings. It returns null, not an empty list, when the input is null or empty.
     */
    private static ArrayList<PicUpload> convertWebPicToUploadStyle(List<String> webResponselocalPicList) {
        int size = getListSize(webResponselocalPicList);
        if (size <= 0) {
            return null;
        }

        ArrayList<PicUpload> uploadinfoList = new ArrayList<>(size);
        PicUpload tempUpload = null;
        for (String desPath : webResponselocalPicList) {
            if (TextUtils.isEmpty(desPath)) {
                continue;
            }
            tempUpload = new PicUpload();
            tempUpload.setLocalFilePath(desPath);
            tempUpload.setFromIntenet(true);

            uploadinfoList.add(tempUpload);
        }
        return uploadinfoList;
    }

    /**
     * 创建通用属性
     *
     * @param scheduleEntity
     * @return
     */
    public static ScheduleGenericPropertyInfoBean produceScheduleGenericInfo(ScheduleEntity scheduleEntity) {
        ScheduleGenericPropertyInfoBean genericInfoBean = null;
        
        if (scheduleEntity == null) {
            return genericInfoBean;
        }

        genericInfoBean = new ScheduleGenericPropertyInfoBean();
        genericInfoBean.setTaskTitle(scheduleEntity.getShorttitle());
        genericInfoBean.setTaskType(scheduleEntity.getType());// 新建类型
        long fromID = StringUtils.parseLong(scheduleEntity.getFromId());
        genericInfoBean.setRepeatID(fromID);
        genericInfoBean.setImportance(scheduleEntity.getImportance());
        genericInfoBean.setTodoClassifyID(scheduleEntity.getTodoclassifyid());
        return genericInfoBean;
    }

    /**
     * 创建任务进度条
     *
     * @param progress
     */
    public static ScheduleGenericPropertyInfoBean constructRepeatProgressInfo(ScheduleGenericPropertyInfoBean scheduleGenericPropertyInfoBean, int progress) {
        if (scheduleGenericPropertyInfoBean == null) {
            return scheduleGenericPropertyInfoBean;
        }
        scheduleGenericPropertyInfoBean.setProgressInfo(progress + "%");

        return scheduleGenericPropertyInfoBean;
    }

    // 构造循环通用属性
    public static ScheduleGenericPropertyInfoBean constructRepeatInfo(ScheduleGenericPropertyInfoBean scheduleGenericPropertyInfoBean, RepeatEntity repeatEntity) {
        if (repeatEntity == null) {
            return scheduleGenericPropertyInfoBean;
        }
        if (scheduleGenericPropertyInfoBean == null) {
            scheduleGenericPropertyInfoBean = new ScheduleGenericPropertyInfoBean();
        }
        scheduleGenericPropertyInfoBean.setRepeatType(repeatEntity.getRepeatType());
        return scheduleGenericPropertyInfoBean;
    }

    /**
     * Treats null as size 0, so the helpers below send null and empty lists down the same
     * early-return path.
     */
    public static int getListSize(List collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Unlike convertWebPicToUploadStyle, this keeps empty paths and marks every entry as not from
     * the internet. It also returns null for a null or empty input.
     */
    public static ArrayList<PicUpload> convertLocalPicUploadList(List<String> localFilePathList) {
        int size = getListSize(localFilePathList);
        if (size <= 0) {
            return null;
        }

        ArrayList<PicUpload> uploadinfoList = new ArrayList<>(size);
        PicUpload tempUpload = null;
        for (String desPath : localFilePathList) {
            tempUpload = new PicUpload();
            tempUpload.setLocalFilePath(desPath);
            tempUpload.setFromIntenet(false);

            uploadinfoList.add(tempUpload);
        }
        return uploadinfoList;
    }

    /**
     * Returns the millis of ISO day 1 (Monday) and day 7 (Sunday) of the same week, keeping
     * currentTime's time of day. For example, a Wednesday at 15:30 gives Monday 15:30 and Sunday
     * 15:30.
     */
    public static long[] getStartEndTimeOfCurrentWeek(DateTime currentTime) {
        if (currentTime == null) {
            return null;
        }

        return new long[]{currentTime.withDayOfWeek(1).getMillis(), currentTime.withDayOfWeek(7).getMillis()};
    }

    public static long[] getStartEndTimeOfCurrentMonth(DateTime currentTime) {
        if (currentTime == null) {
            return null;
        }

        // Start is the first of the month at midnight. End is the first of the next month at
        // midnight minus 1 ms, so for a 30-day month it is day 30 at 23:59:59.999. Both values are
        // converted by DateUtils.transformDate2YYYYMMddHHmm rather than returned as millis.
        DateTime startDate = currentTime.withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endDate = currentTime.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay().plusMillis(-1);

        long start = DateUtils.transformDate2YYYYMMddHHmm(startDate);
        long end = DateUtils.transformDate2YYYYMMddHHmm(endDate);

        return new long[]{start, end};
    }

    /**
     * 过滤子任务存在的空数据
     *
     * @param originScheduleEntityList
     * @return
     */
    public static List<ScheduleEntity> filtNullObj(List<ScheduleEntity> originScheduleEntityList) {
        if (getListSize(originScheduleEntityList) <= 0) {
            return null;
        }
        List<ScheduleEntity> scheduleEntityList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : originScheduleEntityList) {
            if (scheduleEntity == null) {
                continue;
            }
            scheduleEntityList.add(scheduleEntity);
        }

        return scheduleEntityList;
    }

    /**
     * 对子任务进行拆分
     *
     * @param scheduleEntityList
     */
    public static SubTaskCollectionBean spliteFinishState1(List<ScheduleEntity> scheduleEntityList) {
        SubTaskCollectionBean collectionBean = new SubTaskCollectionBean();
        if (getListSize(scheduleEntityList) <= 0) {
            return collectionBean;
        }

        // The caller's list is reordered in place before it is split.
        Collections.sort(scheduleEntityList, new DateScheduleEntityComparator(1));

        ArrayList<ScheduleEntity> finishList = new ArrayList<>();
        ArrayList<ScheduleEntity> unfinishList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : scheduleEntityList) {
            if (scheduleEntity.getFinishstate() == 1) {
                finishList.add(scheduleEntity);
            } else {
                unfinishList.add(scheduleEntity);
            }
        }
        collectionBean.setFinishedList(finishList);
        collectionBean.setUnFinishedList(unfinishList);

        return collectionBean;
    }

    /**
     * 对子任务进行拆分
     *
     * @param scheduleEntityList
     */
    public static ArrayList<ScheduleEntity> spliteFinishState(List<ScheduleEntity> scheduleEntityList) {
        if (getListSize(scheduleEntityList) <= 0) {
            return new ArrayList<>();
        }

        Collections.sort(scheduleEntityList, new DateScheduleEntityComparator(1));

        ArrayList<ScheduleEntity> finishList = new ArrayList<>();
        ArrayList<ScheduleEntity> unfinishList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : scheduleEntityList) {
            if (scheduleEntity.getFinishstate() == 1) {
                finishList.add(scheduleEntity);
            } else {
                unfinishList.add(scheduleEntity);
            }
        }

        unfinishList.addAll(finishList);

        return unfinishList;
    }

    /**
     * Maps server classify beans to selectable code beans and skips null entries. classifyId must
     * parse as a long or Long.parseLong throws. When an item has a background but an empty image
     * URL, the first list element's background image is used instead. An item with no extParams or
     * background gets no icon. Every entry whose code equals classfyCode is marked selected.
     */
    public static List<ScheduleClassifyCodeBean> parseServerClassifyType(List<ClassifyList.ListBean> classifyList, long classfyCode) {
        if (getListSize(classifyList) <= 0) {
            return null;
        }
        List<ScheduleClassifyCodeBean> classifyCodeList = new ArrayList<>();
        ScheduleClassifyCodeBean scheduleClassifyCodeBean = null;
        for (ClassifyList.ListBean classListBean : classifyList) {
            if (classListBean == null) {
                continue;
            }
            scheduleClassifyCodeBean = new ScheduleClassifyCodeBean();
            long tempClassfyCode = Long.parseLong(classListBean.getClassifyId());
            scheduleClassifyCodeBean.setClassfyCode(tempClassfyCode);

            //  设置分类图标
            if (classListBean.getExtParams() != null && classListBean.getExtParams().getBackground() != null) {
                if (!TextUtils.isEmpty(classListBean.getExtParams().getBackground().getBgImgUrl())) {
                    scheduleClassifyCodeBean.setClassifyIcon(Constant.systemConfig.getOssFilePath()
                            + classListBean.getExtParams().getBackground().getBgImgUrl());
                } else {
                    ClassifyList.ListBean firstBean = classifyList.get(0);
                    if (firstBean != null && firstBean.getExtParams() != null && firstBean.getExtParams().getBackground() != null) {
                        scheduleClassifyCodeBean.setClassifyIcon(Constant.systemConfig.getOssFilePath()
                                + firstBean.getExtParams().getBackground().getBgImgUrl());
                    }
                }
            }

            scheduleClassifyCodeBean.setClassifyName(classListBean.getClassifyName());

            scheduleClassifyCodeBean.setSelected(classfyCode == tempClassfyCode);

            classifyCodeList.add(scheduleClassifyCodeBean);
        }

        return classifyCodeList;
    }

    /**
     * 默认分类
     *
     * @param classfyCode 选中那份
     * @return
     */
    public static List<ScheduleClassifyCodeBean> generateDefaultClassifyCodeInfo(long classfyCode) {
        long[] dataCode = new long[]{1001, 1002, 1003, 1004, 1005};
        return generateDefaultClassifyCodeInfo(dataCode, classfyCode);
    }


    /**
     * Each code is looked up as a string id to fetch its name and background icon. Entries keep
     * the array order, and the flag is set where the code equals classfyCode. A null or empty
     * array gives null.
     */
    public static List<ScheduleClassifyCodeBean> generateDefaultClassifyCodeInfo(long[] dataCodeArray, long classfyCode) {
        int length = dataCodeArray == null ? 0 : dataCodeArray.length;
        if (length <= 0) {
            return null;
        }
        List<ScheduleClassifyCodeBean> classfyCodeList = new ArrayList<>(length);
        ScheduleClassifyCodeBean scheduleClassfyCodeBean = null;
        for (int i = 0; i < length; i++) {
            scheduleClassfyCodeBean = new ScheduleClassifyCodeBean();
            scheduleClassfyCodeBean.setClassfyCode(dataCodeArray[i]);

            //  设置分类名称
            ClassifyList.ListBean data = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(dataCodeArray[i]));
            scheduleClassfyCodeBean.setClassifyName(data.getClassifyName());

            // 判断是否选中
            scheduleClassfyCodeBean.setSelected(dataCodeArray[i] == classfyCode);

            //  设置图标
            if (data.getExtParams() != null && data.getExtParams().getBackground() != null) {
                scheduleClassfyCodeBean.setClassifyIcon(Constant.systemConfig.getOssFilePath() + data.getExtParams().getBackground().getBgImgUrl());
            }


            classfyCodeList.add(scheduleClassfyCodeBean);
        }

        return classfyCodeList;
    }

    /**
     * Changes the given beans in place so that exactly the entries whose code equals classfyCode
     * are selected and all others are cleared.
     */
    public static List<ScheduleClassifyCodeBean> updateClassifyBeanSelect(List<ScheduleClassifyCodeBean> originClassfyList, long classfyCode) {
        for (ScheduleClassifyCodeBean itemBean : originClassfyList) {
            itemBean.setSelected(itemBean.getClassfyCode() == classfyCode);
        }
        return originClassfyList;
    }

    /**
     * Returns the entity's son list. When that is null, it returns a new empty list with capacity
     * 25 that is not set back on the entity. A null entity gives null.
     */
    public static ArrayList<ScheduleEntity> mockSubTaskList(ScheduleEntity scheduleEntity) {
        ArrayList<ScheduleEntity> result = null;

        if (scheduleEntity == null) {
            return result;
        }

        result = scheduleEntity.getSonlist();
        if (result == null) {
            result = new ArrayList<>(25);
        }

        return result;
    }

    /**
     * Keeps the non-null entries whose title is non-empty and is neither
     * "finish_current_schedule_I" nor "add_sub_item_I", returning them in a new list. A null or
     * empty source gives null.
     */
    public static ArrayList<ScheduleEntity> filterUnUsedSubTaskList(ArrayList<ScheduleEntity> sourceList) {
        if (getListSize(sourceList) <= 0) {
            return null;
        }
        ArrayList<ScheduleEntity> targetList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : sourceList) {
            if (scheduleEntity == null) {
                continue;
            }

            if (scheduleEntity.getTitle() == null || scheduleEntity.getTitle()
                    .isEmpty()) {
                continue;
            }

            if ("finish_current_schedule_I".equals(scheduleEntity.getTitle())) {
                continue;
            }

            if ("add_sub_item_I".equals(scheduleEntity.getTitle())) {
                continue;
            }

            targetList.add(scheduleEntity);
        }
        return targetList;
    }

    public static void displaySubTaskList(List<ScheduleEntity> sonlist) {
        int size = ScheduleEditDataHelper.getListSize(sonlist);
        ScheduleEntity scheduleEntity = null;
        for (int i = 0; i < size; i++) {
            scheduleEntity = sonlist.get(i);
        }
    }

    /**
     * 排序
     *
     * @param sonlist
     * @return
     */
    public static ArrayList<ScheduleEntity> adjustDataToTargetPosition(ArrayList<ScheduleEntity> sonlist, ScheduleEntity scheduleEntity) {
        if (scheduleEntity == null || sonlist == null) {
            return sonlist;
        }

        for (int i = 0; i < sonlist.size(); i++) {
            if (sonlist.get(i).getFromId().equals(scheduleEntity.getFromId())) {
                sonlist.set(i, scheduleEntity);
                Collections.sort(sonlist, new ScheduleSonEntityComparator());
                break;
            }
        }
        return sonlist;
    }

    public static void switchSortType(ScheduleEntity entity, ScheduleEntity otherEntity) {

    }

    public static List<ScheduleEntity> setSonListSort(ArrayList<ScheduleEntity> sonlist) {
        if (sonlist == null || sonlist.size() <= 0) {
            return sonlist;
        }

        List<ScheduleEntity> sortList = new ArrayList<>();
        List<ScheduleEntity> noSortList = new ArrayList<>();

        for (ScheduleEntity entity : sonlist) {
            if (entity.getTodosort() >= 0) {
                sortList.add(entity);
            } else {
                noSortList.add(entity);
            }

        }

        Collections.sort(sortList, new TodoSortComparator());

        for (int i = 0; i < sortList.size(); i++) {
            sortList.get(i).setTodosort(i);
        }

        sortList.addAll(noSortList);

        Collections.sort(sortList, new ScheduleSonEntityComparator());

        return sortList;

    }

    /**
     * 获取子任务当前状态的开始位置
     *
     * @param dataList
     * @param entity
     * @return
     */
    public static int getCurrentStateFirstPosition(List<ScheduleEntity> dataList, ScheduleEntity entity) {
        if (entity.getFinishstate() == 0) {
            return 0;
        } else if (1 == entity.getFinishstate()) {
            int length = getListSize(dataList);
            ScheduleEntity scheduleEntity = null;
            for (int i = 0; i < length; i++) {
                scheduleEntity = dataList.get(i);
                if (scheduleEntity.getFinishstate() == 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Width 0 gives the OSS base path plus url. Any other width adds an OSS image-processing
     * query. For example, width 250 gives base + url +
     * "?x-oss-process=image/resize,w_250/quality,q_80".
     */
    public static String constructScheduleEditToDoPicURL(String url, int width, long requestTimesStamp) {
        String requestURL = null;
        StringBuilder stringBuilder = null;
        if (width == 0) {
            stringBuilder = new StringBuilder(Constant.systemConfig.getOssFilePath());
            stringBuilder.append(url);
        } else {
            stringBuilder = new StringBuilder(Constant.systemConfig.getOssFilePath());
            stringBuilder.append(url);
            stringBuilder.append("?x-oss-process=image/resize").append(",");

            // w_250
            stringBuilder.append("w_").append(width);
            stringBuilder.append("/quality,q_80");
        }
        requestURL = stringBuilder.toString();
        return requestURL;
    }

    /**
     * Returns true as soon as one DateScheduleEntity child has a negative sid. Nulls and other
     * ScheduleEntity subtypes never trigger it, and a null or empty list gives false.
     */
    public static boolean isScheduleEntityHasUnUploadedSubTask(List<ScheduleEntity> sonlist) {
        if (ScheduleEditDataHelper.getListSize(sonlist) <= 0) {
            return false;
        }
        for (ScheduleEntity subEntity : sonlist) {
            if (subEntity == null) {
                continue;
            }
            if (subEntity instanceof DateScheduleEntity
                    && ((DateScheduleEntity) subEntity).getSid() < 0) {
                return true;
            }

        }
        return false;
    }

    public static ScheduleEditSelectTimeBean parseSelectorTime(String str, boolean isSelectDay) {
        String time = str;

        String todotype = "";
        long todotime = -1;
        long duringTime = -1;

        ScheduleEditSelectTimeBean selectTimeBean = new ScheduleEditSelectTimeBean();

        if (TimeSelectUtils.isAllDayType(time)) {
            String timeStamp = TimeSelectUtils.getTimeByAllDayType(time);

            todotype = "ad";
            todotime = DateUtils.transformTimeSelectDateToLong(timeStamp);

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);

            // 设置任务时长
            duringTime = TimeSelectUtils.getAllTimeLength(time);
            selectTimeBean.setDuringTime(duringTime);

        } else if (TimeSelectUtils.isPointType(time)) {
            String timeStamp = TimeSelectUtils.getTimeByPointType(time);

            todotype = "s";
            todotime = DateUtils.transformTimeSelectToLong(timeStamp);

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);

        } else if (TimeSelectUtils.isSectionType(time)) {
            String timeStamp = TimeSelectUtils.getStartTimeBySectionType(time);
            long duration = TimeSelectUtils.getSectionTimeLength(time);

            todotype = "d";
            todotime = DateUtils.transformTimeSelectToLong(timeStamp);
            duringTime = duration;

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);
            selectTimeBean.setDuringTime(duringTime);
        } else if (!TextUtils.isEmpty(time) && TextUtils.equals(time, TimeSelectUtils.TYPE_CLEAR)) {
            todotype = "t";
            todotime = -1;

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);
        }

        return selectTimeBean;
    }

    /**
     * Reads its string from dialogDelegate.makeOnShowStr() and uses the same branch order and type
     * codes as parseSelectorTime. Durations come from the dialog instead of the string.
     */
    public static ScheduleEditSelectTimeBean parseRepeatTime(DialogDelegate dialogDelegate, boolean isSelectDay) {
        String time = dialogDelegate.makeOnShowStr();

        String todotype = "";
        long todotime = -1;
        long duringTime = -1;

        ScheduleEditSelectTimeBean selectTimeBean = new ScheduleEditSelectTimeBean();

        if (TimeSelectUtils.isAllDayType(time)) {
            String timeStamp = TimeSelectUtils.getTimeByAllDayType(time);

            todotype = "ad";
            todotime = DateUtils.transformTimeSelectDateToLong(timeStamp);

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);

            // 设置任务时长
            duringTime = dialogDelegate.getRepeatEndDay() * 24 * 60 * 60 - 1;
            selectTimeBean.setDuringTime(duringTime);

        } else if (TimeSelectUtils.isPointType(time)) {
            String timeStamp = TimeSelectUtils.getTimeByPointType(time);

            todotype = "s";
            todotime = DateUtils.transformTimeSelectToLong(timeStamp);

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);

        } else if (TimeSelectUtils.isSectionType(time)) {
            // 开始时间
            String startTime = TimeSelectUtils.getStartTimeBySectionType(time);

            todotype = "d";
            todotime = DateUtils.transformTimeSelectToLong(startTime);

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);

            // 任务时长
            int[] dtimes = dialogDelegate.getDtimes();
            // At least three entries, read as days, hours and minutes, are needed for a duration.
            // Otherwise none is set. For example, {1,2,30} gives 86400+7200+1800 = 95400 seconds,
            // computed in int.
            if (dtimes != null && dtimes.length > 2) {
                LogUtils.d(Arrays.toString(dtimes));
                duringTime = dtimes[0] * 24 * 60 * 60 + dtimes[1] * 60 * 60 + dtimes[2] * 60;
                selectTimeBean.setDuringTime(duringTime);
            }
        } else if (!TextUtils.isEmpty(time) && TextUtils.equals(time, TimeSelectUtils.TYPE_CLEAR)) {
            todotype = "t";
            todotime = -1;

            selectTimeBean.setTodoType(todotype);
            selectTimeBean.setTodoTime(todotime);
        }
        return selectTimeBean;
    }

    /**
     * Maps "allDay", "section" and "point" to "ad", "d" and "s". Empty or unknown input gives "".
     */
    private static String parseSeletorTypeToScheduleType(final String selectorType) {
        if (TextUtils.isEmpty(selectorType)) {
            return "";
        }

        if ("allDay".equals(selectorType)) {
            return "ad";
        } else if ("section".equals(selectorType)) {
            return "d";
        } else if ("point".equals(selectorType)) {
            return "s";
        } else {
            return "";
        }
    }
}
