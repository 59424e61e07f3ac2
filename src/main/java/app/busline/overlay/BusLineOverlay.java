/*
 * Draws one bus route on an AMap map as a textured polyline plus one marker per stop, and takes
 * them off again. drawStops first adds the polyline from the line item's direction coordinates,
 * then replaces every stop marker from the given stop list and sets their alpha. removeFromMap
 * takes both away and releases the icon descriptors. The marker list is shared state: it holds the
 * middle stops first, then the start marker, then the end marker, and indexOfMarker,
 * getStopMarkers and getLineMarkers all read it in that order. The polyline colour comes from the
 * icon config entry at lineIndex, falling back to a fixed blue.
 */
package app.busline.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.cynedex.R;
import com.torratix.dtcommon.bean.MapLineIconBean;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.StopsBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * Draws one bus line polyline and its stop markers on an AMap, and removes them again. The line
 * map (CyneDexPresenter) keeps one per line shown, lineIndex being the line's place there.
 */
public class BusLineOverlay
{

    /**
     * Supplies the coordinates for both the polyline and the camera bounds; the stop markers come
     * from mStops instead.
     */
    private BusLineItem mBusLineItem;
    /**
     * Stops last passed to replaceAllMarkerByMyStops; getMyMarkerOptions and getMyTitle read them
     * by index.
     */
    private List<StopsBean> mStops;
    /**
     * Ordered middle stops first, then start, then end; every loop over it skips null entries.
     */
    private ArrayList<Marker> mBusStationMarks = new ArrayList<Marker>();
    private AMap mAMap;
    private Polyline mBusLinePolyline;

    /**
     * Each holds the most recent descriptor of its kind, set by the matching getter and released
     * in destroyBit.
     */
    private BitmapDescriptor startBit;
    private BitmapDescriptor endBit;
    private BitmapDescriptor busBit;
    private MapLineIconBean mapLineIcon;
    /**
     * Position in mapLineIcon's config list whose font colour tints the polyline.
     */
    private int lineIndex;

    public BusLineOverlay(AMap aMap, BusLineItem busLineItem, MapLineIconBean mapLineIcon, int lineIndex)
    {
        mBusLineItem = busLineItem;
        mAMap = aMap;
        this.mapLineIcon = mapLineIcon;
        this.lineIndex = lineIndex;
    }

    public void setLineIndex(int lineIndex)
    {
        this.lineIndex = lineIndex;
    }

    /**
     * Draws the line and the given stops on it; markersVisible false draws the stop markers
     * transparent, as CyneDexPresenter.setLineVisible does later.
     */
    public void drawStops(List<StopsBean> stops, boolean markersVisible)
    {
        addToMap();
        replaceAllMarkerByMyStops(stops);
        // With null stops the old markers are kept, and this loop still sets their alpha.
        for (Marker marker : mBusStationMarks)
        {
            if (marker != null)
            {
                marker.setAlpha(markersVisible ? 255f : 0f);
            }
        }
    }

    public void clear()
    {
        removeFromMap();
    }

    /**
     * 添加到地图
     */

    public void addToMap()
    {
        try
        {
            if (mBusLineItem == null)
            {
                return;
            }
            List<LatLng> lineShapes = AMapUtil.convertArrList(mBusLineItem
                    .getDirectionsCoordinates());
            if (mAMap == null)
            {
                return;
            }
            // Colour and width are read only here, so a later setLineIndex does not recolour a
            // polyline that is already drawn.
            mBusLinePolyline = mAMap.addPolyline(new PolylineOptions()
                    .addAll(lineShapes)
                    .color(getBusColor())
                    .width(getBuslineWidth()).setCustomTexture(BitmapDescriptorFactory
                            .fromResource(R.drawable.road2)));
        }
        catch (Exception e)
        {
            Logger2.logError("BusLineOverlay", "A line is added to the map: " + e);
        }
    }

