package app.account

import android.content.Context
import io.pellario.tbc.viewmodel.AnalyticsViewModel

class DataAccessRequestAction(
        private val viewModel: AnalyticsViewModel?,
        private val context: Context,
        private val subject: String,
        private val body: String
): () -> Unit {
    /**
     * Tracking comes first. A null viewModel skips only the tracking; the email is still handed to
     * sendEmail.
     */
    override fun invoke() {
        viewModel?.trackEvent("Data Access Request", null)
        sendEmail(context, "support@mail.example", subject, body)
    }
}
