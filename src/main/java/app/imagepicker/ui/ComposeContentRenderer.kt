/*
 * Acts as a body that takes a receiver, the composer and a changed-flags integer, and picks one of
 * six layouts by the branch fixed at construction. Each layout reads its inputs from the untyped
 * first, second and third fields. Every branch first tests the changed bits, and on a matching
 * pattern with composer.x() true it only calls composer.K(). Branch 0 wraps an ImagePickerContent
 * in its branch 0 form, and ImagePickerContent's branch 1 builds this class with branch 0, so the
 * two classes nest in each other. Callbacks are read back through composer.G() and stored with
 * composer.a0() only when the held value is the O.l_2.a sentinel or an input check returns true.
 */
package app.imagepicker.ui

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.c2_2
import L.f2_2
import L.l2_2
import L.r2_2
import app.data.SheetOption
import app.telrevel.ui.OccasionAction
import app.telrevel.ui.OccasionSection
import app.telrevel.ui.OptionItem
import app.options.OptionSheetSingletons
import app.options.OptionSheetState
import app.portrait.card.PortraitAction
import app.portrait.card.PortraitCardSingletons
import app.portrait.list.PortraitList
import app.ui.button.PrimaryButton
import app.ui.empty.EmptyStateSingletons
import app.ui.lambdas.ScopedSelectAction
import app.ui.lambdas.StateUpdateAction
import app.ui.occasion.OccasionRow
import app.ui.spacing.VerticalSpacer
import app.ui.theme.AppColors
import com.calvoza.telrevel.data.model.Portrait

/**
 * The type and meaning of first, second and third differ by branch. Branch 3, for example, reads
 * first as a List, second as an O.b0_2 state and third as a click callback, and any mismatched
 * cast throws ClassCastException.
 */
class ComposeContentRenderer(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) : (Any?, O.p_2, Int) -> Unit {

    /**
     * Builds the branch 3 renderer. State goes into second and onClick into third, the reverse of
     * the parameter order, which is how branch 3 reads them.
     */
    constructor(
        items: List<*>,
        onClick: Function0<*>,
        state: O.b0_2<*>,
    ) : this(items, state, onClick, 3)

