// Stand-in for maps-compose's Marker and MarkerState (com.google.maps.android.compose), whose real map needs
// Google Play services: a marker is a small tappable pin labelled with its title.
package com.google.maps.android.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/** Where a marker stands. */
class MarkerState(val position: LatLng)

/** A pin with its title; a tap calls onClick (its result, whether the tap was consumed, changes nothing here). */
@Composable
fun Marker(
    state: MarkerState,
    title: String? = null,
    icon: BitmapDescriptor? = null,
    onClick: () -> Boolean = { false }
) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val bitmap = icon?.bitmap
        if (bitmap != null) {
            Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.size(24.dp))
        } else {
            // A hue from defaultMarker is ignored: every pin without a bitmap is a red dot here,
            // unlike the real tinted default pin.
            Box(modifier = Modifier.size(16.dp).background(Color.Red, CircleShape))
        }
        if (title != null) {
            Text(text = title, fontSize = 11.sp)
        }
    }
}
