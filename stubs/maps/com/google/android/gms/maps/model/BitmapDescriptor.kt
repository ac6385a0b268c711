// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor and BitmapDescriptorFactory (play-services-maps),
// which need Google Play services.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/** A marker image: a bitmap, or the default pin tinted with a hue when bitmap is null. */
class BitmapDescriptor(val bitmap: Bitmap?, val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_RED: Float = 0f

    /**
     * This needs no map initialisation, unlike the real factory.
     */
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image, HUE_RED)

    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(null, hue)
}
