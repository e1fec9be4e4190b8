/*
 * Lazily created singleton around the OmgId client. init must run before requestOmgId. If client
 * setup throws, omgIdClient stays null, requestOmgId does nothing, and both getters return "". The
 * ID and token arrive asynchronously through OmgIdCallback.
 */
package com.tencent.base.device;

import android.content.Context;


public class OmgIdManager {
    private static OmgIdManager instance;
    private com.tencent.omgid.OmgIdManager omgIdClient;
    private Context context;
    /**
     * Package-private so OmgIdCallback can write them; null until a result arrives.
     */
    String omgId;
    String omgIdToken;

    private OmgIdManager() {
    }

    public static synchronized OmgIdManager getInstance() {
        if (instance == null) {
            instance = new OmgIdManager();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Each call replaces the client; exceptions from client setup leave the previous client in
     * place.
     */
    public void init(Context context) {
        this.context = context;
        com.tencent.omgid.OmgIdProvider.setLogEnabled(true);
        try {
            omgIdClient = com.tencent.omgid.OmgIdManager.init(context,
                    "YOUR_OMGID_APP_ID",
                    ChannelUtil.getChannel(context), "saf843",
                    "asdfasf",
                    "245esrf");
        } catch (Exception e) {
            //ignore
        }
    }

    public void requestOmgId() {
        if (omgIdClient != null) {
            omgIdClient.requestOmgid(new OmgIdCallback(this));
        }
    }

    public String getOmgId() {
        // Empty string without a client; null with a client until the callback has run.
        return omgIdClient == null ? "" : omgId;
    }

    public String getOmgIdToken() {
        return omgIdClient == null ? "" : omgIdToken;
    }

}
