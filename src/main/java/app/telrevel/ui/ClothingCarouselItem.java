/*
 * Item body for an indexed list. It is invoked with a scope, an index, a composer and a flag mask,
 * and first builds a dirty mask from them. It then either calls only composer.K() or draws a
 * ClothingCard for items.get(index) with the captured callbacks.
 */
package app.telrevel.ui;

import java.util.List;

import com.calvoza.telrevel.data.model.Clothe;

import telrevel.ui.wardrobe.WardrobeUiKt;

public final class ClothingCarouselItem extends pa.l_2 implements oa.g_2 {
    public final List items;
    public final oa.c_2 onClick;
    public final float widthFraction;
    public final boolean selected;
    public final oa.c_2 onDetail;
    public final oa.c_2 onDelete;

    public ClothingCarouselItem(
        final List items,
        final oa.c_2 onClick,
        final float widthFraction,
        final boolean selected,
        final oa.c_2 onDetail,
        final oa.c_2 onDelete
    ) {
        super(4);
        this.items = items;
        this.onClick = onClick;
        this.widthFraction = widthFraction;
        this.selected = selected;
        this.onDetail = onDetail;
        this.onDelete = onDelete;
    }

    @Override
    public final Object k(
        final Object p1,
        final Object p2,
        final Object p3,
        final Object p4
    ) {
        final B.k lazyItemScope = (B.k)p1;
        final int intValue = ((Number)p2).intValue();
        final O.p_2 composer = (O.p_2)p3;
        int intValue2 = ((Number)p4).intValue();
        // When neither bit in 0x6 is set, 4 or 2 is added depending on the result of
        // composer.f(lazyItemScope).
        if ((intValue2 & 0x6) == 0x0) {
            int int1;
            if (composer.f((Object)lazyItemScope)) {
                int1 = 4;
            }
            else {
                int1 = 2;
            }
            intValue2 |= int1;
        }
        int dirty;
        // In the same way, bits 0x30 get 32 or 16 from composer.d(index).
        if ((intValue2 & 0x30) == 0x0) {
            int int2;
            if (composer.d(intValue)) {
                int2 = 32;
            }
            else {
                int2 = 16;
            }
            dirty = (intValue2 | int2);
        }
        else {
            dirty = intValue2;
        }
        // With p4 = 0x80 and both composer.f and composer.d false, dirty is 0x80|2|16 = 0x92, so
        // the choice rests on composer.x(); with p4 = 0, dirty is 0x12 and the card is always
        // drawn.
        if ((dirty & 0x93) == 0x92 && composer.x()) {
            composer.K();
        }
        else {
            // The index must lie within items, or List.get throws.
            final Clothe clothe = (Clothe)this.items.get(intValue);
            composer.Q(72896641);
            final a0.o_2 modifier = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.j(a0.l_2.b, this.widthFraction), 0.8f);
            WardrobeUiKt.ClothingCard(clothe, this.onClick, modifier, this.selected, this.onDetail, this.onDelete, composer, 384, 0);
            composer.p(false);
        }
        return Z9.D_2.a;
    }
}
