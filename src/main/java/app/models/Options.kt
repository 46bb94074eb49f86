/*
 * Holds an option type, its options and a selected value, and can pass through a Parcel.
 * writeToParcel writes the type, the option count, each option, and then selected. OptionsCreator
 * must read them in that same order.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import options.Option
import options.OptionType

data class Options(val type: OptionType, val options: List<Option>, val selected: Int): Parcelable {

    /**
     * Returns a copy in which only selected changes; the new copy shares the same type and options
     * list references.
     */
    fun withSelected(selected: Int) = Options(type, options, selected)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Options> = OptionsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeValue(type)

            writeInt(options.size)
            options.forEach {
                writeValue(it)
            }

            writeInt(selected)
        }
    }

    class OptionsCreator: Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            val optionType = parcel.readValue(Options::class.java.classLoader) as OptionType

            val options = ArrayList<Option>()
            parcel.readInt().let { optionsSize ->
                for (i in 0 until optionsSize) {
                    val readInt = parcel.readValue(Options::class.java.classLoader) as Option
                    options.add(readInt)
                }
            }

            // selected is read last because it was written after all the options.
            val selected = parcel.readInt()

            return Options(optionType, options, selected)
        }

        override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
    }
}
