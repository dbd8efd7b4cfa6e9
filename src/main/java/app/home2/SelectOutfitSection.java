/*
 * Stores a newly chosen outfit section into the home state flow of a HomeViewModel, following the
 * same create, invoke and compare-and-set pattern as the clothing selector.
 */
package app.home2;

import Ca.MutableFlow;

import Z9.Unit;

import com.facebook.internal.y_2;
import com.calvoza.telrevel.data.model.OutfitSection;

public final class SelectOutfitSection extends fa.SuspendLambda implements oa.Function2 {

	public final HomeViewModel state;

	public Object section;

	public SelectOutfitSection(HomeViewModel stateViewModel, coroutines.Continuation continuation) {
		super(2, continuation);
		this.state = stateViewModel;
	}

	@Override
	public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
		SelectOutfitSection outfitSelectionSection = new SelectOutfitSection(state, continuation);
		outfitSelectionSection.section = obj;
		return outfitSelectionSection;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// invoke never suspends: it creates an instance holding the section, runs invokeSuspend at
		// once and returns Unit.
		SelectOutfitSection outfitSelectionSection = (SelectOutfitSection) create((coroutines.Continuation) obj2, (OutfitSection) obj);
		Unit unit = Unit.INSTANCE;
		outfitSelectionSection.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ea.CoroutineSingletons coroutineSingletons = ea.CoroutineSingletons.COROUTINE_SUSPENDED;
		y_2.b0(obj);
		OutfitSection sectionOutfit = (OutfitSection) this.section;
		MutableFlow mutableStateFlow = state.sectionsState;
		Object resultCopy;
		// Retry until the updated copy is stored without a concurrent change
		do {
			resultCopy = mutableStateFlow.getValue();
		} while (!mutableStateFlow.compareAndSet(resultCopy, HomeUiState.copy((HomeUiState) resultCopy, null, null, null, null, sectionOutfit, 111)));
		return Unit.INSTANCE;
	}
}
