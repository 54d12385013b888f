/*
 * Builds the app's top-level navigation shell: a NavHost holding every route, wrapped in a
 * scaffold that shows a bottom bar on narrow screens and a side rail on wide ones. The highlighted
 * tab comes from the nearest primary-tab route in the back stack. The allowed body width comes
 * from the current destination's route class and is published through LocalContentMaxWidth.
 * RootView also forwards a pending share URI to ImportShare once the graph has an entry, tells the
 * inventory search view model whether the inventory section is active, and shows update prompts
 * from UpdatePromptViewModel state. Every tab click goes through selectTab, which saves the
 * current tab's stack and restores the target's.
 */
package com.mivono.redgaugeworld.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsRun
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Savings
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.DirectionsRun
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Restaurant
import androidx.compose.material.icons.outlined.Savings
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import com.mivono.redgaugeworld.ui.update.UpdateCheckFailedPrompt
import com.mivono.redgaugeworld.ui.update.UpdatePrompt
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Root route classes of the five tabs. activePrimaryRoute and isInventorySection test back stack
 * entries against exactly these classes, so the selected tab is always reported as one of them and
 * never as a nested route.
 */
private val primaryTabRoutes: List<KClass<out Route>> = listOf(
    Route.Inventory::class,
    Route.Search::class,
    Route.Builds::class,
    Route.EFAConfigs::class,
    Route.Hunting::class
)

/**
 * One navigation item. route is what a click navigates to, routeClasses is tested against the
 * selected route class to decide highlighting, and icon receives the selected flag so it can
 * switch between filled and outlined artwork.
 */
private data class TabSpec(
    val route: Route,
    val routeClasses: Set<KClass<out Route>>,
    @StringRes val labelRes: Int,
    val icon: @Composable (selected: Boolean) -> Unit
)

/**
 * List order is the display order in both the bottom bar and the rail. Icons pass a null content
 * description because each item also shows a text label.
 */
private val tabs = listOf(
    TabSpec(Route.Inventory, setOf(Route.Inventory::class), R.string.tab_inventory, { sel ->
        Icon(
            if (sel) Icons.Filled.Inventory2 else Icons.Outlined.Inventory2,
            null
        )
    }),
    TabSpec(Route.Search, setOf(Route.Search::class), R.string.tab_search, { sel ->
        Icon(
            if (sel) Icons.Filled.Search else Icons.Outlined.Search,
            null
        )
    }),
    TabSpec(Route.Builds, setOf(Route.Builds::class), R.string.tab_builds, { sel ->
        Icon(
            if (sel) Icons.Filled.DirectionsRun else Icons.Outlined.DirectionsRun,
            null
        )
    }),
    TabSpec(Route.EFAConfigs, setOf(Route.EFAConfigs::class), R.string.tab_efa, { sel ->
        Icon(
            if (sel) Icons.Filled.Savings else Icons.Outlined.Savings,
            null
        )
    }),
    TabSpec(
        Route.Hunting,
        setOf(
            Route.Hunting::class,
            Route.Materials::class, Route.MaterialDetail::class, Route.FeystoneAppraisal::class,
            Route.Skills::class, Route.SkillDetail::class, Route.MotionValues::class,
            Route.MonsterBrowser::class, Route.MonsterBrowserDetail::class
        ),
        R.string.material_hunting,
        { sel ->
            Icon(
                if (sel) Icons.Filled.Restaurant else Icons.Outlined.Restaurant,
                null
            )
        }),
)

/**
 * Scans the back stack from the top down and returns the first primary tab class matched by any
 * entry, or null if none matches. For example, [Inventory, Hunting, Materials, MaterialDetail]
 * reversed checks MaterialDetail and then Materials without a match, then hits Hunting, so the
 * Hunting tab stays highlighted on a material detail page.
 */
private fun activePrimaryRoute(backStackEntries: List<NavBackStackEntry>): KClass<out Route>? =
    backStackEntries.asReversed().firstNotNullOfOrNull { entry ->
        primaryTabRoutes.firstOrNull { entry.destination.hasRoute(it) }
    }

/**
 * Destinations whose body is capped at 720dp, a reading width narrower than the detail cap.
 */
