package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = h9.b_2.p(parcel);
    boolean flag = false;
    String email = null;
    String password = null;
    String link = null;
    String state = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\u0001':
          email = h9.b_2.c(parcel, header);
          continue;
        case '\u0002':
          password = h9.b_2.c(parcel, header);
          continue;
        case '\u0003':
          link = h9.b_2.c(parcel, header);
          continue;
        case '\u0004':
          state = h9.b_2.c(parcel, header);
          continue;
        case '\u0005':
          flag = h9.b_2.g(parcel, header);
          continue;
        default:
          h9.b_2.o(parcel, header);
          continue;
      }
    }
    h9.b_2.f(parcel, end);
    return new PopUpConfig(email, password, link, state, flag);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new PopUpConfig[size];
  }
}
