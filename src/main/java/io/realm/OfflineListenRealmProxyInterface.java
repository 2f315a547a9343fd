/*
 * Declares Realm getter/setter pairs for an offline listen record: the item and item2 strings, a
 * type, a primitive long seconds count, a primitive finished flag and a listen date.
 */
package io.realm;

import java.util.Date;

public interface OfflineListenRealmProxyInterface {
    public String realmGet$item();
    public void realmSet$item(String value);
    public String realmGet$item2();
    public void realmSet$item2(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public long realmGet$seconds();
    public void realmSet$seconds(long value);
    public boolean realmGet$isFinished();
    public void realmSet$isFinished(boolean value);
    public Date realmGet$listenDate();
    public void realmSet$listenDate(Date value);
}
