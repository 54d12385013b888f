/*
 * Turns each editor event collected from a flow into a UI effect. A successful save navigates
 * back, validation and error events show a snackbar with text given at construction, and a name
 * prompt fills and opens the naming dialog through two shared mutable states. Because showSnackbar
 * suspends until the snackbar is dismissed, emit suspends too, so later events wait.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.search.PICKER_EFA_CONFIG_KEY
import kotlinx.coroutines.flow.FlowCollector

/** 配置编辑事件的收集器，封装具名事件分发逻辑。 */
// fromSearch：是否从搜索页进入，保存成功后需把结果回传给搜索页
internal class EFAConfigEditorCollector(
    private val fromSearch: Boolean,
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
    private val nameTakenText: String,
    private val hitzoneNotSetText: String,
    private val motionValueNotSetText: String,
    private val newConfigNameState: MutableState<String>,
    private val showNameDialogState: MutableState<Boolean>,
) : FlowCollector<EFAConfigEditorEvent> {

    // 按事件类型分发
    override suspend fun emit(value: EFAConfigEditorEvent) {
        when (value) {
            // 处理保存成功事件
            is EFAConfigEditorEvent.SaveSucceeded -> {
                if (fromSearch) {
                    // Stores the saved id as a string in the Search entry's saved state under
                    // PICKER_EFA_CONFIG_KEY before popping, so Search can read it once it is back
                    // on top; getBackStackEntry throws if Search is not on the back stack.
                    navigator.getBackStackEntry(Route.Search::class)
                        .savedStateHandle[PICKER_EFA_CONFIG_KEY] = value.id.toString()
                    // With inclusive false, Search stays and every entry above it is removed.
                    navigator.popBackStack(Route.Search::class, false, false)
                } else {
                    navigator.popBackStack()
                }
            }
            // 处理名称重复事件
            is EFAConfigEditorEvent.NameTaken -> snackbarState.showSnackbar(nameTakenText)
            // 处理命中部位未设置事件
            is EFAConfigEditorEvent.HitzoneNotSet -> snackbarState.showSnackbar(hitzoneNotSetText)
            // 处理 motion value 未设置事件
            is EFAConfigEditorEvent.MotionValueNotSet -> snackbarState.showSnackbar(motionValueNotSetText)
            // 处理需要命名的事件
            is EFAConfigEditorEvent.PromptForName -> {
                // The default name is set before the flag, so the dialog opens already filled in.
                newConfigNameState.value = value.defaultName
                showNameDialogState.value = true
            }
            // 处理通用错误事件
            is EFAConfigEditorEvent.ShowError -> snackbarState.showSnackbar(value.error.message)
        }
    }
}
