/*
 * Looks up a "URL" annotation covering the tapped character offset and opens the first match
 * through uriHandler. Taps outside every annotated range do nothing.
 */
package signin

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.UriHandler

class UrlAnnotationClickHandler(val annotatedText: AnnotatedString, val uriHandler: UriHandler) :
    (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedText.getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let {
                uriHandler.openUri(it.item)
            }
    }
}
