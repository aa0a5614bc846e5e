/*
 * Holds fixed values for verification code length, the resend timer and a character limit.
 */
package com.evvorix.neodaysdk.classes

object BackOfficeMissingData {
   val verificationCodeCount = 6
   val resendVerificationCodeTimerDuration: Long = 30
   val uppcMaxCharacter = 12
}
