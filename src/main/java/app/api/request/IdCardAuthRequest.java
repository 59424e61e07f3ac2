package app.api.request;

/**
 * Checks a name against an ID number (the number AES-encrypted).
 */
public final class IdCardAuthRequest extends ApiRequest {
    public String name;
    public String cardNo;
}
