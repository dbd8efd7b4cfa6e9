package app.wardrobe.ui

import A0.b1_2
import A0.r_2
import O.W_2
import O.p_2
import a0.l_2
import a0.o_2
import actions.SelectTab
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import chips.SelectSourceType
import com.facebook.AccessToken
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.main.wardrobe.FilterResult
import common.BannerContent
import common.BannerRestart
import common.ClearSelection
import common.FilterIcon
import common.InvokeAction
import common.QuitDialogContent
import common.QuitDialogRestart
import common.StateAssign
import common.StateUpdate
import common.TransformLayer
import common.WardrobeTabs
import common.YourClothesRestart
import components.ActionButtonContent
import components.ActionButtonRestart
import components.EmptyStateRestart
import components.SelectableChipRestart
import details.EditClothe
import editing.SaveClothe
import effects.TopFadeDraw
import filters.FilterSheet
import gestures.AnimatedBoxRestart
import gestures.ZoomGesture
import labels.SourceTypeName
import links.OpenClothe
import lists.GridScrolledState
import lists.OurClothesRestart
import pager.PageCount
import routes.WardrobeRouteRestart
import scroll.ScrollEdgeState
import theme.AppColors
import uikit.Texts
import uikit.UiKit
import unnamed.ChipLabel
import wardrobe.AddClotheActions
import wardrobe.AddClotheBarRestart
import wardrobe.AllChipLabel
import app.telrevel.ui.ClothesGridContent
import wardrobe.CompositingLayer
import wardrobe.FadeEdgesDraw
import wardrobe.OpenCostumeAction
import app.telrevel.ui.OurClotheUiState
import wardrobe.ScrollToTabEffect
import wardrobe.SourceTypeCount
import wardrobe.SourceTypeSelectorRestart
import wardrobe.WardrobeComposables
import wardrobe.WardrobeContentRestart
import app.telrevel.ui.WardrobePagerContent
import app.telrevel.ui.WardrobeViewModel
import app.telrevel.ui.YourClotheUiState
import widgets.LoggingCallback
import widgets.Widgets
import z0.j
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.ProtocolException
import java.util.Locale

/**
 * Maps 0..5 to 1..6. Any other value throws.
 */
fun Int.mapCodeToState(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException("Could not convert $this to State")
    }
}

/**
 * Decides whether a response may be stored. Listed statuses qualify by code alone, 302 and 307
 * qualify only with extra markers, and every other code returns false.
 */
fun isResponseCacheable(response: Pa.N_2, request: Pa.I_2): Boolean {
    when (response.z) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}
        // A 302 or 307 without an Expires header returns false unless c is not -1 or f or e on
        // response.b() is set.
        302, 307 -> {
            if (Pa.N_2.d(
                    response,
                    "Expires"
                ) == null && response.b().c == -1 && !response.b().f && !response.b().e
            ) {
                return false
            }
        }

        else -> return false
    }
    // Whatever the status, a set b flag on either the response's b() or the request's value
    // returns false.
    return if (response.b().b || (request.f ?: Pa.e_2.m(request.c)
            .also { request.f = it }).b
    ) {
        false
    } else true
}

/**
 * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY " followed by a three-character code and an optional
 * message after a space. Example: "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200 OK"
 * gives HTTP_1_0, 200 and "OK".
 */
fun parseStatusLine(statusLine: String): L7.b_2 {
    val codeStart: Int
    val protocol: Pa.H_2
    if (statusLine.startsWith("HTTP/1.")) {
        // Index 8 has to be the space after "HTTP/1.x". Any shorter line has no room for a code
        // and is rejected.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // The character at index 7 is the minor version. Only 0 and 1 are accepted, so "HTTP/1.2"
        // throws.
        protocol = when (statusLine[7] - '0') {
            0 -> Pa.H_2.HTTP_1_0
            1 -> Pa.H_2.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        protocol = Pa.H_2.HTTP_1_0
        codeStart = 4
    }

    // The code always takes exactly three characters. "HTTP/1.1 20" is too short and throws.
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Characters in the code that are not digits become a ProtocolException, so callers deal with
    // only one exception type.
    val code: Int = try {
        statusLine.substring(codeStart, codeEnd).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // A line that stops right after the code, such as "HTTP/1.1 204", has an empty message.
    // Otherwise the code must be followed by a space.
    val message: String = if (statusLine.length <= codeEnd) {
        ""
    } else {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // codeStart + 4 equals codeEnd + 1, which skips the space after the code.
        statusLine.substring(codeStart + 4)
    }

    return L7.b_2(protocol, code, message)
}

/**
 * Passes 0 to 5 from the lookup through unchanged. Otherwise it throws, labelling state with the 1
 * to 6 names that match mapCodeToState's output.
 */
fun stateToInt(state: Int): Int {
    return when (u.i_2.c(state)) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> {
            val name = when (state) {
                1 -> "ENQUEUED"
                2 -> "RUNNING"
                3 -> "SUCCEEDED"
                4 -> "FAILED"
                5 -> "BLOCKED"
                6 -> "CANCELLED"
                else -> "null"
            }
            throw IllegalArgumentException("Could not convert $name to int")
        }
    }
}

/**
 * Returns -1 when the attribute is not set in the style. The array is recycled once its one value
 * has been read.
 */
fun getStyleResourceId(context: Context, attr: Int): Int {
    val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}

fun ExitConfirmDialog(
    onDismissRequest: () -> Unit,
    onStayClick: () -> Unit,
    onExitClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.S(-1520409673)
    // Bits 1 to 3 of changed belong to onDismissRequest. When the caller set neither of them, the
    // result of composer.h() is stored as 4 (true) or 2 (false). Bits 4 to 6 and 7 to 9 do the
    // same for the next two parameters.
    var dirty = if ((changed and 6) == 0) (if (composer.h(onDismissRequest)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onStayClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onExitClick)) 256 else 128)
    }
    // 0x93 checks bits 0, 1, 4 and 7, and 146 is 0x92, so this holds only when all three slots
    // carry the lower value (2, 16, 128) and bit 0 is clear.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        UiKit.LogScreen("EDITOR_POPUP_CONFIRM_QUIT_LAUNCH", null, composer, 6, 2)
        Ya.d_2.c(
            onDismissRequest,
            W0.p_2(false, false, false),
            W.b_2.b(-597893682, QuitDialogContent(onExitClick, onStayClick, 0), composer),
            composer,
            (dirty and 0xe) or 0x1b0
        )
    }
    // The restart block gets the caller's original changed, not dirty, so the slots are worked out
    // again on the next call.
    val scope = composer.r()
    if (scope != null) {
        scope.d = QuitDialogRestart(onDismissRequest, onStayClick, onExitClick, changed, 0)
    }
}

