// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps), which needs Google Play services.
package com.google.android.gms.maps.model

/** A point in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)
