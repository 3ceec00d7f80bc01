/*
 * Wraps native data sync so each record category can be synced by one call and the result handled
 * on the main thread. Each sync method passes a fixed type code to CXXOperateHelper.syncDataByType
 * and gets a completion callback back. That callback is posted through the shared main-looper
 * handler. There it first gives the boolean result to the caller's callback, if one was given.
 * Only on success does it post EventBus string events and, for some categories, refresh the
 * schedule app widget through ARouter. syncAllSchedule is the one method that sequences several
 * syncs, starting each only after the previous one reports back.
 */
package com.calvovo.nativepackage.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members, so callers use it without an instance. The methods differ only in the
 * type code they send and in which success side effects they trigger, so a new category should
 * copy an existing method and pick its effects deliberately.
 */
public class SyncHelperUtils {

    /**
     * Type codes sent to CXXOperateHelper.syncDataByType, one per category. The numbers must match
     * what that helper expects. Codes 0 through 21 are consecutive, while the Habit code jumps to
     * 54.
     */
    public static final int SGXSyncOperateTypeSchedule = 0;
    /**
     * The private codes are reachable from other classes only through the wrapper methods below.
     * Only Schedule, Record and Habit are public.
     */
    private static final int SGXSyncOperateTypeCheckList = 1;
    private static final int SGXSyncOperateTypeSleepWakeup = 2;
    private static final int SGXSyncOperateTypeSleep = 3;
    private static final int SGXSyncOperateTypeWakeup = 4;
    private static final int SGXSyncOperateTypeBirthday = 5;
    private static final int SGXSyncOperateTypeCard = 6;
    private static final int SGXSyncOperateTypeLoan = 7;
    private static final int SGXSyncOperateTypeCountDown = 8;
    private static final int SGXSyncOperateTypeBill = 9;
    private static final int SGXSyncOperateTypeWorkRest = 10;
    private static final int SGXSyncOperateTypeAnniversary = 11;
    private static final int SGXSyncOperateTypeAunt = 12;
    private static final int SGXSyncOperateTypeFestival = 13;
    private static final int SGXSyncOperateTypeMedicine = 14;
    private static final int SGXSyncOperateTypeWater = 15;
    private static final int SGXSyncOperateTypeDress = 16;
    private static final int SGXSyncOperateTypeDiary = 17;
    private static final int SGXSyncOperateTypeRead = 18;
    private static final int SGXSyncOperateTypeRun = 19;
    private static final int SGXSyncOperateTypeWorkShift = 20;
    public static final int SGXSyncOperateTypeRecord = 21;
    public static final int SGXSyncOperateTypeHabit = 54;


