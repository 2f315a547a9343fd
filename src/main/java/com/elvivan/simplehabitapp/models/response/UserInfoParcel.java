/*
 * Wraps a UserInfo so it can be written to a Parcel and rebuilt from it. writeToParcel writes the
 * identity strings, a redeem flag, the redeem string and four long counters, then three optional
 * values. CREATOR reads that sequence back and passes it to the UserInfo constructor. Optional
 * values are preceded by an int marker, 1 for null and 0 for a value that follows. Both methods
 * rely on position alone, so any change in field order must be made on both sides.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class UserInfoParcel implements TypedParcelable<UserInfo> {
  public final UserInfo data;

  public UserInfoParcel(UserInfo data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    String _id = data.get_id();
    dest.writeString(_id);

    String fullName = data.getFullName();
    dest.writeString(fullName);

    String email = data.getEmail();
    dest.writeString(email);

    boolean redeemUsed = data.getRedeemUsed();
    // The boolean is stored as 1 or 0, and the reader accepts only 1 as true.
    dest.writeInt(redeemUsed ? 1 : 0);

    String personalRedeem = data.getPersonalRedeem();
    dest.writeString(personalRedeem);

    long totalSession = data.getTotalSession();
    // The four counters are written as longs, and each needs a matching readLong at the same
    // position.
    dest.writeLong(totalSession);

    long totalSeconds = data.getTotalSeconds();
    dest.writeLong(totalSeconds);

    long consecutiveDays = data.getConsecutiveDays();
    dest.writeLong(consecutiveDays);

    long maximumConsecutiveDays = data.getMaximumConsecutiveDays();
    dest.writeLong(maximumConsecutiveDays);

    Date creationDate = data.getCreationDate();
    // Both dates are optional: null writes only 1, and a date writes 0 followed by its serialized
    // form.
    if (creationDate == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(creationDate);
    }

    Date lastAttendanceDate = data.getLastAttendanceDate();
    if (lastAttendanceDate == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(lastAttendanceDate);
    }

    String profileUrl = data.getProfileUrl();
    // The profile URL follows the same marker rule, so a null URL writes just 1.
    if (profileUrl == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(profileUrl);
    }
  }

  public static final Parcelable.Creator<UserInfoParcel> CREATOR = new Parcelable.Creator<UserInfoParcel>() {
    @Override
    public UserInfoParcel createFromParcel(final Parcel in) {
      String _id = in.readString();
      String fullName = in.readString();
      String email = in.readString();
      boolean redeemUsed = in.readInt() == 1;
      String personalRedeem = in.readString();
      long totalSession = in.readLong();
      long totalSeconds = in.readLong();
      long consecutiveDays = in.readLong();
      long maximumConsecutiveDays = in.readLong();
      Date outCreationDate = null;
      // Each marker is consumed even when it is 1, which keeps the following reads aligned.
      if (in.readInt() == 0) {
        outCreationDate = (Date) in.readSerializable();
      }
      Date outLastAttendanceDate = null;
      if (in.readInt() == 0) {
        outLastAttendanceDate = (Date) in.readSerializable();
      }
      String outProfileUrl = null;
      if (in.readInt() == 0) {
        outProfileUrl = in.readString();
      }
      // There are twelve arguments in read order, and several neighbours share a type, for example
      // the four longs, so a misordering would compile without complaint.
      UserInfo data = new UserInfo(_id, fullName, email, redeemUsed, personalRedeem, totalSession, totalSeconds, consecutiveDays, maximumConsecutiveDays, outCreationDate, outLastAttendanceDate, outProfileUrl);
      return new UserInfoParcel(data);
    }

    @Override
    public UserInfoParcel[] newArray(final int size) {
      return new UserInfoParcel[size];
    }
  };
}
