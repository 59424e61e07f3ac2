package stubshadow;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AMap's reverse geocoding (GeocodeSearch.getFromLocation) answered by the stub server's
 * /amap/regeo: the province, city and district of the point and the nearest known place.
 */
@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {

    @Implementation
    protected RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        Map<String, String> params = new LinkedHashMap<>();
        // Only the point is sent, so the query's radius and coordinate type are ignored.
        params.put("lat", String.valueOf(query.getPoint().getLatitude()));
        params.put("lng", String.valueOf(query.getPoint().getLongitude()));
        JsonObject answer;
        try {
            answer = AmapSearch.get("amap/regeo", params);
        } catch (Exception e) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(AmapSearch.text(answer, "formatAddress"));
        address.setProvince(AmapSearch.text(answer, "province"));
        address.setCity(AmapSearch.text(answer, "city"));
        address.setDistrict(AmapSearch.text(answer, "district"));
        address.setAdCode(AmapSearch.text(answer, "adCode"));
        address.setCityCode(AmapSearch.text(answer, "cityCode"));
        List<PoiItem> pois = new ArrayList<>();
        // The result holds at most one POI, the server's nearest, where AMap lists the POIs around
        // the point.
        if (answer.has("nearest")) {
            JsonObject o = answer.getAsJsonObject("nearest");
            pois.add(new PoiItem(AmapSearch.text(o, "id"),
                    new LatLonPoint(o.get("lat").getAsDouble(), o.get("lng").getAsDouble()),
                    AmapSearch.text(o, "name"), AmapSearch.text(o, "address")));
        }
        address.setPois(pois);
        return address;
    }
}
