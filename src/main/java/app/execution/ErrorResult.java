/*
 * Carries a throwable and whether its error UI should be suppressed, plus an execution scope that
 * is set after construction through ExecutionScopeHolder.
 */
package app.execution;

public final class ErrorResult implements ExecutionScopeHolder{
    public final Throwable throwable;
    public final boolean suppressErrorUi;
    public Object executionScope;

    /**
     * Defaults suppressErrorUi to false; executionScope stays null until setExecutionScope is
     * called.
     */
    public ErrorResult(Throwable throwable) {
        this.throwable = throwable;
        this.suppressErrorUi = false;
    }

    public ErrorResult(Throwable throwable, boolean suppressErrorUi) {
        this.throwable = throwable;
        this.suppressErrorUi = suppressErrorUi;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuppressErrorUi() {
        return suppressErrorUi;
    }

    @Override
    public void setExecutionScope(Object scope) {
        this.executionScope = scope;
    }

    @Override
    public Object getExecutionScope() {
        return executionScope;
    }
}
