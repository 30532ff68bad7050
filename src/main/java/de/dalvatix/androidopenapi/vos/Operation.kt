/*
 * Holds one API operation parsed from JSON by Gson, each field bound to the JSON key named in its
 * SerializedName annotation.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * Only responses, keyed by string, has no default, so Kotlin callers must supply it. Every other
 * field defaults to null when omitted. Security is a list of maps from string keys to string
 * lists.
 */
data class Operation(
	@SerializedName("tags")
	val tags: List<String>? = null, // string[]

	@SerializedName("summary")
	val summary: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("externalDocs")
	val externalDocs: ExternalDocs? = null,

	@SerializedName("operationId")
	val operationId: String? = null,

	@SerializedName("consumes")
	val consumes: List<String>? = null, // string[]

	@SerializedName("produces")
	val produces: List<String>? = null, // string[]

	@SerializedName("parameters")
	val parameters: List<Parameter>? = null, // Parameter[]

	@SerializedName("responses")
	val responses: Map<String, Response>,

	@SerializedName("schemes")
	val schemes: List<String>? = null, // string[]

	@SerializedName("deprecated")
	val deprecated: Boolean? = null,

	@SerializedName("security")
	val security: List<Map<String, List<String>>>? = null
)
