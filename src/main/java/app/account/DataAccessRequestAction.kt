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
     * b0.
     */
    override fun invoke() {
        viewModel?.trackEvent("Data Access Request", null)
        com.google.accompanist.permissions.g_2.b0(context, "support@mail.example", subject, body)
    }
}
