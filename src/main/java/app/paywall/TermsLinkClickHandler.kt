/*
 * Handles taps on the terms text. As an (Int) -> Unit it can serve as ClickableText's onClick: it
 * finds the URL annotation covering the tapped offset and opens its target, and taps elsewhere do
 * nothing.
 */
package app.paywall

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

class TermsLinkClickHandler(
    private val annotatedTerms: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val termsAnnotation = annotatedTerms.getStringAnnotations(
            tag = "URL",
            start = offset,
            end = offset
        ).firstOrNull()

        termsAnnotation?.let { annotation ->
            uriHandler.openUri(annotation.item)
        }
    }
}
