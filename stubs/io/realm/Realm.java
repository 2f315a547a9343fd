// Stand-in for Realm (io.realm.Realm, in-memory): the native library does not load on the JVM.
// Every instance shares one static store, objects kept per class in insertion order.
package io.realm;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> LIVE = new ArrayList<>();

    /** Starts with an empty store, as a fresh app data folder would. */
    public static void init(Context context) {
        synchronized (LOCK) {
            STORE.clear();
            LIVE.clear();
        }
    }

    /**
     * Works before init, unlike Realm, which throws IllegalStateException until Realm.init has
     * run.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Empty: writes reach the store at once, whereas Realm throws IllegalStateException for
     * createObject or delete outside a transaction.
     */
    public void beginTransaction() {
    }

    /** Re-runs the query of every live result and tells its listeners when it changed. */
    public void commitTransaction() {
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (Iterator<WeakReference<RealmResults<?>>> it = LIVE.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) it.remove();
                else if (results.reload()) changed.add(results);
            }
        }
        for (RealmResults<?> results : changed) results.notifyListeners();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (LOCK) {
                rows(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike Realm, a duplicate primary key is stored beside the first object instead of raising
     * RealmPrimaryKeyConstraintException.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = createObject(clazz);
        for (Field field : RealmQuery.fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) RealmQuery.set(field, object, primaryKeyValue);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (LOCK) {
            rows(clazz).clear();
        }
    }

    public void deleteAll() {
        synchronized (LOCK) {
            STORE.clear();
        }
    }

    static List<Object> rows(Class<?> clazz) {
        synchronized (LOCK) {
            return STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }

    static void track(RealmResults<?> results) {
        synchronized (LOCK) {
            LIVE.add(new WeakReference<>(results));
        }
    }
}
