/*
 * Replacement for androidx.compose.ui:ui-viewbinding (AndroidViewBinding), a library that no
 * registry reachable here serves. Written from its callers in this tree: only the members they
 * call. It hosts an inflated view binding in Compose on top of AndroidView and, as the library
 * does, inflates through the parent fragment's inflater (so FragmentContainerViews nest their
 * fragments there) and removes those fragments when it leaves the composition.
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment

/**
 * Shows the root of the binding made by [factory]. [update] runs after inflation and on every
 * recomposition, [onRelease] when the view leaves the composition.
 */
@Composable
fun <T : Any> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {}
) {
    val localView = LocalView.current
    // findFragment throws when the compose view is not inside a fragment
    val parentFragment = remember(localView) {
        try {
            localView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }
    }
    val fragmentContainerViews = remember { mutableListOf<FragmentContainerView>() }
    AndroidView(
        factory = { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            // The binding's root is the view the factory attaches to this scratch parent; it is
            // taken out again so AndroidView can host it.
            val scratch = FrameLayout(context)
            val binding = factory(inflater, scratch, true)
            val root = scratch.getChildAt(0)
            scratch.removeView(root)
            fragmentContainerViews.clear()
            collectFragmentContainerViews(root, fragmentContainerViews)
            root.tag = binding
            root
        },
        modifier = modifier,
        onRelease = { @Suppress("UNCHECKED_CAST") (it.tag as T).onRelease() },
        update = { @Suppress("UNCHECKED_CAST") (it.tag as T).update() }
    )
    val activity = LocalContext.current.findFragmentActivity()
    DisposableEffect(localView, parentFragment) {
        val fragmentManager = parentFragment?.childFragmentManager ?: activity?.supportFragmentManager
        onDispose {
            fragmentContainerViews.forEach { container ->
                val existingFragment = fragmentManager?.findFragmentById(container.id)
                if (existingFragment != null && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().remove(existingFragment).commitNow()
                }
            }
        }
    }
}

private fun collectFragmentContainerViews(view: View, into: MutableList<FragmentContainerView>) {
    if (view is FragmentContainerView) into.add(view)
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) collectFragmentContainerViews(view.getChildAt(i), into)
    }
}

private fun Context.findFragmentActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
