package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.v1_2;

public final class SignInCredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = h9.b_2.p(parcel);
    String providerId = null;
    String token = null;
    String secret = null;
    v1_2 webSignInCredential = null;
    String accessToken = null;
    String refreshToken = null;
    String nonce = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\u0001':
          providerId = h9.b_2.c(parcel, header);
          continue;
        case '\u0002':
          token = h9.b_2.c(parcel, header);
          continue;
        case '\u0003':
          secret = h9.b_2.c(parcel, header);
          continue;
        case '\u0004':
          webSignInCredential = h9.b_2.b(parcel, header, v1_2.CREATOR);
          continue;
        case '\u0005':
          accessToken = h9.b_2.c(parcel, header);
          continue;
        case '\u0006':
          refreshToken = h9.b_2.c(parcel, header);
          continue;
        case '\u0007':
          nonce = h9.b_2.c(parcel, header);
          continue;
        default:
          h9.b_2.o(parcel, header);
          continue;
      }
    }
    h9.b_2.f(parcel, end);
    return new SignInCredential(providerId, token, secret, webSignInCredential, accessToken, refreshToken, nonce);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new SignInCredential[size];
  }
}
