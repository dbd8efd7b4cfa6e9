/*
 * Holds the content for several unrelated screen parts in one three-argument function, with
 * arrayIndex choosing the branch and the two untyped fields cast to whatever that branch expects.
 * Branch 0 draws a titled column with an action button, branch 1 one album name, branch 2 the
 * image picker's album tab, branch 3 one item per HomeTab entry, branches 4 and 5 a pair of
 * actions handed to one shared call, and the last branch a checked control with a gap after it.
 * Branches that read p3 first test the change flags and may end at composer.K(). Each callback is
 * read back with composer.G() and built again and stored with composer.a0 only when a change check
 * is true or the read value is O.l_2.a.
 */
package app.portrait.ui

import app.editor.ActionDispatcher
import app.editor.ActionLambda
import app.media.SnapAlbum
import callbacks.CheckedChangeLambda
import crop.CropClotheAction
import crop.CropClotheData
import crop.CropClotheDismiss
import app.editor2.DispatchLambda0
import app.home.HomeTab
import app.home.ScreenLambda
import app.imagepicker.ui.ImagePickerScreens
import app.imagepicker.ui.ImagePickerUiState
import app.clothe.PortraitUi
import portraits.ScreenModel
import settings.SettingsModel
import spacing.ReadTextUtil
import theme.AppColors
import widgets.SerializerFactory

/**
 * Both constructors fill the same three fields. What coroutineScope and repository hold depends
 * entirely on arrayIndex, so values built for one index and read by another fail their casts at
 * run time.
 */
