// Stand-in for play-services-measurement internals (not served): a value of the measurement script interpreter.
package app.measurement;

public interface EvalValue {
    EvalValue UNDEFINED = new UndefinedValue();

    String asString();

    Double asNumber();

    boolean isTruthy();

    Boolean asBoolean();
}
