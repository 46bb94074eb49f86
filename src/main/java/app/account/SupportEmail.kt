package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app on a new message to address, with the subject and, when given, the body filled in. */
fun sendEmail(context: Context, address: String, subject: String, body: String?) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) putExtra(Intent.EXTRA_TEXT, body)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
