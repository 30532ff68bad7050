/*
 * Holds one header definition as read from the JSON specification, with each property bound to its
 * key through SerializedName.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so keys missing from the input stay null. default and enum are typed
 * Any because their JSON values can be strings, numbers or booleans, which Gson by default
 * delivers as String, Double or Boolean.
 */
data class Header(
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("format")
    val format: String?,
    @SerializedName("items")
    val items: Items?,
    @SerializedName("collectionFormat")
    val collectionFormat: String?,
    @SerializedName("default")
    val default: Any?,
    @SerializedName("maximum")
    val maximum: Double?,
    @SerializedName("exclusiveMaximum")
    val exclusiveMaximum: Boolean?,
    @SerializedName("minimum")
    val minimum: Double?,
    @SerializedName("exclusiveMinimum")
    val exclusiveMinimum: Boolean?,
    @SerializedName("maxLength")
    val maxLength: Int?,
    @SerializedName("minLength")
    val minLength: Int?,
    @SerializedName("pattern")
    val pattern: String?,
    @SerializedName("maxItems")
    val maxItems: Int?,
    @SerializedName("minItems")
    val minItems: Int?,
    @SerializedName("uniqueItems")
    val uniqueItems: Boolean?,
    @SerializedName("enum")
    val enum: List<Any>?,
    @SerializedName("multipleOf")
    val multipleOf: Double?
)
