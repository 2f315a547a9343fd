/*
 * Maps HistoryOfSubtopic model objects onto rows of a Realm table with four columns: a required
 * date, a string primary key, an optional string and an optional boolean. The nested column-info
 * class resolves each field's column index from the schema once. Getters, and setters used after
 * construction, check that the Realm is still valid and then read or write the bound row through
 * those indices. Static helpers move data the other way: insert and insertOrUpdate write fields
 * straight into the native table after a primary-key lookup, copy and copyOrUpdate build managed
 * proxies, createDetachedCopy builds plain objects, and the JSON readers feed either path. A
 * managed proxy takes its Realm, row and column info from the thread's object context, which
 * callers fill just before constructing it and clear afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.elvivan.simplehabitapp.models.realm.HistoryOfSubtopic;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOfSubtopicRealmProxy extends HistoryOfSubtopic
    implements RealmObjectProxy, HistoryOfSubtopicRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up once per schema, so accessors can
     * address row cells by number instead of by name.
     */
    static final class HistoryOfSubtopicColumnInfo extends ColumnInfo {
        long attendanceDateIndex;
        long subtopicIdIndex;
        long lastDayIdIndex;
        long favoriteIndex;

        HistoryOfSubtopicColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for exactly the four columns registered below; this count must change
            // if a field is added or removed.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HistoryOfSubtopic");
            // Each addColumnDetails call finds the named property in the HistoryOfSubtopic object
            // schema and returns its column index. The name strings must match those used in
            // createExpectedObjectSchemaInfo.
            this.attendanceDateIndex = addColumnDetails("attendanceDate", objectSchemaInfo);
            this.subtopicIdIndex = addColumnDetails("subtopicId", objectSchemaInfo);
            this.lastDayIdIndex = addColumnDetails("lastDayId", objectSchemaInfo);
            this.favoriteIndex = addColumnDetails("favorite", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the requested mutability: the base constructor
         * takes the shared state, and copy(src, this) then fills in the four indices.
         */
        HistoryOfSubtopicColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HistoryOfSubtopicColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HistoryOfSubtopicColumnInfo src = (HistoryOfSubtopicColumnInfo) rawSrc;
            final HistoryOfSubtopicColumnInfo dst = (HistoryOfSubtopicColumnInfo) rawDst;
            dst.attendanceDateIndex = src.attendanceDateIndex;
            dst.subtopicIdIndex = src.subtopicIdIndex;
            dst.lastDayIdIndex = src.lastDayIdIndex;
            dst.favoriteIndex = src.favoriteIndex;
        }
    }

    /**
     * Schema the table is expected to have, built once when the class loads.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted field names in schema order, wrapped as unmodifiable so callers cannot alter the
     * shared list that getFieldNames returns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("attendanceDate");
        fieldNames.add("subtopicId");
        fieldNames.add("lastDayId");
        fieldNames.add("favorite");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and the accessors dereference
     * them, so a proxy is usable only after that injection has happened.
     */
    private HistoryOfSubtopicColumnInfo columnInfo;
    private ProxyState<HistoryOfSubtopic> proxyState;

    HistoryOfSubtopicRealmProxy() {
        // Needs proxyState to be set from the object context already. Ending construction here
        // means later setter calls write straight to the row, and an attempt to set the primary
        // key throws instead of being ignored.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early so a second call never replaces the Realm, row or column info already
        // bound to this proxy.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context. Callers such as copyOrUpdate fill it with
        // objectContext.set just before creating the proxy and clear it in a finally block
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HistoryOfSubtopicColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HistoryOfSubtopic>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public java.util.Date realmGet$attendanceDate() {
        // Fails before the row is read if the owning Realm is no longer usable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.attendanceDateIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.Boolean realmGet$favorite() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, but getBoolean returns a primitive. A null cell must therefore
        // be detected first and reported as null rather than as false.
        if (proxyState.getRow$realm().isNull(columnInfo.favoriteIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.favoriteIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$lastDayId() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional column; a null cell comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastDayIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$subtopicId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtopicIdIndex);
    }

    @Override
    public void realmSet$attendanceDate(java.util.Date value) {
        // While the object is under construction, a set call carries a default value from the
        // model's initializer. It is kept only when the context allows default values, and is
        // otherwise dropped without error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // attendanceDate is required in the schema, so null is rejected on the construction
            // path and on the normal path alike.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attendanceDate' to null.");
            }
            row.getTable().setDate(columnInfo.attendanceDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'attendanceDate' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.attendanceDateIndex, value);
    }

    @Override
    public void realmSet$favorite(java.lang.Boolean value) {
        // Follows the same two-path rule as attendanceDate, except that null is stored as a null
        // cell because favorite is optional.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.favoriteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.favoriteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.favoriteIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.favoriteIndex, value);
    }

    @Override
    public void realmSet$lastDayId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Optional column: on either path a null value clears the cell instead of being
            // rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.lastDayIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastDayIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastDayIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastDayIdIndex, value);
    }

    @Override
    public void realmSet$subtopicId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so an unusable Realm reports that error rather than the
        // primary-key one.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key fields are not allowed to be changed once set.
        throw new RealmException("Primary key field 'subtopicId' cannot be changed after object was created.");
    }

    /**
     * Resolves all four column indices against the given schema.
     */
    public static HistoryOfSubtopicColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HistoryOfSubtopicColumnInfo(schemaInfo);
    }

    /**
     * Writes one object straight into the native table without creating a proxy, and returns its
     * row index. An object already managed by a Realm at the same path is left as it is: its
     * existing row index is returned and no cache entry is made.
     */
    public static long insert(Realm realm, HistoryOfSubtopic object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HistoryOfSubtopic.class);
        long tableNativePtr = table.getNativePtr();
        HistoryOfSubtopicColumnInfo columnInfo = (HistoryOfSubtopicColumnInfo) realm.getSchema().getColumnInfo(HistoryOfSubtopic.class);
        long pkColumnIndex = table.getPrimaryKey();
        String value_subtopicId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$subtopicId();
        // -1 is the not-found result of both lookup calls below; a null key searches for the row
        // whose primary key is null.
        long rowIndex = -1L;
        if (value_subtopicId == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value_subtopicId);
        }
        // insert never overwrites. A key already present raises a duplicate-primary-key exception,
        // so inserting two objects with subtopicId "a" fails on the second one.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, value_subtopicId);
        } else {
            Table.throwDuplicatePrimaryKeyException(value_subtopicId);
        }
        // Recorded before the fields are written, so the caller's map links this object to its new
        // row.
        cache.put(object, rowIndex);
        java.util.Date realmGet$attendanceDate = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$attendanceDate();
        // Null fields are skipped, leaving the new row's cells at their initial values.
        if (realmGet$attendanceDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, realmGet$attendanceDate.getTime(), false);
        }
        java.lang.String realmGet$lastDayId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$lastDayId();
        if (realmGet$lastDayId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, realmGet$lastDayId, false);
        }
        java.lang.Boolean realmGet$favorite = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$favorite();
        if (realmGet$favorite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, realmGet$favorite, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses one table handle, native pointer and column info for all
     * objects. Objects already in the cache are skipped, so an object repeated in the iterator is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HistoryOfSubtopic.class);
        long tableNativePtr = table.getNativePtr();
        HistoryOfSubtopicColumnInfo columnInfo = (HistoryOfSubtopicColumnInfo) realm.getSchema().getColumnInfo(HistoryOfSubtopic.class);
        long pkColumnIndex = table.getPrimaryKey();
        HistoryOfSubtopic object = null;
        while (objects.hasNext()) {
            object = (HistoryOfSubtopic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same Realm path is only recorded under its
                    // existing row index; it is not copied.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value_subtopicId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$subtopicId();
                long rowIndex = -1L;
                if (value_subtopicId == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value_subtopicId);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, value_subtopicId);
                } else {
                    // As in the single insert, a key already in the table ends the loop with an
                    // exception, and the remaining objects are not processed.
                    Table.throwDuplicatePrimaryKeyException(value_subtopicId);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$attendanceDate = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$attendanceDate();
                if (realmGet$attendanceDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, realmGet$attendanceDate.getTime(), false);
                }
                java.lang.String realmGet$lastDayId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$lastDayId();
                if (realmGet$lastDayId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, realmGet$lastDayId, false);
                }
                java.lang.Boolean realmGet$favorite = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$favorite();
                if (realmGet$favorite != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, realmGet$favorite, false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same primary key is reused and overwritten instead of
     * causing an error.
     */
    public static long insertOrUpdate(Realm realm, HistoryOfSubtopic object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HistoryOfSubtopic.class);
        long tableNativePtr = table.getNativePtr();
        HistoryOfSubtopicColumnInfo columnInfo = (HistoryOfSubtopicColumnInfo) realm.getSchema().getColumnInfo(HistoryOfSubtopic.class);
        long pkColumnIndex = table.getPrimaryKey();
        String value_subtopicId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$subtopicId();
        long rowIndex = -1L;
        if (value_subtopicId == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value_subtopicId);
        }
        if (rowIndex == -1L) {
            // A row is created only when the key is absent; otherwise the row found by the lookup
            // is updated in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, value_subtopicId);
        }
        cache.put(object, rowIndex);
        java.util.Date realmGet$attendanceDate = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$attendanceDate();
        // Unlike insert, null values are written as null cells, so an existing row's old value is
        // cleared. For example, updating a row whose favorite was true with an object whose
        // favorite is null leaves that cell null.
        if (realmGet$attendanceDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, realmGet$attendanceDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, false);
        }
        java.lang.String realmGet$lastDayId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$lastDayId();
        if (realmGet$lastDayId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, realmGet$lastDayId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, false);
        }
        java.lang.Boolean realmGet$favorite = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$favorite();
        if (realmGet$favorite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, realmGet$favorite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.favoriteIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-Realm shortcut as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HistoryOfSubtopic.class);
        long tableNativePtr = table.getNativePtr();
        HistoryOfSubtopicColumnInfo columnInfo = (HistoryOfSubtopicColumnInfo) realm.getSchema().getColumnInfo(HistoryOfSubtopic.class);
        long pkColumnIndex = table.getPrimaryKey();
        HistoryOfSubtopic object = null;
        while (objects.hasNext()) {
            object = (HistoryOfSubtopic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value_subtopicId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$subtopicId();
                long rowIndex = -1L;
                if (value_subtopicId == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value_subtopicId);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, value_subtopicId);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$attendanceDate = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$attendanceDate();
                // Each field is written whether null or not, so every reused row ends up matching
                // its source object.
                if (realmGet$attendanceDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, realmGet$attendanceDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.attendanceDateIndex, rowIndex, false);
                }
                java.lang.String realmGet$lastDayId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$lastDayId();
                if (realmGet$lastDayId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, realmGet$lastDayId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastDayIdIndex, rowIndex, false);
                }
                java.lang.Boolean realmGet$favorite = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$favorite();
                if (realmGet$favorite != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, realmGet$favorite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.favoriteIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged HistoryOfSubtopic holding the field values of realmObject. With
     * maxDepth 0, a call at currentDepth 0 makes the copy, while a call at currentDepth 1 returns
     * null.
     */
    public static HistoryOfSubtopic createDetachedCopy(HistoryOfSubtopic realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HistoryOfSubtopic unmanagedObject;
        // The cache is keyed on the source object, so one managed object maps to a single detached
        // copy per call tree. Its minDepth records the shallowest depth at which the object was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new HistoryOfSubtopic();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (HistoryOfSubtopic)cachedObject.object;
            } else {
                // The object is reached at a shallower depth than before, for example cached at 2
                // and now at 1. The same instance is reused, its minDepth is lowered to 1, and its
                // fields are refilled below.
                unmanagedObject = (HistoryOfSubtopic)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        ((HistoryOfSubtopicRealmProxyInterface) unmanagedObject).realmSet$attendanceDate(((HistoryOfSubtopicRealmProxyInterface) realmObject).realmGet$attendanceDate());
        ((HistoryOfSubtopicRealmProxyInterface) unmanagedObject).realmSet$subtopicId(((HistoryOfSubtopicRealmProxyInterface) realmObject).realmGet$subtopicId());
        ((HistoryOfSubtopicRealmProxyInterface) unmanagedObject).realmSet$lastDayId(((HistoryOfSubtopicRealmProxyInterface) realmObject).realmGet$lastDayId());
        ((HistoryOfSubtopicRealmProxyInterface) unmanagedObject).realmSet$favorite(((HistoryOfSubtopicRealmProxyInterface) realmObject).realmGet$favorite());
        return unmanagedObject;
    }

    /**
     * Overwrites the non-key fields of an existing managed object with those of newObject and
     * returns the managed object. The primary key is left alone because the proxy's key setter
     * throws after construction.
     */
    static HistoryOfSubtopic update(Realm realm, HistoryOfSubtopic realmObject, HistoryOfSubtopic newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$attendanceDate(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$attendanceDate());
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$lastDayId(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$lastDayId());
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$favorite(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$favorite());
        return realmObject;
    }

    @Override
    public String toString() {
        // Guards the getters below, which check validity and would fail on an unusable object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like HistoryOfSubtopic =
        // proxy[{attendanceDate:...},{subtopicId:a},{lastDayId:null},{favorite:true}].
        StringBuilder stringBuilder = new StringBuilder("HistoryOfSubtopic = proxy[");
        stringBuilder.append("{attendanceDate:");
        stringBuilder.append(realmGet$attendanceDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtopicId:");
        stringBuilder.append(realmGet$subtopicId() != null ? realmGet$subtopicId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastDayId:");
        stringBuilder.append(realmGet$lastDayId() != null ? realmGet$lastDayId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite:");
        stringBuilder.append(realmGet$favorite() != null ? realmGet$favorite() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from the Realm path, table name and row index rather than from field
        // values. Two proxies for the same row therefore hash equally even when obtained
        // separately.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For rowIndex 5 the high half is 0, so 5 is
        // added to 31 times the running result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain HistoryOfSubtopic never equals a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        HistoryOfSubtopicRealmProxy aHistoryOfSubtopic = (HistoryOfSubtopicRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHistoryOfSubtopic.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, but one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHistoryOfSubtopic.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table with different rows means different objects. Fields are never
        // compared, which keeps equals consistent with hashCode.
        if (proxyState.getRow$realm().getIndex() != aHistoryOfSubtopic.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Schema this class expects for its table: attendanceDate is a required date, subtopicId is
     * the indexed primary key and may be null, and lastDayId and favorite are optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HistoryOfSubtopic");
        // Arguments: name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("attendanceDate", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("subtopicId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("lastDayId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("favorite", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Name of the table for this class in the Realm file: the class name with the prefix shown.
     */
    public static String getTableName() {
        return "class_HistoryOfSubtopic";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static HistoryOfSubtopic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list, so no fields are excluded when objects are created from a JSON object.
        final List<String> excludeFields = Collections.<String> emptyList();
        HistoryOfSubtopic obj = null;
        // When update is set, the primary key is looked up first. A match is wrapped as a proxy
        // through the thread's object context, which is cleared in finally even if construction
        // throws.
        if (update) {
            Table table = realm.getTable(HistoryOfSubtopic.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (json.isNull("subtopicId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("subtopicId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HistoryOfSubtopic.class), false, Collections.<String> emptyList());
                    obj = new io.realm.HistoryOfSubtopicRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when no existing row was found or update was false. A new object is created with
        // the key from the JSON: a JSON null key creates an object whose primary key is null, and
        // a missing key throws.
        if (obj == null) {
            if (json.has("subtopicId")) {
                if (json.isNull("subtopicId")) {
                    obj = (io.realm.HistoryOfSubtopicRealmProxy) realm.createObjectInternal(HistoryOfSubtopic.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.HistoryOfSubtopicRealmProxy) realm.createObjectInternal(HistoryOfSubtopic.class, json.getString("subtopicId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'subtopicId'.");
            }
        }
        final HistoryOfSubtopicRealmProxyInterface objProxy = (HistoryOfSubtopicRealmProxyInterface) obj;
        // Only keys present in the JSON are applied, so on update an absent key keeps the stored
        // value. An explicit null is passed to the setter, and for attendanceDate that setter
        // throws because the field is required.
        if (json.has("attendanceDate")) {
            if (json.isNull("attendanceDate")) {
                objProxy.realmSet$attendanceDate(null);
            } else {
                Object timestamp = json.get("attendanceDate");
                // A date arrives either as a string, parsed by JsonUtils.stringToDate, or as a
                // number of milliseconds since the epoch. For example, 86400000 gives the instant
                // one day after the epoch.
                if (timestamp instanceof String) {
                    objProxy.realmSet$attendanceDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$attendanceDate(new Date(json.getLong("attendanceDate")));
                }
            }
        }
        if (json.has("lastDayId")) {
            if (json.isNull("lastDayId")) {
                objProxy.realmSet$lastDayId(null);
            } else {
                objProxy.realmSet$lastDayId((String) json.getString("lastDayId"));
            }
        }
        if (json.has("favorite")) {
            if (json.isNull("favorite")) {
                objProxy.realmSet$favorite(null);
            } else {
                // getBoolean throws a JSONException when the value is neither a boolean nor a
                // string that reads as one.
                objProxy.realmSet$favorite((boolean) json.getBoolean("favorite"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a fresh unmanaged HistoryOfSubtopic, then hands it to
     * copyToRealm. Unlike the JSONObject variant, this method never looks up or updates an
     * existing row itself.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HistoryOfSubtopic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        HistoryOfSubtopic obj = new HistoryOfSubtopic();
        final HistoryOfSubtopicRealmProxyInterface objProxy = (HistoryOfSubtopicRealmProxyInterface) obj;
        reader.beginObject();
        // Set when the subtopicId key appears at all, even with a null value. A missing key is
        // detected only after the whole object has been read.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("attendanceDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attendanceDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A numeric timestamp of -1 or below leaves attendanceDate unset; zero and
                    // positive values become a Date of that many milliseconds.
                    if (timestamp > -1) {
                        objProxy.realmSet$attendanceDate(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // as a date.
                    objProxy.realmSet$attendanceDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("subtopicId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtopicId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtopicId(null);
                }
                hasPrimaryKey = true;
            } else if (name.equals("lastDayId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastDayId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastDayId(null);
                }
            } else if (name.equals("favorite")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$favorite((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$favorite(null);
                }
            } else {
                // Unknown keys have their whole value skipped, including nested objects or arrays,
                // so the reader stays aligned for the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the primary-key check, so the reader is left past this
        // object.
        reader.endObject();
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'subtopicId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed HistoryOfSubtopic for object, chosen in this order: the same instance if
     * it already lives in this Realm; a proxy cached earlier in this operation; an updated
     * existing row when update is set and the key matches; otherwise a fresh copy.
     */
    public static HistoryOfSubtopic copyOrUpdate(Realm realm, HistoryOfSubtopic object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object bound to a Realm instance on a different thread is refused before any path
            // comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache maps each source object only once per operation, even if that object is
        // reached several times.
        if (cachedRealmObject != null) {
            return (HistoryOfSubtopic) cachedRealmObject;
        }

        HistoryOfSubtopic realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HistoryOfSubtopic.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value_subtopicId = ((HistoryOfSubtopicRealmProxyInterface) object).realmGet$subtopicId();
            long rowIndex = -1L;
            if (value_subtopicId == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value_subtopicId);
            }
            // No row has this key, so the method falls back to copy, which creates a new row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HistoryOfSubtopic.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.HistoryOfSubtopicRealmProxy();
                    // Cached before update runs, so later lookups of the same source object reuse
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed object keyed by newObject's subtopicId and copies the remaining fields
     * into it. If the cache already holds a copy of newObject, that copy is returned instead.
     */
    public static HistoryOfSubtopic copy(Realm realm, HistoryOfSubtopic newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HistoryOfSubtopic) cachedRealmObject;
        }

        // The primary key is set on creation; the remaining fields are copied afterwards.
        HistoryOfSubtopic realmObject = (HistoryOfSubtopic) realm.createObjectInternal(HistoryOfSubtopic.class, ((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$subtopicId(), false, Collections.<String> emptyList());
        // The new object is cached before its fields are set. A null attendanceDate makes the
        // first setter below throw after the object has already been created.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$attendanceDate(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$attendanceDate());
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$lastDayId(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$lastDayId());
        ((HistoryOfSubtopicRealmProxyInterface) realmObject).realmSet$favorite(((HistoryOfSubtopicRealmProxyInterface) newObject).realmGet$favorite());
        return realmObject;
    }
}
