/*
 * Converts an Interest to and from a Parcel in a fixed field order: id, name, image, order,
 * optional subtopic, then the checked flag. The reader in CREATOR must consume the fields in the
 * same order that writeToParcel produces them, or every later value is misread.
 */
package com.elvivan.simplehabitapp.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class InterestParcel implements TypedParcelable<Interest> {

    public static final Parcelable.Creator<InterestParcel> CREATOR =
            new Parcelable.Creator<InterestParcel>() {
                @Override
                public InterestParcel createFromParcel(Parcel source) {
                    String _id = source.readString();

                    String name = source.readString();

                    String image = source.readString();

                    int order = source.readInt();

                    String subtopic;
                    // Marker 1 means the writer saw a null subtopic and wrote no string; 0 means
                    // the string follows.
                    if(source.readInt() != 0)
                    {
                        subtopic = null;
                    }
                    else {
                        subtopic = source.readString();
                    }

                    // The checked flag is stored as int 1 or 0; anything but 1 reads as false.
                    boolean isChecked = source.readInt() == 1;

                    return new InterestParcel(new Interest(_id, name, image, order, subtopic, isChecked));
                }

                @Override
                public InterestParcel[] newArray(int size) {
                    return new InterestParcel[size];
                }
            };

    public final Interest data;

    public InterestParcel(Interest data) {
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
        dest.writeString(data.getImage());
        dest.writeInt(data.getOrder());

        // Only the subtopic gets a null marker here; the other strings are written directly with
        // writeString.
        if(data.getSubtopic() == null)
        {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(data.getSubtopic());
        }


        // Written last, so it is the final int that createFromParcel consumes.
        dest.writeInt(data.getChecked() ? 1 : 0);
    }
}
