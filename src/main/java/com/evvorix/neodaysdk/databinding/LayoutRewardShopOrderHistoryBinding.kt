package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout layout_reward_shop_order_history.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class LayoutRewardShopOrderHistoryBinding private constructor(
    val root: FrameLayout,
    val wbOrderHistory: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutRewardShopOrderHistoryBinding {
            val root = inflater.inflate(R.layout.layout_reward_shop_order_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id wbOrderHistory.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutRewardShopOrderHistoryBinding {
            val wbOrderHistory = rootView.findViewById<FragmentContainerView>(R.id.wbOrderHistory)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wbOrderHistory))
            return LayoutRewardShopOrderHistoryBinding(rootView as FrameLayout, wbOrderHistory)
        }
    }
}
