/*
 * Adds OpenAPI code generation to an Android application project. It requires the Android
 * application plugin and its `android` extension to be present already, then registers the
 * `openapi` extension. Once the project has been evaluated, it creates one GenerateApiTask per
 * application variant. Each task writes into its own directory under
 * build/generated/source/openapi, and that directory is registered as generated Java source for
 * the variant.
 */
package de.dalvatix.androidopenapi

import com.android.build.gradle.AppExtension
import org.gradle.api.Plugin
import org.gradle.api.Project
import java.io.File

class AndroidOpenApiPlugin : Plugin<Project> {

    override fun apply(project: Project) {
        // Both checks run at apply time, so this plugin must be applied after the Android
        // application plugin.
        if (!project.plugins.hasPlugin("com.android.application")) throw IllegalArgumentException("The 'com.android.application' plugin is required")
        if (project.extensions.findByType(AppExtension::class.java) == null) throw IllegalArgumentException("The 'android' configuration is required")

        val extension = project.extensions.create("openapi", AndroidOpenApiExtension::class.java)

        // The values set in the openapi block are read inside this callback, after the build
        // script has run; reading them earlier would see only the nulls.
        project.afterEvaluate { evaluatedProject ->
            project.extensions.getByType(AppExtension::class.java).applicationVariants.all { applicationVariant ->
                val outputDir = evaluatedProject.file(
                    File(evaluatedProject.buildDir, "/generated/source/openapi/${applicationVariant.dirName}")
                )
                // For a variant named debug, this creates the task generateDebugApi.
                val generateApiTask = evaluatedProject.tasks.create(
                    "generate${applicationVariant.name.capitalize()}Api",
                    GenerateApiTask::class.java
                ) {
                    it.group = "openapi"
                    // If no spec file is configured, swagger.json in the project directory is
                    // used.
                    it.openApiFile = extension.openApiFile ?: evaluatedProject.file("swagger.json")
                    it.packageName = extension.packageName
                    it.outputDir = outputDir
                }

                // This makes the variant compile the generated output directory and run the task
                // beforehand.
                applicationVariant.registerJavaGeneratingTask(generateApiTask, outputDir)
            }
        }
    }
}
