/*
 * Builds a W_2 around one Executor taken from loadingFlow, picked by the variant fixed at
 * construction: 1 selects the background executor, 2 the IO one, 3 the compute one, and any other
 * value the main one. Each lookup is keyed by a Qualified pairing the qualifier class with
 * Executor, and the result is cast to Executor. The companion keeps shared instances for variants
 * 0 through 4.
 */
package app.di.factory

import app.wardrobe.ui.LoadingFlow
import components.Qualified
import i7.d_2
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.ComputeQualifier
import qualifiers.IoQualifier
import qualifiers.MainQualifier
import za.W_2

class ExecutorFactory(@JvmField val variant: Int) : d_2 {

    override fun j(loadingFlow: LoadingFlow): Any = when (variant) {
        1 -> {
            val executor =
                loadingFlow.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            W_2(executor)
        }
        2 -> {
            val executor =
                loadingFlow.get(Qualified(IoQualifier::class.java, Executor::class.java)) as Executor
            W_2(executor)
        }
        3 -> {
            val executor =
                loadingFlow.get(Qualified(ComputeQualifier::class.java, Executor::class.java)) as Executor
            W_2(executor)
        }
        else -> {
            // Variants 0 and 4, and any unlisted number, land here, so DEFAULT_FACTORY and
            // FOURTH_FACTORY both resolve the main executor.
            val executor = loadingFlow.get(Qualified(MainQualifier::class.java, Executor::class.java)) as Executor
            W_2(executor)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FACTORY = ExecutorFactory(0)

        @JvmField
        val FIRST_FACTORY = ExecutorFactory(1)

        @JvmField
        val SECOND_FACTORY = ExecutorFactory(2)

        @JvmField
        val THIRD_FACTORY = ExecutorFactory(3)

        @JvmField
        val FOURTH_FACTORY = ExecutorFactory(4)
    }
}
