package app.verifyresult;

/**
 * The outcome of checking a name against an ID number.
 */
public class IdCardAuthResponse extends VerifyResult {
    public String orderId;
    public String realUserId;
    public String idName;
    public String idNumber;
}
