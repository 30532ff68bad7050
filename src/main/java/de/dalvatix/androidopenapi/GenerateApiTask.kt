/*
 * Turns a Swagger JSON spec into Kotlin sources. The task parses the file once with Gson, empties
 * the output directory, and then writes three kinds of file: one DTO file per schema definition,
 * the enum files derived from the paths, and a single API interface file. Every generator gets the
 * configured package name, or the package from the main AndroidManifest.xml when none is set.
 */
package de.dalvatix.androidopenapi

import com.android.build.gradle.AppExtension
import com.android.build.gradle.internal.errors.SyncIssueHandlerImpl
import com.android.build.gradle.options.SyncOptions
import com.android.builder.core.DefaultManifestParser
import com.google.gson.GsonBuilder
import com.squareup.kotlinpoet.FileSpec
import de.dalvatix.androidopenapi.generators.apiinterface.ApiInterfaceGenerator
import de.dalvatix.androidopenapi.generators.dtos.DtoGenerator
import de.dalvatix.androidopenapi.generators.enums.EnumGenerator
import de.dalvatix.androidopenapi.vos.PathItem
import de.dalvatix.androidopenapi.vos.Schema
import de.dalvatix.androidopenapi.vos.Swagger
import org.gradle.api.DefaultTask
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.InputFile
import org.gradle.api.tasks.Optional
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.TaskAction
import java.io.File

open class GenerateApiTask : DefaultTask() {
    @InputFile
    lateinit var openApiFile: File

    @Input
    @Optional
    var packageName: String? = null

    @OutputDirectory
    lateinit var outputDir: File

    /**
     * Lazy, so the spec is parsed on first use inside the task action rather than when the task is
     * configured.
     */
    private val swagger by lazy { fromJson<Swagger>(openApiFile) }

    @TaskAction
    fun generateApi() {
        // Clearing the directory first keeps files for definitions removed from the spec from
        // surviving a rerun.
        outputDir.deleteRecursively()

        // A spec without definitions yields no DTO files, and any definition for which the
        // generator returns null is skipped.
        swagger.definitions?.entries
            ?.mapNotNull(::generateDtoFileSpec)
            ?.forEach { it.writeTo(outputDir) }

        generateEnums(swagger.paths)
            .forEach { it.writeTo(outputDir) }

        generateApiInterfaceFileSpec(swagger)
            .writeTo(outputDir)
    }

    private fun generateDtoFileSpec(definitionEntry: Map.Entry<String, Schema>): FileSpec? {

        return DtoGenerator(
            packageName = packageName ?: manifestPackageName,
            name = definitionEntry.key,
            definition = definitionEntry.value
        ).generateDto()
    }

    private fun generateEnums(paths: Map<String, PathItem>): Set<FileSpec> {
        return EnumGenerator(
            packageName = packageName ?: manifestPackageName,
            paths = paths
        ).generateEnums()
    }

    private fun generateApiInterfaceFileSpec(swagger: Swagger): FileSpec {
        return ApiInterfaceGenerator(
            packageName = packageName ?: manifestPackageName,
            swagger = swagger
        ).generateApiInterface()
    }

    /**
     * Reified so that T::class.java is available to Gson; use closes the reader even if parsing
     * throws.
     */
    private inline fun <reified T> fromJson(file: File): T {
        return file.bufferedReader().use { GsonBuilder().create().fromJson(it, T::class.java) }
    }

    // Package declared in the main source set's AndroidManifest.xml, used when no package name is configured
    private val manifestPackageName: String by lazy {
        // Because of the elvis fallbacks, this lazy block runs only when no package name is
        // configured, so the manifest is otherwise never parsed.
        val android = project.extensions.getByType(AppExtension::class.java)
        val manifest = android.sourceSets.getByName("main").manifest
        val srcFile = manifest.srcFile
        DefaultManifestParser(
            srcFile,
            { true },
            SyncIssueHandlerImpl(SyncOptions.EvaluationMode.STANDARD, project.logger)
        ).getPackage()
    }
}
