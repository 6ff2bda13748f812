// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.exception;

/** Why an operation failed: a code (TIMEOUT, NOT_CONNECTED, GATT, OTHER) and a text. */
public class BleException {
    public static final int TIMEOUT = 100;
    public static final int NOT_CONNECTED = 101;
    public static final int GATT = 102;
    public static final int OTHER = 103;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description=" + description + "}";
    }
}
