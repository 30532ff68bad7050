/*
 * Holds one security scheme entry as a Gson-mapped data class, with each property bound to its
 * JSON key through SerializedName.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * The property for the JSON key "in" is backticked because in is a Kotlin keyword; scopes maps
 * each scope name to a string.
 */
data class SecurityScheme(
    @SerializedName("type") val type: String,
    @SerializedName("description") val description: String?,
    @SerializedName("name") val name: String,
    @SerializedName("in") val `in`: String,
    @SerializedName("flow") val flow: String,
    @SerializedName("authorizationUrl") val authorizationUrl: String,
    @SerializedName("tokenUrl") val tokenUrl: String,
    @SerializedName("scopes") val scopes: Map<String, String>?,
)
