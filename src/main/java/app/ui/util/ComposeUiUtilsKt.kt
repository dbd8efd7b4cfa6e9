/*
 * Builds Compose pieces for an outfit screen, plus helpers for RecyclerView scrollbar math, text
 * spans and ellipsis offsets, Facebook access tokens, SQLite cursors and triggers, and read-only
 * collection copies. ClothesSection is the top of the UI tree: it lays out an image area, an
 * optional toggle node, a column of OutfitItemCard slots picked from the selected items, and a
 * ChangePortraitButton, and hands each child slices of its own change bitmask. Every composable
 * here works the same way. It merges the caller's changed bits with its own composer comparisons
 * into dirty, skips its body when every slot reports unchanged and composer.x() is true, caches
 * lambdas keyed on those bits, and ends by storing an object built from its arguments in the d
 * field of composer.r()'s result. The non-UI functions do not call each other.
 */
@file:JvmName("ComposeUiUtilsKt")

package app.ui.util

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.m0_2
import L.r2_2
import L0.y_2
import O.W_2
import O.b0_2
import O.p_2
import Z8.B0
import Z8.C0_2
import Z8.P_2
import Z8.R0_2
import Z8.w0
import Z8.x0_2
import Z8.y0_2
import Z8.z0_2
import a0.o_2
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.K_2
import androidx.recyclerview.widget.X_2
import com.facebook.AccessToken
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.model.SourceType
import h0.r_2
import h0.w_2
import app.home2.u_2
import java.util.Collections
import java.util.Date
import org.json.JSONObject
import app.clothe.Z_2
import app.clothe.z_2
import t0.x_2
import z.i0_2

/**
 * Emits an outer node whose modifier chain wraps onClick through Z8.w_2, with an inner node
 * holding an icon from m0_2.a and a label from Q2_2.b. The changed argument holds the caller's
 * knowledge for each parameter: bits 1–3 for onClick and bits 4–6 for modifier. A slot the caller
 * leaves at zero is settled here by asking the composer whether the argument differs from the
 * stored one.
 */
fun ChangePortraitButton(onClick: () -> Unit, modifier: o_2, composer: p_2, changed: Int) {
    composer.S(-18667804)
    // Example: changed = 0 with composer.h(onClick) true gives dirty = 4, and false gives 2. With
    // changed = 6 the caller has already decided, so dirty keeps 6 and onClick is not compared.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    // 0x13 keeps bits 0, 1 and 4. The value 18 means both slots hold their "same" marker (2 and
    // 16) and bit 0 is clear. Only then, and only when composer.x() is true, is the whole body
    // skipped, so any new parameter needs its own slot in this test.
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            E5.k.j(modifier, F.e_2.a(20f)), w_2.b(w_2.b, 0.4f), r_2.a
        )
        composer.Q(-1234893513)
        // The value 4 in the onClick slot means composer.h found a different lambda. The Z8.w_2
        // wrapper is then rebuilt; otherwise the one stored earlier through composer.a0 is reused,
        // which keeps the modifier input identical between passes.
        val onClickChanged = (dirty and 0xe) == 4
        var cachedClick = composer.G()
        if (onClickChanged || cachedClick === O.l_2.a) {
            cachedClick = Z8.w_2(onClick, 4)
            composer.a0(cachedClick)
        }
        val clickAction = cachedClick as () -> Unit
        composer.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(backgroundModifier, clickAction)
        val boxPolicy = z.p_2.e(a0.b_2.w, false)
        // The key hash and the local map are read before composer.U() and written into the node by
        // the setters below. This same sequence repeats for every node in the file.
        val boxKeyHash = composer.P_3
        val boxLocals = composer.m()
        val boxModifier = a0.a_2.d(composer, clickableModifier)
        val createNode = z0.j.b
        composer.U()
        // composer.O_3 chooses between creating the node with createNode and calling composer.d0()
        // on the existing one.
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = z0.j.e
        O.d_2.T(composer, boxLocals, setLocalMap)
        val setKeyHash = z0.j.g
        // The key-hash setter runs only when composer.O_3 is true or the stored composer.G() value
        // differs from the hash, so an unchanged hash is not written again.
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, boxModifier, setModifier)
        val modifierCompanion = a0.l_2.b
        val rowPaddingModifier = androidx.compose.foundation.layout.a_2.h(modifierCompanion, 12f, 8f)
        val rowAlignment = a0.b_2.G
        val rowPolicy = i0_2.b(z.k.a, rowAlignment, composer, 48)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowModifier = a0.a_2.d(composer, rowPaddingModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, rowPolicy, setMeasurePolicy)
        O.d_2.T(composer, rowLocals, setLocalMap)
        if (composer.O_3 || composer.G() != rowKeyHash) {
            h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        O.d_2.T(composer, rowModifier, setModifier)
        val iconPainter = z_2.p(2131231158, composer)
        // The icon and the label both receive this one contentColor value, so giving only one of
        // them a new color splits their look.
        val contentColor = w_2.c
        m0_2.a(iconPainter, null, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16f), contentColor, composer, 3504, 0)
        // The label text comes from Z_2.r for a resource id. Its style is the n field of the Y2_2
        // read through composer.k(Z2_2.a), with weight y_2.C.
        val label = Z_2.r(2131951787, composer)
        val labelStyle = (composer.k(Z2_2.a) as Y2_2).n
        val labelWeight = y_2.C
        Q2_2.b(
            label, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 6f, 0f, 0f, 0f, 14), contentColor, 0L, null,
            labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 197040, 0, 65496
        )
        // These two composer.p(true) calls close the two nodes opened by composer.U() above, inner
        // node first. Each function in this file matches every composer.U() with a later
        // composer.p(true), and those pairs must stay matched when children are moved.
        composer.p(true)
        composer.p(true)
    }
    // Runs on both the skip path and the draw path. When composer.r() is non-null, its d field
    // gets an x0_2 built from the original arguments and changed, not from dirty.
    val scope = composer.r()
    if (scope != null) {
        scope.d = x0_2(onClick, modifier, changed, 0)
    }
}

/**
 * Returns a new S0.c_2 with both components set to 1.0f on every call.
 */
