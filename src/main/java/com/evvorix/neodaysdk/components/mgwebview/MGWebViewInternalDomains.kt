/*
 * Keeps a process-wide set of host names that count as internal. The set is filled from full URL
 * strings and queried with Uri objects through the in operator. getInstance must run before
 * getDomains, since getInstance creates the empty set.
 */
package com.evvorix.neodaysdk.components.mgwebview

import android.net.Uri
import java.net.URL

class MGWebViewInternalDomains private constructor() {
    companion object {
        // Properties
        private lateinit var domains: Set<String>

        // Singleton
        private var instance: MGWebViewInternalDomains? = null

        fun getDomains(): Set<String> {
            return domains
        }

        // Getter with lazy initializer
        fun getInstance(): MGWebViewInternalDomains {
            // Check if instance already exists; if not, create and startup
            if (instance == null) {
                instance = MGWebViewInternalDomains()
                domains = setOf()
            }

            return instance!!
        }
    }

    // Register domain
    fun registerDomain(domain: String): Boolean {
        try {
            val domainURL = URL(domain)
            val host = domainURL.host

            domains = domains + host
        } catch (exc: Exception) {
            exc.printStackTrace()
            return false
        }

        return true
    }

    // Contains
    operator fun contains(url: Uri?): Boolean {
        if (url == null) {
            return false
        }

        try {
            // Matching is exact on the host, so subdomains of a registered host do not match, and
            // a Uri with no host is not found.
            return url.host in getDomains()
        } catch (exc: Exception) {
            exc.printStackTrace()
            return false
        }
    }


}
