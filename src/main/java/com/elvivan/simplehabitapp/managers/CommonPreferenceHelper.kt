/*
 * Reads and writes ints and booleans in the same private preference file that AuthManager uses for
 * credentials, so AuthManager.clear resets them too. getCount also serves as a counter that can
 * bump itself after reading.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context

class CommonPreferenceHelper {
    companion object {

        fun getInt(context: Context, key: String, defValue: Int = -1): Int {
            return context.getSharedPreferences(AuthManager.PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).getInt(key, defValue)
        }

        /**
         * Returns the value from before the bump: with 3 stored it returns 3 and saves 4, and a
         * missing key returns 0 and saves 1.
         */
        fun getCount(context: Context, key: String, increment: Boolean = false) : Int {

            val pref = context.getSharedPreferences(AuthManager.PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
            val count = pref.getInt(key, 0)
            if(increment) {
                saveInt(context, count+1, key)
            }
            return count
        }

        /**
         * A missing key reads as false.
         */
        fun getBoolean(context: Context, key: String) : Boolean {
            return context.getSharedPreferences(AuthManager.PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).getBoolean(key, false)
        }
        fun saveInt(context: Context, value: Int, key: String) {
            context.getSharedPreferences(AuthManager.PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
        }

        fun saveBoolean(context: Context, value: Boolean, key: String) {
            context.getSharedPreferences(AuthManager.PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }
    }
}
