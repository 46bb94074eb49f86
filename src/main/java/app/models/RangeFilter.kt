/*
 * Names the two range filters, and each passes through a Parcel as its name string. On reading,
 * valueOf throws IllegalArgumentException for an unknown name, and a null string fails on !!.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

enum class RangeFilter : Parcelable {
    AGE_RANGE, HEIGHT_RANGE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeFilter> = RangeFilterCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
        }
    }

    class RangeFilterCreator: Parcelable.Creator<RangeFilter> {
        override fun createFromParcel(parcel: Parcel): RangeFilter =
                RangeFilter.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<RangeFilter?> = arrayOfNulls(size)
    }
}
