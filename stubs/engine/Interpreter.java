// Stand-in for play-services-measurement's script interpreter (not served): runs commands through their groups.
package engine;

import com.google.android.gms.internal.measurement.ArrayValue;

import java.util.ArrayList;
import java.util.List;

import app.measurement.ArgumentChecks;
import app.measurement.EvalValue;
import app.measurement.FunctionRegistry;
import app.measurement.Scope;
import app.measurement.StringValue;

public final class Interpreter {
    private final List<FunctionRegistry> registries = new ArrayList<>();

    public Interpreter(FunctionRegistry... registries) {
        for (FunctionRegistry registry : registries) {
            this.registries.add(registry);
        }
    }

    /**
     * A command is an array whose first element names it and whose others are its arguments; it
     * runs in the group that supports it. Any other value is already evaluated.
     */
    public EvalValue evaluate(Scope scope, EvalValue value) {
        if (!(value instanceof ArrayValue) || !(((ArrayValue) value).get(0) instanceof StringValue)) {
            return value;
        }
        ArrayValue command = (ArrayValue) value;
        String name = command.get(0).asString();
        List<EvalValue> arguments = new ArrayList<>();
        for (int i = 1; i < command.length(); i++) {
            arguments.add(command.get(i));
        }
        for (FunctionRegistry registry : registries) {
            if (registry.supportedFunctions.contains(ArgumentChecks.lookup(name))) {
                return registry.evaluate(name, scope, arguments);
            }
        }
        throw new IllegalArgumentException("No group runs " + name);
    }
}
