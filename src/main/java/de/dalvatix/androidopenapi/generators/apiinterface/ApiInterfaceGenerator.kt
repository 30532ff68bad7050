/*
 * Generates one Kotlin interface file in the api subpackage, named from the spec's info title. Its
 * functions are built from the operations in the spec's paths, and both methods read the package
 * name and spec held by the class.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.TypeSpec

import de.dalvatix.androidopenapi.vos.PathItem
import de.dalvatix.androidopenapi.vos.Swagger

class ApiInterfaceGenerator(private val packageName: String, private val swagger: Swagger) {

    fun generateApiInterface(): FileSpec {
        return FileSpec.get(
            packageName = "$packageName.api",
            typeSpec = TypeSpec.interfaceBuilder(swagger.info.title.toValidApiInterfaceName())
                .addFunctions(toKotlinFunSpecs(swagger.paths))
            .build()
        )
    }

    private fun toKotlinFunSpecs(paths: Map<String, PathItem>): Iterable<FunSpec> {
        // Each path gives up to seven functions in the fixed order GET, PUT, POST, DELETE,
        // OPTIONS, HEAD, PATCH; an absent operation yields null and is dropped.
        return paths.flatMap {
            val (path, pathItem) = it
            listOf(
                pathItem.get?.toFunSpec(Method.GET, path, packageName),
                pathItem.put?.toFunSpec(Method.PUT, path, packageName),
                pathItem.post?.toFunSpec(Method.POST, path, packageName),
                pathItem.delete?.toFunSpec(Method.DELETE, path, packageName),
                pathItem.options?.toFunSpec(Method.OPTIONS, path, packageName),
                pathItem.head?.toFunSpec(Method.HEAD, path, packageName),
                pathItem.patch?.toFunSpec(Method.PATCH, path, packageName)
            ).filterNotNull()
        }
    }
}
