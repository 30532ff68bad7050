package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * The Schema Object allows the definition of input and output data types.
 */
data class Schema(
    /** Reference to a schema defined elsewhere */
    @SerializedName("\$ref") val ref: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("default") val default: Any? = null,
    @SerializedName("multipleOf") val multipleOf: Double? = null,
    @SerializedName("maximum") val maximum: Double? = null,
    @SerializedName("exclusiveMaximum")val exclusiveMaximum: Boolean? = null,
    @SerializedName("minimum") val minimum: Double? = null,
    @SerializedName("exclusiveMinimum") val exclusiveMinimum: Boolean? = null,
    @SerializedName("maxLength") val maxLength: Int? = null,
    @SerializedName("minLength") val minLength: Int? = null,
    @SerializedName("pattern") val pattern: String? = null,
    @SerializedName("maxItems") val maxItems: Int? = null,
    @SerializedName("minItems") val minItems: Int? = null,
    @SerializedName("uniqueItems") val uniqueItems: Boolean? = null,
    @SerializedName("maxProperties") val maxProperties: Int? = null,
    @SerializedName("minProperties") val minProperties: Int? = null,
    @SerializedName("required") val required: List<String>? = null,
    @SerializedName("enum") val enum: List<Any>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("items") val items: Items? = null,
    @SerializedName("allOf") val allOf: List<Schema>? = null,
    @SerializedName("properties") val properties: Map<String, Schema>? = null,
    /**
     * If provided, properties other than the specified ones must follow this schema
     */
    @SerializedName("additionalProperties") val additionalProperties: Schema? = null
)
