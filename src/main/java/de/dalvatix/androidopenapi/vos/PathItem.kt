/*
 * Gson fills one path entry: an optional Operation per HTTP method plus shared parameters, each
 * left null when its key is absent.
 */
package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

data class PathItem(
    @SerializedName("\$ref") val ref: String? = null,
    @SerializedName("get") val get: Operation? = null,
    @SerializedName("put") val put: Operation? = null,
    @SerializedName("post") val post: Operation? = null,
    @SerializedName("delete") val delete: Operation? = null,
    @SerializedName("options") val options: Operation? = null,
    @SerializedName("head") val head: Operation? = null,
    @SerializedName("patch") val patch: Operation? = null,
    @SerializedName("parameters") val parameters: List<Parameter>? = null
)
