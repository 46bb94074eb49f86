package app.account

import android.content.Context
import com.google.accompanist.permissions.g_2

/**
 * Holds the context so the row's click can use it later.
 */
internal class OpenNotificationSettings(private val context: Context) :
    Function0<Unit> {
    override fun invoke() {
        g_2.c0(context)
    }
}
