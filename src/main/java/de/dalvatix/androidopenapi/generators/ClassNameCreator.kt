/*
 * Strips leading non-letters and any symbol, then capitalizes underscore-separated parts, so
 * 'my_pet-id' becomes 'MyPetid'.
 */
package de.dalvatix.androidopenapi.generators

fun String.toValidClassName(): String {
    return this
        .replace(Regex("^[^a-zA-Z]*|[^a-zA-Z0-9_]*"), "")
        .split("_")
        .joinToString(separator = "") { it.capitalize() }
        .also { require(it.isNotBlank()) { "'name' doesn't contain letters" } }
}
