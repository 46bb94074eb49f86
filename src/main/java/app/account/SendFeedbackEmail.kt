package app.account

import android.content.Context

class SendFeedbackEmail(val context: Context) : Function0<Unit> {
    override fun invoke() {
        // Both email actions use the same recipient and differ only in subject.
        com.google.accompanist.permissions.g_2.b0(
            context,
            "feedback@app.example",
            "Feedback",
            null
        )
    }

}
