// Stand-in for play-services-measurement internals (not served): a named function of the interpreter, with properties of its own.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public abstract class NamedFunction implements MethodValue {
    public final String name;
    public final Map<String, EvalValue> properties = new HashMap<>();

    public NamedFunction(String name) {
        this.name = name;
    }

    @Override
    public String asString() {
        return "function " + name + "() { [native code] }";
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public boolean isTruthy() {
        return true;
    }

    @Override
    public Boolean asBoolean() {
        return true;
    }
}
