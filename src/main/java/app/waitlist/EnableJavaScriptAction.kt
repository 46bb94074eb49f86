/*
 * Turns on JavaScript in the settings of the WebView it is given.
 */
package app.waitlist

import android.webkit.WebView

object EnableJavaScriptAction : Function1<WebView, Unit> {

    override fun invoke(p1: WebView) {
        p1.settings.javaScriptEnabled = true
    }

}
