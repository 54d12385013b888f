package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.AppError
import java.util.UUID

/** One-off results of the editor's save, handled by [EFAConfigEditorCollector]. */
sealed interface EFAConfigEditorEvent {
    data class SaveSucceeded(val id: UUID) : EFAConfigEditorEvent

    data object NameTaken : EFAConfigEditorEvent

    data object HitzoneNotSet : EFAConfigEditorEvent

    data object MotionValueNotSet : EFAConfigEditorEvent

    /** The config has no name yet: ask for one, starting from [defaultName]. */
    data class PromptForName(val defaultName: String) : EFAConfigEditorEvent

    data class ShowError(val error: AppError) : EFAConfigEditorEvent
}