fun ActionButton(
    text: String,
    textRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(813215373)
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // The second slot (16 or 32) comes from checking null. textRes is in the third slot and
        // enabled in the fourth.
        dirty = dirty or (if (composer.f(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(textRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
    }
    // 0x30000 fills the modifier slot without checking it, since the body never reads modifier.
    val dirtyAll =
        (if ((changed and 0x6000) == 0) dirty or (if (composer.h(onClick)) 16384 else 8192) else dirty) or 0x30000
    val buttonModifier: o_2?
    if ((0x12493 and dirtyAll) == 74898 && composer.x()) {
        composer.K()
        buttonModifier = modifier
    } else {
        val companion = l_2.b
        L.r2_2.b(
            onClick, companion, false, F.e_2.a(10),
            if (enabled) AppColors.selectedBackground else AppColors.unselectedBackground,
            0L, 0.0f, null, null,
            W.b_2.b(-751935134, ActionButtonContent(text, textRes, enabled), composer),
            composer, (dirtyAll shr 12) and 0x7e, 996
        )
        // The restart gets the modifier that was really used: the caller's after the first branch,
        // l_2.b after the body.
        buttonModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ActionButtonRestart(text, textRes, enabled, onClick, buttonModifier, changed)
    }
}

fun EmptyStateContent(
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(404477315)
    // & 3 == 2 means bit 1 is set and bit 0 is clear, the one-slot form of the test used in the
    // other functions.
    if (((if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
        composer.x()
    ) {
        composer.K()
    } else {
        val horizontalAlignment = a0.b_2.J
        val columnPolicy = z.w_2.a(z.k.c, horizontalAlignment, composer, 48)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, modifier)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, j.f)
        O.d_2.T(composer, localMap, j.e)
        val setKeyHash = j.g
        // The key hash is written when a node is inserted or when the stored value no longer
        // matches keyHash.
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        O.d_2.T(composer, materialized, j.d)
        com.facebook.internal.y_2.d(UiKit.painter(2131231063, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
        Widgets.VerticalSpace(16, composer, 6)
        val title = Texts.string(2131952705, composer)
        val typography = L.Z2_2.a
        val titleStyle = (composer.k(typography) as L.Y2_2).h
        val titleSize = com.bumptech.glide.d_2.n(16)
        val titleWeight = L0.y_2.z
        val titleColor = AppColors.primaryText
        val companion = l_2.b
        val horizontalPadding = 32f
        L.Q2_2.b(
            title, androidx.compose.foundation.layout.a_2.i(companion, horizontalPadding, 0.0f, 2), titleColor,
            titleSize, null, titleWeight, null, 0L, null, R0.f_2(3), 0L, 0, false, 0, 0, null, titleStyle,
            composer, 200112, 0, 64976
        )
        Widgets.VerticalSpace(8, composer, 6)
        val description = Texts.string(2131952704, composer)
        val descriptionStyle = (composer.k(typography) as L.Y2_2).k
        val descriptionSize = com.bumptech.glide.d_2.n(14)
        val descriptionWeight = L0.y_2.x
        val descriptionColor = AppColors.secondaryText
        L.Q2_2.b(
            description, androidx.compose.foundation.layout.a_2.i(companion, horizontalPadding, 0.0f, 2),
            descriptionColor, descriptionSize, null, descriptionWeight, null, 0L, null, R0.f_2(3), 0L, 0, false,
            0, 0, null, descriptionStyle, composer, 200112, 0, 64976
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = EmptyStateRestart(modifier, changed, 0)
    }
}

fun SelectableChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: ((p_2, Int) -> Unit)?,
    onDoubleClick: ((p_2, Int) -> Unit)?,
    modifier: o_2?,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    composer.S(1202525566)
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    // Bit 8 of defaults means the caller left onLongClick out. Its slot is then filled as 0xc00
    // without checking, and the value is replaced with null before it is used.
    val leadingDefault = defaults and 8
    var leadingIcon = onLongClick
    if (leadingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onLongClick)) 2048 else 1024)
    }
    // 0x36000 fills the slots for onDoubleClick (bits 13 to 15) and modifier (bits 16 to 18)
    // without checking them.
    val dirtyAll = dirty or 0x36000
    val trailingIcon: ((p_2, Int) -> Unit)?
    val chipModifier: o_2?
    if ((0x12493 and dirtyAll) == 74898 && composer.x()) {
        composer.K()
        trailingIcon = onDoubleClick
        chipModifier = modifier
    } else {
        if (leadingDefault != 0) {
            leadingIcon = null
        }
        val companion = l_2.b
        val shape = F.e_2.a(10)
        // A selected chip gets a 2-unit border in AppColors.selectedBorder, otherwise a 1-unit
        // border in a fixed color.
        val border = if (selected) {
            com.facebook.appevents.g_2.b(AppColors.selectedBorder, 2f)
        } else {
            com.facebook.appevents.g_2.b(h0.r_2.b(452984831), 1f)
        }
        val transparent = h0.w_2.f
        val accent = AppColors.accent
        val textColor = AppColors.primaryText
        val colors = L.i0_2.a(transparent, accent, accent, transparent, textColor, textColor, composer, 1400)
        val fillModifier = androidx.compose.foundation.layout.a_2.i(companion, 0.0f, 0f, 1)
        val label = W.b_2.b(1976603889, ChipLabel(text, 1), composer)
        // Shifting right by 3 moves selected's slot (bits 4 to 6) to bits 1 to 3 and onClick's
        // slot (bits 7 to 9) to bits 4 to 6. Shifting left by 6 moves onLongClick's slot (bits 10
        // to 12) to bits 16 to 18, the sixth argument.
        val shiftedRight = dirtyAll shr 3
        val shiftedLeft = dirtyAll shl 6
        L.N_2.a(
            selected, onClick, label, fillModifier, false, leadingIcon, null, shape, colors, null, border, null,
            composer,
            (shiftedRight and 0x70) or ((shiftedRight and 0xe) or 0x180) or (0x70000 and shiftedLeft) or
                (shiftedLeft and 0x380000),
            0, 2576
        )
        chipModifier = companion
        // After the body runs, the restart gets null for the trailing value, whatever
        // onDoubleClick was.
        trailingIcon = null
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = SelectableChipRestart(text, selected, onClick, leadingIcon, trailingIcon, chipModifier, changed, defaults)
    }
}

fun WardrobeContent(
    selectedTab: Int,
    ourClotheUiState: OurClotheUiState,
    yourClotheUiState: YourClotheUiState,
    onTabChanged: (Int) -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onDeleteClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onSeeAllTraditionalCostumeClick: r_2,
    onYourSelectedSourceTypeChanged: (SourceType?) -> Unit,
    onOurSelectedSourceTypeChanged: (SourceType?) -> Unit,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    onYourClotheFilterResult: (FilterResult) -> Unit,
    onOurClotheFilterResult: (FilterResult) -> Unit,
    onAddClotheClick: () -> Unit,
    modifier: o_2?,
    composer: p_2,
    changed: Int,
    changed1: Int
) {
    composer.S(525833829)
    var dirty = if ((changed and 6) == 0) changed or (if (composer.d(selectedTab)) 4 else 2) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(ourClotheUiState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(yourClotheUiState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onTabChanged)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onClotheClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onDeleteClotheClick)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEditClotheClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onSeeAllTraditionalCostumeClick)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onYourSelectedSourceTypeChanged)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onOurSelectedSourceTypeChanged)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(onSeeAllOccasionClick)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.h(onYourClotheFilterResult)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.h(onOurClotheFilterResult)) 256 else 128)
    }
    // Seventeen parameters need more three-bit slots than one Int holds, so the last five use
    // changed1, starting again at bits 1 to 3.
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.h(onAddClotheClick)) 2048 else 1024)
    }
    val dirtyAll1 =
        if ((changed1 and 0x6000) == 0) dirty1 or (if (composer.f(modifier)) 16384 else 8192) else dirty1
    // 0x12492493 checks bit 0 and the low bit of each of the ten slots in dirty, and 306783378 is
    // 0x12492492. The first branch is therefore taken only when every slot holds its lower value
    // and bit 0 is clear, and changed1 must match the same way for its five slots.
    if ((dirty and 0x12492493) == 306783378 && (dirtyAll1 and 0x2493) == 9362 && composer.x()) {
        composer.K()
    } else {
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, modifier)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, j.f)
        O.d_2.T(composer, localMap, j.e)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        O.d_2.T(composer, materialized, j.d)
        val transparent = h0.w_2.f
        val divider = WardrobeComposables.tabDivider
        val tabs = W.b_2.b(1941654643, WardrobeTabs(selectedTab, onTabChanged), composer)
        // Bits 1 to 3 hold selectedTab. In this slot 4 means composer.d() reported a difference.
        val tabDirty = dirty and 0xe
        L.M2_2.c(selectedTab, null, transparent, 0L, null, divider, tabs, composer, tabDirty or 0x1b0180, 26)
        composer.Q(2129731152)
        // Built once with PageCount(15) and stored; later runs reuse the same supplier for the
        // pager.
        var pageCountValue = composer.G()
        val empty = O.l_2.a
        if (pageCountValue === empty) {
            pageCountValue = PageCount(15)
            composer.a0(pageCountValue)
        }
        val pageCount = pageCountValue as () -> Int
        composer.p(false)
        val pagerState = C.N_2.b(0, pageCount, composer, 384, 3)
        composer.Q(2129732631)
        // The scroll effect is rebuilt when selectedTab's slot is 4 or pagerState is not the
        // stored one, so a new tab index always gets a fresh ScrollToTabEffect.
        val effectInvalid = (tabDirty == 4) or composer.f(pagerState)
        var scrollEffectValue = composer.G()
        if (effectInvalid || scrollEffectValue === empty) {
            scrollEffectValue = ScrollToTabEffect(selectedTab, pagerState, null)
            composer.a0(scrollEffectValue)
        }
        val scrollEffect = scrollEffectValue as Function2<*, *, *>
        composer.p(false)
        O.d_2.f(composer, selectedTab, scrollEffect)
        com.facebook.appevents.n_2.d(
            pagerState, z.z_2.b(l_2.b), null, null, 0, 0.0f, null, null, false, false, null, null, null,
            W.b_2.b(
                84021117,
                WardrobePagerContent(
                    ourClotheUiState, onClotheClick, onSeeAllTraditionalCostumeClick, onOurSelectedSourceTypeChanged,
                    onOurClotheFilterResult, onSeeAllOccasionClick, yourClotheUiState, onAddClotheClick,
                    onDeleteClotheClick, onYourSelectedSourceTypeChanged, onEditClotheClick, onYourClotheFilterResult
                ),
                composer
            ),
            composer, 100663296, 3072, 7932
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = WardrobeContentRestart(
            selectedTab, ourClotheUiState, yourClotheUiState, onTabChanged, onClotheClick, onDeleteClotheClick,
            onEditClotheClick, onSeeAllTraditionalCostumeClick, onYourSelectedSourceTypeChanged,
            onOurSelectedSourceTypeChanged, onSeeAllOccasionClick, onYourClotheFilterResult, onOurClotheFilterResult,
            onAddClotheClick, modifier, changed, changed1
        )
    }
}

