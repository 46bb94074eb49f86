package app.messages

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on a message's link opens that message's address, also once the row shows another message (the list shifted). */
@RunWith(RobolectricTestRunner::class)
class LinkifyTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTapOpensTheLinkOfTheTextShownNow() {
        var text by mutableStateOf("www.first.example")
        val opened = mutableListOf<String>()
        val handler = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        compose.setContent { CompositionLocalProvider(LocalUriHandler provides handler) { LinkifyText(text) } }

        // Tapped on the first character, which either text's layout puts in its link.
        compose.onNodeWithText("www.first.example").performTouchInput { click(centerLeft) }
        text = "www.second.example"
        compose.onNodeWithText("www.second.example").performTouchInput { click(centerLeft) }
        assertEquals(listOf("https://www.first.example", "https://www.second.example"), opened)
    }
}
