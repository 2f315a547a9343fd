/*
 * Stand-in for Google sign-in through Credential Manager
 * (com.google.android.libraries.identity.googleid: GetGoogleIdOption, GoogleIdTokenCredential):
 * only what the app calls. A test gives a Google account with
 * CredentialManager.giveNextCredential(GoogleIdTokenCredential("id-token")).
 */
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential

// Asks for a Google ID token. The builder's settings are for Google's account picker, which isn't here.
class GetGoogleIdOption private constructor() : CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
    class Builder {
        fun setServerClientId(serverClientId: String) = this
        fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean) = this
        fun setAutoSelectEnabled(autoSelectEnabled: Boolean) = this
        fun setNonce(nonce: String?) = this
        fun build() = GetGoogleIdOption()
    }
}

class GoogleIdTokenCredential(val idToken: String) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply { putString(KEY_ID_TOKEN, idToken) }) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.ID_TOKEN"

        @JvmStatic
        fun createFrom(data: Bundle) = GoogleIdTokenCredential(
            data.getString(KEY_ID_TOKEN) ?: throw IllegalArgumentException("No Google ID token in the data"))
    }
}
