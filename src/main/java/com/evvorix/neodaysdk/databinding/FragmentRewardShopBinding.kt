package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout fragment_reward_shop.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class FragmentRewardShopBinding private constructor(
    val root: FrameLayout,
    val webView: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRewardShopBinding {
            val root = inflater.inflate(R.layout.fragment_reward_shop, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id webView.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRewardShopBinding {
            val webView = rootView.findViewById<FragmentContainerView>(R.id.webView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.webView))
            return FragmentRewardShopBinding(rootView as FrameLayout, webView)
        }
    }
}
