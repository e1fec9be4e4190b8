/*
 * Central event reporter kept as a process-wide singleton: each event is sent at once, buffered in
 * EventCache, or handed to EventDatabase, depending on the report strategy from Config and on
 * whether NetworkMonitor allows reporting. Background work runs on a single-thread scheduler,
 * where BufferCheckTask and BatchSendCheckTask re-arm themselves, each guarded by an AtomicBoolean
 * so one cycle of each is pending at a time. Sends share a connection count capped by
 * Config.getMaxConnections, which uploadEvents and releaseConnection give back. SharedPreferences
 * hold the last resend stamp, the cached config, a user record and the sampling day, and the
 * tracker also keeps running totals of mobile and Wi-Fi traffic.
 */
package com.tencent.c.a.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.odk.Config;
import com.tencent.odk.OnCacheEmptyListener;
import com.tencent.odk.ReportStrategy;
import com.tencent.cache.AppInfoUtil;
import com.tencent.c.a.rule.Entry;
import com.tencent.c.a.rule.MatchMode;
import com.tencent.c.a.rule.Rule;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.odk.core.store.EventDatabase;
import com.tencent.odk.core.store.EventRecord;
import com.tencent.stat.report.CustomEventPayload;
import com.tencent.odk.core.net.report.cache.CacheStorage;
import com.tencent.c.a.eventstat.EventStatistics;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;
import com.tencent.stat.util.TaskExecutor;

public class EventTracker {
    /**
     * Set by the constructor and read statically by the scheduled tasks in this package.
     */
    static Context appContext = null;
    private static volatile EventTracker instance = null;
    CacheStorage storage;
    SharedPreferences prefs = null;
    volatile String deviceId = "";
    volatile String deviceToken = "";
    /**
     * A single core thread runs the scheduled checks one after another.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, new HandlerThreadFactory(this));
    TaskExecutor taskRunner = new TaskExecutor(this.scheduler);
    AtomicBoolean cacheFlushing = new AtomicBoolean(false);
    /**
     * Each base is the last traffic counter reading, and each used value is the bytes accumulated
     * since resetFlowBaseline.
     */
    long mobileFlowBase = 0;
    long mobileFlowUsed = 0;
    long wifiFlowBase = 0;
    long wifiFlowUsed = 0;
    Runnable configFetchTask = new OmgIdTask(this);
    protected volatile boolean running = false;
    AtomicBoolean configFetching = new AtomicBoolean(false);
    EventCache eventCache = new EventCache();
    /**
     * Number of sends in flight, raised by flushBufferedEvents and dispatchEvent and lowered by
     * releaseConnection; those two methods start new sends while it is below
     * Config.getMaxConnections.
     */
    private int connectionCount = 0;
    /**
     * Each flag is true while one self-rescheduling check cycle of its kind is pending, so a
     * second call arms nothing while a cycle is live.
     */
    AtomicBoolean bufferCheckScheduled = new AtomicBoolean(false);
    AtomicBoolean batchSendScheduled = new AtomicBoolean(false);
    boolean enabled = false;
    NetworkListener networkListener = new NetworkStateListener(this);
    /**
     * Held weakly so the tracker does not keep the listener reachable; notifyCacheEmpty calls it
     * once per arming of flushCallbackPending.
     */
    private WeakReference callbackRef = null;
    private AtomicBoolean flushCallbackPending = new AtomicBoolean(false);

