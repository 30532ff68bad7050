/*
 * Removes leading non-letters and any character other than a letter, digit or underscore, then
 * camel-cases the underscore parts, so "1get_pet-by_id" becomes "getPetbyId".
 */
package de.dalvatix.androidopenapi.generators.apiinterface

fun String.toValidFunName(): String {
    val name = this
        .replace(Regex("^[^a-zA-Z]*|[^a-zA-Z0-9_]*"), "")
        .split("_")
        .joinToString("") { it.capitalize() }
        .decapitalize()

    // Input with no letters, such as "123", is emptied entirely by the regex and rejected here.
    if(name.isBlank()) {
        throw IllegalArgumentException("'name' doesn't contain letters")
    } else {
        return name
    }
}
