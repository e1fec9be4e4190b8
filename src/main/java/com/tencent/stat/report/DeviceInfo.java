/*
 * Collects a snapshot of device, system and app properties once, in the constructor, through
 * DeviceInfoUtil lookups on the given Context. toJsonObject then turns those stored fields into a
 * flat JSONObject with short keys. It also adds a few android.os.Build constants that are read
 * when it is called, not stored. Collection happens only at construction, so a later call on the
 * same instance reports the same stored values.
 */
package com.tencent.stat.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.odk.Config;
import com.tencent.cache.DeviceInfoUtil;
import com.tencent.stat.util.Logger;

import org.json.JSONObject;

public class DeviceInfo {
	private String imei;
	private String language;
	private String wifiName;
	private String packageName;
	private String model;
	private String osVersion;
	/**
	 * These long fields can never be null, so putOpt always writes their keys, even when a lookup
	 * yields 0.
	 */
	private long osVersionCode;
	private long networkTypeId;
	private String screenResolution;
	private String cpuModel;
	private String sdCardInfo;
	private String operatorName;
	private String appVersion;
	private String channel;
	private String launchChannel;
	private String accessPointName;
	private String sdkVersion;
	private String sensorInfo;
	private String memory;
	private String wifiList;
	private String romName;
	private String manufacturer;
	private String timeZone;
	private String countryCode;
	private String density;
	private String appSignature;
	private long jailbreakFlag;

	public DeviceInfo(Context context) {
		networkTypeId = DeviceInfoUtil.getNetworkType(context);
		osVersionCode = DeviceInfoUtil.getOsVersionCode(context);
		osVersion = DeviceInfoUtil.getOsVersion(context);
		romName = DeviceInfoUtil.getRomName(context);
		operatorName = DeviceInfoUtil.getOperatorName(context);
		screenResolution = DeviceInfoUtil.getScreenResolution(context);
		cpuModel = DeviceInfoUtil.getCpuModel(context);
		// A non-empty app version from Config overrides the one DeviceInfoUtil reads; a null or
		// empty Config value falls back to that lookup.
		String appVersionConfig = Config.getAppVersion();
		if (TextUtils.isEmpty(appVersionConfig)) {
			this.appVersion = DeviceInfoUtil.getAppVersion(context);
		} else {
			this.appVersion = appVersionConfig;
		}
		jailbreakFlag = DeviceInfoUtil.getJailbreakFlag(context);
		timeZone = DeviceInfoUtil.getTimeZone(context);
		countryCode = DeviceInfoUtil.getCountryCode(context);
		memory = DeviceInfoUtil.getMemory(context);
		model = DeviceInfoUtil.getModel(context);
		language = DeviceInfoUtil.getLanguage(context);
		sdkVersion = DeviceInfoUtil.getSdkVersion(context);
		sensorInfo = DeviceInfoUtil.getSensorInfo(context);
		manufacturer = DeviceInfoUtil.getManufacturer(context);
		channel = DeviceInfoUtil.getChannel(context);
		accessPointName = DeviceInfoUtil.getAccessPointName(context);
		wifiName = DeviceInfoUtil.getWifiName(context);
		wifiList = DeviceInfoUtil.getWifiList(context);
		sdCardInfo = DeviceInfoUtil.getSdCardInfo(context);
		packageName = DeviceInfoUtil.getPackageName(context);
		imei = DeviceInfoUtil.getImei(context);
		launchChannel = DeviceInfoUtil.getLaunchChannel(context);
		density = DeviceInfoUtil.getDensity(context);
		appSignature = DeviceInfoUtil.getAppSignature(context);
	}

	public JSONObject toJsonObject() {
		// putOpt skips null values, so a string lookup that returned null leaves its key out; for
		// example, a null imei gives no "im" key.
		JSONObject json = new JSONObject();
		try {
			json.putOpt("tn", networkTypeId);
			json.putOpt("os", osVersionCode);
			json.putOpt("ov", osVersion);
			json.putOpt("rom", romName);
			json.putOpt("op", operatorName);
			json.putOpt("sr", screenResolution);
			json.putOpt("cpu", cpuModel);
			json.putOpt("av", appVersion);
			json.putOpt("jb", jailbreakFlag);
			json.putOpt("tz", timeZone);
			json.putOpt("cn", countryCode);
			json.putOpt("ram", memory);
			json.putOpt("md", model);
			json.putOpt("lg", language);
			json.putOpt("sv", sdkVersion);
			json.putOpt("sen", sensorInfo);
			json.putOpt("mf", manufacturer);
			json.putOpt("ch", channel);
			json.putOpt("apn", accessPointName);
			json.putOpt("wf", wifiName);
			json.putOpt("wflist", wifiList);
			json.putOpt("sd", sdCardInfo);
			json.putOpt("dpi", density);
			json.putOpt("pcn", packageName);
			// The Build constants are read here, not in the constructor, so they are the only
			// values in the object that no field holds.
			json.putOpt("osn", Build.VERSION.RELEASE);
			json.putOpt("osd", Build.DISPLAY);
			json.putOpt("prod", Build.PRODUCT);
			json.putOpt("tags", Build.TAGS);
			json.putOpt("fng", Build.FINGERPRINT);
			json.putOpt("lch", launchChannel);
			json.putOpt("abi", Build.CPU_ABI);
			json.putOpt("abi2", Build.CPU_ABI2);
			json.putOpt("im", imei);
			json.putOpt("asg", appSignature);
		} catch (Throwable throwable) {
			Logger.error(throwable.getMessage(), throwable);
		}
		return json;
	}
}
