/*
 * Shows the terms page in a WebView that fills the space inside the given padding.
 * rememberWebViewState keeps the page state across recompositions, and EnableJavaScriptAction runs
 * as the onCreated hook.
 */
package app.waitlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

val TermsLinkLambda: @Composable (PaddingValues) -> Unit = { padding ->
  WebView(
    state = rememberWebViewState("https://www.appsite.example/terms.html"),
    modifier = Modifier.padding(padding).fillMaxSize(),
    onCreated = EnableJavaScriptAction
  )
}
