/*
 * Wraps a Favorite so Android can write it to a Parcel and rebuild it from one. writeToParcel
 * writes the id, subtopic and user as strings and then the favorite date through Java
 * serialization, and CREATOR reads the values back in exactly that order. The two sides share no
 * field tags, so any change to one must be mirrored in the other.
 */
package com.elvivan.simplehabitapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class FavoriteParcel implements TypedParcelable<Favorite> {
  public final Favorite data;

  public FavoriteParcel(Favorite data) {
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

    String subtopic = data.getSubtopic();
    dest.writeString(subtopic);

    String user = data.getUser();
    dest.writeString(user);

    // The date goes through Java serialization rather than a primitive write, and the reader casts
    // it back to Date.
    Date favoriteDate = data.getFavoriteDate();
    dest.writeSerializable(favoriteDate);
  }

  public static final Parcelable.Creator<FavoriteParcel> CREATOR = new Parcelable.Creator<FavoriteParcel>() {
    @Override
    public FavoriteParcel createFromParcel(Parcel in) {
      String _id = in.readString();
      String subtopic = in.readString();
      String user = in.readString();
      Date favoriteDate = (Date) in.readSerializable();
      // Arguments follow the read order, which matches the write order above.
      Favorite data = new Favorite(_id, subtopic, user, favoriteDate);
      return new FavoriteParcel(data);
    }

    @Override
    public FavoriteParcel[] newArray(int size) {
      return new FavoriteParcel[size];
    }
  };
}
