/*
 * Stand-in for the Google Maps model classes (part of the maps stand-in in ../MapView.kt); not the
 * Maps SDK.
 */
package com.google.android.gms.maps.model

/**
 * Coordinates stay as given, while the SDK's LatLng clamps latitude to ±90 and wraps longitude
 * into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class MapStyleOptions(val json: String)

class MarkerOptions {
    var position: LatLng? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
}

class CircleOptions {
    var center: LatLng? = null
        private set
    var radius = 0.0
        private set
    var strokeColor = 0xFF000000.toInt()
        private set
    var fillColor = 0
        private set

    fun center(center: LatLng) = apply { this.center = center }

    fun radius(radius: Double) = apply { this.radius = radius }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun fillColor(color: Int) = apply { fillColor = color }
}

class Marker internal constructor(val position: LatLng?)

class Circle internal constructor(val center: LatLng?, val radius: Double, val strokeColor: Int, val fillColor: Int)
