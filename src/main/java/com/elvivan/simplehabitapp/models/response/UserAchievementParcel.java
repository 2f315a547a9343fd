/*
 * Wraps a UserAchievement so it can be written to a Parcel and rebuilt from it. The nested
 * challenge is written first, inline, using ChallengeParcel's own layout, and is followed by the
 * achieve date, badge image, value, achievement type and seen flag. CREATOR reverses this by
 * letting ChallengeParcel's creator consume the challenge fields before reading the rest.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class UserAchievementParcel implements TypedParcelable<UserAchievement> {
  public final UserAchievement data;

  public UserAchievementParcel(UserAchievement data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Challenge challenge = data.getChallenge();
    // The challenge is written with no marker ahead of it, so it must be non-null; a null
    // challenge throws when ChallengeParcel reads its id.
    new ChallengeParcel(challenge).writeToParcel(dest, flags);

    Date achieveDate = data.getAchieveDate();
    dest.writeSerializable(achieveDate);

    String badgeImage = data.getBadgeImage();
    dest.writeString(badgeImage);

    int value = data.getValue();
    dest.writeInt(value);

    String achievementType = data.getAchievementType();
    dest.writeString(achievementType);

    boolean seen = data.getSeen();
    dest.writeInt(seen ? 1 : 0);
  }

  public static final Parcelable.Creator<UserAchievementParcel> CREATOR = new Parcelable.Creator<UserAchievementParcel>() {
    @Override
    public UserAchievementParcel createFromParcel(Parcel in) {
      // This must come first, because ChallengeParcel's creator reads exactly the eight challenge
      // fields and leaves the parcel positioned at the achieve date.
      Challenge challenge = ChallengeParcel.CREATOR.createFromParcel(in).data;
      Date achieveDate = (Date) in.readSerializable();
      String badgeImage = in.readString();
      int value = in.readInt();
      String achievementType = in.readString();
      // Only a stored 1 yields true.
      boolean seen = in.readInt() == 1;
      UserAchievement data = new UserAchievement(challenge, achieveDate, badgeImage, value, achievementType, seen);
      return new UserAchievementParcel(data);
    }

    @Override
    public UserAchievementParcel[] newArray(int size) {
      return new UserAchievementParcel[size];
    }
  };
}
