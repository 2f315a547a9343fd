// Stand-in for the PaperParcel runtime's nz.zalrilio.paperparcel.TypedParcelable (not served): the
// interface each *Parcel wrapper implements for its model type T. The wrappers use no member beyond
// Parcelable's.
package nz.zalrilio.paperparcel;

import android.os.Parcelable;

public interface TypedParcelable<T> extends Parcelable {
}
