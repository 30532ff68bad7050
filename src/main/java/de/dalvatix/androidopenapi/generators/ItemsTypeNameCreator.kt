/*
 * Maps an OpenAPI items description onto the KotlinPoet type for generated code. A set 'type'
 * picks a built-in type by type and format, and arrays recurse into nested items to build a List
 * of that element type. Without a type, a DTO class name comes from 'ref'. Unsupported values
 * throw.
 */
package de.dalvatix.androidopenapi.generators

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.TypeName

import de.dalvatix.androidopenapi.vos.Items

/**
 * packageName only matters for ref-based classes under '<packageName>.api.dto'. It is passed down
 * so nested array items resolve the same way.
 */
fun Items.getTypeName(packageName: String): TypeName {

    // Every branch in let returns or throws, so the elvis branch runs only when 'type' is null.
    this.type?.let {

        return when (this.type) {

            "integer" -> when (this.format) {
                "int32" -> ClassNames.INT_CLASS_NAME
                "int64" -> ClassNames.LONG_CLASS_NAME
                // An integer with no format defaults to Int, not Long.
                null -> ClassNames.INT_CLASS_NAME
                else -> throw IllegalArgumentException("'format' is '${this.format}'. expected: 'int32', 'int64' or null")
            }

            "number" -> when (this.format) {
                "float" -> ClassNames.FLOAT_CLASS_NAME
                "double" -> ClassNames.DOUBLE_CLASS_NAME
                // A number with no format defaults to Float, not Double.
                null -> ClassNames.FLOAT_CLASS_NAME
                else -> throw IllegalArgumentException("'format' is '${this.format}'. expected: 'float', 'double' or null")
            }

            "boolean" -> ClassNames.BOOLEAN_CLASS_NAME

            "string" -> when (this.format) {
                "date-time" -> ClassNames.DATE_CLASS_NAME
                "date" -> ClassNames.DATE_CLASS_NAME
                else -> ClassNames.STRING_CLASS_NAME
            }

            "array" -> ClassNames.LIST_CLASS_NAME.parameterizedBy(
                requireNotNull(this.items) { "'items' is null" }.getTypeName(packageName)
            )

            else -> throw IllegalArgumentException("'type' is '${this.type}'. expected: 'integer', 'number', 'boolean', 'string', 'array' or null")

        }

    // without a type, the items refer to a DTO class named after the last segment of 'ref'
    } ?: return ClassName(
        "$packageName.api.dto", requireNotNull(this.ref) { "'type' and 'ref' is null" }
            .substringAfterLast("/").toValidClassName()
    )

}
