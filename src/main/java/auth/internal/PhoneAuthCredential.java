/*
 * Phone credential that holds either a session id with an SMS code or a temporary proof with a
 * phone number, and the constructor enforces that choice. clone and copy both rebuild through the
 * constructor, so the same check runs again. writeToParcel emits the fields with SafeParcelWriter.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.AuthCredential;

public final class PhoneAuthCredential extends AuthCredential implements Cloneable {
  public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
  
  public final String sessionInfo;
  
  public final String smsCode;
  
  public final String temporaryProof;
  
  /**
   * The only non-final field, so it can change after construction.
   */
  public boolean instantVerification;
  
  public final String phoneNumber;
  
  public PhoneAuthCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean instantVerification) {
    boolean valid;
    // Example: sessionInfo "s" with an empty smsCode fails this test, but temporaryProof "p" with
    // phoneNumber "n" still passes the next one; if all four are empty, checkArgument throws
    // IllegalArgumentException.
    if (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode)) {
      valid = true;
    } else if (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)) {
      valid = true;
    } else {
      valid = false;
    } 
    Preconditions.checkArgument(valid, "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
    this.sessionInfo = sessionInfo;
    this.smsCode = smsCode;
    this.temporaryProof = temporaryProof;
    this.instantVerification = instantVerification;
    this.phoneNumber = phoneNumber;
  }
  
  @Override
  public final Object clone() {
    return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
  }
  
  @Override
  public final AuthCredential copy() {
    return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Passing false leaves a null string field out of the parcel; a reader must match ids 1, 2, 4,
    // 5 and 6.
    SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
    SafeParcelWriter.writeString(parcel, 2, this.smsCode, false);
    SafeParcelWriter.writeString(parcel, 4, this.temporaryProof, false);
    SafeParcelWriter.writeBoolean(parcel, 5, this.instantVerification);
    SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
