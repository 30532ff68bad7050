/*
 * Turns any value's string form into an upper snake-case enum constant: digits become English
 * words, other symbols are dropped, and camelCase boundaries get underscores.
 */
package de.dalvatix.androidopenapi.generators

fun Any.toValidEnumConstantName(): String {
    return this.toString()
        .replace("0", "ZERO")
        .replace("1", "ONE")
        .replace("2", "TWO")
        .replace("3", "THREE")
        .replace("4", "FOUR")
        .replace("5", "FIVE")
        .replace("6", "SIX")
        .replace("7", "SEVEN")
        .replace("8", "EIGHT")
        .replace("9", "NINE")
        .replace(Regex("[^a-zA-Z_]"), "")
        .replace(Regex("^_+|_+$"), "")
        .replace(Regex("([a-zA-Z])_+([a-zA-Z])"), "$1_$2")
        .replace(Regex("([a-z])([A-Z])"), "$1_$2")
        .toUpperCase()
        .also { require(it.isNotBlank()) { "'name' doesn't contain letters or numbers" } }
}
