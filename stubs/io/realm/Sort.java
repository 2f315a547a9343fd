// Stand-in for Realm's io.realm.Sort (in-memory).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
