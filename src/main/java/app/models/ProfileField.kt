/*
 * Lists the profile fields, and each field passes through a Parcel as its name. On reading,
 * valueOf throws if the name matches no constant, and a null string fails the !! check.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

enum class ProfileField: Parcelable {
    BIRTHDATE, FIRST_NAME, HOMETOWN, JOB_TITLE, SCHOOL, WORKPLACE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileField> = ProfileFieldCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
        }
    }

    class ProfileFieldCreator: Parcelable.Creator<ProfileField> {
        override fun createFromParcel(parcel: Parcel): ProfileField =
                ProfileField.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ProfileField?> = arrayOfNulls(size)
    }
}
