/*
 * Callback that logs a data correction analytics event when a view model is present, then hands
 * the given subject and body to sendEmail.
 */
package app.account

import android.content.Context
import io.pellario.tbc.viewmodel.AnalyticsViewModel

class DataCorrectionRequestAction(
        private val viewModel: AnalyticsViewModel?,
        private val context: Context,
        private val subject: String,
        private val body: String
        ): () -> Unit {
    override fun invoke() {
        viewModel?.trackEvent("Data Correction Request", null)
        sendEmail(context, "support@mail.example", subject, body)
    }
}