    public void replaceAllMarkerByMyStops(List<StopsBean> stops)
    {
        if (stops == null)
        {
            return;
        }
        // Stored before any marker is built because getMyMarkerOptions reads mStops rather than
        // the parameter.
        this.mStops = stops;

        // Old markers leave the map before new ones are added, so a redraw does not double them.
        for (Marker busStationMark : mBusStationMarks)
        {
            if (busStationMark != null)
            {
                busStationMark.remove();
            }
        }
        mBusStationMarks.clear();

        // An empty list ends here with no markers, but mStops is already set to it.
        if (stops.size() < 1)
        {
            return;
        }
        // Middle stops only: with 5 stops i runs from 1 to 3, filling list positions 0 to 2; the
        // start marker then lands at 3 and the end marker at 4.
        for (int i = 1; i < stops.size() - 1; i++)
        {
            Marker addMarker = mAMap.addMarker(getMyMarkerOptions(i));
            mBusStationMarks.add(addMarker);
        }

        Marker startMarker = mAMap.addMarker(getMyMarkerOptions(0));
        mBusStationMarks.add(startMarker);


        // With a single stop this is index 0 again, so two markers with the start icon sit on the
        // same point.
        Marker endMarker = mAMap.addMarker(getMyMarkerOptions(stops.size() - 1));
        mBusStationMarks.add(endMarker);
    }

    /**
     * 去掉BusLineOverlay所绘制的Marker和Polyline
     */

    public void removeFromMap()
    {
        // Runs outside the try, so an exception here propagates and the markers stay on the map.
        if (mBusLinePolyline != null)
        {
            mBusLinePolyline.remove();
        }
        try
        {
            // The list itself is not cleared; the next replaceAllMarkerByMyStops removes these
            // markers again before clearing it.
            for (Marker mark : mBusStationMarks)
            {
                if (mark != null)
                {
                    mark.remove();
                }
            }
            destroyBit();
        }
        catch (Exception e)
        {
            Logger2.logError("BusLineOverlay", "Removed from the map maker failure: " + e);
        }
    }

    private void destroyBit()
    {
        if (startBit != null)
        {
            startBit.recycle();
            startBit = null;
        }
        if (endBit != null)
        {
            endBit.recycle();
            endBit = null;
        }
        if (busBit != null)
        {
            busBit.recycle();
            busBit = null;
        }
    }

    /**
     * 移动镜头到当前的视角。
     */

    public void zoomToSpan()
    {
        if (mAMap == null)
        {
            return;
        }
        try
        {
            // A null line item throws here, and the catch only logs it.
            List<LatLonPoint> busLatLonPointList = mBusLineItem
                    .getDirectionsCoordinates();
            if (busLatLonPointList != null && busLatLonPointList.size() > 0)
            {
                LatLngBounds bounds = getLatLngBounds(busLatLonPointList);
                // 15 is the pixel padding kept between the bounds and the map edge.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
            }
        }
        catch (Exception e)
        {
            Logger2.logError("BusLineOverlay", "Move the camera to the perspective of the current failure: " + e);
        }
    }

    private LatLngBounds getLatLngBounds(List<LatLonPoint> busLatLonPoints)
    {
        // Grows to the smallest box holding every coordinate; the only caller passes a non-empty
        // list.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < busLatLonPoints.size(); i++)
        {
            builder.include(new LatLng(busLatLonPoints.get(i).getLatitude(),
                    busLatLonPoints.get(i).getLongitude()));
        }
        return builder.build();
    }


    private MarkerOptions getMyMarkerOptions(int index)
    {
        if (mStops == null)
        {
            return null;
        }

        // Each guard returns null: for an index past the end, a null stop, or a stop without a
        // route stop.
        if (index >= mStops.size())
        {
            return null;
        }

        if (mStops.get(index) == null)
        {
            return null;
        }

        RouteStopBean routeStop = mStops.get(index).getRouteStop();

        if (routeStop == null)
        {
            return null;
        }

        double lat = routeStop.getLat();
        double lng = routeStop.getLng();

        MarkerOptions markerOptions = new MarkerOptions().position(
                new LatLng(lat, lng)).title(
                getMyTitle(index)).snippet(getSnippet(index));

        // The first-stop test comes before the last-stop test, so in a one-stop list that stop
        // gets the start icon.
        if (index == 0)
        {
            markerOptions.icon(getStartBitmapDescriptor());
            markerOptions.anchor(0.5f, 0.5f);
        }
        else if (index == mStops.size() - 1)
        {
            markerOptions.icon(getEndBitmapDescriptor());
            markerOptions.anchor(0.5f, 0.5f);
        }
        else
        {
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(getBusBitmapDescriptor());
        }
        return markerOptions;
    }

