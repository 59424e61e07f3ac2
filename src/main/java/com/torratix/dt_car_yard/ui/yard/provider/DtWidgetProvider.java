package com.torratix.dt_car_yard.ui.yard.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.torratix.dt_car_yard.ui.yard.activity.CarYardsActivity;
import com.torratix.dtcommon.R;

/**
 * Home-screen widget whose shortcut icon opens CarYardsActivity.
 */
public class DtWidgetProvider extends AppWidgetProvider {

    public static RemoteViews remoteViews;
    public static final String UPDATE_ALL_ACTION = "com.feature.test.update_all";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The views are rebuilt on each update. The static field keeps only the last one built.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.dt_widget_layout);
        Intent toMainIntent = new Intent(context, CarYardsActivity.class);
        // CLEAR_TOP removes the activities above an existing CarYardsActivity in the task instead
        // of stacking a new copy on them.
        toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same request code and intent give the same PendingIntent on every call.
        PendingIntent toMainPendingIntent = PendingIntent.getActivity(context, 0, toMainIntent, PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_shortcut, toMainPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super routes the broadcast to onUpdate, onEnabled and onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
        } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A resize rebuilds the same views, so the click handler stays bound. Only the resized
        // widget is updated.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.dt_widget_layout);
        Intent toMainIntent = new Intent(context, CarYardsActivity.class);
        toMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent toMainPendingIntent = PendingIntent.getActivity(context, 0, toMainIntent, PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_shortcut, toMainPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
