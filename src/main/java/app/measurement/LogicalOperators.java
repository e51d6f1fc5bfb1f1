/*
 * Registers AND, NOT and OR with the function registry and evaluates them by name. Each argument
 * goes through scope.evaluate before its truthiness is tested. AND and OR evaluate the second
 * argument only when the first does not settle the result, and they return the deciding operand
 * itself rather than a boolean. NOT wraps its answer in a new BooleanResult.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.Command;
import java.util.List;

public final class LogicalOperators extends FunctionRegistry {
    public LogicalOperators() {
        this.supportedFunctions.add(Command.AND);
        this.supportedFunctions.add(Command.NOT);
        this.supportedFunctions.add(Command.OR);
    }

    @Override
    public final EvalValue evaluate(String str, Scope scope, List list) {
        // 1, 47 and 50 are the ordinals of AND, NOT and OR.
        int ordinal = ArgumentChecks.lookup(str).ordinal();
        if (ordinal != 1) {
            if (ordinal != 47) {
                if (ordinal != 50) {
                    unknownFunction(str);
                    throw null;
                }
                // Example: OR(x, y) with a truthy x returns x and never evaluates y.
                ArgumentChecks.checkArgumentCount("OR", 2, list);
                EvalValue left = scope.evaluate((EvalValue) list.get(0));
                if (left.isTruthy()) {
                    return left;
                }
                return scope.evaluate((EvalValue) list.get(1));
            }
            ArgumentChecks.checkArgumentCount("NOT", 1, list);
            return new BooleanResult(!scope.evaluate((EvalValue) list.get(0)).isTruthy());
        }
        // Example: AND(x, y) with a falsy x returns x itself, not a BooleanResult, and y is never
        // evaluated.
        ArgumentChecks.checkArgumentCount("AND", 2, list);
        EvalValue left = scope.evaluate((EvalValue) list.get(0));
        if (!left.isTruthy()) {
            return left;
        }
        return scope.evaluate((EvalValue) list.get(1));
    }
}
