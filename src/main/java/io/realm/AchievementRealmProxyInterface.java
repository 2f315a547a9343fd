/*
 * Declares realmGet$/realmSet$ accessor pairs for an achievement's file name, type, boxed Integer
 * value and achievement date, which Realm proxy classes implement.
 */
package io.realm;

import java.util.Date;

public interface AchievementRealmProxyInterface {
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$achievementType();
    public void realmSet$achievementType(String value);
    public Integer realmGet$value();
    public void realmSet$value(Integer value);
    public Date realmGet$achieveDate();
    public void realmSet$achieveDate(Date value);
}
