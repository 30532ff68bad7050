/*
 * Represents one tag entry for Gson, pairing a name with a nullable description and a nullable
 * ExternalDocs value.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("externalDocs") val externalDocs: ExternalDocs?
)
