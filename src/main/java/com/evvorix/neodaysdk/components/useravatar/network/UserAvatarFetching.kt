/*
 * Starts an avatar fetch and returns its Job. The completion callback is optional and defaults to
 * null.
 */
package com.evvorix.neodaysdk.components.useravatar.network

import com.evvorix.neodaysdk.components.useravatar.model.UserAvatar

import kotlinx.coroutines.Job

interface UserAvatarFetching {
    fun fetchUserAvatar(onCompletion: ((Result<UserAvatar?>) -> Unit)? = null): Job
}
