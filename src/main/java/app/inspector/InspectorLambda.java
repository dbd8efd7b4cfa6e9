/*
 * Two-argument function with two shared instances. Kind 0 returns the negated AND of two Booleans.
 * Any other kind formats an HTTP transaction as its method, a space, and its path.
 */
package app.inspector;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InspectorLambda extends Lambda implements Function2 {
    public static final InspectorLambda logicalNand = new InspectorLambda(2, 0);
    public static final InspectorLambda formatRequestLine = new InspectorLambda(2, 1);
    public final int kind;

    public InspectorLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int currentKind = this.kind;
        if (currentKind != 0) {
            HttpTransaction httpTransaction = (HttpTransaction) obj;
            boolean encoded = ((Boolean) obj2).booleanValue();
            // A null transaction yields an empty string instead of throwing.
            if (httpTransaction == null) {
                return "";
            }
            // The Boolean argument is passed through as the encoding choice for the path; with
            // method GET and path /a the result is "GET /a".
            String formattedPath = httpTransaction.getFormattedPath(encoded);
            StringBuilder builder = new StringBuilder();
            builder.append(httpTransaction.getMethod());
            builder.append(' ');
            builder.append(formattedPath);
            return builder.toString();
        }
        boolean left = ((Boolean) obj).booleanValue();
        boolean right = ((Boolean) obj2).booleanValue();
        // Only true and true give false; any false input gives true.
        return Boolean.valueOf(!left || !right);
    }
}
