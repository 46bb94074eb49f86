/*
 * Decides whether the device is close to an event's location and publishes the outcome through a
 * status value. A call first sets IN_PROGRESS. Without fine-location permission, it resets to
 * NOT_STARTED straight away. With permission, a coroutine asks the fused client for the current
 * location, using a cancellation token that cancel() can trigger. A fix older than two minutes or
 * less accurate than 75 m gives UNKNOWN. Otherwise the distance to the venue gives AT_LOCATION or
 * NOT_AT_LOCATION. Each result is reset to NOT_STARTED 300 ms later, so readers of
 * getLocationStatus see it only within that window.
 */
package io.pellario.tbc.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.CancellationTokenSource
import io.pellario.tbc.model.EventLocation
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import location.FusedLocationClient
import logging.Logger
import app.coroutines.LocationStatus2 as LocationStatus
import app.utils.LogUtils

class LocationViewModel : ViewModel() {

    /**
     * Created on the first call from the context given then, and reused by every later call.
     */
    private var locationClient: FusedLocationClient? = null

    /**
     * Created on demand inside the request coroutine and cleared by cancel(). Until then, later
     * requests keep reusing the same source.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    private var locationStatus: MutableState<LocationStatus> =
        mutableStateOf(LocationStatus.NOT_STARTED)

    /**
     * Cancels a location request still in flight (MainActivity calls this when it stops). The next
     * request makes a new cancellation token source.
     */
    fun cancel() {
        cancellationTokenSource?.cancel()
        cancellationTokenSource = null
    }

    fun getLocationStatus(): LocationStatus {
        return locationStatus.value
    }

    fun isUserAtEventLocation(context: Context, eventLocation: EventLocation) {
        setLocationStatus(LocationStatus.IN_PROGRESS)
        // A context passed on later calls is only used for the permission check, not for a new
        // client.
        if (locationClient == null) {
            locationClient = FusedLocationClient(context)
        }
        // Only fine location is checked. With coarse permission alone, no request is made.
        val hasFineLocation = context.checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (hasFineLocation == PackageManager.PERMISSION_GRANTED) {
            viewModelScope.launch {
                // Never reassigned, so both a rejected fix and an error end as UNKNOWN.
                val locationStatusResult: LocationStatus = LocationStatus.UNKNOWN
                try {
                    if (cancellationTokenSource == null) {
                        cancellationTokenSource = CancellationTokenSource()
                    }
                    // FusedLocationService will cache the last location even after we stop receiving location updates so we
                    // must determine if the location is suitable e.g. check timestamp and accuracy.
                    val locationUpdateResult = locationClient!!.getCurrentLocation(
                        cancellationTokenSource!!.token
                    ).await()
                    val currentLocationUpdate = locationUpdateResult
                    LogUtils.debug(
                        TAG,
                        "isUserAtEventLocation(): Latest Location Update - $currentLocationUpdate"
                    )
                    // Location time is in epoch milliseconds. Converting it to a local date-time
                    // in the system zone lets it be compared with LocalDateTime.now().
                    val locationTimestampLocal = Instant.ofEpochMilli(currentLocationUpdate.time)
                        .atZone(ZoneId.systemDefault()).toLocalDateTime()

                    LogUtils.debug(
                        TAG,
                        "isUserAtEventLocation(): At $locationTimestampLocal Accuracy: ${currentLocationUpdate.accuracy}m"
                    )

                    // This is the fix time plus two minutes. A fix taken at 10:00:00 gives
                    // 10:02:00, so if it is now 10:02:01 the fix counts as too old.
                    val minutesBeforeCurrentTimestamp =
                        locationTimestampLocal.plusMinutes(2)
                    val currentTimestamp = LocalDateTime.now()
                    // Filter for accuracy of 75m or less
                    if (minutesBeforeCurrentTimestamp < currentTimestamp || currentLocationUpdate.accuracy > 75) {
                        // Accuracy is compared strictly. A fix of exactly 75 m passes, while 75.5
                        // m is rejected.
                        LogUtils.debug(
                            TAG,
                            "isUserAtEventLocation(): Last location update too old / inaccurate to determine user location"
                        )
                        setLocationStatus(locationStatusResult)
                    } else {
                        // distanceBetween writes the distance in metres into the first element.
                        // One slot is enough because only the distance is read.
                        val results = FloatArray(1)
                        Location.distanceBetween(
                            eventLocation.latitude,
                            eventLocation.longitude,
                            currentLocationUpdate.latitude,
                            currentLocationUpdate.longitude,
                            results
                        )

                        val distanceFromVenue = results[0]
                        LogUtils.debug(
                            TAG,
                            "isUserAtEventLocation(): Current distance from venue is: $distanceFromVenue"
                        )

                        // Strictly under 75 m counts as at the venue. 74.9 m gives AT_LOCATION and
                        // 75.0 m gives NOT_AT_LOCATION.
                        val statusAtVenue = if (distanceFromVenue < 75) {
                            LogUtils.debug(
                                TAG,
                                "isUserAtEventLocation(): User is AT_LOCATION."
                            )
                            LocationStatus.AT_LOCATION

                        } else {
                            LogUtils.debug(
                                TAG,
                                "isUserAtEventLocation(): User is NOT_AT_LOCATION."
                            )
                            LocationStatus.NOT_AT_LOCATION
                        }

                        setLocationStatus(statusAtVenue)
                    }
                } catch (throwable: Throwable) {
                    // Any failure in the request, including one ended through cancel(), is caught
                    // here and leaves UNKNOWN.
                    Logger.tag(TAG)
                    Logger.error(
                        "isUserAtEventLocation(): UNKNOWN. Error: $throwable",
                        throwable
                    )
                    setLocationStatus(locationStatusResult)
                }
                // Whatever the outcome, the status is put back to NOT_STARTED after this pause.
                delay(300)

                // Reset the location status
                setLocationStatus(LocationStatus.NOT_STARTED)
            }

        } else {
            // IN_PROGRESS is replaced at once here, so no coroutine and no delay are involved.
            setLocationStatus(LocationStatus.NOT_STARTED)
        }
    }

    fun setLocationStatus(locationStatus: LocationStatus) {
        this.locationStatus.value = locationStatus
    }

    companion object {
        private const val TAG = "LocationViewModel"
    }
}