    /**
     * Bound to the main looper, so every completion body below runs on the main thread, whatever
     * thread the native callback arrives on. It is a single public static field shared by every
     * method, and reassigning it changes where all later completions run.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Syncs with code 14. On success it posts only the sync-finish event and does not refresh the
     * widget.
     */
    public static void syncMedicine(CommonBooleanCallBack callBack) {
        // The anonymous callback is what the native helper invokes when the sync for this code
        // ends, with true or false.
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeMedicine, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                // Moves the work onto the main thread, so caller callbacks may touch UI and the
                // EventBus posts come from the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callBack is accepted; the sync still runs, and only the success
                        // events fire.
                        if (callBack != null) {
                            // The caller always gets the result, including false. This call
                            // happens before any event is posted below, so code in the caller's
                            // callback runs ahead of that posting.
                            callBack.callBack(success);
                        }
                        // A failed sync posts nothing, so a false result reaches the caller only
                        // through its callback.
                        if(success){
                            // The event is a plain String. Subscribers must accept String and
                            // compare against this exact text, which every sync method in this
                            // class shares.
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 15. On success it posts only the sync-finish event, the same as
     * syncMedicine.
     */
    public static void syncWater(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeWater, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 16. On success it posts only the sync-finish event.
     */
    public static void syncDress(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeDress, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 18. On success it posts only the sync-finish event.
     */
    public static void syncRead(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeRead, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 17. On success it posts only the sync-finish event.
     */
    public static void syncDiary(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeDiary, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 19. On success it posts only the sync-finish event.
     */
    public static void syncRun(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeRun, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 21. On success it also refreshes the schedule widget, and it is the last
     * step of syncAllSchedule.
     */
    public static void syncScheduleRecord(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeRecord, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            // On success, after the event is posted, the object routed at this
                            // path is fetched through ARouter, cast to AppwidgetRefreshImpl and
                            // told to refresh. The object registered at that route must implement
                            // that type, or the cast throws.
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 0. On success it posts the sync-finish event and refreshes the schedule
     * widget, the same as syncScheduleRecord.
     */
    public static void syncSchedule(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeSchedule, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * 全量同步
     *
     * @param back
     */
    public static void syncAllSchedule(CommonBooleanCallBack back) {
        syncTodo(new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean b) {
                // Runs on the main thread, because syncTodo delivers its callback through the
                // handler. So the next native sync is started from there.
                syncSchedule(new CommonBooleanCallBack() {
                    @Override
                    public void callBack(boolean b) {
                        // back is passed straight through and may be null, since
                        // syncScheduleRecord checks for null before calling it.
                        syncScheduleRecord(back);
                    }
                });
            }
        });

    }

    /**
     * Uses the CheckList code, 1. On success it posts the sync-finish event but does not refresh
     * the widget, unlike the other two steps of syncAllSchedule.
     */
    public static void syncTodo(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeCheckList, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 54 and takes no callback. The result can be seen only through the
     * sync-finish event and the widget refresh that follow success; a failure leaves no trace.
     */
    public static void syncHabit() {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeHabit, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });
            }
        });
    }

    /**
     * Syncs with code 2. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncSleepWakeup(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeSleepWakeup, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 3. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncSleep(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeSleep, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 4. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncWakeup(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeWakeup, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 5. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncBirthday(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeBirthday, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 6. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncCard(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeCard, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 7. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncLoan(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeLoan, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 8. On success it posts the sync-finish event and refreshes the schedule
     * widget.
     */
    public static void syncCountDown(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeCountDown, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 9. On success it triggers all three effects: the sync-finish event, the
     * second reminder event and the widget refresh.
     */
    public static void syncBill(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeBill, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            // This second String event is posted only by syncBill, syncWorkRest,
                            // syncAunt, syncFestival and syncWorkShift. Subscribers to it hear
                            // nothing from the other categories. It is posted after the
                            // sync-finish event and before the widget refresh.
                            EventBus.getDefault().post("event_key_refresh_remide");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 10. On success it posts both events but skips the widget refresh. It is the
     * only method that sends the second event without refreshing the widget.
     */
    public static void syncWorkRest(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeWorkRest, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            EventBus.getDefault().post("event_key_refresh_remide");
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 11. On success it posts the sync-finish event and refreshes the schedule
     * widget, without the second event.
     */
    public static void syncAnniversary(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeAnniversary, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 12. On success it posts both events and then refreshes the schedule widget.
     */
    public static void syncAunt(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeAunt, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            EventBus.getDefault().post("event_key_refresh_remide");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 13. On success it posts both events and then refreshes the schedule widget.
     */
    public static void syncFestival(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeFestival, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            EventBus.getDefault().post("event_key_refresh_remide");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }

    /**
     * Syncs with code 20. On success it posts both events and then refreshes the schedule widget,
     * the same as syncAunt and syncFestival.
     */
    public static void syncWorkShift(CommonBooleanCallBack callBack) {
        CXXOperateHelper.syncDataByType(SGXSyncOperateTypeWorkShift, new CommonBooleanCallBack() {
            @Override
            public void callBack(boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(success);
                        }
                        if(success){
                            EventBus.getDefault().post("event_key_applet_sync_finish");
                            EventBus.getDefault().post("event_key_refresh_remide");
                            ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                        }
                    }
                });

            }
        });
    }
}
