package routes;

import java.lang.annotation.Annotation;

import app.telrevel.ui.TraditionalCostumesRoute;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds the serializer of a compiled route object on first use; kind 29 is
 * TraditionalCostumesRoute's (the same as app.haze.ModuleProvider's default case).
 */
public final class SerializerLambda implements Function0<Object> {
    public final int kind;

    public SerializerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 29) {
            return new ObjectSerializer<>("com.calvoza.telrevel.screen.main.wardrobe.TraditionalCostumesRoute",
                    TraditionalCostumesRoute.INSTANCE, new Annotation[0]);
        }
        throw new IllegalArgumentException("SerializerLambda kind " + kind);
    }
}
