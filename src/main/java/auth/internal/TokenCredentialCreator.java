package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenCredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = h9.b_2.p(parcel);
    String value = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      if ((char) header != '\u0001') {
        h9.b_2.o(parcel, header);
        continue;
      }
      value = h9.b_2.c(parcel, header);
    }
    h9.b_2.f(parcel, end);
    return new EventRepository(value);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new EventRepository[size];
  }
}
