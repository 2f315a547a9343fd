// Stand-in for Realm's io.realm.RealmChangeListener (in-memory): told after a commit changes what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
