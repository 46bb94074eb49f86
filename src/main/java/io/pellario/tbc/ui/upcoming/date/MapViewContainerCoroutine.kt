/*
 * Suspends until the map loader reports a ready map, then configures it for one event location in
 * a fixed order: location layer, control and button settings, camera, marker, camera-move listener
 * and circle. The zoom state is read once for the initial camera and written back on every camera
 * move, so running this again starts from the latest zoom. Each delegate call rewraps
 * RemoteException as RemoteCallException, so a failing step aborts the rest of the setup.
 */
package io.pellario.tbc.ui.upcoming.date

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException
import checks.NullChecks
import com.google.android.gms.maps.model.LatLng
import errors.RemoteCallException
import io.pellario.tbc.model.EventLocation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mapcamera.CameraUpdates
import maps.CameraMoveListenerWrapper
import maps.MapHandle
import maps.MapLoader
import maps.MapReadyCallback
import mapsinternal.UiSettingsDelegate
import mapsmodel.CircleSettings
import mapsmodel.MarkerSettings
import permissions.PermissionCompat
import remote.WrappedObject
import runtime.MutableValue

/**
 * Waits for the map, then sets up the location layer, UI settings, camera, marker and radius circle.
 */
suspend fun MapViewContainerCoroutine(
    mapLoader: MapLoader,
    locationPermitted: Boolean,
    context: Context,
    location: EventLocation,
    strokeColor: Int,
    fillColor: Int,
    zoom: MutableValue<Float>
) {
    // Bridges the ready callback into this coroutine; nothing below runs until the loader calls
    // onMapReady.
    val mapView: MapHandle = suspendCoroutine<MapHandle> { continuation ->
        mapLoader.loadMap(object : MapReadyCallback {
            override fun onMapReady(mapView: MapHandle) {
                continuation.resume(mapView)
            }
        })
    }
    // The location layer is enabled only when the caller allows it and fine-location permission is
    // currently granted; either one being false disables it.
    val hasLocationPermission = locationPermitted &&
        PermissionCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    val delegate = mapView.delegate
    try {
        delegate.setMyLocationEnabled(hasLocationPermission)
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }

    val controlSettings = mapView.uiSettings()
    try {
        (controlSettings.delegate as UiSettingsDelegate).configureControls()
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }
    val buttonSettings = mapView.uiSettings()
    try {
        (buttonSettings.delegate as UiSettingsDelegate).configureButtons()
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }

    val latLong = LatLng(location.latitude, location.longitude)

    // The camera starts centred on the event at whatever zoom the shared state holds at this
    // moment.
    val cameraUpdate = CameraUpdates.latLngZoom(latLong, zoom.value)
    try {
        delegate.moveCamera(cameraUpdate.delegate as WrappedObject)
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }

    // Add marker
    val markerOptions = MarkerSettings().apply {
        position = latLong
        title = location.name
    }
    mapView.addMarker(markerOptions)

    try {
        // Every camera move copies the map's current zoom into the shared state, keeping it in
        // step with user gestures.
        delegate.setOnCameraMoveListener(CameraMoveListenerWrapper {
            zoom.value = mapView.cameraPosition.zoom
        })
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }

    // The circle shares the marker's centre; radius 50.0 and stroke width 3 are fixed, and only
    // the two colours come from the caller.
    val circleOptions = CircleSettings().apply {
        center = LatLng(location.latitude, location.longitude)
        radius = 50.0
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        strokeWidth = 3f
    }
    try {
        NullChecks.checkNotNull(delegate.addCircle(circleOptions))
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }
}
