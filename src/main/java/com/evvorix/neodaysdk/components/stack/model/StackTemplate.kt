/*
 * Describes a stack campaign template: its texts, call-to-action fields, blocks, images, schedule
 * and visualisation. It is loaded from JSON through StackTemplateConverter and carried between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel walk the fields
 * in one fixed order, so a change to one must be mirrored in the other. Maps and block lists are
 * written as a count followed by entries, and booleans as 1 or 0. The optional schedule and
 * visualisation are each preceded by a 0/1 presence flag.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackTemplateConverter
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualization

@JsonAdapter(StackTemplateConverter::class)
class StackTemplate(
    @SerializedName("stack_id") val stackId: String,
    val title: String,
    val instruction: String?,
    val description: String,
    val terms: String?,
    val thumbnail: String?,
    val type: String,
    @SerializedName("type_meta") val typeMeta: Map<String, String>,
    var ongoing: Boolean = false,
    val blocks: ArrayList<StackBlock>,
    val images: ArrayList<String>,
    @SerializedName("cta_value") val ctaValue: String?,
    @SerializedName("cta_url") val ctaUrl: String?,
    @SerializedName("cta_mobile_value") val ctaMobileValue: String,
    @SerializedName("cta_mobile_il") val ctaMobileIl: String,
    @SerializedName("cta_mobile_ilt") val ctaMobileIlt: String,
    var active: Int = 0,
    val schedule: CampaignSchedule?,
    val visualisation: CampaignVisualization?,
    @SerializedName("user_flow_id") val uprId: String?,
) : Parcelable {

    class Creator : Parcelable.Creator<StackTemplate> {
        /**
         * Non-null String fields are read with !!. A parcel carrying null for stackId, title,
         * description, type, a typeMeta key or value, or any ctaMobile field throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): StackTemplate {
            return StackTemplate(
                stackId = parcel.readString()!!,
                title = parcel.readString()!!,
                instruction = parcel.readString(),
                description = parcel.readString()!!,
                terms = parcel.readString(),
                thumbnail = parcel.readString(),
                type = parcel.readString()!!,
                typeMeta = parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        // Reads a key and then its value for each entry, as the write loop emits
                        // them. LinkedHashMap keeps that entry order, and a repeated key would
                        // overwrite the earlier value.
                        for (i in 0 until size) put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                ongoing = parcel.readInt() != 0,
                blocks = parcel.readInt().let { size ->
                    ArrayList<StackBlock>(size).apply {
                        for (i in 0 until size) add(StackBlock.CREATOR.createFromParcel(parcel))
                    }
                },
                images = parcel.createStringArrayList() as ArrayList<String>,
                ctaValue = parcel.readString(),
                ctaUrl = parcel.readString(),
                ctaMobileValue = parcel.readString()!!,
                ctaMobileIl = parcel.readString()!!,
                ctaMobileIlt = parcel.readString()!!,
                active = parcel.readInt(),
                schedule = if (parcel.readInt() == 0) null else CampaignSchedule.create(parcel),
                visualisation = if (parcel.readInt() != 0) CampaignVisualization.CREATOR.createFromParcel(parcel) else null,
                uprId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StackTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StackTemplate> = Creator()
    }

    /**
     * Returning 0 declares no file descriptors in the parcelled content.
     */
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stackId)
        dest.writeString(title)
        dest.writeString(instruction)
        dest.writeString(description)
        dest.writeString(terms)
        dest.writeString(thumbnail)
        dest.writeString(type)
        // The entry count comes first so the reader knows how many key/value string pairs follow.
        dest.writeInt( typeMeta.size )
        typeMeta.entries.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(if (ongoing) 1 else 0)
        dest.writeInt( blocks.size)
        blocks.forEach {
            it.writeToParcel(dest, flags )
        }
        // writeStringList writes its own length prefix, which createStringArrayList reads back.
        dest.writeStringList(images)
        dest.writeString(ctaValue)
        dest.writeString(ctaUrl)
        dest.writeString(ctaMobileValue)
        dest.writeString(ctaMobileIl)
        dest.writeString(ctaMobileIlt)
        dest.writeInt(active)
        // A present schedule writes flag 1 and then its content, while an absent one writes flag 0
        // alone. The reader calls CampaignSchedule.create only after a non-zero flag.
        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule.writeToParcel(dest, flags)
        }
        // Uses the same presence-flag scheme. The reader tests != 0 here but == 0 for the
        // schedule, which is equivalent for flags of 0 and 1.
        if (visualisation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            visualisation.writeToParcel(dest, flags)
        }
        // uprId is written last, so it is the final value createFromParcel reads.
        dest.writeString(uprId)
    }

}
