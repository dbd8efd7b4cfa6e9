/*
 * Draws one of several screen bodies chosen by `tag`, with `first` and `second` standing for
 * different values in each branch. Tag 0 draws two tab items, 1 an icon button, 2 to 5 titled
 * columns that hold a grid, 6 an onboarding pager with text and buttons, and any other tag a
 * padded row. Every branch runs the same skip test on `changed`, and calls `K()` on the composer
 * when that test lets it skip. Layout nodes are opened with `U()` and matched by `p(true)` calls.
 * Cached lambdas sit between `Q(key)` and `p(false)`, and each is rebuilt only when a compared
 * input changed or the slot read back still equals `O.l_2.a`.
 */
package app.editor2

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.y2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.collection.CollectionComposables
import app.collection.CollectionLoaded
import app.collection.CollectionLoading
import app.collection.CollectionState
import app.common.PageCountLambda
import app.common.Strings
import app.costume.CostumeActionLambda
import app.costume.CostumeComposables
import app.gallery.GalleryComposables
import app.gallery.GalleryLoaded
import app.gallery.GalleryLoading
import app.gallery.GalleryState
import app.gallery.GridContentLambda
import app.groups.Groups
import app.header.HeaderLambda
import app.items.GridItemsLambda
import app.layout.GridLayouts
import app.navigation.ScreenNavigator
import app.nodes.NodeUpdates
import app.onboarding.OnboardingButtons
import app.onboarding.OnboardingComposables
import app.onboarding.OnboardingPage
import app.onboarding.OnboardingScreen
import app.onboarding.OnboardingStep
import app.onboarding.PageChangeEffect
import app.scope.Scopes
import app.theme.AppColors
import app.topbar.TopBarLambda
import app.widgets.Widgets
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

