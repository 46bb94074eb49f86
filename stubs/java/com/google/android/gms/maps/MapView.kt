/*
 * Stand-in for Google Maps (a map renderer and its service); not the Maps SDK, which needs Google
 * Play services to draw. MapView is a plain empty view; its GoogleMap keeps what the app sets (style,
 * markers, circles, camera, my-location) and draws nothing.
 */
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray
import org.json.JSONException

class MapView @JvmOverloads constructor(context: Context, val options: GoogleMapOptions? = null) : FrameLayout(context) {
    private val map = GoogleMap()

    /** Hands over the map on the main thread, as the SDK does once the map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    // The lifecycle calls the SDK asks to be forwarded; there is nothing to start or stop here.
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class GoogleMapOptions {
    var liteMode = false
        private set
    var mapToolbarEnabled = true
        private set

    fun liteMode(enabled: Boolean) = apply { liteMode = enabled }

    fun mapToolbarEnabled(enabled: Boolean) = apply { mapToolbarEnabled = enabled }
}

class GoogleMap internal constructor() {
    var isMyLocationEnabled = false
    var cameraPosition: CameraUpdate? = null
        private set
    var mapStyle: MapStyleOptions? = null
        private set
    val markers = mutableListOf<Marker>()
    val circles = mutableListOf<Circle>()

    /** A style is a JSON array of rules; anything else is refused, as the SDK does. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        try {
            style?.let { JSONArray(it.json) }
        } catch (e: JSONException) {
            return false
        }
        mapStyle = style
        return true
    }

    fun addMarker(options: MarkerOptions): Marker? = Marker(options.position).also { markers += it }

    fun addCircle(options: CircleOptions): Circle =
        Circle(options.center, options.radius, options.strokeColor, options.fillColor).also { circles += it }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update
    }

    /** Takes every marker and circle off the map; the style and camera stay. */
    fun clear() {
        markers.clear()
        circles.clear()
    }
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

object MapsInitializer {
    /** Nothing to load here; 0 is the SDK's success code. */
    @JvmStatic
    fun initialize(context: Context): Int = 0
}
