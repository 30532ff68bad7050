/*
 * Turns an Operation into an abstract KotlinPoet function for an API interface. toFunSpec builds
 * the function: a name from operationId, an optional form-encoding annotation, an HTTP-method
 * annotation carrying the path, the parameters and a nested generic return type. toFunSpec gets
 * its parameters from toParameterSpecs, which first checks the rules on body and formData
 * parameters and throws IllegalArgumentException through require when one is broken.
 */
package de.dalvatix.androidopenapi.generators.apiinterface

import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy

import de.dalvatix.androidopenapi.generators.ClassNames
import de.dalvatix.androidopenapi.generators.getTypeName
import de.dalvatix.androidopenapi.vos.Operation

internal fun Operation.toFunSpec(
    method: Method,
    path: String,
    packageName: String
): FunSpec {
    // A missing operationId fails with an IllegalArgumentException that has no message.
    val builder = FunSpec.builder((operationId ?: throw IllegalArgumentException()).toValidFunName())

    // The form annotation is added only when at least one parameter is formData; if consumes lists
    // both media types, url-encoded wins, and if it lists neither, no form annotation is added
    // here.
    if (parameters?.any { it.`in` == "formData" } == true) {
        when {
            consumes?.contains("application/x-www-form-urlencoded") == true -> {
                builder.addAnnotation(AnnotationSpec.builder(ClassNames.FORM_URL_ENCODED_CLASS_NAME).build())
            }
            consumes?.contains("multipart/form-data") == true -> {
                builder.addAnnotation(AnnotationSpec.builder(ClassNames.MULTIPART_CLASS_NAME).build())
            }
        }
    }

    // The return type nests the 200 response's schema type in RESPONSE and then SINGLE, falling
    // back to UNIT when there is no "200" entry or it has no schema.
    return builder
        .addAnnotation(
            AnnotationSpec.builder(
                when (method) {
                    Method.GET -> ClassNames.GET_CLASS_NAME
                    Method.PUT -> ClassNames.PUT_CLASS_NAME
                    Method.POST -> ClassNames.POST_CLASS_NAME
                    Method.DELETE -> ClassNames.DELETE_CLASS_NAME
                    Method.OPTIONS -> ClassNames.OPTIONS_CLASS_NAME
                    Method.HEAD -> ClassNames.HEAD_CLASS_NAME
                    Method.PATCH -> ClassNames.PATCH_CLASS_NAME
                }
            )
                // the relative path is the part after the first '/'
                .addMember("\"${path.substringAfter("/")}\"")
                .build()
        )
        .addModifiers(KModifier.ABSTRACT)
        .addParameters(toParameterSpecs(method, packageName))
        .returns(
            ClassNames.SINGLE_CLASS_NAME.parameterizedBy(
                ClassNames.RESPONSE_CLASS_NAME.parameterizedBy(
                    responses["200"]?.schema?.getTypeName(packageName) ?: ClassNames.UNIT_CLASS_NAME
                )
            )
        )
        .build()
}

private fun Operation.toParameterSpecs(
    method: Method,
    packageName: String
): Iterable<ParameterSpec> {

    // Only GET gets these extra checks; other methods may carry body or formData parameters.
    if (method == Method.GET) {
        require(parameters?.none { it.`in` == "body" } ?: true) { "body parameter not allowed for get operation" }
        require(
            parameters?.none {
                it.`in` == "formData"
            } ?: true
        ) { "formData parameter not allowed for get operation" }
    }

    // At most one body parameter is allowed, and body and formData may not be mixed.
    require((parameters?.count { it.`in` == "body" } ?: 0) <= 1) { "multiple body parameters not allowed" }
    require(
        ((parameters?.any { it.`in` == "body" } ?: false)
                && (parameters?.any { it.`in` == "formData" } ?: false)).not()
    ) {
        "both, body and formData parameter not allowed"
    }

    // A null parameter list gives a function with no parameters.
    return parameters?.map { it.toParameterSpec(packageName, consumes) } ?: emptyList()
}
