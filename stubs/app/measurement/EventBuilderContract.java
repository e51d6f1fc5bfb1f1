// Stand-in for play-services-measurement internals (not served): the read side of a measurement message builder (an OrBuilder).
package app.measurement;

public interface EventBuilderContract {
}
