/*
 * Wraps a Routing so it can pass through a Parcel. writeToParcel writes four strings
 * unconditionally, then the title and image as optional values, and finally the canonical flag.
 * CREATOR mirrors that sequence. Optional values are preceded by an int marker, 1 for null and 0
 * for a value that follows, so the reader consumes a string only after it sees 0.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class RoutingParcel implements TypedParcelable<Routing> {
  public final Routing data;

  public RoutingParcel(Routing data) {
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

    String url = data.getUrl();
    dest.writeString(url);

    String type = data.getType();
    dest.writeString(type);

    String ObjectId = data.getObjectId();
    dest.writeString(ObjectId);

    String title = data.getTitle();
    // Title is optional: null writes just 1, while "Home" writes 0 and then "Home".
    if (title == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title);
    }

    String image = data.getImage();
    if (image == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(image);
    }

    boolean canonical = data.getCanonical();
    // The flag is written as 1 or 0, and the reader turns it back into true only when it reads 1.
    dest.writeInt(canonical ? 1 : 0);
  }

  public static final Parcelable.Creator<RoutingParcel> CREATOR = new Parcelable.Creator<RoutingParcel>() {
    @Override
    public RoutingParcel createFromParcel(Parcel in) {
      String _id = in.readString();
      String url = in.readString();
      String type = in.readString();
      String ObjectId = in.readString();
      String outTitle = null;
      // Each marker must be read even when the value is absent, otherwise every later field would
      // shift.
      if (in.readInt() == 0) {
        outTitle = in.readString();
      }
      String outImage = null;
      if (in.readInt() == 0) {
        outImage = in.readString();
      }
      boolean canonical = in.readInt() == 1;
      Routing data = new Routing(_id, url, type, ObjectId, outTitle, outImage, canonical);
      return new RoutingParcel(data);
    }

    @Override
    public RoutingParcel[] newArray(int size) {
      return new RoutingParcel[size];
    }
  };
}
