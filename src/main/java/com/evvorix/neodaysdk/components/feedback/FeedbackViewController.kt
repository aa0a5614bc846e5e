/*
 * Renders the feedback screen in Compose and routes its close and deep-link events back to the
 * host. The system back gesture and the close callback handed to AndroidCommunication both run one
 * handler. That handler invokes backButtonListener and then clears
 * feedbackViewModel.fragmentContainerView.
 */
package com.evvorix.neodaysdk.components.feedback

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class FeedbackViewController(
    private val feedback: Feedback,
    private val feedbackViewModel: FeedbackViewModel,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null,
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    @Composable
    override fun MakeView() {
        val onBackHandler: () -> Unit =  {
            backButtonListener?.invoke()

            feedbackViewModel.fragmentContainerView.value = null

        }

        // Closing from JavaScript runs off the main thread, so hop back onto it
        val javascriptHandler : () -> Unit =  {
            Handler(Looper.getMainLooper()).post {
                onBackHandler()
            }
        }
        // Wraps the nullable deepLinkHandler so AndroidCommunication always gets a non-null
        // callback; with no handler, deep links are ignored.
        val deepLinkCallback : (DeepLink) -> Unit =  {
            deepLinkHandler?.invoke(it)
        }
        val androidCommunication = AndroidCommunication(javascriptHandler, deepLinkCallback)
        // Replaces default back handling while this view is composed, so back does the same
        // cleanup as a script close.
        BackHandler {
            onBackHandler()
        }
        FeedbackScreen(feedback, androidCommunication)
    }
}
