/*
 * Applied to a WebView, it enables JavaScript and exposes an InstagramWebInterface to page scripts
 * under the name Android.
 */
package app.settings.edit

import android.webkit.WebView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class WebViewConfigurator(
  private val viewModel: LoggedInUserViewModel?
) : ( WebView ) -> Unit {
  override fun invoke(webView: WebView) {
    webView.settings.javaScriptEnabled = true
    webView.addJavascriptInterface(InstagramWebInterface(viewModel), "Android")
  }
}
