/*
 * Builds the sign-up screen on top of the shared auth fragment. It gives the base class the social
 * login buttons and dependency injection, checks name, email and password locally before passing
 * them to signUp, and reports screen views and sign-up clicks to analytics. Setup runs through
 * prepare, which adds the listeners after the base preparation. While the loader is shown the
 * input fields lose focus, and they get it back when the loader hides.
 */
package com.elvivan.simplehabitapp.ui.auth.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSignUpBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.auth.AuthFragment

class SignUpFragment: AuthFragment(R.layout.fragment_sign_up) {

    /**
     * Gives focus back to the email, password and name fields, undoing removeAllFocus.
     */
    private fun enableFocusable() {
        if ((_layoutBinding as FragmentSignUpBinding).emailEditText.toString().isEmpty()) return
        enableFocus((_layoutBinding as FragmentSignUpBinding).emailEditText)
        enableFocus((_layoutBinding as FragmentSignUpBinding).passwordEditText)
        enableFocus((_layoutBinding as FragmentSignUpBinding).name)
    }

    override fun getFacebookButton(): View = (_layoutBinding as FragmentSignUpBinding).facebookSignInButton

    override fun getGoogleButton(): ViewGroup = (_layoutBinding as FragmentSignUpBinding).googleSignInButton

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), "Signup")
    }

    override fun prepare() {
        super.prepare()
        prepareListeners()
    }

    /**
     * Keeps field focus in step with the loader: removed while a request is shown as running,
     * restored once it hides.
     */
    override fun showLoader(show: Boolean, delay: Long) {
        super.showLoader(show, delay)
        if (show) {
            removeAllFocus()
        } else {
            enableFocusable()
        }
    }

    /**
     * Each field is checked on its own instead of stopping at the first failure, so every invalid
     * field shows its error after one tap. For example, an empty email with a five-character
     * password marks both wrappers, and signUp is skipped.
     */
    private fun prepareListeners() {
        (_layoutBinding as FragmentSignUpBinding).apply {
            emailSignUpButton.setOnClickListener {
                val nameText = name.text.toString()
                val email = emailEditText.text.toString()
                val password = passwordEditText.text.toString()
                var allValid = true
                if (email.isEmpty()) {
                    emailWrapper.error = getString(R.string.error_empty_email)
                    allValid = false
                } else if (!validateEmail(email)) {
                    emailWrapper.error = getString(R.string.error_invalid_email)
                    allValid = false
                } else {
                    emailWrapper.isErrorEnabled = false
                }
                // Passwords shorter than six characters are rejected; exactly six passes.
                if (password.length < 6) {
                    passwordWrapper.error = getString(R.string.password_error)
                    allValid = false
                } else {
                    passwordWrapper.isErrorEnabled = false
                }
                if (nameText.isEmpty()) {
                    nameWrapper.error = getString(R.string.empty_name)
                    allValid = false
                } else {
                    nameWrapper.isErrorEnabled = false
                }
                if (allValid) {
                    trackSignInClick(AuthType.LOCAL)
                    signUp(nameText, email, password)
                }

                // The keyboard is hidden on every tap, whether or not validation passed.
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            }
            termsButton.setOnClickListener {
                executeUrl("https://www.app.example/tos")
            }
            privacyPolicyButton.setOnClickListener {
                executeUrl("https://www.app.example/privacy")
            }
            // Returns true for every action id, so the event is consumed even when it is not Done;
            // only Done triggers the sign-up button.
            passwordEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) emailSignUpButton.performClick()
                true
            }
        }
    }

    override fun trackSignInClick(authType: AuthType) {
        // context?.let skips tracking when the fragment is detached, where requireContext would
        // throw.
        context?.let { AnalyticsManager.signUpClick(requireContext(), authType.type) }
    }

    /**
     * Clears focus from the three input fields while the loader is visible.
     */
    private fun removeAllFocus() {
        if ((_layoutBinding as FragmentSignUpBinding).emailEditText.toString().isEmpty()) return
        removeFocus((_layoutBinding as FragmentSignUpBinding).emailEditText)
        removeFocus((_layoutBinding as FragmentSignUpBinding).passwordEditText)
        removeFocus((_layoutBinding as FragmentSignUpBinding).name)
    }
}