fun unitSize(): S0.c_2 {
    return S0.c_2(1.0f, 1.0f)
}

/**
 * Builds one outer node from modifier. Inside it are an image area filled by Ib.c_2.l with a B0
 * that receives both URLs and showPortrait, a toggle node present only when resultImageUrl is
 * non-null, a column of OutfitItemCard slots, and a ChangePortraitButton placed through boxScope.a
 * with a0.b_2.D. Each of the nine parameters owns a three-bit slot in changed, starting at bit 1
 * for selectedItemId and moving up by three until bit 25 for modifier. Slices of these slots are
 * shifted into the children's own slot positions.
 */
fun ClothesSection(
    selectedItemId: String?,
    selectedMenuItems: Set<P_2>,
    portraitImageUrl: String?,
    resultImageUrl: String?,
    onAddClotheClick: (SourceType) -> Unit,
    onRemoveClotheClick: (P_2) -> Unit,
    onClotheItemClick: (P_2) -> Unit,
    onChangePortraitClick: () -> Unit,
    modifier: o_2,
    composer: p_2,
    changed: Int
) {
    composer.S(490435640)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(selectedItemId)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(selectedMenuItems)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(portraitImageUrl)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(resultImageUrl)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onAddClotheClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.h(onRemoveClotheClick)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClotheItemClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onChangePortraitClick)) 8388608 else 4194304)
    }
    val dirtyAll = if ((0x6000000 and changed) == 0) {
        dirty or (if (composer.f(modifier)) 67108864 else 33554432)
    } else {
        dirty
    }
    // 0x2492493 tests bit 0 plus the low bit of every slot. The target 38347922 (0x2492492) means
    // all nine slots hold their "same" marker and bit 0 is clear. A single changed argument fails
    // the test and runs the body: for example, a new resultImageUrl sets 2048 instead of 1024.
    if ((dirtyAll and 0x2492493) == 38347922 && composer.x()) {
        composer.K()
    } else {
        val topStart = a0.b_2.w
        val boxPolicy = z.p_2.e(topStart, false)
        val boxKeyHash = composer.P_3
        val boxLocals = composer.m()
        val boxModifier = a0.a_2.d(composer, modifier)
        val createNode = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = z0.j.e
        O.d_2.T(composer, boxLocals, setLocalMap)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // hasResult sets both the starting value of showPortrait and the key of its cache entry.
        val hasResult = resultImageUrl != null
        composer.Q(-552995263)
        val hasResultChanged = composer.g(hasResult)
        var cachedState = composer.G()
        val empty = O.l_2.a
        // composer.g(hasResult) is true when hasResult differs from the stored Boolean. The value
        // from O.d_2.M is then rebuilt from !hasResult, so whenever a result URL appears or
        // disappears, any earlier toggle state is replaced.
        if (hasResultChanged || cachedState === empty) {
            cachedState = O.d_2.M(!hasResult, W_2.B)
            composer.a0(cachedState)
        }
        val showPortrait = cachedState as b0_2
        composer.p(false)
        val modifierCompanion = a0.l_2.b
        // A new B0 capturing resultImageUrl, portraitImageUrl and showPortrait is built on every
        // pass that reaches this line and is handed to W.b_2.b.
        Ib.c_2.l(
            androidx.compose.foundation.layout.c_2.c, 0f, 0f,
            W.b_2.b(-488446002, B0(resultImageUrl, portraitImageUrl, showPortrait, 0), composer), composer, 3078
        )
        composer.Q(-552956053)
        // The toggle node is emitted only for a non-null resultImageUrl. Its C0_2 handler is
        // cached and rebuilt only when composer.f(showPortrait) reports a different object.
        if (resultImageUrl != null) {
            val toggleBaseModifier = androidx.compose.foundation.layout.a_2.g(
                E5.k.j(boxScope.a(modifierCompanion, a0.b_2.E), F.e_2.a), 8f
            )
            // pointerKey is always Unit, so between passes the inputs to x_2.a change only through
            // toggleBaseModifier or the cached pressHandler.
            val pointerKey = Unit
            composer.Q(-552948848)
            val stateChanged = composer.f(showPortrait)
            var cachedHandler = composer.G()
            if (stateChanged || cachedHandler === empty) {
                cachedHandler = C0_2(showPortrait, null)
                composer.a0(cachedHandler)
            }
            val pressHandler = cachedHandler as Function2<Any?, Any?, Any?>
            composer.p(false)
            val toggleModifier = x_2.a(toggleBaseModifier, pointerKey, pressHandler)
            val togglePolicy = z.p_2.e(topStart, false)
            val toggleKeyHash = composer.P_3
            val toggleLocals = composer.m()
            val toggleNodeModifier = a0.a_2.d(composer, toggleModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(createNode)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, togglePolicy, setMeasurePolicy)
            O.d_2.T(composer, toggleLocals, setLocalMap)
            if (composer.O_3 || composer.G() != toggleKeyHash) {
                h3.a_2.n(toggleKeyHash, composer, toggleKeyHash, setKeyHash)
            }
            O.d_2.T(composer, toggleNodeModifier, setModifier)
            m0_2.a(z_2.p(2131231007, composer), null, null, w_2.g, composer, 3120, 4)
            composer.p(true)
        }
        composer.p(false)
        val columnAlignedModifier = boxScope.a(modifierCompanion, a0.b_2.C)
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnModifier = a0.a_2.d(composer, columnAlignedModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        O.d_2.T(composer, columnLocals, setLocalMap)
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        O.d_2.T(composer, columnModifier, setModifier)
        // Three layouts are possible. An empty set gives one placeholder card. Any item whose c is
        // SourceType.FULL_SET gives a single card with selected = true for the first such item,
        // and TOP or BOTTOM items are ignored. Otherwise there is one card for the first TOP item
        // and one for the first BOTTOM item, and either item may be null.
        if (!selectedMenuItems.isEmpty()) {
            if (selectedMenuItems.any { it.c == SourceType.FULL_SET }) {
                composer.Q(1287175082)
                val fullSetItem = selectedMenuItems.first { it.c == SourceType.FULL_SET }
                val fullSetModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12f, 0f, 0f, 0f, 14)
                composer.Q(-789750606)
                var cachedClick = composer.G()
                // This B9.d_2(16) lambda has no key, so it is built once and then kept. The
                // full-set card therefore never receives onClotheItemClick.
                if (cachedClick === empty) {
                    cachedClick = B9.d_2(16)
                    composer.a0(cachedClick)
                }
                val onFullSetClick = cachedClick as (P_2) -> Unit
                composer.p(false)
                composer.Q(-789752566)
                // 16384 is bit 14, the "different" marker in the onAddClotheClick slot (bits
                // 13–15). Only then, or when the slot holds the value in empty, is the Z8.m_2
                // wrapper rebuilt.
                val addChanged = (dirtyAll and 0xe000) == 16384
                var cachedAdd = composer.G()
                if (addChanged || cachedAdd === empty) {
                    cachedAdd = Z8.m_2(3, onAddClotheClick)
                    composer.a0(cachedAdd)
                }
                val onAddFullSet = cachedAdd as () -> Unit
                composer.p(false)
                // 0x30186 sets both bits in OutfitItemCard's selected (0x6), onClick (0x180) and
                // modifier (0x30000) slots, so it skips comparing them. The item and onAddClick
                // slots stay at zero, so OutfitItemCard compares those itself. Shifting right by 6
                // moves this call's onRemoveClotheClick bits 16–18 into the callee's onRemove
                // slot, bits 10–12.
                OutfitItemCard(
                    true, fullSetItem, onFullSetClick, onRemoveClotheClick, onAddFullSet, fullSetModifier, composer,
                    ((dirtyAll shr 6) and 0x1c00) or 0x30186
                )
                composer.p(false)
            } else {
                composer.Q(1287705554)
                val topItem = selectedMenuItems.firstOrNull { it.c == SourceType.TOP }
                // When there is no TOP item, topItem is null. If selectedItemId is also null, null
                // == null makes topSelected true. The same applies to bottomSelected.
                val topSelected = topItem?.a == selectedItemId
                val itemStartPadding = 12f
                val topModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, itemStartPadding, 0f, 0f, 0f, 14)
                composer.Q(-789735020)
                // addBits is read once and shared by the top and bottom wrappers. Each wrapper is
                // built from onAddClotheClick with its own Z8.m_2 tag and has its own cache entry.
                val addBits = dirtyAll and 0xe000
                var cachedTopAdd = composer.G()
                if (addBits == 16384 || cachedTopAdd === empty) {
                    cachedTopAdd = Z8.m_2(4, onAddClotheClick)
                    composer.a0(cachedTopAdd)
                }
                val onAddTop = cachedTopAdd as () -> Unit
                composer.p(false)
                // Shifting by 12 moves the onClotheItemClick bits 19–21 into OutfitItemCard's
                // onClick slot (bits 7–9), and shifting by 6 moves onRemoveClotheClick into bits
                // 10–12. 0x30000 marks the modifier slot as not to be compared. The selected, item
                // and onAddClick slots stay at zero because they differ between the top and bottom
                // cards, which share cardChanged.
                val cardChanged = ((dirtyAll shr 12) and 0x380) or 0x30000 or ((dirtyAll shr 6) and 0x1c00)
                OutfitItemCard(topSelected, topItem, onClotheItemClick, onRemoveClotheClick, onAddTop, topModifier, composer, cardChanged)
                D5.d_2.m(8f, composer, 6)
                val bottomItem = selectedMenuItems.firstOrNull { it.c == SourceType.BOTTOM }
                val bottomSelected = bottomItem?.a == selectedItemId
                val bottomModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, itemStartPadding, 0f, 0f, 0f, 14)
                composer.Q(-789715753)
                var cachedBottomAdd = composer.G()
                if (addBits == 16384 || cachedBottomAdd === empty) {
                    cachedBottomAdd = Z8.m_2(5, onAddClotheClick)
                    composer.a0(cachedBottomAdd)
                }
                val onAddBottom = cachedBottomAdd as () -> Unit
                composer.p(false)
                OutfitItemCard(bottomSelected, bottomItem, onClotheItemClick, onRemoveClotheClick, onAddBottom, bottomModifier, composer, cardChanged)
                composer.p(false)
            }
        } else {
            composer.Q(1286780638)
            val emptyModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 12f, 0f, 0f, 0f, 14)
            composer.Q(-789770030)
            var cachedClick = composer.G()
            if (cachedClick === empty) {
                cachedClick = B9.d_2(14)
                composer.a0(cachedClick)
            }
            val onEmptyClick = cachedClick as (P_2) -> Unit
            // X1.a_2.c is given composer, false and the next group key. Its result is handled like
            // a composer.G() value and compared with empty.
            var cachedRemove = X1.a_2.c(composer, false, -789771118)
            if (cachedRemove === empty) {
                cachedRemove = B9.d_2(15)
                composer.a0(cachedRemove)
            }
            val onEmptyRemove = cachedRemove as (P_2) -> Unit
            composer.p(false)
            composer.Q(-789768822)
            val addChanged = (dirtyAll and 0xe000) == 16384
            var cachedAdd = composer.G()
            if (addChanged || cachedAdd === empty) {
                cachedAdd = Z8.m_2(2, onAddClotheClick)
                composer.a0(cachedAdd)
            }
            val onAddEmpty = cachedAdd as () -> Unit
            composer.p(false)
            // 200118 is 0x30DB6: every slot except onAddClick (0x6000) has both bits set.
            // OutfitItemCard therefore compares only the onAddEmpty wrapper for this placeholder.
            OutfitItemCard(false, null, onEmptyClick, onEmptyRemove, onAddEmpty, emptyModifier, composer, 200118)
            composer.p(false)
        }
        D5.d_2.m(12f, composer, 6)
        composer.p(true)
        // (dirtyAll shr 21) and 0xe moves the onChangePortraitClick slot (bits 22–24) into
        // ChangePortraitButton's onClick slot (bits 1–3). Its modifier slot stays zero, so the
        // padded and aligned modifier built here is compared by the callee.
        ChangePortraitButton(
            onChangePortraitClick,
            androidx.compose.foundation.layout.a_2.k(boxScope.a(modifierCompanion, a0.b_2.D), 0f, 0f, 0f, 16f, 7),
            composer,
            (dirtyAll shr 21) and 0xe
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        // On both paths, composer.r()'s d field gets a y0_2 built from all nine arguments and the
        // original changed, not dirtyAll.
        scope.d = y0_2(
            selectedItemId, selectedMenuItems, portraitImageUrl, resultImageUrl, onAddClotheClick, onRemoveClotheClick,
            onClotheItemClick, onChangePortraitClick, modifier, changed
        )
    }
}

