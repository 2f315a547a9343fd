/*
 * Flattens a Day into an Android Parcel and rebuilds it, with the instance held in the data field.
 * writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel reads them back
 * in exactly that sequence, so both sides must change together. Adding, removing or reordering a
 * field on only one side shifts every later read. The three per-length file names and the
 * attendance date are each preceded by an int marker: 1 means null with nothing following, and 0
 * means the value comes next. The completed flag travels as an int 1 or 0.
 */
package com.elvivan.simplehabitapp.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class DayParcel implements TypedParcelable<Day> {
    public static final Parcelable.Creator<DayParcel> CREATOR =
            new Parcelable.Creator<DayParcel>() {
                @Override
                public DayParcel createFromParcel(Parcel source) {
                    // Reads mirror the write order: id, base duration, then the 10, 15 and 20
                    // minute durations as three consecutive doubles.
                    String _id = source.readString();

                    double duration = source.readDouble();

                    double duration10;
                    double duration15;
                    double duration20;
                    duration10 = source.readDouble();
                    duration15 = source.readDouble();
                    duration20 = source.readDouble();

                    String fileName = source.readString();
                    String fileName10;
                    // A non-zero marker means the writer found null and wrote no string, so
                    // nothing more is consumed for this field; a null 10-minute name arrives as
                    // the single int 1.
                    if(source.readInt() != 0)
                    {
                        fileName10 = null;
                    }
                    else {
                        fileName10 = source.readString();
                    }

                    String fileName15;
                    if(source.readInt() != 0)
                    {
                        fileName15 = null;
                    }
                    else {
                        fileName15 = source.readString();
                    }

                    String fileName20;
                    if(source.readInt() != 0)
                    {
                        fileName20 = null;
                    }
                    else {
                        fileName20 = source.readString();
                    }

                    int order = source.readInt();

                    String subtopic = source.readString();

                    String title = source.readString();

                    // Any value other than 1 reads as false, matching the 1 or 0 written from
                    // getComplete.
                    boolean completed = source.readInt() == 1;

                    Date attendanceDate;
                    if(source.readInt() != 0)
                    {
                        attendanceDate = null;
                    }
                    else {
                        // The date was stored with writeSerializable, so it comes back as a
                        // Serializable and is cast to Date.
                        attendanceDate = (Date)source.readSerializable();
                    }

                    return new DayParcel(new Day(_id, duration, duration10, duration15, duration20, fileName, fileName10, fileName15, fileName20, order, subtopic, title, completed, attendanceDate));
                }

                @Override
                public DayParcel[] newArray(int size) {
                    return new DayParcel[size];
                }
            };

    public final Day data;

    public DayParcel(Day data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data.get_id());
        dest.writeDouble(data.getDuration());

        dest.writeDouble(data.getDurationFor10Min());
        dest.writeDouble(data.getDurationFor15Min());
        dest.writeDouble(data.getDurationFor20Min());

        dest.writeString(data.getFileName());

        // Each optional name writes its marker first; a Day whose 10-minute name is null and whose
        // 15-minute name is "a.mp3" writes 1, then 0 followed by "a.mp3".
        if(data.getFileNameFor10Min() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getFileNameFor10Min());
        }

        if(data.getFileNameFor15Min() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getFileNameFor15Min());
        }

        if(data.getFileNameFor20Min() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getFileNameFor20Min());
        }

        dest.writeInt(data.getOrder());
        dest.writeString(data.getSubtopic());
        dest.writeString(data.getTitle());
        dest.writeInt(data.getComplete() ? 1 : 0);

        // A null date writes only the marker 1; otherwise it writes 0 and the serialized Date,
        // which the matching branch in createFromParcel reads back.
        if(data.getAttendanceDate() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeSerializable(data.getAttendanceDate());
        }
    }
}
