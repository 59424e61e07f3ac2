/*
 * Declares no fields, so it carries only CommonResult's result and message.
 */
package com.torratix.dtcommon.bean;

public class BuslineTimeRealInfo extends CommonResult {
}
