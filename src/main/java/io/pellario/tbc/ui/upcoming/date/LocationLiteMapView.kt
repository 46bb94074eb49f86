/*
 * Shows an event location on a non-interactive, lite-mode Google map inside Compose.
 * LocationLiteMapView creates one MapView per composition, forwards the screen lifecycle to it
 * through an observer, and tears it down when it leaves composition. LiteMapViewContainer obtains
 * the GoogleMap asynchronously, applies a raw JSON style, optionally places a marker, and centres
 * the camera. The MapView draws only once it receives lifecycle calls, so the observer and the
 * teardown effect are required companions of the container.
 */
package io.pellario.tbc.ui.upcoming.date

import android.content.res.Resources
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import io.pellario.tbc.R
import io.pellario.tbc.model.EventLocation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun LiteMapViewContainer(mapView: MapView, location: EventLocation, messageStyle: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Message-style maps zoom closer: 16 versus 14.
    val zoom = remember { mutableStateOf(if (messageStyle) 16f else 14f) }

    AndroidView(
        factory = { mapView },
        update = { googleMapView ->
            googleMapView.isClickable = false

            scope.launch {
                // This turns the callback-based getMapAsync into a suspend call that resumes once
                // the map is ready.
                val googleMap = suspendCoroutine<GoogleMap> { continuation ->
                    googleMapView.getMapAsync { continuation.resume(it) }
                }

                val mapStyle = if (messageStyle) R.raw.message_lite_map_style else R.raw.lite_map_style

                try {
                    context.resources
                        .openRawResource(mapStyle)
                        .bufferedReader()
                        .use { bufferedReader ->
                            val result = bufferedReader.readText()
                            googleMap.setMapStyle(MapStyleOptions(result))
                        }
                } catch (e: IOException) {
                    // The rethrow happens inside the launched coroutine, so the NotFoundException
                    // propagates to the composition's coroutine scope rather than being handled
                    // here.
                    throw Resources.NotFoundException("Failed to read resource $mapStyle: $e")
                }

                val latLng = LatLng(location.latitude, location.longitude)

                if (messageStyle) {
                    // Clearing first keeps repeated updates from stacking markers at earlier
                    // positions.
                    googleMap.clear()
                    googleMap.addMarker(MarkerOptions().position(latLng))
                }

                // moveCamera jumps without animation; lite mode then renders a static image of
                // this camera position.
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, zoom.value)
                )
            }
        })
}

@Composable
fun LocationLiteMapView(location: EventLocation, messageStyle: Boolean = false) {
    val context = LocalContext.current

    //For loading just one map instance
    val mapView = remember {
        // Lite mode draws a static bitmap, and disabling the toolbar removes the map toolbar
        // buttons.
        val googleMapOptions = GoogleMapOptions().liteMode(true).mapToolbarEnabled(false)
        MapView(context, googleMapOptions).apply {
            //Setting just one instance id
            id = R.id.liteMap
        }
    }

    val lifecycleObserver = rememberMapLifecycleObserver(mapView)
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    DisposableEffect(lifecycle) {
        // A lifecycle replays events up to its current state to a newly added observer. That way
        // the MapView still gets onCreate, onStart and onResume when this composable appears on an
        // already resumed screen.
        lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    TakeDownMapViewOnLeave(mapView, lifecycle)

    LiteMapViewContainer(mapView = mapView, location = location, messageStyle = messageStyle)
}

/**
 * Leaving composition discards [mapView] while [lifecycle] may live on, so it is taken down through
 * the states it reached.
 */
@Composable
fun TakeDownMapViewOnLeave(mapView: MapView, lifecycle: Lifecycle) {
    DisposableEffect(mapView) {
        onDispose {
            // For example, disposal while STARTED calls onStop then onDestroy but skips onPause,
            // while RESUMED calls all three in that order.
            val state = lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) mapView.onDestroy()
        }
    }
}

/** Forwards the screen's lifecycle to [mapView], which renders only when it gets these calls. */
@Composable
fun rememberMapLifecycleObserver(mapView: MapView): LifecycleEventObserver = remember(mapView) {
    LifecycleEventObserver { _, event ->
        when (event) {
            // A fresh empty Bundle is passed, so no saved map state is restored.
            Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> {}
        }
    }
}
