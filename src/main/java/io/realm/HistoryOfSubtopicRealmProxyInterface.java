/*
 * Declares Realm getter/setter pairs for a subtopic history record: last day id, subtopic id,
 * attendance date and a boxed Boolean favorite flag.
 */
package io.realm;

import java.util.Date;

public interface HistoryOfSubtopicRealmProxyInterface {
    public String realmGet$lastDayId();
    public void realmSet$lastDayId(String value);
    public String realmGet$subtopicId();
    public void realmSet$subtopicId(String value);
    public Date realmGet$attendanceDate();
    public void realmSet$attendanceDate(Date value);
    public Boolean realmGet$favorite();
    public void realmSet$favorite(Boolean value);
}
