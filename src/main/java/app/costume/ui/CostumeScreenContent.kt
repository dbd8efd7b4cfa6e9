/*
 * Renders one of thirteen UI pieces from a single Function2 object: the constructor's kind picks a
 * branch, and captured supplies that branch's input, cast to a different type in each branch.
 * Branch 0 passes the activity's picker tab state and ads manager, with a shared lambda, to
 * O.d_2.b. Branch 1 builds two tab items bound to an int state. Branches 2 to 4, 7, 9 to 11 and
 * the fallback pass a ClickAction-based handler and an icon to z0_2.f. Branch 5 runs a captured
 * W.a_2 inside a layout block, branch 6 builds a costume card with a name and a formatted
 * description, and branch 8 shows a label picked by SourceType.
 */
package app.costume.ui

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.y2
import L.z0_2
import O.k0_2
import O.l_2
import O.p_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.ads.LocalAdsManager
import app.clothes.ClickAction
import app.editor.ActionDispatcher
import app.telrevel.ui.CostumeItemContent
import app.telrevel.ui.TelreVelScreenIcons
import app.gallery.GalleryScreenIcons
import app.history.HistoryScreenIcons
import app.preview.PreviewScreenIcons
import app.profile.ProfileScreenIcons
import app.settings.SettingsScreenIcons
import app.tabs.SelectTabAction
import app.clothes.TabLabel
import app.theme.AppColors
import app.upload.UploadScreenIcons
import app.wardrobe.TextResources
import app.wardrobe.WardrobeScreenIcons
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDescription
import com.calvoza.telrevel.data.remote.network.response.getDisplayName
import com.calvoza.telrevel.screen.MainActivity
import h0.r_2
import imagepicker.LocalPickerTabState
import z.u_2
import z.w_2
import z.z_2

/**
 * kind values 0 to 11 reach a named branch, and any other value, negatives included, falls to the
 * last one. captured must match the chosen branch's cast (MainActivity,
 * ParcelableSnapshotMutableIntState, ClickAction, W.a_2, TraditionalCostume or SourceType); a
 * mismatch throws ClassCastException when invoke runs, not at construction.
 */
