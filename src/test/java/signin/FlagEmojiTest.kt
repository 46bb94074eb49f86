package signin

import org.junit.Assert.assertEquals
import org.junit.Test

class FlagEmojiTest {
    @Test
    fun twoLetterCodesBecomeFlagsAnyOtherLengthNone() {
        // Regional indicators G (U+1F1EC) and B (U+1F1E7), whatever the case of the code.
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", toFlagEmoji("gb"))
        assertEquals(toFlagEmoji("GB"), toFlagEmoji("gb"))
        assertEquals("", toFlagEmoji("GBR"))
    }
}
