/*
 * Parcelable creator that rebuilds a BundleParcel by scanning the fields of a parcel and keeping
 * only the field with id 2.
 */
package app.identity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // readHeader returns the end position of this object's data, and the loop stops at that
        // position.
        int end = ParcelReader.readHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example,
            // 0x00100002 gives 2 and is read as the bundle; any other field is skipped.
            if ((char) header != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                bundle = ParcelReader.readBundle(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // If no field with id 2 is present, the wrapped bundle stays null.
        return new BundleParcel(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new BundleParcel[size];
    }
}
