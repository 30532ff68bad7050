/*
 * The start: does Gradle's part, and no more, without Gradle's launcher. Gradle's runtime
 * (ProjectBuilder) evaluates an app project's build.gradle with the real Android Gradle Plugin,
 * against the Android SDK stand-in in stubs/android-sdk; then one task runs. Kept out of the
 * plugin's jar.
 */
package de.dalvatix.androidopenapi

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder
import java.io.File

/**
 * Evaluates the app project in [appDir]. The SDK stand-in is copied under target/, since the
 * Android Gradle Plugin writes into the SDK folder; an SDK set in local.properties or the
 * environment wins over it.
 */
fun evaluateApp(appDir: File): Project {
    val sdk = File("target/android-sdk").absoluteFile
    File("stubs/android-sdk").copyRecursively(sdk, overwrite = true)
    System.setProperty("android.home", sdk.path)

    val project = ProjectBuilder.builder()
        .withProjectDir(appDir.absoluteFile)
        .withGradleUserHomeDir(File("target/gradle-user-home").absoluteFile)
        .build()
    project.extensions.extraProperties["android.builder.sdkDownload"] = "false"
    (project as ProjectInternal).evaluate()
    return project
}

fun runTask(task: Task) = task.actions.forEach { it.execute(task) }

/**
 * Arguments: the app project's folder and the task to run, e.g. example generateDebugApi. Prints
 * the files the task wrote.
 */
fun main(args: Array<String>) {
    val project = evaluateApp(File(args[0]))
    val task = project.tasks.getByName(args[1])
    runTask(task)
    task.outputs.files.asFileTree.files.sorted().forEach { println(it.relativeTo(project.projectDir)) }
}
