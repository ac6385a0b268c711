/*
 * Shows partners from MapViewModel on a Google Map and switches the whole screen on the
 * ViewModel's state: a spinner while loading, an error view whose retry reloads partners, a text
 * when the list is empty, or the map. On the map, each partner with both coordinates gets a marker
 * that uses one shared icon built by rememberMarkerIcon. Tapping a marker sets two pieces of
 * state: selectedPartner decides whether the bottom preview is shown, and previewPartner supplies
 * its content. The two floating buttons and the map share one camera state, so the buttons move
 * the map by animating that state inside the composition's coroutine scope.
 */
package com.dornelin.scenes.features.map.views

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.dornelin.domain.models.Partner
import com.dornelin.scenes.features.map.components.PartnerMapPreview
import com.dornelin.scenes.features.map.view_models.MapViewModel
import com.dornelin.shared_ui.error.ErrorView
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because rememberPermissionState and isGranted come from the experimental
 * Accompanist permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MapView(
    navController: NavController
) {
    val viewModel: MapViewModel = hiltViewModel()
    // Collecting the StateFlow as Compose state makes the when below recompose each time the
    // ViewModel emits a new MapState.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    // The scope is tied to this composition, so camera animations started from clicks or the
    // location callback are cancelled when the screen leaves.
    val scope = rememberCoroutineScope()

    // A non-null value makes the preview visible, and setting it to null starts the slide-out
    // animation.
    var selectedPartner by remember { mutableStateOf<Partner?>(null) }
    // The last tapped partner, kept so the preview still has content while it slides out.
    var previewPartner by remember { mutableStateOf<Partner?>(null) }

    // Координаты Москвы
    val MOSCOW = LatLng(55.7558, 37.6173)

    // Состояние разрешения на геолокацию
    val locationPermissionState = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Binding the state to a local val lets each branch smart-cast it and read message or partners
    // directly.
    when (val state = uiState) {
        is MapViewModel.MapState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is MapViewModel.MapState.Error -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The string message is wrapped in an Exception because ErrorView takes an error
                // object, and Retry asks the ViewModel to load the partners again.
                ErrorView(
                    error = Exception(state.message),
                    onRetry = { viewModel.loadPartners() }
                )
            }
        }

        is MapViewModel.MapState.Success -> {
            val partners = state.partners

            // With an empty list no map or camera state is created, and only the text is shown.
            if (partners.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Нет партнёров для отображения")
                }
            } else {
                // The initializer runs only on first composition, at zoom 10 over MOSCOW. Because
                // it lives inside this branch, leaving the branch (for example, through Loading or
                // an empty list) and coming back starts the camera at this position again.
                val cameraPositionState = rememberCameraPositionState {
                    position = CameraPosition.fromLatLngZoom(MOSCOW, 10f)
                }

                Box(modifier = Modifier.fillMaxSize()) {
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        onMapLoaded = {
                            // Карта загружена
                        }
                    ) {
                        // Кастомная иконка маркера
                        val markerIcon = rememberMarkerIcon(context)

                        // Добавляем маркеры партнёров
                        partners.forEach { partner ->
                            val lat = partner.latitude
                            val lng = partner.longitude

                            // Partners that lack either coordinate are skipped silently, so the
                            // number of markers can be less than partners.size.
                            if (lat != null && lng != null) {
                                // Returning true from onClick consumes the tap, so the map's
                                // default marker behaviour (opening the info window and moving the
                                // camera to the marker) does not happen, and only the preview
                                // opens.
                                Marker(
                                    state = MarkerState(position = LatLng(lat, lng)),
                                    title = partner.title,
                                    icon = markerIcon,
                                    onClick = {
                                        selectedPartner = partner
                                        previewPartner = partner
                                        true
                                    }
                                )
                            }
                        }
                    }

                    // Кнопки управления картой
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = 16.dp,
                                bottom = 100.dp
                            ),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Кнопка "Показать всех"
                        FloatingActionButton(
                            onClick = {
                                scope.launch {
                                    // animate is a suspend function, so it has to run in a
                                    // coroutine. It returns the camera to the same Moscow view and
                                    // zoom 10 that the map starts with.
                                    cameraPositionState.animate(
                                        CameraUpdateFactory.newLatLngZoom(MOSCOW, 10f)
                                    )
                                }
                            },
                            modifier = Modifier
                                .size(48.dp)
                                .shadow(4.dp, CircleShape),
                            backgroundColor = Color.White,
                            contentColor = Color(0xFF3C2415)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Home,
                                contentDescription = "Центр Москвы",
                                modifier = Modifier.size(24.dp)
                            )
                        }

                        // Кнопка "Моё местоположение"
                        FloatingActionButton(
                            onClick = {
                                if (locationPermissionState.status.isGranted) {
                                    // The client is fetched on every tap rather than remembered.
                                    // The permission check above guards the lastLocation call.
                                    val fusedLocationClient =
                                        LocationServices.getFusedLocationProviderClient(context)

                                    // lastLocation gives the cached last fix and can be null, for
                                    // example when no fix is available yet. In that case the let
                                    // block does nothing and the camera stays where it is.
                                    fusedLocationClient.lastLocation
                                        .addOnSuccessListener { location ->
                                            location?.let {
                                                val userLocation = LatLng(
                                                    it.latitude,
                                                    it.longitude
                                                )
                                                scope.launch {
                                                    // Zoom 14 is closer than the zoom 10 of the Moscow
                                                    // view, so jumping to the user shows more street
                                                    // detail.
                                                    cameraPositionState.animate(
                                                        CameraUpdateFactory.newLatLngZoom(
                                                            userLocation,
                                                            14f
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                } else {
                                    // Only the system dialog is shown here. After the user grants
                                    // permission, they must tap the button again to move the
                                    // camera, because nothing re-runs the location lookup.
                                    locationPermissionState.launchPermissionRequest()
                                }
                            },
                            modifier = Modifier
                                .size(48.dp)
                                .shadow(4.dp, CircleShape),
                            backgroundColor = Color.White,
                            contentColor = Color(0xFF3C2415)
                        ) {
                            Icon(
                                imageVector = Icons.Default.MyLocation,
                                contentDescription = "Моё местоположение",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }

                    // Превью партнёра при клике
                    AnimatedVisibility(
                        visible = selectedPartner != null,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically(
                            initialOffsetY = { it }
                        ),
                        exit = slideOutVertically(
                            targetOffsetY = { it }
                        )
                    ) {
                        // previewPartner is read instead of selectedPartner because onClose clears
                        // only selectedPartner. This keeps the card's content in place while the
                        // exit slide plays, and the card would be empty without it.
                        previewPartner?.let { partner ->
                            PartnerMapPreview(
                                partner = partner,
                                navController = navController,
                                onClose = { selectedPartner = null },
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }
        }

        else -> {
        }

    }
}

/**
 * Builds an 80×80 pixel marker bitmap, a dark filled circle with a white ring and a white star,
 * and wraps it for the Maps SDK. The plain remember with no keys builds it once per call site and
 * reuses it across recompositions. Any exception from drawing or from BitmapDescriptorFactory is
 * caught, and the default red marker is used instead.
 */
@Composable
private fun rememberMarkerIcon(context: Context): BitmapDescriptor {
    return remember {
        try {
            // The size is in raw pixels, not dp, so the marker's on-screen size depends on screen
            // density.
            val size = 80

            // Создаём Bitmap
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint().apply {
                color = 0xFF3C2415.toInt()
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            // Рисуем круг
            val center = size / 2f
            // With size 80, the centre is 40 and the fill radius is 36, leaving a 4-pixel margin
            // for the ring.
            val radius = center - 4

            // Заливка круга
            canvas.drawCircle(center, center, radius, paint)

            // Внешнее кольцо (border)
            paint.color = Color.White.toArgb()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 4f
            // The stroke is centred on radius 38 with width 4, so it covers 36 to 40 and fills
            // exactly the margin between the filled circle and the bitmap edge.
            canvas.drawCircle(center, center, center - 2, paint)

            // Иконка (символ)
            paint.color = Color.White.toArgb()
            paint.style = Paint.Style.FILL
            paint.textSize = 40f
            paint.textAlign = Paint.Align.CENTER

            val text = "★"
            // drawText treats y as the text baseline. Moving it 12 pixels below the centre (to 52)
            // lowers the 40-pixel glyph so it sits close to the visual middle of the circle.
            val textY = center + 12
            canvas.drawText(text, center, textY, paint)

            // fromBitmap may throw if the Maps SDK is not yet initialized, which is one case the
            // catch below handles.
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            // Fallback на стандартный маркер если что-то пошло не так
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        }
    }
}
