/*
 * Tests the three generators on Swagger documents parsed from JSON. DtoGenerator turns one
 * definition into a data class with its enums nested inside. EnumGenerator collects enum
 * parameters from the paths into top-level enum classes. ApiInterfaceGenerator turns all paths
 * into one interface named after the info title. The checks match fragments of the generated text,
 * so layout outside those fragments may change freely.
 */
package de.dalvatix.androidopenapi.generators

import com.google.gson.Gson
import de.dalvatix.androidopenapi.generators.apiinterface.ApiInterfaceGenerator
import de.dalvatix.androidopenapi.generators.dtos.DtoGenerator
import de.dalvatix.androidopenapi.generators.enums.EnumGenerator
import de.dalvatix.androidopenapi.vos.Schema
import de.dalvatix.androidopenapi.vos.Swagger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** Parses a Swagger document from JSON text with Gson, as GenerateApiTask does. */
fun swagger(paths: String, definitions: String = "{}"): Swagger = Gson().fromJson(
    """{"swagger":"2.0","info":{"title":"Pet Store"},"paths":$paths,"definitions":$definitions}""".replace("REF", "\$ref"),
    Swagger::class.java
)

/**
 * Each fragment is checked on its own, and the full text is printed on failure; a fragment may
 * span lines, as an enum constant does with its annotation.
 */
fun assertContains(text: String, vararg parts: String) = parts.forEach { assertTrue(it in text) { "'$it' not in:\n$text" } }

class GeneratorsTest {

    /**
     * One definition covers a non-null required field, a nested enum, a DTO reference and an allOf
     * reference; swagger() turns each REF into $ref.
     */
    private val pet = swagger(
        "{}",
        """{"Pet":{"type":"object","allOf":[{"REF":"#/definitions/Animal"}],"required":["id"],"properties":{
            "id":{"type":"integer","format":"int64"},
            "status":{"type":"string","enum":["available","in stock"]},
            "category":{"REF":"#/definitions/Category"}}}}"""
    ).definitions!!.getValue("Pet")

    @Test
    fun `a definition becomes a data class`() {
        val text = DtoGenerator("com.example", "Pet", pet).generateDto().toString()
        // Only id is in required, so only id is non-null, and int64 gives Long. The enum value "in
        // stock" loses its space to become INSTOCK but keeps its JSON name in @SerializedName. The
        // constant's eight-space indent shows the enum is nested inside the data class.
        assertContains(
            text,
            "package com.example.api.dto",
            "data class Pet(",
            "@SerializedName(\"id\") val id: Long,",
            "@SerializedName(\"status\") val status: Status?,",
            "@SerializedName(\"category\") val category: Category?",
            "enum class Status {",
            "@SerializedName(\"in stock\")\n        INSTOCK"
        )
    }

    @Test
    fun `properties with underscores or dashes stand in the constructor`() {
        // Whitespace runs are collapsed to single spaces, so the constructor matches as one line
        // however the generator wraps it.
        val text = DtoGenerator(
            "com.example", "Pet",
            Schema(type = "object", properties = mapOf("birth_date" to Schema(type = "string"), "X-Rate" to Schema(type = "number")))
        ).generateDto().toString().replace(Regex("\\s+"), " ")
        // An underscore capitalizes the next letter and a dash is dropped, while @SerializedName
        // keeps the JSON names; a number without a format gives Float.
        assertContains(text, "Pet(@SerializedName(\"birth_date\") val birthDate: String?, @SerializedName(\"X-Rate\") val xRate: Float?)")
    }

    @Test
    fun `a definition that is no object or has no properties throws`() {
        // A non-object type, missing properties and empty properties each throw.
        assertThrows<IllegalArgumentException> { DtoGenerator("p", "Pet", Schema(type = "string")).generateDto() }
        assertThrows<IllegalArgumentException> { DtoGenerator("p", "Pet", Schema(type = "object")).generateDto() }
        assertThrows<IllegalArgumentException> { DtoGenerator("p", "Pet", Schema(type = "object", properties = emptyMap())).generateDto() }
    }

    @Test
    fun `enum parameters become enum classes`() {
        // Only sort_order has an enum, so limit must add no class and the count is one.
        val paths = swagger(
            """{"/pets":{"get":{"operationId":"list","responses":{},"parameters":[
                {"name":"sort_order","in":"query","type":"string","enum":["asc","inProgress"]},
                {"name":"limit","in":"query","type":"integer"}]}}}"""
        ).paths
        val enums = EnumGenerator("com.example", paths).generateEnums()
        assertEquals(1, enums.size)
        // Enum constants split camel case with an underscore, so inProgress gives IN_PROGRESS. The
        // four-space indent marks a top-level enum.
        assertContains(
            enums.single().toString(),
            "package com.example.api.dto",
            "enum class SortOrder {",
            "@SerializedName(\"asc\")\n    ASC,",
            "@SerializedName(\"inProgress\")\n    IN_PROGRESS"
        )
    }

    @Test
    fun `a Swagger document becomes one API interface`() {
        // The title "Pet Store" gives PetStoreApi and get_pet gives getPet. The path loses its
        // leading slash, the int64 path id becomes Long, and an operation whose responses carry no
        // schema returns Unit.
        val text = ApiInterfaceGenerator(
            "com.example",
            swagger(
                """{"/pets/{id}":{
                    "get":{"operationId":"get_pet","parameters":[{"name":"id","in":"path","type":"integer","format":"int64"}],
                        "responses":{"200":{"schema":{"REF":"#/definitions/Pet"}}}},
                    "delete":{"operationId":"deletePet","responses":{}}}}"""
            )
        ).generateApiInterface().toString()
        assertContains(
            text,
            "package com.example.api",
            "import com.example.api.dto.Pet",
            "interface PetStoreApi {",
            "@GET(\"pets/{id}\")\n    fun getPet(@Path(\"id\") id: Long): Single<Response<Pet>>",
            "@DELETE(\"pets/{id}\")\n    fun deletePet(): Single<Response<Unit>>"
        )
        // Operations keep the order in which the document lists them within a path.
        assertTrue(text.indexOf("getPet") < text.indexOf("deletePet"))
    }
}
