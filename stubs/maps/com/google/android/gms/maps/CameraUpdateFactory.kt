// Stand-in for com.google.android.gms.maps.CameraUpdateFactory and CameraUpdate (play-services-maps), which need
// Google Play services.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** A camera move: the position the camera goes to. */
class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    /**
     * This needs no map initialisation, unlike the real factory, which throws before it.
     */
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(CameraPosition(latLng, zoom))
}