    /**
     * 自定义起点图标样式
     */

    protected BitmapDescriptor getStartBitmapDescriptor()
    {
        // Creates a new descriptor on every call and replaces the field's previous reference.
        startBit = BitmapDescriptorFactory.fromResource(R.drawable.start);
        return startBit;
    }

    /**
     * 自定义终点图标样式
     */

    protected BitmapDescriptor getEndBitmapDescriptor()
    {
        endBit = BitmapDescriptorFactory.fromResource(R.drawable.end);
        return endBit;

    }

    /**
     * 自定义公交上的站点图标样式
     */

    protected BitmapDescriptor getBusBitmapDescriptor()
    {
        busBit = BitmapDescriptorFactory.fromResource(R.drawable.stop);
        return busBit;
    }

    /**
     * marker点击时显示的标题
     */

    protected String getMyTitle(int index)
    {
        // Falls back to an empty title in the same cases where getMyMarkerOptions returns null.
        if (mStops == null)
        {
            return "";
        }

        if (index >= mStops.size())
        {
            return "";
        }

        if (mStops.get(index) == null)
        {
            return "";
        }

        if (mStops.get(index).getRouteStop() == null)
        {
            return "";
        }
        else
        {

            return mStops.get(index).getRouteStop().getStopName();
        }

    }

    /**
     * marker点击时显示的内容
     */

    protected String getSnippet(int index)
    {
        return "";
    }

    /**
     * 获取marker的index
     *
     * @return marker的index
     */
    public int indexOfMarker(Marker marker)
    {
        // Gives the list position, not the stop index: with 5 stops, stop 1 gives 0 and the start
        // marker gives 3; a marker not in the list gives -1.
        for (int i = 0; i < mBusStationMarks.size(); i++)
        {
            if (mBusStationMarks.get(i).equals(marker))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * 返回用于显示公交路径的颜色
     */

    protected int getBusColor()
    {
        // A configured font colour for this line's place wins over the default blue.
        if (mapLineIcon != null && mapLineIcon.getMapConfigList() != null
                && lineIndex < mapLineIcon.getMapConfigList().size()
                && mapLineIcon.getMapConfigList().get(lineIndex) != null)
        {
            try
            {
                // An unparseable colour string is logged, and the default blue is used.
                return Color.parseColor(mapLineIcon.getMapConfigList().get(lineIndex).getFontColor());
            }
            catch (RuntimeException e)
            {
                Logger2.logError("BusLineOverlay", "bad line colour: " + e);
            }
        }
        return Color.parseColor("#228cf4");
    }

    /**
     * 返回用于显示公交路径的Polyline宽度
     */

    protected float getBuslineWidth()
    {
        return AppUtils.dpToPx(18.0f);
    }

    public int getStopCount()
    {
        // 0 until stops have been set.
        return mStops == null ? 0 : mStops.size();
    }


    public ArrayList<Marker> getStopMarkers()
    {
        ArrayList<Marker> list = new ArrayList<>();

        // Returns every middle stop followed by the start marker (all but the end marker), or an
        // empty list when there are two or fewer. Callers skip the last entry, the start marker.
        if (mBusStationMarks != null && mBusStationMarks.size() > 2)
        {

            // With 5 markers this copies positions 0 to 3: the three middle stops and the start
            // marker.
            for (int i = 0; i < mBusStationMarks.size() - 1; i++)
            {
                list.add(mBusStationMarks.get(i));
            }

        }
        return list;
    }


    /**
     * Every stop marker of this line, which CyneDexPresenter shows or hides with the line.
     */
    public ArrayList<Marker> getLineMarkers()
    {
        // Returns the live list, so changes the caller makes alter what this overlay later
        // removes.
        return mBusStationMarks;
    }
}
