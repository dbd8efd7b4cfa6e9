/*
 * Launches a save job for the received ClotheEntry in scope and attaches an ItemSaveCallback to
 * the launched job through u. Mode 0 uses SetTitleJob; every other mode uses SetLabelJob.
 */
package app.clothes

import L.V1_2
import O.b0_2
import Z9.D_2
import app.editor2.ClotheEntry

class ItemLaunchHandler(
    @JvmField val scope: Ea.c_2,
    @JvmField val repository: V1_2,
    @JvmField val titleState: b0_2,
    @JvmField val onItemSaved: oa.c_2,
    @JvmField val onFinished: oa.a_2,
    @JvmField val mode: Int,
) : oa.c_2 {

    override fun invoke(value: Any?): Any? {
        val mode = this.mode
        // Any value that is not a ClotheEntry fails this cast with a ClassCastException.
        val item = value as ClotheEntry
        when (mode) {
            0 -> {
                val job = SetTitleJob(item, repository, titleState, null)
                za.A_2.v(scope, null, null, job, 3).u(ItemSaveCallback(onItemSaved, item, onFinished, 0))
                return D_2.a
            }
            else -> {
                val job = SetLabelJob(item, repository, titleState, null)
                za.A_2.v(scope, null, null, job, 3).u(ItemSaveCallback(onItemSaved, item, onFinished, 1))
                return D_2.a
            }
        }
    }
}
