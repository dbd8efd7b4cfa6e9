/*
 * Singleton route object with no fields: equality is by type, the hash is a fixed constant and
 * toString returns the class name. Its serializer is created lazily on first use.
 */
package app.telrevel.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

import routes.SerializerLambda;

@Serializable
public final class TraditionalCostumesRoute {
    @NotNull
    public static final TraditionalCostumesRoute INSTANCE;
    public static final Object lazySerializer;

    @Override
    public final boolean equals(final Object o) {
        // Any TraditionalCostumesRoute equals INSTANCE, since there is no state to compare.
        return this == o || (o instanceof TraditionalCostumesRoute && true);
    }

    @Override
    public final int hashCode() {
        return -886687040;
    }

    @NotNull
    public final KSerializer<TraditionalCostumesRoute> serializer() {
        // Reads the value held by lazySerializer, created in the static block; it must be a KSerializer
        // or the cast fails.
        return (KSerializer<TraditionalCostumesRoute>) ((Lazy<?>) TraditionalCostumesRoute.lazySerializer).getValue();
    }

    @Override
    public final String toString() {
        return "TraditionalCostumesRoute";
    }

    static {
        INSTANCE = new TraditionalCostumesRoute();
        // PUBLICATION mode lets racing threads each run the initializer but keeps the first value
        // published.
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(29));
    }
}
