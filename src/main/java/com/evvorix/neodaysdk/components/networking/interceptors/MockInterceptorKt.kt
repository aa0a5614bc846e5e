/*
 * Holds a canned JSON array string, exposed to Java through MockInterceptorKt.
 */
@file:JvmName("MockInterceptorKt")

package com.evvorix.neodaysdk.components.networking.interceptors

const val mockJsonResponse =
    "\n[{\n\t\"iso\": \"2021-04-29T11:22:10+00:00\",\n\t\"unix\": 1619695330,\n}]\n"
