/*
 * Computes default sizes and settings for image caches and bitmaps from the app's memory class,
 * the cache volume's total size, the API level and the low-RAM flag. The functions are independent
 * of each other, except that the fraction from getMemoryCachePercent is meant as the percent
 * argument of getMemoryCacheSize.
 */
package app.imageloader

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.StatFs
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import java.io.File

/** Default sizes and settings for the image caches and bitmaps. */
internal object MemoryUtils {

    fun getImageCacheDirectory(context: Context): File {
        val cacheDirectory = File(context.cacheDir, "image_cache")
        // The mkdirs result is ignored, and the path is returned whether or not the directory
        // exists.
        cacheDirectory.mkdirs()
        return cacheDirectory
    }

    /**
     * Returns the given fraction of the app's memory class, in bytes.
     * The large memory class is used when the app requests a large heap.
     */
    fun getMemoryCacheSize(context: Context, percent: Double): (Long) {
        val am = checkNotNull(ContextCompat.getSystemService(context, ActivityManager::class.java)) {
            "System service of type ${ActivityManager::class.java} was not found."
        }
        // FLAG_LARGE_HEAP is set when the manifest declares android:largeHeap.
        val largeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP
        val memoryClass = if (largeHeap != 0) am.largeMemoryClass else am.memoryClass
        // Example: percent 0.2 with a 256 MB class gives 0.2 × 268435456 = 53687091.2, truncated
        // to 53687091 bytes.
        return (percent * memoryClass * 1024.0 * 1024.0).toLong();
    }

    fun getDiskCacheSize(cacheDirectory: File): (Long) {
        return try {
            val statFs = StatFs(cacheDirectory.absolutePath)
            // API 18 (JELLY_BEAN_MR2) itself still uses the Int getters, because the comparison is
            // strict.
            val blocks = if (SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) statFs.blockCountLong else statFs.blockCount.toLong()
            val size = 0.02 * blocks * when {
                SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 -> statFs.blockSizeLong
                else -> statFs.blockSize.toLong()
            }
            val res = size.toLong()
            // Two percent of the volume, clamped: 64 GB yields about 1.28 GB, clamped to 250 MB,
            // and 200 MB yields 4 MB, raised to 10 MB.
            res.coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
        } catch (e: Exception) {
            // Any failure, such as StatFs rejecting the path, falls back to the 10 MB minimum.
            10 * 1024 * 1024L
        }
    }

    fun getMemoryCachePercent(context: Context): Double {
        val am = checkNotNull(ContextCompat.getSystemService(context, ActivityManager::class.java)) {
            "System service of type ${ActivityManager::class.java} was not found."
        }
        // && short-circuits, so isLowRamDevice is read only on API 19 and above.
        return when {
            (SDK_INT >= Build.VERSION_CODES.KITKAT && am.isLowRamDevice.not()) -> 0.2
            else -> 0.15
        }
    }

    fun getBitmapConfig() = when {
        SDK_INT >= Build.VERSION_CODES.O -> Bitmap.Config.HARDWARE
        else -> Bitmap.Config.ARGB_8888
    }

    /**
     * API 19 through 25 inclusive gets 0.5, and every other level gets 0.25.
     */
    fun getBitmapPoolPercent() = when(SDK_INT in 19..25) {
        true -> 0.5
        false -> 0.25
    }

    fun getBitmapByteSize(@Px width: Int, @Px height: Int, config: Bitmap.Config): Int {
        // Int arithmetic. If getBytesPerPixel reports 4, a 1000×1000 bitmap gives 4,000,000.
        return width * height * BitmapUtils.getBytesPerPixel(config)
    }
}