/** Composable content for several screens; [tag] picks which one is drawn. */
class ScreenContentLambda4(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * `composerArg` must be an `O.p_2` and `changed` a `Number`, or the casts throw
     * ClassCastException. The types of `first` and `second` must match what the chosen branch
     * casts them to. A tag outside 0 to 6 falls into the row branch at the end.
     */
    override fun invoke(composerArg: Any?, changed: Any?) {
        // Each branch skips its content when nothing changed and the composer allows skipping.
        when (tag) {
            // For this tag, `first` is a TabState and `second` is an `(Int) -> Unit` that both tab
            // click lambdas wrap.
            0 -> {
                val composer = composerArg as O.p_2
                // As a worked case, `changed` = 6 gives 6 and 3 = 2, so the tabs are drawn only
                // when `composer.x()` is false. `changed` = 0, 1 or 3 gives a value other than 2,
                // so they are drawn whatever `x()` returns.
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val category = first as TabState
                    // The first item counts as selected only when `selectedTab` is 0, and the
                    // second only when it is 1. Any other index leaves both items unselected.
                    val isSelected = category.selectedTab == 0
                    composer.Q(1496829803)
                    val onSelect = second as (Int) -> Unit
                    // The click lambda is rebuilt when `f(onSelect)` is true or the value read
                    // back from `G()` is still the `empty` marker. Otherwise that value is reused
                    // as it is.
                    val rememberedValue = composer.f(onSelect)
                    var it = composer.G()
                    val empty = O.l_2.a
                    if (rememberedValue || it == empty) {
                        // Index 0 is bound into this lambda and index 1 into the second one, so
                        // each item passes its own position to `onSelect`.
                        it = TabClickLambda(0, onSelect)
                        composer.a0(it)
                    }
                    val onClick = it as () -> Unit
                    // This `p(false)` pairs with the `Q(1496829803)` above, so the caching steps
                    // for the first tab sit between the two calls.
                    composer.p(false)

                    // The label is `TabLabelLambda(category, 0)`, wrapped by `W.b_2.b` under a
                    // fixed key. The second item uses a different key and index 1.
                    y2.a(
                        isSelected,
                        onClick,
                        null,
                        false,
                        0L,
                        0L,
                        null,
                        W.b_2.b(-1868847167, TabLabelLambda(category, 0), composer),
                        composer,
                        12582912,
                        124
                    )
                    // The second tab repeats the first one's steps with its own group key, reusing
                    // `onSelect` and the `empty` marker read earlier.
                    val isSelected2 = category.selectedTab == 1
                    composer.Q(1496848651)
                    val rememberedValue2 = composer.f(onSelect)
                    var it2 = composer.G()
                    if (rememberedValue2 || it2 == empty) {
                        it2 = TabClickLambda(1, onSelect)
                        composer.a0(it2)
                    }
                    val onClick2 = it2 as () -> Unit
                    composer.p(false)

                    y2.a(
                        isSelected2,
                        onClick2,
                        null,
                        false,
                        0L,
                        0L,
                        null,
                        W.b_2.b(301658872, TabLabelLambda(category, 1), composer),
                        composer,
                        12582912,
                        124
                    )
                } else {
                    composer.K()
                }
            }
            // For this tag, `first` is the click callback and `second` is an ActionState.
            1 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    // The flag is false only while `second` is an ActionRunning. Every other
                    // ActionState makes it true, and it is passed third to `L.z0_2.f`.
                    val showDismissAction = (second as ActionState) !is ActionRunning
                    val icon = EditorComposables.iconContent
                    L.z0_2.f(first as () -> Unit, null, showDismissAction, null, null, icon, composer, 196608, 26)
                } else {
                    composer.K()
                }
            }
            // For this tag, `first` is a ScreenNavigator for the top bar and `second` holds a
            // GalleryState. The screen is a column holding the titled bar, and under it a box that
            // contains the grid once loading ends.
            2 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    // The column policy is built from `z.k.c` and `a0.b_2.I` with flag 0. Tag 6
                    // uses `a0.b_2.J` with flag 48 instead.
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, modifier)
                    val constructor = z0.j.b
                    // The node is set up in a fixed order. `U()` comes first, then
                    // `l(constructor)` when `O_3` is true and `d0()` otherwise. After that, `T`
                    // stores the measure policy, the locals map and then the modifier. Every
                    // column, box and row in this class repeats this order.
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = z0.j.e
                    O.d_2.T(composer, currentCompositionLocalMap, setCompositionLocalMap)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    // The stored key hash is compared with a boxed Integer through `!=`, which
                    // uses `equals`. Equal hashes therefore count as unchanged, and the update
                    // runs only when `O_3` is true or the values differ.
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, factory, setModifier)
                    L.l_2.a(
                        GalleryComposables.title,
                        null,
                        W.b_2.b(-1622501890, TopBarLambda(first as ScreenNavigator, 2), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                    // The context is read before the box is built, because it is one of the two
                    // values that decide whether the grid lambda is rebuilt.
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val modifier2 = z.z_2.b(modifier)
                    val boxPolicy = z.p_2.e(a0.b_2.w, false)
                    val currentCompositeKeyHash2 = composer.P_3
                    val currentCompositionLocalMap2 = composer.m()
                    val factory2 = a0.a_2.d(composer, modifier2)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    O.d_2.T(composer, currentCompositionLocalMap2, setCompositionLocalMap)
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash2)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, factory2, setModifier)
                    // `second` must hold a GalleryState. Its value is read once, so both type
                    // tests below see the same state.
                    val stateFlow = second as O.b0_2<GalleryState>
                    val stateFlowValue: GalleryState = stateFlow.value
                    composer.Q(-1535477458)
                    // A GalleryLoaded state draws the grid, and GalleryLoading draws nothing
                    // inside the box. Any other state throws NoWhenBranchMatchedException before
                    // the group opened with `Q(-1535477458)` is closed.
                    if (stateFlowValue is GalleryLoaded) {
                        // Three columns are requested here, and the costume grid of tag 4 asks for
                        // two.
                        val gridCells = B.a_2(3)
                        val gridPadding = 16f
                        // All four sides get the same 16f padding. Rows and columns below are
                        // spaced 8f apart.
                        val contentPadding = z.e0_2(
                            gridPadding,
                            gridPadding,
                            gridPadding,
                            gridPadding
                        )
                        val gridSpacing = 8f
                        val verticalSpacing = z.k.g(gridSpacing)
                        val horizontalSpacing = z.k.g(gridSpacing)
                        composer.Q(-1535464315)
                        // `or` evaluates both operands, unlike `||`, so `h(context)` is still
                        // called when `f(stateFlow)` is already true.
                        val gridContentChanged = composer.f(stateFlow) or composer.h(context)
                        var gridContentValue = composer.G()
                        if (gridContentChanged || gridContentValue == O.l_2.a) {
                            // The first argument picks the grid body: 0 here, 1 for the collection
                            // in tag 3 and 2 for tag 5.
                            gridContentValue = GridContentLambda(0, stateFlow, context)
                            composer.a0(gridContentValue)
                        }
                        val gridContent = gridContentValue as (Any?) -> Unit
                        composer.p(false)
                        // Only the cells, padding, spacings and content lambda are set. The other
                        // arguments are null, false or 0L, with fixed flags 1772544 and 0.
                        GridLayouts.verticalGrid(
                            gridCells,
                            null,
                            null,
                            contentPadding,
                            false,
                            verticalSpacing,
                            horizontalSpacing,
                            null,
                            false,
                            0L,
                            gridContent,
                            composer,
                            1772544,
                            0
                        )
                    } else if (stateFlowValue != GalleryLoading) {
                        throw NoWhenBranchMatchedException()
                    }
                    // This `p(false)` closes the group opened at `Q(-1535477458)`. The two
                    // `p(true)` calls after it match the two `U()` calls for the column and the
                    // box.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
            // This tag works like tag 2, but `second` holds a CollectionState and the loading case
            // draws an indicator instead of nothing.
            3 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    // `modifierCompanion` is used only as the base for the loading indicator's
                    // aligned modifier.
                    val modifierCompanion = a0.l_2.b
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, modifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = z0.j.e
                    O.d_2.T(composer, currentCompositionLocalMap, setCompositionLocalMap)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, factory, setModifier)
                    L.l_2.a(
                        CollectionComposables.title,
                        null,
                        W.b_2.b(-1983544046, TopBarLambda(first as ScreenNavigator, 3), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val modifier2 = z.z_2.b(modifier)
                    val boxPolicy = z.p_2.e(a0.b_2.w, false)
                    val currentCompositeKeyHash2 = composer.P_3
                    val currentCompositionLocalMap2 = composer.m()
                    val factory2 = a0.a_2.d(composer, modifier2)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    O.d_2.T(composer, currentCompositionLocalMap2, setCompositionLocalMap)
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash2)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, factory2, setModifier)
                    // `boxScope` is needed only to align the indicator with `a0.b_2.A` inside the
                    // box.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val stateFlow = second as O.b0_2<CollectionState>
                    val stateFlowValue: CollectionState = stateFlow.value
                    // Each outcome opens its own group key here. 2042886896 is used for loaded,
                    // 897236588 for loading, and 897181581 just before the throw.
                    if (stateFlowValue is CollectionLoaded) {
                        composer.Q(2042886896)
                        val gridCells = B.a_2(3)
                        val gridPadding = 16f
                        val contentPadding = z.e0_2(
                            gridPadding,
                            gridPadding,
                            gridPadding,
                            gridPadding
                        )
                        val gridSpacing = 8f
                        val verticalSpacing = z.k.g(gridSpacing)
                        val horizontalSpacing = z.k.g(gridSpacing)
                        // The nested group `Q(897194708)` wraps only the lambda cache. It closes
                        // at the first `p(false)`, and the `p(false)` after the grid closes the
                        // loaded group.
                        composer.Q(897194708)
                        val gridContentChanged = composer.f(stateFlow) or composer.h(context)
                        var gridContentValue = composer.G()
                        if (gridContentChanged || gridContentValue == O.l_2.a) {
                            // Index 1 picks the collection grid body, and it receives the same
                            // holder and context that decide the rebuild.
                            gridContentValue = GridContentLambda(1, stateFlow, context)
                            composer.a0(gridContentValue)
                        }
                        val gridContent = gridContentValue as (Any?) -> Unit
                        composer.p(false)
                        GridLayouts.verticalGrid(
                            gridCells,
                            null,
                            null,
                            contentPadding,
                            false,
                            verticalSpacing,
                            horizontalSpacing,
                            null,
                            false,
                            0L,
                            gridContent,
                            composer,
                            1772544,
                            0
                        )
                        composer.p(false)
                    } else {
                        // Any state other than CollectionLoaded or CollectionLoading opens and
                        // closes its group, then throws NoWhenBranchMatchedException.
                        if (stateFlowValue != CollectionLoading) {
                            composer.Q(897181581)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.Q(897236588)
                        // `L.w1_2.a` is drawn with a modifier aligned by `boxScope`, and the rest
                        // of its arguments are left at default-like values.
                        L.w1_2.a(boxScope.a(modifierCompanion, a0.b_2.A), 0L, 0.0f, 0L, 0, composer, 0, 30)
                        composer.p(false)
                    }
                    // The two `p(true)` calls match the `U()` calls for the column and the box.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
            // For this tag, `first` holds the items given to the grid and `second` is the
            // ScreenNavigator for the top bar. The bar is drawn through `L.l_2.c` instead of
            // `L.l_2.a`.
            4 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, modifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, columnPolicy, z0.j.f)
                    O.d_2.T(composer, currentCompositionLocalMap, z0.j.e)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, factory, z0.j.d)
                    L.l_2.c(
                        CostumeComposables.title,
                        null,
                        W.b_2.b(-1061351489, TopBarLambda(second as ScreenNavigator, 7), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                    composer.Q(1110131549)
                    // The holder of the selected TraditionalCostume starts as null. It is created
                    // only when the slot still holds the `empty` marker, so later passes reuse it
                    // and keep its value.
                    var stateFlowValue = composer.G()
                    val empty = O.l_2.a
                    if (stateFlowValue == empty) {
                        stateFlowValue = O.d_2.M(null, O.W_2.B)
                        composer.a0(stateFlowValue)
                    }
                    val stateFlow = stateFlowValue as O.b0_2<TraditionalCostume?>
                    composer.p(false)
                    composer.Q(1110134525)
                    // The dialog is drawn only while the holder's value is not null. The value is
                    // read again with `!!` on the next lines, which relies on it not changing
                    // between the two reads.
                    if (stateFlow.value != null) {
                        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                        val tryOnAction = stateFlow.value!!
                        composer.Q(1110141578)
                        var config3 = composer.G()
                        if (config3 == empty) {
                            // `StateHolderLambda(stateFlow, 16)` is cached with no input compared,
                            // so it is built once. The lambda with index 17 is cached the same
                            // way.
                            config3 = StateHolderLambda(stateFlow, 16)
                            composer.a0(config3)
                        }
                        val onComplete = config3 as () -> Unit
                        composer.p(false)
                        composer.Q(1110144306)
                        val configChanged = composer.h(context)
                        var tryOnCompleteAction = composer.G()
                        // The CostumeActionLambda is rebuilt when `h(context)` reports a change,
                        // because it captures the context along with the holder.
                        if (configChanged || tryOnCompleteAction == empty) {
                            tryOnCompleteAction = CostumeActionLambda(0, stateFlow, context)
                            composer.a0(tryOnCompleteAction)
                        }
                        val onError = tryOnCompleteAction as () -> Unit
                        // The value checked against `empty` comes from `Groups.nextGroupValue`
                        // with key 1110159882. Only that marker causes the index 17 lambda to be
                        // built.
                        var tryOnErrorAction = Groups.nextGroupValue(composer, false, 1110159882)
                        if (tryOnErrorAction == empty) {
                            tryOnErrorAction = StateHolderLambda(stateFlow, 17)
                            composer.a0(tryOnErrorAction)
                        }
                        val onClick = tryOnErrorAction as () -> Unit
                        composer.p(false)
                        // The dialog gets the costume, then the index 16 lambda, then the
                        // CostumeActionLambda, then the index 17 lambda, with flags 3120.
                        Widgets.costumeDialog(tryOnAction, onComplete, onError, onClick, composer, 3120)
                    }
                    composer.p(false)
                    // This grid has two columns, and the other grids in this class have three.
                    val gridCells = B.a_2(2)
                    val gridPadding = 16f
                    val contentPadding = z.e0_2(
                        gridPadding,
                        gridPadding,
                        gridPadding,
                        gridPadding
                    )
                    val gridSpacing = 8f
                    val verticalSpacing = z.k.g(gridSpacing)
                    val horizontalSpacing = z.k.g(gridSpacing)
                    composer.Q(1110171637)
                    val costumes = first as O.b0_2<*>
                    // Only `costumes` is compared here. `stateFlow` is the holder created once
                    // above, so it stays the same across passes.
                    val gridContentChanged = composer.f(costumes)
                    var gridContentValue = composer.G()
                    if (gridContentChanged || gridContentValue == empty) {
                        // GridItemsLambda with index 9 receives both the items holder and the
                        // selection holder that controls the dialog.
                        gridContentValue = GridItemsLambda(9, costumes, stateFlow)
                        composer.a0(gridContentValue)
                    }
                    val gridContent = gridContentValue as (Any?) -> Unit
                    composer.p(false)
                    GridLayouts.verticalGrid(
                        gridCells,
                        null,
                        null,
                        contentPadding,
                        false,
                        verticalSpacing,
                        horizontalSpacing,
                        null,
                        false,
                        0L,
                        gridContent,
                        composer,
                        1772544,
                        0
                    )
                    // One `p(true)` is enough here, because this branch opens only the column with
                    // `U()`.
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
            // For this tag, `first` holds the data used by both the header and the grid, and
            // `second` is the ScreenNavigator.
            5 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, modifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, columnPolicy, z0.j.f)
                    O.d_2.T(composer, currentCompositionLocalMap, z0.j.e)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, factory, z0.j.d)
                    val colorPartitionsList = first as O.b0_2<*>
                    val sectionTitleRes = second as ScreenNavigator
                    // The title slot receives the composable `HeaderLambda(colorPartitionsList,
                    // 1)` instead of a fixed title, so the header reads the same holder as the
                    // grid.
                    L.l_2.a(
                        W.b_2.b(1216849281, HeaderLambda(colorPartitionsList, 1), composer),
                        null,
                        W.b_2.b(1332813827, TopBarLambda(sectionTitleRes, 11), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val gridCells = B.a_2(3)
                    val gridPadding = 16f
                    val contentPadding = z.e0_2(
                        gridPadding,
                        gridPadding,
                        gridPadding,
                        gridPadding
                    )
                    val gridSpacing = 8f
                    val verticalSpacing = z.k.g(gridSpacing)
                    val horizontalSpacing = z.k.g(gridSpacing)
                    composer.Q(421111523)
                    // Both checks run because of `or`. A change to either the holder or the
                    // context rebuilds the grid lambda with index 2.
                    val gridContentChanged = composer.f(colorPartitionsList) or composer.h(context)
                    var gridContentValue = composer.G()
                    if (gridContentChanged || gridContentValue == O.l_2.a) {
                        gridContentValue = GridContentLambda(2, colorPartitionsList, context)
                        composer.a0(gridContentValue)
                    }
                    val gridContent = gridContentValue as (Any?) -> Unit
                    composer.p(false)
                    GridLayouts.verticalGrid(
                        gridCells,
                        null,
                        null,
                        contentPadding,
                        false,
                        verticalSpacing,
                        horizontalSpacing,
                        null,
                        false,
                        0L,
                        gridContent,
                        composer,
                        1772544,
                        0
                    )
                    // This `p(true)` matches the only `U()` in this branch.
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
            // For this tag, `first` is the finish callback used by the next button. `second` is
            // cast to Context only when the footer is drawn.
            6 -> {
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val modifierCompanion = a0.l_2.b
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val centerHorizontally = a0.b_2.J
                    // The column is built from `a0.b_2.J` with flag 48, unlike the grid screens,
                    // which use `a0.b_2.I` with flag 0.
                    val columnPolicy = z.w_2.a(z.k.c, centerHorizontally, composer, 48)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, fillMaxSize)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = z0.j.e
                    O.d_2.T(composer, currentCompositionLocalMap, setCompositionLocalMap)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, factory, setModifier)
                    composer.Q(1241958153)
                    var pageCountValue = composer.G()
                    val empty = O.l_2.a
                    if (pageCountValue == empty) {
                        // `PageCountLambda(2)` is cached without any compared input, so the pager
                        // keeps the same page count lambda.
                        pageCountValue = PageCountLambda(2)
                        composer.a0(pageCountValue)
                    }
                    val pageCount = pageCountValue as () -> Int
                    composer.p(false)
                    // The pager starts at page 0, and `pageCount` supplies its count.
                    val pagerState = C.N_2.b(0, pageCount, composer, 384, 3)
                    val pagerCurrentPage = pagerState.h()
                    composer.Q(1241960010)
                    // The page is looked up again only when `d` reports a change in
                    // `pagerState.h()`. An index at or past the end of `OnboardingScreen.pages`
                    // throws IndexOutOfBoundsException.
                    val pageChanged = composer.d(pagerCurrentPage)
                    var pageValue = composer.G()
                    if (pageChanged || pageValue == empty) {
                        pageValue = OnboardingScreen.pages[pagerState.h()]
                        composer.a0(pageValue)
                    }
                    val page = pageValue as OnboardingPage
                    composer.p(false)
                    // This slot is read without a surrounding `Q`. When it is still `empty`, the
                    // result of `Scopes.rememberCompositionScope` is used. In either case, `.w` of
                    // the `O.y_2` is what the button lambdas capture.
                    val scopeValue = composer.G()
                    val scope = (
                        (if (scopeValue == empty) Scopes.rememberCompositionScope(O.d_2.A(composer), composer) else scopeValue) as O.y_2
                    ).w
                    composer.Q(1241965977)
                    var stepValue = composer.G()
                    if (stepValue == empty) {
                        // The step holder starts at OnboardingStep.INITIAL and is created once. It
                        // is passed to the page change effect, the back lambda and the next
                        // lambda.
                        stepValue = O.d_2.M(OnboardingStep.INITIAL, O.W_2.B)
                        composer.a0(stepValue)
                    }
                    val step = stepValue as O.b0_2<OnboardingStep>
                    composer.p(false)
                    composer.Q(1241970880)
                    val pagerChanged = composer.f(pagerState)
                    var effectValue = composer.G()
                    if (pagerChanged || effectValue == empty) {
                        // The effect is rebuilt only when `pagerState` changes, and it is then
                        // passed with `pagerState` to `O.d_2.f`.
                        effectValue = PageChangeEffect(pagerState, step, null)
                        composer.a0(effectValue)
                    }
                    val pageChangeEffect = effectValue as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    O.d_2.f(composer, pagerState, pageChangeEffect)
                    // This box holds the pager and, on some pages, the back button drawn over it.
                    val boxModifier = z.z_2.b(fillMaxSize)
                    val boxPolicy = z.p_2.e(a0.b_2.w, false)
                    val boxCompositeKeyHash = composer.P_3
                    val boxCompositionLocalMap = composer.m()
                    val boxFactory = a0.a_2.d(composer, boxModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    O.d_2.T(composer, boxCompositionLocalMap, setCompositionLocalMap)
                    if (composer.O_3 || composer.G() != Integer.valueOf(boxCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(boxCompositeKeyHash, composer, boxCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, boxFactory, setModifier)
                    // The pager receives `pagerState`, the full size modifier and
                    // `OnboardingComposables.pageContent`, with flags 48, 3072 and 8188.
                    com.facebook.appevents.n_2.d(
                        pagerState,
                        fillMaxSize,
                        null,
                        null,
                        0,
                        0.0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        OnboardingComposables.pageContent,
                        composer,
                        48,
                        3072,
                        8188
                    )
                    // The group `Q(787598704)` is closed by the `p(false)` after the condition
                    // whether the back button is drawn or not. The `p(true)` that follows closes
                    // the box.
                    composer.Q(787598704)
                    val currentPage = pagerState.h()
                    // The back button shows on the second and third page only.
                    if (1 <= currentPage && currentPage < 3) {
                        composer.Q(787601580)
                        val backChanged = composer.h(scope) or composer.f(pagerState)
                        var backValue = composer.G()
                        // The back lambda is rebuilt when `scope` or `pagerState` changes. `step`
                        // is not compared because it is the holder created once above.
                        if (backChanged || backValue == empty) {
                            backValue = PagerScrollLambda(scope, step, pagerState, 13)
                            composer.a0(backValue)
                        }
                        val onBack = backValue as () -> Unit
                        composer.p(false)
                        // The back button is drawn with `showDismiss` false and
                        // `OnboardingComposables.backIcon`.
                        L.z0_2.f(onBack, z.u_2.j(), false, null, null, OnboardingComposables.backIcon, composer, 196608, 28)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The same 16f value is used for the two spacers around the page indicator and
                    // as the side inset of the title, headline, button and footer.
                    val horizontalPadding = 16f
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, horizontalPadding))
                    OnboardingScreen.pageIndicator(pagerState, null, composer, 0)
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, horizontalPadding))
                    val highlight = Strings.get(page.highlightRes, composer)
                    // The subtitle is formatted with two placeholder arguments, and its line
                    // breaks are removed. For example, a highlight "X" and a formatted subtitle
                    // "a\nb" give the full text "X ab", and `highlightedText` also receives "X" on
                    // its own.
                    val formatArgs = arrayOf<Any>("", "")
                    val titleText = OnboardingScreen.highlightedText(
                        highlight,
                        highlight + " " + Strings.format(page.subtitleRes, formatArgs, composer).replace("\n", "")
                    )
                    val localTypography = Z2_2.a
                    val titleStyle = (composer.k(localTypography) as Y2_2).h
                    // 20 goes to the title size, 28 to the headline and 12 to the footer.
                    val titleFontSize = com.bumptech.glide.d_2.n(20)
                    Q2_2.c(
                        titleText,
                        androidx.compose.foundation.layout.a_2.i(modifierCompanion, horizontalPadding, 0.0f, 2),
                        0L,
                        titleFontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        R0.f_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        titleStyle,
                        composer,
                        3120,
                        0,
                        130548
                    )
                    // The spacers between the texts use 4f and then 32f before the button.
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 4f))
                    val headline = Strings.get(page.headlineRes, composer)
                    val headlineStyle = (composer.k(localTypography) as Y2_2).g
                    val headlineFontSize = com.bumptech.glide.d_2.n(28)
                    Q2_2.b(
                        headline,
                        androidx.compose.foundation.layout.a_2.i(modifierCompanion, horizontalPadding, 0.0f, 2),
                        0L,
                        headlineFontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        R0.f_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        headlineStyle,
                        composer,
                        3120,
                        0,
                        65012
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 32f))
                    val buttonText = Strings.get(page.buttonTextRes, composer)
                    val buttonHeight = 64f
                    // The button modifier adds the fixed `c_2.a` modifier on top of the 16f side
                    // inset.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, horizontalPadding, 0.0f, 2)
                        .l(androidx.compose.foundation.layout.c_2.a)
                    composer.Q(1242116266)
                    val scopeOrPagerChanged = composer.h(scope) or composer.f(pagerState)
                    val onFinish = first as () -> Unit
                    // The next lambda is rebuilt when `scope`, `pagerState` or `onFinish` changes.
                    // All three checks run because `or` is used. `step` is the holder created once
                    // above, so it is not compared.
                    val nextChanged = scopeOrPagerChanged or composer.f(onFinish)
                    var nextValue = composer.G()
                    if (nextChanged || nextValue == empty) {
                        nextValue = NextPageLambda(scope, step, pagerState, onFinish)
                        composer.a0(nextValue)
                    }
                    val onNext = nextValue as () -> Unit
                    composer.p(false)
                    // The primary button receives the page's button text, the next lambda, the
                    // modifier and a height of 64f, with flags 12583296 and 120.
                    OnboardingButtons.primaryButton(
                        buttonText,
                        onNext,
                        buttonModifier,
                        null,
                        null,
                        null,
                        false,
                        buttonHeight,
                        composer,
                        12583296,
                        120
                    )
                    Widgets.verticalSpacer(12, composer, 6)
                    // The footer box is drawn on every page. Only its text is drawn conditionally
                    // inside it, and it uses the same node order as the other layouts.
                    val footerModifier = androidx.compose.foundation.layout.c_2.c(z.u_2.i(modifierCompanion), 36f)
                    val footerPolicy = z.p_2.e(a0.b_2.A, false)
                    val footerCompositeKeyHash = composer.P_3
                    val footerCompositionLocalMap = composer.m()
                    val footerFactory = a0.a_2.d(composer, footerModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, footerPolicy, setMeasurePolicy)
                    O.d_2.T(composer, footerCompositionLocalMap, setCompositionLocalMap)
                    if (composer.O_3 || composer.G() != Integer.valueOf(footerCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(footerCompositeKeyHash, composer, footerCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, footerFactory, setModifier)
                    // The group `Q(787691585)` wraps the footer condition and is closed by the
                    // `p(false)` after it. The two `p(true)` calls then close the footer box and
                    // the column.
                    composer.Q(787691585)
                    // The clickable footer text shows on the last page only.
                    if (pagerState.h() == 2) {
                        // The linked part is one formatted string with a second string as its
                        // argument. `highlightedText` pairs a third string with that linked text.
                        val linkedText = Strings.format(2131952283, arrayOf<Any>(Strings.get(2131952281, composer)), composer)
                        val footerText = OnboardingScreen.highlightedText(Strings.get(2131952284, composer), linkedText)
                        val footerStyle = (composer.k(localTypography) as Y2_2).o
                        val footerFontSize = com.bumptech.glide.d_2.n(12)
                        val footerFontWeight = L0.y_2.x
                        val footerColor = AppColors.linkColor
                        val footerPadding = androidx.compose.foundation.layout.a_2.i(modifierCompanion, horizontalPadding, 0.0f, 2)
                        composer.Q(787721194)
                        var interactionValue = composer.G()
                        // The interaction value is created once and is never compared, so the same
                        // value is passed to the clickable modifier on every pass.
                        if (interactionValue == empty) {
                            interactionValue = y.j()
                            composer.a0(interactionValue)
                        }
                        val interactionSource = interactionValue as y.j
                        composer.p(false)
                        composer.Q(787725118)
                        // `second` is cast only in this branch. On pages that skip the footer
                        // text, a `second` of another type is never checked.
                        val context = second as Context
                        val contextChanged = composer.h(context)
                        var clickValue = composer.G()
                        if (contextChanged || clickValue == empty) {
                            // The footer click lambda captures the context and is rebuilt when
                            // `h(context)` reports a change.
                            clickValue = ContextActionLambda(context, 1)
                            composer.a0(clickValue)
                        }
                        val onFooterClick = clickValue as () -> Unit
                        composer.p(false)
                        // The footer text gets its click through `a_2.d` with the padding, the
                        // interaction value and the click lambda. It is drawn in the link color
                        // and with the footer weight.
                        Q2_2.c(
                            footerText,
                            androidx.compose.foundation.a_2.d(footerPadding, interactionSource, null, false, null, onFooterClick, 28),
                            footerColor,
                            footerFontSize,
                            null,
                            footerFontWeight,
                            null,
                            0L,
                            null,
                            R0.f_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            footerStyle,
                            composer,
                            200064,
                            0,
                            130512
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
            else -> {
                // In this branch, `first` must be a `z.d0_2` used as padding for the row, and
                // `second` must be a `W.a_2` whose content is drawn inside the row.
                val composer = composerArg as O.p_2
                if (((changed as Number).toInt() and 3) != 2 || !composer.x()) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(a0.l_2.b, first as z.d0_2)
                    // The row policy is built from `z.k.e` and `a0.b_2.G` with flag 54.
                    val rowPolicy = z.i0_2.b(z.k.e, a0.b_2.G, composer, 54)
                    val currentCompositeKeyHash = composer.P_3
                    val currentCompositionLocalMap = composer.m()
                    val factory = a0.a_2.d(composer, paddedModifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, rowPolicy, z0.j.f)
                    O.d_2.T(composer, currentCompositionLocalMap, z0.j.e)
                    val currentCompositeKeyHashUpdate = z0.j.g
                    if (composer.O_3 || composer.G() != Integer.valueOf(currentCompositeKeyHash)) {
                        NodeUpdates.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, currentCompositeKeyHashUpdate)
                    }
                    O.d_2.T(composer, factory, z0.j.d)
                    val rowScope = z.l0_2.a
                    (second as W.a_2).b(rowScope, composer, 6)
                    composer.p(true)
                } else {
                    composer.K()
                }
            }
        }
    }
}