    override fun invoke(receiver: Any?, composer: O.p_2, changed: Int) {
        when (branch) {
            0 -> {
                receiver as c2_2
                // Example: changed = 16 gives 16 and 0x11 = 16, so composer.x() is consulted.
                // Changed = 17 gives 17, so the content is built without consulting composer.x().
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val containerColor = h0.w_2.f
                    // The state and the launcher pass unchanged to ImagePickerContent. Its
                    // three-argument constructor that takes the view model first selects its
                    // branch 0.
                    val state = second as O.b0_2<*>
                    val viewModel = first as ImagePickerViewModel
                    val launcher = third as f2_2
                    l2_2.a(
                        null, null, null, false, null, containerColor, 0L, 0L, 0L,
                        W.b_2.b(1661604857, ImagePickerContent(viewModel, state, launcher), composer),
                        composer, 805502976, 479,
                    )
                }
            }
            1 -> {
                // The receiver is cast to a nullable type here, but the scope!! read below throws
                // NullPointerException if it is null, so a value must be passed.
                val scope = receiver as g4.v_2?
                var flags = changed
                // When neither bit 2 nor bit 4 is set, one of them is added from
                // composer.f(scope): 4 when it returns true, otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                // Worked example with changed = 16: if f returns false, flags becomes 18, and 18
                // and 0x13 = 18, so composer.x() is consulted. If f returns true, flags becomes
                // 20, and 20 and 0x13 = 16, so the painter content is built.
                if ((flags and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // The painter state is read from scope.b.Q through O.d_2.w. It must be one of
                    // the four g4.h_2 subtypes matched below, or NoWhenBranchMatchedException is
                    // thrown.
                    val painterState = O.d_2.w(scope!!.b.Q, composer).value as g4.h_2
                    // Each painter state uses its own slot, falling back to the default content when none is given.
                    when (painterState) {
                        is g4.f_2 -> {
                            // The first slot serves g4.f_2, the second g4.g_2 and the third
                            // g4.e_2. Each receives the scope, the state, the composer and flags
                            // and 0xe, so flags 20 passes 4.
                            val loading = first as Function4<Any?, Any?, Any?, Any?, Any?>?
                            if (loading == null) {
                                composer.Q(-716449191)
                                composer.p(false)
                                composer.Q(1362371686)
                                // The fallback call uses the same key, 1362371686, for all four
                                // painter states, while each slot call has its own key.
                                g4.l_2.e(scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe)
                            } else {
                                composer.Q(1362361406)
                                loading.invoke(scope, painterState, composer, flags and 0xe)
                                composer.p(false)
                                composer.Q(-716122823)
                            }
                        }
                        is g4.g_2 -> {
                            val success = second as Function4<Any?, Any?, Any?, Any?, Any?>?
                            if (success == null) {
                                composer.Q(-716355943)
                                composer.p(false)
                                composer.Q(1362371686)
                                g4.l_2.e(scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe)
                            } else {
                                composer.Q(1362364414)
                                success.invoke(scope, painterState, composer, flags and 0xe)
                                composer.p(false)
                                composer.Q(-716122823)
                            }
                        }
                        is g4.e_2 -> {
                            val error = third as Function4<Any?, Any?, Any?, Any?, Any?>?
                            if (error == null) {
                                composer.Q(-716268647)
                                composer.p(false)
                                composer.Q(1362371686)
                                g4.l_2.e(scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe)
                            } else {
                                composer.Q(1362367230)
                                error.invoke(scope, painterState, composer, flags and 0xe)
                                composer.p(false)
                                composer.Q(-716122823)
                            }
                        }
                        is g4.d_2 -> {
                            // g4.d_2 has no slot and always goes to the fallback call.
                            composer.Q(1362371686)
                            g4.l_2.e(scope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Runs once after whichever branch matched.
                    composer.p(false)
                }
            }
            2 -> {
                // Branch 2 draws a node holding the portrait image and a corner button. First must
                // be a Portrait, second an a0.o_2 and third a one-argument callback.
                receiver as z.z_2
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy = z.p_2.e(a0.b_2.w, false)
                    // The key hash, the local map and the materialized modifier are read before
                    // composer.U(). After the node step they are written in this order: measure
                    // policy, locals, key hash, modifier. The layouts in branch 5 and the else
                    // branch repeat the same sequence.
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = a0.a_2.d(composer, fillMaxSize)
                    val nodeFactory = z0.j.b
                    composer.U()
                    // A new node is made from z0.j.b only when composer.O_3 is true; otherwise
                    // composer.d0() is called.
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setKeyHash = z0.j.g
                    // The key hash goes to h3.a_2.n only when O_3 is true or composer.G() differs
                    // from it. With O_3 false and an equal held value, this step is skipped.
                    if (composer.O_3 || composer.G() != keyHash) {
                        h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.d_2.T(composer, materialized, z0.j.d)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val portrait = first as Portrait
                    // The image takes portrait.uri, the fixed text Portrait and a modifier built
                    // from second, so second must be an a0.o_2.
                    g4.l_2.a(portrait.uri, "Portrait", (second as a0.o_2).l(fillMaxSize), x0.i_2.a, composer, 1572912, 1976)
                    composer.Q(956595713)
                    val onPortraitClick = third as Function1<*, *>
                    // Using or instead of || makes both composer.f checks run on every pass. The
                    // PortraitAction is rebuilt when either check returns true or the held value
                    // is the sentinel.
                    val invalid = composer.f(onPortraitClick) or composer.f(portrait)
                    var action = composer.G()
                    if (invalid || action === O.l_2.a) {
                        action = PortraitAction(onPortraitClick, portrait, 1)
                        composer.a0(action)
                    }
                    val onClick = action as Function0<*>
                    composer.p(false)
                    // The corner button sits at a0.b_2.C within the node and calls the remembered
                    // PortraitAction.
                    L.z0_2.f(
                        onClick, boxScope.a(modifier, a0.b_2.C), false, null, null,
                        PortraitCardSingletons.cornerButton, composer, 196608, 28,
                    )
                    composer.p(true)
                }
            }
            3 -> {
                receiver as A.c_2
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    composer.Q(-2116156059)
                    var update = composer.G()
                    // StateUpdateAction is built only while the held value is the sentinel. A
                    // later pass keeps the first action even if second now holds a different
                    // state.
                    if (update === O.l_2.a) {
                        val state = second as O.b0_2<*>
                        update = StateUpdateAction(state, 10)
                        composer.a0(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.p(false)
                    val onClick = third as Function0<*>
                    // PortraitList receives the list from first, the click callback from third and
                    // the update action built above.
                    PortraitList(first as List<*>, onClick, onUpdate, fillMaxWidth, composer, 3456)
                }
            }
            4 -> {
                receiver as A.c_2
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val section = first as OccasionSection
                    val occasion = section.occasion
                    // The label is built by h3.a_2.p from occasion.icon, a single space and
                    // occasion.name.
                    val selectionLabel = h3.a_2.p(occasion.icon, " ", occasion.name)
                    composer.Q(256582540)
                    val onOccasionClick = third as Function2<*, *, *>
                    // The OccasionAction that binds the callback from third to this occasion is
                    // rebuilt when either composer.f check returns true or the held value is the
                    // sentinel.
                    val invalid = composer.f(onOccasionClick) or composer.f(occasion)
                    var action = composer.G()
                    if (invalid || action === O.l_2.a) {
                        action = OccasionAction(onOccasionClick, occasion, 0)
                        composer.a0(action)
                    }
                    val onClick = action as Function0<*>
                    composer.p(false)
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    // Second goes to OccasionRow as a one-argument callback alongside
                    // section.items and section.selection. The occasion action goes in as the
                    // no-argument click.
                    OccasionRow(
                        selectionLabel, section.items, section.selection, second as Function1<*, *>, onClick,
                        fillMaxWidth, false, null, null, composer, 196608, 448,
                    )
                }
            }
            5 -> {
                // Branch 5 builds an option sheet from first, read as an OptionSheetState: a
                // padded column with a title row, an optional hint and one OptionItem per option.
                receiver as z.z_2
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val horizontalPadding = 16f
                    // HorizontalPadding is reused below as the size argument of the spacer that
                    // follows the header, so changing it moves both.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, horizontalPadding, 0.0f, 2)
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnModifier = a0.a_2.d(composer, paddedModifier)
                    val nodeFactory = z0.j.b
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
                    val setKeyHash = z0.j.g
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, columnModifier, setModifier)
                    // The header row holds the title, weighted by rowScope.a(modifier, true), and
                    // a 28f close button that calls the callback from second.
                    val rowAlignment = a0.b_2.G
                    val rowPolicy = z.i0_2.b(z.k.a, rowAlignment, composer, 48)
                    val rowKeyHash = composer.P_3
                    val rowLocals = composer.m()
                    val rowModifier = a0.a_2.d(composer, fillMaxWidth)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    O.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.G() != rowKeyHash) {
                        h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, rowModifier, setModifier)
                    val rowScope = z.l0_2.a
                    val title = app.clothe.Z_2.r(2131952305, composer)
                    val typographyLocal = Z2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).g
                    val colorLocal = L.Q_2.a
                    val titleColor = (composer.k(colorLocal) as L.O_2).o
                    Q2_2.b(
                        title, rowScope.a(modifier, true), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65528,
                    )
                    val closeContainer = AppColors.iconButtonContainer
                    val closeShape = F.e_2.a
                    val closeModifier = androidx.compose.foundation.layout.c_2.g(modifier, 28f)
                    val closeIcon = OptionSheetSingletons.closeIcon
                    val onClose = second as Function0<*>
                    r2_2.b(onClose, closeModifier, false, closeShape, closeContainer, 0L, 0.0f, null, null, closeIcon, composer, 24624, 996)
                    composer.p(true)
                    composer.Q(-803036748)
                    val sheetState = first as OptionSheetState
                    val current = sheetState.selected
                    // The hint appears only when a selection exists and is not the default one. A
                    // null selection shows nothing.
                    if (current != null && !current.isDefault) {
                        val hint = app.clothe.Z_2.r(2131952555, composer)
                        val hintStyle = (composer.k(typographyLocal) as Y2_2).o
                        val hintColor = (composer.k(colorLocal) as L.O_2).o
                        Q2_2.b(
                            hint, androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), hintColor,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528,
                        )
                    }
                    composer.p(false)
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, horizontalPadding))
                    val remembered = composer.G()
                    val empty = O.l_2.a
                    // The coroutine scope comes from b8.i_2.i only when the held value is the
                    // sentinel. Otherwise the held value is cast to O.y_2 and its w field is used.
                    val coroutineScope =
                        ((if (remembered === empty) b8.i_2.i(O.d_2.A(composer), composer) else remembered) as O.y_2).w
                    composer.Q(-803018487)
                    val options = sheetState.options
                    // A null option list skips the loop, which leaves only the header, the
                    // optional hint and the spacers.
                    if (options != null) {
                        for (option in options as List<SheetOption>) {
                            val selected = sheetState.selected
                            // With no current selection, selected?.id is null, so an option is
                            // marked only if its own id equals null.
                            val isSelected = selected?.id == option.id
                            composer.Q(-1945751953)
                            val scopeChanged = composer.h(coroutineScope)
                            val onSelect = third as Function1<*, *>
                            // Each option's ScopedSelectAction is rebuilt when composer.h or
                            // either composer.f check returns true, or the held value is the
                            // sentinel. The action captures no option, so the option reaches it
                            // only through OptionItem's one-argument callback.
                            val invalid = scopeChanged or composer.f(onSelect) or composer.f(onClose)
                            var action = composer.G()
                            if (invalid || action === empty) {
                                action = ScopedSelectAction(coroutineScope, onSelect, onClose, 9)
                                composer.a0(action)
                            }
                            val onClick = action as Function1<*, *>
                            composer.p(false)
                            OptionItem(
                                option, isSelected, onClick, true,
                                androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), composer,
                                27648,
                            )
                            // A 12 spacer follows every item, including the last, before the final
                            // 24 spacer.
                            VerticalSpacer(12, composer, 6)
                        }
                    }
                    composer.p(false)
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(z.u_2.i(modifier), 24f))
                    composer.p(true)
                }
            }
            else -> {
                receiver as z.z_2
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The else branch draws a node holding a column with an icon, a title from
                    // second, a body from third and a PrimaryButton that calls first. Second and
                    // third must be Strings and first a no-argument function.
                    val modifier = a0.l_2.b
                    val boxPolicy = z.p_2.e(a0.b_2.w, false)
                    val boxKeyHash = composer.P_3
                    val boxLocals = composer.m()
                    val boxModifier = a0.a_2.d(composer, modifier)
                    val nodeFactory = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    O.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, boxLocals, setLocals)
                    val setKeyHash = z0.j.g
                    if (composer.O_3 || composer.G() != boxKeyHash) {
                        h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, boxModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.g(fillMaxWidth, 16f)
                    val horizontalAlignment = a0.b_2.J
                    val columnPolicy = z.w_2.a(z.k.c, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnModifier = a0.a_2.d(composer, paddedModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    O.d_2.T(composer, columnLocals, setLocals)
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, columnModifier, setModifier)
                    val icon = q9.z_2.p(2131231064, composer)
                    val iconTint = h0.w_2.g
                    L.m0_2.a(icon, null, androidx.compose.foundation.layout.c_2.g(modifier, 72f), iconTint, composer, 3504, 0)
                    // The vertical gaps are 16 after the icon, 8 after the title and 24 before the
                    // button.
                    VerticalSpacer(16, composer, 6)
                    val typographyLocal = Z2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).h
                    val titleColor = AppColors.titleText
                    val titleModifier = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, 8f, 0.0f, 2)
                    val titleAlign = R0.f_2(3)
                    Q2_2.b(
                        second as String, titleModifier, titleColor, 0L, null, null, null, 0L, null, titleAlign, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 432, 0, 65016,
                    )
                    VerticalSpacer(8, composer, 6)
                    val bodyStyle = (composer.k(typographyLocal) as Y2_2).k
                    val bodyColor = AppColors.bodyText
                    val bodyAlign = R0.f_2(3)
                    Q2_2.b(
                        third as String, fillMaxWidth, bodyColor, 0L, null, null, null, 0L, null, bodyAlign, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 432, 0, 65016,
                    )
                    VerticalSpacer(24, composer, 6)
                    val actionLabel = app.clothe.Z_2.r(2131951835, composer)
                    val onAction = first as Function0<*>
                    PrimaryButton(actionLabel, onAction, fillMaxWidth, null, null, null, false, 58, composer, 12583296, 120)
                    composer.p(true)
                    // The same callback also backs the corner button drawn over the card.
                    L.z0_2.f(
                        onAction, boxScope.a(modifier, a0.b_2.y), false, null, null,
                        EmptyStateSingletons.closeButton, composer, 196608, 28,
                    )
                    composer.p(true)
                }
            }
        }
    }
}
