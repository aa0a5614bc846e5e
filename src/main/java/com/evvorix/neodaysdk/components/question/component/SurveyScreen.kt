/*
 * Shows a survey web page inside a Compose layout by inflating a view-binding layout that holds a
 * web view fragment. The first time a questionnaire is shown, it builds a web component for the
 * path "/survey/{questionnaireId}" without authentication. It then passes the listener, JavaScript
 * handler and timeout to the fragment and its view model, and loads the component. A saved flag
 * keyed by questionnaire id stops this setup from repeating.
 */
package com.evvorix.neodaysdk.components.question.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.SurveyLayoutBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
fun SurveyScreen(
    questionnaireId: String,
    webClientUrl: String,
    javascriptHandler: AndroidJSCommunication?,
    dataLoadingListener: SDKDataLoadingListener?,
    timeoutDuration: Long,
    locale: NeoDayLocale,
    modifier: Modifier = Modifier
) {
    // Survives recomposition and saved-state restore; keying on questionnaireId means switching
    // from "a" to "b" starts with false again.
    var initialized by rememberSaveable(key = questionnaireId) { mutableStateOf(false) }
    // Changing questionnaireId discards and recreates the inflated layout, so the new fragment
    // gets configured from scratch.
    key(questionnaireId) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // This update block runs again on recomposition, which is why the flag guards the
            // setup.
            AndroidViewBinding(SurveyLayoutBinding::inflate){
                // The web view is configured and loaded only once per questionnaire
                if (!initialized) {
                    val fragment = this.surveyWebview.getFragment<MGWebviewFragment>()
                    // When the fragment is null, nothing is configured and the flag stays false,
                    // so a later update pass retries.
                    fragment?.let { mgWebviewFragment ->
                        val mgWebViewComponent = MGWebViewComponent(
                            webClientUrl,
                            "/survey/${questionnaireId}",
                            requiresAuthentication = false,
                            locale = locale
                        )
                        mgWebviewFragment.dataLoadingListener = dataLoadingListener
                        mgWebviewFragment.mgWebviewViewModel.apply {
                            this.javascriptHandler = javascriptHandler
                            this.timeoutDuration = timeoutDuration
                            loadComponent(mgWebViewComponent)
                        }
                        // Set only after loadComponent, so the survey is loaded once per
                        // questionnaire.
                        initialized = true
                    }
                }
            }
        }
    }
}
