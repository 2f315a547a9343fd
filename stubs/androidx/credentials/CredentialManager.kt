/*
 * Stand-in for androidx.credentials (Credential Manager): only what the app calls. There is no
 * account on this device: getCredential finds no credential unless a test has given one through
 * CredentialManager.giveNextCredential(credential).
 */
package androidx.credentials

import android.content.Context
import android.os.Bundle

open class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

open class CredentialOption(val type: String)

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = ArrayList<CredentialOption>()

        fun addCredentialOption(credentialOption: CredentialOption) = apply { options.add(credentialOption) }
        fun build() = GetCredentialRequest(options.toList())
    }
}

class GetCredentialResponse(val credential: Credential)

class ClearCredentialStateRequest

class CredentialManager private constructor() {
    /** Answers with a credential of one of the request's types, or throws when there is none. */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val credential = nextCredential
        if (credential == null || request.credentialOptions.none { it.type == credential.type })
            throw IllegalStateException("No credentials available")
        nextCredential = null
        return GetCredentialResponse(credential)
    }

    // No provider keeps sign-in state here, so there is nothing to clear.
    suspend fun clearCredentialState(request: ClearCredentialStateRequest) {
    }

    companion object {
        private var nextCredential: Credential? = null

        @JvmStatic
        fun create(context: Context) = CredentialManager()

        /** For tests only: the next getCredential that asks for this credential's type gets it. */
        @JvmStatic
        fun giveNextCredential(credential: Credential) {
            nextCredential = credential
        }
    }
}
