/*
 * Callback that builds a new ContentState on each invoke, so callers never share one. The two
 * shared instances differ only in kind, and both branches build the same type.
 */
package app.inspector;

public final class FactoryLambda extends lambdas.LambdaBase implements functions.Callback {
    public static final FactoryLambda primaryFactory = new FactoryLambda(0, 0);
    public static final FactoryLambda secondaryFactory = new FactoryLambda(0, 1);
    public final int kind;

    public FactoryLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // functions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ContentState();
            default:
                return new ContentState();
        }
    }
}
