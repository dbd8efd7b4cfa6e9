/*
 * Suspension state for WardrobeViewModel.buildOurClotheUiState2. The public fields hold that
 * function's working values across suspension points, and invokeSuspend re-enters the function
 * with this object when it resumes. owner is the view model the call runs on, fixed at
 * construction.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Filter;
import com.calvoza.telrevel.data.model.SourceType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import continuations.ContinuationBase;
import coroutines.ResumeHandle;

public final class FilterLoadContinuation extends ContinuationBase {
    public Filter filter;
    public FilterResult filterResult;
    public SourceType sourceType;
    public List list;
    public Collection collection;
    public Iterator iterator;
    public Object item;
    public String name;
    public String title;
    public Object value;
    public Object otherValue;
    public Collection results;
    public int index;
    public int size;
    public int total;
    public int step;
    public Object result;
    public int label;
    public WardrobeViewModel viewModel;
    public final WardrobeViewModel owner;

    public FilterLoadContinuation(WardrobeViewModel wardrobeViewModel, ResumeHandle continuation) {
        super(continuation);
        this.owner = wardrobeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        // Only owner and this continuation are passed; every other argument is null. The resumed
        // value reaches the function through the result field set above.
        return WardrobeViewModel.buildOurClotheUiState2(this.owner, null, null, null, null, null, this);
    }
}
