/*
 * Response body of the avatar request, whose avatar field is non-null.
 */
package com.evvorix.neodaysdk.components.useravatar.model

data class UserAvatarResponse(
    val avatar: UserAvatar,
)
