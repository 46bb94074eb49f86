/*
 * Data-class key whose hash mixes descriptor, label (null counts as zero) and revision by 31.
 */
package app.keys

import s4.KeyType
import u.HashUtils

data class CompositeKey(val descriptor: KeyType, val label: String?, val revision: Int) : BaseKey() {
    override fun hashCode(): Int =
        (descriptor.hashCode() * 31 + (label?.hashCode() ?: 0)) * 31 + HashUtils.hashOf(revision)
}
