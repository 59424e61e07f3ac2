/*
 * ApiRequest subtype that carries a public cityCode field beside the shared signing fields.
 */
package app.api.request;

public final class CityRequest extends ApiRequest {

    public String cityCode;

    private void setCityCode(String userId) {
        this.cityCode = userId;
    }

    private String getCityCode() {
        return cityCode;
    }

}
