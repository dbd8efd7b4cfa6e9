/*
 * Supplies five shared providers whose j method looks up an Executor in the container by a
 * Qualified key built from an h7 class, then wraps it in za.W_2.
 */
package app.executor

import i7.Qualified
import java.util.concurrent.Executor

class ExecutorProvider(private val type: Int) : i7.d_2 {

	companion object {
		private const val TYPE_DEFAULT = 0
		private const val TYPE_LIGHTWEIGHT = 1
		private const val TYPE_BACKGROUND = 2
		private const val TYPE_BLOCKING = 3

		/**
		 * Each field is one shared instance; fallbackExecutor passes 4, which has no named
		 * constant.
		 */
		@JvmField
		val defaultExecutor: ExecutorProvider = ExecutorProvider(TYPE_DEFAULT)
		@JvmField
		val lightweightExecutor: ExecutorProvider = ExecutorProvider(TYPE_LIGHTWEIGHT)
		@JvmField
		val backgroundExecutor: ExecutorProvider = ExecutorProvider(TYPE_BACKGROUND)
		@JvmField
		val blockingExecutor: ExecutorProvider = ExecutorProvider(TYPE_BLOCKING)
		@JvmField
		val fallbackExecutor: ExecutorProvider = ExecutorProvider(4)
	}

	/**
	 * Besides 0 and 4, any other value passed to the public constructor also reaches the else
	 * branch; each as Executor cast throws ClassCastException if the container returns something
	 * else.
	 */
	override fun j(container: Ib.d_2): Any {
		return when (type) {
			TYPE_LIGHTWEIGHT -> za.W_2(container.f(
				Qualified(
					h7.a_2::class.java,
					Executor::class.java
				)
			) as Executor)

			TYPE_BACKGROUND -> za.W_2(container.f(
				Qualified(
					h7.c_2::class.java,
					Executor::class.java
				)
			) as Executor)

			TYPE_BLOCKING -> za.W_2(container.f(
				Qualified(
					h7.b_2::class.java,
					Executor::class.java
				)
			) as Executor)

			// types 0 and 4 share the same executor qualifier
			else -> za.W_2(container.f(
				Qualified(
					h7.d_2::class.java,
					Executor::class.java
				)
			) as Executor)
		}
	}
}
