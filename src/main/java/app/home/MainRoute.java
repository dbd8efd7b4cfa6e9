package app.home;

import app.haze.ModuleProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class MainRoute {

    /**
     * The constructor is still public, so other instances can exist, and equals treats them as the
     * same route.
     */
    @NotNull
    public static final MainRoute INSTANCE = new MainRoute();

    /**
     * Lazily created serializer for this route.
     */
    public static final Object serializerLazy = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION, new ModuleProvider(23)
    );

    /**
     * Returns the hash code for this object.
     * <p>
     * Returns a fixed value {@code 1497842831}.
     * </p>
     *
     * @return The hash code value.
     */
    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals, since every MainRoute is equal to every
        // other.
        return 1497842831;
    }

    /**
     * Every {@code MainRoute} is equal to every other {@code MainRoute}.
     *
     * @param other The object to check for equality with this instance.
     * @return {@code true} if the other object is a {@code MainRoute},
     *         {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof MainRoute)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the serializer for this object.
     *
     * @return The serializer for this object.
     */
    @NotNull
    public final KSerializer serializer() {
        // Unchecked cast: the lazy value must be a KSerializer, or this throws ClassCastException.
        return ((KSerializer) ((Lazy) serializerLazy).getValue());
    }

    /**
     * Returns the string representation of this object.
     * <p>
     * This method returns a fixed string {@code "MainRoute"}.
     * </p>
     *
     * @return A string representation of the object.
     */
    @Override
    public final String toString() {
        return "MainRoute";
    }
}
