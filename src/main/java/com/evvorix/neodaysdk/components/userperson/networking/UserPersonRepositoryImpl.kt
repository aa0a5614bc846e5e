/*
 * Implements the repository by running the Retrofit endpoint inside safeApiCall with the injected
 * dispatcher, and safeApiCall turns the endpoint's plain PersonMe into a Result.
 */
package com.evvorix.neodaysdk.components.userperson.networking

import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import kotlinx.coroutines.CoroutineDispatcher

internal class UserPersonRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val endpoint: UserPersonEndpoint
) : UserPersonRepository {

    override suspend fun getUserPersonMe(): Result<PersonMe> = safeApiCall(ioDispatcher) {
        return@safeApiCall endpoint.getUserPersonMe()
    }

    companion object {
        /**
         * Holds the class's simple name, UserPersonRepositoryImpl.
         */
        val TAG: String = UserPersonRepositoryImpl::class.java.simpleName
    }
}
