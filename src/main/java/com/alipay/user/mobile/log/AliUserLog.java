/*
 * Static wrappers that forward debug, info, warn and error messages, with or without a Throwable,
 * to the shared trace logger from LoggerFactory, each tag first given a fixed prefix so these
 * entries are grouped under one tag family.
 */
package com.alipay.user.mobile.log;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AliUserLog{
	/**
	 * Prepended to each caller tag, so a tag of "Foo" is logged as "LoginInside_Foo".
	 */
	private static final String TAG = "LoginInside_";
	
	public static void d(String tag, String msg){
		LoggerFactory.getTraceLogger().debug(TAG + tag, msg);
	}
	
	public static void e(String tag, String msg){
		LoggerFactory.getTraceLogger().warn(TAG + tag, msg);
	}
	
	public static void e(String tag, Throwable tr){
		LoggerFactory.getTraceLogger().warn(TAG + tag,tr);
	}
	
	public static void e(String tag, String msg, Throwable tr){
		LoggerFactory.getTraceLogger().error(TAG + tag, msg,tr);
	}
	
	public static void i(String tag, String msg){
		LoggerFactory.getTraceLogger().info(TAG + tag, msg);
	}
	
	public static void w(String tag, String msg){
		LoggerFactory.getTraceLogger().warn(TAG + tag,msg);
	}
	
	public static void w(String tag, Throwable tr){
		LoggerFactory.getTraceLogger().warn(TAG + tag, tr);
	}
	
	public static void w(String tag, String msg, Throwable tr){
		LoggerFactory.getTraceLogger().warn(TAG + tag, msg, tr);
	}
	
	/**
	 * 遍历异常的 cause 链；不写入任何内容，因此返回空字符串
	 */
	public static String getExceptionMsg(Throwable throwable) {
		// A null throwable gives the empty string instead of an exception.
		if(throwable == null){
			return "";
		}
		try{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			Throwable cause = throwable.getCause();
			while (cause != null){
				cause = cause.getCause();
			}
			pw.close();
			return sw.toString();
		}catch(Throwable t){
			// Any failure while building the text also yields the empty string, so callers never
			// see an exception from here.
			return "";
		}
	}
}
