/*
 * Carries an option type with the chosen options and the full set, so it can pass through an
 * Android Parcel. writeToParcel writes the type, then each list as a count followed by its items.
 * MultiOptionsCreator must read them back in exactly that order, or every later value is misread.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import options.Option
import options.OptionType

data class MultiOptions(
        val type: OptionType,
        val selectedOptions: List<Option>,
        val allOptions: List<Option>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiOptions> = MultiOptionsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeValue(type)

            // The count goes first so the reader knows how many values belong to this list. For
            // example, 2 selected and 5 total are written as int 2, two values, int 5, five
            // values.
            writeInt(selectedOptions.size)
            selectedOptions.forEach {
                writeValue(it)
            }

            writeInt(allOptions.size)
            allOptions.forEach {
                writeValue(it)
            }
        }
    }

    class MultiOptionsCreator: Parcelable.Creator<MultiOptions> {
        override fun createFromParcel(parcel: Parcel): MultiOptions {
            // The cast throws if the parcel holds a value of another type here.
            val readType = parcel.readValue(MultiOptions::class.java.classLoader) as OptionType

            val selectedOptions = ArrayList<Option>()
            parcel.readInt().let { selectedOptionSize ->
                for (i in 0 until selectedOptionSize) {
                    val readSelectedOption = parcel.readValue(MultiOptions::class.java.classLoader) as Option
                    selectedOptions.add(readSelectedOption)
                }
            }

            val allOptions = ArrayList<Option>()
            parcel.readInt().let { allOptionsSize ->
                for (i in 0 until allOptionsSize) {
                    val readAllOption = parcel.readValue(MultiOptions::class.java.classLoader) as Option
                    allOptions.add(readAllOption)
                }
            }

            return MultiOptions(readType, selectedOptions, allOptions)
        }

        override fun newArray(size: Int): Array<MultiOptions?> = arrayOfNulls(size)
    }
}
