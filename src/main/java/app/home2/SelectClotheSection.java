/*
 * Stores a newly chosen clothing section into the shared home state flow of a HomeViewModel.
 * invoke builds a fresh instance bound to the section through create and runs its body directly,
 * so the work completes within the call and Unit comes back. The outfit and portrait selectors
 * follow the same pattern, each writing a different slot of the same flow.
 */
package app.home2;

import Ca.MutableFlow;

import Z9.Unit;

import com.facebook.internal.y_2;
import com.calvoza.telrevel.data.model.ClotheSection;

public final class SelectClotheSection extends fa.SuspendLambda implements oa.Function2 {

	public final HomeViewModel state;

	public Object section;

	public SelectClotheSection(HomeViewModel stateViewModel, coroutines.Continuation continuation) {
		super(2, continuation);
		this.state = stateViewModel;
	}

	@Override
	public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
		SelectClotheSection sectionClotheSection = new SelectClotheSection(state, continuation);
		sectionClotheSection.section = obj;
		return sectionClotheSection;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		SelectClotheSection sectionSelectionMinus11 = (SelectClotheSection) create((coroutines.Continuation) obj2, (ClotheSection) obj);
		Unit unit = Unit.INSTANCE;
		sectionSelectionMinus11.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ea.CoroutineSingletons coroutineSingletons = ea.CoroutineSingletons.COROUTINE_SUSPENDED;
		y_2.b0(obj);
		ClotheSection sectionClotheSection = (ClotheSection) this.section;
		MutableFlow mutableStateFlow = state.sectionsState;
		Object resultCopy;
		// Retry until the updated copy is stored without a concurrent change
		do {
			resultCopy = mutableStateFlow.getValue();
		} while (!mutableStateFlow.compareAndSet(resultCopy, HomeUiState.copy((HomeUiState) resultCopy, sectionClotheSection, null, null, null, null, 126)));
		return Unit.INSTANCE;
	}
}
