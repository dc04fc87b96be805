/*
 * Success handler for the barcode stream: it puts the bitmap into the widget's barcode image view,
 * then pushes the views to the given widget id.
 */
package com.ixrara.clubcard.activity

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.widget.RemoteViews
import rx.functions.Action1
import sk.tesco.clubcard.R

internal class BarcodeBitmapAction(private val views: RemoteViews, private val appWidgetManager: AppWidgetManager, private val widgetId: Int) : Action1<Bitmap> {
    override fun call(bitmap: Bitmap) {
        views.setImageViewBitmap(R.id.imageBarcode, bitmap)
        appWidgetManager.updateAppWidget(widgetId, views)
    }
}
