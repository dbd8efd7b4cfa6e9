package app.portrait.ui;

import A.I_2;

import oa.a_2;

/**
 * mode picks which value of host to read. Modes 1 and 2 compute the same condition, and any mode
 * above 3 reads g().
 */
public final class StateGetterLambda implements a_2 {
    public final int mode;
    public final I_2 host;

    public StateGetterLambda(I_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return host.i.b();
            }
            case 1: {
                I_2 sheet = host;
                return sheet.d.b.j() > 0 || sheet.d.c.j() > 20.0f;
            }
            case 2: {
                I_2 sheet = host;
                return sheet.d.b.j() > 0 || sheet.d.c.j() > 20.0f;
            }
            case 3: {
                return host.d();
            }
            default: {
                return host.g();
            }
        }
    }
}