/**
 * Throws IllegalArgumentException for zero or negative spans. Otherwise it widens the Int
 * unchanged, so 3 gives 3L.
 */
fun gridSpan(span: Int): Long {
    if (span <= 0) {
        throw IllegalArgumentException("The span value should be higher than 0")
    }
    return span.toLong()
}

/**
 * OR-ing 0x30 fills the modifier slot (bits 4–5), so the modifier argument is never compared,
 * while viewModel gets bits 7–9 from composer.h. On the draw path, currentModifier keeps the
 * passed modifier only when bit 0 of changed is set and composer.w() is false; otherwise it
 * becomes a0.l_2.b.
 */
fun OccasionTopBar(onNavigateUp: s9.a_2, modifier: o_2, viewModel: t9.m_2, composer: p_2, changed: Int) {
    composer.S(-958758559)
    var dirty = (if ((changed and 6) == 0) (if (composer.h(onNavigateUp)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(viewModel)) 256 else 128)
    }
    val currentModifier: o_2
    // 0x93 keeps bits 0, 1, 4 and 7, and 146 (0x92) requires each slot's "same" marker. Bit 4 is
    // always set here by the 0x30 above.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
        currentModifier = modifier
    } else {
        composer.M()
        if ((changed and 1) != 0 && !composer.w()) {
            composer.K()
            currentModifier = modifier
        } else {
            currentModifier = a0.l_2.b
        }
        composer.q()
        // uiState.value is cast to t9.h_2 at each read, so a value of another type throws
        // ClassCastException.
        val uiState = N4.a_2.k(viewModel.f, composer)
        composer.Q(257465581)
        // z_2.h is reached with WARDROBE_OCCASION_LAUNCH on every pass through this body where
        // field a is non-null. A null name is sent as the empty string.
        if ((uiState.value as t9.h_2).a != null) {
            val occasion = (uiState.value as t9.h_2).a
            val itemName = occasion?.name ?: ""
            z_2.h("WARDROBE_OCCASION_LAUNCH", mapOf("item_name" to itemName), composer, 6, 0)
        }
        composer.p(false)
        // (dirty shr 3) and 0xe moves the modifier slot (bits 4–6) into r2_2.a's first slot (bits
        // 1–3), and 0xc00000 is ORed in as fixed bits.
        r2_2.a(
            currentModifier, null, 0L, 0L, 0f, 0f, null,
            W.b_2.b(575736422, Z8.o_2(5, uiState, onNavigateUp), composer), composer,
            ((dirty shr 3) and 0xe) or 0xc00000, 126
        )
    }
    val scope = composer.r()
    if (scope != null) {
        // R0_2 is given currentModifier, which may be the default a0.l_2.b rather than the passed
        // modifier, together with tag 12. ScreenTopBar builds the same class with tag 5.
        scope.d = R0_2(onNavigateUp, currentModifier, viewModel, changed, 12)
    }
}

