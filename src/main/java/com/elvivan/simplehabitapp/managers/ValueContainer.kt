/*
 * Keeps the current user's info in process-wide static state and opens a private shared
 * preferences file by a fixed name; clear wipes both.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.content.SharedPreferences
import com.elvivan.simplehabitapp.models.response.UserInfo

class ValueContainer {
    companion object {

        private val PREFERENCE_CREDENTIAL = "COMMON_PREFERENCE_CREDENTIAL"

        var userInfo: UserInfo? = null

        /**
         * The getter ignores any assigned value: it gives an empty string when userInfo is null
         * and fullName otherwise.
         */
        var name: String = ""
            get() {
                return if (userInfo == null)
                    ""
                else userInfo!!.fullName
            }

        fun clear(context: Context){
            userInfo = null
            getCommonPreference(context).edit().clear().apply()
        }

        fun getCommonPreference(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        }
    }

}