fun SourceTypeSelector(
    hasFilter: Boolean,
    selectedSourceType: SourceType?,
    allCount: Int,
    topCount: Int,
    bottomCount: Int,
    fullSetCount: Int,
    onSelect: (SourceType?) -> Unit,
    onExpand: () -> Unit,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(-1014678291)
    var dirty = if ((changed and 6) == 0) (if (composer.g(hasFilter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(selectedSourceType)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(allCount)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.d(topCount)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(bottomCount)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.d(fullSetCount)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.h(onSelect)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(onExpand)) 8388608 else 4194304)
    }
    val dirtyAll =
        if ((changed and 0x6000000) == 0) dirty or (if (composer.f(modifier)) 67108864 else 33554432) else dirty
    if ((dirtyAll and 0x2492493) == 38347922 && composer.x()) {
        composer.K()
    } else {
        val verticalAlignment = a0.b_2.G
        val rowPolicy = z.i0_2.b(z.k.a, verticalAlignment, composer, 48)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, modifier)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = j.f
        O.d_2.T(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = j.e
        O.d_2.T(composer, localMap, setLocalMap)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = j.d
        O.d_2.T(composer, materialized, setModifier)
        val rowScope = z.l0_2.a
        val scrollState = k9.l_2.u(composer)
        composer.Q(-1242364554)
        var backwardValue = composer.G()
        val empty = O.l_2.a
        if (backwardValue === empty) {
            // Both edge flags are derived from the same scrollState and are built only once, so a
            // different scrollState instance would not be seen.
            backwardValue = O.d_2.F(ScrollEdgeState(scrollState, 3))
            composer.a0(backwardValue)
        }
        val canScrollBackward = backwardValue as O.S0_2
        var forwardValue = X1.a_2.c(composer, false, -1242361251)
        if (forwardValue === empty) {
            forwardValue = O.d_2.F(ScrollEdgeState(scrollState, 4))
            composer.a0(forwardValue)
        }
        val canScrollForward = forwardValue as O.S0_2
        composer.p(false)
        val weighted = rowScope.a(androidx.compose.foundation.layout.c_2.a, true)
        composer.Q(-1242354262)
        var layerValue = composer.G()
        if (layerValue === empty) {
            layerValue = CompositingLayer(2)
            composer.a0(layerValue)
        }
        val layerBlock = layerValue as Function1<*, *>
        composer.p(false)
        val layered = androidx.compose.ui.graphics.a_2.a(weighted, layerBlock)
        composer.Q(-1242348255)
        var drawValue = composer.G()
        if (drawValue === empty) {
            drawValue = FadeEdgesDraw(canScrollBackward, canScrollForward, 1)
            composer.a0(drawValue)
        }
        val fadeEdges = drawValue as Function1<*, *>
        composer.p(false)
        val chipsModifier = k9.l_2.k(androidx.compose.ui.draw.a_2.b(layered, fadeEdges), scrollState)
        val spacing = 8f
        val chipsPolicy = z.i0_2.b(z.k.g(spacing), a0.b_2.F, composer, 6)
        val chipsKeyHash = composer.P_3
        val chipsLocalMap = composer.m()
        val chipsMaterialized = a0.a_2.d(composer, chipsModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, chipsPolicy, setMeasurePolicy)
        O.d_2.T(composer, chipsLocalMap, setLocalMap)
        if (composer.O_3 || composer.G() != chipsKeyHash) {
            h3.a_2.n(chipsKeyHash, composer, chipsKeyHash, setKeyHash)
        }
        O.d_2.T(composer, chipsMaterialized, setModifier)
        Widgets.HorizontalSpace(8, composer, 6)
        // A null selection means the "All" chip is the selected one.
        val allSelected = selectedSourceType == null
        val allColors = L.i0_2.a(
            AppColors.unselectedBackground, AppColors.accent, AppColors.accent, AppColors.selectedBackground,
            AppColors.primaryText, AppColors.primaryText, composer, 1400
        )
        composer.Q(-114984027)
        // onSelect sits in bits 19 to 21. The value 1048576 (0x100000) is the "differs" result,
        // which forces the click handlers to be rebuilt.
        val onSelectDirty = dirtyAll and 0x380000
        val onSelectChanged = onSelectDirty == 1048576
        var allClickValue = composer.G()
        if (onSelectChanged || allClickValue === empty) {
            allClickValue = ClearSelection(9, onSelect)
            composer.a0(allClickValue)
        }
        val onAllClick = allClickValue as () -> Unit
        composer.p(false)
        L.N_2.a(
            allSelected, onAllClick, WardrobeComposables.allChipLabel, null, false, null,
            W.b_2.b(619874284, AllChipLabel(allCount, selectedSourceType, 1), composer), null, allColors,
            null, null, null, composer, 1573248, 6, 2744
        )
        composer.Q(-114928942)
        // Adds one chip after "All" for each SourceType entry, in declaration order.
        for (sourceType in SourceType.entries) {
            // This when has no else, so adding a SourceType entry makes this fail to compile until
            // a matching count parameter exists.
            val count = when (sourceType) {
                SourceType.TOP -> topCount
                SourceType.BOTTOM -> bottomCount
                SourceType.FULL_SET -> fullSetCount
            }
            val selected = selectedSourceType == sourceType
            val chipColors = L.i0_2.a(
                AppColors.unselectedBackground, AppColors.accent, AppColors.accent, AppColors.selectedBackground,
                AppColors.primaryText, AppColors.primaryText, composer, 1400
            )
            composer.Q(329730533)
            // Each chip's handler is stored per loop position. It is rebuilt when the entry at
            // that position or onSelect changes.
            val chipInvalid = composer.f(sourceType) or (onSelectDirty == 1048576)
            var chipClickValue = composer.G()
            if (chipInvalid || chipClickValue === empty) {
                chipClickValue = SelectSourceType(27, onSelect, sourceType)
                composer.a0(chipClickValue)
            }
            val onChipClick = chipClickValue as () -> Unit
            composer.p(false)
            L.N_2.a(
                selected, onChipClick, W.b_2.b(886070614, SourceTypeName(sourceType, 8), composer), null, false,
                null, W.b_2.b(-1040369198, SourceTypeCount(count, selectedSourceType, sourceType, 1), composer),
                null, chipColors, null, null, null, composer, 1573248, 6, 2744
            )
        }
        composer.p(false)
        Widgets.HorizontalSpace(8, composer, 6)
        composer.p(true)
        val filterModifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.a_2.k(l_2.b, spacing, 0.0f, 16f, 0.0f, 10), 42f
            ),
            34f
        )
        val filterShape = F.e_2.a(10)
        val filterColor = AppColors.selectedBackground
        composer.Q(-1242160275)
        // onExpand sits in bits 22 to 24, and 8388608 (0x800000) is its "differs" value.
        val expandChanged = (dirtyAll and 0x1c00000) == 8388608
        var filterClickValue = composer.G()
        if (expandChanged || filterClickValue === empty) {
            filterClickValue = InvokeAction(onExpand, 26)
            composer.a0(filterClickValue)
        }
        val onFilterClick = filterClickValue as () -> Unit
        composer.p(false)
        L.r2_2.b(
            onFilterClick, filterModifier, false, filterShape, filterColor, 0L, 0.0f, null, null,
            W.b_2.b(654356700, FilterIcon(hasFilter, 3), composer), composer, 24576, 996
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = SourceTypeSelectorRestart(
            hasFilter, selectedSourceType, allCount, topCount, bottomCount, fullSetCount, onSelect, onExpand,
            modifier, changed
        )
    }
}

