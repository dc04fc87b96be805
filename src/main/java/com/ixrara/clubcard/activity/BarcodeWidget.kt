/*
 * App-widget provider that shows the signed-in user's card number with its Code 128 barcode. The
 * base onReceive dispatches broadcasts to onUpdate, onEnabled or onDisabled. Each update builds
 * fresh views per widget id, with a tap target opening the main activity at the home destination.
 * When logged in, the widget is pushed later by BarcodeBitmapAction or BarcodeErrorAction. When
 * logged out, it is pushed at once with a login prompt.
 */
package com.ixrara.clubcard.activity

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.base.navigation.Destination
import app.util.logEvent
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.util.BarcodeGenerator
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject
import sk.tesco.clubcard.R

class BarcodeWidget : AppWidgetProvider() {

    @Inject lateinit var subManager: RequestHandler
    @Inject lateinit var barcodeHandler: BarcodeGenerator
    @Inject lateinit var authManager: AuthManager

    override fun onReceive(context: Context, intent: Intent) {
        // The platform creates providers through the no-arg constructor, possibly before the
        // application has built its component, so dependencies are injected when a broadcast
        // arrives, before any callback uses them.
        Application.instance.component.serviceSubcomponent().inject(this)
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id gets its own views and barcode request, so widgets update independently.
        for (widgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // The platform calls onEnabled when the first instance is added and onDisabled when the
        // last is removed.
        context.logEvent("widget_add")
    }

    override fun onDisabled(context: Context) {
        context.logEvent("widget_remove")
    }

    private fun createPendingIntent(context: Context): PendingIntent {
        // Request code 0 and an identical intent mean every widget shares one PendingIntent.
        // FLAG_IMMUTABLE meets the mutability requirement for apps targeting Android 12 and above.
        return PendingIntent.getActivity(context, 0, MainActivity.newIntent(context, PushDataPayload.fromDestination(Destination.HOME)), PendingIntent.FLAG_IMMUTABLE)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        // A fresh RemoteViews per widget lets each asynchronous callback push its own copy.
        val views = RemoteViews(context.packageName, R.layout.barcode_widget)
        views.setOnClickPendingIntent(R.id.layoutWidgetRoot, createPendingIntent(context))

        // Only the two listed states update the widget. Any other state pushes nothing, so the
        // widget keeps what it last showed.
        when (authManager.loginState) {
            LoginState.LOGGED_IN -> {
                views.setViewVisibility(R.id.textLogin, View.GONE)
                views.setTextViewText(R.id.textInfo, authManager.clubcardNumber)

                val observable = barcodeHandler.encodeCode128Async(authManager.clubcardNumber, 333, 100, Color.BLACK)

                // The widget is not pushed here. The text set above reaches the screen only when
                // the barcode stream emits or fails.
                subManager.subscribe(observable, BarcodeBitmapAction(views, appWidgetManager, widgetId), BarcodeErrorAction(appWidgetManager, widgetId, views))
            }
            LoginState.LOGGED_OUT -> {
                views.setViewVisibility(R.id.textLogin, View.VISIBLE)
                // Null clears a barcode left over from an earlier logged-in update.
                views.setImageViewBitmap(R.id.imageBarcode, null)
                views.setTextViewText(R.id.textInfo, context.getString(R.string.app_name))
                appWidgetManager.updateAppWidget(widgetId, views)
            }
            else -> {}
        }
    }
}
