/*
 * Opens the app's store listing through the market scheme. When no activity can handle that, it
 * opens the web listing instead.
 */
package app.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

class OpenStoreListing(val context: Context) : Function0<Unit> {
    override fun invoke() {
        Uri.parse("market://details?id=com.example.tbc").let { uri ->
            Intent(Intent.ACTION_VIEW, uri).apply {
                // These flags keep the store page out of history and launch it as a separate
                // document in its own task, so each launch can start a new task.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }.let { intent ->
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    // No store app installed, fall back to the web listing
                    val webStoreUri =
                        Uri.parse("http://play.google.com/store/apps/details?id=com.example.tbc")
                    // The fallback intent carries no flags, and an ActivityNotFoundException
                    // thrown here reaches the caller.
                    Intent(Intent.ACTION_VIEW, webStoreUri).let {
                        ContextCompat.startActivity(context, it, null)
                    }
                }
            }
        }
    }
}
