/*
 * Contract to register and read a customer endpoint and to authenticate, yielding a Result.
 */
package com.evvorix.neodaysdk.features.authentication

interface ICustomerAuthenticating {

  fun addCustomerEndpoint(endpoint: CustomerAuthenticationEndpoint)

  val customerEndpoint: CustomerAuthenticationEndpoint?

  suspend fun authenticate(): Result<AuthenticationToken>
}
