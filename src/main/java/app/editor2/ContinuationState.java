/*
 * Keeps the state of a suspended findPortrait call between resumptions, including an owner
 * reference and fields for values that must outlive a suspension.
 */
package app.editor2;

// Coroutine continuation for FittingRoomViewModel.findPortrait.
public final class ContinuationState extends fa.c_2 {
    public FittingRoomViewModel dataSource;
    public Object result;
    public int stateFlags;
    public String tag;
    public final FittingRoomViewModel owner;

    public ContinuationState(FittingRoomViewModel owner, fa.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Stores the resumed value first, then turns on the top bit of stateFlags while keeping
        // its lower bits, and re-enters findPortrait with this same object.
        this.stateFlags |= Integer.MIN_VALUE;
        return FittingRoomViewModel.findPortrait(this.owner, null, this);
    }
}
