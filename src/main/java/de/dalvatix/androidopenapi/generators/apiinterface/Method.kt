/*
 * Lists the HTTP methods that toFunSpec maps to annotations.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

enum class Method {
    GET, PUT, POST, DELETE, OPTIONS, HEAD, PATCH
}
