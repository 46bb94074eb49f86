/*
 * Stand-in for the analytics service that AnalyticsViewModel reaches under the name SyncLockHolder;
 * not its SDK. Events and people properties are written to the log under the tag "Analytics".
 */
package tracking

import android.util.Log
import org.json.JSONObject

class SyncLockHolder {
    val peopleProfile: People = People()

    fun track(eventName: String, properties: JSONObject?) {
        Log.i(TAG, "track $eventName ${properties ?: "{}"}")
    }

    class People {
        fun set(properties: JSONObject) {
            Log.i(TAG, "people set $properties")
        }
    }

    companion object {
        private const val TAG = "Analytics"
    }
}
