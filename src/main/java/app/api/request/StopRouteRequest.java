/*
 * ApiRequest subtype with the same public stopName and routeId fields as RouteStopRequest. Its
 * accessors are private, so outside code sets the fields directly.
 */
package app.api.request;

public final class StopRouteRequest extends ApiRequest {
    public String stopName;

    public String routeId;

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
