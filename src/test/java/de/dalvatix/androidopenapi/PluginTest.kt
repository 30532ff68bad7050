/*
 * Drives the plugin end to end through evaluateApp and runTask. It checks the tasks the plugin
 * adds to an Android app project, the files they write under build/generated/source/openapi, and
 * the failure when the application plugin is missing. Each test builds its app project in a fresh
 * temporary folder, either by copying the example project or by writing its own build.gradle,
 * manifest and spec. Only the chosen task's actions run; compile tasks are only inspected for
 * their dependencies.
 */
package de.dalvatix.androidopenapi

import com.android.build.gradle.AppExtension
import com.android.build.gradle.api.SourceKind
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

/** Evaluates app projects as the start does, with the real Android Gradle Plugin. */
class PluginTest {

    /**
     * JUnit injects a new empty folder for each test, so files written by one test never reach
     * another.
     */
    @TempDir
    lateinit var app: File

    /**
     * Gives a variant's api output folder: the variant folder, then the package as nested folders,
     * then api. For example, debug and com.example.petstore give
     * build/generated/source/openapi/debug/com/example/petstore/api.
     */
    private fun generated(variant: String, packageName: String) =
        File(app, "build/generated/source/openapi/$variant/${packageName.replace('.', '/')}/api")

    @Test
    fun `each variant gets a task that writes the sources the variant compiles`() {
        File("example").copyRecursively(app)
        val project = evaluateApp(app)

        val debug = project.tasks.getByName("generateDebugApi")
        assertEquals("openapi", debug.group)
        assertEquals("openapi", project.tasks.getByName("generateReleaseApi").group)
        val compile = project.tasks.getByName("compileDebugJavaWithJavac")
        // The compile task must depend on the generate task, so that a real build generates before
        // it compiles.
        assertTrue(debug in compile.taskDependencies.getDependencies(compile))
        val variant = project.extensions.getByType(AppExtension::class.java).applicationVariants.single { it.name == "debug" }
        // The variant folder itself is the registered source root, since the package path lies
        // below it.
        assertTrue(variant.getSourceFolders(SourceKind.JAVA).any { it.dir == File(app, "build/generated/source/openapi/debug") })

        runTask(debug)
        val api = generated("debug", "com.example.petstore")
        listOf("PetStoreApi.kt", "dto/Pet.kt", "dto/Category.kt", "dto/Status.kt")
            .forEach { assertTrue(File(api, it).isFile) { "$it not written" } }
        assertTrue("package com.example.petstore.api.dto" in File(api, "dto/Pet.kt").readText())
    }

    @Test
    fun `the openapi block wins over the defaults, and a rerun clears earlier files`() {
        File(app, "src/main").mkdirs()
        File(app, "src/main/AndroidManifest.xml").writeText("""<manifest package="com.example.manifest" />""")
        File(app, "api").mkdirs()
        File(app, "api/spec.json").writeText("""{"swagger":"2.0","info":{"title":"Shop"},"paths":{}}""")
        File(app, "build.gradle").writeText(
            """
            apply plugin: 'com.android.application'
            apply plugin: 'de.dalvatix.androidopenapi'
            android { compileSdkVersion 28 }
            openapi {
                packageName = 'org.acme'
                openApiFile = file('api/spec.json')
            }
            """
        )
        // The file is planted before the run and expected gone after it, so the task must empty
        // its output folder rather than only overwrite files.
        val stale = File(generated("release", "org.acme"), "dto/Removed.kt").apply { parentFile.mkdirs(); writeText("") }

        runTask(evaluateApp(app).tasks.getByName("generateReleaseApi"))
        assertTrue(File(generated("release", "org.acme"), "ShopApi.kt").isFile)
        assertFalse(stale.exists())
        // The manifest package is the default that the openapi block overrides, so nothing may
        // appear under it.
        assertFalse(generated("release", "com.example.manifest").exists())
    }

    @Test
    fun `the plugin needs the Android application plugin`() {
        File(app, "build.gradle").writeText("apply plugin: 'de.dalvatix.androidopenapi'")
        val failure = runCatching { evaluateApp(app) }.exceptionOrNull()
        // Every exception in the cause chain is searched, so the message is found however deeply
        // the failure is wrapped.
        val messages = generateSequence(failure) { it.cause }.map { it.message }.toList()
        assertTrue("The 'com.android.application' plugin is required" in messages) { messages.toString() }
    }
}
