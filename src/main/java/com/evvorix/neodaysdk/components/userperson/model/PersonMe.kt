/*
 * Wraps a flat string map of person fields decoded by PersonMeConverter; userId is read once at
 * construction and is empty when user_id is absent.
 */
package com.evvorix.neodaysdk.components.userperson.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.userperson.networking.converter.PersonMeConverter

@JsonAdapter(PersonMeConverter::class)
class PersonMe(val fields: Map<String, String>) {

    val userId: String = this.fields["user_id"] ?: ""

    fun get(key: String): String? = this.fields[key]

}
