/*
 * Keeps one process-wide WeChat API client and turns its callbacks into RxJava streams. The
 * constructor registers the app id and creates a processor. onResp pushes every WeChat response
 * into that processor, and requestAuth zips a freshly sent auth request with the next SendAuth
 * response so the two states can be compared. Availability is built lazily by chaining the
 * installed check, the API level query and a version threshold; requestAuth sends a request only
 * when that chain yields true. onReq sends WeChat-originated messages whose extension starts with
 * the app scheme to the splash route.
 */
package com.tencent.kameng.wxapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.route.api.RouterApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager implements IWXAPIEventHandler {
    /**
     * Static so the callables can reach it, but set only by the constructor, so getInstance must
     * run before any of them are subscribed.
     */
    public static IWXAPI api;
    public static String appId = "YOUR_WX_APP_ID";
    private static WxApiManager instance;
    /**
     * Context from the first getInstance call; later calls with another context do not replace it,
     * and WxCloseOnResult casts it to FragmentActivity.
     */
    Context context;
    private Observable<SendAuth.Resp> authRespCache;
    private Observable<Boolean> installedCheck;
    private Observable<Boolean> installedState;
    private Observable<Integer> apiLevelState;
    /**
     * Hot processor: responses that arrive while nothing is subscribed are dropped, so the auth
     * zip must already be subscribed when WeChat answers.
     */
    private io.reactivex.processors.PublishProcessor<BaseResp> respSubject;
    /**
     * Prefix a message extension must start with for onReq to route it.
     */
    private final String scheme = "kameng";

    private WxApiManager(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        this.respSubject = io.reactivex.processors.PublishProcessor.create();
    }

    public static WxApiManager getInstance(Context context) {
        // Lazy, unsynchronized singleton, so the first caller's context is kept for the whole
        // process.
        if (instance == null)
            instance = new WxApiManager(context);

        return instance;
    }

    public void handleIntent(Intent intent) {
        // The SDK parses the intent and calls back onReq or onResp on this object.
        api.handleIntent(intent, this);
    }

    public Observable<SendAuth.Resp> requestAuth() {
        // Built once and reused; the chain is deferred, so each subscription reruns the
        // availability check and sends a new auth request.
        if (authRespCache == null) {
            // defer postpones sending until subscription, and zip pairs that request with the next
            // SendAuth.Resp; responses of other types are filtered out by ofType.
            Observable<SendAuth.Resp> authSource = Observable.zip(Observable.defer(new WxSendAuthCallable(this)),
                    respSubject.ofType(SendAuth.Resp.class).onBackpressureBuffer().toObservable(),
                    new WxAuthStateValidator(this));
            // When WeChat is unusable the result completes empty and no request is sent.
            authRespCache = isAvailable().flatMap(new WxAuthSourceSelector(this, authSource));
        }

        return authRespCache;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq == null)
            return;

        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                    if (showReq == null || showReq.message == null)
                        break;

                    String sp = showReq.message.messageExt;
                    // Only extensions beginning with the scheme are routed: the extension is
                    // parsed as a Uri and handed to the splash route in a new task.
                    if (!TextUtils.isEmpty(sp) && sp.startsWith(scheme)) {
                        RouterApi routerApi = ServiceRegistry.getInstance().findComponent(RouterApi.class);

                        // Once the route returns a result, WxCloseOnResult finishes the activity
                        // held as context.
                        routerApi.createRequest(context, "splash")
                                .setData(Uri.parse(sp))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .execute()
                                .subscribe(new WxCloseOnResult(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response type is forwarded here; subscribers pick the types they need.
        respSubject.onNext(resp);
    }

    public Observable<Boolean> isWxInstalled() {
        // Deferred so the SDK is queried at subscription time, not when the observable is built.
        if (installedState == null)
            installedState = Observable.defer(new WxInstalledCallable(this));

        return installedState;
    }

    public Observable<Integer> getApiLevel() {
        if (apiLevelState == null)
            apiLevelState = Observable.defer(new WxApiSupportCallable(this));

        return apiLevelState;
    }

    public Observable<Boolean> isAvailable() {
        // Yields true only if WeChat is installed and its API level meets the WxApiVersionCheck
        // threshold; a missing app maps to level -1, which fails that check.
        if (installedCheck == null)
            installedCheck = isWxInstalled()
                    .flatMap(new WxApiSupportMapper(this))
                    .flatMap(new WxApiVersionCheck(this));

        return installedCheck;
    }
}
