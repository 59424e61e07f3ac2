/*
 * Holds the relative path of the advert info endpoint as an interface constant.
 */
package advert;

public interface AdApi {

    String AD_INFO_URL = "/v2/ad/getAdInfo";
}
