/*
 * Maps a schema's type and format to a KotlinPoet type name. It recurses into array items and
 * turns a type-less reference into a class in the api.dto package. Unsupported types or formats,
 * or a missing items or ref, throw IllegalArgumentException.
 */
package de.dalvatix.androidopenapi.generators

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.TypeName

import de.dalvatix.androidopenapi.vos.Schema

fun Schema.getTypeName(packageName: String): TypeName {
    // Missing integer and number formats default to Int and Float, and "date" and "date-time"
    // strings share the date class. For example, type "array" with items {type "integer", format
    // "int64"} yields the list class parameterized by the long class.
    return when(type) {
        "string" -> when(format) {
            "date", "date-time" -> ClassNames.DATE_CLASS_NAME
            else -> ClassNames.STRING_CLASS_NAME
        }
        "integer" -> when(format) {
            "int32", null -> ClassNames.INT_CLASS_NAME
            "int64" -> ClassNames.LONG_CLASS_NAME
            else -> throw IllegalArgumentException("'format' is '$format'. expected: 'int32', 'int64' or null")
        }
        "number" -> when(format) {
            "double" -> ClassNames.DOUBLE_CLASS_NAME
            "float", null -> ClassNames.FLOAT_CLASS_NAME
            else -> throw IllegalArgumentException("'format' is '$format'. expected: 'float', 'double' or null")
        }
        "boolean" -> ClassNames.BOOLEAN_CLASS_NAME
        "array" -> ClassNames.LIST_CLASS_NAME.parameterizedBy((items ?: throw IllegalArgumentException("'items' is null")).getTypeName(packageName))
        // No type means a reference: text after the last "/" made a valid class name, as for the
        // DTO itself, e.g. "#/definitions/Pet.Dto" becomes "PetDto" in "$packageName.api.dto".
        null -> ClassName("$packageName.api.dto", ref?.substringAfterLast("/")?.toValidClassName() ?: throw IllegalArgumentException("'type' and 'ref' is null"))
        else -> throw IllegalArgumentException("'type' is '$type'. expected: 'integer', 'number', 'boolean', 'string', 'array' or null")
    }
}