/**
 * Uses the same slot layout, skip test and modifier fallback as OccasionTopBar. It reads
 * viewModel.c as title state and passes onNavigateUp and that state to Z8.o_2 with tag 3, and it
 * makes no z_2.h call.
 */
fun ScreenTopBar(onNavigateUp: s9.a_2, modifier: o_2, viewModel: l9.j, composer: p_2, changed: Int) {
    composer.S(281528692)
    var dirty = (if ((changed and 6) == 0) (if (composer.h(onNavigateUp)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(viewModel)) 256 else 128)
    }
    val currentModifier: o_2
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
        currentModifier = modifier
    } else {
        composer.M()
        if ((changed and 1) != 0 && !composer.w()) {
            composer.K()
            currentModifier = modifier
        } else {
            currentModifier = a0.l_2.b
        }
        composer.q()
        val title = N4.a_2.k(viewModel.c, composer)
        r2_2.a(
            currentModifier, null, 0L, 0L, 0f, 0f, null,
            W.b_2.b(-1127481329, Z8.o_2(3, onNavigateUp, title), composer), composer,
            ((dirty shr 3) and 0xe) or 0xc00000, 126
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = R0_2(onNavigateUp, currentModifier, viewModel, changed, 5)
    }
}

/**
 * The slot order does not follow the signature. count uses bits 1–3 and is compared with
 * composer.d, onClick uses bits 4–6, and modifier uses bits 7–9, while changed and composer sit
 * between them. Callers must place bits by slot, not by argument position.
 */
