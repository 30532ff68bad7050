/*
 * Holds the optional package name and spec file read by the openapi block.
 */
package de.dalvatix.androidopenapi

import java.io.File

open class AndroidOpenApiExtension {

    var packageName: String? = null
    var openApiFile: File? = null
}
