/*
 * Launches MainActivity through the compose rule against a backend server that runs once for the
 * whole class, then records and checks the first screen. The companion's BeforeClass hook starts
 * the server and publishes its port before any test launches the activity; the AfterClass hook
 * stops it. writeScreen waits for idle, then dumps the semantics tree as text and draws the window
 * into a PNG under target/screen/.
 */
package io.pellario.tbc

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.Backend
import stubs.server.BackendServer
import java.io.File

/**
 * The program's start: MainActivity against the stubs/ backend. `./start.sh` runs this class and shows what it wrote
 * under target/screen/ (the screen's text and a PNG picture).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Writes the screen's text and picture under target/screen/ as [name].txt and [name].png; returns the text. */
    private fun writeScreen(name: String): String {
        compose.waitForIdle()
        // The unmerged tree at unlimited depth puts every node's text in the dump, not only the
        // merged parents.
        val text = compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE)
        val dir = File("target/screen").apply { mkdirs() }
        File(dir, "$name.txt").writeText(text + "\n")
        // Drawing the view runs on the UI thread; the bitmap takes the decor view's current width
        // and height.
        compose.runOnUiThread {
            val view = compose.activity.window.decorView
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(picture))
            File(dir, "$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return text
    }

    @Test
    fun startsSignedOutOnTheIntroPager() {
        writeScreen("start")
        compose.onNodeWithText(compose.activity.getString(R.string.INTRODUCTION_HEADER_MESSAGE_1)).assertExists()
        assertEquals(false, compose.activity.loggedInUserViewModel.isAuthenticated)
    }

    companion object {
        private lateinit var server: Backend

        @JvmStatic @BeforeClass fun startBackend() {
            // Port 0 lets the system pick a free port, which is read back from the server for the
            // property.
            server = BackendServer(0).start()
            System.setProperty("tbc.server.port", server.port.toString())
        }

        @JvmStatic @AfterClass fun stopBackend() = server.stop()
    }
}
