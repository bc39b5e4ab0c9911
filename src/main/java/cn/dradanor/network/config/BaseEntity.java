package cn.dradanor.network.config;

/**
 * The envelope of every server answer: code, message and the payload.
 */
public class BaseEntity<T> {
    /** Code of an answer that carries its payload; any other code is an error. */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
