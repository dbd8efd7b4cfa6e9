/*
 * Builds the composable content for three screens from one Function3 class: a card (kind 0) that
 * hands its stored values to WardrobeBody, and two clothe sheets (kinds 1 and 2). Each sheet lays
 * out a drag handle, a header with a close control and a title, a preview area given the clothe's
 * uri, a ColorRoot filter panel, and one or two buttons. Each constructor fixes kind and puts its
 * seven arguments into the same seven untyped fields, so a field holds a different type in each
 * kind, and invoke casts the fields back according to kind. Both sheets build a FilterResult
 * holder from the clothe's category, occasion, seasons and colors. The ColorRoot callbacks and the
 * button actions are all built around that holder and the cloth type holder passed in.
 */
package app.editor2

import L.Q2_2
import L.Y2_2
import L.Z2_2
import androidx.compose.foundation.layout.FillElement
import app.telrevel.ui.ClothSelectionAction
import app.telrevel.ui.ComposableSingletons3Kt
import app.telrevel.ui.DragBoundsState
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.occasionId
import components.PrimaryButton
import filter.ColorRoot
import spacing.HorizontalSpacer
import spacing.VerticalSpacer
import theme.ButtonColors
import wardrobe.WardrobeBody

/**
 * Content lambdas for the card and the two clothe bottom sheets.
 *
 * [kind] selects which of the three this instance behaves as (see [invoke]).
 */
