/*
 * Builds a PersonMe from a JSON object by reading it as a string-to-string map.
 */
package com.evvorix.neodaysdk.components.userperson.networking.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import java.lang.reflect.Type

internal class PersonMeConverter: JsonDeserializer<PersonMe> {

  override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): PersonMe {
    // The TypeToken subclass keeps the generic map type at runtime; a missing context or null
    // result gives an empty profile.
    val profile = context?.deserialize<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
      ?: emptyMap<String, String>()
    return PersonMe(profile)
  }
}
