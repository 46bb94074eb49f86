package io.pellario.tbc

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun appResourcesLoad() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("TBC", ctx.getString(R.string.app_name))
    }
}
