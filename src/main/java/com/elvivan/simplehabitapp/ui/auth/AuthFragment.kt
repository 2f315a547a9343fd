/*
 * Base screen logic for signing a user in or up with email and password, a Google ID token or a
 * Facebook token, and for starting the next screen once the session is ready. Each path first
 * fetches the advertising ID off the main thread and sends the auth request. A shared observer
 * then stores the token and merges the follow-up calls for user info, recovery, subscription state
 * and any pending redeem code. Only when every one of those calls completes does the code route to
 * interest selection or the tabs. The login subscriptions and the stored email and password are
 * shared fragment state, and onDestroy disposes the subscriptions.
 */
package com.elvivan.simplehabitapp.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.gson.Gson
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.AuthManager
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.models.LogInResult
import com.elvivan.simplehabitapp.models.request.AuthLocalRequest
import com.elvivan.simplehabitapp.models.request.RedeemRequest
import com.elvivan.simplehabitapp.models.request.SignInFacebookRequest
import com.elvivan.simplehabitapp.models.request.SignInGoogleRequest
import com.elvivan.simplehabitapp.models.request.SignUpLocalRequest
import com.elvivan.simplehabitapp.models.response.Redeem
import com.elvivan.simplehabitapp.models.response.SuccessResult
import com.elvivan.simplehabitapp.models.response.UserInfoResult
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionActivity
import com.elvivan.simplehabitapp.ui.tabs.TabActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class AuthFragment(layout: Int) : CommonFragment(layout) {

    companion object {
        /**
         * Opens SignUpActivity from any context; the fragment's own state plays no part.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, SignUpActivity::class.java)
            context.startActivity(intent, null)
        }

        /**
         * Preference key for a flag that signInWithGoogleToken sets, so that trySignIn knows a
         * silent Google attempt is worth making.
         */
        private const val GOOGLE_SIGN_IN = "GOOGLE_SIGN_IN"
    }

    /**
     * Whole-string email shape: the local part is word characters, hyphens and plus signs, with
     * optional dot-separated groups, and the domain must end in a dot and two or more letters.
     */
    private val EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-+]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
    /**
     * Compiled once per fragment instance and reused by validateEmail.
     */
    private val pattern = Pattern.compile(EMAIL_PATTERN)
    private var matcher: Matcher? = null
    /**
     * Receives the Facebook login result that prepareFacebookSignIn registers a callback for.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private var idfaDisposable: Disposable? = null

    /**
     * Set only by the local signIn and signUp paths, so that a successful login can save these
     * credentials; the login observer clears them when it finishes or fails.
     */
    var email: String? = null
    var password: String? = null

    /**
     * The in-flight auth request; each new attempt disposes it first, so only one login result
     * reaches the observer.
     */
    private var subscription: Disposable? = null
    /**
     * The merged follow-up calls that run after a successful login; it is replaced, after
     * disposing the old one, on each success.
     */
    private var userInfoSubscription: Disposable? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Subclasses supply their buttons; returning null just leaves that provider without a click
     * handler.
     */
    abstract fun getFacebookButton(): View?

    abstract fun getGoogleButton(): ViewGroup?

    enum class AuthType(val type: String) {
        // Each `type` string is what the analytics calls receive as the login method.
        LOCAL("email"),
        GOOGLE("google"),
        FACEBOOK("facebook");
    }

    /**
     * Fills 128 random bytes and reads them as a positive number in hex, so the result has up to
     * 256 hex digits; leading zero bytes drop out, so it can be shorter.
     */
    private fun generateNonce(): String {
        val ranBytes = ByteArray(128)

        SecureRandom().nextBytes(ranBytes)

        return BigInteger(1, ranBytes).toString(16)
    }

    private fun getAppsflyerId(): String {
        return ""
    }

    /**
     * Lower-cases the default locale's region, so a locale with country "US" yields "us".
     */
    private fun getCountryCode(): String {
        val locale = Locale.getDefault()
        val countryCode = locale.country
        return countryCode.lowercase(Locale.ROOT)
    }

    /**
     * Emits exactly one value and then completes: the advertising ID, or an empty string when the
     * ID is null or the lookup throws. The lookup runs on the background scheduler and the value
     * is delivered on the main one.
     */
    private fun getIDFA(): Observable<String> {
        return Observable.create<String> { subscriber ->
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(requireContext())
                if (adInfo.id == null) {
                    subscriber.onNext("")
                } else {
                    subscriber.onNext(adInfo.id!!)
                }
            } catch (ex: Exception) {
                subscriber.onNext("")
            }
            subscriber.onComplete()
        }.subscribeOn(commonPresenter.cm.scheduler.background())
                .observeOn(commonPresenter.cm.scheduler.main())
    }

    /**
     * Shared observer for every auth request. onStart shows the loader, onNext handles the server
     * result, and onComplete or onError clears the cached credentials.
     */
    private fun getSubscriber(loginType: AuthType): DisposableObserver<LogInResult> {
        return object : DisposableObserver<LogInResult>() {
            override fun onComplete() {
                // onNext has already run by now, so the credentials were available to save before
                // they are cleared here.
                email = null
                password = null
            }

            override fun onError(error: Throwable) {
                email = null
                password = null
                handleError(error, loginType)
            }

            override fun onNext(result: LogInResult) {
                if (result.success && context != null) {
                    if (result.isSignup) {
                        trackSignUp(loginType)
                    }

                    if (email != null && password != null) {
                        // Only the local flows set both fields, so Google and Facebook logins
                        // never save credentials here.
                        commonPresenter.cm.authManager.save(context!!, email!!, password!!)
                    }
                    App.firstLogin = result.isSignup
                    // The token must be stored before the follow-up calls below are built, since
                    // they hit the authenticated API.
                    commonPresenter.cm.authManager.tokenManager.token = result.token
                    subscriptionManager.updateReceipt()
                    userInfoSubscription?.dispose()

                    // merge completes only after every source completes, and the first error from
                    // any source ends the whole stream in handleError.
                    val observables = ArrayList<Observable<out Any>>()
                    observables.add(commonPresenter.cm.noCacheApi.getUserInfo())
                    observables.add(App.appComp.recoveryManager.recoverIfNeeded(context))
                    observables.add(commonPresenter.cm.subscriptionManager.getSubscriptionObservable())
                    // A pending redeem code adds a fourth call; without one, only three calls run.
                    if(App.redeemCode.isNotEmpty()) {
                        observables.add(commonPresenter.cm.noCacheApi.redeem(RedeemRequest(App.redeemCode)))
                    }
                    userInfoSubscription = io.reactivex.Observable.merge(observables as Iterable<Observable<Any>>)
                            .subscribeWith(getUserInfoSubscriber(loginType))
                } else {
                    // A result with success false, or one that arrives after detaching, hides the
                    // loader and fires the subclass hook without a dialog.
                    showLoader(false)
                    logInFailed()
                }
            }

            override fun onStart() {
                showLoader(true)
            }
        }
    }

    /**
     * Receives the mixed results of the merged follow-up calls. Navigation waits for onComplete,
     * so the user info and redeem results are handled before the next screen opens.
     */
    private fun getUserInfoSubscriber(loginType: AuthType): DisposableObserver<Any> {
        return object : DisposableObserver<Any>() {
            override fun onComplete() {
                // Once detached, the fragment cannot navigate, so it just finishes.
                if (context == null) {
                    finish()
                    return
                }
                // The holiday sale event fires only for a first login by a user who is not
                // subscribing while the promotion flag is on.
                if (App.firstLogin && !App.appComp.subscriptionManager.isSubscribing() && App.isHolidayPromotionActive) {
                    AnalyticsManager.holidaySaleTriggered(context!!)
                }
                next(App.firstLogin)
            }

            override fun onError(error: Throwable) {
                handleError(error, loginType)
            }

            /**
             * Recovery and subscription results arrive here too but are ignored; only user info
             * and redeem results carry work.
             */
            override fun onNext(result: Any) {
                if(result is UserInfoResult) {
                    AnalyticsManager.identify(context!!, result.userInfo.userId)
                    ValueContainer.userInfo = result.userInfo
                    App.appComp.shareManager.initReferralLinks(context!!)
                }
                else if(result is Redeem) {
                    if(result.success) {
                        // A successful redeem with cost type "free" marks the user as subscribing;
                        // the code is cleared whatever the outcome, so it is not sent again.
                        if(result.redeemCostType == "free")
                            App.appComp.subscriptionManager.setSubscribing(true)
                    }
                    App.redeemCode = ""
                }
            }

            override fun onStart() {
                if (context != null) {
                    AnalyticsManager.track(context!!, "Initializing")
                }
            }
        }
    }

    /**
     * Records the failure in analytics before checking isAdded, then shows a dialog only while the
     * fragment is still attached. Every dialog's dismiss calls logInFailed.
     */
    private fun handleError(error: Throwable, loginType: AuthType) {
        showLoader(false)

        val isAvailable = NetworkManager.isNetworkAvailable(requireContext())
        if (!isAvailable) {
            AnalyticsManager.noNetwork(requireContext(), loginType.type)
        } else {
            AnalyticsManager.signInFailed(requireContext(), loginType.type)
        }

        if (!isAdded) {
            return
        }

        val title = getString(R.string.login_failed_title)
        // No network wins over the error type and goes to the overridable noNetworkAvailable hook.
        if (!isAvailable) {
            noNetworkAvailable()
        } else if (error is HttpException) {
            try {
                val errorBody = error.response()?.errorBody()
                if (errorBody != null) {
                    // The server's error body is parsed as SuccessResult and its message is shown.
                    // If parsing fails, the dialog shows an empty message; if there is no error
                    // body, no dialog is shown.
                    val response = Gson().fromJson(errorBody.string(), SuccessResult::class.java)
                    showMessageWithoutCancel(title, response.message) { logInFailed() }
                }
            } catch (ex: java.lang.Exception) {
                showMessageWithoutCancel(title, "") { logInFailed() }
            }
        } else {
            // For a non-HTTP failure with GOOGLE, the text reads "Unable to login with Google.
            // Please check your account information."; LOCAL falls through to "email".
            val type = when (loginType) {
                AuthType.FACEBOOK -> "Facebook"
                AuthType.GOOGLE -> "Google"
                else -> "email"
            }
            showMessageWithoutCancel(title, String.format("Unable to login with %s. Please check your account information.", type)) { logInFailed() }
        }
    }

    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {
            // GoogleId credential
            is CustomCredential -> {
                // Only a Google ID token credential is accepted; any other custom type, or a
                // payload that fails to parse, goes to noAuthInfo. Any other credential class does
                // nothing.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        signInWithGoogleToken(googleIdTokenCredential.idToken)
                    } catch (e: Exception) {
                        noAuthInfo()
                    }
                } else {
                    noAuthInfo()
                }
            }
        }
    }

    /**
     * Checks only that both keys exist; trySignIn also rejects null or empty values before it uses
     * them.
     */
    private fun isHavingLocalAuthInfo(): Boolean {
        if (context == null) {
            return false
        }
        val preferences = requireContext().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
        val email = preferences.getString("KEY_EMAIL", null)
        val password = preferences.getString("KEY_PASSWORD", null)
        return email != null && password != null
    }

    /**
     * A sign-up result leads to interest selection and a returning user goes to the tabs; the host
     * is finished in both cases.
     */
    private fun next(isSignup: Boolean) {
        if (activity == null) {
            return
        }

        if (isSignup) {
            InterestSelectionActivity.startActivity(requireActivity(), true)
        } else {
            TabActivity.startActivity(requireActivity(), false)
        }
        finish()
    }

    /**
     * Registers on the LoginManager singleton with this fragment's callbackManager. On success the
     * access token goes to the backend, and the email Graph request is fired separately, with its
     * response unused.
     */
    private fun prepareFacebookSignIn() {
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    // A cancelled Facebook dialog leaves the screen as is, with no message.
                    override fun onCancel() {

                    }

                    override fun onError(error: FacebookException) {
                        showErrorMessage(error)
                    }

                    override fun onSuccess(result: LoginResult) {
                        val request = GraphRequest.newMeRequest(result.accessToken) { _, _ ->
                        }

                        val parameters = Bundle()
                        parameters.putString("fields", "email")
                        request.parameters = parameters
                        request.executeAsync()
                        signInWithFacebookToken(result.accessToken.token)
                    }
                })
    }

    private fun prepareGoogleSignIn() {
        val container = getGoogleButton()
        if (container == null) {
            return
        }

        // Only the first label of the Google button is restyled
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is TextView) {
                val textView = child as TextView
                textView.textSize = 16f
                // Both sides are set to the smaller padding, so left 24 and right 8 become 8 and
                // 8.
                val paddingH = textView.paddingLeft.coerceAtMost(textView.paddingRight)
                textView.setPadding(paddingH, textView.paddingTop, paddingH, textView.paddingBottom)
                break
            }
        }
    }

    /**
     * Hooks for subclasses: logInFailed runs after a failed login or when an error dialog is
     * dismissed.
     */
    protected open fun logInFailed() {
    }

    private fun prepareListeners() {
        // Button taps always use the interactive Google flow; the silent flow is used only by
        // trySignIn.
        getGoogleButton()?.setOnClickListener {
            signInWithGoogle(false)
        }

        getFacebookButton()?.setOnClickListener {
            trackSignInClick(AuthType.FACEBOOK)
            // Asks for the email and public_profile permissions; the result arrives through the
            // callback registered in prepareFacebookSignIn.
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, arrayListOf("email", "public_profile"))
        }
    }

    /**
     * Called when no stored login can be tried, or when a silent Google attempt yields nothing
     * usable.
     */
    protected open fun noAuthInfo() {
    }

    /**
     * Default behaviour is a failure dialog, which subclasses can override.
     */
    protected open fun noNetworkAvailable() {
        val title = getString(R.string.login_failed_title)
        showMessageWithoutCancel(title, getString(R.string.network_unavailable)) { logInFailed() }
    }

    /**
     * Sets the auth mode to Local before building the request, which carries the device's time
     * zone ID and country code.
     */
    private fun signIn(email: String, password: String, idfa: String): Observable<LogInResult> {
        commonPresenter.cm.authManager.authMode = AuthManager.AuthMode.Local
        val locale = getCountryCode()
        return commonPresenter.cm.authApi.authLocal(AuthLocalRequest(email, password, idfa, locale, getAppsflyerId(), TimeZone.getDefault().id))
    }

    /**
     * Disposes any earlier attempt, waits for the advertising ID, and only then posts the token to
     * the backend; an error is only logged.
     */
    private fun signInWithFacebookToken(token: String) {
        if (context != null) {
            AnalyticsManager.signingIn(requireContext(), AuthType.FACEBOOK.type)
        }

        subscription?.dispose()
        idfaDisposable = getIDFA().subscribe({ idfa ->
            subscription = commonPresenter.cm.authApi.authFacebook(SignInFacebookRequest(
                    token, idfa, getCountryCode(), getAppsflyerId(), TimeZone.getDefault().id))
                    .subscribeWith(getSubscriber(AuthType.FACEBOOK))
        }, { error ->
            Log.i("Error Facebook SignIn", error.toString())
        })
    }

    private fun signInWithGoogle(silent: Boolean) {
        // The silent flow offers only accounts that have already authorized the app and may pick
        // one without any UI. A failure counts as having no auth info, so the user sees no error
        // dialog.
        if (silent) {

            lifecycleScope.launch {

                val credentialManager = CredentialManager.create(requireContext())

                val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(true)
                    .setServerClientId(App.server_client_id)
                    .setAutoSelectEnabled(true).setNonce(generateNonce())
                    .build()

                // Create the Credential Manager request
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                try {
                    val result = credentialManager.getCredential(
                        context = requireContext(),
                        request = request
                    )
                    handleSignIn(result)

                } catch (e: Exception) {
                    noAuthInfo()
                }
            }

        } else {
            trackSignInClick(AuthType.GOOGLE)

            // The interactive flow lists every account and always asks the user to choose; a
            // failure or cancellation goes through handleError as a Google error.
            lifecycleScope.launch {

                val credentialManager = CredentialManager.create(requireContext())

                val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(App.server_client_id)
                    .setAutoSelectEnabled(false).setNonce(generateNonce())
                    .build()

                // Create the Credential Manager request
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                try {
                    val result = credentialManager.getCredential(
                        context = requireContext(),
                        request = request
                    )
                    handleSignIn(result)

                } catch (e: Exception) {
                    handleError(Throwable(e), AuthType.GOOGLE)
                }
            }
        }
    }

    private fun signInWithGoogleToken(idToken: String) {
        if (context != null) {
            AnalyticsManager.signingIn(requireContext(), AuthType.GOOGLE.type)
            // The flag is saved before the backend confirms the login, so a later trySignIn will
            // try silent Google even if this attempt fails.
            CommonPreferenceHelper.saveBoolean(requireContext(), true, GOOGLE_SIGN_IN)
        }

        // Follows the same order as the Facebook path: dispose the old request, get the
        // advertising ID, then send the ID token.
        subscription?.dispose()
        idfaDisposable = getIDFA().subscribe({ idfa ->
            subscription = commonPresenter.cm.authApi.authGoogle(SignInGoogleRequest(
                    idToken, idfa, getCountryCode(), getAppsflyerId(), TimeZone.getDefault().id))
                    .subscribeWith(getSubscriber(AuthType.GOOGLE))
        }, { error ->
            Log.i("Error Google SignIn", error.toString())
        })
    }

    /**
     * Sign-up shares the Local auth mode and the login observer, so the server's isSignup flag
     * decides between sign-up tracking and navigation.
     */
    private fun signUp(name: String, email: String, password: String, idfa: String): Observable<LogInResult> {
        commonPresenter.cm.authManager.authMode = AuthManager.AuthMode.Local
        return commonPresenter.cm.authApi.signUpLocal(SignUpLocalRequest(email, password, name, idfa, getCountryCode(), getAppsflyerId(), TimeZone.getDefault().id))
    }

    /**
     * Subclass hook for recording which provider button was tapped; the base version does nothing.
     */
    protected open fun trackSignInClick(authType: AuthType) {

    }

    private fun trackSignUp(authType: AuthType) {
        if (context != null) {
            AnalyticsManager.signUp(requireContext(), authType.type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                callbackManager.onActivityResult(result.resultCode, Activity.RESULT_OK, result.data)
            }
        }
    }

    /**
     * Disposes the advertising ID lookup and both login subscriptions, so no callback touches the
     * fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        idfaDisposable?.dispose()

        subscription?.dispose()
        subscription = null
        userInfoSubscription?.dispose()
        userInfoSubscription = null
    }

    /**
     * Wires the click handlers first, then registers the Facebook callback, then restyles the
     * Google button.
     */
    override fun prepare() {
        prepareListeners()
        prepareFacebookSignIn()
        prepareGoogleSignIn()
    }

    /**
     * These two helpers toggle both focus flags together, so the field can neither take nor regain
     * focus by touch while disabled.
     */
    fun removeFocus(editText: EditText) {
        editText.isFocusableInTouchMode = false
        editText.isFocusable = false
    }

    fun enableFocus(editText: EditText) {
        editText.isFocusableInTouchMode = true
        editText.isFocusable = true
    }

    /**
     * Caches the credentials so the login observer can save them after a successful result, then
     * runs the same advertising ID and request chain as the token paths.
     */
    fun signIn(email: String, password: String) {
        if (context != null) {
            AnalyticsManager.signingIn(requireContext(), AuthType.LOCAL.type)
        }
        this.email = email
        this.password = password

        subscription?.dispose()
        idfaDisposable = getIDFA().subscribe({ idfa ->
            subscription = signIn(email, password, idfa)
                    .subscribeWith(getSubscriber(AuthType.LOCAL))
        }, { error ->
            Log.i("Error Signup", error.toString())
        })
    }

    /**
     * Unlike signIn, this records no signing-in analytics event; sign-up tracking happens only
     * when the server reports isSignup.
     */
    fun signUp(name: String, email: String, password: String) {
        this.email = email
        this.password = password
        subscription?.dispose()
        idfaDisposable = getIDFA().subscribe({ idfa ->
            subscription = signUp(name, email, password, idfa)
                    .subscribeWith(getSubscriber(AuthType.LOCAL))
        }, { error ->
            Log.i("Error Signup", error.toString())
        })
    }

    /**
     * Runs 1200 ms later on the calling thread's looper, so it must be called from a thread that
     * has one. Stored logins are tried in this order: an existing Facebook token, then saved email
     * and password, then the silent Google flag. Only the first one present is attempted, and with
     * none of them noAuthInfo is called.
     */
    fun trySignIn() {
        Handler(Looper.myLooper()!!).postDelayed({
            if (context == null) {
                return@postDelayed
            }

            val isAvailable = NetworkManager.isNetworkAvailable(context!!)
            if (!isAvailable) {
                noNetworkAvailable()
                if (context != null) {
                    AnalyticsManager.noNetwork(requireContext(), "app-start")
                }
                return@postDelayed
            }

            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null && accessToken.token != null) {
                signInWithFacebookToken(accessToken.token)
                return@postDelayed
            }

            val hasLocalInfo = isHavingLocalAuthInfo()
            if (hasLocalInfo) {
                val preferences = requireContext().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                val email = preferences.getString("KEY_EMAIL", null)
                val password = preferences.getString("KEY_PASSWORD", null)
                if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    signIn(email, password)
                }
                return@postDelayed
            }

            if (CommonPreferenceHelper.getBoolean(requireContext(), GOOGLE_SIGN_IN)) {
                signInWithGoogle(true)
                return@postDelayed
            }

            noAuthInfo()

        }, 1200)
    }

    fun validateEmail(email: String): Boolean {
        matcher = pattern.matcher(email)
        return matcher?.matches() == true
    }
}
