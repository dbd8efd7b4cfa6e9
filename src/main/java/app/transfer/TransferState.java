/*
 * State that adds a mutable totalBytes counter to BaseState.
 */
package app.transfer;

import states.BaseState;

public final class TransferState extends BaseState {
    public long totalBytes;

    public TransferState(int value) {
        super(value);
    }
}
