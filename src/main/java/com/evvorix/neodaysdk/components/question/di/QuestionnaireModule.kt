/*
 * Wires the questionnaire feature by hand. The provider builds the endpoint, the repository runs
 * its calls on the IO dispatcher, and the view model factory receives that repository. Kotlin
 * initializes these properties top to bottom, so the endpoint must be declared before the
 * repository, and the repository before the factory.
 */
package com.evvorix.neodaysdk.components.question.di

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.question.data.network.QuestionnaireEndpoint
import com.evvorix.neodaysdk.components.question.data.respository.QuestionnaireRepositoryImpl
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModelFactory
import kotlinx.coroutines.Dispatchers

class QuestionnaireModule(endpointProvider: EndpointProvider) {

    private val questionnaireEndpoint =
        endpointProvider.create(QuestionnaireEndpoint::class.java)

    private val repo: QuestionnaireRepository =
        QuestionnaireRepositoryImpl(Dispatchers.IO, questionnaireEndpoint)

    val questionnaireViewModelFactory: QuestionnaireViewModelFactory =
        QuestionnaireViewModelFactory(
            repo = repo,
        )
}
