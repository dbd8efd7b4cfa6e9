/*
 * Two-argument function object that keeps two objects, a block and a flags value, and on invoke
 * forwards them with the given Composer to one composable call picked by its kind tag. The first
 * constructor always sets kind 4. The second accepts any kind, and every value other than 0 to 8
 * falls into the default layout branch. Each branch returns Unit.
 */
package app.animation;

import java.util.Arrays;

public final class ComposeLambda extends lambdas.LambdaBase implements functions.Function2 {
    /**
     * Selects the branch in invoke; it also fixes which types the first, second and block fields
     * must hold, since each branch casts them.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final core.FunctionType block;
    public final int flags;

    /**
     * Always builds kind 4, which calls the block directly with the two stored objects.
     */
    public ComposeLambda(composables.ComposableBlock content, Object obj, Object obj2, int flags) {
        super(2);
        this.kind = 4;
        this.block = content;
        this.first = obj;
        this.second = obj2;
        this.flags = flags;
    }

    public ComposeLambda(Object obj, Object obj2, core.FunctionType function, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.block = function;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the second argument is only cast to Number and unboxed; a non-Number
        // throws ClassCastException, and its value is otherwise ignored.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Most branches set bit 0 before normalizing, so flags 0 is normalized as 1.
                int flags0 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                LayoutHost.render((nodes.NodeElement) this.first, (LoadContinuation) this.second, (composables.ComposableBlock) this.block, (runtime.Composer) obj, flags0);
                return core.Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                // The callee gets a new array of the same length rather than the stored one, so it
                // cannot change the stored array.
                Object obj3 = this.second;
                ((holders.KeyedHolder) this.first).render(Arrays.copyOf((Object[]) obj3, ((Object[]) obj3).length), (functions.Function1) this.block, (runtime.Composer) obj, runtime.ComposerUtils.normalizeFlags(this.flags | 1));
                return core.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                int flags2 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                controls.ControlComposables.closable((controls.ClosableHandle) this.first, (modifiers.ModifierChain) this.second, (functions.Function3) this.block, (runtime.Composer) obj, flags2);
                return core.Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                int flags3 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                controls.ControlComposables.picker((controls.PickerLauncher) this.first, (modifiers.ModifierChain) this.second, (functions.Function3) this.block, (runtime.Composer) obj, flags3);
                return core.Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                ((composables.ComposableBlock) this.block).call(this.first, this.second, (runtime.Composer) obj, runtime.ComposerUtils.normalizeFlags(this.flags) | 1);
                return core.Unit.INSTANCE;
            case 5:
                ((Number) obj2).intValue();
                int flags5 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                app.ui.util.CursorUtil.content((functions.Callback) this.first, (options.DisplayOptions) this.second, (composables.ComposableBlock) this.block, (runtime.Composer) obj, flags5);
                return core.Unit.INSTANCE;
            case 6:
                ((Number) obj2).intValue();
                int flags6 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                ((stateholders.StateHolder) this.first).provide(this.second, (composables.ComposableBlock) this.block, (runtime.Composer) obj, flags6);
                return core.Unit.INSTANCE;
            case 7:
                ((Number) obj2).intValue();
                int flags7 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                ((androidx.compose.foundation.lazy.layout.X_2) this.first).a(this.second, (composables.ComposableBlock) this.block, (runtime.Composer) obj, flags7);
                return core.Unit.INSTANCE;
            case 8:
                ((Number) obj2).intValue();
                app.occasion.TryOnComposablesKt.provideViewModelStore((stores.StoreOwner) this.first, (stateholders.StateHolder) this.second, (composables.ComposableBlock) this.block, (runtime.Composer) obj, runtime.ComposerUtils.normalizeFlags(this.flags | 1));
                return core.Unit.INSTANCE;
            // Reached by kind 9 and by any kind outside 0 to 8.
            default:
                ((Number) obj2).intValue();
                int flags9 = runtime.ComposerUtils.normalizeFlags(this.flags | 1);
                measure.MeasureComposables.layout((measure.LayoutState) this.first, (modifiers.ModifierChain) this.second, (functions.Function2) this.block, (runtime.Composer) obj, flags9);
                return core.Unit.INSTANCE;
        }
    }
}
