package stubshadow;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AMap's place search (PoiSearch.searchPOI) answered by the stub server's /amap/place from its
 * place data, as AMap's server would: places matching the keywords in the city, or within the
 * search bound's range of its centre, nearest first.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    @RealObject
    private PoiSearch real;

    @Implementation
    protected PoiResult searchPOI() throws AMapException {
        PoiSearch.Query query = real.getQuery();
        PoiSearch.SearchBound bound = real.getBound();
        Map<String, String> params = new LinkedHashMap<>();
        // Only keywords, city and paging are sent, so the query's category is ignored, and a bound
        // without a centre, such as a polygon, sends no location.
        params.put("keywords", query.getQueryString());
        params.put("city", query.getCity());
        params.put("pageSize", String.valueOf(query.getPageSize()));
        params.put("pageNum", String.valueOf(query.getPageNum()));
        if (bound != null && bound.getCenter() != null) {
            params.put("location", bound.getCenter().getLatitude() + "," + bound.getCenter().getLongitude());
            params.put("radius", String.valueOf(bound.getRange()));
        }
        JsonObject answer;
        try {
            answer = AmapSearch.get("amap/place", params);
        } catch (Exception e) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("pois")) {
            JsonObject o = e.getAsJsonObject();
            PoiItem item = new PoiItem(AmapSearch.text(o, "id"),
                    new LatLonPoint(o.get("lat").getAsDouble(), o.get("lng").getAsDouble()),
                    AmapSearch.text(o, "name"), AmapSearch.text(o, "address"));
            item.setTypeDes(AmapSearch.text(o, "type"));
            item.setTypeCode(AmapSearch.text(o, "typecode"));
            item.setAdName(AmapSearch.text(o, "adname"));
            item.setAdCode(AmapSearch.text(o, "adcode"));
            item.setCityCode(AmapSearch.text(o, "citycode"));
            if (o.has("distance")) {
                item.setDistance(o.get("distance").getAsInt());
            }
            items.add(item);
        }
        int count = answer.get("count").getAsInt();
        int pages = (count + query.getPageSize() - 1) / Math.max(1, query.getPageSize());
        // Suggested keywords and cities are always null here, where AMap fills them when nothing
        // matches.
        return PoiResult.createPagedResult(query, bound, null, null, query.getPageSize(), pages, items);
    }
}
