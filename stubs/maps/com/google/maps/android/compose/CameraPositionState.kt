// Stand-in for maps-compose's CameraPositionState and rememberCameraPositionState (com.google.maps.android.compose),
// whose real map needs Google Play services.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** The camera of a GoogleMap; animate moves it at once (there is no real map to animate). */
class CameraPositionState {
    var position by mutableStateOf(CameraPosition(LatLng(0.0, 0.0), 0f))

    suspend fun animate(update: CameraUpdate) {
        position = update.position
    }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }
