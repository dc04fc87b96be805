/*
 * Error handler for the barcode stream: it ignores the error and pushes the views to the widget
 * without a barcode image.
 */
package com.ixrara.clubcard.activity

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import rx.functions.Action1

internal class BarcodeErrorAction(private val appWidgetManager: AppWidgetManager, private val widgetId: Int, private val views: RemoteViews) : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        appWidgetManager.updateAppWidget(widgetId, views)
    }
}
