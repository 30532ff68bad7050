/*
 * Builds Kotlin enum source files from the operation parameters in the parsed path map. Parameters
 * from all seven operation slots of every path item are gathered. Each one with a non-empty enum
 * list becomes its own enum type, named after the parameter. Every type is placed in a separate
 * FileSpec in the api.dto subpackage.
 */
package de.dalvatix.androidopenapi.generators.enums

import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.TypeSpec

import de.dalvatix.androidopenapi.generators.ClassNames
import de.dalvatix.androidopenapi.generators.toValidClassName
import de.dalvatix.androidopenapi.generators.toValidEnumConstantName
import de.dalvatix.androidopenapi.vos.Parameter
import de.dalvatix.androidopenapi.vos.PathItem

class EnumGenerator(private val packageName: String, private val paths: Map<String, PathItem>) {
    fun generateEnums(): Set<FileSpec> {
        val parameters = paths.entries
            .flatMap { entry ->
                listOf(
                    entry.value.get,
                    entry.value.put,
                    entry.value.post,
                    entry.value.delete,
                    entry.value.options,
                    entry.value.head,
                    entry.value.patch
                ).mapNotNull {
                    // Operations that are absent, or that have no parameter list, are dropped here
                    // instead of causing an error.
                    it?.parameters
                }.flatten()
            }
        // Null and empty enum lists are both skipped, and each remaining parameter must have a
        // non-null name because of the !! below.
        return parameters
            .filter { it.enum?.isNotEmpty() == true }
            .map { parameter: Parameter ->
                val builder = TypeSpec.enumBuilder(
                    parameter.name!!.toValidClassName()
                )
                // Constant names are sanitized, but the annotation keeps item.toString()
                // unchanged, so the serialized value is preserved even when sanitizing alters the
                // name.
                parameter.enum?.forEach { item ->
                    builder.addEnumConstant(
                        item.toValidEnumConstantName(),
                        TypeSpec.anonymousClassBuilder()
                            .addAnnotation(
                                AnnotationSpec.builder(ClassNames.SERIALIZED_NAME_CLASS_NAME)
                                    .addMember("%S", item.toString())
                                    .build()
                            )
                            .build()
                    )
                }
                FileSpec.get("$packageName.api.dto", builder.build())
            }.toSet()
    }
}
