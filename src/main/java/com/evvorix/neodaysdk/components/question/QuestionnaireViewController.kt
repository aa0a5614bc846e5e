/*
 * Shows the survey screen for one questionnaire and connects it to the controller's handlers
 * through an AndroidCommunication bridge. Close requests from the screen clear the view model's
 * container and then call the back listener. Deep links are passed on to the handler given to the
 * constructor.
 */
package com.evvorix.neodaysdk.components.question

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.question.component.SurveyScreen
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class QuestionnaireViewController(
    private val questionnaireId: String,
    private val webClientBaseUrl: String,
    private val questionnaireViewModel: QuestionnaireViewModel,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null

) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    @Composable
    override fun MakeView() {

        val communication = AndroidCommunication(
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    // Cleared before the back listener runs, so the container is already gone when
                    // navigation happens.
                    questionnaireViewModel.fragmentContainerView.value = null
                    backButtonListener?.let {
                        it()
                    }
                }
            },
            deepLinkHandler = { link ->
                deepLinkHandler?.let { it(link) }
            }
        )

        // The timeout and locale come from the base controller.
        SurveyScreen(questionnaireId,webClientBaseUrl, communication, dataLoadingListener, webViewTimeoutDuration, locale = locale)
    }

}
