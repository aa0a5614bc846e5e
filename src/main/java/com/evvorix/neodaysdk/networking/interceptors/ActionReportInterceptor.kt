/*
 * Turns action reports found in the JSON of each successful response into NDActionReport objects
 * and passes each one to the reporter, then returns the response unchanged. The body is read from
 * a cloned buffer, and the container is chosen by a top-level key. The helpers walk arrays of
 * report entries and tag each report with the key of its parent array, or with null when the array
 * sits at the top level.
 */
package com.evvorix.neodaysdk.networking.interceptors

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.actionreport.NDActionReport
import com.evvorix.neodaysdk.components.actionreport.NeoDayActionReporter
import okhttp3.Interceptor
import okhttp3.Response

class ActionReportInterceptor(private val neoDayActionReporter: NeoDayActionReporter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val responseString = if(response.isSuccessful) {
            response.body?.source()?.run {
                // Buffers the whole body, and reading a clone leaves the original buffer intact so
                // the caller can still consume the body afterwards.
                request(Long.MAX_VALUE)
                buffer.clone().readUtf8()
            }
        } else null
        convertToActionReports(responseString).forEach { neoDayActionReporter.handle(it) }

        return response
    }

    private fun convertToActionReports(jsonStringResponse: String?): List<NDActionReport> {
        if(jsonStringResponse == null) return emptyList()
        return try {
            val jsonObject = Gson().fromJson(jsonStringResponse, JsonObject::class.java)
            // Only the first matching key is used, checked in this order. "result" and
            // "actionReports" must be objects and "action_reports" must be an array; otherwise the
            // cast throws and the catch returns an empty list.
            when {
                jsonObject.has("result") -> {
                    val actionReports = jsonObject.getAsJsonObject("result")
                    getActionReportsFromJsonObject(actionReports)
                }
                jsonObject.has("actionReports") -> {
                    val actionReports = jsonObject.getAsJsonObject("actionReports")
                    getActionReportsFromJsonObject(actionReports)
                }
                jsonObject.has("action_reports") -> {
                    val actionReports = jsonObject.getAsJsonArray("action_reports")
                    getActionReportsFromJsonArray(actionReports)
                }
                else -> emptyList()
            }
        }catch (e: Exception){
            emptyList()
        }
    }

    private fun getActionReportsFromJsonObject(jsonObject: JsonObject): List<NDActionReport> {
        val result = mutableListOf<NDActionReport>()
        for (key in jsonObject.keySet()){
            val element = jsonObject.get(key)
            // Values under a key that are not arrays are skipped.
            if(element.isJsonArray){
                val actionReportsJsonArray = element.asJsonArray
                result.addAll(getActionReportsFromJsonArray(actionReportsJsonArray, key))
            }
        }
        return result
    }

    private fun getActionReportsFromJsonArray(jsonArray: JsonArray, key: String? = null): MutableList<NDActionReport> {
        val result = mutableListOf<NDActionReport>()
        for(element in jsonArray){
            // A non-object entry throws here, which discards every report of the response through
            // the outer catch, while an entry without "name" is only skipped.
            val singleActionReportObject = element.asJsonObject
            if(!singleActionReportObject.has("name")) continue
            val name = singleActionReportObject.get("name").asString
            val data = singleActionReportObject.get("data")
            result.add(NDActionReport(name, key, data))
        }
        return result
    }

}
