/*
 * Exception with a fixed generic message, for errors of no known kind.
 */
package com.evvorix.neodaysdk.classes

class UnknownException : Exception("Unknown error encounter.")
