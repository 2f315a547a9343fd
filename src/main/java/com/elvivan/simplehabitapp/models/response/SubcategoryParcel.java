/*
 * Wraps a Subcategory so it can be written to a Parcel and rebuilt from it. writeToParcel writes
 * the id and the duration, then four optional file names, each behind a null marker, then the
 * name, the order and three boolean flags. CREATOR reads that same sequence back and passes the
 * values to the Subcategory constructor. Because the format has no tags, reading depends entirely
 * on position, so both sides must change together.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class SubcategoryParcel implements TypedParcelable<Subcategory> {
  public final Subcategory data;

  public SubcategoryParcel(Subcategory data) {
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

    double duration = data.getDuration();
    // The duration is written as a double, and the reader must use readDouble at the same
    // position.
    dest.writeDouble(duration);

    String fileName = data.getFileName();
    // Each optional file name uses marker 1 for null and 0 followed by the string; with fileName
    // null and fileNameFor10Min "a", the parcel holds 1, 0, "a".
    if (fileName == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileName);
    }

    String fileNameFor10Min = data.getFileNameFor10Min();
    if (fileNameFor10Min == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileNameFor10Min);
    }

    String fileNameFor15Min = data.getFileNameFor15Min();
    if (fileNameFor15Min == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileNameFor15Min);
    }

    String fileNameFor20Min = data.getFileNameFor20Min();
    if (fileNameFor20Min == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileNameFor20Min);
    }

    String name = data.getName();
    dest.writeString(name);

    int order = data.getOrder();
    dest.writeInt(order);

    boolean show = data.getShow();
    dest.writeInt(show ? 1 : 0);

    boolean enable = data.getEnable();
    dest.writeInt(enable ? 1 : 0);

    boolean isFree = data.isFree();
    // All three flags are written as ints, and only a 1 reads back as true.
    dest.writeInt(isFree ? 1 : 0);
  }

  public static final Parcelable.Creator<SubcategoryParcel> CREATOR = new Parcelable.Creator<SubcategoryParcel>() {
    @Override
    public SubcategoryParcel createFromParcel(Parcel in) {
      String _id = in.readString();
      double duration = in.readDouble();
      String outFileName = null;
      // The four marker checks must run in the same order as the writes so that each marker pairs
      // with its own string.
      if (in.readInt() == 0) {
        outFileName = in.readString();
      }
      String outFileNameFor10Min = null;
      if (in.readInt() == 0) {
        outFileNameFor10Min = in.readString();
      }
      String outFileNameFor15Min = null;
      if (in.readInt() == 0) {
        outFileNameFor15Min = in.readString();
      }
      String outFileNameFor20Min = null;
      if (in.readInt() == 0) {
        outFileNameFor20Min = in.readString();
      }
      String name = in.readString();
      int order = in.readInt();
      boolean show = in.readInt() == 1;
      boolean enable = in.readInt() == 1;
      boolean isFree = in.readInt() == 1;
      // There are eleven arguments in read order; swapping two of the same type, such as the file
      // name strings, would compile but silently misassign them.
      Subcategory data = new Subcategory(_id, duration, outFileName, outFileNameFor10Min, outFileNameFor15Min, outFileNameFor20Min, name, order, show, enable, isFree);
      return new SubcategoryParcel(data);
    }

    @Override
    public SubcategoryParcel[] newArray(int size) {
      return new SubcategoryParcel[size];
    }
  };
}
