/*
 * Holds a snapshot of network connectivity created through NetworkStateBuilder, with the
 * connection type stored as the numeric codes listed in the type field's comment. The constructor
 * computes a cache key from type, SSID and proxy. equals compares that key together with type,
 * subtype and proxy. toString gives a readable summary of the carrier, the kind of network and the
 * proxy.
 */
package com.tencent.http.network;

import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.http.config.ConnectionStatus;

import java.net.Proxy;

public class NetworkState implements ConnectionStatus {

    private Proxy proxy;

    private String apn = "";
    private String ssid = "";
    private String cacheKey;

    private boolean connected;//是否已连接

    private int type; // wifi=100 ，2G=201, 3G=202, 4G=203 ,未知 =200 , 未链接 =0
    private int subtype;//网络子类别，
    private String imsi;//手机Imsi


    private NetworkState(Proxy proxy, String apn, String ssid, boolean connected, int type, int subtype) {
        this.proxy = proxy;
        this.apn = apn;
        this.ssid =ssid;
        this.connected = connected;
        this.type = type;
        this.subtype = subtype;
        // For example, type 100, ssid "home" and Proxy.NO_PROXY give "100_home_DIRECT".
        this.cacheKey = type + "_" + ssid +"_"+ proxy;
    }


    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(80);
        result.append(" 运营商：").append("[");
        // A null or empty IMSI prints as unknown, followed by its raw value.
        if (imsi == null || "".equals(imsi)) {
            result.append("未知 IMSI:").append(imsi);
        } else {
            // The carrier is recognized from fixed IMSI prefixes; any other prefix prints as
            // unknown followed by the IMSI.
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                result.append("中国移动");
            } else if (imsi.startsWith("46001")) {
                result.append("中国联通");
            } else if (imsi.startsWith("46003")) {
                result.append("中国电信");
            } else {
                result.append("未知 IMSI:").append(imsi);
            }
        }

        result.append("] 数据网络：");

        // A type code not listed below adds no network label.
        switch (this.type) {
            case 0:
                result.append("[未连接]");
                break;
            case 100:
                result.append("[wifi]").append(" ssid ").append(ssid);
                break;
            case 200:
                result.append("[未知]");
                break;
            case 201:
                result.append("[2G]");
                break;
            case 202:
                result.append("[3G]");
                break;
            case 203:
                result.append("[4G]");
                break;
        }
        result.append(" proxy ").append(proxy);
        result.append(" custom info: [").append("]");
        return result.toString();
    }

    @Override
    public boolean isConnected() {
        // Derived from type alone: only code 0 counts as disconnected, so the unknown code 200
        // counts as connected.
        return type != 0;
    }

    @Override
    public boolean equals(Object o) {
        // Type and proxy are also part of cacheKey, so ssid and subtype are the remaining fields
        // this effectively compares; apn and connected are ignored.
        if(o instanceof NetworkState) {
            NetworkState n = (NetworkState) o;
            return type == n.type
                    && TextUtils.equals(cacheKey, n.cacheKey)
                    && subtype == n.subtype
                    && proxy.equals(n.proxy);
        }
        return false;
    }

    /**
     * Starts with no proxy, empty apn and ssid, and type 0 (disconnected) until a mark method or
     * setNetworkInfo changes it.
     */
    public static class NetworkStateBuilder {
        private  Proxy proxy = Proxy.NO_PROXY;

        private String apn = "";
        private  String ssid = "";
        private  boolean connected;
        private int type;
        private int subtype;


        /**
         * Package-private, so only code in this package can create states.
         */
        NetworkState build() {

            return new NetworkState(proxy,apn,ssid, connected, type, subtype);
        }

        /**
         * Maps the info's subtype to a type code: null gives 200, the listed 2G technologies give
         * 201, LTE gives 203, unknown gives 200 and any other subtype gives 202. For example, EDGE
         * gives 201 and HSPA gives 202. It does not set the subtype field, which needs a separate
         * setSubtype call.
         */
        public void setNetworkInfo(NetworkInfo info) {
            if (null == info) {
                type = 200;
            } else {
                int networkType = info.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = 201;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = 203;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        type = 200;
                        break;
                    default:
                        type = 202;
                        break;
                }
            }

        }

        /**
         * Each mark method and setNetworkInfo overwrites type, so the last call wins.
         */
        public NetworkStateBuilder markDisconnected() {
            type = 0;
            return  this;
        }


        public NetworkStateBuilder markWifi() {
            type = 100;
            return this;
        }

        public NetworkStateBuilder markUnknown() {
            type = 200;
            return this;
        }

        public NetworkStateBuilder setSubtype(int subtype) {
            this.subtype = subtype;
            return this;
        }
    }
}