fun OurClothesContent(
    ourClotheUiState: OurClotheUiState,
    onClotheClick: (Clothe) -> Unit,
    modifier: o_2?,
    onSeeAllTraditionalCostumeClick: (() -> Unit)?,
    onFilterChanged: (SourceType?) -> Unit,
    onFilterResult: (FilterResult) -> Unit,
    traditionalCostumes: List<TraditionalCostume>?,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.S(1861014302)
    val dirty = if ((changed and 6) == 0) (if (composer.f(ourClotheUiState)) 4 else 2) or changed else changed
    // 0x180 fills modifier's slot without checking it. The body lays out with l_2.b, not modifier.
    var dirtyAll =
        (if ((changed and 0x30) == 0) dirty or (if (composer.h(onClotheClick)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(onSeeAllTraditionalCostumeClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(onFilterChanged)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(onFilterResult)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(traditionalCostumes)) 1048576 else 524288)
    }
    val dirtyFinal =
        if ((0xc00000 and changed) == 0) dirtyAll or (if (composer.h(onSeeAllOccasionClick)) 8388608 else 4194304) else dirtyAll
    val contentModifier: o_2?
    if ((0x492493 and dirtyFinal) == 4793490 && composer.x()) {
        composer.K()
        contentModifier = modifier
    } else {
        val companion = l_2.b
        val empty = O.l_2.a
        UiKit.LogScreen("WARDROBE_OUR_CLOTHES_LAUNCH", null, composer, 6, 2)
        composer.Q(-701224278)
        var showFilterValue = composer.G()
        val policy = W_2.B
        if (showFilterValue === empty) {
            showFilterValue = O.d_2.M(false, policy)
            composer.a0(showFilterValue)
        }
        val showFilter = showFilterValue as O.b0_2
        composer.p(false)
        composer.Q(-701222768)
        // The filter sheet needs the flag to be true and ourClotheUiState.filter to be non-null.
        // If filter is null, the flag can stay true and nothing is shown.
        if (showFilter.getValue() as Boolean) {
            val filter = ourClotheUiState.filter
            if (filter != null) {
                composer.Q(-701214786)
                var dismissValue = composer.G()
                if (dismissValue === empty) {
                    dismissValue = StateUpdate(showFilter, 22)
                    composer.a0(dismissValue)
                }
                val onDismiss = dismissValue as () -> Unit
                composer.p(false)
                FilterSheet.Show(
                    filter, ourClotheUiState.filterResult, onFilterResult, onDismiss, composer,
                    ((dirtyFinal shr 9) and 0x380) or 0xc00
                )
            }
        }
        composer.p(false)
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, companion)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, j.f)
        O.d_2.T(composer, localMap, j.e)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        O.d_2.T(composer, materialized, j.d)
        val selectedSourceType = ourClotheUiState.selectedSourceType
        val selectorModifier = androidx.compose.foundation.layout.a_2.i(companion, 0.0f, 8f, 1)
        val hasFilter = ourClotheUiState.filterResult != null
        composer.Q(1164895196)
        var expandValue = composer.G()
        if (expandValue === empty) {
            expandValue = StateUpdate(showFilter, 23)
            composer.a0(expandValue)
        }
        val onExpand = expandValue as () -> Unit
        composer.p(false)
        val bottomCount = ourClotheUiState.bottomCount
        val fullSetCount = ourClotheUiState.fullSetCount
        SourceTypeSelector(
            hasFilter, selectedSourceType, ourClotheUiState.allCount, ourClotheUiState.topCount, bottomCount,
            fullSetCount, onFilterChanged, onExpand, selectorModifier, composer,
            ((dirtyFinal shl 6) and 0x380000) or 0x6c00000
        )
        composer.Q(1164901597)
        var costumeValue = composer.G()
        if (costumeValue === empty) {
            costumeValue = O.d_2.M(null, policy)
            composer.a0(costumeValue)
        }
        val selectedCostume = costumeValue as O.b0_2
        composer.p(false)
        composer.Q(1164904373)
        // The costume dialog is shown only while selectedCostume holds a value. Close, open and
        // dismiss are all built on that same state holder.
        if ((selectedCostume.getValue() as TraditionalCostume?) != null) {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val costume = selectedCostume.getValue() as TraditionalCostume?
            composer.Q(1164910986)
            var closeValue = composer.G()
            if (closeValue === empty) {
                closeValue = StateUpdate(selectedCostume, 25)
                composer.a0(closeValue)
            }
            val onClose = closeValue as () -> Unit
            composer.p(false)
            composer.Q(1164913546)
            val contextChanged = composer.h(context)
            var openValue = composer.G()
            // The open action captures context, so it is rebuilt whenever context changes.
            if (contextChanged || openValue === empty) {
                openValue = OpenCostumeAction(1, selectedCostume, context)
                composer.a0(openValue)
            }
            val onOpen = openValue as () -> Unit
            var dismissValue = X1.a_2.c(composer, false, 1164927754)
            if (dismissValue === empty) {
                dismissValue = StateUpdate(selectedCostume, 26)
                composer.a0(dismissValue)
            }
            val onDismiss = dismissValue as () -> Unit
            composer.p(false)
            contentModifier = companion
            Widgets.CostumeDialog(costume!!, onClose, onOpen, onDismiss, composer, 3120)
        } else {
            contentModifier = companion
        }
        composer.p(false)
        val gridState = A.L_2.a(composer)
        composer.Q(1164932238)
        var scrolledValue = composer.G()
        if (scrolledValue === empty) {
            scrolledValue = O.d_2.F(GridScrolledState(gridState, 2))
            composer.a0(scrolledValue)
        }
        val isScrolled = scrolledValue as O.S0_2
        composer.p(false)
        val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)
        val spacing = z.k.g(12f)
        val fillMax = androidx.compose.foundation.layout.c_2.c
        composer.Q(1164944708)
        var layerValue = composer.G()
        if (layerValue === empty) {
            layerValue = CompositingLayer(3)
            composer.a0(layerValue)
        }
        val layerBlock = layerValue as Function1<*, *>
        composer.p(false)
        val layered = androidx.compose.ui.graphics.a_2.a(fillMax, layerBlock)
        composer.Q(1164950206)
        var drawValue = composer.G()
        if (drawValue === empty) {
            drawValue = TopFadeDraw(isScrolled, 2)
            composer.a0(drawValue)
        }
        val topFade = drawValue as Function1<*, *>
        composer.p(false)
        val gridModifier = androidx.compose.ui.draw.a_2.b(layered, topFade)
        composer.Q(1164968927)
        val stateChanged = (dirtyFinal and 0xe) == 4
        // The grid content is rebuilt when traditionalCostumes differs or when a slot shows a
        // change for ourClotheUiState (4), onClotheClick (32), onSeeAllTraditionalCostumeClick
        // (2048) or onSeeAllOccasionClick (8388608). onFilterChanged and onFilterResult are not
        // used in the grid and are not checked.
        val contentInvalid = composer.h(traditionalCostumes) or stateChanged or ((dirtyFinal and 0x1c00) == 2048) or
            ((dirtyFinal and 0x70) == 32) or ((dirtyFinal and 0x1c00000) == 8388608)
        var gridContentValue = composer.G()
        if (contentInvalid || gridContentValue === empty) {
            val gridContent = ClothesGridContent(
                ourClotheUiState, traditionalCostumes, onSeeAllTraditionalCostumeClick, selectedCostume,
                onClotheClick, onSeeAllOccasionClick
            )
            composer.a0(gridContent)
            gridContentValue = gridContent
        }
        val gridContentBlock = gridContentValue as Function1<*, *>
        composer.p(false)
        Widgets.ClothesGrid(
            gridModifier, gridState, contentPadding, false, spacing, null, null, false, gridContentBlock, composer,
            24960, 232
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = OurClothesRestart(
            ourClotheUiState, onClotheClick, contentModifier, onSeeAllTraditionalCostumeClick, onFilterChanged,
            onFilterResult, traditionalCostumes, onSeeAllOccasionClick, changed
        )
    }
}