private val readingRoutes: Set<KClass<out Route>> = setOf(
    Route.Inventory::class,
    Route.Hunting::class,
    Route.Settings::class,
    Route.EFAConfigEditor::class, Route.AugmentedWeaponEditor::class,
    Route.SearchTutorial::class, Route.EFAGlossary::class,
    Route.MotionValues::class, Route.CustomHitzone::class, Route.SharpnessPicker::class,
    Route.MotionValueMovePicker::class
)
/**
 * Destinations whose body is capped at 960dp. bodyContentMaxWidth checks readingRoutes first, so a
 * class placed in both sets would get 720dp.
 */
private val detailRoutes: Set<KClass<out Route>> = setOf(
    Route.BuildDetail::class, Route.BuildEFADetail::class, Route.LoadoutDetail::class,
    Route.EFADetail::class,
    Route.ArmorSetDetail::class, Route.WeaponDetail::class,
    Route.MonsterBrowserDetail::class, Route.SkillDetail::class, Route.SetBonusDetail::class,
    Route.MaterialDetail::class, Route.CraftDetail::class, Route.AugmentMaterials::class,
    Route.FeystoneAppraisal::class, Route.DecorationAppraisal::class,
    Route.ImportShare::class, Route.PartPicker::class
)

/**
 * Works from a NavDestination, so it uses hasRoute instead of set lookup. A null destination,
 * which occurs before the graph has an entry, and any unlisted route both yield Dp.Unspecified,
 * meaning no cap.
 */
private fun bodyContentMaxWidth(destination: NavDestination?): Dp = when {
    destination == null -> Dp.Unspecified
    readingRoutes.any { destination.hasRoute(it) } -> 720.dp
    detailRoutes.any { destination.hasRoute(it) } -> 960.dp
    else -> Dp.Unspecified
}

/**
 * Same width mapping, keyed directly by route class. The `in` check matches the exact KClass only,
 * so a subclass of a listed route falls through to Dp.Unspecified.
 */
fun routeContentMaxWidth(route: KClass<out Route>): Dp = when {
    route in readingRoutes -> 720.dp
    route in detailRoutes -> 960.dp
    else -> Dp.Unspecified
}

/**
 * Entry composable. pendingShareUri and onShareUriConsumed form a hand-off: the caller supplies a
 * URI and clears it when told it was consumed.
 */
