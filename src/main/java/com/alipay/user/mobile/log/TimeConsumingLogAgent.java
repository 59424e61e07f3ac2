/*
 * Builds one behavior log record, times an operation on the elapsed-realtime clock and hands the
 * record to the behavior logger. The constructor sets case ID, behavior code and SDK id and
 * version remarks. Callers then call logStart before the work and logEnd after it, chain setters
 * for params and remarks, and finish with commit. startTime and duration are shared by logStart,
 * logEnd and getDuration.
 */
package com.alipay.user.mobile.log;

import android.os.SystemClock;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.user.mobile.info.AppInfo;

public class TimeConsumingLogAgent {

	private static final String	APP_ID			= "appId";
	private static final String	APP_VERSION		= "appVersion";
	private long				startTime;
	private long				duration;

	private final Behavior		behavor;

	public TimeConsumingLogAgent(String mUserCaseID, String mBehaviorCode) {
		behavor = new Behavior();
		behavor.mUserCaseID = mUserCaseID;
		behavor.mBehaviorCode = mBehaviorCode;
		behavor.addRemark(APP_ID, AppInfo.getInstance().getSdkId());
		behavor.addRemark(APP_VERSION, AppInfo.getInstance().getSdkVersion());
	}

	/**
	 * Marks the record as a network failure in param3 and adds the exception's code and message as
	 * remarks.
	 */
	public static void logRpcException(TimeConsumingLogAgent logger, RpcException e) {
		logger
				.addParam3("netException")
				.addExtParam("code", String.valueOf(e.getCode()))
				.addExtParam("msg", e.getMsg())
				;
	} 

	/**
	 * Needs logStart first, or startTime stays 0. Example: start 1000 ms, end 1250 ms gives "250"
	 * in param2 and in the timespan remark. A later addParam2 replaces param2.
	 */
	public TimeConsumingLogAgent logEnd() {
		long endTime = SystemClock.elapsedRealtime();
		duration = endTime - startTime;
		behavor.mParam2 = String.valueOf(duration);
		behavor.addRemark("timespan", String.valueOf(duration));
		return this;
	}

	/**
	 * The facade only goes to the debug log and is not stored in the record.
	 */
	public TimeConsumingLogAgent(String facade, String mUserCaseID, String mBehaviorCode) {
		AliUserLog.d("aliuser", "TimeConsumingLogAgent > " + facade);
		behavor = new Behavior();
		behavor.mUserCaseID = mUserCaseID;
		behavor.mBehaviorCode = mBehaviorCode;
		behavor.addRemark(APP_ID, AppInfo.getInstance().getSdkId());
		behavor.addRemark(APP_VERSION, AppInfo.getInstance().getSdkVersion());
	}

	public TimeConsumingLogAgent addExtParam(String name, String value) {
		behavor.addRemark(name, value);
		return this;
	}

	public TimeConsumingLogAgent addParam1(String s) {
		behavor.mParam1 = s;
		return this;
	}

	public TimeConsumingLogAgent addParam2(String s) {
		behavor.mParam2 = s;
		return this;
	}

	public TimeConsumingLogAgent addParam3(String s) {
		behavor.mParam3 = s;
		return this;
	}

	/**
	 * Call logEnd first if the duration should be in the record.
	 */
	public void commit() {
		LoggerFactory.getBehaviorLogger().addBehavior(behavor);
	}

	/**
	 * Stays 0 until logEnd runs.
	 */
	public long getDuration() {
		return duration;
	}

	public TimeConsumingLogAgent logFacade(String code) {
		behavor.addRemark("facade", code);
		return this;
	}

	/**
	 * Replaces the behavior code given to the constructor.
	 */
	public TimeConsumingLogAgent logSeedID(String seedId) {
		behavor.mBehaviorCode = seedId;
		return this;
	}

	public TimeConsumingLogAgent logStart() {
		startTime = SystemClock.elapsedRealtime();
		return this;
	}

	public TimeConsumingLogAgent logToken(String token) {
		behavor.addRemark("token", token);
		return this;
	}

	public TimeConsumingLogAgent setAppId(String appId) {
		behavor.addRemark(APP_ID, appId);
		return this;
	}

}
