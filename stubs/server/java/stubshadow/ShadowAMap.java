package stubshadow;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IMarker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AMap renderer, which draws with OpenGL and native code that don't run here:
 * the map "loads" as soon as a listener waits for it, keeps its camera (moves and zooms land at
 * once and are reported to the camera listener as finished), and keeps the markers added to it
 * (their position, title, snippet, object and visibility) so the app's marker code works.
 * Nothing is drawn. Everything else is the real SDK's.
 */
@Implements(AMap.class)
public class ShadowAMap {

    private static final AtomicInteger MARKER_IDS = new AtomicInteger();

    private CameraPosition camera = new CameraPosition(new LatLng(39.924211, 116.397863), 10, 0, 0);
    private AMap.OnCameraChangeListener cameraListener;
    private AMap.OnMarkerClickListener markerClickListener;
    private final List<Marker> markers = new ArrayList<>();

    /** The markers on the map now, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Clicks a marker as a user would; true when the app handled it. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        apply(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        apply(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        apply(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        // The duration is ignored: the move lands at once, where AMap would animate it over that
        // many milliseconds.
        animateCamera(update, callback);
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
        }
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Map<String, Object> state = new HashMap<>();
        state.put("id", "Marker" + MARKER_IDS.incrementAndGet());
        state.put("position", options.getPosition());
        state.put("title", options.getTitle());
        state.put("snippet", options.getSnippet());
        state.put("visible", options.isVisible());
        state.put("icons", options.getIcons());
        state.put("period", options.getPeriod());
        state.put("anchorU", options.getAnchorU());
        state.put("anchorV", options.getAnchorV());
        state.put("zIndex", options.getZIndex());
        state.put("draggable", options.isDraggable());
        state.put("flat", options.isFlat());
        state.put("options", options);
        Marker[] self = new Marker[1];
        java.lang.reflect.InvocationHandler[] handler = new java.lang.reflect.InvocationHandler[1];
        handler[0] = (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getIMarkerAction")) {
                        // Marker.getOptions/isClickable/... go through this second face of the
                        // same marker state.
                        return Proxy.newProxyInstance(com.autonavi.amap.mapcore.interfaces.IMarkerAction.class.getClassLoader(),
                                new Class<?>[]{com.autonavi.amap.mapcore.interfaces.IMarkerAction.class}, handler[0]);
                    }
                    if (name.equals("remove") || name.equals("destroy")) {
                        markers.remove(self[0]);
                        return method.getReturnType() == boolean.class ? true : null;
                    }
                    if (name.equals("equalsRemote")) {
                        return proxy == args[0];
                    }
                    if (name.equals("hashCodeRemote") || name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    if (name.equals("equals")) {
                        return proxy == args[0];
                    }
                    if (name.equals("toString")) {
                        return String.valueOf(state);
                    }
                    if (name.equals("showInfoWindow") || name.equals("hideInfoWindow")) {
                        state.put("infoWindowShown", name.equals("showInfoWindow"));
                        return null;
                    }
                    if (name.equals("setIcon") && args != null && args.length == 1) {
                        ArrayList<Object> icons = new ArrayList<>();
                        icons.add(args[0]);
                        state.put("icons", icons);
                        return null;
                    }
                    if (name.startsWith("set") && args != null && args.length == 1) {
                        state.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), args[0]);
                        return null;
                    }
                    String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
                    Object value = key == null || key.isEmpty() ? null
                            : state.get(Character.toLowerCase(key.charAt(0)) + key.substring(1));
                    Class<?> type = method.getReturnType();
                    if (value == null && type.isPrimitive() && type != void.class) {
                        return type == boolean.class ? Boolean.FALSE : type == float.class ? (Object) 0f
                                : type == int.class ? (Object) 0 : (Object) 0;
                    }
                    return value;
                };
        IMarker delegate = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(),
                new Class<?>[]{IMarker.class}, handler[0]);
        self[0] = new Marker(delegate);
        markers.add(self[0]);
        return self[0];
    }

    @Implementation
    protected ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        // moveToCenter is ignored, so the camera stays put where AMap would move it to show the
        // added markers.
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
        }
        return added;
    }

    @Implementation
    protected List<Marker> getMapScreenMarkers() {
        // Gives every marker wherever the camera is, where AMap gives only the markers inside the
        // current screen area.
        return new ArrayList<>(markers);
    }

    @Implementation
    protected void clear() {
        markers.clear();
    }

    @Implementation
    protected void clear(boolean keepMyLocation) {
        // keepMyLocation is ignored and every marker is dropped, where AMap keeps its own
        // my-location marker when it is true.
        markers.clear();
    }

    private void apply(CameraUpdate update) {
        AbstractCameraUpdateMessage message = update.getCameraUpdateFactoryDelegate();
        LatLng target = camera.target;
        float zoom = camera.zoom;
        String type = String.valueOf(message.nowType);
        if (message.cameraPosition != null) {
            target = message.cameraPosition.target;
            if (!Float.isNaN(message.cameraPosition.zoom)) {
                zoom = message.cameraPosition.zoom;
            }
        } else if (type.equals("newLatLngBounds") && message.bounds != null) {
            LatLngBounds b = message.bounds;
            target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                    (b.southwest.longitude + b.northeast.longitude) / 2);
        } else if (type.equals("zoomBy")) {
            zoom += message.amount;
        } else if (!Float.isNaN(message.zoom)) {
            zoom = message.zoom;
        }
        // Tilt and bearing go back to 0 on every move, unlike AMap, and the zoom is held within 3
        // to 20, so zoomBy 5 from zoom 18 gives 20.
        camera = new CameraPosition(target, Math.max(3, Math.min(20, zoom)), 0, 0);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }
}
