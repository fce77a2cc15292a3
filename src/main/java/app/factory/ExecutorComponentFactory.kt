/*
 * Supplies executor dispatchers for four qualifiers. Each instance's variant decides whether
 * create() looks up the Background, Lightweight, Blocking or UiThread executor from the provider
 * and wraps it in an ExecutorDispatcher. The four shared companion instances cover exactly those
 * choices.
 */
package app.factory

import components.ComponentFactory
import components.QualifiedKey
import dispatching.ExecutorDispatcher
import provision.CheckingProvider
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread
import java.util.concurrent.Executor

class ExecutorComponentFactory(@JvmField val variant: Int) : ComponentFactory {
    /**
     * Each call does a fresh lookup and builds a new ExecutorDispatcher; any variant other than 0,
     * 1 or 2 selects the UiThread executor, and a null provider throws NullPointerException.
     */
    override fun create(context: CheckingProvider?): Any {
        when (variant) {
            0 -> {
                val executor = context!!.getQualified(
                    QualifiedKey(
                        Background::class.java, Executor::class.java
                    )
                ) as Executor
                return ExecutorDispatcher(executor)
            }
            1 -> {
                val executor = context!!.getQualified(
                    QualifiedKey(
                        Lightweight::class.java, Executor::class.java
                    )
                ) as Executor
                return ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = context!!.getQualified(
                    QualifiedKey(
                        Blocking::class.java, Executor::class.java
                    )
                ) as Executor
                return ExecutorDispatcher(executor)
            }
            else -> {
                val executor = context!!.getQualified(
                    QualifiedKey(
                        UiThread::class.java, Executor::class.java
                    )
                ) as Executor
                return ExecutorDispatcher(executor)
            }
        }
    }

    /**
     * FIRST through FOURTH hold variants 0 to 3, giving Background, Lightweight, Blocking and
     * UiThread in that order.
     */
    companion object {
        @JvmField
        val FIRST = ExecutorComponentFactory(0)
        @JvmField
        val SECOND = ExecutorComponentFactory(1)
        @JvmField
        val THIRD = ExecutorComponentFactory(2)
        @JvmField
        val FOURTH = ExecutorComponentFactory(3)
    }
}
