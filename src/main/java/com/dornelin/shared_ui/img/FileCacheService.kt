/*
 * Saves bitmaps as PNG files under the app's cache directory and reads them back; both methods
 * build the same File from cacheKey, so a saved key can be read back.
 */
package com.dornelin.shared_ui.img

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal object FileCacheService {

    fun getImageFromCache(context: Context, cacheKey: String): Bitmap? {
        val file = File(context.cacheDir, cacheKey)
        if (file.exists()) {
            // decodeFile returns null when the file cannot be decoded, so a corrupt entry looks
            // the same as a miss.
            return BitmapFactory.decodeFile(file.absolutePath)
        }
        return null
    }

    @Throws(FileNotFoundException::class)
    fun saveImageToCache(context: Context, bitmap: Bitmap, cacheKey: String) {
        val file = File(context.cacheDir, cacheKey)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
