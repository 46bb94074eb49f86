/*
 * Holds one country's dialing and code record as a serializable value whose equality, hash and
 * text form all cover the same seven constructor fields. Two records for the same country under
 * different locales stay distinct, since locale takes part in the comparison.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
public class CountryCode(
    public val uuid: String,
    public val locale: String,
    public val countryName: String,
    public val alphaCode: String,
    public val numericCode: String,
    public val dialCode: String,
    public val defaultCode: NoYes
) {

    /**
     * Compares fields one by one and returns false at the first mismatch; defaultCode is compared
     * through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryCode) return false
        if (this.uuid != other.uuid) return false
        if (this.locale != other.locale) return false
        if (this.countryName != other.countryName) return false
        if (this.alphaCode != other.alphaCode) return false
        if (this.numericCode != other.numericCode) return false
        if (this.dialCode != other.dialCode) return false
        if (this.defaultCode != other.defaultCode) return false
        return true
    }

    /**
     * Folds each field's hash in the same order as equals, multiplying the running value by 31
     * before each addition; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + countryName.hashCode()
        result = 31 * result + alphaCode.hashCode()
        result = 31 * result + numericCode.hashCode()
        result = 31 * result + dialCode.hashCode()
        result = 31 * result + defaultCode.hashCode()
        return result
    }

    override fun toString(): String =
        "CountryCode(uuid=$uuid, locale=$locale, countryName=$countryName, alphaCode=$alphaCode, numericCode=$numericCode, dialCode=$dialCode, defaultCode=$defaultCode)"
}
