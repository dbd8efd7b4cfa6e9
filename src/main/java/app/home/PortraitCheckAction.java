package app.home;

import com.calvoza.telrevel.data.model.Portrait;
import com.calvoza.telrevel.data.model.PortraitSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A {@link Function0} implementation that conditionally picks a portrait
 * from the {@link PortraitSummary} held in {@link MainUiState}.
 */
public final class PortraitCheckAction implements Function0 {

    public final MainUiState state;
    public final boolean force;
    public final Function0 otherwise;
    public final Function1 onPortrait;
    public final Function0 onMissing;

    /**
     * Constructs a PortraitCheckAction instance.
     *
     * @param state           the UI state holding the portrait summary
     * @param force           flag that acts as if free use were allowed
     * @param otherwise       the action to perform if free use is neither allowed nor forced
     * @param onPortrait      function to invoke with the picked portrait if available
     * @param onMissing       the action to execute if no portrait is available
     */
    public PortraitCheckAction(
            MainUiState state,
            boolean force,
            Function0 otherwise,
            Function1 onPortrait,
            Function0 onMissing
    ) {
        this.state = state;
        this.force = force;
        this.otherwise = otherwise;
        this.onPortrait = onPortrait;
        this.onMissing = onMissing;
    }

    /**
     * If free use is neither allowed nor forced, invokes {@link #otherwise}.
     * Otherwise, picks a portrait from the latest portraits of {@link MainUiState#portraitSummary};
     * if one is found, passes it to {@link #onPortrait}, else invokes {@link #onMissing}.
     *
     * @return {@link Unit}
     */
    @Override
    public final Object invoke() {
        MainUiState state = this.state;
        // Only when free use is neither allowed nor forced does otherwise run; neither portrait
        // callback runs then.
        if (!state.allowFreeUser && !force) {
            otherwise.invoke();
        } else {
            PortraitSummary portraitSummary = state.portraitSummary;
            List<Portrait> portraits;
            Portrait portrait;
            // A null summary and a null latest-portraits list both end in onMissing, the same as
            // when A returns null.
            if (portraitSummary != null && (portraits = portraitSummary.getLatestPortraits()) != null) {
                portrait = (Portrait) kotlin.collections.CollectionsKt.firstOrNull(portraits);
            } else {
                portrait = null;
            }
            // On this path exactly one of onPortrait and onMissing runs.
            if (portrait != null) {
                onPortrait.invoke(portrait);
            } else {
                onMissing.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
