/*
 * Loads a bitmap for a URL on the IO dispatcher, reading it from a file in the app cache directory
 * when one exists, and otherwise downloading and decoding it, then writing it there as PNG; any
 * exception is logged and yields null.
 */
package com.dornelin.shared_ui.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dornelin.services.logger.Logger
import com.dornelin.shared_ui.img.sha256
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImageLoader(private val context: Context) {
    suspend fun loadImage(url: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // Images are cached on disk under the SHA-256 hash of their URL
            val filename = url.sha256()
            val file = File(context.cacheDir, filename)
            // If a cached file fails to decode, this returns null without downloading again.
            if (file.exists()) {
                return@withContext BitmapFactory.decodeFile(file.absolutePath)
            }
            Logger.d("📥 ImageLoader: Downloading image from URL: $url", "ImageLoader")
            val bytes = URL(url).openStream().use { it.readBytes() }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Only a decodable download is cached; bytes that don't decode return null and leave
            // no file.
            bitmap?.let {
                file.outputStream().use { out ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                Logger.d("✅ ImageLoader: Image downloaded and cached successfully for URL: $url", "ImageLoader")
            }
            return@withContext bitmap
        } catch (e: Exception) {
            Logger.e("❌ ImageLoader: Exception while loading image from URL: $url", e, "ImageLoader")
            return@withContext null
        }
    }
}
