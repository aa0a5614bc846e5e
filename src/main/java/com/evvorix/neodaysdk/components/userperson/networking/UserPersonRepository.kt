/*
 * Abstraction for fetching the current user's person, which returns it wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.userperson.networking

import com.evvorix.neodaysdk.components.userperson.model.PersonMe

internal interface UserPersonRepository {
    suspend fun getUserPersonMe(): Result<PersonMe>
}
