/*
 * Single interface joining the token retrieval, storage, deletion, refresh and customer
 * authentication contracts.
 */
package com.evvorix.neodaysdk.features.authentication

interface INDAuthentication:
  IAuthenticationTokenRetrieving,
  IAuthenticationTokenStoring,
  IAuthenticationTokenDeleting,
  IAuthenticationTokenRefreshing,
  ICustomerAuthenticating