fun ItemCountBadge(count: Int, changed: Int, composer: p_2, modifier: o_2, onClick: () -> Unit) {
    composer.S(1482360440)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.d(count)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // 0x93 keeps bits 0, 1, 4 and 7, and 146 means the count, onClick and modifier slots all
    // report "same".
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        val badgeModifier = androidx.compose.foundation.layout.a_2.b(modifier, 0.8f)
        composer.Q(1035228924)
        // 32 is the "different" marker of the onClick slot. Only that, or an empty cache entry,
        // rebuilds the Z8.w_2 wrapper.
        val onClickChanged = (dirty and 0x70) == 32
        var cachedClick = composer.G()
        if (onClickChanged || cachedClick === O.l_2.a) {
            cachedClick = Z8.w_2(onClick, 18)
            composer.a0(cachedClick)
        }
        val clickAction = cachedClick as () -> Unit
        composer.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(badgeModifier, clickAction)
        val boxPolicy = z.p_2.e(a0.b_2.A, false)
        val boxKeyHash = composer.P_3
        val boxLocals = composer.m()
        val boxModifier = a0.a_2.d(composer, clickableModifier)
        val createNode = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = z0.j.e
        O.d_2.T(composer, boxLocals, setLocalMap)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, boxModifier, setModifier)
        val horizontalAlignment = a0.b_2.J
        val arrangement = z.k.g(8f)
        val modifierCompanion = a0.l_2.b
        val columnPolicy = z.w_2.a(arrangement, horizontalAlignment, composer, 54)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnModifier = a0.a_2.d(composer, modifierCompanion)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        O.d_2.T(composer, columnLocals, setLocalMap)
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        O.d_2.T(composer, columnModifier, setModifier)
        com.facebook.internal.y_2.d(z_2.p(2131231159, composer), null, null, null, null, 0f, null, composer, 48, 124)
        // The count is appended in parentheses after the resource string, so count 3 gives the
        // string followed by " (3)". Zero and negative values are printed as they are.
        val label = Z_2.r(2131951889, composer) + " (" + count + ")"
        val labelStyle = (composer.k(Z2_2.a) as Y2_2).o
        val labelWeight = y_2.z
        Q2_2.b(
            label, null, A9.a_2.a, com.bumptech.glide.d_2.n(12), null, labelWeight, null, 0L, null, null, 0L, 0, false,
            0, 0, null, labelStyle, composer, 200064, 0, 65490
        )
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = u_2(count, onClick, modifier, changed)
    }
}

/**
 * Draws one slot card. The outer node is sized from modifier with 52f and 54f, a column holds an
 * image area and a label area, and a remove node is aligned through boxScope.a with a0.b_2.y when
 * item is non-null. A null item turns the card into a placeholder: background A9.a_2.e, an add
 * icon node wired to onAddClick, and its own label string.
 */
