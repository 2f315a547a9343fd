// Stand-in for Realm's io.realm.RealmQuery (in-memory): filters the stored objects of one class,
// reading the model fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Where Realm throws IllegalArgumentException for a field of another type, here it simply
     * never matches; dotted link paths are not followed but rejected as invalid names.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return match(fieldName, value);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        Field field = field(clazz, fieldName);
        filters.add(o -> {
            Date value = (Date) get(field, o);
            return value != null && value.compareTo(from) >= 0 && value.compareTo(to) <= 0;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    /** Loads at once: the results are ready when returned. */
    public RealmResults<E> findAllAsync() {
        // Realm's async results are still loading at first (isLoaded false) and fill in from a
        // background query; here they are complete before return.
        return findAll();
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> match(String fieldName, Object value) {
        Field field = field(clazz, fieldName);
        filters.add(o -> Objects.equals(get(field, o), value));
        return this;
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (Object o : Realm.rows(clazz)) {
                boolean all = true;
                for (Predicate<Object> filter : filters) all &= filter.test(o);
                if (all) found.add(clazz.cast(o));
            }
        }
        return found;
    }

    /** The stored fields of a model class (Kotlin backing fields), up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
