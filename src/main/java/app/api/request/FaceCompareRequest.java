package app.api.request;

/**
 * Compares a face picture with the ID card's front picture.
 */
public final class FaceCompareRequest extends ApiRequest {
    public String faceImage;
    public String frontImage;
    public String photoName;
}
