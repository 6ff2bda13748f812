package app.failure;

public final class Failures {

    /**
     * Returns the failure reported by the given source's fast path.
     */
    public static Throwable tryInternalFastPathGetFailure(FailureSource source) {
        // Delegates directly, so a null source throws NullPointerException here.
        return source.tryInternalFastPathGetFailure();
    }
}
