/*
 * Composable body for an outfit card that draws a fixed-color icon, then hands the current boolean
 * from visibleState to a container built by L.e_2.a. The container's dismiss callback is an
 * EditorStateAction over that same state, cached in the composer. Its content is a SheetLambda
 * holding the four outfit callbacks and the state.
 */
package app.outfit;

import L.m0_2;

import O.b0_2;

import app.editor2.EditorStateAction;

import app.editor2.SheetLambda;

import Z9.D_2;

import com.calvoza.telrevel.data.model.Outfit;

import app.clothe.DpUtil;

public final class OutfitCardContent implements oa.e_2 {
    public final b0_2 visibleState;
    public final oa.c_2 onEdit;
    public final Outfit outfit;
    public final oa.c_2 onSave;
    public final oa.c_2 onShare;
    public final oa.c_2 onDelete;

    public OutfitCardContent(b0_2 booleanState, oa.c_2 function1, Outfit outfit, oa.c_2 function12, oa.c_2 function13, oa.c_2 function14) {
        this.visibleState = booleanState;
        this.onEdit = function1;
        this.outfit = outfit;
        this.onSave = function12;
        this.onShare = function13;
        this.onDelete = function14;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        // Skip test: when the low two bits of the changed flags equal 2 and the composer allows
        // skipping, nothing is drawn; flags 6 give 6 & 3 = 2 and may skip, flags 7 give 3 and
        // always draw.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            m0_2.a(DpUtil.painterResource(2131230885, composer), null, null, h0.w_2.g, composer, 3120, 4);
            b0_2 booleanState = this.visibleState;
            boolean booleanValue = ((Boolean) booleanState.getValue()).booleanValue();
            // Color h0.w_2.b at 0.9 alpha.
            long copy = h0.w_2.b(h0.w_2.b, 0.9f);
            F.d_2 shape = F.e_2.a(16);
            composer.Q(370646073);
            // Remembered once, then reused across recompositions
            Object remembered = composer.G();
            // The sentinel comparison means EditorStateAction variant 14 is built and stored only
            // when the slot holds nothing yet.
            if (remembered == O.l_2.a) {
                remembered = new EditorStateAction(booleanState, 14);
                composer.a0(remembered);
            }
            oa.a_2 callback = (oa.a_2) remembered;
            // Ends the group started by Q(370646073); the start and end must stay paired so later
            // slot reads line up.
            composer.p(false);
            // The content is wrapped by W.b_2.b under a fixed key, and SheetLambda variant 3
            // receives the same visibleState that feeds the first argument.
            L.e_2.a(booleanValue, callback, null, 0L, null, null, shape, copy, 0.0f, 0.0f, null,
                    W.b_2.b(-1160624548, new SheetLambda(this.onEdit, this.outfit, this.onSave, this.onShare, this.onDelete, this.visibleState, 3), composer),
                    composer, 12582960, 48, 1852);
        }
        return D_2.a;
    }
}
