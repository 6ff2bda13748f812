package app.execution;

/**
 * 执行域持有者
 */
public interface ExecutionScopeHolder {
    /**
     * 设置执行域
     */
    void setExecutionScope(Object scope);

    /**
     * 获取执行域
     */
    Object getExecutionScope();
}
