/*
 * Converts a Behavior into the MDAP RPC request sent by LogAgent.logViaRpc, merging the record's
 * fields with app, device, network and last-login user details read at call time. It also formats
 * the local time for the request and flattens the record's remarks into one string.
 */
package com.alipay.user.mobile.log;

import android.content.Context;

import com.alipay.android.phone.inside.common.info.DeviceInfo;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapReqPb;
import com.alipay.user.mobile.AliUserInit;
import com.alipay.user.mobile.account.bean.UserInfo;
import com.alipay.user.mobile.accountbiz.extservice.manager.AntExtServiceManager;
import com.alipay.user.mobile.info.AppInfo;
import com.alipay.user.mobile.info.NetWorkInfo;

import java.util.Calendar;
import java.util.Map;

public class RpcLogUtil {

	public static UnifyCustomMdapReqPb fromBehavor(Behavior behavor,
			String behavorString) {

		Context context = AliUserInit.getApplicationContext();
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		NetWorkInfo netWorkInfo = NetWorkInfo.getInstance(context);
		String currentProductVersion = AppInfo.getInstance()
				.getProductVersion();

		UnifyCustomMdapReqPb req = new UnifyCustomMdapReqPb();
		req.alipayproductid = AppInfo.getInstance().getProductId();
		req.alipayproductversion = currentProductVersion;
		req.app_channel = AppInfo.getInstance().getChannel();
		req.behaviortype = behavorString;
		req.device_model = DeviceInfo.getInstance().getmMobileModel();
		req.exinfo1 = behavor.mParam1;
		req.exinfo2 = behavor.mParam2;
		req.exinfo3 = behavor.mParam3;
		// Remarks are flattened to "key=value" pairs joined by '^'.
		req.exinfo4 = mapToString(behavor.mRemark);
		req.ip = netWorkInfo.getIPAddress();
		// The use case id goes in the location field and the behavior code in seed, as mapped
		// here.
		req.lbslocation = behavor.mUserCaseID;
		req.logtime = getNowTime();
		req.network = netWorkInfo.getNetType(context);
		req.os_version = deviceInfo.getOsVersion();
		req.seed = behavor.mBehaviorCode;

		UserInfo user = AntExtServiceManager.getAuthService(context)
				.getLastLoginedUserInfo();
		// userid stays unset when no last logged-in user is returned.
		if (null != user) {
			req.userid = user.getUserId();
		}

		req.utdid = com.alipay.user.mobile.info.DeviceInfo.getInstance().getUtDid();
		req.viewid = behavor.mCurrentView;
		return req;
	}

	/**
	 * get now time
	 * 
	 * @return
	 */
	public static String getNowTime() {
		try {
			// Produces local time as year-MM-dd HH:mm:ss:SSS, each field zero-padded, with ':'
			// before the milliseconds.
			Calendar c = Calendar.getInstance();

			StringBuilder sb = new StringBuilder();
			int year = c.get(Calendar.YEAR);
			// Calendar months are zero-based, hence the +1.
			int month = c.get(Calendar.MONTH) + 1;
			int date = c.get(Calendar.DAY_OF_MONTH);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);
			int millo = c.get(Calendar.MILLISECOND);

			sb.append(year);
			sb.append('-');

			if (month < 10) {
				sb.append('0');
			}
			sb.append(month);

			sb.append('-');
			if (date < 10) {
				sb.append('0');
			}
			sb.append(date);

			sb.append(' ');
			if (hour < 10) {
				sb.append('0');
			}
			sb.append(hour);

			sb.append(':');
			if (minute < 10) {
				sb.append('0');
			}
			sb.append(minute);

			sb.append(':');
			if (second < 10) {
				sb.append('0');
			}
			sb.append(second);

			sb.append(':');
			// Pads milliseconds to three digits: 7 gets two zeros ("007"), 42 one ("042"), 123
			// none.
			if (millo < 100) {
				sb.append('0');
			}
			if (millo < 10) {
				sb.append('0');
			}
			sb.append(millo);
			return sb.toString();
		} catch (Throwable throwable) {
		}
		// Reached only when formatting throws.
		return "";
	}

	private static String mapToString(Map<String, String> exParams) {
		// A null or empty map gives the empty string, so deleteCharAt never runs on an empty
		// builder.
		if (null == exParams || exParams.isEmpty()) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (String key : exParams.keySet()) {
				sb.append(key);
				sb.append("=");
				sb.append(exParams.get(key));
				sb.append("^");
			}
			// Drops the trailing '^'; e.g. a=1 and b=2 become "a=1^b=2", in the map's iteration
			// order.
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		}
	}
}
