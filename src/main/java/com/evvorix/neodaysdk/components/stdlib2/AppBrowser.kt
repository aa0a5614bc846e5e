/*
 * Opens a URL in a browser that supports Custom Tabs, or falls back to a plain VIEW intent.
 * launchAppBrowser builds the intent through intentForAppBrowser, which asks getPackageNameToUse
 * for a browser package. That method scans VIEW handlers for ones that also expose the Custom Tabs
 * service and picks one, calling hasSpecializedHandlerIntents when several qualify. The chosen
 * package is kept in packageNameToUse, shared by every caller of this object, and reused on later
 * calls; a null result is not kept, so the scan runs again next time. If starting the activity
 * throws, onCustomTabsFailed retries with a plain VIEW intent.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

object AppBrowser {

    private const val ACTION_CUSTOM_TABS_CONNECTION =
        "android.support.customtabs.action.CustomTabsService"

    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

    // Cache the package to use
    private var packageNameToUse: String? = null

    val TAG: String = AppBrowser::class.java.name

    /**
     * Does nothing when intentForAppBrowser returns null, which happens for a blank URL or a
     * failure while building. Otherwise it starts the activity, and on any exception it retries
     * once through onCustomTabsFailed.
     */
    fun launchAppBrowser(url: String, context: Context) {
        val intent = intentForAppBrowser(url, context)
        if (intent != null) {
            try {
                // Android honours CLEAR_TASK only together with NEW_TASK, which also lets a
                // non-activity context start the activity.
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                e.printStackTrace()
                onCustomTabsFailed(url, context)
            }
        }
    }

    /**
     * Last resort with an untargeted VIEW intent. NEW_TASK is still needed for non-activity
     * contexts. A second failure is only printed and not reported to the caller.
     */
    private fun onCustomTabsFailed(url: String, context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context, intent, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun intentForAppBrowser(url: String, context: Context): Intent? {
        // Falls back to a plain VIEW intent when no Custom Tabs browser is found
        if (url.isNullOrBlank()) {
            return null
        }
        val customTabsIntent = CustomTabsIntent.Builder().build()
        try {
            // Try to use browser app to show the url
            val uri = Uri.parse(url)
            customTabsIntent.intent.data = uri
            // A null package means no Custom Tabs browser was found, so the untargeted VIEW intent
            // in the else branch lets the system pick a handler.
            val package_name = getPackageNameToUse(context)
            if (package_name != null) {
                customTabsIntent.intent.setPackage(package_name)
                return customTabsIntent.intent
            } else {
                return Intent(Intent.ACTION_VIEW, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Example: two browsers support Custom Tabs, and the default handler is one of them with no
     * specialized handler present, so the default wins. If the default is not among them, the
     * first of stable, beta, dev and local that is present is taken. If none is present, the
     * result stays null.
     */
    private fun getPackageNameToUse(context: Context): String? {
        if (packageNameToUse != null) return packageNameToUse
        val pm = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse("https://www.example.com")
        )
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo?.packageName
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // resolveService succeeds only if the package declares the Custom Tabs connection
            // service, and that is what qualifies it.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            packageNameToUse = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            packageNameToUse = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
            && !hasSpecializedHandlerIntents(context, activityIntent)
            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            packageNameToUse = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            packageNameToUse = STABLE_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            packageNameToUse = BETA_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            packageNameToUse = DEV_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            packageNameToUse = LOCAL_PACKAGE
        }
        return packageNameToUse
    }

    /**
     * Used to check whether there is a specialized handler for a given intent.
     *
     * @param intent The intent to check with.
     * @return Whether there is a specialized handler for the given intent.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val pm = context.packageManager
            val handlers = pm.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers == null || handlers.size == 0) {
                return false
            }
            // A handler counts as specialized only if its resolved filter lists at least one data
            // authority and at least one data path; generic handlers are skipped. Exceptions are
            // printed and give false.
            for (resolveInfo in handlers) {
                val filter: IntentFilter? = resolveInfo.filter
                if (filter == null) continue
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


}
