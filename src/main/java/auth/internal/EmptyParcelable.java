/*
 * Parcelable with no fields: writeToParcel calls g_2.z0 and g_2.B0 with nothing written between
 * them, and CREATOR handles reading.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.accompanist.permissions.g_2;

public final class EmptyParcelable extends h9.a_2 {
  public static final Parcelable.Creator<EmptyParcelable> CREATOR = new EmptyParcelableCreator();
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = g_2.z0(parcel, 20293);
    g_2.B0(parcel, start);
  }
}
