/*
 * Shows an image from a URL in Compose, with a placeholder until a bitmap exists. The URL is
 * hashed into a cache key, and the file cache is checked on the IO dispatcher. Only on a miss is
 * the image downloaded, decoded and saved back under the same key. The decoded bitmap lives in
 * composition state, so setting it recomposes the Box to call content instead of placeholder.
 */
package com.dornelin.shared_ui.img

import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.dornelin.services.logger.Logger
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hex digest used as the cache key: each of the 32 bytes becomes two lowercase hex digits, giving
 * 64 characters for any input.
 */
internal fun String.sha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    return bytes.joinToString("") { "%02x".format(it) }
}

@Composable
fun CachedAsyncImage(
    url: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit,
    content: @Composable (ImageBitmap) -> Unit
) {
    val context = LocalContext.current
    // Not keyed on url, so a previously loaded image stays shown while a new url loads, or if that
    // load fails.
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // Keyed on url: a download cancelled by a new url never clears its flag, so each url gets its own.
    var isLoading by remember(url) { mutableStateOf(false) }
    LaunchedEffect(url) {
        // A null or blank url starts no work.
        if (url.isNullOrBlank() || isLoading) return@LaunchedEffect
        Logger.d("🖼️ CachedAsyncImage: Starting to load image from URL: $url", tag = "CachedAsyncImage")
        isLoading = true

        val cacheKey = url.sha256()
        val cachedBitmap = withContext(Dispatchers.IO) {
            FileCacheService.getImageFromCache(context, cacheKey)
        }

        if (cachedBitmap != null) {
            Logger.d("✅ CachedAsyncImage: Image loaded from cache for URL: $url", tag = "CachedAsyncImage")
            imageBitmap = cachedBitmap.asImageBitmap()
            isLoading = false
            return@LaunchedEffect
        }

        val bitmap = withContext(Dispatchers.IO) {
            try {
                Logger.d("📥 CachedAsyncImage: Downloading image from URL: $url", tag = "CachedAsyncImage")
                // Reads the whole response into memory before decoding.
                val bytes = URL(url).openStream().use { it.readBytes() }
                // Returns null when the bytes are not a decodable image, which skips the cache
                // write.
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                if (bmp != null) {
                    FileCacheService.saveImageToCache(context, bmp, cacheKey)
                    Logger.d("✅ CachedAsyncImage: Image downloaded and cached successfully for URL: $url", tag = "CachedAsyncImage")
                } else {
                    Logger.e("❌ CachedAsyncImage: Failed to decode image from URL: $url", tag = "CachedAsyncImage")
                }
                bmp
            } catch (e: Exception) {
                Logger.e("❌ CachedAsyncImage: Exception while loading image from URL: $url", e, tag = "CachedAsyncImage")
                null
            }
        }

        if (bitmap != null) {
            imageBitmap = bitmap.asImageBitmap()
        }
        // Reset after both success and failure.
        isLoading = false
    }

    Box(modifier = modifier) {
        if (imageBitmap != null) {
            // The non-null assertion is needed because a delegated property cannot be smart-cast.
            content(imageBitmap!!)
        } else {
            placeholder()
        }
    }
}
