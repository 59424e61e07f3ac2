/*
 * Adds order id, user id, name and ID number to VerifyResult.
 */
package app.verifyresult;

/**
 * The user's real-name record.
 */
public class AuthQueryResponse extends VerifyResult {
    public String orderId;
    public String realUserId;
    public String idName;
    public String idNumber;
}
