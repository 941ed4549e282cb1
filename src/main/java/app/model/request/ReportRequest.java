/*
 * Plain request body; from is an int code, 0 unless set.
 */
package app.model.request;

/**
 * Reports a user.
 */
public class ReportRequest {
    public String userId;
    public String reason;
    public int from;
}
