package expiration

import java.time.LocalDateTime

/**
 * A cached value that expires: a null expirationDate never expires.
 */
interface ExpirationAware {
    var expirationDate: LocalDateTime?
}
