/*
 * Retrofit declaration of the suspending GET that returns the current user's avatar.
 */
package com.evvorix.neodaysdk.components.useravatar.network

import com.evvorix.neodaysdk.components.useravatar.model.UserAvatarResponse

import retrofit2.http.GET

interface UserAvatarEndpoint {
    @GET("api/1/user/me/avatar")
    suspend fun getUserAvatar(): UserAvatarResponse
}
