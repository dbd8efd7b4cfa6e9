/*
 * Turns one FlowCollector class into many different collection steps, chosen by the integer stage,
 * with delegate and owner holding whatever downstream collector, predicate, shared reference or
 * model object that stage casts them to. Each call to emit switches on stage and casts the two
 * fields, so a stage built with the wrong argument types fails with ClassCastException on its
 * first value. Some stages end collection early by throwing AbortFlowException carrying this
 * instance, which lets the operator that started collection tell its own abort apart from others.
 * Other stages rewrite values, such as counting items, filtering clothes or mapping preferences,
 * and forward the result to the collector held in delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import L.V2_2
import android.os.Build
import android.util.Log
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.PortraitSummary
import com.calvoza.telrevel.data.model.occasionId
import dao.PortraitDaoCallable
import e3.E0_2
import e3.y0_2
import filters.GenderSelector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext
import occasion.OccasionModel
import repository.PortraitRepository
import settings.PreferenceKeys
import settings.StoredSetting

/**
 * The stage number picks the branch in emit, and what delegate and owner mean changes with the
 * stage; for example, stage 2 keeps its predicate in delegate while stage 1 keeps it in owner.
 */
class FlowStage(
    @JvmField val stage: Int,
    @JvmField val delegate: Any?,
    @JvmField val owner: Any?
) : FlowCollector<Any?> {

    /**
     * Stage 5 takes the SharingCommand collector as delegate and the shared flag as owner, so
     * START goes out at most once for each flag.
     */
    constructor(started: Ref.BooleanRef, collector: FlowCollector<*>) : this(5, collector, started)

    /**
     * Stage 1 takes the downstream collector as delegate and the predicate as owner.
     */
    constructor(predicate: suspend (Any?) -> Boolean, collector: FlowCollector<*>) : this(1, collector, predicate)

    /**
     * Stage 2 swaps the stage 1 layout, with the predicate in delegate and the result holder in
     * owner, and it has no downstream collector.
     */
    constructor(predicate: suspend (Any?) -> Boolean, found: Ref.ObjectRef<*>) : this(2, predicate, found)

    // Sends START only once, on the first positive count
    suspend fun startCollecting(count: Int) {
        // Counts of zero or below leave the flag untouched; for counts 0, 2, 3, START is sent once
        // at 2 and nothing is sent at 3.
        if (count > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before the emit, so if the emit throws, later counts do not try
                // START again.
                started.element = true
                val flow = delegate as FlowCollector<SharingCommand>
                flow.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(result: Any?) {

        // Stage values not listed below, including negative ones, fall through to the else branch.
        when(stage) {

            0 -> {
                // Remembers an exception thrown downstream before rethrowing it
                try {
                    val flow = delegate as FlowCollector<Any?>
                    flow.emit(result)
                } catch (e: Throwable) {
                    (owner as Ref.ObjectRef<Throwable?>).element = e
                    // The ObjectRef holds the failure, so code sharing that reference can tell
                    // afterwards which exception came from downstream.
                    throw e
                }
            }
            1 -> {
                // Passes values on while the predicate holds, then aborts collection
                val predicate = owner as suspend (Any?) -> Boolean
                if(predicate(result)) {
                    val flow = delegate as FlowCollector<Any?>
                    flow.emit(result)
                } else {
                    // The first value that fails the predicate is not forwarded; for values 1, 2,
                    // 5, 3 with a predicate of less than 3, only 1 and 2 arrive and collection
                    // stops at 5.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Keeps the first matching value and aborts collection
                val transform = delegate as suspend (Any?) -> Boolean
                // Values that do not match are dropped, and if nothing matches, the holder keeps
                // whatever it held before.
                if(transform(result))
                {
                    (owner as Ref.ObjectRef<Any?>).element = result
                    throw AbortFlowException(this)
                }
            }

            // Stage 3 follows the same store-then-abort steps as stage 2, with the predicate in
            // delegate and the holder in owner.
            3 ->{
                val action = delegate as suspend (Any?) -> Boolean
                if(action(result))
                {
                    (owner as Ref.ObjectRef<Any?>).element = result
                    throw AbortFlowException(this)
                }
            }

            4->{
                val flow = delegate as FlowCollector<Any?>
                val action = owner as suspend (Any?) -> Unit
                // The action finishes before the value is forwarded, and if the action throws, the
                // value is never forwarded.
                action(result)
                flow.emit(result)
            }

            5-> {
                    // The value must be a Number and is cut down to an Int, so 0.5 counts as 0 and
                    // sends nothing.
                    startCollecting((result as Number).toInt())
            }

            6-> {
                // Tracks the active interactions and publishes them as a bit mask
                val interaction = result as y.h_2
                val interactions = delegate as r.y_2
                // Instances of y.f_2, y.d_2 and y.l_2 are passed to a on the list in delegate,
                // while for y.g_2, y.e_2, y.m_2 and y.k their field a is passed to c instead.
                if (interaction is y.f_2 || interaction is y.d_2 || interaction is y.l_2) {
                    interactions.a(interaction)
                } else if (interaction is y.g_2) {
                    interactions.c(interaction.a)
                } else if (interaction is y.e_2) {
                    interactions.c(interaction.a)
                } else if (interaction is y.m_2) {
                    interactions.c(interaction.a)
                } else if (interaction is y.k) {
                    interactions.c(interaction.a)
                }
                val items = interactions.a
                val size = interactions.b
                // The mask is rebuilt over the whole list for each value, so it always matches the
                // current contents; a list holding a y.f_2 and a y.l_2 gives 2 or 4, which is 6.
                var flags = 0
                val target = owner as G.j
                // Only indices below interactions.b are visited, not the full length of the array.
                for (index in 0 until size) {
                    val item = items[index] as y.h_2
                    if (item is y.f_2) {
                        flags = flags or 2
                    } else if (item is y.d_2) {
                        flags = flags or 1
                    } else if (item is y.l_2) {
                        flags = flags or 4
                    }
                }
                target.a.l(flags)
            }

            7-> {
                val interaction = result as y.h_2
                val rippleState = delegate as K.a_2
                if (interaction is y.l_2) {
                    // Field D is built from C the first time a y.l_2 arrives and is stored, so
                    // later values reuse the same container.
                    var container = rippleState.D
                    if (container == null) {
                        container = K.A_2.a(rippleState.C)
                        rippleState.D = container
                    }
                    val ripple = container!!.a(rippleState)
                    ripple.b(
                        interaction,
                        rippleState.y,
                        rippleState.G,
                        rippleState.H,
                        (rippleState.A.value as h0.w_2).a,
                        (rippleState.B.value as K.h_2).d,
                        rippleState.I
                    )
                    // The object is stored in E so that later y.m_2 or y.k values can call d on
                    // it; if E is still null, the safe call skips that step.
                    rippleState.E.value = ripple
                } else if (interaction is y.m_2) {
                    (rippleState.E.value as K.t_2?)?.d()
                } else if (interaction is y.k) {
                    (rippleState.E.value as K.t_2?)?.d()
                } else {
                    // Every other type is passed to x.c along with the CoroutineScope held in
                    // owner.
                    rippleState.x.c(interaction, owner as CoroutineScope)
                }
            }
            8-> {
                val interaction = result as y.h_2
                val rippleNode = delegate as K.w_2
                // For y.n_2, field R decides between calling G0 directly and passing the value to
                // S.a.
                if (interaction is y.n_2) {
                    if (rippleNode.R) {
                        rippleNode.G0(interaction)
                    } else {
                        rippleNode.S.a(interaction)
                    }
                } else {
                    var stateLayer = rippleNode.O
                    // O is built once from K_3 and N, z0.f_2.n is called on the node right after,
                    // and O is then reused for every later value that is not a y.n_2.
                    if (stateLayer == null) {
                        stateLayer = K.D_2(rippleNode.K_3, rippleNode.N)
                        z0.f_2.n(rippleNode)
                        rippleNode.O = stateLayer
                    }
                    stateLayer.c(interaction, owner as CoroutineScope)
                }
            }
            9-> {
                // Counts open presses and redraws when the pressed state changes
                val interaction = result as y.h_2
                val pressCount = delegate as Ref.IntRef
                if (interaction is y.l_2) {
                    // As a trace, y.l_2, y.l_2 and then y.m_2 leave the count at 1, so pressed
                    // stays true until one more y.m_2 or y.k arrives.
                    pressCount.element++
                } else if (interaction is y.m_2) {
                    pressCount.element--
                } else if (interaction is y.k) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = owner as V2_2
                // L is written and z0.f_2.o is called only when the boolean flips, so repeated
                // values of the same state cause no extra call.
                if (node.L != pressed) {
                    node.L = pressed
                    z0.f_2.o(node)
                }
            }
            10-> {
                // Shifts press positions by an offset and maps releases and cancels to the shifted press
                var interaction = result as y.h_2
                val mapper = owner as M.C_2
                if (interaction is y.l_2) {
                    // The new y.l_2 comes from g0.c_2.h applied to the original's a and mapper.a,
                    // and map b records the original-to-shifted pair so later values that refer to
                    // the original can be rewritten.
                    val shifted = y.l_2(g0.c_2.h(interaction.a, mapper.a))
                    mapper.b.put(interaction, shifted)
                    interaction = shifted
                } else if (interaction is y.k) {
                    // Removing the entry means each original is mapped only once; a value whose a
                    // is missing from b, or whose entry was already removed, is forwarded
                    // unchanged.
                    val press = mapper.b.remove(interaction.a) as y.l_2?
                    if (press != null) {
                        interaction = y.k(press)
                    }
                } else if (interaction is y.m_2) {
                    val press = mapper.b.remove(interaction.a) as y.l_2?
                    if (press != null) {
                        interaction = y.m_2(press)
                    }
                }
                val flow = delegate as FlowCollector<Any?>
                flow.emit(interaction)
            }

            11-> {
                // Adds the number of portraits that are not server data
                val portraits = result as List<Nothing>
                val portraitDao = (owner as PortraitRepository).portraitDao
                val query = o3.x_2.e(0, "SELECT COUNT(*) FROM portrait WHERE is_server_data = 0")
                val tableNames = arrayOf("portrait")
                // The count query becomes a flow over the portrait table, and only its first value
                // is awaited, so each upstream list runs one new query before its summary is sent.
                val countFlow = o3.h_2.a(portraitDao.database, false, tableNames, PortraitDaoCallable(portraitDao, query, 3))
                val flow = delegate as FlowCollector<PortraitSummary>
                // first throws NoSuchElementException if the count flow ends without a value, and
                // the value is cast to Number and then cut down to an Int.
                val localCount = (countFlow.first() as Number).toInt()
                val transformedResult = PortraitSummary(
                    portraits,
                    localCount
                )
                flow.emit(transformedResult)
            }
            
            12-> {
                var clothes = result as List<Clothe>
                val gender = owner as Gender
                // Gender.Unknown passes the full list through, while any other gender hands a
                // GenderSelector and the list to aa.y_2.N and forwards what comes back.
                if(gender != Gender.Unknown) {
                    clothes = aa.y_2.N(GenderSelector(gender, 2), clothes)
                }
                val flow = delegate as FlowCollector<List<Clothe>>
                flow.emit(clothes)
            }

            13 -> {
                val event = result as e3.v_2
                // The event and both fields go to e3.o0_2.b, and this branch emits nothing itself.
                e3.o0_2.b(delegate as e3.o0_2, owner as e3.E_2, event)
            }

            14 -> {
                val loadStates = result as e3.L_2
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    // The message is built but not logged
                    val message = "Collected $loadStates"
                }
                val pagingItems = delegate as androidx.paging.compose.b_2
                // The rest runs in the context held in pagingItems.a, with E0_2 built from the
                // states, the items holder, owner and a trailing null.
                withContext(pagingItems.a, E0_2(loadStates, pagingItems, owner as y0_2, null))
            }

            15-> {
                val preferences = result as D1.b_2
                // If c returns null, the setting is still built and emitted with a null value.
                val finalResult = preferences.c(PreferenceKeys.VALUE) as String?
                val setting = StoredSetting(finalResult)
                val  flow = delegate as FlowCollector<StoredSetting>
                flow.emit(setting)
            }

            16 ->{
                val list = mutableListOf<Clothe>()
                val clothes = result as List<Clothe>
                for(clothe in clothes)
                {

                    // The match ignores case, so an occasionId of WORK matches an occasion id of
                    // work.
                    if( clothe.occasionId.equals((owner as Occasion).id ,true))
                    {
                        list.add(clothe)
                    }
                }
                val  flow = delegate as FlowCollector<List<Clothe>>
                // A list is always emitted, and it is empty when no clothe matches.
                flow.emit(list)
            }

            else -> {
                // In this fallback branch, result is the occasion id to look up.
                val id = result as String?
                val filterRepository = (owner as OccasionModel).filterRepository
                val flow = delegate as FlowCollector<Occasion?>
                // getFilter is called again for every id, and a null filter or null occasions list
                // leads to null being emitted.
                val filter: Filter? = filterRepository.getFilter()
                val occasions = filter?.occasions
                // Only the first occasion with an equal id is taken, compared with case counted,
                // so later duplicates are ignored.
                val occasion = occasions?.firstOrNull { it.id == id }
                flow.emit(occasion)
            }
        }
    }
}
