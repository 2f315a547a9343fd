// Stand-in for the PaperParcel runtime's paperparcel.internal.StaticAdapters (not served): only the
// STRING_ADAPTER that models/response/PaperParcelTip calls. It reads and writes a String with the
// Parcel's own string form, which carries null.
package paperparcel.internal;

import android.os.Parcel;

public final class StaticAdapters {
  public static final StringAdapter STRING_ADAPTER = new StringAdapter();

  private StaticAdapters() {
  }

  public static final class StringAdapter {
    public String readFromParcel(Parcel source) {
      return source.readString();
    }

    public void writeToParcel(String value, Parcel dest, int flags) {
      dest.writeString(value);
    }
  }
}
