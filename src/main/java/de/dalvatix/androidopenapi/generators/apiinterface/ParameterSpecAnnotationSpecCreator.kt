/*
 * Builds the one annotation that marks where a Parameter's value goes in a request, chosen by its
 * 'in' field, with the parameter name as the annotation's value except for body. The consumes list
 * matters only for formData, where it decides between a field and a part annotation. Any missing
 * or unsupported input fails with an IllegalArgumentException.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

import com.squareup.kotlinpoet.AnnotationSpec

import de.dalvatix.androidopenapi.generators.ClassNames
import de.dalvatix.androidopenapi.vos.Parameter

internal fun Parameter.toAnnotationSpec(consumes: List<String>? = null): AnnotationSpec {
    // The name is checked even for a body parameter, whose annotation never uses it.
    requireNotNull(name) { "'name' is null" }
    require(name.isNotBlank()) { "'name' is blank" }
    // A null 'in' throws before any case is matched.
    return when (`in` ?: throw IllegalArgumentException("'in' is null")) {
        "query" -> {
            AnnotationSpec.builder(ClassNames.QUERY_CLASS_NAME)
                .addMember("\"$name\"")
                .build()
        }
        "body" -> {
            AnnotationSpec.builder(ClassNames.BODY_CLASS_NAME)
                .build()
        }
        "formData" -> {
            // Url-encoded is checked first, so a consumes list holding both media types gives
            // FIELD, not PART.
            when {
                consumes?.contains("application/x-www-form-urlencoded") == true -> {
                    AnnotationSpec.builder(ClassNames.FIELD_CLASS_NAME)
                        .addMember("\"$name\"")
                        .build()
                }
                consumes?.contains("multipart/form-data") == true -> {
                    AnnotationSpec.builder(ClassNames.PART_CLASS_NAME)
                        .addMember("\"$name\"")
                        .build()
                }
                else -> {
                    // A formData parameter with a null consumes, or one without either form media
                    // type, cannot be annotated.
                    throw IllegalArgumentException("expected one of 'application/x-www-form-urlencoded' or 'multipart/form-data' in 'consumes'")
                }
            }
        }
        "header" -> {
            AnnotationSpec.builder(ClassNames.HEADER_CLASS_NAME)
                .addMember("\"$name\"")
                .build()
        }
        "path" -> {
            AnnotationSpec.builder(ClassNames.PATH_CLASS_NAME)
                .addMember("\"$name\"")
                .build()
        }
        else -> {
            // Any other location, such as "cookie", is rejected with the value shown in the
            // message.
            throw IllegalArgumentException("'in' is '${`in`}'. expected: 'query', 'header', 'path', 'formData' or 'body'")
        }
    }
}
