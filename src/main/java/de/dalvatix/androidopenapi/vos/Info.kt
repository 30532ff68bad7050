package de.dalvatix.androidopenapi.vos

import com.google.gson.annotations.SerializedName

/**
 * The title names the generated API interface.
 */
data class Info(
    @SerializedName("title") val title: String
)
