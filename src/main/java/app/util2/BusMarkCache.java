/*
 * Keeps an in-memory index of bus marks parsed from a JSON array, so that a route number or bus id
 * can be turned into its promotion and then into that promotion's mark bean. parseMarks rebuilds
 * all three maps from scratch, and the lookup methods read them afterwards. Each lookup checks the
 * route-number map before the bus-id map. All state is static and shared, so a lookup made before
 * the first parse finds empty maps.
 */
package app.util2;

import com.alibaba.fastjson.JSON;
import com.torratix.dtcommon.bean.BusMarkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusMarkCache {

    public static List<String> promotionList;

    /**
     * Primary table: the other two maps hold promotion strings, which are then looked up here.
     */
    public static Map<String, BusMarkBean> marksByPromotion = new HashMap<>();//key：promotion
    public static Map<String, String> promotionByRouteNo = new HashMap<>();//key：routeNo
    public static Map<String, String> promotionByBusId = new HashMap<>();//key：BusId

    static {
        promotionList = new ArrayList<>();
    }

    /**
     * When a key is in both maps, the route number wins over the bus id. A key found in neither
     * map gives an empty string rather than null.
     */
    public static String getIconLarge(String key) {
        if (promotionByRouteNo.containsKey(key)) {
            return getBusMark(promotionByRouteNo.get(key)).getIconL();
        }

        if (promotionByBusId.containsKey(key)) {
            return getBusMark(promotionByBusId.get(key)).getIconL();
        }

        return "";
    }

    public static String getIconSmall(String key) {
        if (promotionByRouteNo.containsKey(key)) {
            return getBusMark(promotionByRouteNo.get(key)).getIconS();
        }

        if (promotionByBusId.containsKey(key)) {
            return getBusMark(promotionByBusId.get(key)).getIconS();
        }

        return "";
    }

    /**
     * The maps are cleared first so that marks dropped from the new JSON disappear. If parsing
     * throws partway, the maps keep only the entries added before the exception. A later entry
     * with the same promotion, route number or bus id overwrites an earlier one.
     */
    public static void parseMarks(String marks) {
        marksByPromotion.clear();
        promotionByRouteNo.clear();
        promotionByBusId.clear();
        try {
            List<BusMarkBean> marksBeans = JSON.parseArray(marks, BusMarkBean.class);
            for (BusMarkBean busMark : marksBeans) {
                marksByPromotion.put(busMark.getPromotion(), busMark);
                for (String routeNo : busMark.getRouteNos()) {
                    promotionByRouteNo.put(routeNo, busMark.getPromotion());
                }
                for (String busId : busMark.getBusIds()) {
                    promotionByBusId.put(busId, busMark.getPromotion());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same route-then-bus-id order as the icon getters, and gives false when the key is
     * in neither map.
     */
    public static boolean isReplaceAllBus(String key) {//key：routeNo/busId
        if (promotionByRouteNo.containsKey(key)) {//根据routeNo
            return getBusMark(promotionByRouteNo.get(key)).isReplaceAllBus();
        }

        if (promotionByBusId.containsKey(key)) {//根据busId
            return getBusMark(promotionByBusId.get(key)).isReplaceAllBus();
        }

        return false;
    }

    public static String getPromotionByBusId(String busId) {
        return promotionByBusId.get(busId);
    }

    public static String getPromotionByRouteNo(String routeNo) {
        return promotionByRouteNo.get(routeNo);
    }

    public static BusMarkBean getBusMark(String promotion) {
        return marksByPromotion.get(promotion);
    }
}
