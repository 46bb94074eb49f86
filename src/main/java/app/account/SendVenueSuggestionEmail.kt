/*
 * Starts a venue suggestion email through sendEmail with the same recipient as feedback and the
 * subject Venue Suggestion.
 */
package app.account

import android.content.Context

class SendVenueSuggestionEmail(val context: Context) : Function0<Unit> {
    override fun invoke() {
        sendEmail(
            context,
            "feedback@app.example",
            "Venue Suggestion",
            null
        )
    }

}
