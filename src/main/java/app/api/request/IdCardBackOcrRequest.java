package app.api.request;

/**
 * Reads the back side of an ID card.
 */
public final class IdCardBackOcrRequest extends ApiRequest {
    public String image;
    public String vin;
}
