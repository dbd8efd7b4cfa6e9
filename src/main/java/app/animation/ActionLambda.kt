/*
 * Runs one of many parameterless actions through a single callable class. invoke reads a target
 * object from the superclass field x, casts it to the type the current actionId expects, and runs
 * one branch. Branches cover: a content-capture session lookup on a View, clearing focus, undo and
 * redo over two stacks in FittingRoomViewModel.history, saving and closing in the editor, and a
 * dialog check skipped when isPremium's value is true. They also cover a three-pass focus
 * invalidation run, camera capture and a permission dialog in the asset picker, view-model
 * refreshes and resets, and navigation to fixed routes. Any actionId outside 0 to 28 navigates to
 * SettingsRoute.
 */
package app.animation

import app.ads.AppOpenAdsManager
import app.catalog.ClotheCatalogBottomSheet
import app.clothe.ClearOnlineStoreContinuation
import app.clothe.ClotheViewModel
import app.clothe.InitialState
import app.credits.CreditsRoute
import app.dialog.UpdatePermissionDialog
import app.editor2.ActionRequested
import app.editor2.EditorUiState
import app.editor2.FirstTimeDialog
import app.editor2.FittingRoomViewModel
import app.editor2.ReminderDialog
import app.editor2.SaveImageCoroutine
import app.editor2.UndoRedoState
import app.telrevel.ipc.LoadCountCoroutine
import app.session.ReadCountCoroutine6
import app.telrevel.ui.NavOptionsBuilderLambda
import app.telrevel.ui.PaywallRoute
import app.telrevel.ui.logEvent
import app.history.HistoryRoute
import app.home.HomeViewModel
import app.imagepicker.ui.AssetPickerCallback
import app.imagepicker.ui.ImagePickerUiState
import app.imagepicker.ui.ImagePickerViewModel
import app.layer.LayerHolder
import app.media.MediaType
import app.navigation.MainRoute
import app.navigation.buildNavOptions
import app.purchase.PurchaseRoute
import app.settings.SettingsRoute
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.content.FileProvider
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.Stack

/**
 * The constructor forwards its arguments to pa.i_2 in a reordered sequence (arity, flags, owner,
 * receiver, name, signature) and keeps actionId, the only state invoke switches on. Each instance
 * performs one action, fixed at construction, so the same target behaves differently per id: id 10
 * and id 11 on the same e3.T_2 pass true and false to d.A.
 */
class ActionLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val actionId: Int
) : pa.i_2(arity, flags, owner, receiver, name, signature), oa.a_2 {
    /**
     * Only id 0 can return null or a C0.d_2 value; every other branch returns Unit. The target is
     * cast at the start of each branch, so a target of the wrong type for the chosen id throws
     * ClassCastException before that branch has any side effect.
     */
    override fun invoke(): Any? {
        // Read once up front because ids 13 and 14 both assign or compare against this value.
        val inactive = f0.o_2.Inactive
        // x comes from pa.i_2; each branch casts it to the type that its id expects.
        val target = this.x
        when (actionId) {
            0 -> {
                val view = target as View
                val sdk = Build.VERSION.SDK_INT
                // API 30 and above runs C0.g_2.a(view, 1). The API 29 check below is separate, so
                // on 30+ both steps happen, in this order.
                if (sdk >= 30) {
                    C0.g_2.a(view, 1)
                }
                if (sdk >= 29) {
                    // On API 29+ a non-null session returns a C0.d_2 built from the session and
                    // the view. A null session, or an SDK below 29, falls through to return null.
                    val session: ContentCaptureSession? = C0.f_2.a(view)
                    if (session != null) {
                        return C0.d_2(session, view)
                    }
                }
                return null
            }
            1 -> {
                val hostView = target as A0.D_2
                // clearFocus runs only when the view is focused itself or contains focus, so an
                // unfocused view is left untouched.
                if (hostView.isFocused || hostView.hasFocus()) {
                    hostView.clearFocus()
                }
                return Unit
            }
            2 -> {
                val layerHolder = (target as LayerHolder)
                layerHolder.H0()
                return Unit
            }
            3 -> {
                val viewModel = target as FittingRoomViewModel
                val history = viewModel.history
                // The whole undo step is gated on history.e(). When it returns false, nothing
                // changes and no event is logged.
                if (history.e()) {
                    val canUndo = history.e()
                    // y and z act as two stacks. Undo moves the top of y onto z, and redo moves
                    // the top of z back onto y, so an undo followed by a redo shows the same entry
                    // again.
                    val undoStack = history.y as Stack<Any?>
                    if (canUndo) {
                        (history.z as Stack<Any?>).add(undoStack.pop())
                    }
                    // After the pop, the new top of y is the state to show. An empty y yields
                    // null, and the else branch resets the fields.
                    val state = (if (!undoStack.isEmpty()) {
                        undoStack.peek()
                    } else {
                        null
                    }) as UndoRedoState?
                    val uiState = viewModel.uiState
                    if (state != null) {
                        // Copies the restored entry's fields into the current UI state and
                        // recomputes e() and d() after the stack move, so both flags match the
                        // stacks.
                        uiState.update {
                            EditorUiState.copyDefault(
                                it,
                                state.index,
                                state.garment,
                                state.model,
                                state.prompt,
                                state.topItem,
                                state.bottomItem,
                                state.result,
                                null,
                                null,
                                state.portrait,
                                null,
                                null,
                                null,
                                history.e(),
                                history.d(),
                                40320
                            )
                        }
                    } else {
                        // Example: with one entry on y, undo moves it to z and leaves y empty, so
                        // state is null. This branch then sets the index to 0 and clears every
                        // restored field, while e() and d() are still recomputed.
                        uiState.update {
                            EditorUiState.copyDefault(
                                it,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                history.e(),
                                history.d(),
                                40951
                            )
                        }
                    }
                    // Logged only when an undo was actually performed.
                    logEvent("EDITOR_CLICK_UNDO")
                }
                return Unit
            }
            4 -> {
                val viewModel = target as FittingRoomViewModel
                val history = viewModel.history
                // Mirrors undo. Redo is gated on history.d(); when that returns false, the state
                // and the log are left alone.
                if (history.d()) {
                    val canRedo = history.d()
                    val undoStack = history.y as Stack<Any?>
                    if (canRedo) {
                        undoStack.add((history.z as Stack<Any?>).pop())
                    }
                    // peek cannot meet an empty stack here because an element was just pushed onto
                    // y, which is why there is no null branch as in undo.
                    val state = undoStack.peek() as UndoRedoState
                    viewModel.uiState.update {
                        EditorUiState.copyDefault(
                            it,
                            state.index,
                            state.garment,
                            state.model,
                            state.prompt,
                            state.topItem,
                            state.bottomItem,
                            state.result,
                            null,
                            null,
                            state.portrait,
                            null,
                            null,
                            null,
                            history.e(),
                            history.d(),
                            40320
                        )
                    }
                    logEvent("EDITOR_CLICK_REDO")
                }
                return Unit
            }
            5 -> {
                val viewModel = target as FittingRoomViewModel
                // The save work is the SaveImageCoroutine handed to za.A_2.v together with
                // androidx.lifecycle.a0_2.j(viewModel). This branch itself only returns Unit
                // afterwards.
                za.A_2.v(
                    androidx.lifecycle.a0_2.j(viewModel),
                    null,
                    null,
                    SaveImageCoroutine(viewModel, null),
                    3
                )
                return Unit
            }
            // Calls close on the FittingRoomViewModel directly, without checking any of its state
            // first.
            6 -> {
                (target as FittingRoomViewModel).close()
                return Unit
            }
            7 -> {
                val viewModel = target as FittingRoomViewModel
                // The dialog check runs only when isPremium's current value is false. The
                // ActionRequested update below happens in every case.
                if (!((viewModel.isPremium.w as Ca.p0_2).value as Boolean)) {
                    val editorSession = viewModel.editorSession
                    // dialogShown is set to true only inside this branch. Once either dialog
                    // appears, the check is skipped for as long as this editorSession object keeps
                    // the flag.
                    if (!editorSession.dialogShown) {
                        val sessionPreferences = viewModel.preferences
                        val countTask = LoadCountCoroutine(sessionPreferences, null)
                        val coroutineContext = da.k.w
                        // The value za.A_2.z returns for da.k.w and the task is cast to Number and
                        // then to Long before the comparison.
                        val count = (za.A_2.z(coroutineContext, countTask) as Number).toLong()
                        val dialogState = viewModel.dialogState
                        // Example: a count of 1 shows FirstTimeDialog and never runs
                        // ReadCountCoroutine6. A count of 3 with that coroutine returning false
                        // shows ReminderDialog. A count of 3 with true shows nothing and leaves
                        // dialogShown false, so the check repeats on the next call.
                        if (count == 1L) {
                            dialogState.update {
                                FirstTimeDialog
                            }
                            editorSession.dialogShown = true
                        } else if (!(za.A_2.z(
                                coroutineContext,
                                ReadCountCoroutine6(sessionPreferences, null)
                            ) as Boolean)
                        ) {
                            dialogState.update {
                                ReminderDialog
                            }
                            editorSession.dialogShown = true
                        }
                    }
                }
                // Runs after any dialog update, so one call can change both dialogState and
                // actionState.
                viewModel.actionState.update {
                    ActionRequested
                }
                return Unit
            }
            // Ids 8 and 9 make the same call on a d.z_2 target.
            8 -> {
                (target as d.z_2).f()
                return Unit
            }
            9 -> {
                (target as d.z_2).f()
                return Unit
            }
            10 -> {
                val component = target as e3.T_2
                // Ids 10 through 12 differ only in the flag: id 10 passes true, while ids 11 and
                // 12 pass false.
                component.d.A(true)
                return Unit
            }
            11 -> {
                val component = target as e3.T_2
                component.d.A(false)
                return Unit
            }
            12 -> {
                val component = target as e3.T_2
                component.d.A(false)
                return Unit
            }
            13 -> {
                // Applies the pending focus invalidations: properties nodes, then event nodes, then targets.
                val manager = target as f0.d_2
                // Each batch is read as a pair: b holds the elements and a holds metadata longs.
                // Each long covers eight one-byte slots, because an element index is group * 8 +
                // slot and the long shifts by 8 per slot.
                val propertiesNodes = manager.e
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // The last group index is size - 2. With a metadata array of length 1 it is -1,
                // and the whole pass is skipped.
                val propertiesLastGroup = propertiesMetadata.size - 2
                // targetNodes is filled during the properties pass and read through c() in the
                // event pass, so the passes cannot be reordered.
                val targetNodes = manager.c
                if (propertiesLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // Skips groups without occupied slots.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Worked example with propertiesLastGroup = 2: groups 0 and 1 give a
                            // negative difference, whose inv() ushr 31 is 0, so 8 slots. Group 2
                            // gives 0.inv() = -1, which ushr 31 is 1, so 7 slots.
                            val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot is read only when its low byte is below 128. The shift at
                                // the end of each slot moves the next slot's byte into place.
                                if ((slots and 0xffL) < 128L) {
                                    // The element index is group * 8 + slot; for example, group 2
                                    // slot 3 reads element 19.
                                    val node = (propertiesElements[(group shl 3) + slot] as f0.k) as a0.n_2
                                    val self = node.w_3
                                    // Nodes whose w_3.I is false are skipped here, which also
                                    // keeps them away from the exception thrown further down.
                                    if (self.I) {
                                        var pending: Q.d_2<a0.n_2>? = null
                                        // Walks the node and its delegates. Every f0.p_2 reached
                                        // is added to targetNodes, and each z0.n_2 whose y has bit
                                        // 0x400 is expanded through its K chain.
                                        var current: a0.n_2? = self
                                        while (current != null) {
                                            if (current is f0.p_2) {
                                                targetNodes.a(current)
                                            } else if ((current.y and 0x400) != 0 && current is z0.n_2) {
                                                // Counts delegates with bit 0x400 in y. The first
                                                // match replaces current. From the second match on,
                                                // current (if not yet moved) and each further match
                                                // go onto pending, which is allocated lazily with
                                                // room for 16.
                                                var delegate: a0.n_2? = current.K
                                                var matchCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.y and 0x400) != 0) {
                                                        matchCount++
                                                        if (matchCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                                            }
                                                            // current is nulled once pushed, so a third match
                                                            // does not push it a second time.
                                                            if (current != null) {
                                                                pending.b(current)
                                                                current = null
                                                            }
                                                            pending.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.B
                                                }
                                                // Exactly one match means current already holds that
                                                // delegate, so the loop restarts on it without
                                                // consulting pending.
                                                if (matchCount == 1) {
                                                    continue
                                                }
                                            }
                                            // Otherwise the next node comes from
                                            // z0.f_2.f(pending), and the walk ends when that
                                            // returns null.
                                            current = z0.f_2.f(pending)
                                        }
                                        val attached = node.w_3
                                        if (!attached.I) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // branches is an explicit stack with initial room for 16.
                                        // When w_3.B is null, z0.f_2.b receives the stack and the
                                        // node; otherwise B itself is pushed.
                                        val branches = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                        val firstChild = attached.B
                                        if (firstChild == null) {
                                            z0.f_2.b(branches, attached)
                                        } else {
                                            branches.b(firstChild)
                                        }
                                        // Loops while branches.l() is true, taking the element at
                                        // index y - 1 on each round.
                                        while (branches.l()) {
                                            val top = branches.n(branches.y - 1) as a0.n_2
                                            // If top.z lacks bit 0x400, top is passed to z0.f_2.b
                                            // with the stack and is not examined itself.
                                            if ((top.z and 0x400) == 0) {
                                                z0.f_2.b(branches, top)
                                                continue
                                            }
                                            var branch: a0.n_2? = top
                                            // Scans top and its B chain for the first node with
                                            // bit 0x400 in y. The break after its walk means later
                                            // matches in the same chain are not visited from here.
                                            while (branch != null) {
                                                if ((branch.y and 0x400) != 0) {
                                                    var childPending: Q.d_2<a0.n_2>? = null
                                                    var child: a0.n_2? = branch
                                                    // Uses the same delegate expansion as the node's own
                                                    // walk, adding every f0.p_2 reached to targetNodes.
                                                    while (child != null) {
                                                        if (child is f0.p_2) {
                                                            targetNodes.a(child)
                                                        } else if ((child.y and 0x400) != 0 && child is z0.n_2) {
                                                            var delegate: a0.n_2? = child.K
                                                            var matchCount = 0
                                                            while (delegate != null) {
                                                                if ((delegate.y and 0x400) != 0) {
                                                                    matchCount++
                                                                    if (matchCount == 1) {
                                                                        child = delegate
                                                                    } else {
                                                                        if (childPending == null) {
                                                                            childPending = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                                                        }
                                                                        if (child != null) {
                                                                            childPending.b(child)
                                                                            child = null
                                                                        }
                                                                        childPending.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.B
                                                            }
                                                            if (matchCount == 1) {
                                                                continue
                                                            }
                                                        }
                                                        child = z0.f_2.f(childPending)
                                                    }
                                                    break
                                                }
                                                branch = branch.B
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == propertiesLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Called once the scan is over. The g() checks at the end report through ra.a_2.v
                // if this batch's g() is false by then.
                propertiesNodes.b()
                // Second pass: each event node is given a state through U, chosen from the f0.p_2
                // targets found on it and below it.
                val eventNodes = manager.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastGroup = eventMetadata.size - 2
                val updatedTargets = manager.f
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as f0.b_2
                                    val node = eventNode as a0.n_2
                                    val self = node.w_3
                                    // A node whose w_3.I is false gets the inactive value directly
                                    // and is not walked.
                                    if (!self.I) {
                                        eventNode.U(inactive)
                                    } else {
                                        // hasMultipleTargets becomes true when a second f0.p_2 is
                                        // met. needsUpdate becomes false when any target met is
                                        // already in targetNodes.
                                        var hasMultipleTargets = false
                                        var focusTarget: f0.p_2? = null
                                        var pending: Q.d_2<a0.n_2>? = null
                                        var needsUpdate = true
                                        var current: a0.n_2? = self
                                        while (current != null) {
                                            if (current is f0.p_2) {
                                                if (focusTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                // A target queued in targetNodes is recorded in
                                                // updatedTargets so the target pass calls f0.c_2.A
                                                // for it even if its F0() value is unchanged. This
                                                // event node then skips its own U call.
                                                if (targetNodes.c(current)) {
                                                    updatedTargets.a(current)
                                                    needsUpdate = false
                                                }
                                                focusTarget = current
                                            } else if ((current.y and 0x400) != 0 && current is z0.n_2) {
                                                var delegate: a0.n_2? = current.K
                                                var matchCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.y and 0x400) != 0) {
                                                        matchCount++
                                                        if (matchCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                                            }
                                                            if (current != null) {
                                                                pending.b(current)
                                                                current = null
                                                            }
                                                            pending.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.B
                                                }
                                                if (matchCount == 1) {
                                                    continue
                                                }
                                            }
                                            current = z0.f_2.f(pending)
                                        }
                                        val attached = node.w_3
                                        if (!attached.I) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                        val firstChild = attached.B
                                        if (firstChild == null) {
                                            z0.f_2.b(branches, attached)
                                        } else {
                                            branches.b(firstChild)
                                        }
                                        while (branches.l()) {
                                            val top = branches.n(branches.y - 1) as a0.n_2
                                            // Uses if/else instead of the continue in the
                                            // properties pass, with the same effect on the loop.
                                            if ((top.z and 0x400) == 0) {
                                                z0.f_2.b(branches, top)
                                            } else {
                                                var branch: a0.n_2? = top
                                                while (branch != null) {
                                                    if ((branch.y and 0x400) != 0) {
                                                        var childPending: Q.d_2<a0.n_2>? = null
                                                        var child: a0.n_2? = branch
                                                        while (child != null) {
                                                            if (child is f0.p_2) {
                                                                // Targets found below the node count toward
                                                                // hasMultipleTargets in the same way as those on the
                                                                // node itself.
                                                                if (focusTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.c(child)) {
                                                                    updatedTargets.a(child)
                                                                    needsUpdate = false
                                                                }
                                                                focusTarget = child
                                                            } else if ((child.y and 0x400) != 0 && child is z0.n_2) {
                                                                var delegate: a0.n_2? = child.K
                                                                var matchCount = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.y and 0x400) != 0) {
                                                                        matchCount++
                                                                        if (matchCount == 1) {
                                                                            child = delegate
                                                                        } else {
                                                                            if (childPending == null) {
                                                                                childPending = Q.d_2(arrayOfNulls<a0.n_2>(16))
                                                                            }
                                                                            if (child != null) {
                                                                                childPending.b(child)
                                                                                child = null
                                                                            }
                                                                            childPending.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.B
                                                                }
                                                                if (matchCount == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            child = z0.f_2.f(childPending)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.B
                                                }
                                            }
                                        }
                                        // Example: two targets below, neither queued, give
                                        // f0.c_2.o(eventNode). One unqueued target gives that
                                        // target's F0(). No target gives the inactive value. Any
                                        // queued target means no call here.
                                        if (needsUpdate) {
                                            eventNode.U(
                                                if (hasMultipleTargets) {
                                                    f0.c_2.o(eventNode)
                                                } else if (focusTarget != null) {
                                                    focusTarget.F0()
                                                } else {
                                                    inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLastGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.b()
                // Third pass: targetNodes now holds every target found in the properties pass, and
                // it runs last so that updatedTargets is complete.
                val targetElements = targetNodes.b
                val targetMetadata = targetNodes.a
                val targetLastGroup = targetMetadata.size - 2
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val focusTarget = targetElements[(group shl 3) + slot] as f0.p_2
                                    if (focusTarget.I) {
                                        // F0() is read before and after I0(). f0.c_2.A runs when
                                        // the value differs, or when the event pass recorded this
                                        // target; an unchanged state with a recorded target still
                                        // triggers it.
                                        val previousState = focusTarget.F0()
                                        focusTarget.I0()
                                        if (previousState != focusTarget.F0() || updatedTargets.c(focusTarget)) {
                                            f0.c_2.A(focusTarget)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // b() is called on both target sets before manager.b is invoked.
                targetNodes.b()
                updatedTargets.b()
                manager.b.invoke()
                // Each batch whose g() is false after processing is reported through ra.a_2.v with
                // its name, and the method still returns Unit.
                if (!propertiesNodes.g()) {
                    ra.a_2.v("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    ra.a_2.v("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.g()) {
                    ra.a_2.v("Unprocessed FocusTarget nodes")
                }
                return Unit
            }
            14 -> {
                val aVar = target as androidx.compose.ui.focus.a_2
                // aVar.b is invoked only when aVar.d.F0() equals the inactive value read at the
                // top.
                if (aVar.d.F0() == inactive) {
                    aVar.b.invoke()
                }
                return Unit
            }
            15 -> {
                val assetPickerActivity = target as AssetPickerActivity
                val a: String
                // Any media type other than VIDEO uses the image capture action.
                if (((assetPickerActivity.viewModel.uiState.w as Ca.p0_2).value as ImagePickerUiState)
                        .config.mediaType == MediaType.VIDEO
                ) {
                    a = "android.media.action.VIDEO_CAPTURE"
                } else {
                    a = "android.media.action.IMAGE_CAPTURE"
                }
                val intent = Intent(a)
                var file: File? = null
                // If no activity handles the intent, no file is created and nothing launches, but
                // the click event below is still logged.
                if (intent.resolveActivity(
                        assetPickerActivity.packageManager
                    ) != null
                ) {
                    try {
                        val viewModel = assetPickerActivity.viewModel
                        // The prefix is "telrevel_camera", and a null suffix gives the default
                        // ".tmp". If getExternalFilesDir returns null, File.createTempFile falls
                        // back to the default temporary directory.
                        val tempFile = File.createTempFile(
                            "telrevel_camera",
                            null,
                            viewModel.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        )
                        tempFile.absolutePath
                        // The file is stored on the view model before the camera launches, so it
                        // is already set when any result comes back.
                        viewModel.cameraFile = tempFile
                        file = tempFile
                    } catch (ex: IOException) {
                        Xb.c_2.a.e(ex)
                    }
                    if (file != null) {
                        // getUriForFile turns the file into a content URI under the given
                        // authority. It throws IllegalArgumentException when the file is outside
                        // the paths configured for that provider.
                        val fileUri: Uri =
                            FileProvider.getUriForFile(
                                assetPickerActivity,
                                "com.calvoza.telrevel.virtualtryon.fileprovider",
                                file
                            )
                        // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the
                        // capturing app where to write.
                        intent.putExtra("output", fileUri)
                        // skipNextAd is set right after the launch, on the AppOpenAdsManager read
                        // from adsManager's value.
                        assetPickerActivity.cameraLauncher.a(intent)
                        ((assetPickerActivity.adsManager as Z9.h_2).value as AppOpenAdsManager).skipNextAd = true
                    }
                }
                logEvent("IMAGE_PICKER_CLICK_CAMERA")
                return Unit
            }
            16 -> {
                val activity = target as AssetPickerActivity
                val fragmentManager = activity.t()
                val onItemSelected = AssetPickerCallback(activity, 3)
                val listener = A5.u_2(onItemSelected, 27)
                val lifecycle = activity.w
                // The result listener is registered only while the lifecycle is not DESTROYED, but
                // the dialog below is shown in either case.
                if (lifecycle.d != androidx.lifecycle.p_2.DESTROYED) {
                    val lifecycleEventObserver = androidx.fragment.app.a0_2(
                        fragmentManager,
                        listener,
                        lifecycle
                    )
                    val lifecycleAwareResultListener = androidx.fragment.app.e0_2(
                        lifecycle,
                        listener,
                        lifecycleEventObserver
                    )
                    // Keyed by "update_permission", so a second registration replaces the first.
                    // The replaced entry's a.d is called with its c before the new observer is
                    // added.
                    val lifecycleAwareResultListener2 = fragmentManager.n.put(
                        "update_permission",
                        lifecycleAwareResultListener
                    ) as androidx.fragment.app.e0_2?
                    if (lifecycleAwareResultListener2 != null) {
                        lifecycleAwareResultListener2.a.d(lifecycleAwareResultListener2.c)
                    }
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(listener)
                    }
                    // The observer is added to the lifecycle only after the map entry is stored.
                    lifecycle.a(lifecycleEventObserver)
                }
                // Shown with a null tag after any listener registration.
                UpdatePermissionDialog().show(fragmentManager, null)
                return Unit
            }
            17 -> {
                target as AssetPickerActivity
                return Unit
            }
            // Ids 18 and 19 both call refresh on an ImagePickerViewModel.
            18 -> {
                (target as ImagePickerViewModel).refresh()
                return Unit
            }
            19 -> {
                (target as ImagePickerViewModel).refresh()
                return Unit
            }
            20 -> {
                (target as HomeViewModel).refresh()
                return Unit
            }
            21 -> {
                val clotheViewModel = target as ClotheViewModel
                // Uses the same za.A_2.v call shape as id 5, here with
                // ClearOnlineStoreContinuation and the ClotheViewModel.
                za.A_2.v(
                    androidx.lifecycle.a0_2.j(clotheViewModel),
                    null,
                    null,
                    ClearOnlineStoreContinuation(clotheViewModel, null),
                    3
                )
                return Unit
            }
            22 -> {
                val clotheViewModel = target as ClotheViewModel
                // Replaces the whole state with InitialState instead of copying fields.
                clotheViewModel.uiState.update {
                    InitialState
                }
                return Unit
            }
            23 -> {
                val clotheCatalogBottomSheet = target as ClotheCatalogBottomSheet
                // The same reset as id 22, applied to the bottom sheet's own uiState.
                clotheCatalogBottomSheet.uiState.update {
                    InitialState
                }
                return Unit
            }
            24 -> {
                val navController = target as b3.H_2
                // Ids 24, 26, 27 and 28 and the default branch pass null options and 6 to
                // b3.H_2.p. Only PurchaseRoute passes built options and 4.
                b3.H_2.p(navController, CreditsRoute, null, 6)
                return Unit
            }
            25 -> {
                val navController = target as b3.H_2
                val route = PurchaseRoute
                // NavOptionsBuilderLambda(13) is the builder handed to buildNavOptions for the
                // purchase navigation.
                val builder = NavOptionsBuilderLambda(13)
                b3.H_2.p(navController, route, buildNavOptions(builder), 4)
                return Unit
            }
            26 -> {
                val navController = target as b3.H_2
                b3.H_2.p(navController, HistoryRoute, null, 6)
                return Unit
            }
            27 -> {
                val navController = target as b3.H_2
                b3.H_2.p(navController, PaywallRoute, null, 6)
                return Unit
            }
            28 -> {
                val navController = target as b3.H_2
                b3.H_2.p(navController, MainRoute, null, 6)
                return Unit
            }
            else -> {
                // Catches every id not listed, including negative values and values above 28:
                // actionId 29 or -1 both navigate to SettingsRoute.
                val navController = target as b3.H_2
                b3.H_2.p(navController, SettingsRoute, null, 6)
                return Unit
            }
        }
    }
}
