/*
 * Shared KotlinPoet class names for Kotlin, java.util, Gson, Retrofit, OkHttp and RxJava types, so
 * generators can emit types and annotations without repeating package strings. Items.getTypeName
 * maps item types onto the primitive, Date and List constants.
 */
package de.dalvatix.androidopenapi.generators

import com.squareup.kotlinpoet.ClassName

object ClassNames {

    /**
     * Chosen only for 'int64' integers; 'int32' and a missing format map to INT_CLASS_NAME.
     */
    val LONG_CLASS_NAME = ClassName("kotlin", "Long")
    val INT_CLASS_NAME = ClassName("kotlin", "Int")
    val DOUBLE_CLASS_NAME = ClassName("kotlin", "Double")
    /**
     * Used for 'number' items with format 'float' or with no format.
     */
    val FLOAT_CLASS_NAME = ClassName("kotlin", "Float")
    val BOOLEAN_CLASS_NAME = ClassName("kotlin", "Boolean")
    val STRING_CLASS_NAME = ClassName("kotlin", "String")
    /**
     * Target for both 'date' and 'date-time' string formats.
     */
    val DATE_CLASS_NAME = ClassName("java.util", "Date")
    /**
     * Raw List; array types are built from it with parameterizedBy and the resolved element type.
     */
    val LIST_CLASS_NAME = ClassName("kotlin.collections", "List")
    /**
     * Gson annotation that maps a JSON key onto a property name.
     */
    val SERIALIZED_NAME_CLASS_NAME = ClassName("com.google.gson.annotations", "SerializedName")
    /**
     * Retrofit HTTP method annotations, one per verb.
     */
    val GET_CLASS_NAME = ClassName("retrofit2.http", "GET")
    val PUT_CLASS_NAME = ClassName("retrofit2.http", "PUT")
    val POST_CLASS_NAME = ClassName("retrofit2.http", "POST")
    val DELETE_CLASS_NAME = ClassName("retrofit2.http", "DELETE")
    val OPTIONS_CLASS_NAME = ClassName("retrofit2.http", "OPTIONS")
    val HEAD_CLASS_NAME = ClassName("retrofit2.http", "HEAD")
    val PATCH_CLASS_NAME = ClassName("retrofit2.http", "PATCH")
    /**
     * Retrofit parameter annotations for where a value is sent in the request.
     */
    val QUERY_CLASS_NAME = ClassName("retrofit2.http", "Query")
    val HEADER_CLASS_NAME = ClassName("retrofit2.http", "Header")
    val PATH_CLASS_NAME = ClassName("retrofit2.http", "Path")
    val FIELD_CLASS_NAME = ClassName("retrofit2.http", "Field")
    val PART_CLASS_NAME = ClassName("retrofit2.http", "Part")
    val BODY_CLASS_NAME = ClassName("retrofit2.http", "Body")
    val RESPONSE_CLASS_NAME = ClassName("retrofit2", "Response")
    val SINGLE_CLASS_NAME = ClassName("io.reactivex", "Single")
    val UNIT_CLASS_NAME = ClassName("kotlin", "Unit")
    val FORM_URL_ENCODED_CLASS_NAME = ClassName("retrofit2.http", "FormUrlEncoded")
    val MULTIPART_CLASS_NAME = ClassName("retrofit2.http", "Multipart")
    val REQUEST_BODY_CLASS_NAME = ClassName("okhttp3", "RequestBody")

}