fun OutfitItemCard(
    selected: Boolean,
    item: P_2?,
    onClick: (P_2) -> Unit,
    onRemove: (P_2) -> Unit,
    onAddClick: () -> Unit,
    modifier: o_2,
    composer: p_2,
    changed: Int
) {
    composer.S(-755956623)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.g(selected)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(item)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onRemove)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onAddClick)) 16384 else 8192)
    }
    val dirtyAll = if ((0x30000 and changed) == 0) {
        dirty or (if (composer.f(modifier)) 131072 else 65536)
    } else {
        dirty
    }
    // 0x12493 tests bit 0 and the low bit of each of the six slots. 74898 (0x12492) means every
    // slot says "same" and bit 0 is clear.
    if ((0x12493 and dirtyAll) == 74898 && composer.x()) {
        composer.K()
    } else {
        val cardSizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(modifier, 52f), 54f)
        val topStart = a0.b_2.w
        val outerPolicy = z.p_2.e(topStart, false)
        val outerKeyHash = composer.P_3
        val outerLocals = composer.m()
        val outerModifier = a0.a_2.d(composer, cardSizeModifier)
        val createNode = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, outerPolicy, setMeasurePolicy)
        val setLocalMap = z0.j.e
        O.d_2.T(composer, outerLocals, setLocalMap)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != outerKeyHash) {
            h3.a_2.n(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, outerModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val modifierCompanion = a0.l_2.b
        val cornerRadius = 6f
        val cardPaddingModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0f, cornerRadius, 4f, 0f, 9)
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        // Colour priority puts a null item ahead of selected, so a placeholder never gets A9.a_2.i
        // even when selected is true.
        val cardBackground = androidx.compose.foundation.a_2.b(
            cardPaddingModifier.l(fillMaxSize),
            if (item == null) A9.a_2.e else if (selected) A9.a_2.i else A9.a_2.g,
            F.e_2.a(8f)
        )
        composer.Q(-1888112898)
        val itemBits = dirtyAll and 0x70
        val addBits = dirtyAll and 0xe000
        // z0_2 captures item, onAddClick and onClick, so it is rebuilt when any of their slots
        // reports "different": 256 for onClick, 32 for item, or 16384 for onAddClick.
        val cardClickChanged = (dirtyAll and 0x380) == 256 || itemBits == 32 || addBits == 16384
        var cachedCardClick = composer.G()
        val empty = O.l_2.a
        if (cardClickChanged || cachedCardClick === empty) {
            cachedCardClick = z0_2(item, onAddClick, onClick, 0)
            composer.a0(cachedCardClick)
        }
        val cardClick = cachedCardClick as () -> Unit
        composer.p(false)
        val cardModifier = androidx.compose.foundation.a_2.e(cardBackground, cardClick)
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnModifier = a0.a_2.d(composer, cardModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        O.d_2.T(composer, columnLocals, setLocalMap)
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        O.d_2.T(composer, columnModifier, setModifier)
        val imageInset = 2f
        val imageAreaModifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.a_2.k(modifierCompanion, imageInset, imageInset, imageInset, 0f, 8)
                .l(androidx.compose.foundation.layout.c_2.a),
            34f
        )
        val imageBackgroundColor = A9.a_2.g
        val imageCorner = 7f
        val imageBackground = androidx.compose.foundation.a_2.b(
            imageAreaModifier, imageBackgroundColor, F.e_2.b(imageCorner, imageCorner, 0f, 0f, 12)
        )
        // When selected is true, a second imageInset padding on three sides is applied after the
        // background, so the content sits further inside it.
        val imageBoxModifier = if (selected) {
            androidx.compose.foundation.layout.a_2.k(imageBackground, imageInset, imageInset, imageInset, 0f, 8)
        } else {
            imageBackground
        }
        val imageBoxPolicy = z.p_2.e(topStart, false)
        val imageBoxKeyHash = composer.P_3
        val imageBoxLocals = composer.m()
        val imageBoxNodeModifier = a0.a_2.d(composer, imageBoxModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, imageBoxPolicy, setMeasurePolicy)
        O.d_2.T(composer, imageBoxLocals, setLocalMap)
        if (composer.O_3 || composer.G() != imageBoxKeyHash) {
            h3.a_2.n(imageBoxKeyHash, composer, imageBoxKeyHash, setKeyHash)
        }
        O.d_2.T(composer, imageBoxNodeModifier, setModifier)
        val center = a0.b_2.A
        // The placeholder painter is emitted first and g4.l_2.d with item.b second. Both fill the
        // same clipped node, so the loaded image is placed after the placeholder.
        if (item != null) {
            composer.Q(-1766661143)
            val imageClip = E5.k.j(fillMaxSize, F.e_2.b(cornerRadius, cornerRadius, 0f, 0f, 12))
            val imagePolicy = z.p_2.e(topStart, false)
            val imageKeyHash = composer.P_3
            val imageLocals = composer.m()
            val imageNodeModifier = a0.a_2.d(composer, imageClip)
            composer.U()
            if (composer.O_3) {
                composer.l(createNode)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, imagePolicy, setMeasurePolicy)
            O.d_2.T(composer, imageLocals, setLocalMap)
            if (composer.O_3 || composer.G() != imageKeyHash) {
                h3.a_2.n(imageKeyHash, composer, imageKeyHash, setKeyHash)
            }
            O.d_2.T(composer, imageNodeModifier, setModifier)
            val placeholderPainter = z_2.p(2131231160, composer)
            val contentScale = x0.i_2.a
            com.facebook.internal.y_2.d(placeholderPainter, null, fillMaxSize, null, contentScale, 0f, null, composer, 25008, 104)
            val loadingContent = Z8.Z_2.b
            g4.l_2.d(item.b, fillMaxSize, loadingContent, null, contentScale, composer, 25008, 48, 63464)
            composer.p(true)
            composer.p(false)
        } else {
            composer.Q(-1765259199)
            val addClip = E5.k.j(fillMaxSize, F.e_2.b(cornerRadius, cornerRadius, 0f, 0f, 12))
            // The add icon node gets its own Z8.w_2 wrapper of onAddClick, keyed only on the
            // onAddClick slot. It exists alongside the card-level z0_2 click, which also captures
            // onAddClick.
            composer.Q(-1996599533)
            val addChanged = addBits == 16384
            var cachedAdd = composer.G()
            if (addChanged || cachedAdd === empty) {
                cachedAdd = Z8.w_2(onAddClick, 5)
                composer.a0(cachedAdd)
            }
            val addAction = cachedAdd as () -> Unit
            composer.p(false)
            val addModifier = androidx.compose.foundation.a_2.e(addClip, addAction)
            val addPolicy = z.p_2.e(topStart, false)
            val addKeyHash = composer.P_3
            val addLocals = composer.m()
            val addNodeModifier = a0.a_2.d(composer, addModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(createNode)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, addPolicy, setMeasurePolicy)
            O.d_2.T(composer, addLocals, setLocalMap)
            if (composer.O_3 || composer.G() != addKeyHash) {
                h3.a_2.n(addKeyHash, composer, addKeyHash, setKeyHash)
            }
            O.d_2.T(composer, addNodeModifier, setModifier)
            val addPainter = z_2.p(2131231049, composer)
            val addTint = A9.a_2.a
            m0_2.a(addPainter, null, androidx.compose.foundation.layout.c_2.g(boxScope.a(modifierCompanion, center), 16f), addTint, composer, 3120, 0)
            composer.p(true)
            composer.p(false)
        }
        composer.p(true)
        val labelAreaModifier = z.z_2.b(fillMaxSize)
        val labelPolicy = z.p_2.e(center, false)
        val labelKeyHash = composer.P_3
        val labelLocals = composer.m()
        val labelNodeModifier = a0.a_2.d(composer, labelAreaModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(createNode)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, labelPolicy, setMeasurePolicy)
        O.d_2.T(composer, labelLocals, setLocalMap)
        if (composer.O_3 || composer.G() != labelKeyHash) {
            h3.a_2.n(labelKeyHash, composer, labelKeyHash, setKeyHash)
        }
        O.d_2.T(composer, labelNodeModifier, setModifier)
        val label: String
        // A null item gets one resource string, FULL_SET and TOP each get their own, and every
        // other SourceType, BOTTOM included, falls to the last branch.
        if (item == null) {
            composer.Q(-1996575098)
            label = Z_2.r(2131951767, composer)
            composer.p(false)
        } else {
            val fullSet = SourceType.FULL_SET
            val itemType = item.c
            if (itemType == fullSet) {
                composer.Q(-1996571823)
                label = Z_2.r(2131952061, composer)
                composer.p(false)
            } else if (itemType == SourceType.TOP) {
                composer.Q(-1996568371)
                label = Z_2.r(2131952063, composer)
                composer.p(false)
            } else {
                composer.Q(-1996565968)
                label = Z_2.r(2131952060, composer)
                composer.p(false)
            }
        }
        val labelStyle = (composer.k(Z2_2.a) as Y2_2).o
        val labelSize = com.bumptech.glide.d_2.n(8)
        val labelWeight = y_2.z
        val labelColor = A9.a_2.a
        Q2_2.b(
            label, null, labelColor, labelSize, null, labelWeight, null, 0L, null, R0.f_2(3), 0L, 0, false, 0, 0, null,
            labelStyle, composer, 200064, 0, 64978
        )
        composer.p(true)
        composer.p(true)
        composer.Q(-1887984932)
        // The remove node exists only for a real item. E9.h_2 captures onRemove and item and is
        // rebuilt when the onRemove slot shows 2048 or the item slot shows 32.
        if (item != null) {
            val removeBackground = androidx.compose.foundation.a_2.b(
                E5.k.j(androidx.compose.foundation.layout.c_2.g(boxScope.a(modifierCompanion, a0.b_2.y), 16f), F.e_2.a),
                A9.a_2.d,
                r_2.a
            )
            composer.Q(-1887976804)
            val removeChanged = (dirtyAll and 0x1c00) == 2048 || itemBits == 32
            var cachedRemove = composer.G()
            if (removeChanged || cachedRemove === empty) {
                cachedRemove = E9.h_2(8, onRemove, item)
                composer.a0(cachedRemove)
            }
            val removeAction = cachedRemove as () -> Unit
            composer.p(false)
            val removeModifier = androidx.compose.foundation.a_2.e(removeBackground, removeAction)
            val removePolicy = z.p_2.e(center, false)
            val removeKeyHash = composer.P_3
            val removeLocals = composer.m()
            val removeNodeModifier = a0.a_2.d(composer, removeModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(createNode)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, removePolicy, setMeasurePolicy)
            O.d_2.T(composer, removeLocals, setLocalMap)
            if (composer.O_3 || composer.G() != removeKeyHash) {
                h3.a_2.n(removeKeyHash, composer, removeKeyHash, setKeyHash)
            }
            O.d_2.T(composer, removeNodeModifier, setModifier)
            val removeIconModifier = androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f)
            m0_2.a(z_2.p(2131231088, composer), null, removeIconModifier, labelColor, composer, 3504, 0)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        // w0 receives the original changed rather than dirtyAll, just as in the other functions.
        scope.d = w0(selected, item, onClick, onRemove, onAddClick, modifier, changed)
    }
}

