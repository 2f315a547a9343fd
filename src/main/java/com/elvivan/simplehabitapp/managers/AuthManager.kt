/*
 * Holds the API clients and token manager for authentication, tracks the current sign-in mode, and
 * keeps the email and password in a private SharedPreferences file. save writes both keys, and
 * clear empties that whole file. getUserInfoObservable fetches the user record through the
 * no-cache API.
 */
package com.elvivan.simplehabitapp.managers

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.elvivan.simplehabitapp.api.ElviVanApi
import com.elvivan.simplehabitapp.api.ElviVanAuthApi
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.intf.IScheduler
import com.elvivan.simplehabitapp.models.response.UserInfo
import com.elvivan.simplehabitapp.models.response.UserInfoResult
import io.reactivex.Observable

class AuthManager constructor(
        val tokenManager: TokenManager,
        val api: ElviVanApi,
        val authApi: ElviVanAuthApi,
        val noCacheApi: ElviVanNoCacheApi,
        val schedulers: IScheduler) {

    enum class AuthMode(val mode: Int) {
        None(0),
        Local(1),
        Facebook(2),

    }

    /**
     * Starts as None, and nothing in this class changes it, so callers set it.
     */
    var authMode: AuthMode = AuthMode.None

    companion object {
        const val PREFERENCE_CREDENTIAL = "PREFERENCE_CREDENTIAL"
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_PASSWORD = "KEY_PASSWORD"
    }

    /**
     * Clears every key in the file, including the counters and flags that CommonPreferenceHelper
     * stores under the same preference name.
     */
    fun clear(context: Context) {
        val prefs = context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)
        prefs.edit().clear().apply()
    }

    /**
     * No scheduler is applied here, so the subscriber picks the threads; each result is unwrapped
     * to its userInfo.
     */
    fun getUserInfoObservable(): Observable<UserInfo> {

        val observable = noCacheApi.getUserInfo().map(UserInfoResult::userInfo)
        return observable

    }

    fun save(context: Context, email: String, password: String) {
        val prefs: SharedPreferences =
                context.getSharedPreferences(PREFERENCE_CREDENTIAL, Context.MODE_PRIVATE)

        val edit: Editor = prefs.edit()
        edit.putString(KEY_EMAIL, email)
        edit.putString(KEY_PASSWORD, password)
        edit.apply()
    }


}
