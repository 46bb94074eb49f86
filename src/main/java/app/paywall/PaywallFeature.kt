package app.paywall

import android.os.Parcel
import android.os.Parcelable

/** The perk the paywall opens on; handed to the subscription screen in the "FirstFeature" argument. */
enum class PaywallFeature : Parcelable {
    UNLIMITED_DATES, ADVANCED_PREFERENCES;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaywallFeature> = PaywallFeatureCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class PaywallFeatureCreator : Parcelable.Creator<PaywallFeature> {
        override fun createFromParcel(parcel: Parcel): PaywallFeature = PaywallFeature.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaywallFeature?> = arrayOfNulls(size)
    }
}