class ClotheSheetContent : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Set only by the constructors: 0 for the card, 1 and 2 for the two sheets. invoke handles 0
     * and 1 explicitly and treats any other value as the kind 2 sheet.
     */
    val kind: Int
    /**
     * For kind 0 this is a PortraitUiState; for kinds 1 and 2 it is the Clothe whose uri,
     * category, occasionId, seasons and colors the sheet reads.
     */
    val subject: Any?
    val filterState: Any?
    val onDismiss: Function0<*>
    /**
     * These four fields change meaning by kind. In kind 0 they hold the remaining WardrobeBody
     * arguments. In kind 1 they hold the Filter, the cloth type holder, the secondary action and
     * the primary action, in that order. In kind 2 they hold the Ea.c_2 scope, the L.V1_2 sheet
     * state, the Filter and the cloth type holder.
     */
    val filterSlotOrNull: Any?
    val firstSlot: Any?
    val secondSlot: Any?
    val thirdSlot: Any?

    /** Card content (kind 0). */
    constructor(
        subject: PortraitUiState,
        onDismiss: Function0<*>,
        filterState: Function1<*, *>,
        notifyList: Function1<*, *>,
        colorRoot: Function1<*, *>,
        backgroundWrap: Function1<*, *>,
        gradientStartFocus: ClipboardError,
    ) {
        // Parameters go to fields by position except notifyList, which lands in filterSlotOrNull.
        // The branch for kind 0 in invoke casts each field back to the type given here, so the
        // order here and in that call must match.
        kind = 0
        this.subject = subject
        this.onDismiss = onDismiss
        this.filterState = filterState
        this.filterSlotOrNull = notifyList
        this.firstSlot = colorRoot
        this.secondSlot = backgroundWrap
        this.thirdSlot = gradientStartFocus
    }

    /** CustomBottomSheet content (kind 1). */
    constructor(
        selectedLocalClothe: Clothe,
        bitmap: DragBoundsState,
        isLoading: Function0<*>,
        onAddClothe: Filter,
        onClear: O.b0_2,
        onConfirm: Function2<*, *, *>,
        onSecondaryConfirm: Function2<*, *, *>,
    ) {
        // Here the field names do not describe the contents. The DragBoundsState goes into
        // filterState, and the Function0 named isLoading becomes onDismiss. The parameter named
        // onClear is later read as the cloth type holder. onConfirm drives the secondary icon
        // button, and onSecondaryConfirm drives the PrimaryButton.
        kind = 1
        this.subject = selectedLocalClothe
        this.filterState = bitmap
        this.onDismiss = isLoading
        this.filterSlotOrNull = onAddClothe
        this.firstSlot = onClear
        this.secondSlot = onConfirm
        this.thirdSlot = onSecondaryConfirm
    }

    /** ModalBottomSheet content (kind 2). */
    constructor(
        selectedLocalClothe: Clothe,
        bitmap: DragBoundsState,
        isReady: Ea.c_2,
        focusManager: L.V1_2,
        context: Function0<*>,
        notifyList: Filter,
        isLoading: O.b0_2,
    ) {
        // Assignments run in a different order from the other constructors, but all seven vals are
        // still set exactly once. isReady is later read as the coroutine scope, focusManager as
        // the sheet state, and context as the dismiss callback. notifyList supplies the Filter,
        // and isLoading is read as the cloth type holder.
        kind = 2
        this.subject = selectedLocalClothe
        this.filterState = bitmap
        this.filterSlotOrNull = isReady
        this.firstSlot = focusManager
        this.onDismiss = context
        this.secondSlot = notifyList
        this.thirdSlot = isLoading
    }

    /**
     * Casts scope to z.z_2, composerArg to O.p_2 and flags to Number, so any other argument types
     * throw ClassCastException. Every branch returns Unit, whether or not the content was emitted.
     */
    override fun invoke(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val cardScope = scope as z.z_2
                val composer = composerArg as O.p_2
                val changed = (flags as Number).toInt()
                // The test holds only when bit 0x10 is set and bit 0x01 is clear. For example,
                // flags 16 gives 16 and can take this branch, while 17 gives 17 and always emits
                // the content. When the test holds and composer.x() returns true, only
                // composer.K() runs.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val clipboardError = thirdSlot as ClipboardError
                    // Passes six stored fields plus the fill element, in the same order the card
                    // constructor received them; clipboardError is the seventh, cast from
                    // thirdSlot.
                    WardrobeBody(subject as PortraitUiState, onDismiss, filterState as Function1<*, *>, filterSlotOrNull as Function1<*, *>, firstSlot as Function1<*, *>, secondSlot as Function1<*, *>, clipboardError, fillMaxSize, composer, 12582912)
                }
                return Unit
            }
            1 -> {
                val sheetScope = scope as z.z_2
                val composer = composerArg as O.p_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val sheetBackground = ButtonColors.sheetBackground
                    // Only kind 1 adds ButtonColors.sheetBackground to the root; the kind 2 root
                    // uses fillMaxSize alone.
                    val columnModifier = androidx.compose.foundation.a_2.b(fillMaxSize, sheetBackground, h0.r_2.a)
                    // Root column node
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    // The hash and locals are read before the node is opened, because the check
                    // after composer.d0() compares composer.G() against this captured hash.
                    val columnHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnMaterialized = a0.a_2.d(composer, columnModifier)
                    val nodeFactory = z0.j.b
                    // Every composer.U() in this branch is matched by a later composer.p(true),
                    // nested in opening order: column, header, title row, preview, filter box,
                    // actions row. Every composer.Q(key) is matched by composer.p(false). Keep
                    // both counts equal when adding or removing nodes.
                    composer.U()
                    // When composer.O_3 is true, a new node is made from nodeFactory; otherwise
                    // composer.d0() is called instead. The same branch repeats for every node
                    // below.
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, columnLocals, setLocals)
                    val setCompositeHash = z0.j.g
                    // h3.a_2.n runs only when composer.O_3 is true or the stored value differs
                    // from the captured hash, so an unchanged node skips that call.
                    if (composer.O_3 || composer.G() != columnHash) {
                        h3.a_2.n(columnHash, composer, columnHash, setCompositeHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, columnMaterialized, setModifier)
                    // Drag handle
                    z.p_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.a_2.k(z.z_2.a.a(),
                            0.0f, 8f, 0.0f, 0.0f, 13), 40f), 6f), ButtonColors.grey400, F.e_2.a(20f)), composer, 0)
                    VerticalSpacer(4f, composer, 6)
                    // Header: close button and title
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The header has a fixed height of 46f. The close control and the title row
                    // are both placed inside it through boxScope.
                    val headerModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, 46f)
                    val topStart = a0.b_2.w
                    val headerPolicy = z.p_2.e(topStart, false)
                    val headerHash = composer.P_3
                    val headerLocals = composer.m()
                    val headerMaterialized = a0.a_2.d(composer, headerModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, headerPolicy, setMeasurePolicy)
                    O.d_2.T(composer, headerLocals, setLocals)
                    if (composer.O_3 || composer.G() != headerHash) {
                        h3.a_2.n(headerHash, composer, headerHash, setCompositeHash)
                    }
                    O.d_2.T(composer, headerMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    composer.Q(-1826727451)
                    val dismiss = onDismiss
                    // A new CallbackLambda around onDismiss is built only when composer.f reports
                    // a change for dismiss, or when composer.G() returns the O.l_2.a sentinel.
                    // Otherwise the object returned by composer.G() is reused as the close action.
                    val dismissChanged = composer.f(dismiss)
                    var closeAction = composer.G()
                    val empty = O.l_2.a
                    if (dismissChanged || closeAction === empty) {
                        closeAction = CallbackLambda(dismiss, 23)
                        composer.a0(closeAction)
                    }
                    val onClose = closeAction as Function0<*>
                    composer.p(false)
                    L.z0_2.f(onClose, null, false, null, null, ComposableSingletons3Kt.lambda1, composer, 196608, 30)
                    val titleAligned = boxScope.a(modifier, a0.b_2.A)
                    val controlSize = 48f
                    // The title row modifier takes controlSize (48f), the same value later used
                    // for the secondary button and the PrimaryButton.
                    val titleRowModifier = androidx.compose.foundation.layout.a_2.i(titleAligned, controlSize, 0.0f, 2)
                    val centerVertically = a0.b_2.G
                    val rowArrangement = z.k.a
                    val titleRowPolicy = z.i0_2.b(rowArrangement, centerVertically, composer, 48)
                    val titleRowHash = composer.P_3
                    val titleRowLocals = composer.m()
                    val titleRowMaterialized = a0.a_2.d(composer, titleRowModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, titleRowPolicy, setMeasurePolicy)
                    O.d_2.T(composer, titleRowLocals, setLocals)
                    if (composer.O_3 || composer.G() != titleRowHash) {
                        h3.a_2.n(titleRowHash, composer, titleRowHash, setCompositeHash)
                    }
                    O.d_2.T(composer, titleRowMaterialized, setModifier)
                    // Only kind 1 puts a resource item and a 6f spacer before the title; the kind
                    // 2 title row holds just the text.
                    L.m0_2.a(q9.z_2.p(2131230865, composer), null, null, h0.w_2.g, composer, 3120, 4)
                    HorizontalSpacer(6f, composer, 6)
                    val title = app.clothe.Z_2.r(2131952630, composer)
                    val titleStyle = (composer.k(Z2_2.a) as Y2_2).h
                    val fontWeight = L0.y_2.z
                    val fontSize = com.bumptech.glide.d_2.n(16)
                    // The text uses ButtonColors.grey300, a size of 16, the L0.y_2.z weight and
                    // the style read through composer.k(Z2_2.a).
                    Q2_2.b(title, null, ButtonColors.grey300, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer,
                            200064, 3120, 55250)
                    // The first call closes the title row and the second closes the header node,
                    // in that order.
                    composer.p(true)
                    composer.p(true)
                    // Clothe preview
                    val previewModifier = z.z_2.b(fillMaxSize)
                    val previewPolicy = z.p_2.e(topStart, false)
                    val previewHash = composer.P_3
                    val previewLocals = composer.m()
                    val previewMaterialized = a0.a_2.d(composer, previewModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, previewPolicy, setMeasurePolicy)
                    O.d_2.T(composer, previewLocals, setLocals)
                    if (composer.O_3 || composer.G() != previewHash) {
                        h3.a_2.n(previewHash, composer, previewHash, setCompositeHash)
                    }
                    O.d_2.T(composer, previewMaterialized, setModifier)
                    // The fixed resource is emitted first and the clothe's uri second, so the
                    // clothe layer comes after it within the preview node.
                    com.facebook.internal.y_2.d(q9.z_2.p(2131231184, composer), "", fillMaxSize, null, x0.i_2.a, 0.0f, null, composer,
                            25008, 104)
                    val clothe = subject as Clothe
                    g4.l_2.a(clothe.uri, null, fillMaxSize, null, composer, 432, 2040)
                    val bottomEdge = boxScope.a(modifier, a0.b_2.D).l(fillMaxWidth)
                    val mediumSpacing = 16f
                    // A 16f-high strip in sheetBackground, aligned by a0.b_2.D across the full
                    // width. F.e_2.b receives 16f, 16f, 0 and 0 for its shape.
                    z.p_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(bottomEdge, mediumSpacing),
                            sheetBackground, F.e_2.b(mediumSpacing, mediumSpacing, 0.0f, 0.0f, 12)), composer, 0)
                    composer.p(true)
                    // Filter selection initialised from the clothe's attributes
                    composer.Q(242773309)
                    val clotheChanged = composer.f(clothe)
                    var filterHolder = composer.G()
                    // The FilterResult holder is rebuilt only when the clothe changes or no value
                    // is stored, so edits made through the filter panel stay until a different
                    // clothe arrives. A null category or occasionId gives an empty set, not a set
                    // holding null. For example, category "Top", occasionId null, seasons null and
                    // colors {"red"} give FilterResult({"Top"}, {}, {}, {"red"}).
                    if (clotheChanged || filterHolder === empty) {
                        val category = clothe.category
                        val noValues = emptySet<String>()
                        val categories = if (category != null) setOf(category) else noValues
                        val occasionId = clothe.occasionId
                        val occasions = if (occasionId != null) setOf(occasionId) else noValues
                        val seasons = clothe.seasons ?: noValues
                        val colors = clothe.colors ?: noValues
                        // The initial FilterResult is wrapped by O.d_2.M together with O.W_2.B,
                        // and composer.a0 is given the wrapped holder, not the bare FilterResult.
                        filterHolder = O.d_2.M(FilterResult(categories, occasions, seasons, colors), O.W_2.B)
                        composer.a0(filterHolder)
                    }
                    val filterResultState = filterHolder as O.b0_2
                    composer.p(false)
                    val dragBounds = filterState as DragBoundsState
                    // The filter box height is read from dragBounds.heightState on every pass, so
                    // it follows the DragBoundsState shared with the caller.
                    val filterBoxModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, dragBounds.heightState.j())
                    val filterBoxPolicy = z.p_2.e(topStart, false)
                    val filterBoxHash = composer.P_3
                    val filterBoxLocals = composer.m()
                    val filterBoxMaterialized = a0.a_2.d(composer, filterBoxModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, filterBoxPolicy, setMeasurePolicy)
                    O.d_2.T(composer, filterBoxLocals, setLocals)
                    if (composer.O_3 || composer.G() != filterBoxHash) {
                        h3.a_2.n(filterBoxHash, composer, filterBoxHash, setCompositeHash)
                    }
                    O.d_2.T(composer, filterBoxMaterialized, setModifier)
                    val filterResult = filterResultState.value as FilterResult
                    val clothTypeState = firstSlot as O.b0_2
                    // firstSlot must hold an O.b0_2 whose value is a ClothType; a null or
                    // different value makes this cast throw.
                    val clothType = clothTypeState.value as ClothType
                    composer.Q(-1826624597)
                    val filterStateChanged = composer.f(filterResultState)
                    var filterUpdater = composer.G()
                    if (filterStateChanged || filterUpdater === empty) {
                        // A new updater is built only when composer.f reports a change for the
                        // filter holder. Because that holder is replaced only when the clothe
                        // changes, the updater normally follows it. The codes 3 and 4 here differ
                        // from the 7 and 8 in kind 2.
                        filterUpdater = StateUpdater(filterResultState, 3)
                        composer.a0(filterUpdater)
                    }
                    val onFilterChange = filterUpdater as Function1<*, *>
                    composer.p(false)
                    composer.Q(-1826619895)
                    val clothTypeChanged = composer.f(clothTypeState)
                    var typeUpdater = composer.G()
                    if (clothTypeChanged || typeUpdater === empty) {
                        typeUpdater = StateUpdater(clothTypeState, 4)
                        composer.a0(typeUpdater)
                    }
                    val onClothTypeChange = typeUpdater as Function1<*, *>
                    composer.p(false)
                    // Kind 1 passes filterSlotOrNull as the Filter, while kind 2 passes
                    // secondSlot; the two branches also pass different trailing int arguments.
                    ColorRoot(clothType, filterSlotOrNull as Filter, filterResult, onFilterChange, onClothTypeChange, fillMaxWidth, dragBounds, false, composer, 196608, 128)
                    composer.p(true)
                    VerticalSpacer(16f, composer, 6)
                    // Action buttons
                    val actionsModifier = androidx.compose.foundation.layout.a_2.i(modifier, mediumSpacing, 0.0f, 2)
                    val actionsPolicy = z.i0_2.b(rowArrangement, centerVertically, composer, 48)
                    val actionsHash = composer.P_3
                    val actionsLocals = composer.m()
                    val actionsMaterialized = a0.a_2.d(composer, actionsModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, actionsPolicy, setMeasurePolicy)
                    O.d_2.T(composer, actionsLocals, setLocals)
                    if (composer.O_3 || composer.G() != actionsHash) {
                        h3.a_2.n(actionsHash, composer, actionsHash, setCompositeHash)
                    }
                    O.d_2.T(composer, actionsMaterialized, setModifier)
                    val rowScope = z.l0_2.a
                    composer.Q(-1826606357)
                    val secondaryAction = secondSlot as Function2<*, *, *>
                    // `or` evaluates all three composer.f calls each time, unlike `||`. The action
                    // is rebuilt if any of the three values reports a change, so it never refers
                    // to a replaced holder.
                    val secondaryChanged = composer.f(secondaryAction) or composer.f(filterResultState) or composer.f(clothTypeState)
                    var secondaryClick = composer.G()
                    if (secondaryChanged || secondaryClick === empty) {
                        // The secondary action, taken from secondSlot, is wrapped with code 0, and
                        // the primary action, taken from thirdSlot, with code 1. Both get the same
                        // two holders.
                        secondaryClick = ClothSelectionAction(secondaryAction, filterResultState, clothTypeState, 0)
                        composer.a0(secondaryClick)
                    }
                    val onSecondaryClick = secondaryClick as Function0<*>
                    composer.p(false)
                    // The secondary button gets a modifier built from controlSize, the
                    // F.e_2.a(12f) value and ComposableSingletons3Kt.lambda2 as its content, with
                    // an 8f spacer after it.
                    L.z0_2.h(onSecondaryClick, androidx.compose.foundation.layout.c_2.c(modifier, controlSize), false, F.e_2.a(12f), null, null,
                            null, null, null, ComposableSingletons3Kt.lambda2, composer, 805306416, 500)
                    HorizontalSpacer(8f, composer, 6)
                    val primaryLabel = app.clothe.Z_2.r(2131951913, composer)
                    val primaryModifier = rowScope.a(fillMaxWidth, true)
                    composer.Q(-1826586804)
                    val primaryAction = thirdSlot as Function2<*, *, *>
                    val primaryChanged = composer.f(primaryAction) or composer.f(filterResultState) or composer.f(clothTypeState)
                    var primaryClick = composer.G()
                    if (primaryChanged || primaryClick === empty) {
                        primaryClick = ClothSelectionAction(primaryAction, filterResultState, clothTypeState, 1)
                        composer.a0(primaryClick)
                    }
                    val onPrimaryClick = primaryClick as Function0<*>
                    composer.p(false)
                    // The PrimaryButton gets its modifier from rowScope, built from fillMaxWidth,
                    // and controlSize 48f as its size argument.
                    PrimaryButton(primaryLabel, onPrimaryClick, primaryModifier, null, null, null, false, controlSize, composer, 12582912, 120)
                    composer.p(true)
                    VerticalSpacer(16f, composer, 6)
                    // Closes the root column; it must be the last composer.p(true) in this branch.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val sheetScope = scope as z.z_2
                val composer = composerArg as O.p_2
                val changed = (flags as Number).toInt()
                // The same skip test as the other kinds: bit 0x10 set, bit 0x01 clear, and
                // composer.x() true.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    // Root column node
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val columnHash = composer.P_3
                    val columnLocals = composer.m()
                    // Unlike kind 1, the root node's modifier is fillMaxSize alone, with no
                    // sheetBackground.
                    val columnMaterialized = a0.a_2.d(composer, fillMaxSize)
                    val nodeFactory = z0.j.b
                    // Kind 2 opens five nodes: column, header, title row, preview and filter box.
                    // The five composer.p(true) calls close them in reverse order, and the confirm
                    // button sits directly in the root column.
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, columnLocals, setLocals)
                    val setCompositeHash = z0.j.g
                    if (composer.O_3 || composer.G() != columnHash) {
                        h3.a_2.n(columnHash, composer, columnHash, setCompositeHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, columnMaterialized, setModifier)
                    // Drag handle
                    z.p_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.a_2.k(z.z_2.a.a(),
                            0.0f, 8f, 0.0f, 0.0f, 13), 40f), 6f), ButtonColors.grey400, F.e_2.a(20f)), composer, 0)
                    VerticalSpacer(4f, composer, 6)
                    // Header: close button and title
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val headerModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, 46f)
                    val topStart = a0.b_2.w
                    val headerPolicy = z.p_2.e(topStart, false)
                    val headerHash = composer.P_3
                    val headerLocals = composer.m()
                    val headerMaterialized = a0.a_2.d(composer, headerModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, headerPolicy, setMeasurePolicy)
                    O.d_2.T(composer, headerLocals, setLocals)
                    if (composer.O_3 || composer.G() != headerHash) {
                        h3.a_2.n(headerHash, composer, headerHash, setCompositeHash)
                    }
                    O.d_2.T(composer, headerMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    composer.Q(1253447759)
                    val coroutineScope = filterSlotOrNull as Ea.c_2
                    // The scope is checked with composer.h, while the sheet state and dismiss use
                    // composer.f. A change in any of the three rebuilds the SheetStateAction with
                    // code 7.
                    val scopeChanged = composer.h(coroutineScope)
                    val sheetState = firstSlot as L.V1_2
                    val sheetChanged = scopeChanged or composer.f(sheetState)
                    val dismiss = onDismiss
                    val closeChanged = sheetChanged or composer.f(dismiss)
                    var closeAction = composer.G()
                    val empty = O.l_2.a
                    if (closeChanged || closeAction === empty) {
                        closeAction = SheetStateAction(coroutineScope, sheetState, dismiss, 7)
                        composer.a0(closeAction)
                    }
                    val onClose = closeAction as Function0<*>
                    composer.p(false)
                    L.z0_2.f(onClose, null, false, null, null, ComposableSingletons3Kt.lambda3, composer, 196608, 30)
                    // The title row is aligned by a0.b_2.A with no 48f value applied, and holds
                    // only the title text.
                    val titleRowModifier = boxScope.a(modifier, a0.b_2.A)
                    val centerVertically = a0.b_2.G
                    val titleRowPolicy = z.i0_2.b(z.k.a, centerVertically, composer, 48)
                    val titleRowHash = composer.P_3
                    val titleRowLocals = composer.m()
                    val titleRowMaterialized = a0.a_2.d(composer, titleRowModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, titleRowPolicy, setMeasurePolicy)
                    O.d_2.T(composer, titleRowLocals, setLocals)
                    if (composer.O_3 || composer.G() != titleRowHash) {
                        h3.a_2.n(titleRowHash, composer, titleRowHash, setCompositeHash)
                    }
                    O.d_2.T(composer, titleRowMaterialized, setModifier)
                    val title = app.clothe.Z_2.r(2131952719, composer)
                    val titleStyle = (composer.k(Z2_2.a) as Y2_2).h
                    val fontWeight = L0.y_2.z
                    val fontSize = com.bumptech.glide.d_2.n(16)
                    // The same text color, size and weight as kind 1, but with different int
                    // arguments and masks after the weight.
                    Q2_2.b(title, null, ButtonColors.grey300, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                            200064, 0, 65490)
                    composer.p(true)
                    composer.p(true)
                    // Clothe preview
                    val previewModifier = z.z_2.b(fillMaxSize)
                    val previewPolicy = z.p_2.e(topStart, false)
                    val previewHash = composer.P_3
                    val previewLocals = composer.m()
                    val previewMaterialized = a0.a_2.d(composer, previewModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, previewPolicy, setMeasurePolicy)
                    O.d_2.T(composer, previewLocals, setLocals)
                    if (composer.O_3 || composer.G() != previewHash) {
                        h3.a_2.n(previewHash, composer, previewHash, setCompositeHash)
                    }
                    O.d_2.T(composer, previewMaterialized, setModifier)
                    // The preview is the same as in kind 1: the fixed resource first, then
                    // clothe.uri, then the 16f sheetBackground strip along the bottom edge.
                    com.facebook.internal.y_2.d(q9.z_2.p(2131231184, composer), "", fillMaxSize, null, x0.i_2.a, 0.0f, null, composer,
                            25008, 104)
                    val clothe = subject as Clothe
                    g4.l_2.a(clothe.uri, null, fillMaxSize, null, composer, 432, 2040)
                    val bottomEdge = boxScope.a(modifier, a0.b_2.D).l(fillMaxWidth)
                    val mediumSpacing = 16f
                    z.p_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(bottomEdge, mediumSpacing),
                            ButtonColors.sheetBackground, F.e_2.b(mediumSpacing, mediumSpacing, 0.0f, 0.0f, 12)), composer, 0)
                    composer.p(true)
                    // Filter selection initialised from the clothe's attributes
                    composer.Q(-212425959)
                    val clotheChanged = composer.f(clothe)
                    var filterHolder = composer.G()
                    // Same rule as kind 1: the holder is rebuilt only for a new clothe or an empty
                    // slot, and missing attributes become empty sets.
                    if (clotheChanged || filterHolder === empty) {
                        val category = clothe.category
                        val noValues = emptySet<String>()
                        val categories = if (category != null) setOf(category) else noValues
                        val occasionId = clothe.occasionId
                        val occasions = if (occasionId != null) setOf(occasionId) else noValues
                        val seasons = clothe.seasons ?: noValues
                        val colors = clothe.colors ?: noValues
                        filterHolder = O.d_2.M(FilterResult(categories, occasions, seasons, colors), O.W_2.B)
                        composer.a0(filterHolder)
                    }
                    val filterResultState = filterHolder as O.b0_2
                    composer.p(false)
                    val dragBounds = filterState as DragBoundsState
                    val filterBoxModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, dragBounds.heightState.j())
                    val filterBoxPolicy = z.p_2.e(topStart, false)
                    val filterBoxHash = composer.P_3
                    val filterBoxLocals = composer.m()
                    val filterBoxMaterialized = a0.a_2.d(composer, filterBoxModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, filterBoxPolicy, setMeasurePolicy)
                    O.d_2.T(composer, filterBoxLocals, setLocals)
                    if (composer.O_3 || composer.G() != filterBoxHash) {
                        h3.a_2.n(filterBoxHash, composer, filterBoxHash, setCompositeHash)
                    }
                    O.d_2.T(composer, filterBoxMaterialized, setModifier)
                    val filterResult = filterResultState.value as FilterResult
                    // In kind 2 the cloth type holder comes from thirdSlot, not firstSlot, because
                    // firstSlot holds the sheet state here.
                    val clothTypeState = thirdSlot as O.b0_2
                    val clothType = clothTypeState.value as ClothType
                    composer.Q(1253537671)
                    val filterStateChanged = composer.f(filterResultState)
                    var filterUpdater = composer.G()
                    if (filterStateChanged || filterUpdater === empty) {
                        // Codes 7 and 8 are passed here, where kind 1 passes 3 and 4, for the same
                        // two holders.
                        filterUpdater = StateUpdater(filterResultState, 7)
                        composer.a0(filterUpdater)
                    }
                    val onFilterChange = filterUpdater as Function1<*, *>
                    composer.p(false)
                    composer.Q(1253542373)
                    val clothTypeChanged = composer.f(clothTypeState)
                    var typeUpdater = composer.G()
                    if (clothTypeChanged || typeUpdater === empty) {
                        typeUpdater = StateUpdater(clothTypeState, 8)
                        composer.a0(typeUpdater)
                    }
                    val onClothTypeChange = typeUpdater as Function1<*, *>
                    composer.p(false)
                    // secondSlot supplies the Filter here; the fillMaxWidth and dragBounds
                    // arguments match kind 1.
                    ColorRoot(clothType, secondSlot as Filter, filterResult, onFilterChange, onClothTypeChange, fillMaxWidth, dragBounds, false, composer, 12779520, 0)
                    composer.p(true)
                    VerticalSpacer(16f, composer, 6)
                    // Confirm button
                    val confirmLabel = app.clothe.Z_2.r(2131951802, composer)
                    val controlSize = 48f
                    val confirmModifier = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, mediumSpacing, 0.0f, 2)
                    composer.Q(-212387533)
                    // The confirm action depends on the same three values as the close action but
                    // uses code 8, so the close control and the confirm button get separate
                    // SheetStateAction objects.
                    val confirmChanged = composer.h(coroutineScope) or composer.f(sheetState) or composer.f(dismiss)
                    var confirmAction = composer.G()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = SheetStateAction(coroutineScope, sheetState, dismiss, 8)
                        composer.a0(confirmAction)
                    }
                    val onConfirmClick = confirmAction as Function0<*>
                    composer.p(false)
                    // The confirm button gets fillMaxWidth with mediumSpacing (16f) applied and
                    // controlSize 48f; it is followed by a 16f spacer before the root column is
                    // closed.
                    PrimaryButton(confirmLabel, onConfirmClick, confirmModifier, null, null, null, false, controlSize, composer, 12583296, 120)
                    VerticalSpacer(16f, composer, 6)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
