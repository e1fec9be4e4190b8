/*
 * Singleton that obtains an identifier, first from local storage and then through a network
 * request, and passes it to a registered OmgidCallback. An AtomicInteger state machine guards
 * every transition with compareAndSet. The constructor sets STATE_GETTING_LOCAL_OMGID and queues
 * LocalOmgidTask. requestOmgid then either fetches, or queues a CheckTask while work is in flight.
 * OmgidRequestTask results return through ResultForwarder into onResult, which records the check
 * time, notifies the callback and schedules RetryTask after a failed first fetch. All background
 * work shares one single-thread executor, so tasks run one at a time in submission order.
 */
package com.tencent.omgid;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.omgid.store.LocalStore;
import com.tencent.omgid.error.ErrorCallback;
import com.tencent.omgid.error.ErrorInfo;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.report.ErrorReportTask;
import com.tencent.omgid.report.OmgidRequestTask;
import com.tencent.omgid.report.Reporter;
import com.tencent.omgid.report.ResultListener;
import com.tencent.omgid.util.DeviceInfo;
import com.tencent.omgid.util.Logger;
import com.tencent.omgid.util.NetworkUtil;
import com.tencent.omgid.util.Utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class OmgIdManager {
    /**
     * Holds the application context rather than the caller's, since this static field outlives any
     * single component.
     */
    static Context context;

    public static String appId = null;

    private static String guid = null;

    private static String channel = null;

    private static String otherId = null;

    private static String secondaryId = null;

    private static String tertiaryId = null;

    /**
     * Lifecycle order: NONE, then GETTING_LOCAL, then either NO_LOCAL (looping with FIRST_GET
     * while fetching) or NEED_CHECK/NO_NEED_CHECK (looping with CHECKING); every change goes
     * through compareAndSet on state.
     */
    static final int STATE_NONE = 0;
    static final int STATE_GETTING_LOCAL_OMGID = 1;
    static final int STATE_NO_LOCAL_OMGID = 2;
    static final int STATE_FIRST_GET_OMGIDING = 3;
    static final int STATE_LOCAL_OMGID_NEED_CHECK_TODAY = 4;
    static final int STATE_LOCAL_OMGID_CHECKING = 5;
    static final int STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY = 6;

    private static final ThreadPoolExecutor executor;

    static {
        // One core and one maximum thread, so submitted tasks never overlap; the queue holds 512
        // tasks, and with the default rejection policy a further submit throws
        // RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES,
                new LinkedBlockingQueue<Runnable>(512));
    }

    LocalStore storage;

    AtomicInteger state = new AtomicInteger(STATE_NONE);

    AtomicLong lastCheckTime = new AtomicLong(0);

    private static volatile OmgIdManager instance = null;

    private volatile OmgidCallback callback;

    private CheckTask checkTask = new CheckTask(this);

    /**
     * The most recently queued CheckTask; requestOmgid removes it before queuing another, under
     * the instance lock.
     */
    private RunnableFuture pendingTask;

    /**
     * Number of first-fetch failures seen so far; it also scales the retry delay in onResult.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    private AtomicBoolean started = new AtomicBoolean(false);

    String devicesId = "";

    /**
     * Set by loadLocal when the cache or its remote id is missing, so the next successful check
     * still notifies the callback.
     */
    private boolean pendingNotify = false;

    private ResultListener resultListener = new ResultForwarder(this);

    private volatile String cachedValue = "";

    private OmgIdManager(Context context, String appId, String guid) {
        OmgIdManager.context = context.getApplicationContext();
        OmgIdManager.appId = appId;
        OmgIdManager.guid = guid;
        storage = LocalStore.getInstance(OmgIdManager.context);

        // The state is set before the task is submitted, so a requestOmgid arriving during the
        // local load takes the queuing path instead of fetching.
        state.set(STATE_GETTING_LOCAL_OMGID);
        executor.submit(new LocalOmgidTask(this));
        Logger.logInfo("init complete, sdk version = 2.1.7"
                + " appid = " + appId
                + " guid = " + guid);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True when the last successful check, as judged by Utils.isWithinSameDay, did not fall on the
     * current day.
     */
    final boolean isExpired() {
        return !Utils.isWithinSameDay(lastCheckTime.get());
    }

    /**
     * A no-op once OmgIdCache.instance is set, so a later call does not reload from storage; after
     * loading, the cache and its remote id are checked to decide pendingNotify.
     */
    void loadLocal(boolean enableId) {
        if (OmgIdCache.instance != null) {
            return;
        }

        storage.loadLocalOmgid(context, enableId);

        if (OmgIdCache.instance == null || OmgIdCache.instance.remoteId == null) {
            pendingNotify = true;
        }
    }


    /**
     * get app id
     */
    public static String getAppId() {
        // This getter and the ones below return an empty string while the value is unset.
        return appId == null ? "" : appId;
    }

    /**
     * get guid
     */
    public static String getGuid() {
        return guid == null ? "" : guid;
    }

    /**
     * get channel
     */
    public static String getChannel() {
        return channel == null ? "" : channel;
    }


    public static void setChannel(String channel) {
        OmgIdManager.channel = channel;
    }

    /**
     * get otherId
     */
    public static String getOtherId() {
        return otherId == null ? "" : otherId;
    }


    public static void setOtherId(String otherId) {
        OmgIdManager.otherId = otherId;
    }

    /**
     * get secondaryId
     */

    public static String getSecondaryId() {
        return secondaryId == null ? "" : secondaryId;
    }

    public static void setSecondaryId(String secondaryId) {
        OmgIdManager.secondaryId = secondaryId;
    }

    public static String getTertiaryId() {
        return tertiaryId == null ? "" : tertiaryId;
    }

    /**
     * create Manager instance
     */
    public static OmgIdManager init(Context context,String appId, String secondaryId, String guid, String channel, String otherId) {
        // Double-checked locking on the volatile instance creates the manager once; later calls
        // return the existing instance and ignore all their arguments. The channel, other id and
        // secondary id are stored only on that first creation, after the constructor has already
        // queued LocalOmgidTask.
        if (instance == null) {
            synchronized (OmgIdManager.class) {
                if (instance == null) {
                    instance = new OmgIdManager(context,appId, guid);
                    setChannel(channel);
                    setOtherId(otherId);
                    setSecondaryId(secondaryId);
                }
            }
        }
        return instance;
    }

    public static OmgIdManager getInstance() {
        return instance;
    }

    public void requestOmgid(OmgidCallback callback, String host) {
        try {
            // A null callback keeps the previously registered one.
            if (callback != null) {
                this.callback = callback;
            }
            OmgIdProvider.setBossReportUrl(host);

            Logger.logDebug("initOmgId mSate = " + stateName(state.get()));

            // GETTING_LOCAL, FIRST_GET and CHECKING mean a task is running or queued, so fetching
            // now could start a second request. In those states a CheckTask is queued instead; it
            // runs after the tasks ahead of it and re-evaluates the state with a null host.
            if (state.get() != STATE_GETTING_LOCAL_OMGID
                    && state.get() != STATE_FIRST_GET_OMGIDING && state.get() != STATE_LOCAL_OMGID_CHECKING) {
                doGetOmgid(host);
            } else{
                // 有任务进行中，替换掉排队中的检查任务
                synchronized (this) {
                    // executor.remove only drops the previous CheckTask if it has not started,
                    // which keeps at most one waiting check in the queue.
                    if (pendingTask != null) {
                        executor.remove(pendingTask);
                    }
                    pendingTask = (RunnableFuture)executor.submit(checkTask);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithThrowable("initOmgId", e);

            ErrorInfo errorInfo = new ErrorInfo(816, "initOmgId " + e.toString());
            errorInfo.setThrowable(e);
            Reporter.post(new ErrorReportTask(context, errorInfo, OmgIdCache.instance));

        }
    }

    /**
     * Dispatch on the current state. NO_NEED_CHECK notifies from the cache and returns unless the
     * last check was before today. NO_LOCAL starts the first fetch. NEED_CHECK notifies from the
     * cache and then starts a check. Any other state, or a lost compareAndSet, is reported as an
     * error.
     */
    final void doGetOmgid(String host) {
         if (state.get() == STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY) {
            notifyCallback();
            if (Utils.isWithinSameDay(lastCheckTime.get())) {
               //当天不重复上报
               return;
           }

             // A failed compareAndSet means another thread moved the state first; control then
             // falls through to the checks below.
             if (state.compareAndSet(STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY, STATE_LOCAL_OMGID_CHECKING)) {
                 startTask(host);
                 return;
             }
            Logger.logDebug("initOmgId mSate from  NO_NEED_CHECK to CHECKING failed, current state =  " + state);
        }

        if (state.compareAndSet(STATE_NO_LOCAL_OMGID, STATE_FIRST_GET_OMGIDING)) {
            startTask(host);
        } else {

            if (state.get() == STATE_LOCAL_OMGID_NEED_CHECK_TODAY) {
                notifyCallback();
            }

            if (state.compareAndSet(STATE_LOCAL_OMGID_NEED_CHECK_TODAY, STATE_LOCAL_OMGID_CHECKING)) {
                startTask(host);
            }  else{
                ErrorInfo errorInfo = new ErrorInfo(818, "doGetOmgId error state = " + state.get());
                Reporter.post(new ErrorReportTask(context, errorInfo, OmgIdCache.instance));
            }
        }
    }

    public void requestOmgid(OmgidCallback callback) {
        requestOmgid(callback, null);
    }

    /**
     * The request task gets resultListener, so its outcome returns to onResult on the executor
     * thread.
     */
    final void startTask(String host) {
        OmgidRequestTask task = new OmgidRequestTask(context, host, resultListener);
        executor.submit(task);
    }

    /**
     * Reads the volatile callback and the cache once, so every check and the final call use the
     * same snapshot. Nothing is sent without a cache, a callback or a non-empty local id value. A
     * missing remote id only yields an empty otherid, and the code passed is always 0.
     */
    private void notifyCallback(){
        OmgidCallback callback = this.callback;
        OmgIdCache holder = OmgIdCache.instance;
        if(holder == null){
            Logger.logWarn("notifyCallBackLocal mOmgidHolder is null, mState = " + stateName(state.get()));
            return;
        }

        if (callback == null) {
            Logger.logDebug("notifyCallBackLocal OnOmgEntityDispatchCallback is null");
            return;
        }
        String omgid = "";
        String otherid = "";

        if(holder.localId != null){
            omgid = holder.localId.value;

        }else{
            Logger.logDebug("notifyCallBackLocal omgidItem is null");
            return;
        }

        if(holder.remoteId != null){
            otherid = holder.remoteId.value;
        }else{
            Logger.logDebug("notifyCallBackLocal otheridItem is null");
        }

        int code = 0;
        if(TextUtils.isEmpty(omgid)){
            Logger.logDebug("notifyCallBackLocal omgid is null");
            return;
        }

        if(TextUtils.isEmpty(otherid)){
            Logger.logDebug("notifyCallBackLocal otherid is null");
        }

        callback.onResult(
                code,
                omgid,
                otherid
        );
    }

    /**
     * On success the device id is refreshed if it changed, and the check time is saved in memory
     * and storage, so doGetOmgid and isExpired treat today as checked. After a first fetch the
     * callback is always notified. After a check it is notified only when pendingNotify is set,
     * because doGetOmgid already sent the cached value before the check.
     */
    void onResult(boolean success) {
        Log.i("OMGID", "get omgid " + (success ? "successful" : "failed"));
        Logger.logDebug("onResult " + success + " state = " + stateName(state.get()));
        if (success) {
            String d = DeviceInfo.w(context);
            if (!devicesId.equals(d)) {
                Logger.logDebug("devices id not equals last  :" + devicesId + " , now : " + d);
                devicesId = d;
                saveDevicesId();
            }

            long time = System.currentTimeMillis();
            lastCheckTime.set(time) ;
            storage.saveLastCheckTime(time);
            if (state.get() == STATE_FIRST_GET_OMGIDING) {
                state.compareAndSet(STATE_FIRST_GET_OMGIDING, STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY);
                notifyCallback();
            } else if (state.compareAndSet(STATE_LOCAL_OMGID_CHECKING, STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY)) {
                if (pendingNotify) {
                    notifyCallback();
                    pendingNotify = false;
                }
            }

        } else {
            // A failed first fetch returns to NO_LOCAL so that RetryTask, or a later requestOmgid,
            // can claim FIRST_GET again. A failed check returns to NEED_CHECK so that the next
            // requestOmgid checks again.
            if (state.compareAndSet(STATE_FIRST_GET_OMGIDING, STATE_NO_LOCAL_OMGID)) {
                // 首次获取失败时按重试次数递增延迟重试
                if (retryCount.getAndIncrement() != 3) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        new Handler(context.getMainLooper()).postDelayed(new RetryTask(this), retryCount.get() * 5000);
                    }
                }
            } else if (state.compareAndSet(STATE_LOCAL_OMGID_CHECKING, STATE_LOCAL_OMGID_NEED_CHECK_TODAY)) {
            }
        }

    }

    final void saveDevicesId() {
        storage.getKeyValueStore().putString("devices_ids", devicesId);
    }

    /**
     * Returns null when nothing was stored under the key, which LocalOmgidTask treats as missing
     * through TextUtils.isEmpty.
     */
    final String loadDevicesId() {
        return storage.getKeyValueStore().getString("devices_ids", null);
    }

    /**
     * get deviceId
     */
    public String getDevicesId() {
        return devicesId;
    }

    /**
     * Posts the error to the report queue and also passes it to the ErrorCallback from
     * OmgIdProvider when one is set.
     */
    public void report(ErrorInfo errorInfo) {
        Reporter.post(new ErrorReportTask(context, errorInfo, OmgIdCache.instance));

        ErrorCallback reporter = OmgIdProvider.getReporter();
        if (reporter != null) {
            reporter.onError(errorInfo);
        }
    }

    /**
     * Used only in log messages; an unlisted value is rendered with its number.
     */
    private static String stateName(int state) {
        String result = "";
        switch (state) {
            case STATE_NONE:
                result = "STATE_NONE";
                break;
            case STATE_GETTING_LOCAL_OMGID:
                result = "STATE_GETTING_LOCAL_OMGID";
                break;
            case STATE_NO_LOCAL_OMGID:
                result = "STATE_NO_LOCAL_OMGID";
                break;
            case STATE_FIRST_GET_OMGIDING:
                result = "STATE_FIRST_GET_OMGIDING";
                break;
            case STATE_LOCAL_OMGID_NEED_CHECK_TODAY:
                result = "STATE_LOCAL_OMGID_NEED_CHECK_TODAY";
                break;
            case STATE_LOCAL_OMGID_CHECKING:
                result = "STATE_LOCAL_OMGID_CHECKING";
                break;
            case STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY:
                result = "STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY";
                break;
            default:
                result = "unknown state " + state;
                break;
        }
        return result;
    }
}
