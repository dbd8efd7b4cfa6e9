package app.portrait.ui;

import Z9.D_2;

import app.clothe.PortraitUi;

import com.calvoza.telrevel.data.model.Portrait;

import java.util.List;

import O.d_2;
import O.p_2;
import a0.o_2;
import oa.c_2;
import oa.e_2;

public final class PortraitScreenLambda implements e_2 {
    public final String tag;
    public final Portrait portrait;
    public final List items;
    public final c_2 onConfirm;
    public final o_2 state;
    public final int flags;
    public final int changedFlags;

    public PortraitScreenLambda(String tag, Portrait portrait, List items, c_2 onConfirm,
                                o_2 state, int flags, int changedFlags) {
        this.tag = tag;
        this.portrait = portrait;
        this.items = items;
        this.onConfirm = onConfirm;
        this.state = state;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object m(Object first, Object second) {
        // second must be a non-null Integer: getClass on null throws NullPointerException, and any
        // other type fails the cast. Its value is otherwise unused.
        p_2 composer = (p_2) first;
        ((Integer) second).getClass();
        // The stored flags are passed with the low bit forced on, so flags 6 go in as X(7).
        int changed = d_2.X(flags | 1);
        o_2 chain = state;
        int changedFlags = this.changedFlags;
        PortraitUi.showPortraitList(tag, portrait, items, onConfirm, chain, composer, changed,
                changedFlags);
        return D_2.a;
    }
}
