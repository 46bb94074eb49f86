/*
 * Stand-in for the device's fused location provider (Google Play services location); not the SDK.
 * The position is the setting `tbc.location` ("<latitude>,<longitude>[,<accuracy in metres>]"),
 * reported as a fresh fix; with no setting there is no fix and the task fails.
 */
package location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationClient(private val context: Context) {
    fun getCurrentLocation(cancellationToken: CancellationToken): Task<Location> {
        if (cancellationToken.isCancellationRequested) return Tasks.forCanceled()
        val parts = System.getProperty("tbc.location").orEmpty().split(',').mapNotNull { it.trim().toDoubleOrNull() }
        if (parts.size < 2) {
            return Tasks.forException(IllegalStateException("No location: set tbc.location=<latitude>,<longitude>[,<accuracy>]"))
        }
        val location = Location("fused").apply {
            latitude = parts[0]
            longitude = parts[1]
            accuracy = parts.getOrElse(2) { 10.0 }.toFloat()
            time = System.currentTimeMillis()
        }
        return Tasks.forResult(location)
    }
}
