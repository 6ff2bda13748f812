package com.valriren.core.network.base;

/**
 * The server's response envelope {code, msg, data}. A UiCallback<BaseResult> receives it whole.
 */
public class BaseResult {

    public int code;
    public String msg;
    public Object data;

    public BaseResult() {
    }

    public BaseResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
