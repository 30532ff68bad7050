/*
 * Models the root of a Swagger document for Gson, tying together the package's Info, PathItem,
 * Schema, Parameter, Response, SecurityScheme and Tag types under their JSON key names.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * Only swagger, info and paths have no default; every other property defaults to null, so Kotlin
 * callers may leave it out. Each security entry maps a scheme name to a list of strings.
 */
data class Swagger(
    @SerializedName("swagger") val swagger: String,
    @SerializedName("info") val info: Info,
    @SerializedName("host") val host: String?=null,
    @SerializedName("basePath") val basePath: String?=null,
    @SerializedName("schemes") val schemes: List<String>?=null,
    @SerializedName("consumes") val consumes: List<String>?=null,
    @SerializedName("produces") val produces: List<String>?=null,
    @SerializedName("paths") val paths: Map<String, PathItem>,
    @SerializedName("definitions") val definitions: Map<String, Schema>?=null,
    @SerializedName("parameters") val parameters: Map<String, Parameter>?=null,
    @SerializedName("responses") val responses: Map<String, Response>?=null,
    @SerializedName("securityDefinitions") val securityDefinitions: Map<String, SecurityScheme>?=null,
    @SerializedName("security") val security: List<Map<String, List<String>>>?=null,
    @SerializedName("tags") val tags: List<Tag>?=null,
    @SerializedName("externalDocs") val externalDocs: ExternalDocs?=null
)
