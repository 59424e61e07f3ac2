package app.verifyresult;

/**
 * The back side of an ID card as read (issuing authority, validity).
 */
public class IdCardBackResult extends VerifyResult {
    public String orderId;
    public String serialNumber;
    public String issuingAuthority;
    public String validityPeriod;
    public String validityPeriodExpired;
}
