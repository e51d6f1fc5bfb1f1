/*
 * Has two unrelated roles through four untyped fields. As a variable environment, it links to a
 * parent scope, evaluates through an interpreter and keeps a values map and a constants map, and
 * lookups and assignments walk up the parent chain. The Throwable constructor instead fills the
 * same fields with an error's message, class name, trimmed stack trace and a nested Scope for its
 * cause. The environment methods cast those fields, so they only work on the first kind.
 */
package app.measurement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Scope {
    public final Object parent;
    public final Object interpreter;
    public final Object values;
    public final Object constants;

    public Scope(Scope parent, engine.Interpreter interpreter) {
        this.values = new HashMap<String, EvalValue>();
        this.constants = new HashMap<String, EvalValue>();

        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * The child shares this scope's interpreter, and names not found locally are resolved through
     * this scope.
     */
    public Scope newChild() {
        return new Scope(this, (engine.Interpreter) this.interpreter);
    }

    public EvalValue evaluate(EvalValue value) {
        return ((engine.Interpreter) this.interpreter).evaluate(this, value);
    }

    /**
     * Statements run in the order keys() yields them. The first ControlValue result ends the loop
     * and is returned so the caller can act on it. An empty list yields UNDEFINED.
     */
    public EvalValue evaluateStatements(com.google.android.gms.internal.measurement.ArrayValue statements) {
        EvalValue result = EvalValue.UNDEFINED;
        Iterator keys = statements.keys();
        while (keys.hasNext()) {
            int key = (Integer) keys.next();
            result = ((engine.Interpreter) this.interpreter).evaluate(this, statements.get(key));
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    /**
     * The nearest scope that holds the name wins, and reaching the root without a match throws
     * "name is not defined".
     */
    public EvalValue lookup(String name) {
        if (((Map<String, EvalValue>) this.values).containsKey(name)) {
            return ((Map<String, EvalValue>) this.values).get(name);
        }

        Scope parentScope = (Scope) this.parent;
        if (parentScope == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }

        return parentScope.lookup(name);
    }

    /**
     * Defines the name in this scope only, even if an ancestor has it. Names in constants are
     * silently left alone, and a null value removes the local binding.
     */
    public void set(String name, EvalValue value) {
        if (((Map<String, EvalValue>) this.constants).containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map<String, EvalValue>) this.values).remove(name);
        } else {
            ((Map<String, EvalValue>) this.values).put(name, value);
        }
    }

    /**
     * Writes to the nearest scope that already defines the name. If a parent holds x and this
     * scope does not, the parent's x changes. A name undefined everywhere is created locally.
     */
    public void assign(String name, EvalValue value) {
        if (!((Map<String, EvalValue>) this.values).containsKey(name)) {
            Scope parentScope = (Scope) this.parent;
            if (parentScope != null && parentScope.isDefined(name)) {
                ((Scope) this.parent).assign(name, value);
                return;
            }
        }

        if (((Map<String, EvalValue>) this.constants).containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map<String, EvalValue>) this.values).remove(name);
        } else {
            ((Map<String, EvalValue>) this.values).put(name, value);
        }
    }

    /**
     * Only the values maps along the chain count, not constants.
     */
    public boolean isDefined(String name) {
        if (((Map<String, EvalValue>) this.values).containsKey(name)) {
            return true;
        }

        Scope parentScope = (Scope) this.parent;
        if (parentScope != null) {
            return parentScope.isDefined(name);
        }

        return false;
    }

    // Holds a throwable's message, type name, trimmed stack trace and cause chain.
    public Scope(Throwable throwable, crash.StackTraceTrimmer metadata) {
        String errorMessage = throwable.getLocalizedMessage();
        String errorType = throwable.getClass().getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();

        this.parent = (Object) errorMessage;
        this.interpreter = (Object) errorType;
        this.values = (Object) metadata.trim(stackTrace);
        Throwable cause = throwable.getCause();
        // Each cause is wrapped recursively with the same trimmer, so the chain ends in null at
        // the root cause.
        this.constants = cause != null ? new Scope(cause, metadata) : null;
    }
}
