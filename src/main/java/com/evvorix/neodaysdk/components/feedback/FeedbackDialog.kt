/*
 * Shows a Feedback page in a FeedbackDialogFragment from Compose, routing the page's dismiss and
 * deep-link calls back through an AndroidCommunication; the fragment stays up while this
 * composable stays in composition with the same fragmentManager.
 */
package com.evvorix.neodaysdk.components.feedback

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.feedback.model.Feedback

@Composable
fun FeedbackDialog(
    feedback: Feedback,
    fragmentManager: FragmentManager,
    onDismissRequest: () -> Unit,
    deepLinkHandler: ((deepLink: DeepLink) -> Unit)?
) {
    val onDismiss: () -> Unit = remember(onDismissRequest) {
        {
            // Posted to the main looper so onDismissRequest runs on a later message, not inside
            // the call that asked for it.
            Handler(
                Looper.getMainLooper()
            ).post { onDismissRequest() }
        }
    }
    // A null deepLinkHandler turns every deep link into a no-op.
    val onDeepLink: (deepLink: DeepLink) -> Unit = remember(deepLinkHandler) {
        { deepLink: DeepLink -> deepLinkHandler?.let { it(deepLink) } }
    }
    val communication = AndroidCommunication(
        onDismiss,
        onDeepLink
    )

    DisposableEffect(fragmentManager) {
        val feedbackDialogFragment = FeedbackDialogFragment(feedback, communication)
        feedbackDialogFragment.show(fragmentManager, "FeedbackDialogFragment")
        // Leaving composition reports the dismissal itself, then closes the fragment even if its
        // state was already saved.
        onDispose {
            onDismissRequest()
            feedbackDialogFragment.dismissAllowingStateLoss()
        }
    }
}
