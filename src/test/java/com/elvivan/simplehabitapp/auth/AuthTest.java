package com.elvivan.simplehabitapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper;
import com.elvivan.simplehabitapp.managers.ValueContainer;
import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.auth.signin.SignInActivity;
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpActivity;
import com.elvivan.simplehabitapp.ui.download.DownloadedActivity;
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import androidx.credentials.CredentialManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sign-in and sign-up from the start. */
public class AuthTest extends AuthFlows {

    // A saved sign-in signs in at launch and reaches the tabs.
    @Test
    public void savedSignInReachesTabs() throws Exception {
        // startSignedIn saves the credentials before building SplashActivity, so the auto sign-in
        // finds them. It throws unless the tabs are reached.
        Activity tabs = startSignedIn();
        assertTrue(tabs instanceof TabActivity);
        // Emails from newAccount start with "user", so this shows the user info came from that
        // account.
        assertTrue(ValueContainer.Companion.getUserInfo().getEmail().startsWith("user"));
    }

    // Without a network the launcher opens the downloads.
    @Test
    public void noNetworkAtStartOpensDownloads() throws Exception {
        // The account exists and its password is right, so only the network state decides where
        // the launcher goes.
        saveSignIn(newAccount(), "secret1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. It must be set before launcher() builds
        // SplashActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent next = launcher();
        assertEquals(DownloadedActivity.class.getName(), started(next));
        print(launch(next));
    }

    // A saved sign-in the backend refuses shows its reason, then the carousel.
    @Test
    public void refusedSavedSignInShowsReasonThenCarousel() throws Exception {
        // The account is real but the saved password is wrong, so the refusal gives the
        // wrong-password reason rather than an unknown-email one.
        saveSignIn(newAccount(), "wrong-password");
        startApp();
        // The refusal arrives asynchronously, so the test polls until the dialog text appears.
        waitFor(() -> dialogTexts().contains("The password you entered is incorrect."));
        assertTrue(dialogTexts().contains("Login failed"));
        clickDialogOk();
        // The carousel starts only after OK is clicked, and nextStarted waits for that start.
        assertEquals(FirstActivity.class.getName(), started(nextStarted()));
    }

    // Sign in with email and password from the carousel; the forgot-password link opens the web page.
    @Test
    public void signInWithEmailReachesTabs() throws Exception {
        String email = newAccount();
        // No sign-in is saved in this test, so carousel() reaches FirstActivity before the sign-in
        // button is clicked.
        Activity signIn = clickThrough(carousel(), R.id.signInButton);
        assertTrue(signIn instanceof SignInActivity);
        click(signIn, R.id.forgotPassword);
        // The forgot-password click starts a view intent for the web page, which is the first
        // start nextStarted returns.
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://auth.example/forgot", web.getDataString());

        type(signIn, R.id.emailEditText, email);
        type(signIn, R.id.passwordEditText, "secret1");
        click(signIn, R.id.emailSignInButton);
        assertEquals(TabActivity.class.getName(), started(nextStarted()));
        // A successful sign-in is stored under the same keys saveSignIn writes, which is what a
        // later launch signs in from.
        assertEquals(email, RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .getString("KEY_EMAIL", null));
    }

    // A refused sign-in shows the backend's reason and stays; back returns to the carousel.
    @Test
    public void refusedSignInShowsReasonAndBackReturnsToCarousel() throws Exception {
        Activity signIn = clickThrough(carousel(), R.id.signInButton);
        type(signIn, R.id.emailEditText, "nobody@example.com");
        type(signIn, R.id.passwordEditText, "secret1");
        // This email has no account on the backend, which gives the unknown-email reason.
        click(signIn, R.id.emailSignInButton);
        waitFor(() -> dialogTexts().contains("No account was found for this email address."));
        clickDialogOk();
        // After OK the sign-in screen stays in use, and its email field is still focusable.
        assertTrue(signIn.findViewById(R.id.emailEditText).isFocusable());
        ((SignInActivity) signIn).getOnBackPressedDispatcher().onBackPressed();
        // Back both starts FirstActivity and finishes the sign-in screen. The asserts below check
        // each half.
        Intent back = nextStarted();
        assertEquals(FirstActivity.class.getName(), started(back));
        assertTrue(signIn.isFinishing());
    }

    // Sign up with name, email and password; the account exists on the backend and the app goes on to interests.
    @Test
    public void signUpGoesToInterests() throws Exception {
        Activity signUp = clickThrough(carousel(), R.id.buttonStart);
        assertTrue(signUp instanceof SignUpActivity);
        click(signUp, R.id.termsButton);
        // Each legal link opens its page as a view intent before any sign-up is sent.
        assertEquals("https://www.app.example/tos", nextStarted().getDataString());
        click(signUp, R.id.privacyPolicyButton);
        assertEquals("https://www.app.example/privacy", nextStarted().getDataString());

        String email = "new-" + System.nanoTime() + "@example.com";
        type(signUp, R.id.name, "Ana Lee");
        type(signUp, R.id.emailEditText, email);
        type(signUp, R.id.passwordEditText, "secret1");
        click(signUp, R.id.emailSignUpButton);
        Intent next = nextStarted();
        assertEquals(InterestSelectionActivity.class.getName(), started(next));
        // The interests intent must carry isSignup set to true.
        assertTrue(next.getBooleanExtra("isSignup", false));
        // Reads the account back with a fresh token, proving the typed name reached the backend.
        JsonObject info = backend("GET", "userInfo", token(email), null).getAsJsonObject().getAsJsonObject("userInfo");
        assertEquals("Ana Lee", info.get("fullName").getAsString());
    }

    // An email already registered is refused with the backend's reason.
    @Test
    public void signUpWithTakenEmailShowsReason() throws Exception {
        String email = newAccount();
        Activity signUp = clickThrough(carousel(), R.id.buttonStart);
        type(signUp, R.id.name, "Ana Lee");
        type(signUp, R.id.emailEditText, email);
        type(signUp, R.id.passwordEditText, "secret1");
        click(signUp, R.id.emailSignUpButton);
        waitFor(() -> dialogTexts().contains("This email address is already registered."));
        // A null result means the refusal started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // Harmless mistakes: empty or invalid email, short password, empty name show field errors and send nothing.
    @Test
    public void harmlessMistakesShowFieldErrors() throws Exception {
        Activity signIn = clickThrough(carousel(), R.id.signInButton);
        // With the form empty, the email check reports the empty-field message.
        click(signIn, R.id.emailSignInButton);
        assertEquals("Please enter your email", error(signIn, R.id.emailWrapper));
        type(signIn, R.id.emailEditText, "ana@example");
        // A non-empty but rejected address changes the message from empty to invalid.
        click(signIn, R.id.emailSignInButton);
        assertEquals("Please enter a valid email", error(signIn, R.id.emailWrapper));

        // SignUpActivity is launched directly so that one click checks all three field errors.
        Activity signUp = launch(new Intent(signIn, SignUpActivity.class));
        type(signUp, R.id.emailEditText, "ana.example.com");
        type(signUp, R.id.passwordEditText, "12345");
        click(signUp, R.id.emailSignUpButton);
        assertEquals("Please enter a valid email", error(signUp, R.id.emailWrapper));
        // "12345" has five characters, one short of the six the message asks for.
        assertEquals("Password must be at least 6 characters", error(signUp, R.id.passwordWrapper));
        assertEquals("Please enter your name", error(signUp, R.id.nameWrapper));
        // Lets pending main-thread work run before checking that no screen started and no dialog
        // shows.
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(dialogTexts().isEmpty());
    }

    /**
     * Returns the TextInputLayout's error text, or null when it shows none.
     */
    private static String error(Activity activity, int wrapper) {
        CharSequence error = ((TextInputLayout) activity.findViewById(wrapper)).getError();
        return error == null ? null : error.toString();
    }

    // Facebook and Google sign-in: the services' tokens go to the backend, which makes the accounts.
    @Test
    public void facebookAndGoogleSignInMakeAccounts() throws Exception {
        Activity signIn = clickThrough(carousel(), R.id.signInButton);
        // Queues a fresh Facebook token for the next login. The backend makes a new account from
        // it, so the app goes to interests, as after a sign-up.
        LoginManager.giveNextLogin("fb-" + System.nanoTime());
        click(signIn, R.id.facebookSignInButton);
        assertEquals(InterestSelectionActivity.class.getName(), started(nextStarted()));

        Activity signUp = launch(new Intent(signIn, SignUpActivity.class));
        // Queues a fresh Google credential, which likewise makes a new account.
        CredentialManager.giveNextCredential(new GoogleIdTokenCredential("g-" + System.nanoTime()));
        click(signUp, R.id.googleSignInButton);
        assertEquals(InterestSelectionActivity.class.getName(), started(nextStarted()));
        assertEquals("Google User", ValueContainer.Companion.getUserInfo().getFullName());
    }

    // At launch a kept Facebook token, or an earlier Google sign-in, signs in again.
    @Test
    public void facebookTokenAndGoogleSignInAtLaunchReachTabs() throws Exception {
        String fb = "fb-" + System.nanoTime();
        // Creates the Facebook account first, so the kept token meets an existing account at
        // launch.
        backend("POST", "authenticate/facebook", null, "{\"access_token\":\"" + fb + "\"}");
        AccessToken.setCurrentAccessToken(new AccessToken(fb));
        assertEquals(TabActivity.class.getName(), started(launcher()));
        assertEquals("Facebook User", ValueContainer.Companion.getUserInfo().getFullName());

        // Clears the Facebook token so the second launch can only sign in through Google.
        AccessToken.setCurrentAccessToken(null);
        String g = "g-" + System.nanoTime();
        backend("POST", "authenticate/google", null, "{\"idToken\":\"" + g + "\"}");
        // The GOOGLE_SIGN_IN flag marks an earlier Google sign-in. The launcher then takes the
        // queued credential.
        CommonPreferenceHelper.Companion.saveBoolean(RuntimeEnvironment.getApplication(), true, "GOOGLE_SIGN_IN");
        CredentialManager.giveNextCredential(new GoogleIdTokenCredential(g));
        startApp();
        // startedOf finds the tabs among whatever else the launch started.
        startedOf(TabActivity.class);
        assertEquals("Google User", ValueContainer.Companion.getUserInfo().getFullName());
    }

    // With no account from the sign-in services, Facebook is cancelled and Google reports the failure.
    @Test
    public void socialSignInWithoutAccountSignsNobodyIn() throws Exception {
        Activity signIn = clickThrough(carousel(), R.id.signInButton);
        // With no login queued, the Facebook sign-in is cancelled, and neither a screen nor a
        // dialog follows.
        click(signIn, R.id.facebookSignInButton);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(dialogTexts().isEmpty());
        // No credential is queued either, but unlike Facebook's cancel, Google's failure shows a
        // dialog.
        click(signIn, R.id.googleSignInButton);
        waitFor(() -> dialogTexts().contains("Unable to login with Google. Please check your account information."));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // After login the token is kept, the user's info is known, the history, favorites and achievements
    // kept by the backend are restored into Realm, and the subscription bought on another device is known.
    @Test
    public void afterLoginRestoresHistoryAndSubscription() throws Exception {
        String email = newAccount();
        String token = token(email);
        // Records a finished day listen, a favorite and a receipt on the backend, as another
        // device would, before this device signs in.
        backend("POST", "complete", token, "{\"item\":\"day-intro-1\",\"item2\":\"sub-intro\",\"type\":\"Day\",\"listenSeconds\":300,\"isFinished\":true}");
        backend("POST", "favorite", token, "{\"subtopicId\":\"sub-sleep\",\"favorite\":true}");
        backend("POST", "updateIAPReceipt", token, "{\"iabToken\":\"other-device\",\"iabSubscriptionId\":\"premium_yearly\"}");
        saveSignIn(email, "secret1");

        assertEquals(TabActivity.class.getName(), started(launcher()));
        assertEquals(email, ValueContainer.Companion.getUserInfo().getEmail());
        // await runs the main looper until the API call answers, or fails on its error.
        assertEquals(email, await(App.appComp.getNoCacheApi().getUserInfo()).getUserInfo().getEmail());
        // One DAY history, one favorite and one achievement, each restored from the backend state
        // set up above.
        assertEquals(1, App.appComp.getDataManager().getHistoriesByType("DAY").size());
        assertTrue(App.appComp.getDataManager().isFavorited("sub-sleep"));
        assertEquals(1, App.appComp.getAchievementManager().getAllAchievements().size());
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
    }

    // A pending redeem code (from a link) is redeemed at login; a free code makes the user a subscriber.
    @Test
    public void pendingRedeemCodeIsRedeemedAtLogin() throws Exception {
        String email = newAccount();
        // Set before launch so the login path finds the code. It is cleared once redeemed.
        App.redeemCode = "FREEWEEK";
        saveSignIn(email, "secret1");
        assertEquals(TabActivity.class.getName(), started(launcher()));
        assertEquals("", App.redeemCode);
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        // The backend's subscription status confirms that the redemption reached the server.
        assertEquals("active", backend("GET", "userInfo/subscription", token(email), null).getAsJsonObject().get("status").getAsString());
    }

    // With local history, listens recorded offline are uploaded at login and the offline store is emptied.
    @Test
    public void localHistoryUploadsOfflineListensAtLogin() throws Exception {
        String email = newAccount();
        Context app = RuntimeEnvironment.getApplication();
        // One recorded session gives the app the local history this test needs.
        App.appComp.getStatusManager().setSessions(app, 1);
        // The listen is stored offline before sign-in, so only the login path can upload it.
        App.appComp.getDataManager().addOfflineListen("day-focus-1", "sub-focus", "Day", 300, true, new java.util.Date());
        saveSignIn(email, "secret1");
        assertEquals(TabActivity.class.getName(), started(launcher()));
        // The upload runs after the tabs start, so the test polls until the offline store empties,
        // then until the backend lists the listen.
        waitFor(() -> App.appComp.getDataManager().getAllOfflineListens().isEmpty());
        String token = token(email);
        waitFor(() -> listens(token).contains("day-focus-1"));
    }

    /**
     * Wraps the checked exception so the call can sit inside waitFor's BooleanSupplier lambda.
     */
    private static String listens(String token) {
        try {
            return backend("GET", "listenHistory", token, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