fun WardrobeRoute(
    onAddClotheClick: () -> Unit,
    onImportFromOnlineStore: () -> Unit,
    onSeeAllTraditionalCostumeClick: r_2,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    modifier: o_2?,
    viewModel: WardrobeViewModel?,
    composer: p_2,
    changed: Int
) {
    composer.S(-123255634)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onAddClotheClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onImportFromOnlineStore)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onSeeAllTraditionalCostumeClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onSeeAllOccasionClick)) 2048 else 1024)
    }
    // 0x6000 fills modifier's slot without checking. The viewModel slot gets 0x10000 without a
    // comparison when the caller left it empty.
    var dirtyAll = dirty or 0x6000
    if ((0x30000 and changed) == 0) {
        dirtyAll = 0x16000 or dirty
    }
    val routeModifier: o_2?
    val routeViewModel: WardrobeViewModel?
    if ((0x12493 and dirtyAll) == 74898 && composer.x()) {
        composer.K()
        routeModifier = modifier
        routeViewModel = viewModel
    } else {
        composer.M()
        val companion: o_2 = l_2.b
        val screenModifier: o_2?
        val model: WardrobeViewModel
        val dirtyDefaults: Int
        // With bit 0 of changed set and composer.w() false, the viewModel passed in is reused and
        // must not be null. Otherwise one is resolved from the ViewModelStoreOwner with the Koin
        // scope.
        if ((changed and 1) != 0 && !composer.w()) {
            composer.K()
            screenModifier = modifier
            model = viewModel!!
            dirtyDefaults = dirtyAll and 0x70000.inv()
        } else {
            composer.R(-1614864554)
            // With no ViewModelStoreOwner in scope, this throws IllegalStateException before
            // anything is drawn.
            val owner = Q1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = k9.l_2.h(owner)
            val koinScope = Cb.a_2.a(composer)
            val resolved = l9.d_2.t(
                WardrobeViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null
            )
            composer.p(false)
            model = resolved as WardrobeViewModel
            // The viewModel slot (bits 16 to 18) is cleared once a value has been chosen, so bit
            // tests further down ignore it.
            dirtyDefaults = dirtyAll and 0x70000.inv()
            screenModifier = companion
        }
        composer.q()
        val ourState = N4.a_2.k(model.ourClotheUiState, composer)
        val yourState = N4.a_2.k(model.yourClotheUiState, composer)
        val tabState = N4.a_2.k(model.selectedTab, composer)
        composer.Q(-2071923752)
        var editingValue = composer.G()
        val empty = O.l_2.a
        if (editingValue === empty) {
            editingValue = O.d_2.M(null, W_2.B)
            composer.a0(editingValue)
        }
        val editingClothe = editingValue as O.b0_2
        composer.p(false)
        val fillMax = androidx.compose.foundation.layout.c_2.c
        val columnModifier = screenModifier!!.l(fillMax)
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, columnModifier)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = j.f
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = j.e
        O.d_2.T(composer, localMap, setLocalMap)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = j.d
        O.d_2.T(composer, materialized, setModifier)
        val addEnabled = N4.a_2.k(model.addClotheEnabled, composer).getValue() as Boolean
        composer.Q(-1338158856)
        val addChanged = (dirtyDefaults and 0xe) == 4
        var addClickValue = composer.G()
        if (addChanged || addClickValue === empty) {
            addClickValue = InvokeAction(onAddClotheClick, 27)
            composer.a0(addClickValue)
        }
        val onAddClick = addClickValue as () -> Unit
        composer.p(false)
        // dirtyDefaults and 0x70 passes onImportFromOnlineStore's slot through, because it is the
        // second argument in both functions.
        AddClotheBar(onAddClick, onImportFromOnlineStore, addEnabled, null, composer, dirtyDefaults and 0x70)
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val boxModifier = z.z_2.b(companion)
        val boxPolicy = z.p_2.e(a0.b_2.w, false)
        val boxKeyHash = composer.P_3
        val boxLocalMap = composer.m()
        val boxMaterialized = a0.a_2.d(composer, boxModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        O.d_2.T(composer, boxLocalMap, setLocalMap)
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        O.d_2.T(composer, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val selectedTab = (tabState.getValue() as Number).toInt()
        val ourClotheUiState = ourState.getValue() as OurClotheUiState
        val yourClotheUiState = yourState.getValue() as YourClotheUiState
        composer.Q(-1688223732)
        // Each bound method reference is rebuilt only when the model instance changes, so the
        // content gets the same function objects across runs.
        val deleteInvalid = composer.h(model)
        var deleteValue = composer.G()
        if (deleteInvalid || deleteValue === empty) {
            deleteValue = model::deleteClothe
            composer.a0(deleteValue)
        }
        val onDeleteClothe = deleteValue
        composer.p(false)
        composer.Q(-1688213127)
        val yourSourceInvalid = composer.h(model)
        var yourSourceValue = composer.G()
        if (yourSourceInvalid || yourSourceValue === empty) {
            yourSourceValue = model::setYourSelectedSourceType
            composer.a0(yourSourceValue)
        }
        val onYourSourceType = yourSourceValue
        composer.p(false)
        composer.Q(-1688210344)
        val ourSourceInvalid = composer.h(model)
        var ourSourceValue = composer.G()
        if (ourSourceInvalid || ourSourceValue === empty) {
            ourSourceValue = model::setOurSelectedSourceType
            composer.a0(ourSourceValue)
        }
        val onOurSourceType = ourSourceValue
        composer.p(false)
        composer.Q(-1688207783)
        val yourFilterInvalid = composer.h(model)
        var yourFilterValue = composer.G()
        if (yourFilterInvalid || yourFilterValue === empty) {
            yourFilterValue = model::setYourClotheFilterResult
            composer.a0(yourFilterValue)
        }
        val onYourFilterResult = yourFilterValue
        composer.p(false)
        composer.Q(-1688205224)
        val ourFilterInvalid = composer.h(model)
        var ourFilterValue = composer.G()
        if (ourFilterInvalid || ourFilterValue === empty) {
            ourFilterValue = model::setOurClotheFilterResult
            composer.a0(ourFilterValue)
        }
        val onOurFilterResult = ourFilterValue
        composer.p(false)
        composer.Q(-1688239971)
        val tabInvalid = composer.h(model)
        var tabChangeValue = composer.G()
        if (tabInvalid || tabChangeValue === empty) {
            tabChangeValue = SelectTab(model, 17)
            composer.a0(tabChangeValue)
        }
        val onTabChanged = tabChangeValue as (Int) -> Unit
        composer.p(false)
        composer.Q(-1688235668)
        val contextChanged = composer.h(context)
        var clotheClickValue = composer.G()
        if (contextChanged || clotheClickValue === empty) {
            clotheClickValue = OpenClothe(context, 4)
            composer.a0(clotheClickValue)
        }
        val onClotheClick = clotheClickValue as (Clothe) -> Unit
        composer.p(false)
        val onDeleteClotheClick = onDeleteClothe as (Clothe) -> Unit
        composer.Q(-1688221784)
        var editClickValue = composer.G()
        if (editClickValue === empty) {
            // An edit click only stores the clothe. The dialog further down opens because
            // editingClothe is then non-null.
            editClickValue = StateAssign(editingClothe, 9)
            composer.a0(editClickValue)
        }
        val onEditClotheClick = editClickValue as (Clothe) -> Unit
        composer.p(false)
        WardrobeContent(
            selectedTab, ourClotheUiState, yourClotheUiState, onTabChanged, onClotheClick, onDeleteClotheClick,
            onEditClotheClick, onSeeAllTraditionalCostumeClick, onYourSourceType as (SourceType?) -> Unit,
            onOurSourceType as (SourceType?) -> Unit, onSeeAllOccasionClick,
            onYourFilterResult as (FilterResult) -> Unit, onOurFilterResult as (FilterResult) -> Unit,
            onAddClotheClick, fillMax, composer,
            ((dirtyDefaults shl 15) and 0x1c00000) or 0x180000,
            ((dirtyDefaults shr 9) and 0xe) or 0x6000 or ((dirtyDefaults shl 9) and 0x1c00)
        )
        // The loading overlay depends only on the your-clothes state, not on the our-clothes
        // state.
        val isLoading = (yourState.getValue() as YourClotheUiState).isLoading
        val enter = t.z_2.a(null, 3)
        val exit = t.z_2.b(null, 3)
        androidx.compose.animation.a_2.c(
            isLoading, boxScope.a(companion, a0.b_2.A), enter, exit, null, WardrobeComposables.loadingContent,
            composer, 1600518, 16
        )
        composer.p(true)
        composer.p(true)
        // The edit dialog sits outside the column and the box, so it is drawn over the whole
        // screen.
        if ((editingClothe.getValue() as Clothe?) != null) {
            val clothe = (editingClothe.getValue() as Clothe?)!!
            // A clothe being edited needs yourClotheUiState.filter to be non-null, otherwise the
            // !! throws.
            val filter = (yourState.getValue() as YourClotheUiState).filter!!
            composer.Q(-2071836267)
            val saveInvalid = composer.h(model)
            var saveValue = composer.G()
            if (saveInvalid || saveValue === empty) {
                saveValue = SaveClothe(model, 1)
                composer.a0(saveValue)
            }
            val onSave = saveValue as Function3<*, *, *, *>
            var dismissValue = X1.a_2.c(composer, false, -2071840885)
            if (dismissValue === empty) {
                dismissValue = StateUpdate(editingClothe, 24)
                composer.a0(dismissValue)
            }
            val onDismiss = dismissValue as () -> Unit
            composer.p(false)
            EditClothe.Dialog(clothe, filter, onSave, onDismiss, composer, 3072)
        }
        routeModifier = screenModifier
        routeViewModel = model
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = WardrobeRouteRestart(
            onAddClotheClick, onImportFromOnlineStore, onSeeAllTraditionalCostumeClick, onSeeAllOccasionClick,
            routeModifier, routeViewModel, changed
        )
    }
}