/**
 * Removes every existing span of the same runtime class that covers exactly start..end with flags
 * 33, then sets span there with flags 33. Repeated calls therefore leave one such span instead of
 * stacking copies. Spans of that class with other bounds or flags stay in place.
 */
fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
            builder.removeSpan(existing)
        }
    }
    builder.setSpan(span, start, end, 33)
}

/**
 * Returns 0 unless layoutManager.v() and state.b() are both non-zero and both views are non-null.
 */
fun countItemsBetween(
    state: X_2,
    orientationHelper: G1.g_2,
    startView: View?,
    endView: View?,
    layoutManager: K_2,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.v() != 0 && state.b() != 0 && startView != null && endView != null) {
        if (!smoothScrollbarEnabled) {
            // Math.abs makes the order of the views irrelevant: K_2.H values 3 and 7 give 4 + 1 =
            // 5 either way.
            return Math.abs(K_2.H(startView) - K_2.H(endView)) + 1
        }
        // The extent is orientationHelper.b(endView) minus orientationHelper.e(startView), capped
        // at orientationHelper.l(). For example, 500 against an l() of 400 returns 400.
        val extent = orientationHelper.b(endView) - orientationHelper.e(startView)
        return Math.min(orientationHelper.l(), extent)
    }
    return 0
}

fun computeOffsetBetween(
    state: X_2,
    orientationHelper: G1.g_2,
    startView: View?,
    endView: View?,
    layoutManager: K_2,
    smoothScrollbarEnabled: Boolean,
    reverseLayout: Boolean
): Int {
    // Shares its guard with countItemsBetween, so missing views or a zero count give 0.
    if (layoutManager.v() != 0 && state.b() != 0 && startView != null && endView != null) {
        val minPosition = Math.min(K_2.H(startView), K_2.H(endView))
        val maxPosition = Math.max(K_2.H(startView), K_2.H(endView))
        // Reverse layout counts from the far end: state.b() = 20 with K_2.H values 5 and 9 gives
        // 20 − 9 − 1 = 10, while the normal layout gives 5. Math.max keeps the result from going
        // below zero.
        val itemsBefore = if (reverseLayout) {
            Math.max(0, state.b() - maxPosition - 1)
        } else {
            Math.max(0, minPosition)
        }
        if (!smoothScrollbarEnabled) {
            return itemsBefore
        }
        // The pixels per item come from the views' extent divided by the item gap plus one. For
        // example, 500 over values 5 and 9 gives 100 per item, so itemsBefore 5 gives 500. The
        // term orientationHelper.k() minus orientationHelper.e(startView) is then added: k() = 0
        // with e() = −30 makes 530.
        return Math.round(
            itemsBefore *
                (Math.abs(orientationHelper.b(endView) - orientationHelper.e(startView)).toFloat() /
                    (Math.abs(K_2.H(startView) - K_2.H(endView)) + 1)) +
                (orientationHelper.k() - orientationHelper.e(startView))
        )
    }
    return 0
}

fun computeScrollRange(
    state: X_2,
    orientationHelper: G1.g_2,
    startView: View?,
    endView: View?,
    layoutManager: K_2,
    smoothScrollbarEnabled: Boolean
): Int {
    // Returns 0 under the same guard as the other two scrollbar helpers.
    if (layoutManager.v() != 0 && state.b() != 0 && startView != null && endView != null) {
        if (!smoothScrollbarEnabled) {
            // Without smooth scrollbars the range is simply state.b().
            return state.b()
        }
        // The average extent per visible item is multiplied by state.b() and truncated: 500 over 5
        // items with state.b() = 20 gives 2000. The division is done in Float, so a result like
        // 2000.9 drops to 2000.
        return ((orientationHelper.b(endView) - orientationHelper.e(startView)).toFloat() /
            (Math.abs(K_2.H(startView) - K_2.H(endView)) + 1) * state.b()).toInt()
    }
    return 0
}

/**
 * Throws com.facebook.i_2 for a version above 1. A missing or absent version key makes getInt
 * throw JSONException, and any of the required keys read with getString, getLong or getJSONArray
 * also throws JSONException when missing.
 */
fun accessTokenFromJson(jsonObject: JSONObject): AccessToken {
    if (jsonObject.getInt("version") > 1) {
        throw com.facebook.i_2("Unknown AccessToken serialization format.")
    }
    val token = jsonObject.getString("token")
    val expires = Date(jsonObject.getLong("expires_at"))
    val permissionsArray = jsonObject.getJSONArray("permissions")
    val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
    // expired_permissions is optional: a missing array becomes an empty ArrayList instead of a
    // failure.
    val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
    val lastRefresh = Date(jsonObject.getLong("last_refresh"))
    val source = com.facebook.h_2.valueOf(jsonObject.getString("source"))
    val applicationId = jsonObject.getString("application_id")
    val userId = jsonObject.getString("user_id")
    // A missing data_access_expiration_time defaults to 0, which gives a Date at the epoch. A
    // missing graph_domain gives null through optString's fallback.
    val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L))
    val graphDomain = jsonObject.optString("graph_domain", null)
    val permissions = com.facebook.internal.y_2.P(permissionsArray)
    val declinedPermissions = com.facebook.internal.y_2.P(declinedPermissionsArray)
    val expiredPermissions = if (expiredPermissionsArray == null) {
        ArrayList<String>()
    } else {
        com.facebook.internal.y_2.P(expiredPermissionsArray)
    }
    // The constructor takes applicationId and userId right after token, which is not the order the
    // fields are read in.
    return AccessToken(
        token, applicationId, userId, permissions, declinedPermissions, expiredPermissions, source, expires,
        lastRefresh, dataAccessExpirationTime, graphDomain
    )
}

