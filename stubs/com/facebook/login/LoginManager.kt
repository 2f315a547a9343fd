/*
 * Stand-in for the Facebook SDK login (com.facebook.login: LoginManager, LoginResult): only what
 * the app calls. The login screen answers "cancelled" unless a test has called
 * LoginManager.giveNextLogin(token); its answer reaches the registered callback through the
 * CallbackManager, as the real screen's activity result does.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_TOKEN)
            if (resultCode == Activity.RESULT_OK && token != null) {
                val accessToken = AccessToken(token)
                AccessToken.setCurrentAccessToken(accessToken)
                callback.onSuccess(LoginResult(accessToken))
            } else {
                callback.onCancel()
            }
        }
    }

    /** Opens the login screen (asking for permissions); its answer comes to callbackManager on the main thread. */
    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val token = nextLogin
        nextLogin = null
        val data = Intent()
        if (token != null) data.putExtra(EXTRA_TOKEN, token)
        val resultCode = if (token != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, data)
        }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 64206
        private const val EXTRA_TOKEN = "com.facebook.login.token"
        private val instance = LoginManager()
        private var nextLogin: String? = null

        @JvmStatic
        fun getInstance() = instance

        /** For tests only: the next login screen signs in with this Facebook access token. */
        @JvmStatic
        fun giveNextLogin(token: String) {
            nextLogin = token
        }
    }
}
