/*
 * BaseCallback casts every answer to this type and branches on code.
 */
package app.model.response;

/**
 * The server's answer envelope: code 0 is success, with the payload in data.
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
}
