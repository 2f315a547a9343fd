/*
 * Asks the server for the URL of a file key. The leading slash resolves from the host root, not
 * from the base URL's path.
 */
package com.elvivan.simplehabitapp.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ElviVanFileApi {
    @GET("/file/getUrl")
    fun getFileUrl(@Query("key") fileName: String): Observable<String>
}
