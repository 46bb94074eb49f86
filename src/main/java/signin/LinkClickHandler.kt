/*
 * Acts as a click handler that takes a character offset into annotatedText. If a "URL" annotation
 * covers that offset, its item is opened through uriHandler. Clicks outside any link do nothing.
 */
package signin

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

class LinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {

    override fun invoke(offset: Int) {

        // Using the same start and end returns the annotations whose range includes the clicked
        // offset.
        annotatedText
            .getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
            uriHandler.openUri(annotation.item)
        }
    }
}
