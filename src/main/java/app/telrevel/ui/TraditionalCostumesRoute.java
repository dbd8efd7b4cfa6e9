package app.telrevel.ui;

import org.jetbrains.annotations.NotNull;

import routes.SerializerLambda;

@Ja.e_2
public final class TraditionalCostumesRoute {
    @NotNull
    public static final TraditionalCostumesRoute INSTANCE;
    public static final Object lazySerializer;

    @Override
    public final boolean equals(final Object o) {
        // Any TraditionalCostumesRoute equals any other, matching the constant hash code.
        return this == o || (o instanceof TraditionalCostumesRoute && true);
    }

    @Override
    public final int hashCode() {
        return -886687040;
    }

    @NotNull
    public final Ja.a_2 serializer() {
        // Reads the value held by lazySerializer, created in the static block; it must be a Ja.a_2
        // or the cast fails.
        return (Ja.a_2)((Z9.h_2)TraditionalCostumesRoute.lazySerializer).getValue();
    }

    @Override
    public final String toString() {
        return "TraditionalCostumesRoute";
    }

    static {
        INSTANCE = new TraditionalCostumesRoute();
        lazySerializer = Z9.i_2.a(Z9.j.PUBLICATION, new SerializerLambda(29));
    }
}
