package app.telrevel.ui

import L.Q2_2
import L.V1_2
import L.Y2_2
import L.Z2_2
import O.S0_2
import androidx.compose.foundation.layout.FillElement
import app.telrevel.common.Spacers
import app.telrevel.components.Buttons
import app.telrevel.costume.CostumeLambda
import app.telrevel.grid.CostumeGrids
import app.telrevel.home.SheetActionLambda
import app.telrevel.home.SheetCallbackLambda
import app.telrevel.screen.Strings
import app.telrevel.theme.AppColors
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.displayName

/**
 * Column content of the costume sheet, in order: the handle bar, a box holding the image and
 * title, the costume grid, then a row with the icon button and the main button.
 */
class CostumeSheetContent(
    val scrollConnection: SheetScrollConnection,
    val gridState: A.I_2,
    val costume: TraditionalCostume,
    val layoutState: O.b0_2,
    val scope: Ea.c_2,
    val sheetState: V1_2,
    val onIconAction: () -> Unit,
    val onIconActionDone: () -> Unit,
    val onMainAction: () -> Unit,
) : (z.z_2, O.p_2, Int) -> Unit {
    override fun invoke(
        columnScope: z.z_2,
        composer: O.p_2,
        changed: Int
    ) {
        // When the low bits of changed equal 16 and composer.x() holds, the whole body is skipped
        // through composer.K().
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifier = a0.l_2.b
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
            val columnHash = composer.P_3
            val columnLocals = composer.m()
            val columnModifier = a0.a_2.d(composer, fillMaxSize)
            val nodeFactory = z0.j.b
            composer.U()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            // The column, box and row each set the measure policy, locals, hash and modifier in
            // this same order.
            val setMeasurePolicy = z0.j.f
            O.d_2.T(composer, columnPolicy, setMeasurePolicy)
            val setLocals = z0.j.e
            O.d_2.T(composer, columnLocals, setLocals)
            val setHash = z0.j.g
            // The hash setter runs only when composer.O_3 holds or the stored value differs from
            // columnHash.
            if (composer.O_3 || composer.G() != columnHash) {
                h3.a_2.n(columnHash, composer, columnHash, setHash)
            }
            val setModifier = z0.j.d
            O.d_2.T(composer, columnModifier, setModifier)
            // Small rounded bar at the top of the sheet
            z.p_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.a_2.k(z.z_2.a.a(), 0f, 8f, 0f, 0f, 13),
                            40f
                        ),
                        6f
                    ),
                    AppColors.sheetHandle,
                    F.e_2.a(20)
                ),
                composer,
                0
            )
            Spacers.vertical(16, composer, 6)
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val layout: S0_2 = layoutState
            // The box height is imageHeight plus extraHeight, for example 300 + 40 = 340. This
            // leaves extraHeight beyond the image for the title, which is offset by titleStart and
            // titleTop.
            val boxModifier = androidx.compose.foundation.layout.c_2.c(
                fillMaxWidth,
                (layout.value as CostumeSheetLayout).imageHeight.toFloat() + (layout.value as CostumeSheetLayout).extraHeight
            )
            val boxPolicy = z.p_2.e(a0.b_2.w, false)
            val boxHash = composer.P_3
            val boxLocals = composer.m()
            val boxNodeModifier = a0.a_2.d(composer, boxModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, boxPolicy, setMeasurePolicy)
            O.d_2.T(composer, boxLocals, setLocals)
            if (composer.O_3 || composer.G() != boxHash) {
                h3.a_2.n(boxHash, composer, boxHash, setHash)
            }
            O.d_2.T(composer, boxNodeModifier, setModifier)
            val thumbnailUrl = costume.thumbnailUrl
            val contentScale: x0.L_2 = x0.i_2.a
            // The same 16 pads the image start, the title end and the button row.
            val horizontalPadding = 16f
            val imageModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0f, 2),
                    (layout.value as CostumeSheetLayout).imageWidth
                ),
                (layout.value as CostumeSheetLayout).imageHeight.toFloat()
            )
            // The same 12 rounds the image and the icon button.
            val cornerRadius = 12f
            g4.l_2.a(thumbnailUrl, null, E5.k.j(imageModifier, F.e_2.a(cornerRadius)), contentScale, composer, 1572912, 1976)
            val displayName = costume.displayName
            val fontSize = com.bumptech.glide.d_2.n(18)
            val fontWeight = L0.y_2.z
            val textColor = h0.w_2.c
            val textStyle = (composer.k(Z2_2.a) as Y2_2).h
            val titleTop = (layout.value as CostumeSheetLayout).titleTop
            Q2_2.b(
                displayName,
                androidx.compose.foundation.layout.a_2.k(
                    modifier,
                    (layout.value as CostumeSheetLayout).titleStart,
                    titleTop,
                    horizontalPadding,
                    0f,
                    8
                ).l(fillMaxWidth),
                textColor, fontSize,
                null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 200064, 0, 65488
            )
            composer.p(true)
            Spacers.vertical(8, composer, 6)
            val gridModifier = androidx.compose.ui.input.nestedscroll.a_2.a(z.z_2.b(fillMaxSize), scrollConnection, null)
            composer.Q(767916308)
            // Remembered click handlers are recreated only when their captured values change
            val costumeChanged = composer.h(costume)
            var costumeClick = composer.G()
            val empty: O.W_2 = O.l_2.a
            // The empty sentinel marks a slot with nothing stored yet, so the first composition
            // also creates the handler.
            if (costumeChanged || costumeClick === empty) {
                costumeClick = CostumeLambda(costume, 16)
                composer.a0(costumeClick)
            }
            val onCostumeClick = costumeClick as Function1<*, *>
            composer.p(false)
            CostumeGrids.CostumeGrid(gridModifier, gridState, null, false, null, null, null, false, 0L, onCostumeClick, composer, 0)
            val centerVertically: a0.f_2 = a0.b_2.G
            val rowModifier = androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0f, 2)
            val rowPolicy = z.i0_2.b(z.k.a, centerVertically, composer, 48)
            val rowHash = composer.P_3
            val rowLocals = composer.m()
            val rowNodeModifier = a0.a_2.d(composer, rowModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, rowPolicy, setMeasurePolicy)
            O.d_2.T(composer, rowLocals, setLocals)
            if (composer.O_3 || composer.G() != rowHash) {
                h3.a_2.n(rowHash, composer, rowHash, setHash)
            }
            O.d_2.T(composer, rowNodeModifier, setModifier)
            val rowScope = z.l0_2.a
            composer.Q(637458320)
            // A change to any of scope, sheetState or either icon callback makes a new icon
            // handler.
            val iconChanged = composer.h(scope) or composer.f(sheetState) or
                composer.f(onIconAction) or composer.f(onIconActionDone)
            var iconClick = composer.G()
            if (iconChanged || iconClick === empty) {
                iconClick = SheetActionLambda(scope, sheetState, onIconAction, onIconActionDone, 5)
                composer.a0(iconClick)
            }
            val onIconClick = iconClick as Function0<*>
            composer.p(false)
            // The icon button and the primary button share this height, so the row's buttons
            // match.
            val buttonHeight = 48f
            L.z0_2.h(
                onIconClick, androidx.compose.foundation.layout.c_2.c(modifier, buttonHeight), false, F.e_2.a(cornerRadius),
                null, null, null, null, null, CostumeSheetSingletons.iconButtonContent, composer, 805306416, 500
            )
            Spacers.horizontal(8, composer, 6)
            val label = Strings.text(2131951913, composer)
            val mainModifier = rowScope.a(fillMaxWidth, true)
            composer.Q(637482114)
            // The main handler is rebuilt when scope, sheetState or onMainAction changes.
            val mainChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onMainAction)
            var mainClick = composer.G()
            if (mainChanged || mainClick === empty) {
                mainClick = SheetCallbackLambda(scope, sheetState, onMainAction, 9)
                composer.a0(mainClick)
            }
            val onMainClick = mainClick as Function0<*>
            composer.p(false)
            Buttons.PrimaryButton(label, onMainClick, mainModifier, null, null, null, false, buttonHeight, composer, 12582912, 120)
            composer.p(true)
            Spacers.vertical(16, composer, 6)
            composer.p(true)
        }
    }
}
