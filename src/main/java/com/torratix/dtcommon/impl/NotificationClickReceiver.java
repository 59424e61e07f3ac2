/*
 * Handles a notification tap by building a bus line detail request from the intent's RouteId and
 * RouteName extras, tagging it with a fixed home line action, and passing it to RouteNavigator to
 * open that line's page.
 */
package com.torratix.dtcommon.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;

import app.analytics.RouteNavigator;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BuslineDetailRouterInfo routerInfo = new BuslineDetailRouterInfo();
        routerInfo.setAction("com.midanor.publictransport.HOME_LINE");
        routerInfo.setBuslineId(String.valueOf(intent.getLongExtra("RouteId", 0L)));
        routerInfo.setBuslineName("" + intent.getStringExtra("RouteName"));
        RouteNavigator.openBusLineDetail(routerInfo);
    }
}
