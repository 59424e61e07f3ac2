/*
 * ApiRequest subtype that carries public routeId and stopName fields. Its accessors are private,
 * so outside code sets the fields directly.
 */
package app.api.request;

public final class RouteStopRequest extends ApiRequest {

    public String routeId;
    public String stopName;

    private void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    private String getRouteId() {
        return routeId;
    }

    private void setStopName(String stopName) {
        this.stopName = stopName;
    }

    private String getStopName() {
        return stopName;
    }

}
