/*
 * Shows a survey as a full-screen dialog fragment for as long as this composable stays in
 * composition. An AndroidCommunication bridge is built first: its close callback hands dismissal
 * to onDismissRequest on the main thread, and its deep-link callback forwards to the optional
 * handler. The effect creates and shows the fragment through the given FragmentManager. When the
 * effect is disposed, it reports the dismissal and removes the fragment.
 */
package com.evvorix.neodaysdk.components.question.component

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
fun SurveyDialog(
    questionnaireId: String,
    webClientUrl: String,
    fragmentManager: FragmentManager,
    dataLoadingListener: SDKDataLoadingListener?,
    timeoutDuration: Long,
    locale: NeoDayLocale,
    onDismissRequest: () -> Unit,
    deepLinkHandler: ((DeepLink) -> Unit)?,
) {
    val javascriptHandler = AndroidCommunication(
        // The JS bridge calls back off the main thread, so dismissal is posted to it
        onCloseHandler = remember<() -> Unit>(onDismissRequest) {
            {
                Handler(Looper.getMainLooper()).post { onDismissRequest() }
            }
        },
        deepLinkHandler = remember<(DeepLink) -> Unit>(deepLinkHandler) {
            { deepLink ->
                deepLinkHandler?.invoke(deepLink)
            }
        },
    )
    // Keyed only on fragmentManager, so new values for questionnaireId, the URL, the locale or the
    // bridge do not replace an already shown fragment; only a different FragmentManager does.
    DisposableEffect(fragmentManager) {
        val dialog = SurveyDialogFragment.newInstance(
            questionnaireId,
            webClientUrl,
            javascriptHandler,
            timeoutDuration,
            locale,
            dataLoadingListener,
        )
        // Show the fragment dialog
        dialog.show(fragmentManager, "SurveyDialogFragment")

        // dismissAllowingStateLoss still removes the fragment when the host state has already been
        // saved, where plain dismiss would throw.
        onDispose {
            onDismissRequest()
            dialog.dismissAllowingStateLoss()
        }
    }
}
