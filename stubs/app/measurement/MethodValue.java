// Stand-in for play-services-measurement internals (not served): the interpreter's callable value.
package app.measurement;

import java.util.List;

public interface MethodValue extends EvalValue {
    EvalValue call(Scope scope, List<EvalValue> arguments);
}
