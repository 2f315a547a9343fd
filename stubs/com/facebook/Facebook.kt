/*
 * Stand-in for the Facebook Android SDK core (com.facebook: AccessToken, CallbackManager,
 * FacebookCallback, FacebookException, FacebookSdk, GraphRequest): only what the app calls.
 * There is no Facebook account here: no token exists unless a test gives one through
 * com.facebook.login.LoginManager.giveNextLogin(token).
 */
package com.facebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class AccessToken(val token: String) {
    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Routes a login screen's result (request code, result code, data) to the callback registered for it. */
class CallbackManager private constructor() {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    internal fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}

object FacebookSdk {
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
    }

    // The SDK initializes itself when the app's process starts; here the process's application is looked up.
    @JvmStatic
    fun getApplicationContext(): Context = applicationContext
        ?: (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
            .also { applicationContext = it }
}

/** A Graph API request. There is no Graph API here: a request is answered with no fields. */
class GraphRequest private constructor(private val callback: GraphJSONObjectCallback?) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: Any?)
    }

    var parameters: Bundle = Bundle()

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(JSONObject(), null) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(callback)
    }
}
