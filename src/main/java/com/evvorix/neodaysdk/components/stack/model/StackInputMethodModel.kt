/*
 * Models an input method with a name, optional data and the id of the block it belongs to. The
 * custom Parceler writes all three as strings and reads them back in the same order. deserialize
 * turns a Gson array into models tagged with the caller's block id.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
class StackInputMethodModel(val name: String, val data: Any? = null, var blockId: String = "") :
   Parcelable {

   companion object : Parceler<StackInputMethodModel> {
      override fun StackInputMethodModel.write(parcel: Parcel, flags: Int) = parcel.run {
         writeString(name)
         // Data is flattened with toString; create parses it back with JSONObject, so a null value
         // returns as an empty JSONObject.
         writeString(data?.toString())
         writeString(blockId)
      }

      /**
       * Reads follow the write order exactly: name, then data, then blockId.
       */
      override fun create(parcel: Parcel): StackInputMethodModel {
         return StackInputMethodModel(
            name = parcel.readString() ?: "",
            data = parcel.readString()?.let { JSONObject(it) } ?: JSONObject(),
            blockId = parcel.readString() ?: ""
         )
      }

      fun deserialize(
         blockId: String, jsonArray: JsonArray, context: JsonDeserializationContext
      ): ArrayList<StackInputMethodModel?> {

         return try {
            val models = ArrayList<StackInputMethodModel?>()
            jsonArray.forEachIndexed { _, jsonElement ->

               val toSave: StackInputMethodModel = context.deserialize(
                  jsonElement, StackInputMethodModel::class.java
               )
               // The block id comes from the caller and overwrites whatever deserialization set.
               toSave.blockId = blockId

               models.add(toSave)
            }
            models
         } catch (exception: Exception) {
            exception.printStackTrace()
            ArrayList()
         }
      }
   }
}
