/*
 * Stand-in for maps-ktx's awaitMap (part of the maps stand-in in com/google/android/gms/maps); not
 * the maps-ktx library, which needs the real Maps SDK.
 */
package com.google.maps.android.ktx

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun MapView.awaitMap(): GoogleMap = suspendCoroutine { continuation ->
    getMapAsync { continuation.resume(it) }
}
