// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps), which needs Google Play services.
package com.google.android.gms.maps.model

/** Where the camera looks and at which zoom. */
data class CameraPosition(val target: LatLng, val zoom: Float) {
    companion object {
        /**
         * The real class also has tilt and bearing; this one keeps only target and zoom.
         */
        fun fromLatLngZoom(target: LatLng, zoom: Float): CameraPosition = CameraPosition(target, zoom)
    }
}
