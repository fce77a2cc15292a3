/*
 * Wraps a one-argument function as an Observer and passes each changed value to it. Two instances
 * are equal when they wrap equal functions, which matches hashCode.
 */
package app.ui2

import androidx.lifecycle.Observer

public class FunctionObserver : Observer<Any?> {

    public final val function: Function1<Any?, Unit>

    private val kind: Int

    public constructor(function: Function1<Any?, Unit>, kind: Int) : super() {
        this.function = function
        this.kind = kind
    }

    public override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionObserver && function == other.function
    }

    public override fun hashCode(): Int {
        return function.hashCode()
    }

}
