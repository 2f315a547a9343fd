/*
 * Declares Realm getter/setter pairs for a history record's item1, type and attendance date
 * fields.
 */
package io.realm;

import java.util.Date;

public interface HistoryRealmProxyInterface {
    public String realmGet$item1();
    public void realmSet$item1(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Date realmGet$attendanceDate();
    public void realmSet$attendanceDate(Date value);
}
