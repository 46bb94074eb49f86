/*
 * Rebuilds a PhoneAuthCredential from a safe parcel: createFromParcel reads field headers up to
 * the object's end offset, keeps the last value seen for each id, and passes all five to the
 * constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the fields PhoneAuthCredential.writeToParcel writes: ids 1, 2, 4, 5 and 6.
 */
public final class PhoneAuthCredentialCreator implements Parcelable.Creator<PhoneAuthCredential> {
  @Override
  public final PhoneAuthCredential createFromParcel(Parcel parcel) {
    // The returned end offset bounds the loop, so data after this object stays unread.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String sessionInfo = null;
    String smsCode = null;
    String temporaryProof = null;
    // A field missing from the parcel keeps its default: null, or false.
    boolean instantVerification = false;
    String phoneNumber = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          sessionInfo = SafeParcelReader.createString(parcel, header);
          continue;
        case 2:
          smsCode = SafeParcelReader.createString(parcel, header);
          continue;
        case 4:
          temporaryProof = SafeParcelReader.createString(parcel, header);
          continue;
        case 5:
          instantVerification = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 6:
          phoneNumber = SafeParcelReader.createString(parcel, header);
          continue;
        default:
          // Any other id, 3 included, is skipped by its stated size so the next header lines up.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Argument order differs from id order: phoneNumber (id 6) comes before instantVerification
    // (id 5).
    return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, phoneNumber, instantVerification);
  }

  @Override
  public final PhoneAuthCredential[] newArray(int size) {
    return new PhoneAuthCredential[size];
  }
}
