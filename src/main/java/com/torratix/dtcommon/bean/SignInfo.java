package com.torratix.dtcommon.bean;

/**
 * The answer to a carbon coin sign-in.
 */
public class SignInfo extends CommonResult {
}
