/*
 * Opens the fixed privacy web page through the supplied Compose URI handler when invoked.
 */
package app.account

import androidx.compose.ui.platform.UriHandler

internal class OpenPrivacyAction(
    private val linkOpener: UriHandler
) : () -> Unit {

    override fun invoke() {
        linkOpener.openUri("https://www.app.example/privacy.html")
    }
}
