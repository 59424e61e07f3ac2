package app.verifyresult;

/**
 * The outcome of comparing a face with the ID card's photo.
 */
public class FaceCompareResponse extends VerifyResult {
    public String orderId;
    public String serialNumber;
    public String similarity;
    public String suggestResult;
    public Object thresholds;
}
