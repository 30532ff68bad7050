package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * A Swagger 2.0 parameter: 'in' tells where it goes (query, header, path, formData or body); a
 * body parameter carries its type in 'schema', the others in 'type', 'format' and 'items'.
 */
data class Parameter(
    @SerializedName("name") val name: String? = null,
    @SerializedName("in") val `in`: String? = null,
    @SerializedName("required") val required: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("items") val items: Items? = null,
    @SerializedName("enum") val enum: List<Any>? = null,
    @SerializedName("\$ref") val ref: String? = null,
    @SerializedName("schema") val schema: Schema? = null
)
