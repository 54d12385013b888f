package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shared build or search file. app names the app that wrote it ("redgaugeworld" for this one);
 * title is shown when importing. Only the payload matching type is set.
 */
@Serializable
data class ExportFile(
    val type: FileType,
    val title: String? = null,
    val app: String? = null,
    val build: ExportBuild? = null,
    val search: ExportSearch? = null,
) {
    @Serializable
    enum class FileType {
        @SerialName("build") Build,
        @SerialName("search") Search,
    }

    companion object {
        fun buildFile(build: ExportBuild, fileName: String): ExportFile =
            ExportFile(type = FileType.Build, title = fileName, app = "redgaugeworld", build = build)
    }
}
