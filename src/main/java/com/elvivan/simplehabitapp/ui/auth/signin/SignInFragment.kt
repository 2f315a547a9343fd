/*
 * Sign-in screen built on AuthFragment, which drives the social buttons this class returns and
 * provides signIn, validateEmail, executeUrl and the loader. Once the base prepare has run, the
 * email button checks the email, records the click and calls signIn, and Done on the password
 * field taps that button. While the loader shows, both fields lose focus; they get it back when
 * the loader hides or login fails. Every view is reached by casting the shared _layoutBinding to
 * FragmentSignInBinding.
 */
package com.elvivan.simplehabitapp.ui.auth.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSignInBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.auth.AuthFragment

class SignInFragment : AuthFragment(R.layout.fragment_sign_in) {

    override fun inject() {
        // Fills this fragment's injected members from the application component held by App.
        App.appComp.inject(this)
    }

    /**
     * The cast is needed because _layoutBinding is not statically typed as this layout's binding.
     */
    override fun getFacebookButton(): View = (_layoutBinding as FragmentSignInBinding).facebookSignInButton

    override fun getGoogleButton(): ViewGroup = (_layoutBinding as FragmentSignInBinding).googleSignInButton

    override fun prepare() {
        // Base setup runs first, then this screen's listeners are attached.
        super.prepare()

        prepareListeners()
    }

    private fun prepareListeners() {
        (_layoutBinding as FragmentSignInBinding).emailSignInButton.setOnClickListener {
            (_layoutBinding as FragmentSignInBinding).emailEditText.clearFocus()

            val email = (_layoutBinding as FragmentSignInBinding).emailEditText.text.toString()
            val password = (_layoutBinding as FragmentSignInBinding).passwordEditText.text.toString()

            // True only for a non-empty email that passes validateEmail; "" shows
            // error_empty_email, a malformed address shows error_invalid_email, and a valid one
            // clears the error.
            val isEmailFilled = if (email.isEmpty()) {
                (_layoutBinding as FragmentSignInBinding).emailWrapper.error = getString(R.string.error_empty_email)
                false
            } else {
                if (!validateEmail(email)) {
                    (_layoutBinding as FragmentSignInBinding).emailWrapper.error = getString(R.string.error_invalid_email)
                    false
                } else {
                    (_layoutBinding as FragmentSignInBinding).emailWrapper.isErrorEnabled = false
                    true
                }
            }

            if (isEmailFilled) {
                // Tracked before signIn, so the click counts even if login later fails.
                trackSignInClick(AuthType.LOCAL)
                signIn(email, password)
            }

            // The keyboard is hidden whether or not validation passed.
            val imm = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)

        }

        (_layoutBinding as FragmentSignInBinding).forgotPassword.setOnClickListener {
            executeUrl("http://auth.example/forgot")
        }

        (_layoutBinding as FragmentSignInBinding).passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Done runs the same validation and sign-in path as tapping the button.
                EditorInfo.IME_ACTION_DONE -> {
                    (_layoutBinding as FragmentSignInBinding).emailSignInButton.performClick()
                }
            }
            // Returning true marks every action as handled, not just Done.
            true
        }
    }

    override fun showLoader(show: Boolean, delay: Long) {
        super.showLoader(show, delay)
        // Fields lose focus while loading and become focusable again when the loader hides.
        if (show) {
            removeAllFocus()
        } else {
            enableFocusable()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Returns the topmost ancestor of the base view, which is the view itself when it has no
        // parent.
        return rootView.rootView
    }

    override fun onResume() {
        super.onResume()
        // Logs the "Login" screen on every resume, including returns from the background.
        AnalyticsManager.screen(requireContext(), "Login")
    }

    private fun removeAllFocus() {
        removeFocus((_layoutBinding as FragmentSignInBinding).emailEditText)
        removeFocus((_layoutBinding as FragmentSignInBinding).passwordEditText)
    }

    private fun enableFocusable() {
        enableFocus((_layoutBinding as FragmentSignInBinding).emailEditText)
        enableFocus((_layoutBinding as FragmentSignInBinding).passwordEditText)
    }

    override fun logInFailed() {
        // Restores focus that showLoader removed while the attempt was running.
        enableFocusable()
    }

    override fun trackSignInClick(authType: AuthType) {
        // Sends the type string of the given AuthType; here it is LOCAL for email sign-in.
        AnalyticsManager.signInClick(requireContext(), authType.type)
    }
}
