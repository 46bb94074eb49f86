/*
 * Holds one serializable question text tagged with a uuid and locale, with value equality over all
 * three fields.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
class UserProfileStaticQuestion(
    val uuid: String,
    val locale: String,
    val question: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileStaticQuestion) return false

        if (uuid != other.uuid) return false
        if (locale != other.locale) return false
        if (question != other.question) return false

        return true
    }

    /**
     * Combines the field hashes with multiplier 31 in the order that equals compares them, so
     * equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + question.hashCode()
        return result
    }

    override fun toString(): String =
        "UserProfileStaticQuestion(uuid=$uuid, locale=$locale, question=$question)"
}