class PortraitScreenLambda2 : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Cases 0 to 5 each have their own branch in invoke; any other value reaches the last branch.
     */
    val arrayIndex: Int
    val coroutineScope: Any?
    val repository: Any?

    constructor(arrayIndex: Int, coroutineScope: Any?, repository: Any?) {
        // The general constructor takes the values in the order arrayIndex, coroutineScope,
        // repository; each branch casts them back to its own types.
        this.arrayIndex = arrayIndex; this.coroutineScope = coroutineScope; this.repository = repository
    }

    /**
     * Fixes arrayIndex to 3 and puts pagerState in repository and the scope in coroutineScope,
     * which is where branch 3 reads them. The parameter order here is the reverse of the general
     * constructor's.
     */
    constructor(pagerState: C.e_2, coroutineScope: Ea.c_2) {
        this.arrayIndex = 3; this.repository = pagerState; this.coroutineScope = coroutineScope
    }

    /**
     * Only branch 3 reads p1. Branches 4 and 5 ignore p3 and run their body on every call without
     * a skip check.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(this.arrayIndex) {
            0 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                // The body runs unless bit 16 is set, bit 1 is clear and composer.x() is true.
                // With changed = 16, 16 and 17 gives 16, so composer.x() decides; with changed =
                // 17 the result is 17 and the body always runs.
                if ((changed and 17) != 16 || !composer.x()) {
                    val modifier = a0.l_2.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // Column layout node
                    val measurePolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    // The key hash and local map are read before composer.U() so they can be
                    // written with O.d_2.T and h3.a_2.n below.
                    val compositeKeyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = a0.a_2.d(composer, fillWidth)
                    val factory = z0.j.b
                    // After composer.U(), the O_3 flag chooses between handing factory to
                    // composer.l and calling composer.d0. The O.d_2.T writes and the hash check
                    // that follow run in both cases.
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setKeyHash = z0.j.g
                    // The hash is written again only when O_3 is set or the value composer.G()
                    // returns differs from compositeKeyHash, so an unchanged hash costs one
                    // comparison.
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, materialized, z0.j.d)
                    val title = PortraitUi.stringResource(2131952495, composer)
                    // The title uses the h style from the value composer.k returns for L.Z2_2.a,
                    // with the accent color, size 16 and weight L0.y_2.z passed beside it.
                    val textStyle = (composer.k(L.Z2_2.a) as L.Y2_2).h
                    val fontWeight = L0.y_2.z
                    val fontSize = com.bumptech.glide.d_2.n(16)
                    val color = AppColors.accent
                    val horizontalPadding = 16f
                    // The same horizontal padding of 16 followed by fillWidth is built here and
                    // again for the button, so both get an identical modifier chain.
                    L.Q2_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0.0f, 2).l(fillWidth),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        200112,
                        0,
                        65488
                    )
                    ReadTextUtil.verticalSpace(12, composer, 6)
                    composer.Q(-760510368)
                    val scope = coroutineScope as Ea.c_2
                    val changedScope = composer.h(scope)
                    // Here repository must hold the A.I_2 list state, while branch 1 reads the
                    // same field as a SnapAlbum.
                    val listState = repository as A.I_2
                    val changedAny = changedScope or composer.f(listState)
                    var onClick = composer.G()
                    if (changedAny || onClick === O.l_2.a) {
                        // ActionLambda gets tag 13 and captures scope and listState. It is rebuilt
                        // when either check is true, so an unchanged scope and list state keep the
                        // stored instance.
                        onClick = ActionLambda(13, scope, listState)
                        composer.a0(onClick)
                    }
                    composer.p(false)
                    SerializerFactory.actionButton(
                        onClick as Function0<*>,
                        androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0.0f, 2).l(fillWidth),
                        composer,
                        48
                    )
                    // This is the only p(true) in the file and comes after the layout's children.
                    // Every p(false) follows a Q(...) group that wraps a callback.
                    composer.p(true)
                } else {
                    composer.K(); return
                }
            }
            1 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) != 16 || !composer.x()) {
                    // coroutineScope holds the current album and repository the album being drawn.
                    val current = coroutineScope as SnapAlbum
                    val album = repository as SnapAlbum
                    // == calls equals, so an album that is equal to the current one but a distinct
                    // object still gets L0.y_2.z. Every other album gets L0.y_2.x.
                    val fontWeight = if (current == album) L0.y_2.z else L0.y_2.x
                    val name = album.name
                    val textStyle = (composer.k(L.Z2_2.a) as L.Y2_2).m
                    val fontSize = com.bumptech.glide.d_2.n(16)
                    L.Q2_2.b(
                        name,
                        androidx.compose.foundation.layout.a_2.h(a0.l_2.b, 12f, 10f),
                        0L,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        3120,
                        0,
                        65492
                    )
                    return
                } else {
                    composer.K(); return
                }
            }
            2 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) != 16 || !composer.x()) {
                    // coroutineScope carries the whole ImagePickerUiState and repository the
                    // select callback. selectedAlbum and albums are read from that state each time
                    // the body runs.
                    val state = coroutineScope as ImagePickerUiState
                    val selectedAlbum = state.selectedAlbum
                    val onSelect = repository as Function1<*, *>
                    ImagePickerScreens.SelectedClotheTab(selectedAlbum,
                        state.albums,
                        onSelect,
                        null,
                        composer,
                        0)
                    return
                } else {
                    composer.K(); return
                }
            }
            3 -> {
                // Only this branch reads p1. It is cast to the row scope passed to every item
                // below.
                val rowScope = p1 as z.k0_2
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                // When bits 2 and 4 of changed are both clear, the rowScope check fills them in: 4
                // if composer.f(rowScope) is true, else 2. For example, changed = 16 with f false
                // gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(rowScope)) 4 else 2) else changed
                // Skipping needs dirty and 19 to equal 18. dirty = 18 can skip if composer.x() is
                // true, but dirty = 20 gives 16 and always draws.
                if ((dirty and 19) != 18 || !composer.x()) {
                    // HomeTab.entries sets the item order. Ordinals are distinct, so at most one
                    // item matches pagerState.h() and is marked selected.
                    for (tab in HomeTab.entries) {
                        val ordinal = tab.ordinal
                        val pagerState = repository as C.e_2
                        val isSelected = ordinal == pagerState.h()
                        composer.Q(1630069676)
                        val scope = coroutineScope as Ea.c_2
                        // The check covers tab as well as scope and pagerState. The
                        // DispatchLambda0 built next captures all three with tag 7.
                        val changedAny = composer.h(scope) or composer.f(pagerState) or composer.f(tab)
                        var onClick = composer.G()
                        if (changedAny || onClick === O.l_2.a) {
                            onClick = DispatchLambda0(scope, pagerState, tab, 7)
                            composer.a0(onClick)
                        }
                        composer.p(false)
                        // Icon and label are both built with ScreenLambda over the same tab, tag 0
                        // for the icon and tag 1 for the label. Each goes through W.b_2.b under
                        // its own fixed key.
                        val icon = W.b_2.b(1498164873, ScreenLambda(tab, 0), composer)
                        val label = W.b_2.b(60172966, ScreenLambda(tab, 1), composer)
                        val accent = AppColors.accent
                        var indicatorColor = h0.w_2.f
                        var unselectedColor = AppColors.inactive
                        val disabledColor = h0.w_2.g
                        // The defaults come from L.z0_2.n over the value composer.k returns for
                        // L.Q_2.a. Fields a to g are used only where a chosen color equals 16L.
                        val defaults = L.z0_2.n(composer.k(L.Q_2.a) as L.O_2)
                        // 16L is the unspecified color; fall back to the theme defaults
                        val selectedIconColor = if (accent != 16L) accent else defaults.a
                        val selectedTextColor = if (accent != 16L) accent else defaults.b
                        // indicatorColor is a var so it can be swapped in place for defaults.c
                        // when it is unspecified.
                        if (indicatorColor == 16L) {
                            indicatorColor = defaults.c
                        }
                        val unselectedIconColor = if (unselectedColor != 16L) unselectedColor else defaults.d
                        // unselectedColor is replaced only after unselectedIconColor has been
                        // taken from it. An unspecified value therefore gives the icon defaults.d
                        // and the text defaults.e; moving this block above the previous line would
                        // give both of them defaults.e.
                        if (unselectedColor == 16L) {
                            unselectedColor = defaults.e
                        }
                        val disabledIconColor = if (disabledColor != 16L) disabledColor else defaults.f
                        val disabledTextColor = if (disabledColor != 16L) disabledColor else defaults.g
                        // dirty and 14 passes on only the rowScope bits worked out above, joined
                        // with the fixed flags 0x180c00. The seven resolved colors go to L.h1_2 in
                        // the order they were computed.
                        L.s1_2.b(
                            rowScope,
                            isSelected,
                            onClick as Function0<*>,
                            icon,
                            null,
                            false,
                            label,
                            false,
                            L.h1_2(
                                selectedIconColor,
                                selectedTextColor,
                                indicatorColor,
                                unselectedIconColor,
                                unselectedColor,
                                disabledIconColor,
                                disabledTextColor
                            ),
                            null,
                            composer,
                            (dirty and 14) or 0x180c00
                        )
                    }
                } else {
                    composer.K(); return
                }
            }
            4 -> {
                val composer = p2 as O.p_2
                // This branch reads neither p1 nor p3 and has no skip check, so both callbacks are
                // checked on every call.
                composer.Q(-912804859)
                val visible = coroutineScope as O.b0_2
                val changedVisible = composer.f(visible)
                val model = repository as ScreenModel
                val changedAny = changedVisible or composer.h(model)
                var primaryAction = composer.G()
                val empty = O.l_2.a
                // primaryAction is ActionLambda tag 28 over visible and model. It is rebuilt when
                // either of them reports a change or when the read value is O.l_2.a.
                if (changedAny || primaryAction === empty) {
                    primaryAction = ActionLambda(28, visible, model)
                    composer.a0(primaryAction)
                }
                composer.p(false)
                composer.Q(-912796793)
                val changedModel = composer.h(model)
                var secondaryAction = composer.G()
                // secondaryAction sits in its own group and depends only on model, so a change to
                // visible rebuilds the primary action alone.
                if (changedModel || secondaryAction === empty) {
                    secondaryAction = ActionDispatcher(model, 22)
                    composer.a0(secondaryAction)
                }
                composer.p(false)
                // Both actions and the c_2.a modifier go to g_2.e with flags 384 and 0. Branch 5
                // makes the same call with its crop actions.
                com.facebook.appevents.g_2.e(primaryAction as Function0<*>,
                    secondaryAction as Function0<*>,
                    androidx.compose.foundation.layout.c_2.a,
                    composer,
                    384,
                    0)
            }
            5 -> {
                val composer = p2 as O.p_2
                // Same shape as branch 4, with CropClotheData in repository. CropClotheAction tag
                // 0 depends on visible and the data, while CropClotheDismiss tag 1 depends only on
                // the data.
                composer.Q(-988977462)
                val visible = coroutineScope as O.b0_2
                val changedVisible = composer.f(visible)
                val cropData = repository as CropClotheData
                val changedAny = changedVisible or composer.h(cropData)
                var primaryAction = composer.G()
                val empty = O.l_2.a
                if (changedAny || primaryAction === empty) {
                    primaryAction = CropClotheAction(0, visible, cropData)
                    composer.a0(primaryAction)
                }
                composer.p(false)
                composer.Q(-988969396)
                val changedData = composer.h(cropData)
                var secondaryAction = composer.G()
                if (changedData || secondaryAction === empty) {
                    secondaryAction = CropClotheDismiss(cropData, 1)
                    composer.a0(secondaryAction)
                }
                composer.p(false)
                com.facebook.appevents.g_2.e(primaryAction as Function0<*>,
                    secondaryAction as Function0<*>,
                    androidx.compose.foundation.layout.c_2.a,
                    composer,
                    384,
                    0)
            }
            else -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) != 16 || !composer.x()) {
                    // repository must hold an O.b0_2 whose value is a Boolean. It is read fresh
                    // each time the body runs, so the control always shows the current value.
                    val checked = (repository as O.b0_2).value as Boolean
                    composer.Q(1505215001)
                    val settings = coroutineScope as SettingsModel
                    val changedSettings = composer.h(settings)
                    var onCheckedChange = composer.G()
                    // CheckedChangeLambda tag 22 over settings is rebuilt only when settings
                    // reports a change. The checked value is not part of this check because it is
                    // passed to the control separately.
                    if (changedSettings || onCheckedChange === O.l_2.a) {
                        onCheckedChange = CheckedChangeLambda(settings, 22)
                        composer.a0(onCheckedChange)
                    }
                    composer.p(false)
                    androidx.compose.material3.a_2.a(
                        checked,
                        onCheckedChange as Function1<*, *>,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        124)
                    // A horizontal gap of 4 follows the control inside the caller's layout before
                    // the branch returns.
                    ReadTextUtil.horizontalSpace(4, composer, 6)
                    return
                } else {
                    composer.K(); return
                }
            }
        }
    }
}
