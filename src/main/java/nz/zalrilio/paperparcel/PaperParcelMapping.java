/*
 * Builds two static lookup tables that pair each of fourteen model classes with its parcel wrapper
 * class through one shared Delegator. Each Delegator turns a model into a new wrapper, pulls the
 * model back out of a wrapper, and allocates a typed model array. The static initializer fills
 * both maps once, during class initialization, so every entry exists before any code of this class
 * reads them. FROM_ORIGINAL is keyed by model class and FROM_PARCELABLE by wrapper class, and both
 * keys of a pair reach the same Delegator instance.
 */
package nz.zalrilio.paperparcel;

import com.elvivan.simplehabitapp.api.models.Day;
import com.elvivan.simplehabitapp.api.models.DayParcel;
import com.elvivan.simplehabitapp.api.models.Interest;
import com.elvivan.simplehabitapp.api.models.InterestParcel;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.api.models.SubtopicParcel;
import com.elvivan.simplehabitapp.api.models.Teacher;
import com.elvivan.simplehabitapp.api.models.TeacherParcel;
import com.elvivan.simplehabitapp.api.models.Topic;
import com.elvivan.simplehabitapp.api.models.TopicParcel;
import com.elvivan.simplehabitapp.models.Favorite;
import com.elvivan.simplehabitapp.models.FavoriteParcel;
import com.elvivan.simplehabitapp.models.response.Category;
import com.elvivan.simplehabitapp.models.response.CategoryParcel;
import com.elvivan.simplehabitapp.models.response.Challenge;
import com.elvivan.simplehabitapp.models.response.ChallengeGoal;
import com.elvivan.simplehabitapp.models.response.ChallengeGoalParcel;
import com.elvivan.simplehabitapp.models.response.ChallengeParcel;
import com.elvivan.simplehabitapp.models.response.Routing;
import com.elvivan.simplehabitapp.models.response.RoutingParcel;
import com.elvivan.simplehabitapp.models.response.Subcategory;
import com.elvivan.simplehabitapp.models.response.SubcategoryParcel;
import com.elvivan.simplehabitapp.models.response.Tip;
import com.elvivan.simplehabitapp.models.response.TipParcel;
import com.elvivan.simplehabitapp.models.response.UserAchievement;
import com.elvivan.simplehabitapp.models.response.UserAchievementParcel;
import com.elvivan.simplehabitapp.models.response.UserInfo;
import com.elvivan.simplehabitapp.models.response.UserInfoParcel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PaperParcelMapping {
  /**
   * Keyed by the model class, such as Day.class; LinkedHashMap iterates in the registration order
   * used in the static block. Lookup compares Class objects exactly, so a subclass of a model
   * finds no entry of its own.
   */
  private static final Map<Class, PaperParcels.Delegator> FROM_ORIGINAL = new LinkedHashMap<>();

  /**
   * Keyed by the wrapper class, such as DayParcel.class, and holding the same Delegator objects as
   * FROM_ORIGINAL, so after initialization both maps have fourteen entries.
   */
  private static final Map<Class, PaperParcels.Delegator> FROM_PARCELABLE = new LinkedHashMap<>();

  static {
    // One anonymous Delegator per pair; its type parameters fix which model and wrapper it accepts
    // through this typed reference, while the maps store it as a raw Delegator without those
    // checks.
    PaperParcels.Delegator<Day, DayParcel> object = new PaperParcels.Delegator<Day, DayParcel>() {
      @Override
      public Day unwrap(DayParcel wrapper) {
        // Returns the wrapper's data field as-is, with no copy made here, so changes to the
        // returned Day are seen through the wrapper too; a null wrapper throws
        // NullPointerException.
        return wrapper.data;
      }

      @Override
      public DayParcel wrap(Day object) {
        // Makes a fresh DayParcel on each call, so wrapping the same Day twice yields two distinct
        // wrappers around one object.
        return new DayParcel(object);
      }

      @Override
      public Day[] newArray(int size) {
        // Allocates an array of nulls of the requested length; for example newArray(3) gives a
        // Day[3] with three null slots, and a negative size throws NegativeArraySizeException.
        return new Day[size];
      }
    };
    // Both puts use the same object, so FROM_ORIGINAL.get(Day.class) and
    // FROM_PARCELABLE.get(DayParcel.class) return the identical instance.
    FROM_ORIGINAL.put(Day.class, object);
    FROM_PARCELABLE.put(DayParcel.class, object);

    PaperParcels.Delegator<Interest, InterestParcel> object2 = new PaperParcels.Delegator<Interest, InterestParcel>() {
      @Override
      public Interest unwrap(InterestParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public InterestParcel wrap(Interest object) {
        return new InterestParcel(object);
      }

      @Override
      public Interest[] newArray(int size) {
        return new Interest[size];
      }
    };
    // Later registrations follow the same pattern; Map.put would replace an earlier delegator on a
    // repeated key, and here each model and wrapper class is used as a key once.
    FROM_ORIGINAL.put(Interest.class, object2);
    FROM_PARCELABLE.put(InterestParcel.class, object2);

    PaperParcels.Delegator<Subtopic, SubtopicParcel> object3 = new PaperParcels.Delegator<Subtopic, SubtopicParcel>() {
      @Override
      public Subtopic unwrap(SubtopicParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public SubtopicParcel wrap(Subtopic object) {
        return new SubtopicParcel(object);
      }

      @Override
      public Subtopic[] newArray(int size) {
        return new Subtopic[size];
      }
    };
    FROM_ORIGINAL.put(Subtopic.class, object3);
    FROM_PARCELABLE.put(SubtopicParcel.class, object3);

    PaperParcels.Delegator<Teacher, TeacherParcel> object4 = new PaperParcels.Delegator<Teacher, TeacherParcel>() {
      @Override
      public Teacher unwrap(TeacherParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public TeacherParcel wrap(Teacher object) {
        return new TeacherParcel(object);
      }

      @Override
      public Teacher[] newArray(int size) {
        return new Teacher[size];
      }
    };
    FROM_ORIGINAL.put(Teacher.class, object4);
    FROM_PARCELABLE.put(TeacherParcel.class, object4);

    PaperParcels.Delegator<Topic, TopicParcel> object5 = new PaperParcels.Delegator<Topic, TopicParcel>() {
      @Override
      public Topic unwrap(TopicParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public TopicParcel wrap(Topic object) {
        return new TopicParcel(object);
      }

      @Override
      public Topic[] newArray(int size) {
        return new Topic[size];
      }
    };
    // Topic and Subtopic are registered as separate keys, and lookup compares Class objects
    // exactly, so each must be found under its own class.
    FROM_ORIGINAL.put(Topic.class, object5);
    FROM_PARCELABLE.put(TopicParcel.class, object5);

    PaperParcels.Delegator<Favorite, FavoriteParcel> object6 = new PaperParcels.Delegator<Favorite, FavoriteParcel>() {
      @Override
      public Favorite unwrap(FavoriteParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public FavoriteParcel wrap(Favorite object) {
        return new FavoriteParcel(object);
      }

      @Override
      public Favorite[] newArray(int size) {
        return new Favorite[size];
      }
    };
    // Favorite comes from a different package than the api models above but shares the same maps;
    // keys are Class objects, so same-named classes in different packages would not collide.
    FROM_ORIGINAL.put(Favorite.class, object6);
    FROM_PARCELABLE.put(FavoriteParcel.class, object6);

    PaperParcels.Delegator<Category, CategoryParcel> object7 = new PaperParcels.Delegator<Category, CategoryParcel>() {
      @Override
      public Category unwrap(CategoryParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public CategoryParcel wrap(Category object) {
        return new CategoryParcel(object);
      }

      @Override
      public Category[] newArray(int size) {
        return new Category[size];
      }
    };
    FROM_ORIGINAL.put(Category.class, object7);
    FROM_PARCELABLE.put(CategoryParcel.class, object7);

    PaperParcels.Delegator<Challenge, ChallengeParcel> object8 = new PaperParcels.Delegator<Challenge, ChallengeParcel>() {
      @Override
      public Challenge unwrap(ChallengeParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public ChallengeParcel wrap(Challenge object) {
        return new ChallengeParcel(object);
      }

      @Override
      public Challenge[] newArray(int size) {
        return new Challenge[size];
      }
    };
    FROM_ORIGINAL.put(Challenge.class, object8);
    FROM_PARCELABLE.put(ChallengeParcel.class, object8);

    PaperParcels.Delegator<ChallengeGoal, ChallengeGoalParcel> object9 = new PaperParcels.Delegator<ChallengeGoal, ChallengeGoalParcel>() {
      @Override
      public ChallengeGoal unwrap(ChallengeGoalParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public ChallengeGoalParcel wrap(ChallengeGoal object) {
        return new ChallengeGoalParcel(object);
      }

      @Override
      public ChallengeGoal[] newArray(int size) {
        return new ChallengeGoal[size];
      }
    };
    FROM_ORIGINAL.put(ChallengeGoal.class, object9);
    FROM_PARCELABLE.put(ChallengeGoalParcel.class, object9);

    PaperParcels.Delegator<Routing, RoutingParcel> object10 = new PaperParcels.Delegator<Routing, RoutingParcel>() {
      @Override
      public Routing unwrap(RoutingParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public RoutingParcel wrap(Routing object) {
        return new RoutingParcel(object);
      }

      @Override
      public Routing[] newArray(int size) {
        return new Routing[size];
      }
    };
    FROM_ORIGINAL.put(Routing.class, object10);
    FROM_PARCELABLE.put(RoutingParcel.class, object10);

    PaperParcels.Delegator<Subcategory, SubcategoryParcel> object11 = new PaperParcels.Delegator<Subcategory, SubcategoryParcel>() {
      @Override
      public Subcategory unwrap(SubcategoryParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public SubcategoryParcel wrap(Subcategory object) {
        return new SubcategoryParcel(object);
      }

      @Override
      public Subcategory[] newArray(int size) {
        return new Subcategory[size];
      }
    };
    FROM_ORIGINAL.put(Subcategory.class, object11);
    FROM_PARCELABLE.put(SubcategoryParcel.class, object11);

    PaperParcels.Delegator<Tip, TipParcel> object12 = new PaperParcels.Delegator<Tip, TipParcel>() {
      @Override
      public Tip unwrap(TipParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public TipParcel wrap(Tip object) {
        return new TipParcel(object);
      }

      @Override
      public Tip[] newArray(int size) {
        return new Tip[size];
      }
    };
    FROM_ORIGINAL.put(Tip.class, object12);
    FROM_PARCELABLE.put(TipParcel.class, object12);

    PaperParcels.Delegator<UserAchievement, UserAchievementParcel> object13 = new PaperParcels.Delegator<UserAchievement, UserAchievementParcel>() {
      @Override
      public UserAchievement unwrap(UserAchievementParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public UserAchievementParcel wrap(UserAchievement object) {
        return new UserAchievementParcel(object);
      }

      @Override
      public UserAchievement[] newArray(int size) {
        return new UserAchievement[size];
      }
    };
    // The UserAchievement pair is the thirteenth registration; iteration over either map visits
    // entries in this order, with Day first and UserInfo last.
    FROM_ORIGINAL.put(UserAchievement.class, object13);
    FROM_PARCELABLE.put(UserAchievementParcel.class, object13);

    PaperParcels.Delegator<UserInfo, UserInfoParcel> object14 = new PaperParcels.Delegator<UserInfo, UserInfoParcel>() {
      @Override
      public UserInfo unwrap(UserInfoParcel wrapper) {
        return wrapper.data;
      }

      @Override
      public UserInfoParcel wrap(UserInfo object) {
        return new UserInfoParcel(object);
      }

      @Override
      public UserInfo[] newArray(int size) {
        return new UserInfo[size];
      }
    };
    // This is the last pair; after it both maps hold fourteen entries, and within this class they
    // are only written in this static block.
    FROM_ORIGINAL.put(UserInfo.class, object14);
    // Registering under the wrapper key lets code holding only a UserInfoParcel find the delegator
    // whose unwrap returns the UserInfo inside it.
    FROM_PARCELABLE.put(UserInfoParcel.class, object14);

  }

}
