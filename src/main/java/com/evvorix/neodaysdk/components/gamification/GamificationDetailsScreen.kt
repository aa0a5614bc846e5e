/*
 * Shows a gamification fragment inside a Compose layout through a FragmentContainerView cached in
 * the view model. The first time an id and authentication flag are seen, makeContainer builds the
 * container, commits the fragment into it and stores it. Later compositions reuse the stored view
 * after detaching it from any old parent. Releasing the AndroidView calls clearFragmentContainer
 * on the view model.
 */
package com.evvorix.neodaysdk.components.gamification

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun GamificationDetailsScreen(
    webClientUrl: String,
    jsCommunication: AndroidJSCommunication,
    gamificationId: String,
    requiresAuthentication: Boolean,
    timeoutDuration: Long,
    viewModel: GamificationViewModel,
    locale: NeoDayLocale,
    listener: SDKDataLoadingListener?,
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
) {
    val boxModifier = modifier.fillMaxSize()
    Column(
        modifier = boxModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory must return a view with no parent, because Android throws when a view that
        // already has a parent is added to another one.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                val container = makeContainer(
                    gamificationId = gamificationId,
                    requiresAuthentication = requiresAuthentication,
                    viewModel = viewModel,
                    webClientUrl = webClientUrl,
                    timeoutDuration = timeoutDuration,
                    jsCommunication = jsCommunication,
                    locale = locale,
                    listener = listener,
                    fragmentManager = fragmentManager,
                    context = context
                )
                // A cached container may still be attached to its previous parent
                if (container.parent != null) {
                    (container.parent as ViewGroup).removeViewInLayout(container)
                }
                container
            },
            onRelease = {
                viewModel.clearFragmentContainer()
            }
        )
    }
}

private fun makeContainer(
    gamificationId: String,
    requiresAuthentication: Boolean,
    viewModel: GamificationViewModel,
    webClientUrl: String,
    timeoutDuration: Long,
    jsCommunication: AndroidJSCommunication,
    locale: NeoDayLocale,
    listener: SDKDataLoadingListener?,
    fragmentManager: FragmentManager,
    context: Context
): FragmentContainerView {
    // The key joins the id and the flag, so id "abc" gives "abc-1" with authentication and "abc-0"
    // without, and each variant gets its own container.
    val containerKey = "$gamificationId-${requiresAuthentication.toInt()}"
    val cachedView = viewModel.getFragmentContainer(containerKey)
    if (cachedView != null) {
        return cachedView
    }
    val containerView = FragmentContainerView(context)
    // A generated id is needed because the fragment transaction finds the container by its id.
    containerView.id = View.generateViewId()

    val fragment = GamificationFragment.newInstance(
        webClientUrl = webClientUrl,
        gamificationId = gamificationId,
        requiresAuthentication = requiresAuthentication,
        timeoutDuration = timeoutDuration,
        javascriptHandler = jsCommunication,
        locale = locale,
        dataLoadingListener = listener
    )
    // The commit runs asynchronously and does not throw if the host state was already saved,
    // though the transaction may then be lost.
    fragmentManager
        .beginTransaction()
        .replace(containerView.id, fragment, fragment.javaClass.simpleName)
        .commitAllowingStateLoss()

    // The view is cached right after the commit is scheduled, so a later call with the same key
    // returns it instead of committing a second fragment.
    viewModel.setFragmentContainer(containerKey, containerView)
    return containerView
}

/**
 * Turns the flag into the 0 or 1 used in the container key.
 */
private fun Boolean.toInt() = if (this) 1 else 0