/**
 * Drops every trigger whose name starts with room_fts_content_sync_ and leaves all other triggers
 * alone.
 */
fun dropFtsSyncTriggers(db: t3.b_2) {
    // The names are collected into a list first, so the DROP statements through db.k run only
    // after use has closed the query cursor.
    val triggerNames = buildList<String> {
        db.r("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }
    for (triggerName in triggerNames) {
        if (triggerName.startsWith("room_fts_content_sync_")) {
            // IF EXISTS keeps a repeated or concurrent drop from failing on a trigger that is
            // already gone.
            db.k("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

/**
 * Returns field c of com.facebook.g_2.f.w(), which may be null.
 */
fun getCurrentAccessToken(): AccessToken? {
    return com.facebook.g_2.f.w().c
}

/**
 * Applies only to an ellipsized line whose paragraph direction is 1 (left to right in Android's
 * Layout) and whose getLineLeft is negative; every other line returns 0f.
 */
fun ellipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0f) {
        val lineStart = layout.getLineStart(line)
        // The visible width runs from the line's left edge to the start of the ellipsis, and the
        // ellipsis character's own width is added to it.
        val visibleWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
        val ellipsizedWidth = paint.measureText("\u2026") + visibleWidth
        // Example: width 300, lineLeft −40 and visibleWidth 200 with a 10-pixel ellipsis give 210
        // in total. Center alignment returns 45 + 40 = 85, and any other alignment returns 90 + 40
        // = 130.
        return when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - ellipsizedWidth) / 2f + Math.abs(lineLeft)
            else -> (layout.width - ellipsizedWidth) + Math.abs(lineLeft)
        }
    }
    return 0f
}

/**
 * This is the mirror case for direction −1 (right to left): it applies only when the line's right
 * edge lies beyond the layout width, and every other line returns 0f.
 */
fun ellipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
    if (layout.getEllipsisCount(line) > 0) {
        val paragraphDirection = layout.getParagraphDirection(line)
        if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
            val lineStart = layout.getLineStart(line)
            val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
            val visibleWidth = layout.getLineRight(line) - primaryHorizontal
            val ellipsizedWidth = paint.measureText("\u2026") + visibleWidth
            // Example: width 300, lineRight 340 and ellipsis start 140 give a visible width of
            // 200, or 210 with a 10-pixel ellipsis. Center alignment returns −40 − 45 = −85, and
            // any other alignment returns −40 − 90 = −130.
            return when (layout.getParagraphAlignment(line)) {
                Layout.Alignment.ALIGN_CENTER ->
                    (layout.width - layout.getLineRight(line)) - (layout.width - ellipsizedWidth) / 2f
                else ->
                    (layout.width - layout.getLineRight(line)) - (layout.width - ellipsizedWidth)
            }
        }
    }
    return 0f
}

/**
 * Returns whatever configuration.w holds for key, or null when the key is absent.
 */
fun lookupValue(configuration: F0.j, key: F0.v_2): Any? {
    return configuration.w.get(key)
}

fun getFirebaseInstance(): e8.b_2 {
    // Fetches the e8.l_2 instance from a7.g_2.c() and asks it for the entry named "firebase". The
    // cast throws if b returns null or another type.
    return (a7.g_2.c().b(e8.l_2::class.java) as e8.l_2).b("firebase")
}

/**
 * Returns true only when a token exists and the current time is not after token.w. A token whose w
 * equals the current millisecond still counts as valid.
 */
fun isAccessTokenValid(): Boolean {
    val token = com.facebook.g_2.f.w().c
    return token != null && !Date().after(token.w)
}

/**
 * The cursor from db.n is returned unchanged and still open unless maybeCopy is true and it is an
 * AbstractWindowedCursor. In that case the caller owns it and must close it.
 */
fun queryAllRows(db: o3.w_2, sqLiteQuery: s3.d_2, maybeCopy: Boolean): Cursor {
    val cursor = db.n(sqLiteQuery, null)
    if (maybeCopy && cursor is AbstractWindowedCursor) {
        val rowCount = cursor.count
        // A cursor without a window is treated as complete, because its row count stands in for
        // the window's count.
        val windowRowCount = if (cursor.hasWindow()) cursor.window.numRows else rowCount
        // Example: count 5000 with 2000 rows in the window triggers the copy, while equal counts
        // return the original cursor.
        if (windowRowCount < rowCount) {
            // The cursor window does not hold every row, so all rows are copied into memory.
            return cursor.use { source ->
                val copy = MatrixCursor(source.columnNames, source.count)
                while (source.moveToNext()) {
                    val row = arrayOfNulls<Any>(source.columnCount)
                    for (column in 0 until source.columnCount) {
                        // Type code 0 becomes null, 1 a Long, 2 a Double, 3 a String and 4 a byte
                        // array. Any other code throws IllegalStateException, and use still closes
                        // the source cursor.
                        row[column] = when (source.getType(column)) {
                            0 -> null
                            1 -> source.getLong(column)
                            2 -> source.getDouble(column)
                            3 -> source.getString(column)
                            4 -> source.getBlob(column)
                            else -> throw IllegalStateException()
                        }
                    }
                    copy.addRow(row)
                }
                // The MatrixCursor copy is returned after use has closed the source, so the copy
                // does not depend on the source cursor's window.
                copy
            }
        }
    }
    return cursor
}

/**
 * Sizes 0 and 1 get the standard empty and singleton lists. Larger lists are copied into a new
 * ArrayList before wrapping, so later changes to the input do not show through.
 */
fun <T> toReadOnlyList(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}

/**
 * Same size rule as toReadOnlyList. The LinkedHashMap copy keeps the input's iteration order and
 * cuts any link to later changes in the input map.
 */
fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            val entry = map.entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}