@Composable
fun RootView(
    pendingShareUri: Uri? = null,
    onShareUriConsumed: () -> Unit = {},
    updatePromptViewModel: UpdatePromptViewModel = hiltViewModel()
) {
    // Remembered so the same controller, and with it the back stack, survives recomposition. It is
    // shared with screens through LocalNavigator.
    val navController = rememberNavController()
    val context = LocalContext.current
    // The top entry only drives the content width cap.
    val currentEntry by navController.currentBackStackEntryAsState()
    // The full stack is needed for tab selection and the inventory-section check, which both look
    // below the top entry.
    val backStackEntries by navController.currentBackStack.collectAsStateWithLifecycle()
    // Recomputed on every recomposition triggered by a back stack change.
    val selectedRoute = activePrimaryRoute(backStackEntries)
    // Click callbacks are not composable, so snackbars are launched in this composition-bound
    // scope.
    val scope = rememberCoroutineScope()

    val uiState by updatePromptViewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource cannot be called from the onConfirm
    // callback.
    val updateOpenFailedText = stringResource(R.string.settings_update_open_failed)

    // 共享链接: 等 NavHost graph 就绪后再 navigate 到 ImportShare.
    LaunchedEffect(pendingShareUri) {
        // The effect is keyed on the URI, so each new URI restarts it. Once the caller clears it
        // to null, the rerun returns here without navigating.
        val uri = pendingShareUri ?: return@LaunchedEffect
        // 等 graph 就绪 (currentBackStackEntry 非空即表示 NavHost 已活).
        navController.currentBackStackEntryFlow.first()
        // The URI travels as a string route argument. navigate would fail before the graph is set,
        // which is why the first() wait above must come before this call.
        navController.navigate(Route.ImportShare(uri.toString()))
        // Called only after the navigate call returns, so a URI is never reported consumed without
        // the ImportShare navigation being issued.
        onShareUriConsumed()
    }

    // Both locals are re-provided on each recomposition, so the width cap follows the current
    // destination as it changes.
    CompositionLocalProvider(
        LocalNavigator provides navController,
        LocalContentMaxWidth provides bodyContentMaxWidth(currentEntry?.destination)
    ) {
        // The tab bar reads selectedRoute, while the NavHost below fills the scaffold's content
        // slot.
        RootScaffold(
            navController = navController,
            selectedRoute = selectedRoute,
            snackbarState = snackbarHostState
        ) {
            // Inventory is the start destination and also the popUpTo target in selectTab, so it
            // always stays at the bottom of the stack. Every transition is None, so switching
            // screens is instant.
            NavHost(
                navController = navController,
                startDestination = Route.Inventory,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                // Each Route class is bound to its screen lambda here. A Route class not
                // registered in this block cannot be navigated to.
                composable<Route.Inventory>(content = inventoryScreen)
                composable<Route.Search>(content = searchScreen)
                composable<Route.Builds>(content = buildListScreen)
                composable<Route.EFAConfigs>(content = efaConfigListScreen)
                composable<Route.Hunting>(content = huntingScreen)
                composable<Route.Settings>(content = settingsScreen)
                composable<Route.Materials>(content = materialListScreen)
                composable<Route.Skills>(content = skillListScreen)
                composable<Route.MotionValues>(content = motionValueBrowserScreen)
                composable<Route.SkillDetail>(content = skillDetailScreen)
                composable<Route.BuildDetail>(content = buildDetailScreen)
                composable<Route.BuildEFADetail>(content = efaDetailViewScreen)
                composable<Route.EFAGlossary>(content = efaGlossaryScreen)
                composable<Route.AugmentedWeaponEditor>(content = augmentedWeaponEditorScreen)
                composable<Route.EFAConfigEditor>(content = efaConfigEditorScreen)
                composable<Route.WeaponList>(content = weaponListScreen)
                composable<Route.ArmorSetList>(content = armorSetListScreen)
                composable<Route.CharmList>(content = charmListScreen)
                composable<Route.DecorationList>(content = decorationListScreen)
                composable<Route.AugmentedWeaponList>(content = augmentedWeaponListScreen)
                composable<Route.SavedSearchList>(content = savedSearchListScreen)
                composable<Route.BuildSearchPicker>(content = buildSearchPickerScreen)
                composable<Route.LoadoutList>(content = loadoutListScreen)
                composable<Route.LoadoutDetail>(content = loadoutDetailScreen)
                composable<Route.EFADetail>(content = efaDetailScreen)
                composable<Route.SearchTutorial>(content = searchTutorialScreen)
                composable<Route.SetBonusDetail>(content = bonusDetailScreen)
                composable<Route.ArmorSetDetail>(content = armorSetDetailScreen)
                composable<Route.WeaponDetail>(content = weaponDetailScreen)
                composable<Route.ImportShare>(content = importShareScreen)
                composable<Route.CraftDetail>(content = craftDetailScreen)
                composable<Route.AugmentMaterials>(content = augmentMaterialsScreen)
                composable<Route.MaterialDetail>(content = materialDetailScreen)
                composable<Route.FeystoneAppraisal>(content = feystoneAppraisalScreen)
                composable<Route.DecorationAppraisal>(content = decorationAppraisalScreen)
                composable<Route.SkillLevelPicker>(content = skillLevelPickerScreen)
                composable<Route.SkillPresetPicker>(content = skillPresetPickerScreen)
                composable<Route.MonsterBrowser>(content = monsterBrowserScreen)
                composable<Route.MonsterBrowserDetail>(content = monsterBrowserDetailScreen)
                composable<Route.MonsterPicker>(content = monsterPartPickerScreen)
                composable<Route.CustomHitzone>(content = customHitzoneScreen)
                composable<Route.PartPicker>(content = partPickerScreen)
                composable<Route.SharpnessPicker>(content = sharpnessPickerScreen)
                composable<Route.MotionValueMovePicker>(content = motionValuePickerScreen)
                // 数据 picker
                composable<Route.WeaponPicker>(content = weaponPickerScreen)
                composable<Route.ArmorPicker>(content = armorPickerScreen)
                composable<Route.CharmPicker>(content = charmPickerScreen)
                composable<Route.EFAConfigPicker>(content = efaConfigPickerScreen)
            }
            // InventorySearchViewModel 挂在 Inventory 的 back stack entry 上, 这里同步当前是否处于库存区.
            val inventoryEntry = backStackEntries.firstOrNull { it.destination.hasRoute<Route.Inventory>() }
            // hiltViewModel(inventoryEntry) scopes the view model to the Inventory entry's
            // ViewModelStore. It therefore lives as long as that entry and is not tied to the
            // current top entry.
            if (inventoryEntry != null) {
                val inventorySearchVM: InventorySearchViewModel = hiltViewModel(inventoryEntry)
                // For example, [Inventory, Search, WeaponList] has Search as its nearest primary
                // tab, giving false. [Inventory, WeaponList] has Inventory, giving true.
                val isInventorySection = isInventorySection(backStackEntries)
                // Keyed on the boolean, so the view model is only told when the section actually
                // changes, not on every recomposition.
                LaunchedEffect(isInventorySection) {
                    inventorySearchVM.syncInventorySection(isInventorySection)
                }
            }
        }
        // 应用更新 prompt: uiState.release 存在时显示.
        uiState.release?.let { release ->
            UpdatePrompt(
                release = release,
                onDismiss = { updatePromptViewModel.dismiss() },
                onConfirm = {
                    updatePromptViewModel.dismiss()
                    val apkUrl = release.apkUrl
                    if (apkUrl == null) {
                        // The prompt is already dismissed at this point. With no URL to open, the
                        // user only sees the failure snackbar.
                        scope.launch {
                            snackbarHostState.showSnackbar(updateOpenFailedText)
                        }
                        return@UpdatePrompt
                    }
                    try {
                        // ACTION_VIEW on the URL hands the download to whatever app handles it. If
                        // no app can, startActivity throws ActivityNotFoundException, which is
                        // caught below.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        // Same snackbar text as the missing-URL case, so both failures look
                        // identical to the user.
                        scope.launch {
                            snackbarHostState.showSnackbar(updateOpenFailedText)
                        }
                    }
                }
            )
        }

        // 检查失败提示: uiState.error 存在时显示.
        uiState.error?.let { err ->
            UpdateCheckFailedPrompt(
                message = err.message,
                isRetryLoading = uiState.isChecking,
                onDismiss = { updatePromptViewModel.dismiss() },
                onRetry = { updatePromptViewModel.retry() }
            )
        }
    }
}

