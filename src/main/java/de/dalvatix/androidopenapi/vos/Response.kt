/*
 * Gson reads one response entry into nullable fields, leaving null any key the JSON omits.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("description") val description: String? = null,
    @SerializedName("schema") val schema: Schema? = null,
    @SerializedName("headers") val headers: Map<String, Header>? = null,
    @SerializedName("examples") val examples: Map<String, Any>? = null,
    @SerializedName("\$ref") val ref: String? = null
)