fun AddClotheBar(
    onAddClotheClick: () -> Unit,
    onImportFromOnlineStore: () -> Unit,
    visible: Boolean,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(1319956429)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onAddClotheClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onImportFromOnlineStore)) 32 else 16)
    }
    val dirtyAll =
        (if ((changed and 0x180) == 0) dirty or (if (composer.g(visible)) 256 else 128) else dirty) or 0xc00
    val barModifier: o_2?
    if ((dirtyAll and 0x493) == 1170 && composer.x()) {
        composer.K()
        barModifier = modifier
    } else {
        val companion = l_2.b
        composer.Q(-404111972)
        var menuValue = composer.G()
        if (menuValue === O.l_2.a) {
            menuValue = O.d_2.M(false, W_2.B)
            composer.a0(menuValue)
        }
        val menuExpanded = menuValue as O.b0_2
        composer.p(false)
        val colors = L.X2_2.c(h0.w_2.f, composer)
        L.l_2.c(
            WardrobeComposables.topBarTitle, companion, null,
            W.b_2.b(828044540, AddClotheActions(menuExpanded, onAddClotheClick, visible, onImportFromOnlineStore), composer),
            0.0f, null, colors, composer, ((dirtyAll shr 6) and 0x70) or 0xc06, 180
        )
        barModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = AddClotheBarRestart(onAddClotheClick, onImportFromOnlineStore, visible, barModifier, changed)
    }
}

fun YourClothesContent(
    yourClotheUiState: YourClotheUiState,
    onClotheClick: (Clothe) -> Unit,
    onAddClotheClick: () -> Unit,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    onDeleteClick: (Clothe) -> Unit,
    onFilterChanged: (SourceType?) -> Unit,
    onEditClick: (Clothe) -> Unit,
    onFilterResult: (FilterResult) -> Unit,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(-1243087318)
    var dirty = if ((changed and 6) == 0) (if (composer.f(yourClotheUiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClotheClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onAddClotheClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onSeeAllOccasionClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onDeleteClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onFilterChanged)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEditClick)) 1048576 else 524288)
    }
    val dirtyAll =
        (if ((0xc00000 and changed) == 0) dirty or (if (composer.h(onFilterResult)) 8388608 else 4194304) else dirty) or 0x6000000
    val contentModifier: o_2?
    if ((0x2492493 and dirtyAll) == 38347922 && composer.x()) {
        composer.K()
        contentModifier = modifier
    } else {
        val companion = l_2.b
        UiKit.LogScreen("WARDROBE_YOUR_CLOTHES_LAUNCH", null, composer, 6, 2)
        composer.Q(2000496491)
        var showFilterValue = composer.G()
        val empty = O.l_2.a
        if (showFilterValue === empty) {
            showFilterValue = O.d_2.M(false, W_2.B)
            composer.a0(showFilterValue)
        }
        val showFilter = showFilterValue as O.b0_2
        composer.p(false)
        composer.Q(2000498004)
        if (showFilter.getValue() as Boolean) {
            val filter = yourClotheUiState.filter
            if (filter != null) {
                composer.Q(2000506079)
                var dismissValue = composer.G()
                if (dismissValue === empty) {
                    dismissValue = StateUpdate(showFilter, 20)
                    composer.a0(dismissValue)
                }
                val onDismiss = dismissValue as () -> Unit
                composer.p(false)
                FilterSheet.Show(
                    filter, yourClotheUiState.filterResult, onFilterResult, onDismiss, composer,
                    ((dirtyAll shr 15) and 0x380) or 0xc00
                )
            }
        }
        composer.p(false)
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, companion)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, j.f)
        O.d_2.T(composer, localMap, j.e)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        O.d_2.T(composer, materialized, j.d)
        val selectedSourceType = yourClotheUiState.selectedSourceType
        // The same 8 is used for the selector's padding and the grid's spacing. Our-clothes uses
        // 12 for its grid.
        val spacing = 8f
        val selectorModifier = androidx.compose.foundation.layout.a_2.i(companion, 0.0f, spacing, 1)
        val hasFilter = yourClotheUiState.filterResult != null
        composer.Q(-1012320227)
        var expandValue = composer.G()
        if (expandValue === empty) {
            expandValue = StateUpdate(showFilter, 21)
            composer.a0(expandValue)
        }
        val onExpand = expandValue as () -> Unit
        composer.p(false)
        val bottomCount = yourClotheUiState.bottomCount
        val fullSetCount = yourClotheUiState.fullSetCount
        SourceTypeSelector(
            hasFilter, selectedSourceType, yourClotheUiState.allCount, yourClotheUiState.topCount, bottomCount,
            fullSetCount, onFilterChanged, onExpand, selectorModifier, composer,
            ((dirtyAll shl 3) and 0x380000) or 0x6c00000
        )
        val gridState = A.L_2.a(composer)
        composer.Q(-1012312529)
        var scrolledValue = composer.G()
        if (scrolledValue === empty) {
            scrolledValue = O.d_2.F(GridScrolledState(gridState, 1))
            composer.a0(scrolledValue)
        }
        val isScrolled = scrolledValue as O.S0_2
        composer.p(false)
        val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)
        val gridSpacing = z.k.g(spacing)
        val fillMax = androidx.compose.foundation.layout.c_2.c
        composer.Q(-1012300091)
        var layerValue = composer.G()
        if (layerValue === empty) {
            layerValue = CompositingLayer(1)
            composer.a0(layerValue)
        }
        val layerBlock = layerValue as Function1<*, *>
        composer.p(false)
        val layered = androidx.compose.ui.graphics.a_2.a(fillMax, layerBlock)
        composer.Q(-1012294593)
        var drawValue = composer.G()
        if (drawValue === empty) {
            drawValue = TopFadeDraw(isScrolled, 1)
            composer.a0(drawValue)
        }
        val topFade = drawValue as Function1<*, *>
        composer.p(false)
        val gridModifier = androidx.compose.ui.draw.a_2.b(layered, topFade)
        composer.Q(-1012275609)
        // The grid content is rebuilt when any of the six parameters it captures reports a change:
        // state (4), onClotheClick (32), onAddClotheClick (256), onSeeAllOccasionClick (2048),
        // onDeleteClick (16384) or onEditClick (1048576).
        val contentInvalid = ((dirtyAll and 0x380) == 256) or ((dirtyAll and 0xe) == 4) or
            ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x1c00) == 2048) or
            ((dirtyAll and 0x380000) == 1048576) or ((0xe000 and dirtyAll) == 16384)
        var gridContentValue = composer.G()
        contentModifier = companion
        if (contentInvalid || gridContentValue === empty) {
            val gridContent = ClothesGridContent(
                yourClotheUiState, onClotheClick, onSeeAllOccasionClick, onEditClick, onDeleteClick, onAddClotheClick
            )
            composer.a0(gridContent)
            gridContentValue = gridContent
        }
        val gridContentBlock = gridContentValue as Function1<*, *>
        composer.p(false)
        Widgets.ClothesGrid(
            gridModifier, gridState, contentPadding, false, gridSpacing, null, null, false, gridContentBlock,
            composer, 24960, 232
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = YourClothesRestart(
            yourClotheUiState, onClotheClick, onAddClotheClick, onSeeAllOccasionClick, onDeleteClick,
            onFilterChanged, onEditClick, onFilterResult, contentModifier, changed
        )
    }
}

