package com.mivono.redgaugeworld.ui.share

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.BuildSaveError
import com.mivono.redgaugeworld.data.repository.SearchRepository
import com.mivono.redgaugeworld.data.repository.SearchSaveError
import com.mivono.redgaugeworld.data.share.ShareLink
import com.mivono.redgaugeworld.data.share.decodeExportFile
import com.mivono.redgaugeworld.data.share.toLoadout
import com.mivono.redgaugeworld.data.share.toSearch
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.BuildSearchSeed
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.model.searchSeed
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

/**
 * Decodes a shared build or search link and saves it locally.
 */
@HiltViewModel
class ImportShareViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    val gameDb: GameDatabase,
    private val buildRepository: BuildRepository,
    private val searchRepository: SearchRepository,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {

    /**
     * A missing "uri" argument throws here, so the view model cannot be created without a link.
     */
    private val uri: Uri = Uri.parse(
        checkNotNull(savedStateHandle.get<String>("uri")),
    )

    /** Carried build→search seed; non-null only after a build save, consumed by [onAdjustInSearch] or [onDoneAfterBuildSave]. */
    private var savedBuildSeed: BuildSearchSeed? = null

    private val _uiState = MutableStateFlow(ImportShareUiState())
    val uiState: StateFlow<ImportShareUiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while the screen is not collecting is dropped.
     */
    private val _events = MutableSharedFlow<ImportShareEvent>()
    val events: SharedFlow<ImportShareEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch { decodeFromUri() }
        // Keep both name -> id maps live so a save with replaceExisting can reuse the id of the
        // local item that has the chosen name.
        viewModelScope.launch {
            buildRepository.observeBuilds()
                .catch { reportError(it) }
                .collect { rows -> _uiState.update { it.copy(buildNames = rows.associate { b -> b.name to b.id }) } }
        }
        viewModelScope.launch {
            searchRepository.observeSearches()
                .catch { reportError(it) }
                .collect { rows -> _uiState.update { it.copy(searchNames = rows.associate { s -> s.name to s.id }) } }
        }
    }

    fun onSaveClick(name: String, replaceExisting: Boolean = false) {
        val state = _uiState.value
        // Nothing is saved until decoding has produced a payload; a foreign-game link leaves this
        // null.
        val parsed = state.parsed ?: return
        val cleaned = name.trim()
        if (cleaned.isEmpty()) return
        if (state.isSaving) return
        // The flag is set before launching, so a second tap that arrives before the coroutine runs
        // is ignored.
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                when (parsed) {
                    is ImportShareUiState.Parsed.Build -> {
                        // Match by name: with replaceExisting reuse the id of the local build that has
                        // the chosen name; otherwise insert with a random id.
                        val id = (if (replaceExisting) state.buildNames[cleaned] else null) ?: UUID.randomUUID()
                        buildRepository.saveImported(id, cleaned, parsed.payload)
                        // The seed is set before the event is emitted, so the screen's reaction
                        // can already call onAdjustInSearch.
                        savedBuildSeed = parsed.loadout.searchSeed() // build→search handoff
                        _events.emit(ImportShareEvent.BuildSavedOfferAdjust)
                        return@launch
                    }
                    is ImportShareUiState.Parsed.Search -> {
                        val id = (if (replaceExisting) state.searchNames[cleaned] else null) ?: UUID.randomUUID()
                        searchRepository.saveImported(id, cleaned, parsed.payload)
                        _events.emit(ImportShareEvent.Saved)
                    }
                }
            } catch (e: BuildSaveError.NameTaken) {
                // A local build already uses this name; let the screen ask whether to replace it.
                _events.emit(ImportShareEvent.NameTaken(e.name))
                // Returning from a catch block still runs finally, so isSaving is reset on every
                // path.
                return@launch
            } catch (e: SearchSaveError.NameTaken) {
                _events.emit(ImportShareEvent.NameTaken(e.name))
                return@launch
            } catch (t: Throwable) {
                reportError(t)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    fun onDismissClick() {
        viewModelScope.launch { _events.emit(ImportShareEvent.Dismissed) }
    }

    /**
     * After a build save: stash the search seed in preferences, then ask the screen to open Search.
     * The seed is single-use, so it is cleared here.
     */
    fun onAdjustInSearch() {
        val seed = savedBuildSeed ?: return
        // The seed is cleared before the launch, so a repeated call returns at the top instead of
        // writing twice.
        savedBuildSeed = null
        viewModelScope.launch {
            // If encoding fails, nothing is stored and Search still opens; a failed preference
            // write is reported but does not stop the event.
            runCatching { importPrefsJson.encodeToString(BuildSearchSeed.serializer(), seed) }.getOrNull()?.let { json ->
                runCatching { appPreferences.setPendingBuildSearchJson(json) }.onFailure { reportError(it) }
            }
            _events.emit(ImportShareEvent.OpenSearchForAdjust)
        }
    }

    /** Dismiss after a build save without adjusting in Search. */
    fun onDoneAfterBuildSave() {
        savedBuildSeed = null
        viewModelScope.launch { _events.emit(ImportShareEvent.Dismissed) }
    }

    // region — decode

    private suspend fun decodeFromUri() {
        try {
            // Reading the envelope runs off the main thread; a null envelope becomes an error with
            // the localized message. A link carries it in the URL; a shared or opened file
            // (content:// or file://) holds the ExportFile JSON.
            val envelope = withContext(Dispatchers.IO) {
                ShareLink.envelopeFrom(uri)
                    ?: uri.takeUnless { it.scheme.equals("https", ignoreCase = true) }
                        ?.let { context.contentResolver.openInputStream(it) }
                        ?.use { decodeExportFile(it.readBytes().toString(Charsets.UTF_8)) }
                    ?: error(context.getString(R.string.error_unexpected))
            }
            // The game check comes before the type check, so a foreign link never fills parsed and
            // cannot be saved.
            foreignGameName(envelope.app)?.let { game ->
                _uiState.update { it.copy(isLoading = false, foreignGameName = game) }
                return
            }
            val parsed = when (envelope.type) {
                ExportFile.FileType.Build -> {
                    val payload = envelope.build ?: error(context.getString(R.string.error_unexpected))
                    ImportShareUiState.Parsed.Build(payload, payload.toLoadout(gameDb))
                }
                ExportFile.FileType.Search -> {
                    val payload = envelope.search ?: error(context.getString(R.string.error_unexpected))
                    ImportShareUiState.Parsed.Search(payload, payload.toSearch(gameDb))
                }
            }
            _uiState.update {
                it.copy(
                    parsed = parsed,
                    // The envelope's title when present, else the build's name; searches fall back to empty.
                    title = envelope.title?.takeIf(String::isNotBlank)
                        ?: (parsed as? ImportShareUiState.Parsed.Build)?.payload?.name.orEmpty(),
                    maxSharpnessTotal = gameDb.maxSharpnessTotal(),
                    weaponNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
                    isLoading = false,
                )
            }
        } catch (t: Throwable) {
            reportError(t)
            // On failure parsed stays null, so the screen stops loading with nothing to save.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Detects a foreign game from the envelope's `app` string. Null = native (including a missing
     * or unknown string); a known other game's id maps to its display name.
     */
    private fun foreignGameName(envelopeApp: String?): String? = when {
        envelopeApp == null -> null
        // This app's own id matches case-insensitively; the lowercased ids below map to display
        // names, and any other string is null.
        envelopeApp.equals("redgaugeworld", ignoreCase = true) -> null
        else -> when (envelopeApp.lowercase(Locale.ROOT)) {
            "redgaugewilds" -> "Wilds"
            "redgaugeworld" -> "World"
            "redgaugerise" -> "Rise"
            else -> null
        }
    }

    // endregion

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        // The error is kept in state as well, so it survives when no one is collecting events.
        _uiState.update { it.copy(error = error) }
        _events.emit(ImportShareEvent.ShowError(error))
    }

    private companion object {
        /**
         * Default-valued fields are left out of the stored JSON, and unknown keys are tolerated
         * when it is read back.
         */
        val importPrefsJson: Json = Json { ignoreUnknownKeys = true; encodeDefaults = false }
    }
}