class CostumeScreenContent(
    private val kind: Int,
    private val captured: Any?
) : Function2<p_2, Int, Unit> {

    override fun invoke(c: p_2, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch opens with this same test. When the low two bits of changed equal 2
                // (for example changed = 6, since 6 and 3 = 2) and c.x() returns true, only K() is
                // called and the branch's content is skipped.
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    val activity = captured as MainActivity
                    // Both values are read from the captured MainActivity and passed as one array
                    // to O.d_2.b, together with ComposableLambdas.lambda0 and flag 56.
                    val providedValues = arrayOf<k0_2>(
                        LocalPickerTabState.a(activity.pickerTabState),
                        LocalAdsManager.a(activity.adsManager),
                    )
                    O.d_2.b(providedValues, ComposableLambdas.lambda0, c, 56)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    val state = captured as ParcelableSnapshotMutableIntState
                    // Selection comes from the int state: j() = 0 selects the first tab only, 1
                    // selects the second only, and any other value selects neither.
                    val firstSelected = state.j() == 0
                    // Each Q call in this file is matched by a later c.p(false), here the one
                    // right after the handler cast; keep them paired when editing.
                    app.telrevel.ipc.Q(290051011)
                    // The handler is created only when G() returns l_2.a and is then passed to
                    // c.a0; otherwise the value from G() is reused, and no c.f check is made on
                    // state.
                    var firstClick = app.telrevel.ipc.G()
                    val empty = l_2.a
                    if (firstClick == empty) {
                        firstClick = SelectTabAction(state, 0)
                        c.a0(firstClick)
                    }
                    val onFirstClick = firstClick as () -> Unit
                    c.p(false)
                    y2.a(
                        firstSelected, onFirstClick, null, false, 0L, 0L, null,
                        W.b_2.b(1823066510, TabLabel(state, 0), c), c, 12582960, 124
                    )

                    val secondSelected = state.j() == 1
                    app.telrevel.ipc.Q(290071683)
                    var secondClick = app.telrevel.ipc.G()
                    if (secondClick == empty) {
                        secondClick = SelectTabAction(state, 1)
                        c.a0(secondClick)
                    }
                    val onSecondClick = secondClick as () -> Unit
                    c.p(false)
                    y2.a(
                        secondSelected, onSecondClick, null, false, 0L, 0L, null,
                        W.b_2.b(562223173, TabLabel(state, 1), c), c, 12582960, 124
                    )
                }
            }

            2 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    app.telrevel.ipc.Q(-1535496423)
                    val action = captured as ClickAction
                    val actionChanged = c.f(action)
                    var onClick = app.telrevel.ipc.G()
                    // A new ActionDispatcher is built and passed to c.a0 when c.f(action) reports
                    // a change or G() returns l_2.a; otherwise the previous handler from G() is
                    // reused. Branches 3, 4 and 11 and the fallback repeat this with their own Q
                    // key, tag and icon.
                    if (actionChanged || onClick == l_2.a) {
                        // The second argument differs by branch: 18 here, then 19, 20, 25 and 27
                        // in the others.
                        onClick = ActionDispatcher(action, 18)
                        c.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    c.p(false)
                    z0_2.f(onClickAction, null, false, null, null, UploadScreenIcons.iconContent, c, 196608, 30)
                }
            }

            3 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    app.telrevel.ipc.Q(897162438)
                    val action = captured as ClickAction
                    val actionChanged = c.f(action)
                    var onClick = app.telrevel.ipc.G()
                    if (actionChanged || onClick == l_2.a) {
                        onClick = ActionDispatcher(action, 19)
                        c.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    c.p(false)
                    z0_2.f(onClickAction, null, false, null, null, PreviewScreenIcons.iconContent, c, 196608, 30)
                }
            }

            4 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    app.telrevel.ipc.Q(-1213250273)
                    val action = captured as ClickAction
                    val actionChanged = c.f(action)
                    var onClick = app.telrevel.ipc.G()
                    if (actionChanged || onClick == l_2.a) {
                        onClick = ActionDispatcher(action, 20)
                        c.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    c.p(false)
                    z0_2.f(onClickAction, null, false, null, null, HistoryScreenIcons.iconContent, c, 196608, 30)
                }
            }

            5 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    // Builds one layout block in a fixed order: the modifier and measure policy,
                    // then U(), then c.l(factory) or c.d0() depending on O_3, then the T setters
                    // and the hash update, then the child content, with c.p(true) last.
                    val modifier = u_2.i(androidx.compose.foundation.layout.c_2.a)
                    val measurePolicy = w_2.a(z.k.c, a0.b_2.I, c, 0)
                    val keyHash = app.telrevel.ipc.P_3
                    val localMap = c.m()
                    val materialized = a0.a_2.d(c, modifier)
                    val factory = z0.j.b
                    app.telrevel.ipc.U()
                    if (app.telrevel.ipc.O_3) {
                        c.l(factory)
                    } else {
                        c.d0()
                    }
                    O.d_2.T(c, measurePolicy, z0.j.f)
                    O.d_2.T(c, localMap, z0.j.e)
                    val setKeyHash = z0.j.g
                    // h3.a_2.n runs only when O_3 is true or G() yields a value other than P_3, so
                    // an unchanged hash skips the call.
                    if (app.telrevel.ipc.O_3 || app.telrevel.ipc.G() != keyHash) {
                        h3.a_2.n(keyHash, c, keyHash, setKeyHash)
                    }
                    O.d_2.T(c, materialized, z0.j.d)
                    // captured must be a W.a_2; its b runs after the block's setters and before
                    // the closing c.p(true).
                    val columnScope = z_2.a
                    (captured as W.a_2).b(columnScope, c, 6)
                    c.p(true)
                }
            }

            6 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    val modifierCompanion = a0.l_2.b
                    val arrangement = z.k.c
                    val alignment = a0.b_2.I
                    val measurePolicy = w_2.a(arrangement, alignment, c, 0)
                    val keyHash = app.telrevel.ipc.P_3
                    val localMap = c.m()
                    val materialized = a0.a_2.d(c, modifierCompanion)
                    val factory = z0.j.b
                    // This branch opens two blocks, this outer one and the text column below. Each
                    // U() setup is closed by one c.p(true): the first ends the text block and the
                    // last ends the outer block.
                    app.telrevel.ipc.U()
                    if (app.telrevel.ipc.O_3) {
                        c.l(factory)
                    } else {
                        c.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(c, measurePolicy, setMeasurePolicy)
                    val setLocalMap = z0.j.e
                    O.d_2.T(c, localMap, setLocalMap)
                    val setKeyHash = z0.j.g
                    if (app.telrevel.ipc.O_3 || app.telrevel.ipc.G() != keyHash) {
                        h3.a_2.n(keyHash, c, keyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(c, materialized, setModifier)

                    val costume = captured as TraditionalCostume
                    z0_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.g(modifierCompanion, 4)
                                .l(androidx.compose.foundation.layout.c_2.a), 220
                        ),
                        F.e_2.a(16), null, null,
                        com.facebook.appevents.g_2.b(r_2.b(452984831), 1),
                        W.b_2.b(-2052204898, CostumeItemContent(costume, 0), c), c, 221190, 12
                    )
                    D5.d_2.m(8, c, 6)

                    // The text column gets its own modifier, measure policy, local map and hash,
                    // but it reuses the outer block's factory and setter locals.
                    val textModifier = androidx.compose.foundation.layout.a_2.i(
                        z_2.b(androidx.compose.foundation.layout.c_2.c), 12, 0.0f, 2
                    )
                    val textMeasurePolicy = w_2.a(arrangement, alignment, c, 0)
                    val textKeyHash = app.telrevel.ipc.P_3
                    val textLocalMap = c.m()
                    val textMaterialized = a0.a_2.d(c, textModifier)
                    app.telrevel.ipc.U()
                    if (app.telrevel.ipc.O_3) {
                        c.l(factory)
                    } else {
                        c.d0()
                    }
                    O.d_2.T(c, textMeasurePolicy, setMeasurePolicy)
                    O.d_2.T(c, textLocalMap, setLocalMap)
                    if (app.telrevel.ipc.O_3 || app.telrevel.ipc.G() != textKeyHash) {
                        h3.a_2.n(textKeyHash, c, textKeyHash, setKeyHash)
                    }
                    O.d_2.T(c, textMaterialized, setModifier)

                    val displayName = costume.getDisplayName()
                    val nameFontSize = com.bumptech.glide.d_2.n(14)
                    val nameWeight = L0.y_2.z
                    Q2_2.b(
                        displayName, null, h0.w_2.c, nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 2,
                        false, 3, 0, null, (c.k(Z2_2.a) as Y2_2).i, c, 200064, 3120, 55250
                    )
                    D5.d_2.m(6, c, 6)

                    val description = costume.getDescription()
                    // These two Q keys are matched by the two c.p(false) calls right after the
                    // cast to H0.e_2.
                    app.telrevel.ipc.Q(1406920912)
                    app.telrevel.ipc.Q(-546542603)
                    // The formatted description is rebuilt only when c.f reports a changed
                    // description or G() returns l_2.a. Whichever result is produced, formatted or
                    // fallback, is passed to c.a0 and reused otherwise.
                    val descriptionChanged = c.f(description)
                    var styledDescription = app.telrevel.ipc.G()
                    if (descriptionChanged || styledDescription == l_2.a) {
                        // Keeps at most three lines, turns "- " lines into bullets and
                        // renders **bold** and *italic* markers as styled spans.
                        styledDescription = try {
                            // Example: a description of four lines, the first being "- **Silk**
                            // robe", keeps three lines, and its first line becomes the
                            // five-character bullet prefix followed by "**Silk** robe".
                            val lines = description.split("\n")
                            val visibleLines = if (lines.size > 3) lines.take(3) else lines
                            // The pattern allows leading spaces, a dash and optional spaces, so
                            // both "-x" and "  -  x" become bullets; lines without a leading dash
                            // are kept unchanged.
                            val bulletedLines = visibleLines.map { line ->
                                val bulletMatch = Regex("^\\s*-\\s*(.*)$").find(line)
                                if (bulletMatch != null) {
                                    "  \u2022  " + bulletMatch.groupValues[1]
                                } else {
                                    line
                                }
                            }
                            val text = bulletedLines.joinToString("\n")
                            val builder = H0.c_2()
                            // Bold spans are collected first, from non-greedy pairs of double
                            // asterisks, with an exclusive end. In the example, "**Silk**" starts
                            // at index 5, after the prefix, and gives span (5, 13).
                            val boldRegex = Regex("\\*\\*(.*?)\\*\\*")
                            val italicRegex = Regex("\\*(.*?)\\*")
                            val spans = ArrayList<Triple<Int, Int, String>>()
                            for (match in boldRegex.findAll(text)) {
                                spans.add(Triple(match.range.first, match.range.last + 1, "BOLD"))
                            }
                            // An italic match is kept only if it lies outside every bold span and
                            // touches no other asterisk. In the example, the matches 5..6 and
                            // 11..12 both fall inside (5, 13) and are dropped. In "a *b* c", the
                            // match 2..4 has spaces on both sides and becomes span (2, 5).
                            for (match in italicRegex.findAll(text)) {
                                val insideBold = spans.any {
                                    it.third == "BOLD" &&
                                        match.range.first >= it.first &&
                                        match.range.last <= it.second
                                }
                                // The neighbour checks are guarded, so a match at either end of
                                // the text is never indexed out of range.
                                var nextToAsterisk = match.range.first > 0 && text[match.range.first - 1] == '*'
                                if (match.range.last + 1 < text.length) {
                                    nextToAsterisk = nextToAsterisk || text[match.range.last + 1] == '*'
                                }
                                if (!insideBold && !nextToAsterisk) {
                                    spans.add(Triple(match.range.first, match.range.last + 1, "ITALIC"))
                                }
                            }
                            // Bold spans were added before any italics, so this sort by start is
                            // what puts them in text order.
                            spans.sortBy { it.first }
                            var position = 0
                            for (span in spans) {
                                var start = span.first
                                val end = span.second
                                val type = span.third
                                if (start > position) {
                                    builder.c(text.substring(position, start))
                                }
                                if (type == "BOLD") {
                                    val styleIndex = builder.e(
                                        H0.x_2(
                                            0L, 0L, L0.y_2.D, null, null, null, null, 0L, null,
                                            null, null, 0L, null, null, 65531
                                        )
                                    )
                                    // Two marker characters are dropped on each side, so for (5,
                                    // 13) this appends substring(7, 11), which is "Silk".
                                    start += 2
                                    val contentEnd = end - 2
                                    // d(styleIndex) sits in finally, so it runs even when
                                    // substring throws, before the exception reaches the outer
                                    // catch.
                                    try {
                                        builder.c(text.substring(start, contentEnd))
                                    } finally {
                                        builder.d(styleIndex)
                                    }
                                } else if (type == "ITALIC") {
                                    val styleIndex = builder.e(
                                        H0.x_2(
                                            0L, 0L, null, L0.u_2(1), null, null, null, 0L,
                                            null, null, null, 0L, null, null, 65527
                                        )
                                    )
                                    // Italic markers are one character wide, so for (2, 5) this
                                    // appends substring(3, 4), which is "b".
                                    start++
                                    val contentEnd = end - 1
                                    try {
                                        builder.c(text.substring(start, contentEnd))
                                    } finally {
                                        builder.d(styleIndex)
                                    }
                                }
                                // position moves to the exclusive end, so the example continues
                                // from 13 with " robe" and the remaining lines.
                                position = end
                            }
                            // Appends any text left after the last span; with no spans at all, the
                            // whole text is appended here.
                            if (position < text.length) {
                                builder.c(text.substring(position))
                            }
                            builder.f()
                        } catch (e: Exception) {
                            // Any exception during formatting falls back to the unmodified
                            // description, so the result keeps every line and shows no bullet
                            // prefixes.
                            H0.e_2(description, null, null, null)
                        }
                        c.a0(styledDescription)
                    }
                    val annotatedDescription = styledDescription as H0.e_2
                    c.p(false)
                    c.p(false)
                    val descriptionFontSize = com.bumptech.glide.d_2.n(12)
                    val descriptionWeight = L0.y_2.x
                    val descriptionColor = AppColors.textSecondary
                    val descriptionStyle = (c.k(Z2_2.a) as Y2_2).l
                    Q2_2.c(
                        annotatedDescription, z_2.b(androidx.compose.foundation.layout.c_2.c), descriptionColor,
                        descriptionFontSize, null, descriptionWeight, null, 0L, null, null, 0L, 2, false, 3, 0,
                        null, null, descriptionStyle, c, 200064, 3120, 120784
                    )
                    c.p(true)
                    D5.d_2.m(4, c, 6)
                    c.p(true)
                }
            }

            7 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    // Branches 7, 9 and 10 pass the captured ClickAction to z0_2.f directly, with
                    // no dispatcher or Q key, and they differ only in the icon.
                    val icon = TelreVelScreenIcons.iconContent
                    z0_2.f(captured as ClickAction, null, false, null, null, icon, c, 196608, 30)
                }
            }

            8 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    // The when is used as a value, so it must cover every SourceType; adding a
                    // constant breaks compilation until a branch is added. Each branch wraps its
                    // TextResources.string lookup in its own Q key and c.p(false).
                    val label = when (captured as SourceType) {
                        SourceType.TOP -> {
                            app.telrevel.ipc.Q(-185753036)
                            val text = TextResources.string(2131952063, c)
                            c.p(false)
                            text
                        }
                        SourceType.BOTTOM -> {
                            app.telrevel.ipc.Q(-185749961)
                            val text = TextResources.string(2131952060, c)
                            c.p(false)
                            text
                        }
                        SourceType.FULL_SET -> {
                            app.telrevel.ipc.Q(-185746728)
                            val text = TextResources.string(2131952061, c)
                            c.p(false)
                            text
                        }
                    }

                    Q2_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (c.k(Z2_2.a) as Y2_2).i, c, 0, 0, 65534
                    )
                }
            }

            9 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    val icon = WardrobeScreenIcons.iconContent
                    z0_2.f(captured as ClickAction, null, false, null, null, icon, c, 196608, 30)
                }
            }

            10 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    val icon = SettingsScreenIcons.iconContent
                    z0_2.f(captured as ClickAction, null, false, null, null, icon, c, 196608, 30)
                }
            }

            11 -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    app.telrevel.ipc.Q(-1738114425)
                    val action = captured as ClickAction
                    val actionChanged = c.f(action)
                    var onClick = app.telrevel.ipc.G()
                    if (actionChanged || onClick == l_2.a) {
                        onClick = ActionDispatcher(action, 25)
                        c.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    c.p(false)
                    z0_2.f(onClickAction, null, false, null, null, GalleryScreenIcons.iconContent, c, 196608, 30)
                }
            }

            else -> {
                if ((changed and 3) == 2 && c.x()) {
                    app.telrevel.ipc.K()
                } else {
                    app.telrevel.ipc.Q(-461507808)
                    val action = captured as ClickAction
                    val actionChanged = c.f(action)
                    var onClick = app.telrevel.ipc.G()
                    if (actionChanged || onClick == l_2.a) {
                        // Any kind not listed above lands here, with tag 27 and
                        // ProfileScreenIcons.iconContent.
                        onClick = ActionDispatcher(action, 27)
                        c.a0(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    c.p(false)
                    z0_2.f(onClickAction, null, false, null, null, ProfileScreenIcons.iconContent, c, 196608, 30)
                }
            }
        }
    }
}
