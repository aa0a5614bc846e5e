/*
 * Describes a customer authentication request and the response field, "token" by default, that
 * holds the token.
 */
package com.evvorix.neodaysdk.features.authentication

import android.net.Uri

class CustomerAuthenticationEndpoint(
  val url: Uri,
  val headers: HashMap<String, String>?,
  val parameters: HashMap<String, Any>?,
  val responseTokenFieldName: String = "token"
)