// 栈中最近的主 tab 是 Inventory 时视为处于库存区; 栈中没有主 tab 时也算.
private fun isInventorySection(backStackEntries: List<NavBackStackEntry>): Boolean = backStackEntries
    .lastOrNull { entry -> primaryTabRoutes.any { entry.destination.hasRoute(it) } }
    ?.destination
    ?.hasRoute<Route.Inventory>() ?: true

// tab 标签随系统字号放大的上限倍率.
private const val TabLabelMaxFontScale = 1.3f

// tab 标签自动缩小的下限, 相对未随系统字号缩放的字号.
private const val TabLabelMinFontScale = 0.6f

/**
 * 按系统字号缩放的 tab 标签: 字号上限锁定在 [TabLabelMaxFontScale] 倍,
 * 放不下时以 0.5sp 步进缩小, 最小到 [TabLabelMinFontScale] 倍, 单行显示.
 */
@Composable
private fun TabLabel(text: String) {
    // TabLabel's style sets the base size before any system font scaling.
    val type: TextStyle = MaterialTheme.typography.labelMedium
    val fontScale = LocalDensity.current.fontScale
    val baseMax = type.fontSize
    // An sp size is multiplied by fontScale when rendered, so dividing by fontScale caps the
    // rendered size at 1.3× the base. With a 12sp style at fontScale 2.0, clampedMax = 12 × 1.3 /
    // 2 = 7.8sp, which renders as 15.6sp. At fontScale 1.0 it stays 12sp.
    val clampedMax =
        baseMax * (min(fontScale, TabLabelMaxFontScale) / fontScale)
    // The floor is set the same way: 12 × 0.6 / 2 = 3.6sp, which renders as 7.2sp, i.e. 0.6× of
    // the unscaled 12sp at any fontScale.
    val clampedMin = baseMax * (TabLabelMinFontScale / fontScale)
    // maxLines = 1 makes StepBased shrink the text in 0.5sp steps until the label fits on one line
    // or reaches the floor.
    Text(
        text = text,
        autoSize = TextAutoSize.StepBased(
            minFontSize = clampedMin,
            maxFontSize = clampedMax,
            stepSize = 0.5.sp
        ),
        maxLines = 1,
        style = type
    )
}

