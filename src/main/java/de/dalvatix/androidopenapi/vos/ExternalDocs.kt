/*
 * Holds an external documentation reference, bound to its JSON keys.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

data class ExternalDocs(
    @SerializedName("description")
    val description: String?,
    @SerializedName("url")
    val url: String
)
