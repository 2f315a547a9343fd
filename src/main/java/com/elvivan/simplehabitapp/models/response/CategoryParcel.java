/*
 * Wraps a Category so it can be written to a Parcel and rebuilt from it. writeToParcel emits
 * fields in a fixed sequence: id, name, the subcategory list, an optional image, order, two flags
 * and an optional related topic. CREATOR reads the same sequence back, so the order and the null
 * markers must stay in step on both sides. Nullable values are preceded by an int marker, 1 for
 * null and 0 for a value that follows.
 */
package com.elvivan.simplehabitapp.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class CategoryParcel implements TypedParcelable<Category> {
  public final Category data;

  public CategoryParcel(Category data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    String _id = data.get_id();
    dest.writeString(_id);

    String name = data.getName();
    dest.writeString(name);

    List<Subcategory> subcategories = data.getSubcategories();
    // The list itself must be non-null, since size() is called on it; it is written as a count
    // followed by one entry per element.
    int subcategoriesSize = subcategories.size();
    dest.writeInt(subcategoriesSize);
    for (int subcategoriesIndex = 0; subcategoriesIndex < subcategoriesSize; subcategoriesIndex++) {
      Subcategory subcategoriesItem = subcategories.get(subcategoriesIndex);
      // Null elements are kept: a null writes only the marker 1, and a present one writes 0
      // followed by the Parcelable, so a list [a, null] writes 2, 0, a, 1.
      if (subcategoriesItem == null) {
        dest.writeInt(1);
      } else {
        dest.writeInt(0);
        dest.writeParcelable(subcategoriesItem, flags);
      }
    }

    String image = data.getImage();
    // Image is optional: null writes only 1, while "x" writes 0 and then "x".
    if (image == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(image);
    }

    int order = data.getOrder();
    dest.writeInt(order);

    boolean show = data.getShow();
    // Booleans travel as ints, and the reader treats only 1 as true.
    dest.writeInt(show ? 1 : 0);

    boolean hasFree = data.getHasFree();
    dest.writeInt(hasFree ? 1 : 0);

    String relatedTopic = data.getRelatedTopic();
    if (relatedTopic == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(relatedTopic);
    }
  }

  public static final Parcelable.Creator<CategoryParcel> CREATOR = new Parcelable.Creator<CategoryParcel>() {
    @Override
    public CategoryParcel createFromParcel(final Parcel in) {
      String _id = in.readString();
      String name = in.readString();
      int subcategoriesSize = in.readInt();
      // The reader rebuilds the list at its recorded size and puts null wherever marker 1 was
      // written.
      List<Subcategory> subcategories = new ArrayList<>(subcategoriesSize);
      for (int subcategoriesIndex = 0; subcategoriesIndex < subcategoriesSize; subcategoriesIndex++) {
        Subcategory outSubcategoriesItem = null;
        if (in.readInt() == 0) {
          // Subcategory's class loader is used to resolve the class that writeParcelable recorded
          // for the element.
          outSubcategoriesItem = in.readParcelable(Subcategory.class.getClassLoader());
        }
        subcategories.add(outSubcategoriesItem);
      }
      String outImage = null;
      if (in.readInt() == 0) {
        outImage = in.readString();
      }
      int order = in.readInt();
      boolean show = in.readInt() == 1;
      boolean hasFree = in.readInt() == 1;
      String outRelatedTopic = null;
      if (in.readInt() == 0) {
        outRelatedTopic = in.readString();
      }
      Category data = new Category(_id, name, subcategories, outImage, order, show, hasFree, outRelatedTopic);
      return new CategoryParcel(data);
    }

    @Override
    public CategoryParcel[] newArray(final int size) {
      return new CategoryParcel[size];
    }
  };
}
