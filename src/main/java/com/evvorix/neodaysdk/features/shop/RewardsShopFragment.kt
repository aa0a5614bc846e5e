/*
 * Shows the reward shop inside a child web view fragment, set up through makeInstance rather than
 * constructor arguments. When the view is created it finds the child MGWebviewFragment and passes
 * it the JavaScript handler, timeout, loading listener and cancel callback. It then builds an
 * MGWebViewComponent from the client URL, any pending redirect path and query in WebViewDataUtil,
 * the current authentication flag and the locale, and loads it. reload rebuilds that component
 * from the page the web view is showing. Destroying the view fires the delete listener and drops
 * the binding.
 */
package com.evvorix.neodaysdk.features.shop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.components.mgwebview.WebViewDataUtil
import com.evvorix.neodaysdk.databinding.FragmentRewardShopBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class RewardsShopFragment() : Fragment() {

    private var _binding: FragmentRewardShopBinding? = null
    private var webViewFragment: MGWebviewFragment? = null
    private var clientUrl: String? = null
    private val defaultComponentPath = "/reward-shop"
    var javascriptHandler: AndroidJSCommunication? = null
    var dataLoadingListener : SDKDataLoadingListener? = null
    var mgWebViewComponent: MGWebViewComponent? = null
        private set
    /**
     * Set only by makeInstance; read only after the clientUrl check in onCreateView has passed, or
     * in reload.
     */
    private lateinit var requiresAuthentication: MutableState<Boolean>
    private lateinit var locale: NeoDayLocale

    /**
     * Default of 10000, used only when makeInstance is not called; makeInstance always replaces
     * it.
     */
    private var timeoutDuration: Long = 10 * 1000
    private var onDeleteViewInstanceStateListener: (() -> Unit)? = null
    private var onLoadCancelled: (() -> Unit)? = null

    companion object {
        val TAG: String = "RewardsShopFragment"

        fun makeInstance(
            clientUrl: String,
            requiresAuthentication: MutableState<Boolean>,
            timeoutDuration:Long,
            locale: NeoDayLocale,
            javascriptHandler: AndroidJSCommunication? = null,
            dataLoadingListener: SDKDataLoadingListener? = null,
            onDeleteViewInstanceStateListener: (() -> Unit)? = null,
            onLoadCancelled: (() -> Unit)? = null): RewardsShopFragment {
            val fragment = RewardsShopFragment()
            fragment.clientUrl = clientUrl
            fragment.requiresAuthentication = requiresAuthentication
            fragment.timeoutDuration = timeoutDuration
            fragment.javascriptHandler = javascriptHandler
            fragment.dataLoadingListener = dataLoadingListener
            fragment.onDeleteViewInstanceStateListener = onDeleteViewInstanceStateListener
            fragment.locale = locale
            fragment.onLoadCancelled = onLoadCancelled
            return fragment
        }
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRewardShopBinding.inflate(inflater, container, false)

        // A fragment created without makeInstance has no client URL and no lateinit values, so it
        // returns the bare layout. webViewFragment then stays null, which makes reload return at
        // once.
        if(clientUrl == null)
            return binding.root

        // The cast throws if the layout has no MGWebviewFragment with the id webView.
        webViewFragment = childFragmentManager.findFragmentById(R.id.webView) as MGWebviewFragment
        webViewFragment!!.mgWebviewViewModel.javascriptHandler = javascriptHandler
        webViewFragment!!.mgWebviewViewModel.timeoutDuration = timeoutDuration
        webViewFragment!!.dataLoadingListener = dataLoadingListener
        webViewFragment!!.onLoadCancelled = onLoadCancelled

        // A redirect path waiting in WebViewDataUtil takes priority; otherwise the shop opens at
        // "/reward-shop".
        mgWebViewComponent = MGWebViewComponent(
            clientUrl!!,
            WebViewDataUtil.redirectUrl.value ?: defaultComponentPath, WebViewDataUtil.queryItems.value, requiresAuthentication.value, locale)

        webViewFragment!!.mgWebviewViewModel.loadComponent(mgWebViewComponent!!)

        return binding.root
    }

    fun reload(){

        val webViewFragment = webViewFragment ?: return

        val path = Uri.parse(webViewFragment.browserWebview.url).path
        // The result is the pending redirect if there is one, else the web view's current path,
        // else the default. For example, with no redirect and the page at "/reward-shop/item/5",
        // that path is loaded again.
        val redirectUrl = WebViewDataUtil.redirectUrl.value ?: (if(path != null && path != defaultComponentPath) path else defaultComponentPath)

        // Stored query items are sent only with a pending redirect; otherwise an empty map is
        // sent, so the reload does not add an old query to the current path.
        val query = when{
            WebViewDataUtil.redirectUrl.value != null -> WebViewDataUtil.queryItems.value
            else -> mapOf()
        }

        mgWebViewComponent = MGWebViewComponent(
            clientUrl!!,
            redirectUrl, query , requiresAuthentication.value, locale)

        webViewFragment.mgWebviewViewModel.loadComponent(mgWebViewComponent!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after the superclass teardown and before the binding is cleared.
        onDeleteViewInstanceStateListener?.invoke()
        _binding = null
    }
}
