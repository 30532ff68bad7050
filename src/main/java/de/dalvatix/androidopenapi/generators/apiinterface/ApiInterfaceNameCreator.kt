/*
 * Builds an interface name that contains "Api": any casing of "api" is rewritten to "Api", and a
 * name without one gets "Api" appended.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

import de.dalvatix.androidopenapi.generators.toValidClassName

fun String.toValidApiInterfaceName(): String {
    val name = this.toValidClassName()
        .replace(Regex("api", RegexOption.IGNORE_CASE), "Api")

    return if (!Regex("api", RegexOption.IGNORE_CASE).containsMatchIn(name)) {
        "${name}Api"
    } else {
        name
    }
}
