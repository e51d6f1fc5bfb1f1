// Stand-in for play-services-measurement internals (not served): a group of interpreter commands.
package app.measurement;

import com.google.android.gms.internal.measurement.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FunctionRegistry {
    public final Collection<Command> supportedFunctions = new ArrayList<>();

    public abstract EvalValue evaluate(String name, Scope scope, List arguments);

    /** Always throws: the command is not one of this group's. */
    public void unknownFunction(String name) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
