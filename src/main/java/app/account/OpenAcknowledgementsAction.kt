/*
 * Opens the fixed acknowledgements web page through the supplied Compose URI handler when invoked.
 */
package app.account

import androidx.compose.ui.platform.UriHandler

internal class OpenAcknowledgementsAction(
    private val linkOpener: UriHandler
) : () -> Unit {

    override fun invoke() {
        linkOpener.openUri("https://www.app.example/acknowledgements.html")
    }
}