    private EventTracker(Context context) {
        // A null context is the one failure that escapes; everything after it is caught, so a
        // failed init still leaves an instance in place.
        if (context == null) {
            Logger.warn("ODK init The Context can not be null!");
            throw new IllegalArgumentException("init context is null");
        }
        try {
            // The static appContext is what every later call uses, so it is set before storage and
            // the init task are created.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                Logger.info("ODK init The application is null, use customer context");
                appContext = context;
            } else {
                appContext = applicationContext;
            }
            this.storage = new CacheStorage(appContext, this.taskRunner);
            this.storage.init();
            this.taskRunner.execute(new InitTask(this));
            if (Config.isDebug()) {
                // Only in debug mode; the previous default handler is captured and passed to
                // CrashHandler.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext, defaultUncaughtExceptionHandler));
            }
        } catch (Throwable th) {
            ErrorReporter.getInstance(context).report(th, 1001, "init " + th.toString());
            Logger.error("odk init", th);
            Logger.warn("init failed, odk will be disabled");
        }
    }

    public static EventTracker getInstance(Context context) {
        EventTracker eventTracker;
        // Double-checked locking on the volatile field: the first caller's context is used, and
        // later contexts are ignored.
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        eventTracker = instance;
        return eventTracker;
    }

    public String getDeviceId() {
        // The configFetching flag keeps a second fetch from starting while it is set; the current,
        // possibly empty, value returns right away.
        if (TextUtils.isEmpty(this.deviceId) && this.configFetching.compareAndSet(false, true)) {
            this.taskRunner.execute(this.configFetchTask);
        }
        return this.deviceId;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public void trackBeginEvent(Context context, String str, String[] strArr, Properties properties) {
        // An empty event id is logged and dropped; valid calls are queued on taskRunner rather
        // than run on the caller's thread.
        if (TextUtils.isEmpty(str)) {
            Logger.warn("trackCustomBeginEvent event_id can not be null!");
        } else {
            this.taskRunner.execute(new TrackBeginEventTask(this, str, strArr, properties));
        }
    }

    public void trackEndEvent(Context context, String str, String[] strArr, Properties properties) {
        if (TextUtils.isEmpty(str)) {
            Logger.warn("trackCustomEndEvent event_id can not be null!");
        } else {
            this.taskRunner.execute(new TrackEndEventTask(this, str, strArr, properties));
        }
    }

    public void recordEvent(long j, String str) {
        // The record is always buffered first; then either the cache is sent out in batches or,
        // with no usable network, every batch is handed to EventDatabase.
        EventRecord eventRecord = new EventRecord(-1L, str, 1, 0, System.currentTimeMillis());
        eventRecord.setValue(j);
        this.eventCache.add(eventRecord);
        if (NetworkMonitor.getInstance(appContext).canReport()) {
            flushBufferedEvents();
        } else {
            flushAllEvents();
        }
    }

    public void reportEventWithValue(String str, long j) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        EventRecord eventRecord = new EventRecord(-1L, str, 1, 0, System.currentTimeMillis());
        eventRecord.setValue(j);
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(appContext);
        // No usable network: buffer the record and arm the buffer check; such events are not
        // counted by EventStatistics.
        if (!networkMonitor.canReport()) {
            this.eventCache.add(eventRecord);
            scheduleBufferCheck();
            return;
        }
        EventStatistics.addTotalCount(appContext, 1);
        ReportStrategy reportStrategy = Config.getReportStrategy(appContext);
        // INSTANT is handled before the switch; any strategy not listed below drops the record
        // silently.
        if (reportStrategy == ReportStrategy.INSTANT) {
            dispatchEvent(eventRecord);
            return;
        }
        switch (reportStrategy) {
            case APP_LAUNCH:
                this.eventCache.add(eventRecord);
                scheduleBufferCheck();
                return;
            case BATCH:
                this.eventCache.add(eventRecord);
                checkBatchSend();
                return;
            case ONLY_WIFI:
                // ONLY_WIFI sends like INSTANT on Wi-Fi and otherwise buffers like APP_LAUNCH.
                if (networkMonitor.isWifi()) {
                    dispatchEvent(eventRecord);
                    return;
                }
                this.eventCache.add(eventRecord);
                scheduleBufferCheck();
                return;
            default:
                return;
        }
    }

    final void scheduleBufferCheck() {
        // Arms at most one BufferCheckTask cycle; the task itself clears the flag when it ends the
        // cycle.
        if (this.bufferCheckScheduled.compareAndSet(false, true)) {
            scheduleBufferCheckTask();
        }
        // Independently of arming, a cache above the batch threshold triggers EventDatabase.save
        // with no list.
        if (this.eventCache.getSize() > Config.getBatchThreshold()) {
            EventDatabase.getInstance(appContext).save(null, false);
        }
    }

    final void scheduleBufferCheckTask() {
        this.scheduler.schedule(new BufferCheckTask(this), AppInfoUtil.getCheckInterval(), TimeUnit.MILLISECONDS);
    }

    final void flushBufferedEvents() {
        // Each round takes a connection and uploads one batch; a null batch makes uploadEvents
        // give that connection back and ends the loop, so the cache drains until it is empty or
        // all connections are busy. With a max of 3 and 1 in use, at most 2 batches go out.
        while (this.connectionCount < Config.getMaxConnections()) {
            this.connectionCount++;
            List<EventRecord> takeBatch = this.eventCache.takeBatch();
            uploadEvents(takeBatch);
            if (takeBatch == null) {
                return;
            }
        }
    }

    private void flushAllEvents() {
        // Moves every cached batch to EventDatabase; the final save call receives the null that
        // ends the loop.
        while (true) {
            List<EventRecord> takeBatch = this.eventCache.takeBatch();
            EventDatabase.getInstance(appContext).save(takeBatch, false);
            if (takeBatch == null) {
                return;
            }
        }
    }

    private void dispatchEvent(EventRecord eventRecord) {
        // With a free connection, the event goes out alone if the cache is empty; otherwise it is
        // appended and sent with the cached batch.
        if (this.connectionCount < Config.getMaxConnections()) {
            this.connectionCount++;
            if (this.eventCache.getSize() == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("try send : ");
                sb.append(eventRecord.getName());
                Logger.debug(sb.toString());
                sendSingleEvent(eventRecord);
                return;
            }
            this.eventCache.add(eventRecord);
            uploadEvents(this.eventCache.takeBatch());
            return;
        }
        // All connections busy: buffer the event and send a batch only once the cache exceeds the
        // threshold, so a threshold of 30 sends at the 31st event.
        this.eventCache.add(eventRecord);
        if (this.eventCache.getSize() > Config.getBatchThreshold()) {
            uploadEvents(this.eventCache.takeBatch());
        }
    }

    final void checkBatchSend() {
        // Same pattern as scheduleBufferCheck, but for BatchSendCheckTask, and with an immediate
        // upload above the threshold.
        if (this.batchSendScheduled.compareAndSet(false, true)) {
            scheduleBatchCheckTask();
        }
        if (this.eventCache.getSize() > Config.getBatchThreshold()) {
            uploadEvents(this.eventCache.takeBatch());
        }
    }

    final void scheduleBatchCheckTask() {
        this.scheduler.schedule(new BatchSendCheckTask(this), Config.getBatchCheckInterval(), TimeUnit.MILLISECONDS);
    }

    void uploadEvents(List<EventRecord> list) {
        // An empty or null batch sends nothing and returns the connection taken for it.
        if (list == null || list.size() == 0) {
            releaseConnection();
        } else {
            AsyncTaskRunner.execute(new EventHandler(appContext, list, this.taskRunner));
        }
    }

    private void sendSingleEvent(EventRecord eventRecord) {
        AsyncTaskRunner.execute(new EventHandler(appContext, eventRecord, this.taskRunner));
    }

    protected void checkAndSendEvents() {
        this.taskRunner.execute(new SendCheckTask(this));
    }

    final void releaseConnection() {
        // Never drops below zero; an unmatched release is only logged, and only under INSTANT.
        if (this.connectionCount > 0) {
            this.connectionCount--;
            if (this.connectionCount != 0 && this.eventCache.getSize() != 0) {
                Logger.debug("release one connection , still " + this.connectionCount + " connection not release  , still " + this.eventCache.getSize() + " events in cache");
                return;
            }
            return;
        } else if (Config.getReportStrategy(appContext) == ReportStrategy.INSTANT) {
            Logger.warn("error  connection num , currentConnectionNum : " + this.connectionCount);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void sendRecord(long j) {
        // Reports the record count only while IoUtil.isExpired returns false for the resend_num
        // stamp, which onSendSuccess refreshes; with no stamp the stored value is 0.
        if (canResend()) {
            AsyncTaskRunner.execute(new RecordNumReporter(appContext, j));
        }
    }

    final boolean canResend() {
        return !IoUtil.isExpired(this.prefs.getLong("resend_num", 0L));
    }

    public void onSendSuccess() {
        Logger.debug("send record num ok");
        this.prefs.edit().putLong("resend_num", System.currentTimeMillis()).commit();
    }

    public String getCachedConfig() {
        // Empty string when no config has been saved; saveConfig stores only its first argument.
        return this.prefs.getString("cfg_content", "");
    }

    public void saveConfig(String str, String str2) {
        this.prefs.edit().putString("cfg_content", str).commit();
    }

    public Entry queryUser() {
        // Stored as a JSON string under user with keys uid, ut, av, ts and usi; an absent or
        // unparsable record yields null, and a missing usi reads as false.
        String string = this.prefs.getString("user", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(string);
            return new Entry(jSONObject.optString("uid"), jSONObject.optInt("ut"), jSONObject.optString("av"), jSONObject.optLong("ts"), jSONObject.has("usi") ? jSONObject.getBoolean("usi") : false);
        } catch (Throwable th) {
            Logger.error("queryUser", th);
            ErrorReporter.getInstance(appContext).report(th, 8001, "queryUser error : " + th.toString());
            return null;
        }
    }

    public void insertUser(Entry entry) {
        // Overwrites the single user record, which is also how updateUser works.
        SharedPreferences.Editor edit = this.prefs.edit();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("uid", entry.getName());
            jSONObject.put("ut", entry.getSize());
            jSONObject.put("av", entry.getPath());
            jSONObject.put("ts", entry.getTime());
            jSONObject.put("usi", entry.isEnabled());
            edit.putString("user", jSONObject.toString());
            edit.commit();
        } catch (Throwable th) {
            Logger.error("insertUser", th);
            ErrorReporter.getInstance(appContext).report(th, 8001, "insertUser error : " + th.toString());
        }
    }

    public void updateUser(Entry entry) {
        insertUser(entry);
    }

    boolean canReportEvent(String str, CustomEventPayload customEventPayload) {
        try {
            // Events with no rule always pass; PERCENT rules sample randomly, and all other modes
            // match a payload field. Any exception makes the event pass.
            Rule rule = (Rule) AppInfoUtil.getRules(appContext).get(str);
            if (rule == null) {
                return true;
            }
            if (rule.getMode() != MatchMode.PERCENT) {
                return matchesSamplingField(str, customEventPayload, rule);
            }
            return passesPercentSampling(str, rule);
        } catch (Exception e) {
            Logger.warn("canReportThisEvent", e);
            ErrorReporter.getInstance(appContext).report(e, 8001, "canReportThisEvent e error : " + e.toString());
            return true;
        }
    }

    // The event passes when the sampling field, top-level or inside "kv", ends with the rule's target.
    public boolean matchesSamplingField(String str, CustomEventPayload customEventPayload, Rule rule) throws JSONException {
        boolean z = true;
        JSONObject jsonObject = customEventPayload.getJsonObject();
        String target = rule.getTarget();
        String tag = rule.getTag();
        if (jsonObject.has(tag)) {
            String string = jsonObject.getString(tag);
            if (string.endsWith(target)) {
                z = true;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("event : ");
                sb.append(str);
                sb.append(" has been irgoed , sampling field is ");
                sb.append(tag);
                sb.append(" , need endsWith is ");
                sb.append(target);
                sb.append("  , current content is ");
                sb.append(string);
                Logger.debug(sb.toString());
                z = false;
            }
        } else {
            // getJSONObject throws when kv is absent, and canReportEvent catches that and lets the
            // event pass; a tag found in neither place also passes.
            JSONObject jSONObject = jsonObject.getJSONObject("kv");
            if (jSONObject != null && jSONObject.has(tag)) {
                String string2 = jSONObject.getString(tag);
                boolean endsWith = string2.endsWith(target);
                if (!endsWith) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("event : ");
                    sb2.append(str);
                    sb2.append(" has been irgoed , sampling field is ");
                    sb2.append(tag);
                    sb2.append(" , need endsWith is ");
                    sb2.append(target);
                    sb2.append("  , current content is ");
                    sb2.append(string2);
                    Logger.debug(sb2.toString());
                }
                z = endsWith;
            }
        }
        return z;
    }

    public boolean passesPercentSampling(String str, Rule rule) {
        boolean z = false;
        int weight = rule.getWeight();
        // Weight 0 always drops and 100 or more always passes; otherwise a draw from 0 to 99
        // passes when it does not exceed the weight, so weight 30 passes draws 0 through 30.
        if (weight != 0) {
            if (weight >= 100) {
                z = true;
            } else {
                int nextInt = new Random().nextInt(100);
                if (nextInt <= weight) {
                    z = true;
                } else {
                    Logger.debug("event : " + str + " has been irgoed , currentRandom is " + nextInt + " precent is : " + weight);
                }
            }
        }
        return z;
    }

    public long getStorageSize(Context context) {
        return this.storage.getSize();
    }

    public long getMobileFlow() {
        // Only while on mobile is the delta since the baseline added and the baseline moved, so
        // base 5000 and reading 5800 add 800 and set base to 5800; off mobile the stored total is
        // returned unchanged.
        if (NetworkMonitor.getInstance(appContext).isMobile()) {
            long mobileTraffic = IoUtil.getMobileTraffic(appContext);
            synchronized (this) {
                this.mobileFlowUsed += mobileTraffic - this.mobileFlowBase;
                this.mobileFlowBase = mobileTraffic;
            }
        }
        return this.mobileFlowUsed;
    }

    public long getWifiFlow() {
        // Same accumulation for Wi-Fi.
        if (NetworkMonitor.getInstance(appContext).isWifi()) {
            long wifiTraffic = IoUtil.getWifiTraffic(appContext);
            synchronized (this) {
                this.wifiFlowUsed += wifiTraffic - this.wifiFlowBase;
                this.wifiFlowBase = wifiTraffic;
            }
        }
        return this.wifiFlowUsed;
    }

    public void resetFlowBaseline() {
        // Counters are read before taking the lock; the totals restart from zero at these
        // readings.
        long mobileTraffic = IoUtil.getMobileTraffic(appContext);
        long wifiTraffic = IoUtil.getWifiTraffic(appContext);
        synchronized (this) {
            this.mobileFlowBase = mobileTraffic;
            this.wifiFlowBase = wifiTraffic;
            this.mobileFlowUsed = 0L;
            this.wifiFlowUsed = 0L;
        }
    }

    // 每天重新抽样一次：今天还没抽过时返回 true，并记下今天
    boolean isStatSwitchOverridden() {
        // Whole days since the epoch in UTC, so the day turns at UTC midnight, not at local
        // midnight.
        long today = System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
        if (this.prefs.getLong("stat_day", -1L) == today) {
            return false;
        }
        this.prefs.edit().putLong("stat_day", today).commit();
        return true;
    }

    public boolean isEnabled() {
        // Both the global stat switch and the instance flag must be on.
        if (!Config.isStatEnabled()) {
            return false;
        }
        return this.enabled;
    }

    final void notifyCacheEmpty() {
        // Fires only when the cache is empty and a callback is pending; the compareAndSet clears
        // the pending flag first, so one arming yields at most one call, and a collected listener
        // is skipped.
        if (this.eventCache.getSize() == 0 && this.flushCallbackPending.compareAndSet(true, false) && this.callbackRef != null) {
            OnCacheEmptyListener onCacheEmptyListener = (OnCacheEmptyListener) this.callbackRef.get();
            if (onCacheEmptyListener != null) {
                onCacheEmptyListener.onCacheEmpty();
            }
        }
    }
}
