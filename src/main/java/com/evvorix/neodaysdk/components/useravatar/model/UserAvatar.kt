/*
 * Carries the avatar's media, which may be null.
 */
package com.evvorix.neodaysdk.components.useravatar.model

import com.evvorix.neodaysdk.components.stdlib2.MediaType

data class UserAvatar(
    val media: MediaType?,
)
