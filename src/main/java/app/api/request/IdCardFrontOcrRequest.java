package app.api.request;

/**
 * Reads the front side of an ID card (the picture AES-encrypted).
 */
public final class IdCardFrontOcrRequest extends ApiRequest {
    public String image;
}
