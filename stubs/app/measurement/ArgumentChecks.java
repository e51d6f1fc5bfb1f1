// Stand-in for play-services-measurement internals (not served): the interpreter's command lookup and argument checks.
package app.measurement;

import com.google.android.gms.internal.measurement.Command;

import java.util.List;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static Command lookup(String name) {
        try {
            return Command.valueOf(name);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unsupported command: " + name, e);
        }
    }

    public static void checkArgumentCount(String name, int count, List arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(name + " requires " + count + " arguments, got " + arguments.size());
        }
    }

    public static void checkArgCount(String name, int count, List<EvalValue> arguments) {
        checkArgumentCount(name, count, arguments);
    }

    public static void requireAtLeast(String name, int count, List arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " requires at least " + count + " arguments, got " + arguments.size());
        }
    }

    public static void requireAtMost(String name, int count, List arguments) {
        if (arguments.size() > count) {
            throw new IllegalArgumentException(name + " requires at most " + count + " arguments, got " + arguments.size());
        }
    }

    /** Drops the fraction toward zero; NaN becomes 0 and infinities stay. */
    public static double toInteger(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        if (Double.isInfinite(value) || value == 0) {
            return value;
        }
        return Math.signum(value) * Math.floor(Math.abs(value));
    }
}
