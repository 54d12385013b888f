/*
 * Runs the inventory page's bulk unlock and lock actions on the seeder one at a time and reports
 * each outcome as a one-shot event. Both click handlers go through runInventoryAction. It checks
 * and sets the shared busy flag, launches the seeder call in viewModelScope, emits the success
 * event or an error event, then clears the flag.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.engine.InventorySeeder
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 统一管理背包页的一键锁定/解锁业务，同时输出页面事件。
 *
 * 说明：
 * - 批量动作执行期间通过布尔忙碌状态阻止重复触发。
 */
@HiltViewModel
class InventoryActionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val seeder: InventorySeeder
) : ViewModel() {
    /**
     * 是否有批量动作正在执行。
     */
    private val isWorking = MutableStateFlow(false)

    /**
     * 页面级一次性事件流，统一输出成功提示和异常提示。
     */
    private val _events = MutableSharedFlow<InventoryActionEvent>()
    /**
     * With no replay or buffer, events emitted while nothing is collecting are dropped.
     */
    val events: SharedFlow<InventoryActionEvent> = _events.asSharedFlow()

    fun onUnlockAllClick() {
        runInventoryAction(
            successEvent = InventoryActionEvent.UnlockAllComplete,
            action = { seeder.unlockAll() }
        )
    }

    fun onLockAllClick() {
        runInventoryAction(
            successEvent = InventoryActionEvent.LockAllComplete,
            action = { seeder.lockAll() }
        )
    }

    /**
     * 统一包装批量动作，保证两个动作都拥有一致的防重复触发和错误出口。
     */
    private fun runInventoryAction(
        successEvent: InventoryActionEvent,
        action: suspend () -> Unit
    ) {
        // 已经存在进行中的批量动作时直接忽略。
        if (isWorking.value) return

        // The flag is set before launching, so a second click that arrives before the coroutine
        // starts is already rejected.
        isWorking.value = true
        viewModelScope.launch {
            try {
                action()
                _events.emit(successEvent)
            } catch (throwable: Throwable) {
                _events.emit(InventoryActionEvent.ShowError(AppError.from(context, throwable)))
            } finally {
                // This runs on success, failure and cancellation, so the flag does not stay true.
                isWorking.value = false
            }
        }
    }
}