fun ProgressBanner(
    onClick: (() -> Unit)?,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(226773505)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        val borderWidth = 1f
        val border = com.facebook.appevents.g_2.b(h0.w_2.b(h0.w_2.c, 0.5f), borderWidth)
        L.z0_2.b(
            modifier, F.e_2.a(20), null, null, border,
            W.b_2.b(1142878671, BannerContent(onClick, 5), composer), composer,
            ((dirty shr 3) and 0xe) or 0x36000, 12
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = BannerRestart(onClick, modifier, changed, 8)
    }
}

fun AnimatedBox(
    modifier: o_2?,
    startX: Float,
    startY: Float,
    content: W.a_2,
    composer: p_2,
    changed: Int
) {
    composer.S(-1975844357)
    // 0x1b0 fills the slots for startX and startY without checking them.
    var dirty = (if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(content)) 2048 else 1024)
    }
    var minScale = startX
    var maxScale = startY
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.K()
    } else {
        composer.Q(-173323867)
        // Scale starts at 1 and both offsets start at 0. The gesture and the transform layer are
        // given the same three state holders.
        var scaleValue = composer.G()
        val empty = O.l_2.a
        if (scaleValue === empty) {
            scaleValue = O.d_2.K(1.0f)
            composer.a0(scaleValue)
        }
        val scale = scaleValue as ParcelableSnapshotMutableFloatState
        var offsetXValue = X1.a_2.c(composer, false, -173322075)
        if (offsetXValue === empty) {
            offsetXValue = O.d_2.K(0.0f)
            composer.a0(offsetXValue)
        }
        val offsetX = offsetXValue as ParcelableSnapshotMutableFloatState
        var offsetYValue = X1.a_2.c(composer, false, -173320283)
        if (offsetYValue === empty) {
            offsetYValue = O.d_2.K(0.0f)
            composer.a0(offsetYValue)
        }
        val offsetY = offsetYValue as ParcelableSnapshotMutableFloatState
        composer.p(false)
        val clipped = E5.k.k(modifier)
        composer.Q(-173315453)
        val boundsChanged = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var gestureValue = composer.G()
        if (boundsChanged || gestureValue === empty) {
            val zoomGesture = ZoomGesture(1.0f, 3.0f, scale, offsetX, offsetY, null)
            composer.a0(zoomGesture)
            gestureValue = zoomGesture
        }
        val gestureBlock = gestureValue as Function2<*, *, *>
        composer.p(false)
        val inputModifier = t0.x_2.a(clipped, Unit, gestureBlock)
        val topStart = a0.b_2.w
        val outerPolicy = z.p_2.e(topStart, false)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, inputModifier)
        val factory = j.b
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = j.f
        O.d_2.T(composer, outerPolicy, setMeasurePolicy)
        val setLocalMap = j.e
        O.d_2.T(composer, localMap, setLocalMap)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = j.d
        O.d_2.T(composer, materialized, setModifier)
        val centered = androidx.compose.foundation.layout.b_2.a.a(l_2.b, a0.b_2.A)
        composer.Q(744707471)
        var transformValue = composer.G()
        if (transformValue === empty) {
            transformValue = TransformLayer(scale, offsetX, offsetY, 10)
            composer.a0(transformValue)
        }
        val transformBlock = transformValue as Function1<*, *>
        composer.p(false)
        val transformed = androidx.compose.ui.graphics.a_2.a(centered, transformBlock)
        val innerPolicy = z.p_2.e(topStart, false)
        val innerKeyHash = composer.P_3
        val innerLocalMap = composer.m()
        val innerMaterialized = a0.a_2.d(composer, transformed)
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, innerPolicy, setMeasurePolicy)
        O.d_2.T(composer, innerLocalMap, setLocalMap)
        if (composer.O_3 || composer.G() != innerKeyHash) {
            h3.a_2.n(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        O.d_2.T(composer, innerMaterialized, setModifier)
        // Shifting right by 9 moves content's slot (bits 10 to 12) to bits 1 to 3.
        content.m(composer, (dirty shr 9) and 0xe)
        composer.p(true)
        composer.p(true)
        // After the body runs, the restart gets 1.0 and 3.0. After the first branch it gets the
        // startX and startY that were passed in.
        minScale = 1.0f
        maxScale = 3.0f
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = AnimatedBoxRestart(modifier, minScale, maxScale, content, changed)
    }
}

fun buildAppIndexingRequest(tree: String?, token: AccessToken?, installReferrer: String?): com.facebook.s_2? {
    if (tree == null) {
        return null
    }
    // Locale.US keeps the path format the same on every device. A null installReferrer formats as
    // "null".
    val graphPath = String.format(Locale.US, "%s/app_indexing", installReferrer)
    val request = com.facebook.d_2.J(token, graphPath, null, null)
    // An existing parameter bundle on the request is kept and extended, not replaced.
    val bundle: Bundle = request.d ?: Bundle()
    bundle.putString("tree", tree)
    val context = com.facebook.m_2.a()
    // app_version is still added when the package lookup fails.
    val appVersion: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    bundle.putString("app_version", appVersion)
    bundle.putString("platform", "android")
    bundle.putString("request_type", "app_indexing")
    bundle.putString("device_session_id", E5.f_2.a())
    request.d = bundle
    request.j(LoggingCallback(1))
    return request
}

/**
 * Expects an int count followed by that many pairs of a UTF string (the URI) and a boolean. Null
 * bytes give an empty result, and a count of zero or less adds nothing.
 */
