/*
 * One-argument function whose kind picks its result. Kind 0 searches a node using the threshold
 * and returns its Boolean, or false when the search returns null. Any other kind returns the
 * item's index minus the threshold, so index 7 with threshold 3 gives 4.
 */
package app.animation;

public final class PredicateLambda extends lambdas.LambdaBase implements functions.Function1 {
    public final int kind;
    public final int threshold;

    public PredicateLambda(int threshold, int kind) {
        super(1);
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean found = traversal.NodeSearch.find((traversal.SearchNode) obj, this.threshold);
                if (found == null) {
                    return false;
                }
                return found.booleanValue();
            default:
                return ((indexing.IndexedItem) obj).index - this.threshold;
        }
    }
}
