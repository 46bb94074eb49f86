/*
 * Checks ReferralCodeCache on a temporary directory. An entry put and persisted by one instance is
 * read back by a new instance on the same directory, with its expiry kept. get drops an entry
 * whose expiry has passed, keeps an entry with no expiry, and put with null removes the key.
 */
package app.cache

import io.pellario.tbc.model.ReferralCode
import java.nio.file.Files
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PersistentLruCacheTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary directory.
     */
    private val dir = Files.createTempDirectory("cache").toFile()

    @Test
    fun persistedEntryComesBackWithItsExpiry() {
        val code = ReferralCode("profile-1", "identity-1", "TBC123")
        code.expirationDate = LocalDateTime.now().plusDays(1)
        ReferralCodeCache(dir).apply { put("profile-1", code); persist() }

        val reloaded = ReferralCodeCache(dir).get("profile-1")
        assertEquals(code, reloaded)
        assertEquals(code.expirationDate, reloaded!!.expirationDate)
    }

    @Test
    fun expiredEntryIsDroppedAndUndatedEntryKept() {
        val cache = ReferralCodeCache(dir)
        val expired = ReferralCode("p1", "i1", "OLD").apply { expirationDate = LocalDateTime.now().minusSeconds(1) }
        val undated = ReferralCode("p2", "i2", "KEEP")
        cache.put("p1", expired)
        cache.put("p2", undated)

        assertNull(cache.get("p1"))
        assertEquals(undated, cache.get("p2"))
        cache.put("p2", null)
        assertNull(cache.get("p2"))
    }
}
