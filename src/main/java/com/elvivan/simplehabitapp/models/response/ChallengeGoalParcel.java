/*
 * Wraps a ChallengeGoal so it can pass through a Parcel. writeToParcel writes the id and image as
 * strings and then the goal as an int, and CREATOR reads them back in that order. The strings
 * carry no null markers, unlike the optional fields in other parcels here.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class ChallengeGoalParcel implements TypedParcelable<ChallengeGoal> {
  public final ChallengeGoal data;

  public ChallengeGoalParcel(ChallengeGoal data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    String _id = data.get_id();
    dest.writeString(_id);

    String image = data.getImage();
    dest.writeString(image);

    int goal = data.getGoal();
    dest.writeInt(goal);
  }

  public static final Parcelable.Creator<ChallengeGoalParcel> CREATOR = new Parcelable.Creator<ChallengeGoalParcel>() {
    @Override
    public ChallengeGoalParcel createFromParcel(Parcel in) {
      String _id = in.readString();
      String image = in.readString();
      int goal = in.readInt();
      // The constructor arguments follow the read order, so reordering fields on either side
      // corrupts the result.
      ChallengeGoal data = new ChallengeGoal(_id, image, goal);
      return new ChallengeGoalParcel(data);
    }

    @Override
    public ChallengeGoalParcel[] newArray(int size) {
      return new ChallengeGoalParcel[size];
    }
  };
}
