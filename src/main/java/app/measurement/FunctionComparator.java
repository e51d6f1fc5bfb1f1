/*
 * Orders script values for sorting. Undefined values always sort last, and for the rest either a
 * script function or string order decides. The function is called in the stored scope with both
 * values as its arguments, and its numeric result is converted through ArgumentChecks.toInteger
 * into the comparator's int.
 */
package app.measurement;

import java.util.Arrays;
import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final NamedFunction function;
    public final Scope scope;

    public FunctionComparator(NamedFunction function, Scope scope) {
        this.function = function;
        this.scope = scope;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        EvalValue firstValue = (EvalValue) obj;
        EvalValue secondValue = (EvalValue) obj2;

        NamedFunction comparisonFunc = this.function;
        Scope scope = this.scope;

        // Undefined values sort after everything else.
        if (firstValue instanceof UndefinedValue) {
            return (secondValue instanceof UndefinedValue) ? 0 : 1;
        }

        if ((secondValue instanceof UndefinedValue)) {
            return -1;
        }

        // Without a function, string forms are compared lexicographically, so "10" sorts before
        // "9".
        if (comparisonFunc == null) {
            return firstValue.asString().compareTo(secondValue.asString());
        }

        EvalValue comparisonResult = comparisonFunc.call(
                scope,
                Arrays.asList(new EvalValue[]{firstValue, secondValue}));

        // A negative, zero or positive result from the script function maps directly onto the
        // comparator contract.
        return (int) ArgumentChecks.toInteger(comparisonResult.asNumber().doubleValue());
    }
}