fun deserializeContentUris(bytes: ByteArray?): androidx.work.e_2 {
    val contentUris = androidx.work.e_2()

    if (bytes == null) {
        return contentUris
    }

    val inputStream = ByteArrayInputStream(bytes)
    var objectInputStream: ObjectInputStream? = null
    try {
        objectInputStream = ObjectInputStream(inputStream)
        val n = objectInputStream.readInt()
        var i = n
        while (i > 0) {
            val uri = Uri.parse(objectInputStream.readUTF())
            val isTriggeredForDescendants = objectInputStream.readBoolean()
            contentUris.a.add(androidx.work.d_2(isTriggeredForDescendants, uri))
            i -= 1
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            objectInputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return contentUris
}

fun cancelViewTransitions(root: View) {
    val views = w9.g_2.q(t1.L_2(root, null))
    while (views.hasNext()) {
        // getTagHolder attaches an empty holder to every visited view that has none.
        val listeners = getTagHolder(views.next() as View).a
        // Walking from the last index down keeps the remaining indices valid if a call shortens
        // the list.
        for (i in listeners.lastIndex downTo 0) {
            (listeners[i] as b1_2).a.d()
        }
    }
}

/**
 * Returns an array of exactly size elements and pads with zeros past the source. Example: size 5
 * from [1, 2, 3] gives [1, 2, 3, 0, 0]. A negative size throws, and null floats throws at the !!.
 */
fun copyFloats(size: Int, floats: FloatArray?): FloatArray {
    if (size < 0) {
        throw IllegalArgumentException()
    }

    var length: Int = floats!!.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }

    length = Math.min(size, length)
    val copy = FloatArray(size)
    System.arraycopy(floats, 0, copy, 0, length)
    return copy
}

/**
 * Cuts path data into one node per command letter, where 'e' and 'E' count as exponent marks and
 * not as commands. Example: "M10,20L30,40Z" gives M [10,20], L [30,40] and Z [].
 */
fun parsePathNodes(pathData: String): Array<l1.e_2> {
    val list = ArrayList<l1.e_2>()
    var start = 0
    var end = 1

    while (end < pathData.length) {
        while (end < pathData.length) {
            val current = pathData[end]

            // Each product is zero or negative only when current lies between the two bounds, so
            // this tests for an ASCII letter in 'A'..'Z' or 'a'..'z'.
            if ((current - 'A') * (current - 'Z') <= 0
                || (current - 'a') * (current - 'z') <= 0
            ) {
                if (current != 'e' && current != 'E') {
                    break
                }
            }
            end += 1
        }

        // The trim drops whitespace between a command's numbers and the next letter. A segment
        // that is blank after trimming adds no node.
        val segment = pathData.substring(start, end).trim()

        if (segment.isNotEmpty()) {
            // 'z' and 'Z' take no arguments, so they get an empty array and parseFloats is never
            // called for them.
            val values =
                if (segment[0] == 'z' || segment[0] == 'Z') {
                    FloatArray(0)
                } else {
                    try {
                        parseFloats(segment)
                    } catch (e: NumberFormatException) {
                        // The failing segment goes into the message so a bad number can be traced
                        // back to its command.
                        throw RuntimeException("error in parsing \"$segment\"", e)
                    }
                }

            list.add(l1.e_2(segment[0], values))
        }

        start = end
        end += 1
    }

    // When the last command is a single letter at the very end, such as the trailing "Z" in
    // "...L30,40Z", the loop ends before it is added, so it is added here with no arguments.
    if (end - start == 1 && start < pathData.length) {
        list.add(l1.e_2(pathData[start], FloatArray(0)))
    }

    return list.toTypedArray()
}

/**
 * Splits a single path command into its numbers, starting at index 1 so the command letter is
 * never read as a number. Example: "M10-5.5.5" gives [10, -5.5, 0.5].
 */
private fun parseFloats(s: String): FloatArray {
    // Sized to the string length because every number needs at least one character, so count can
    // never pass the array end; the array is cut down to count at the end.
    val results = FloatArray(s.length)
    var count = 0
    var startPosition = 1
    var endPosition: Int
    var isExponential: Boolean
    var endWithNegOrDot: Boolean

    val length: Int = s.length

    // Keep looping while we have not found the end
    while (startPosition < length) {
        isExponential = false
        endWithNegOrDot = false
        endPosition = startPosition
        var isDecimalPointUsed = false
        var isEndPositionFound = false

        // Work out where this number ends
        while (endPosition < s.length && !isEndPositionFound) {
            val currentChar = s[endPosition]
            when (currentChar) {
                ' ', ',' -> {
                    isExponential = false
                    isEndPositionFound = true
                }

                'E', 'e' -> isExponential = true
                '.' -> {
                    if (!isDecimalPointUsed) {
                        isDecimalPointUsed = true
                    } else {
                        // A second decimal point starts the next number
                        isEndPositionFound = true
                        endWithNegOrDot = true
                    }
                    isExponential = false
                }

                '-' -> {
                    // ignore negative signs that follow exponents
                    if (endPosition != startPosition && !isExponential) {
                        isEndPositionFound = true
                        endWithNegOrDot = true
                    }
                    isExponential = false
                }

                else -> isExponential = false
            }
            if (!isEndPositionFound) {
                endPosition++
            }
        }

        // Separators next to each other, as in "1,,2" or ", ", produce an empty range, which is
        // skipped instead of parsed.
        if (startPosition < endPosition) {
            results[count++] = s.substring(startPosition, endPosition).toFloat()
        }

        // When a '-' or '.' ended the number, that character is the first one of the next number,
        // so the scan resumes on it. A space or comma is stepped over.
        startPosition = if (endWithNegOrDot) {
            // Keep the '-' or '.' sign with next number.
            endPosition
        } else {
            endPosition + 1
        }
    }

    // Keeps only the count parsed values. With no numbers, as in "M", the result is an empty
    // array.
    return copyFloats(count, results)
}

/**
 * Every slot is filled in the loop, so the cast from a nullable array holds when it returns.
 */
@Suppress("UNCHECKED_CAST")
fun copyPathNodes(source: Array<l1.e_2>): Array<l1.e_2> {
    val copy: Array<l1.e_2?> = arrayOfNulls(source.size)

    for (i in source.indices) {
        copy[i] = l1.e_2(source[i])
    }

    return copy as Array<l1.e_2>
}

/**
 * Searches only the children and their subtrees, never view itself. The first match in child order
 * wins. Anything that is not a ViewGroup gives null.
 */
fun findDescendantById(view: View?, id: Int): View? {
    if (view !is ViewGroup) {
        return null
    }

    val childCount = view.childCount
    for (i in 0..<childCount) {
        val descendant = view.getChildAt(i).findViewById<View?>(id)

        if (descendant != null) {
            return descendant
        }
    }
    return null
}

fun getAllocationByteCount(bitmap: Bitmap): Int {
    // A recycled bitmap throws, and its size and config go into the message.
    if (bitmap.isRecycled) {
        throw IllegalStateException(
            "Cannot obtain size for recycled bitmap: "
                    + bitmap
                    + " ["
                    + bitmap.width
                    + " x "
                    + bitmap.height
                    + "] + "
                    + bitmap.config
        )
    }
    try {
        return bitmap.allocationByteCount
    } catch (e: Exception) {
        // fall back to an estimate from the pixel configuration
    }
    // Estimate used when allocationByteCount fails. Example: 100 x 200 in ARGB_8888 gives 4 *
    // 20000 = 80000 bytes. A null config also falls into the 4-byte case.
    val config = bitmap.config
    val bitmapPixels = bitmap.width * bitmap.height
    val bytesPerPixel = when (config) {
        Bitmap.Config.ALPHA_8 -> 1
        Bitmap.Config.RGB_565,
        Bitmap.Config.ARGB_4444 -> 2

        Bitmap.Config.RGBA_F16 -> 8
        else ->
            // ARGB_8888 (default)
            4
    }
    return bytesPerPixel * bitmapPixels
}

/**
 * Creates the holder the first time and stores it under transitionTagHolder, so later calls on the
 * same view return that same instance.
 */
fun getTagHolder(view: View): x1.a_2 {
    var tagHolder: x1.a_2? = view.getTag(R.id.transitionTagHolder) as x1.a_2?
    if (tagHolder == null) {
        tagHolder = x1.a_2()
        view.setTag(R.id.transitionTagHolder, tagHolder)
    }
    return tagHolder
}

/**
 * Maps a single-bit flag to its bit position, for example 16 to 4. Combined flags such as 3, zero,
 * and anything above 256 throw.
 */
val Int.index: Int
    get() = when (this) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        else -> throw IllegalArgumentException(
            "type needs to be >= FIRST " +
                    "and <=" +
                    " LAST, type=$this"
        )
    }

/**
 * Only 0 and 1 are accepted, mapped to 1 and 2.
 */
fun Int.mapIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
    }
}

/**
 * 0 to 4 map to 1 to 5. Value 5 maps to 6 only on API 30 or higher and throws on older versions.
 */
fun Int.toNetworkTypeIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> {
            if (Build.VERSION.SDK_INT >= 30) 6
            else {
                throw IllegalArgumentException("Could not convert $this to NetworkType")
            }
        }

        else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
    }
}

/**
 * Only 0 and 1 are accepted, mapped to 1 and 2.
 */
fun Int.toOutOfQuotaPolicyIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to OutOfQuotaPolicy")
    }
}

abstract class WardrobeUiHelpers {
    abstract fun setActive(active: Boolean)

    abstract fun setToggled(toggled: Boolean)

    abstract fun withInputFilters(filters: Array<InputFilter>): Array<InputFilter>
}
