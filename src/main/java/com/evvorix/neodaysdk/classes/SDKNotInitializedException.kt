/*
 * Exception with a fixed message, for calls made before any initialize method.
 */
package com.evvorix.neodaysdk.classes

class SDKNotInitializedException : Exception("Must call one of the initialize methods first.")
