package app.imagepicker.ui;

/**
 * Read-only checks on pager state. Kinds 2, 3 and 6 run the same test.
 */
public final class PagerStateCheck implements oa.a_2 {

    public final int kind;
    public final v.t0_2 state;

    public PagerStateCheck(v.t0_2 pagerState, int i) {
        this.kind = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        v.t0_2 pagerState = state;
        switch (kind) {
            case 0:
                return pagerState.f.b();
            case 1:
                return pagerState.f.b();
            case 2:
                return pagerState.a.j() > 0;
            case 3:
                return pagerState.a.j() > 0;
            case 4:
                return pagerState.g();
            case 5:
                // Kind 5 becomes true only once a.j exceeds 16, so a value of exactly 16 gives
                // false.
                return pagerState.a.j() > 16;
            case 6:
                return pagerState.a.j() > 0;
            default:
                // The default kind is true while a.j stays below d.j, and false when they are
                // equal.
                return pagerState.a.j() < pagerState.d.j();
        }
    }
}