/**
 * Shared layout shell. Content goes into a Box that takes whatever width remains after the
 * optional rail.
 */
@Composable
fun RootScaffold(
    navController: NavHostController,
    selectedRoute: KClass<out Route>?,
    snackbarState: SnackbarHostState,
    content: @Composable () -> Unit
) {
    // 宽屏 (≥840dp) 用侧边导航栏, 否则用底部导航栏.
    val isWide = LocalConfiguration.current.screenWidthDp >= 840

    // Zero contentWindowInsets keeps the Scaffold from padding for system bars itself, so
    // innerPadding only reflects the bottom bar. consumeWindowInsets then tells descendants that
    // this amount is already handled.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (!isWide) {
                AppBottomBar(navController, selectedRoute)
            }
        },
        snackbarHost = { SnackbarHost(snackbarState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Row(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .consumeWindowInsets(innerPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // On wide screens the rail and a divider sit left of the content. The bottom bar slot
            // above stays empty, so only one navigation control is ever shown.
            if (isWide) {
                AppNavigationRail(navController, selectedRoute)
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
            // weight(1f) gives the content all the width left after the rail and divider. Without
            // the rail, that is the full width.
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                content()
            }
        }
    }
}

@Composable
private fun AppBottomBar(navController: NavHostController, selectedRoute: KClass<out Route>?) {
    // A tab is highlighted when selectedRoute is in its routeClasses. A null selectedRoute
    // highlights nothing.
    NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainer) {
        tabs.forEach { tab ->
            val selected = selectedRoute != null && selectedRoute in tab.routeClasses
            NavigationBarItem(
                selected = selected,
                onClick = { selectTab(navController, tab) },
                icon = { tab.icon(selected) },
                label = { TabLabel(stringResource(tab.labelRes)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        }
    }
}

// 侧边导航栏宽度随系统字号放大, 最多 1.5 倍.
private const val TabRailMaxFontScale = 1.5f
/**
 * Rail width at a font scale of 1.0.
 */
private val TabRailBaseWidth = 96.dp
@Composable
private fun AppNavigationRail(
    navController: NavHostController,
    selectedRoute: KClass<out Route>?
) {
    // Clamped to 1–1.5, so small font settings never narrow the rail below 96dp. For example,
    // fontScale 1.3 gives 124.8dp, and 2.0 is capped at 144dp.
    val fontScale = LocalDensity.current.fontScale.coerceIn(1f, TabRailMaxFontScale)
    val railWidth = TabRailBaseWidth * fontScale

    // The rail uses the surface colour, and its indicator the surfaceContainer colour, instead of
    // the bottom bar's container colours.
    NavigationRail(
        modifier = Modifier
            .width(railWidth)
            .fillMaxHeight(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // Same selection rule and click handling as the bottom bar, so both controls behave
        // identically.
        tabs.forEach { tab ->
            val selected = selectedRoute != null && selectedRoute in tab.routeClasses
            NavigationRailItem(
                selected = selected,
                onClick = { selectTab(navController, tab) },
                icon = { tab.icon(selected) },
                label = {
                    TabLabel(stringResource(tab.labelRes))
                },
                colors = NavigationRailItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.surfaceContainer,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        }
    }
}

/**
 * Pops everything above the start destination and saves that popped stack, skips pushing a
 * duplicate when the tab is already on top, and restores the target tab's saved stack. For
 * example, on [Inventory, Search, WeaponList], tapping Builds saves Search and WeaponList and
 * leaves [Inventory, Builds]. Tapping Search again brings back [Inventory, Search, WeaponList].
 */
private fun selectTab(navController: NavHostController, tab: TabSpec) {
    navController.navigate(tab.route) {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
