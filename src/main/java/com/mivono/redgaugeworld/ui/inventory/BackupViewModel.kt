package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.backup.BackupCodec
import com.mivono.redgaugeworld.data.backup.BackupService
import com.mivono.redgaugeworld.model.BackupEnvelope
import com.mivono.redgaugeworld.model.BackupSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backup file export and import for the Inventory tab. An import is read and summarised first
 * (pendingImport); it is written only by confirmImport, merging or replacing.
 */
@HiltViewModel
class BackupViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backupService: BackupService,
) : ViewModel() {

    /** The envelope behind pendingImport, held until it is confirmed or cancelled. */
    private var pendingEnvelope: BackupEnvelope? = null

    private val _pendingImport = MutableStateFlow<BackupSummary?>(null)
    val pendingImport: StateFlow<BackupSummary?> = _pendingImport.asStateFlow()

    private val _events = MutableSharedFlow<BackupEvent>()
    val events: SharedFlow<BackupEvent> = _events.asSharedFlow()

    /** Writes all user data as a backup file to the document the user picked. */
    fun exportTo(uri: Uri) {
        viewModelScope.launch {
            try {
                val text = BackupCodec.encode(backupService.exportBackup())
                withContext(Dispatchers.IO) {
                    checkNotNull(context.contentResolver.openOutputStream(uri)).use {
                        it.write(text.toByteArray())
                    }
                }
                _events.emit(BackupEvent.ExportSuccess)
            } catch (t: Throwable) {
                _events.emit(BackupEvent.Failure(t.localizedMessage))
            }
        }
    }

    /** Reads and checks a backup file and shows its counts; nothing is written yet. */
    fun preview(uri: Uri) {
        viewModelScope.launch {
            try {
                val text = withContext(Dispatchers.IO) {
                    checkNotNull(context.contentResolver.openInputStream(uri)).use {
                        it.readBytes().toString(Charsets.UTF_8)
                    }
                }
                val envelope = BackupCodec.parse(text)
                pendingEnvelope = envelope
                _pendingImport.value = backupService.previewImport(envelope)
            } catch (t: Throwable) {
                _events.emit(BackupEvent.Failure(t.localizedMessage))
            }
        }
    }

    fun cancelImport() {
        pendingEnvelope = null
        _pendingImport.value = null
    }

    /** Imports the previewed backup; replaceExisting clears all user data first, else it merges. */
    fun confirmImport(replaceExisting: Boolean) {
        val envelope = pendingEnvelope ?: return
        // Cleared first so the dialog closes and a second tap finds nothing to import.
        cancelImport()
        viewModelScope.launch {
            try {
                // Off the main thread: a replacing import clears the tables synchronously.
                withContext(Dispatchers.IO) { backupService.importBackup(envelope, replaceExisting) }
                _events.emit(BackupEvent.ImportSuccess)
            } catch (t: Throwable) {
                _events.emit(BackupEvent.Failure(t.localizedMessage))
            }
        }
    }
}
