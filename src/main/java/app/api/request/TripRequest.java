/*
 * ApiRequest subtype that carries public routeId, stopName and direction fields. All its accessors
 * are private, so code outside the class reads and writes the fields directly. The inherited
 * prepareParams does not copy these fields into params.
 */
package app.api.request;

public final class TripRequest extends ApiRequest {

    public String routeId;

    public String stopName;

    public String direction;

    private void setDirection(String direction) {
        this.direction = direction;
    }

    private String getDirection() {
        return direction;
    }

    private void setStopName(String stopName) {
        this.stopName = stopName;
    }

    private String getStopName() {
        return stopName;
    }

    private void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    private String getRouteId() {
        return routeId;
    }

}
