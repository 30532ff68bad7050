/*
 * Builds a Kotlin source file holding one data class for a named object schema, placed in the
 * api.dto sub-package. generateDto checks the schema type, then builds the primary constructor,
 * the properties and the nested enum classes, all from the same properties map. Each property has
 * the same name as a constructor parameter and uses it as its initializer, which lets KotlinPoet
 * emit them as constructor properties. The type and nullability rules are written out twice, once
 * for the constructor and once for the properties, and must stay identical. Both must also keep
 * naming enums the same way toEnums does.
 */
package de.dalvatix.androidopenapi.generators.dtos

import com.squareup.kotlinpoet.AnnotationSpec
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.PropertySpec
import com.squareup.kotlinpoet.TypeSpec

import de.dalvatix.androidopenapi.generators.ClassNames.SERIALIZED_NAME_CLASS_NAME
import de.dalvatix.androidopenapi.generators.getTypeName
import de.dalvatix.androidopenapi.generators.toValidClassName
import de.dalvatix.androidopenapi.generators.toValidEnumConstantName
import de.dalvatix.androidopenapi.generators.toValidParameterName
import de.dalvatix.androidopenapi.vos.Schema

/**
 * name is the schema key; it becomes the class name and the outer name of every nested enum.
 */
class DtoGenerator(
    private val packageName: String,
    private val name: String,
    private val definition: Schema
) {
    fun generateDto(): FileSpec {
        // Any type other than "object", including null, throws.
        return when (definition.type) {
            "object" -> FileSpec.get(
                packageName = "$packageName.api.dto",
                typeSpec = TypeSpec
                    .classBuilder(name.toValidClassName())
                    .addModifiers(KModifier.DATA)
                    .primaryConstructor(
                        FunSpec
                            .constructorBuilder()
                            .addParameters(toKotlinConstructorParameters(definition))
                            .build()
                    )
                    .addProperties(toKotlinProperties(definition))
                    .addTypes(toEnums(definition))
                    .build()
            )
            else -> throw IllegalArgumentException("'type' is not 'object'")
        }
    }

    private fun toKotlinConstructorParameters(schema: Schema) =
        requireNotNull(schema.properties) { "'properties' is null" }
            .apply { require(isNotEmpty()) { "'properties' is empty" } }
            .map { (propertyName, property) ->
                val typeName = when {
                    // The type points to a nested enum inside the generated class, Outer.Property,
                    // which toEnums creates under the same propertyName.toValidClassName().
                    property.enum != null -> ClassName("$packageName.api.dto", name.toValidClassName(), propertyName.toValidClassName())
                    else -> property.getTypeName(packageName)
                }

                ParameterSpec
                    .builder(
                        propertyName.toValidParameterName(),
                        when {
                            // A parameter is non-nullable only when its property is listed in
                            // required; a null required list makes every parameter nullable.
                            schema.required?.contains(propertyName) == true -> typeName
                            else -> typeName.copy(nullable = true)
                        }
                    )
                    .build()
            }

    private fun toKotlinProperties(schema: Schema) =
        requireNotNull(schema.properties) { "'properties' is null" }
            .apply { require(isNotEmpty()) { "'properties' is empty" } }
            .map { (propertyName, property) ->
                val typeName = when {
                    property.enum != null -> ClassName("$packageName.api.dto", name.toValidClassName(), propertyName.toValidClassName())
                    else -> property.getTypeName(packageName)
                }

                // SerializedName keeps the JSON key exactly as written, because the Kotlin name is
                // reworked by toValidParameterName.
                PropertySpec
                    .builder(
                        propertyName.toValidParameterName(),
                        when {
                            // This must match the constructor rule above, since the property is
                            // initialized from the parameter of the same name.
                            schema.required?.contains(propertyName) == true -> typeName
                            else -> typeName.copy(nullable = true)
                        }
                    )
                    .addAnnotation(
                        AnnotationSpec
                            .builder(SERIALIZED_NAME_CLASS_NAME)
                            .addMember("\"$propertyName\"")
                            .build()
                    )
                    .initializer(propertyName.toValidParameterName())
                    .build()
            }

    /**
     * Builds one enum per property whose enum list is non-null; a null or empty properties map
     * throws IllegalArgumentException from inside the lambdas themselves.
     */
    private fun toEnums(schema: Schema) =
        requireNotNull(schema.properties) { throw IllegalArgumentException() }
            .apply { require(isNotEmpty()) { throw IllegalArgumentException() } }
            .filterValues { it.enum != null }
            .map { (propertyName, property) ->
                TypeSpec.enumBuilder(propertyName.toValidClassName())
                    .apply {
                        // The enum field is already known to be non-null after filterValues, so
                        // each listed value becomes one constant.
                        property.enum?.forEach {
                            // Each constant is named by toValidEnumConstantName, while its
                            // SerializedName holds the raw value's toString, so serialized values
                            // still match the schema's values.
                            addEnumConstant(
                                name = it.toValidEnumConstantName(),
                                typeSpec = TypeSpec
                                    .anonymousClassBuilder()
                                    .addAnnotation(
                                        AnnotationSpec
                                            .builder(SERIALIZED_NAME_CLASS_NAME)
                                            .addMember("%S", it.toString())
                                            .build()
                                    )
                                    .build()
                            )
                        }
                    }
                    .build()
            }
}
