/*
 * Flattens a Topic, including its list of nested Subtopic values, into a Parcel and rebuilds it
 * through CREATOR in the same field order. The id, image, icon and summary each carry an int
 * marker, where 0 means a string follows and 1 means null; the name is written directly. The
 * subtopic list is always written as a count followed by one marker per element, and the reader
 * always produces a non-null list. The last two Topic constructor arguments are not stored in the
 * parcel, so createFromParcel supplies "None" and null for them whatever the original Topic held.
 */
package com.elvivan.simplehabitapp.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class TopicParcel implements TypedParcelable<Topic> {
    public static final Parcelable.Creator<TopicParcel> CREATOR =
            new Parcelable.Creator<TopicParcel>() {
                @Override
                public TopicParcel createFromParcel(Parcel source) {
                    String _id;
                    // This uses the same marker convention as the other parcels but is tested the
                    // other way round: 0 means a string is present.
                    if(source.readInt() == 0)
                    {
                        _id = source.readString();
                    }
                    else {
                        _id = null;
                    }

                    String name = source.readString();

                    String image;
                    if(source.readInt() == 0)
                    {
                        image = source.readString();
                    }
                    else {
                        image = null;
                    }

                    String icon;
                    if(source.readInt() == 0)
                    {
                        icon = source.readString();
                    }
                    else {
                        icon = null;
                    }

                    String summary;
                    if(source.readInt() == 0)
                    {
                        summary = source.readString();
                    }
                    else {
                        summary = null;
                    }

                    boolean free = source.readInt() == 1;

                    // The list is created before the size is read, so a count of 0 yields an empty
                    // list and never null.
                    ArrayList<Subtopic> subtopicList = new ArrayList<>();
                    int subtopicListSize = source.readInt();
                    Subtopic parcelObject;
                    for(int i = 0; i < subtopicListSize; i++)
                    {
                        // A 0 marker nests a Subtopic through readParcelable; a 1 keeps a null
                        // slot at that position.
                        if(source.readInt() == 0)
                        {
                            parcelObject = source.readParcelable(Subtopic.class.getClassLoader());
                        }
                        else {
                            parcelObject = null;
                        }
                        subtopicList.add(parcelObject);
                    }

                    // order and show follow the list, so every list element must be fully consumed
                    // before they can be read.
                    int order = source.readInt();

                    boolean show = source.readInt() == 1;

                    return new TopicParcel(new Topic(_id, name, image, icon, summary, subtopicList, free, order, show, "None", null));
                }

                @Override
                public TopicParcel[] newArray(int size) {
                    return new TopicParcel[size];
                }
            };

    public final Topic data;

    public TopicParcel(Topic data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(data.get_id() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.get_id());
        }
        dest.writeString(data.getName());

        if(data.getImage() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getImage());
        }

        if(data.getIcon() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getIcon());
        }

        if(data.getSummary() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getSummary());
        }

        // free is written after summary and before the list, matching the read position in
        // createFromParcel.
        dest.writeInt(data.isFree() ? 1 : 0);

        // The list has no null marker of its own, so getSubtopics must return a list here because
        // its size is read directly. For example, subtopics [s1, null] write 2, 0, s1, 1.
        ArrayList<Subtopic> subtopicList = data.getSubtopics();
        int subtopicListSize = subtopicList.size();
        dest.writeInt(subtopicListSize);
        for(int i = 0; i < subtopicListSize; i++)
        {
            Subtopic subtopic = subtopicList.get(i);
            if(subtopic == null)
            {
                dest.writeInt(1);
            }
            else {
                dest.writeInt(0);
                dest.writeParcelable(subtopic, flags);
            }
        }
        dest.writeInt(data.getOrder());
        dest.writeInt(data.getShow() ? 1 : 0);
    }
}
