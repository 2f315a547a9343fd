/*
 * Wraps a Tip so it can pass through a Parcel, writing the title, tip and description as plain
 * strings and reading them back in that same order.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class TipParcel implements TypedParcelable<Tip> {
  public final Tip data;

  public TipParcel(Tip data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    String title = data.getTitle();
    dest.writeString(title);

    String tip = data.getTip();
    dest.writeString(tip);

    String description = data.getDescription();
    dest.writeString(description);
  }

  public static final Parcelable.Creator<TipParcel> CREATOR = new Parcelable.Creator<TipParcel>() {
    @Override
    public TipParcel createFromParcel(Parcel in) {
      String title = in.readString();
      String tip = in.readString();
      String description = in.readString();
      // Values are assigned by position, so the reads above must stay in the same order as the
      // three writeString calls.
      Tip data = new Tip(title, tip, description);
      return new TipParcel(data);
    }

    @Override
    public TipParcel[] newArray(int size) {
      return new TipParcel[size];
    }
  };
}
