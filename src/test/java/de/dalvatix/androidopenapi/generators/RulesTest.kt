/*
 * Pins down the generators' rules at their edges: which schema and items types map to which Kotlin
 * types, and which inputs throw IllegalArgumentException. It also covers how parameters get
 * annotations and nullability, how form fields choose Field or Part, and how free strings become
 * class, parameter, function, interface and enum constant names. The api and parameters helpers
 * wrap one operation under /pets/{id} into a whole document and return the generated interface
 * text. Each parameter case therefore runs through ApiInterfaceGenerator.
 */
package de.dalvatix.androidopenapi.generators

import de.dalvatix.androidopenapi.generators.apiinterface.ApiInterfaceGenerator
import de.dalvatix.androidopenapi.generators.apiinterface.toValidApiInterfaceName
import de.dalvatix.androidopenapi.generators.apiinterface.toValidFunName
import de.dalvatix.androidopenapi.vos.Items
import de.dalvatix.androidopenapi.vos.Schema
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RulesTest {

    /**
     * Post is the default method because the body and form cases need a method that allows a
     * request body.
     */
    private fun api(operation: String, method: String = "post") =
        ApiInterfaceGenerator("p", swagger("""{"/pets/{id}":{"$method":$operation}}""")).generateApiInterface().toString()

    /**
     * consumes is spliced in as raw JSON; the default null leaves it unset, which the form tests
     * need in order to see the throw.
     */
    private fun parameters(vararg parameters: String, consumes: String = "null", method: String = "post") =
        api("""{"operationId":"op","consumes":$consumes,"responses":{},"parameters":[${parameters.joinToString()}]}""", method)

    @Test
    fun `schema and items types map to Kotlin types`() {
        // getTypeName returns names qualified with the given package. A reference is cleaned into
        // a class name under p.api.dto, so pet_owner gives PetOwner and Pet.Dto gives PetDto.
        // Nested items map recursively to nested Lists. String formats differ: date and date-time
        // give Date, while uuid falls back to String.
        mapOf(
            Schema(type = "integer") to "kotlin.Int",
            Schema(type = "integer", format = "int64") to "kotlin.Long",
            Schema(type = "number") to "kotlin.Float",
            Schema(type = "number", format = "double") to "kotlin.Double",
            Schema(type = "string", format = "date-time") to "java.util.Date",
            Schema(type = "string", format = "uuid") to "kotlin.String",
            Schema(type = "boolean") to "kotlin.Boolean",
            Schema(ref = "#/definitions/Pet.Dto") to "p.api.dto.PetDto",
            Schema(ref = "#/definitions/pet_owner") to "p.api.dto.PetOwner",
            Schema(type = "array", items = Items(type = "array", items = Items(ref = "#/definitions/pet_tag")))
                    to "kotlin.collections.List<kotlin.collections.List<p.api.dto.PetTag>>",
            Schema(type = "array", items = Items(type = "integer", format = "int64")) to "kotlin.collections.List<kotlin.Long>",
            Schema(type = "array", items = Items(type = "string", format = "date")) to "kotlin.collections.List<java.util.Date>"
        ).forEach { (schema, type) -> assertEquals(type, schema.getTypeName("p").toString()) }
    }

    @Test
    fun `unknown formats and types and missing items or refs throw`() {
        // Unknown integer and number formats throw rather than fall back. An array needs items,
        // and items need a type or ref of their own, including nested ones.
        listOf(
            Schema(type = "integer", format = "int16"),
            Schema(type = "number", format = "decimal"),
            Schema(type = "file"),
            Schema(),
            Schema(type = "array"),
            Schema(type = "array", items = Items(type = "integer", format = "int16")),
            Schema(type = "array", items = Items(type = "number", format = "decimal")),
            Schema(type = "array", items = Items(type = "object")),
            Schema(type = "array", items = Items()),
            Schema(type = "array", items = Items(type = "array"))
        ).forEach { assertThrows<IllegalArgumentException>(it.toString()) { it.getTypeName("p") } }
        // Non-body parameters carry their type themselves and obey the same rules: a bad format,
        // an object type or no type throws.
        assertThrows<IllegalArgumentException> { parameters("""{"name":"n","in":"query","type":"integer","format":"int16"}""") }
        assertThrows<IllegalArgumentException> { parameters("""{"name":"n","in":"query","type":"object"}""") }
        assertThrows<IllegalArgumentException> { parameters("""{"name":"n","in":"query"}""") }
    }

    @Test
    fun `parameters get their types, nullability and annotations`() {
        // Only the required parameters, limit and the body, are non-null. Header names are cleaned
        // like the others, so X-Rate gives xRate. An enum parameter takes the enum class named
        // after it, and @Body carries no name.
        assertContains(
            parameters(
                """{"name":"id","in":"path","type":"integer","format":"int64"}""",
                """{"name":"limit","in":"query","type":"integer","required":true}""",
                """{"name":"since","in":"query","type":"string","format":"date"}""",
                """{"name":"ids","in":"query","type":"array","items":{"type":"number","format":"double"}}""",
                """{"name":"sort_order","in":"query","type":"string","enum":["asc"]}""",
                """{"name":"X-Rate","in":"header","type":"number"}""",
                """{"name":"pet","in":"body","required":true,"schema":{"REF":"#/definitions/Pet"}}"""
            ),
            "@Path(\"id\") id: Long,",
            "@Query(\"limit\") limit: Int,",
            "@Query(\"since\") since: Date?,",
            "@Query(\"ids\") ids: List<Double>?,",
            "@Query(\"sort_order\") sortOrder: SortOrder?,",
            "@Header(\"X-Rate\") xRate: Float?,",
            "@Body pet: Pet\n"
        )
        // A body parameter may give a bare $ref instead of a schema; without required it is
        // nullable.
        assertContains(parameters("""{"name":"pet","in":"body","REF":"#/definitions/Pet.Dto"}"""), "@Body pet: PetDto?")
        assertContains(parameters("""{"name":"owner","in":"body","REF":"#/definitions/pet_owner"}"""), "@Body owner: PetOwner?")
    }

    @Test
    fun `form fields take Field or Part by consumes`() {
        val field = """{"name":"note","in":"formData"}"""
        // When both form types are listed, url-encoded wins and gives @FormUrlEncoded with @Field.
        val urlEncoded = parameters(field, consumes = """["application/x-www-form-urlencoded","multipart/form-data"]""")
        assertContains(urlEncoded, "@FormUrlEncoded\n", "@Field(\"note\") note: String?")
        assertContains(parameters(field, consumes = """["application/x-www-form-urlencoded"]"""), "@Field(\"note\") note: String?")
        // Only multipart gives @Multipart and @Part, and the value is a RequestBody whether the
        // field has no type or type file.
        assertContains(parameters(field, consumes = """["multipart/form-data"]"""), "@Multipart\n", "@Part(\"note\") note: RequestBody?")
        val file = """{"name":"photo","in":"formData","type":"file"}"""
        assertContains(parameters(file, consumes = """["multipart/form-data"]"""), "@Part(\"photo\") photo: RequestBody?")
        // A form field without consumes throws, with or without a declared type.
        assertThrows<IllegalArgumentException> { parameters(field) }
        assertThrows<IllegalArgumentException> { parameters("""{"name":"note","in":"formData","type":"string"}""") }
    }

    @Test
    fun `operations that Retrofit can't express throw`() {
        // Each case breaks a rule the generated Retrofit interface must keep. The cases are a body
        // or form fields under GET, two bodies, a body mixed with form fields, an unknown location
        // such as cookie, a missing or blank name, and a missing operationId.
        val body = """{"name":"pet","in":"body","schema":{"type":"string"}}"""
        val form = """{"name":"note","in":"formData","type":"string"}"""
        val multipart = """["multipart/form-data"]"""
        listOf(
            { parameters(body, method = "get") },
            { parameters(form, consumes = multipart, method = "get") },
            { parameters(body, body) },
            { parameters(body, form, consumes = multipart) },
            { parameters("""{"name":"n","in":"cookie","type":"string"}""") },
            { parameters("""{"in":"query","type":"string"}""") },
            { parameters("""{"name":" ","in":"query","type":"string"}""") },
            { api("""{"responses":{}}""") }
        ).forEach { assertThrows<IllegalArgumentException> { it() } }
    }

    @Test
    fun `names become valid Kotlin names`() {
        // Class names drop leading digits and dashes, and an underscore capitalizes the next
        // letter: 2nd_user-name gives NdUsername.
        assertEquals("NdUsername", "2nd_user-name".toValidClassName())
        // Parameter names start lower case and follow the same separator rules: X-user_id gives
        // xuserId.
        assertEquals("xuserId", "X-user_id".toValidParameterName())
        assertEquals("getPetby", "2get_pet-by".toValidFunName())
        // Spaces vanish without capitalizing, and an existing API suffix is not doubled: my API
        // gives MyApi.
        assertEquals("PetstoreApi", "pet store".toValidApiInterfaceName())
        assertEquals("MyApi", "my API".toValidApiInterfaceName())
        // Enum names spell out digits, collapse repeated underscores and drop separators at the
        // ends.
        assertEquals("TWOZEROZERO", 200.toValidEnumConstantName())
        assertEquals("IN_PROGRESS", "_in__Progress-".toValidEnumConstantName())
        // Input that leaves no letters after cleaning throws for every kind of name.
        listOf(
            { "123".toValidClassName() },
            { "-".toValidParameterName() },
            { "_".toValidFunName() },
            { "-".toValidEnumConstantName() }
        ).forEach { assertThrows<IllegalArgumentException> { it() } }
    }
}
