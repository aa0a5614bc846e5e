/*
 * Embeds the gamification result web client in Compose by inflating a layout that hosts an
 * MGWebviewFragment and wiring that fragment from the composable's arguments. On each update pass,
 * the fragment's view model receives the JS handler, the timeout and the loading listener, and a
 * component for the built path is loaded. On release, the fragment is removed from its parent
 * fragment manager.
 */
package com.evvorix.neodaysdk.components.gamification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.GamificationLayoutBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun GamificationResultScreen(
    webClientUrl: String,
    jsCommunication: AndroidJSCommunication,
    campaignInstanceId: String?,
    gamificationResultId: String,
    requiresAuthentication: Boolean,
    timeoutDuration: Long,
    locale: NeoDayLocale,
    dataLoadingListener: SDKDataLoadingListener?,
    modifier: Modifier = Modifier
) {
    // For example, result id "r1" with campaign instance "c9" gives "/gamification/r1/c9". With a
    // null instance id the path stays "/gamification/r1".
    var componentPath = "/gamification/$gamificationResultId"
    if (campaignInstanceId != null) {
        componentPath += "/$campaignInstanceId"
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The update block runs after inflation and again on recomposition, so the assignments
        // inside it refresh the fragment each time. If the container holds no fragment,
        // getFragment yields null and nothing is configured.
        AndroidViewBinding(
            GamificationLayoutBinding::inflate,
            onRelease = {
                val webViewFragment =
                    gamificationWebview.getFragment<MGWebviewFragment?>()

                // Detach the embedded web view fragment when the view leaves the composition
                webViewFragment?.let { fragment ->
                    val fragmentManager =
                        fragment.parentFragmentManager
                    // commit() applies the removal asynchronously, so the fragment can stay
                    // attached for a short time after release.
                    fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
            },
            update = {
                val mgWebviewFragment =
                    gamificationWebview.getFragment<MGWebviewFragment?>()

                mgWebviewFragment?.let { fragment ->
                    fragment.mgWebviewViewModel.javascriptHandler = jsCommunication
                    fragment.mgWebviewViewModel.timeoutDuration = timeoutDuration

                    fragment.dataLoadingListener = dataLoadingListener

                    // loadComponent is called only while the view model's isTokenRequested flag is
                    // false. Once that flag is true, later update passes still refresh the
                    // handler, timeout and listener but start no new load.
                    if (!fragment.mgWebviewViewModel.isTokenRequested) {
                        val netComponent = MGWebViewComponent(
                            webClientUrl,
                            componentPath,
                            requiresAuthentication = requiresAuthentication,
                            locale = locale
                        )
                        fragment.mgWebviewViewModel.loadComponent(netComponent)
                    }
                }
            }
        )
    }
}
