/*
 * Four visibility states that serialize as one-letter codes, show as localized Compose labels and
 * cross Android parcels by constant name. Parcels carry the name while serialized data carries the
 * SerialName code, so renaming a constant breaks reading parcels but not serialized data, and
 * changing a code does the reverse.
 */
package io.pellario.tbc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Visibility : Parcelable {
    @SerialName("A")
    ALWAYS_VISIBLE,
    @SerialName("V")
    VISIBLE,
    @SerialName("H")
    HIDDEN,
    @SerialName("N")
    ALWAYS_HIDDEN;

    @Composable
    fun label(): String {
        return when (this) {
            ALWAYS_VISIBLE -> stringResource(R.string.ALWAYS_VISIBLE)
            VISIBLE -> stringResource(R.string.VISIBLE)
            HIDDEN -> stringResource(R.string.HIDDEN)
            ALWAYS_HIDDEN -> stringResource(R.string.ALWAYS_HIDDEN)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Visibility> = object : Parcelable.Creator<Visibility> {
            // A null string or a name matching no constant throws here.
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Visibility?> = arrayOfNulls(size)
        }
    }
}
