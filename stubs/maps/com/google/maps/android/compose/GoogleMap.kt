// Stand-in for maps-compose's GoogleMap (com.google.maps.android.compose), whose real map needs Google Play
// services: a plain surface that names where the camera looks and lays out its content (the markers) in rows,
// with no map tiles and no projection.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // Called at once in this stub. The real map calls it only after its tiles have loaded.
    LaunchedEffect(Unit) { onMapLoaded() }
    Column(modifier = modifier.background(Color(0xFFE8E4DC)).padding(8.dp)) {
        val position = cameraPositionState.position
        Text(
            text = String.format(Locale.US, "%.4f, %.4f · %.0f", position.target.latitude, position.target.longitude, position.zoom),
            fontSize = 11.sp
        )
        FlowRow {
            content()
        }
    }
}
