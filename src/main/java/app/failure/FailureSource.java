/*
 * Abstract type whose subclasses supply a failure through a fast path.
 */
package app.failure;

public abstract class FailureSource {
    public abstract Throwable tryInternalFastPathGetFailure();
}
