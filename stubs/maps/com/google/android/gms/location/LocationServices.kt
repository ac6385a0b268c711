// Stand-in for com.google.android.gms.location.LocationServices and FusedLocationProviderClient
// (play-services-location), which need Google Play services: lastLocation answers the platform LocationManager's
// newest last known location (null when there is none) through a play-services-tasks Task.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}

class FusedLocationProviderClient(private val context: Context) {
    val lastLocation: Task<Location?>
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                Tasks.forResult(
                    locationManager.allProviders
                        .mapNotNull { locationManager.getLastKnownLocation(it) }
                        .maxByOrNull { it.time }
                )
            } catch (e: SecurityException) {
                // Without the location permission the task fails, as the real client's does.
                Tasks.forException(e)
            }
        }
}
