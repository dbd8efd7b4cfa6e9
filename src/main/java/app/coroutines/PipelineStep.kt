/*
 * Implements many flow operators in one collector class, where kind picks what emit does and the
 * untyped fields owner, state and delegate carry that operator's collaborators. Each constructor
 * fixes which field holds what, so the casts in emit only hold when a step is built through the
 * constructor matching its kind. Kinds 0, 1, 3, 6 and 7 keep values in an ObjectHolder or
 * BooleanHolder so they persist between successive emit calls. Kinds 5 and 8 write into observable
 * or snapshot states instead of forwarding anything downstream.
 */
package app.coroutines

import app.catalog.applyNationalFilter
import app.editor2.PortraitViewModel
import app.flowcore.EMPTY_SLOT
import app.flowcore.emitUndispatched
import app.flowops.NoValue
import app.gesture.GestureEvent
import app.holders.BooleanHolder
import app.holders.ObjectHolder
import app.input.InputPair
import app.occasion.OccasionViewModel
import app.restart.JobReplacedException
import app.state.ObservableState
import app.state.WritableState
import app.threadcontext.countThreadContextElements
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.occasionId
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class PipelineStep : FlowCollector<Any?> {
    val kind: Int
    val owner: Any?
    val state: Any?
    val delegate: Any?

    constructor(delegate: FlowCollector<Any?>, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
        this.owner = owner
        this.state = state
    }

    /**
     * Same fields in another order, letting delegate be a non-collector such as the snapshot float
     * state or observable state that kinds 5 and 8 cast it to.
     */
    constructor(owner: Any?, state: Any?, delegate: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.delegate = delegate
    }

    /**
     * seen is the gate that emit sets to true once the predicate first fails.
     */
    constructor(seen: BooleanHolder, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        kind = 1
        owner = seen
        delegate = downstream
        state = predicate
    }

    /**
     * Kind 7 folds every value through the accumulator's operation and forwards the running
     * result.
     */
    constructor(accumulator: ObjectHolder, operation: Accumulator, downstream: FlowCollector<Any?>) {
        kind = 7
        state = accumulator
        owner = operation
        delegate = downstream
    }

    /**
     * Kind 6 folds like kind 7 but treats a NoValue holder as unseeded.
     */
    constructor(accumulator: ObjectHolder, operation: suspend (Any?, Any?) -> Any?, downstream: FlowCollector<Any?>) {
        kind = 6
        state = accumulator
        owner = operation
        delegate = downstream
    }

    /**
     * Kind 3 keeps the currently running job in the holder so the next value can replace it.
     */
    constructor(job: ObjectHolder, scope: CoroutineScope, block: suspend (Any?) -> Unit) {
        kind = 3
        state = job
        owner = scope
        delegate = block
    }

    /**
     * The thread context element count is computed once here and passed to emitUndispatched on
     * every value, and downstream is wrapped to match the block type kind 2 casts delegate to.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 2
        owner = context
        state = countThreadContextElements(context)
        val forward: suspend (Any?) -> Unit = { downstream.emit(it) }
        delegate = forward
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards a value only when it differs from the last one forwarded.
                val holder = state as ObjectHolder
                val previous = holder.value
                // EMPTY_SLOT marks that nothing has been forwarded yet, so the first value always
                // passes; inputs 1, 1, 2 forward 1 then 2.
                if (previous === EMPTY_SLOT || previous != value) {
                    holder.value = value
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                // Skips values until the predicate first fails, then forwards everything.
                val flag = owner as BooleanHolder
                // Once set, later values skip the predicate: with predicate it < 3 and inputs 1,
                // 5, 2, only 5 and 2 are forwarded.
                if (flag.value) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    val predicate = state as suspend (Any?) -> Boolean
                    if (!predicate.invoke(value)) {
                        flag.value = true
                        (delegate as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            2 -> emitUndispatched(owner as CoroutineContext, value, state, delegate as suspend (Any?) -> Unit)
            3 -> {
                // Cancels and waits for the previous job before starting a new one for this value.
                val holder = state as ObjectHolder
                val running = holder.value as Job?
                if (running != null) {
                    // Joining before launching means the previous block has finished before the
                    // block for the new value starts.
                    running.cancel(JobReplacedException())
                    running.join()
                }
                val scope = owner as CoroutineScope
                // UNDISPATCHED starts the block in the caller's thread and runs it until its first
                // suspension.
                holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    (delegate as suspend (Any?) -> Unit).invoke(value)
                }
            }
            4 -> {
                val list = value as List<Portrait>
                val vm = owner as PortraitViewModel
                val id = state as String?
                if (list.any { it.id == vm.selectedPortrait?.id }) {
                    vm.selectedPortrait = list.firstOrNull { portrait ->
                        portrait.id == (vm.selectedPortrait?.id)
                    }
                }
                (delegate as FlowCollector<Any?>).emit(list.filter { it.id != id })
            }
            5 -> {
                val event = value as GestureEvent
                // Progress is written only while the observed list holds more than one element;
                // this kind never forwards anything downstream.
                val multiple = ((owner as ObservableState).value as List<*>).size > 1
                if (multiple) {
                    (state as ObservableState).value = true
                    (delegate as ParcelableSnapshotMutableFloatState).floatValue = event.progress
                }
            }
            6 -> {
                // The first value seeds the accumulator; later ones are folded into it.
                val holder = state as ObjectHolder
                val previous = holder.value
                // With an addition operation and inputs 1, 2, 3 this forwards 1, 3, 6.
                holder.value = if (previous === NoValue) {
                    value
                } else {
                    (owner as suspend (Any?, Any?) -> Any?).invoke(previous, value)
                }
                (delegate as FlowCollector<Any?>).emit(holder.value)
            }
            7 -> {
                val holder = state as ObjectHolder
                val transform = owner as Accumulator
                // There is no seed marker here, so accumulate receives whatever the holder starts
                // with, even for the first value.
                holder.value = transform.accumulate(holder.value, value)
                (delegate as FlowCollector<Any?>).emit(holder.value)
            }
            8 -> {
                val flag = owner as WritableState
                // A false value sets the flag to false without calling check; a true value stores
                // the check's result over the pair's current values.
                val result = if (value as Boolean) {
                    val check = (delegate as ObservableState).value as (Any?, Any?) -> Any?
                    val input = state as InputPair
                    check.invoke(input.first.current(), input.second.value) as Boolean
                } else {
                    false
                }
                flag.value = result
            }
            else -> {
                val occasion = owner as Occasion
                val vm = state as OccasionViewModel
                val items = value as List<Clothe>
                // Featured occasions keep only featured clothes, others keep clothes whose
                // occasion id matches ignoring case, and the national filter is then applied to
                // that subset.
                val filtered = if (occasion.isFeatured) {
                    items.filter { it.isFeature }
                } else {
                    items.filter { it.occasionId.equals(occasion.id, ignoreCase = true) }
                }
                val id = occasion.id
                val repo = vm.filterRepository
                val countryCode = repo.countryCode()
                val languageCode = repo.languageCode()
                val national: NationalFilterResponse = repo.fetchNationalFilter()
                (delegate as FlowCollector<Any?>).emit(applyNationalFilter(filtered, id, countryCode, languageCode, national))
            }
        }
    }
}
