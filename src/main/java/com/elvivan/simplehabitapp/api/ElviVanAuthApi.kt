/*
 * Declares the Retrofit calls that sign a user in locally, through Facebook or through Google, or
 * create a local account. Each one POSTs its request object as the body and emits a LogInResult.
 */
package com.elvivan.simplehabitapp.api

import com.elvivan.simplehabitapp.models.LogInResult
import com.elvivan.simplehabitapp.models.request.AuthLocalRequest
import com.elvivan.simplehabitapp.models.request.SignInFacebookRequest
import com.elvivan.simplehabitapp.models.request.SignInGoogleRequest
import com.elvivan.simplehabitapp.models.request.SignUpLocalRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ElviVanAuthApi {
    //Auth Endpoints
    @POST("authenticate")
    fun authLocal(@Body body: AuthLocalRequest): Observable<LogInResult>

    @POST("authenticate/facebook")
    fun authFacebook(@Body body: SignInFacebookRequest): Observable<LogInResult>

    @POST("authenticate/google")
    fun authGoogle(@Body body: SignInGoogleRequest): Observable<LogInResult>

    /**
     * Account creation posts to the users path, yet it returns the same LogInResult as the sign-in
     * calls.
     */
    @POST("users")
    fun signUpLocal(@Body body: SignUpLocalRequest): Observable<LogInResult>
}
