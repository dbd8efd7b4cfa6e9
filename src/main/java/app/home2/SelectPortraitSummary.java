/*
 * Stores the chosen portrait summary into the home state flow of a HomeViewModel. invoke wraps the
 * summary in a new instance through create and runs the update body at once.
 */
package app.home2;

import Ca.MutableFlow;

import Z9.Unit;

import com.facebook.internal.y_2;
import com.calvoza.telrevel.data.model.PortraitSummary;

public final class SelectPortraitSummary extends fa.SuspendLambda implements oa.Function2 {

	public final HomeViewModel state;

	public Object summary;

	public SelectPortraitSummary(HomeViewModel stateViewModel, coroutines.Continuation continuation) {
		super(2, continuation);
		this.state = stateViewModel;
	}

	@Override
	public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
		SelectPortraitSummary portraitSelectionSummary = new SelectPortraitSummary(state, continuation);
		portraitSelectionSummary.summary = obj;
		return portraitSelectionSummary;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		SelectPortraitSummary portraitSelectionSummary = (SelectPortraitSummary) create((coroutines.Continuation) obj2, (PortraitSummary) obj);
		Unit unit = Unit.INSTANCE;
		portraitSelectionSummary.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ea.CoroutineSingletons coroutineSingletons = ea.CoroutineSingletons.COROUTINE_SUSPENDED;
		y_2.b0(obj);
		PortraitSummary summary = (PortraitSummary) this.summary;
		// All three selectors write this one flow, so each must rebuild from the current value
		// rather than overwrite it.
		MutableFlow mutableStateFlow = state.sectionsState;
		Object resultCopy;
		// Retry until the updated copy is stored without a concurrent change
		do {
			resultCopy = mutableStateFlow.getValue();
		} while (!mutableStateFlow.compareAndSet(resultCopy, HomeUiState.copy((HomeUiState) resultCopy, null, null, summary, null, null, 123)));
		return Unit.INSTANCE;
	}
}
