/*
 * Retrofit declaration of a single suspending GET that returns the caller's PersonMe, with the
 * path resolved against the Retrofit base URL.
 */
package com.evvorix.neodaysdk.components.userperson.networking

import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import retrofit2.http.GET

internal interface UserPersonEndpoint {

    @GET("api/1/user/person/me")
    suspend fun getUserPersonMe(): PersonMe

}
