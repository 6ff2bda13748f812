package callback;

/**
 * Result of a network request made through network.BaseModel. T is the type the response's data is
 * parsed into.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
