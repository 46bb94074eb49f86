/*
 * Wraps a Context in a zero-argument callback that opens this app's settings when invoked.
 */
package app.account

import android.content.Context
import components.openAppSettings

internal class OpenNotificationSettings(private val context: Context) :
    Function0<Unit> {
    override fun invoke() {
        openAppSettings(context)
    }
}
