/*
 * Exposes the terms web view content and its preview as shared lambda values.
 */
package app.waitlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object TermsCache {
  val terms: @Composable (PaddingValues) -> Unit = TermsLinkLambda

  val Preview: @Composable () -> Unit = TermsPreviewLambda
}
