/*
 * Marker interface with no members, implemented by analytics composers.
 */
package com.evvorix.neodaysdk.features.measurements

interface IAnalyticsComposer
