/*
 * Wraps a Challenge so it can be written to a Parcel and rebuilt from it. writeToParcel writes the
 * id, image, title, due date, join count, description, goal and start date in that order, and
 * CREATOR reads them back in the same sequence. UserAchievementParcel embeds this exact layout for
 * its challenge, so changes here also change that format.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class ChallengeParcel implements TypedParcelable<Challenge> {
  public final Challenge data;

  public ChallengeParcel(Challenge data) {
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

    String title = data.getTitle();
    dest.writeString(title);

    Date dueDate = data.getDueDate();
    // Dates are written through Java serialization and cast back to Date when read.
    dest.writeSerializable(dueDate);

    int numberOfJoins = data.getNumberOfJoins();
    dest.writeInt(numberOfJoins);

    String description = data.getDescription();
    dest.writeString(description);

    int goal = data.getGoal();
    dest.writeInt(goal);

    Date startDate = data.getStartDate();
    dest.writeSerializable(startDate);
  }

  public static final Parcelable.Creator<ChallengeParcel> CREATOR = new Parcelable.Creator<ChallengeParcel>() {
    @Override
    public ChallengeParcel createFromParcel(Parcel in) {
      String _id = in.readString();
      String image = in.readString();
      String title = in.readString();
      Date dueDate = (Date) in.readSerializable();
      int numberOfJoins = in.readInt();
      String description = in.readString();
      int goal = in.readInt();
      Date startDate = (Date) in.readSerializable();
      // The argument order here has to match the write order: id, image, title, dueDate,
      // numberOfJoins, description, goal, startDate.
      Challenge data = new Challenge(_id, image, title, dueDate, numberOfJoins, description, goal, startDate);
      return new ChallengeParcel(data);
    }

    @Override
    public ChallengeParcel[] newArray(int size) {
      return new ChallengeParcel[size];
    }
  };
}
