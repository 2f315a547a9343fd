/*
 * Converts Tip objects to and from an Android Parcel: writeToParcel flattens the title, tip and
 * description strings, and CREATOR rebuilds a Tip by reading them back.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelTip {

  @NonNull static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
    @Override public Tip createFromParcel(Parcel source) {
      // The reads follow the same order that writeToParcel writes (title, tip, description), so
      // reordering either side would put values into the wrong fields.
      String paperParcel$title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String paperParcel$tip = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String paperParcel$description = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new Tip(
          paperParcel$title,
          paperParcel$tip,
          paperParcel$description
      );
    }

    // Returns an array of the requested length whose elements are all null.
    @Override public Tip[] newArray(int size) {
      return new Tip[size];
    }
  };

  private PaperParcelTip() {
  }

  static void writeToParcel(@NonNull Tip value, @NonNull Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTip(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(), parcel, flags);
  }
}
