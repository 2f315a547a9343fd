/*
 * Serializes a Subtopic, including its nested Teacher and its list of Day objects, to a Parcel and
 * rebuilds it through CREATOR. Fields are written and read in one fixed order, so a change in
 * writeToParcel needs the same change at the same position in createFromParcel. The share image,
 * both dates, the teacher name, the teacher info, the days list and each list element are preceded
 * by an int marker. A marker of 1 means null with no value following, and 0 means a value follows.
 * Booleans travel as ints 1 or 0. Teacher and Day values are nested with writeParcelable and read
 * back with readParcelable using their own class loaders.
 */
package com.elvivan.simplehabitapp.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class SubtopicParcel implements TypedParcelable<Subtopic> {

    public static final Parcelable.Creator<SubtopicParcel> CREATOR =
            new Parcelable.Creator<SubtopicParcel>() {
                @Override
                public SubtopicParcel createFromParcel(Parcel source) {
                    String _id = source.readString();

                    String name = source.readString();

                    String description = source.readString();

                    String image = source.readString();

                    // imageResId is a plain int sitting between the image string and the optional
                    // share image; it has no marker.
                    int imageResId = source.readInt();

                    String shareImage;
                    if(source.readInt() != 0)
                    {
                        shareImage = null;
                    }
                    else {
                        shareImage = source.readString();
                    }

                    String topicId = source.readString();

                    int numberOfDays = source.readInt();

                    int count = source.readInt();

                    int order = source.readInt();

                    Date newDueDate;
                    if(source.readInt() != 0)
                    {
                        newDueDate = null;
                    }
                    else {
                        // The due date was written with writeSerializable, so it is read as a
                        // Serializable and cast to Date.
                        newDueDate = (Date)source.readSerializable();
                    }

                    boolean enable = source.readInt() == 1;

                    boolean isFree = source.readInt() == 1;

                    String mode = source.readString();

                    boolean show = source.readInt() == 1;

                    int time = source.readInt();

                    boolean popular = source.readInt() == 1;

                    Date attendanceDate;
                    if(source.readInt() != 0)
                    {
                        attendanceDate = null;
                    }
                    else {
                        attendanceDate = (Date)source.readSerializable();
                    }

                    String teacher;
                    if(source.readInt() != 0)
                    {
                        teacher = null;
                    }
                    else {
                        teacher = source.readString();
                    }

                    // The nested teacher is restored with readParcelable using Teacher's class
                    // loader, matching the writeParcelable call in writeToParcel.
                    Teacher teacherInfo;
                    if(source.readInt() != 0)
                    {
                        teacherInfo = null;
                    }
                    else {
                        teacherInfo = source.readParcelable(Teacher.class.getClassLoader());
                    }

                    boolean isFavorite = source.readInt() == 1;

                    // The list layout is: list marker, size, then for each element its own marker
                    // and, if that marker is 0, the nested Day. A list [dayA, null] is written as
                    // 0, 2, 0, dayA, 1 and is read back as a two-element list whose second entry
                    // is null. A null list is only the int 1 and rebuilds as null, not as an empty
                    // list.
                    ArrayList<Day> days;
                    if(source.readInt() != 0)
                    {
                        days = null;
                    }
                    else {
                        int daysListSize = source.readInt();
                        days = new ArrayList<>();
                        Day parcelObject;
                        for(int i = 0; i < daysListSize; i++)
                        {
                            // The per-element marker lets null entries survive the round trip in
                            // their original positions.
                            if(source.readInt() != 0)
                            {
                                parcelObject = null;
                            }
                            else {
                                parcelObject = source.readParcelable(Day.class.getClassLoader());
                            }
                            days.add(parcelObject);
                        }
                    }


                    return new SubtopicParcel(new Subtopic(_id, name, description, image, imageResId, shareImage, topicId, numberOfDays, count, order, newDueDate, enable, isFree, mode, show, time, popular, attendanceDate, teacher, teacherInfo, isFavorite, days));
                }

                @Override
                public SubtopicParcel[] newArray(int size) {
                    return new SubtopicParcel[size];
                }
            };

    public final Subtopic data;

    public SubtopicParcel(Subtopic data) {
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
        dest.writeString(data.getImage());
        dest.writeInt(data.getImageResId());

        if(data.getShareImage() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getShareImage());
        }

        dest.writeString(data.getTopicId());
        dest.writeInt(data.getNumberOfDays());
        dest.writeInt(data.getCount());
        dest.writeInt(data.getOrder());

        if(data.getNewDueDate() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeSerializable(data.getNewDueDate());
        }


        dest.writeInt(data.getEnable() ? 1 : 0);
        // enable and isFree are separate ints with enable first; swapping them here without
        // changing the reader would swap their values on read.
        dest.writeInt(data.isFree() ? 1 : 0);

        // The mode string has no marker and is read directly between isFree and show.
        dest.writeString(data.getMode());

        dest.writeInt(data.getShow() ? 1 : 0);
        dest.writeInt(data.getTime());

        dest.writeInt(data.getPopular() ? 1 : 0);

        if(data.getAttendanceDate() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeSerializable(data.getAttendanceDate());
        }

        if(data.getTeacher() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getTeacher());
        }

        if(data.getTeacherInfo() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            // The caller's flags are passed through, so the nested teacher write sees the same
            // write flags as this call.
            dest.writeParcelable(data.getTeacherInfo(), flags);
        }

        dest.writeInt(data.getFavorite() ? 1 : 0);

        // The size is written before the elements so that the reader knows how many element
        // markers to consume; an empty list writes 0, 0 and reads back as an empty list.
        ArrayList<Day> days = data.getDays();
        if(days == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            int size = days.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++)
            {
                Day day = days.get(i);
                if(day == null)
                {
                    dest.writeInt(1);
                }
                else {
                    dest.writeInt(0);
                    // Each Day is nested through writeParcelable, so the reader must use
                    // readParcelable at the same position.
                    dest.writeParcelable(day, flags);
                }

            }
        }

    }
}
