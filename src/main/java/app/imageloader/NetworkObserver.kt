/*
 * Watches connectivity through a network monitor and receives the context's component callbacks,
 * while holding the image loader only weakly. Connectivity reports update isOnline and are logged
 * at INFO. Trim-memory levels are forwarded to the loader. Each callback that finds the loader
 * collected triggers shutdown, which unregisters the callbacks and stops the monitor.
 */
package app.imageloader

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import app.ImageLoader
import coil.network.b_2
import java.lang.ref.WeakReference

/**
 * A [b_2.b_3] and [ComponentCallbacks2] that tracks network connectivity and forwards
 * memory pressure to the [ImageLoader], shutting itself down once the image loader is gone.
 */
internal class NetworkObserver(
    imageLoader: ImageLoader,
    private val context: Context
) : b_2.b_3, ComponentCallbacks2 {

    /**
     * A weak reference, so the registered callbacks do not keep the loader reachable.
     */
    private val imageLoader = WeakReference(imageLoader)
    private val networkMonitor = b_2.a_4.a(context, this, imageLoader.logger)
    private var isShutdown = false

    var isOnline = networkMonitor.a()
        private set

    init {
        context.registerComponentCallbacks(this)
    }

    override fun a(isOnline: Boolean) {
        val imageLoader = imageLoader.get()
        if (imageLoader == null) {
            shutdown()
            return
        }

        this.isOnline = isOnline
        // The level check runs before log, as the Logger contract expects, so filtered levels skip
        // the call.
        imageLoader.logger?.takeIf { it.level <= Log.INFO }?.log(TAG, Log.INFO, if (isOnline) "ONLINE" else "OFFLINE", null)
    }

    fun shutdown() {
        // Repeated calls return early, so unregistering and the monitor shutdown happen at most
        // once.
        if (isShutdown) return
        isShutdown = true

        context.unregisterComponentCallbacks(this)
        networkMonitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoader.get() == null) shutdown()
    }

    override fun onLowMemory() {
        // Low memory is forwarded as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        // If the loader was collected, the elvis branch shuts the observer down instead.
        imageLoader.get()?.onTrimMemory(level) ?: shutdown()
    }

    companion object {
        private const val TAG = "NetworkObserver"
    }
}
