/*
 * Holds one event venue's details and carries them over two channels: kotlinx serialization, with
 * LocalDateTimeSerializer for both timestamps, and Android Parcel. writeToParcel writes the fields
 * in a fixed sequence, and ParcelCreator reads them back in that same sequence, so adding,
 * removing or reordering a field means changing both together.
 */
package io.pellario.tbc.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class EventLocation(
	val uuid: String,
	val countryId: Int,
	val cityId: Int,
	val regionId: Int,
	val region: String,
	val name: String,
	val status: LocationStatus,
	val type: LocationType,
	val rating: Int? = null,
	val capacity: Int,
	val description: String? = null,
	val address: String,
	val postcode: String? = null,
	val websiteURL: String? = null,
	val latitude: Double,
	val longitude: Double,
	val overflow: NoYes? = null,
	@Serializable(with = LocalDateTimeSerializer::class) val creationDate: LocalDateTime,
	@Serializable(with = LocalDateTimeSerializer::class) val lastModified: LocalDateTime
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(uuid)
		out.writeInt(countryId)
		out.writeInt(cityId)
		out.writeInt(regionId)
		out.writeString(region)
		out.writeString(name)
		// Enums go in the parcel as their name strings, and valueOf rebuilds them on read,
		// throwing if a name matches no constant.
		out.writeString(status.name)
		out.writeString(type.name)

		// Presence flag precedes the optional rating
		if (rating == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(rating)
		}

		out.writeInt(capacity)
		// writeString accepts null, so nullable strings need no presence flag, and readString
		// gives the null back.
		out.writeString(description)
		out.writeString(address)
		out.writeString(postcode)
		out.writeString(websiteURL)
		out.writeDouble(latitude)
		out.writeDouble(longitude)

		// Same flag scheme as rating: null writes a lone 0, and a value writes 1 then its name.
		if (overflow == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeString(overflow.name)
		}

		// Timestamps use Java serialization, since LocalDateTime is Serializable, and are cast
		// back on read.
		out.writeSerializable(creationDate)
		out.writeSerializable(lastModified)
	}

	class ParcelCreator: Parcelable.Creator<EventLocation> {
		/**
		 * Named arguments are evaluated in the order written, which must match writeToParcel. Each
		 * `!!` throws if a required string comes back null.
		 */
		override fun createFromParcel(parcel: Parcel) = EventLocation(
			uuid = parcel.readString()!!,
			countryId = parcel.readInt(),
			cityId = parcel.readInt(),
			regionId = parcel.readInt(),
			region = parcel.readString()!!,
			name =  parcel.readString()!!,
			status = LocationStatus.valueOf(parcel.readString()!!),
			type = LocationType.valueOf(parcel.readString()!!),
			rating = if (parcel.readInt() == 0) null else parcel.readInt(),
			capacity = parcel.readInt(),
			description = parcel.readString(),
			address = parcel.readString()!!,
			postcode = parcel.readString(),
			websiteURL = parcel.readString(),
			latitude = parcel.readDouble(),
			longitude = parcel.readDouble(),
			overflow = if (parcel.readInt() == 0) null else NoYes.valueOf(parcel.readString()!!),
			creationDate = parcel.readSerializable() as LocalDateTime,
			lastModified = parcel.readSerializable() as LocalDateTime
		)

		override fun newArray(size: Int): Array<EventLocation?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<EventLocation> = ParcelCreator()
	}
}
