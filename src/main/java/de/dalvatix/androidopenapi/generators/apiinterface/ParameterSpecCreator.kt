/*
 * Turns a Parameter into a KotlinPoet ParameterSpec for a generated API method. toParameterSpec
 * checks the name, then getTypeName picks the Kotlin type from the parameter's fields, and the
 * annotation comes from toAnnotationSpec with the same consumes list. getTypeName tries enum,
 * type, untyped formData, ref and schema in that order, so the first field that is set decides the
 * type. A shared final step then makes the type nullable unless the parameter is required or in
 * the path. Unsupported types and formats throw IllegalArgumentException.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.TypeName

import de.dalvatix.androidopenapi.generators.ClassNames.BOOLEAN_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.DATE_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.DOUBLE_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.FLOAT_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.INT_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.LIST_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.LONG_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.REQUEST_BODY_CLASS_NAME
import de.dalvatix.androidopenapi.generators.ClassNames.STRING_CLASS_NAME
import de.dalvatix.androidopenapi.generators.getTypeName
import de.dalvatix.androidopenapi.generators.toValidClassName
import de.dalvatix.androidopenapi.generators.toValidParameterName
import de.dalvatix.androidopenapi.vos.Parameter

/**
 * consumes is only read by getTypeName for untyped formData parameters and is passed on to
 * toAnnotationSpec; a null value only fails once an untyped formData parameter is reached.
 */
fun Parameter.toParameterSpec(packageName: String, consumes: List<String>? = null): ParameterSpec {
    require(name != null) { "'name' is null" }
    require(name.isNotBlank()) { "'name' is blank" }

    return ParameterSpec
        .builder(name.toValidParameterName(), getTypeName(this, packageName, consumes))
        .addAnnotation(toAnnotationSpec(consumes))
        .build()
}

private fun getTypeName(parameter: Parameter, packageName: String, consumes: List<String>?): TypeName =
    when {
        // Enum is checked before type, so a string parameter with enum values gets a class named
        // after the parameter in the dto package; name!! holds because toParameterSpec checked the
        // name before calling here.
        parameter.enum != null -> ClassName(
            "$packageName.api.dto",
            parameter.name!!.toValidClassName()
        )
        parameter.type != null -> when (parameter.type) {
            "string" -> when (parameter.format) {
                "date" -> DATE_CLASS_NAME
                "date-time" -> DATE_CLASS_NAME
                null -> STRING_CLASS_NAME
                else -> STRING_CLASS_NAME
            }
            "integer" -> when (parameter.format) {
                "int32" -> INT_CLASS_NAME
                "int64" -> LONG_CLASS_NAME
                // An integer with no format maps to Int, while "int64" maps to Long.
                null -> INT_CLASS_NAME
                else -> throw IllegalArgumentException("'format' is '${parameter.format}'. expected: 'int64' or null")
            }
            "number" -> when (parameter.format) {
                "float" -> FLOAT_CLASS_NAME
                "double" -> DOUBLE_CLASS_NAME
                // A number with no format maps to Float, not Double.
                null -> FLOAT_CLASS_NAME
                else -> throw IllegalArgumentException("'format' is '${parameter.format}'. expected: 'double' or null")
            }
            "boolean" -> BOOLEAN_CLASS_NAME
            "array" -> LIST_CLASS_NAME.parameterizedBy(requireNotNull(parameter.items) { "'items' is null" }.getTypeName(packageName))
            // A file form parameter is uploaded as a multipart part.
            "file" -> REQUEST_BODY_CLASS_NAME
            else -> throw IllegalArgumentException("'type' is '${parameter.type}'. expected: 'integer', 'number', 'boolean', 'string', 'array', 'file' or null")
        }
        // Untyped form fields depend on 'consumes'. If both media types are listed, urlencoded
        // wins, matching the Field annotation; a null 'consumes' throws.
        parameter.`in` == "formData" -> when {
            consumes?.contains("application/x-www-form-urlencoded") == true -> STRING_CLASS_NAME
            consumes?.contains("multipart/form-data") == true -> REQUEST_BODY_CLASS_NAME
            else -> throw IllegalArgumentException("'multipart/form-data' or 'application/x-www-form-urlencoded' expected in 'consumes'")
        }
        // "#/definitions/Foo.Bar" becomes class FooBar in "$packageName.api.dto", named as the DTO is.
        parameter.ref != null -> ClassName(
            "$packageName.api.dto",
            parameter.ref
                .substringAfterLast("/")
                .toValidClassName()
        )
        // An inline schema is typed by its own getTypeName, which gets the same package name so
        // that referenced DTOs resolve to the same package.
        parameter.schema != null -> parameter.schema.getTypeName(packageName)
        else -> throw IllegalArgumentException("'type', 'ref' and 'schema' is null and 'in' is not 'formData'")
    }.run {
        // Only required and path parameters stay non-nullable
        if (parameter.required == true || parameter.`in` == "path") {
            // Example: a query parameter with type "integer", no format and required null gives
            // Int?, while a path parameter of the same type gives Int.
            this
        } else {
            this.copy(nullable = true)
        }
    }
