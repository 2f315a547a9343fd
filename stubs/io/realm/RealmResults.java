// Stand-in for Realm's io.realm.RealmResults (in-memory): a live list. Each commit re-runs its
// query; when that changes it, the change listeners are told (on their own looper thread).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<Watcher<E>> listeners = new ArrayList<>();
    private volatile List<E> items;
    private List<Object> state;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        reload();
        Realm.track(this);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    /**
     * Realm throws IllegalStateException when a listener is added on a thread without a Looper;
     * this stub accepts it, and notifyListeners then calls it directly on whatever thread is
     * notifying.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (listeners) {
            listeners.add(new Watcher<>(listener));
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (listeners) {
            listeners.removeIf(w -> w.listener == listener);
        }
    }

    /** Re-runs the query; true when the objects or their field values differ from before. */
    synchronized boolean reload() {
        List<E> found = query.run();
        if (sortField != null) {
            Field field = RealmQuery.field(query.clazz, sortField);
            @SuppressWarnings("unchecked")
            Comparator<E> order = Comparator.comparing(o -> (Comparable<Object>) RealmQuery.get(field, o),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        List<Object> now = new ArrayList<>();
        for (E o : found) {
            now.add(o);
            for (Field f : RealmQuery.fields(o.getClass())) now.add(RealmQuery.get(f, o));
        }
        boolean changed = state != null && !now.equals(state);
        state = now;
        items = found;
        return changed;
    }

    void notifyListeners() {
        List<Watcher<E>> watchers;
        synchronized (listeners) {
            watchers = new ArrayList<>(listeners);
        }
        for (Watcher<E> w : watchers) {
            if (w.thread == Thread.currentThread() || w.looper == null) w.listener.onChange(this);
            else new Handler(w.looper).post(() -> {
                synchronized (listeners) {
                    if (!listeners.contains(w)) return;
                }
                w.listener.onChange(this);
            });
        }
    }

    private static class Watcher<E extends RealmObject> {
        final RealmChangeListener<RealmResults<E>> listener;
        final Thread thread = Thread.currentThread();
        final Looper looper = Looper.myLooper();

        Watcher(RealmChangeListener<RealmResults<E>> listener) {
            this.listener = listener;
        }
    }
}
