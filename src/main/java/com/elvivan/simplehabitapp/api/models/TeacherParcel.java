/*
 * Writes a Teacher's seven fields to a Parcel in a fixed order and rebuilds the Teacher from them
 * in the same order through CREATOR. No field carries a null marker: the strings are written
 * directly, and the enable flag is stored as int 1 or 0.
 */
package com.elvivan.simplehabitapp.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class TeacherParcel implements TypedParcelable<Teacher> {
    public static final Parcelable.Creator<TeacherParcel> CREATOR =
            new Parcelable.Creator<TeacherParcel>() {
                @Override
                public TeacherParcel createFromParcel(Parcel source) {
                    String _id = source.readString();

                    String name = source.readString();

                    String description = source.readString();

                    int order = source.readInt();

                    // Any int other than 1 reads back as false, matching the 1 or 0 written from
                    // getEnable.
                    boolean enable = source.readInt() == 1;

                    // The session count and listen count are consecutive ints, so their order must
                    // match the two writes that follow enable.
                    int sessionCount = source.readInt();

                    int numberOfListens = source.readInt();

                    return new TeacherParcel(new Teacher(_id, name, description, order, enable, sessionCount, numberOfListens));
                }

                @Override
                public TeacherParcel[] newArray(int size) {
                    return new TeacherParcel[size];
                }
            };

    public final Teacher data;

    public TeacherParcel(Teacher data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data.get_id());
        dest.writeString(data.getName());
        dest.writeString(data.getDescription());
        dest.writeInt(data.getOrder());
        // enable sits between order and the session count, and the reader expects it at exactly
        // this position.
        dest.writeInt(data.getEnable() ? 1 : 0);
        dest.writeInt(data.getSessionCount());
        dest.writeInt(data.getNumberOfListens());
    }
}
