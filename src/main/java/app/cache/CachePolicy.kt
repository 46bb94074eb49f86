/*
 * Declares the two values a cache's lifetime setting can take.
 */
package app.cache

enum class CachePolicy {
    INFINITE,
    EXPIRE_AFTER_TIME,
}
