package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * The element type of an array; items of items describe nested arrays.
 */
data class Items(
    @SerializedName("type") val type: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("items") val items: Items? = null,
    @SerializedName("\$ref") val ref: String? = null
)
