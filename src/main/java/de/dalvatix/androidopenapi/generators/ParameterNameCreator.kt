/*
 * Applies the same cleanup as toValidClassName but lowercases the first letter, so 'pet_id'
 * becomes 'petId'.
 */
package de.dalvatix.androidopenapi.generators

fun String.toValidParameterName(): String {
    return this
        .replace(Regex("^[^a-zA-Z]*|[^a-zA-Z0-9_]*"), "")
        .split("_")
        .joinToString(separator = "") { it.capitalize() }
        .decapitalize()
        .also { require(it.isNotBlank()) { "'name' doesn't contain letters" } }
}
