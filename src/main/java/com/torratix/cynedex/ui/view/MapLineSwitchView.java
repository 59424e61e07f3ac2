/*
 * Shows up to four route rows over a map, and styles them from the stored "mapLineIcon" config.
 * Each row has a route name, a vehicle-and-line icon and a switch icon. Every constructor calls
 * initView, which reads the config and inflates the rows; bindRouteItems then fills in the names
 * and shows only the rows the route count needs. Tapping row two, three or four flips that row's
 * Boolean and swaps its switch icon. The tap then reports the new state and the row number to the
 * listener set through setOnBuslineInfoClickListener.
 */
package com.torratix.cynedex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.torratix.cynedex.R;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.MapLineIconBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.data.AppConfigManager;
import app.util2.AppUtils;

public class MapLineSwitchView extends LinearLayout implements View.OnClickListener {

    public LinearLayout allLayout, layoutOne, layoutTwo, layoutThree, layoutFour;
    public ImageView carIconOne, carIconTwo, carIconThree, carIconFour;
    public ImageView switchIconOne, switchIconTwo, switchIconThree, switchIconFour;
    public TextView routeNumOne, routeNumTwo, routeNumThree, routeNumFour;
    public View dividerOne, dividerTwo, dividerThree;
    /**
     * These track whether rows two to four are open. They start false and only onClick flips them.
     */
    public Boolean switchStateTwo = false;
    public Boolean switchStateThree = false;
    public Boolean switchStateFour = false;
    /**
     * This listener must be set before a row is tapped, because onClick calls it without checking
     * for null.
     */
    public OnSwitchListener switchListener;
    /**
     * Filled from the "mapLineIcon" config in initView. Colours and icon names are read from its
     * first four entries; until a config is stored the colours are the map's default line blue.
     */
    public List<MapLineIconBean.MapConfigList> mapConfigList = new ArrayList<>();
    /**
     * Each colour stays at the default blue unless initView replaces it with the font colour from
     * config entries 0 to 3, in order.
     */
    public String firstFontColor = "#228cf4", secondFontColor = "#228cf4",
            thirdFontColor = "#228cf4", fourthFontColor = "#228cf4";
    /**
     * These hold file names, not full addresses. They are appended to baseUrl when loaded and stay
     * null when no config is stored.
     */
    public String switchIconUrlOne, switchIconUrlTwo, switchIconUrlThree, switchIconUrlFour;
    public String carLineUrlOne, carLineUrlTwo, carLineUrlThree, carLineUrlFour;
    /**
     * Every icon Glide loads is this prefix plus a file name: either the fixed icon_switch_off.png
     * or a name from the config.
     */
    public String baseUrl = "http://icons.example/app_version_dev/mapicon/";

    public MapLineSwitchView(Context context) {
        this(context, null);
    }

    public MapLineSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so initView runs exactly once per instance and the
     * config is read at construction time.
     */
    public MapLineSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Uses the colours initView read from the config, or the default blue when none is stored.
     * Color.parseColor throws if a configured colour cannot be parsed.
     */
    public void bindRouteItems(List<BuslineDetailInfo.ItemsBean> routes) {
        routeNumOne.setTextColor(Color.parseColor(firstFontColor));
        routeNumTwo.setTextColor(Color.parseColor(secondFontColor));
        routeNumThree.setTextColor(Color.parseColor(thirdFontColor));
        routeNumFour.setTextColor(Color.parseColor(fourthFontColor));
        Glide.with(this).load(baseUrl + carLineUrlOne).into(carIconOne);
        Glide.with(this).load(baseUrl + carLineUrlTwo).into(carIconTwo);
        Glide.with(this).load(baseUrl + carLineUrlThree).into(carIconThree);
        Glide.with(this).load(baseUrl + carLineUrlFour).into(carIconFour);
        // Each bind draws all four switch icons in the off image, whatever the row's switch flag
        // holds.
        Glide.with(this).load(baseUrl + "icon_switch_off.png").into(switchIconOne);
        Glide.with(this).load(baseUrl + "icon_switch_off.png").into(switchIconTwo);
        Glide.with(this).load(baseUrl + "icon_switch_off.png").into(switchIconThree);
        Glide.with(this).load(baseUrl + "icon_switch_off.png").into(switchIconFour);
        // Everything is made visible first and the switch below hides only what the count does not
        // need. This lets a view first bound with two routes show all four rows when it is rebound
        // with four.
        allLayout.setVisibility(VISIBLE);
        layoutOne.setVisibility(VISIBLE);
        layoutTwo.setVisibility(VISIBLE);
        layoutThree.setVisibility(VISIBLE);
        layoutFour.setVisibility(VISIBLE);
        dividerThree.setVisibility(VISIBLE);
        dividerTwo.setVisibility(VISIBLE);
        dividerOne.setVisibility(VISIBLE);
        // For example, three routes set names one to three and hide row four and dividerThree. One
        // route hides the whole panel. Zero routes, or more than four, fall to default, which
        // leaves all four rows visible and sets no names.
        switch (routes.size()) {
            case 1:
                allLayout.setVisibility(GONE);
                break;
            // With two routes, rows three and four are hidden along with dividerTwo and
            // dividerThree, which leaves only dividerOne.
            case 2:
                routeNumOne.setText(routes.get(0).getRouteName());
                routeNumTwo.setText(routes.get(1).getRouteName());
                layoutFour.setVisibility(GONE);
                layoutThree.setVisibility(GONE);
                dividerThree.setVisibility(GONE);
                dividerTwo.setVisibility(GONE);

                break;
            case 3:
                routeNumOne.setText(routes.get(0).getRouteName());
                routeNumTwo.setText(routes.get(1).getRouteName());
                routeNumThree.setText(routes.get(2).getRouteName());
                layoutFour.setVisibility(GONE);
                dividerThree.setVisibility(GONE);
                break;
            case 4:
                routeNumOne.setText(routes.get(0).getRouteName());
                routeNumTwo.setText(routes.get(1).getRouteName());
                routeNumThree.setText(routes.get(2).getRouteName());
                routeNumFour.setText(routes.get(3).getRouteName());
                break;
            default:
                break;
        }
    }

    /**
     * Reads the config before inflating. With no stored entity or an empty config, the colours keep
     * their default and the icon names stay null.
     */
    public final void initView(Context context) {
        // The config stays empty when no entity is stored, so the parsing block is skipped.
        String config = "";
        Gson gson = new Gson();
        AppConfigManager baseConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = baseConfigManager.queryLatestByMainType("mapLineIcon");
        if (appGlobalConfigEntity != null) {
            config = appGlobalConfigEntity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                // Entries 0 to 3 are read by index, so a stored config with fewer than four
                // entries throws here.
                MapLineIconBean mapLineIconBean = gson.fromJson(config, MapLineIconBean.class);
                // The parsed list replaces the initial empty ArrayList.
                mapConfigList = mapLineIconBean.getMapConfigList();
                firstFontColor = mapConfigList.get(0).getFontColor();
                secondFontColor = mapConfigList.get(1).getFontColor();
                thirdFontColor = mapConfigList.get(2).getFontColor();
                fourthFontColor = mapConfigList.get(3).getFontColor();
                switchIconUrlOne = mapConfigList.get(0).getIconSwitchUrl();
                switchIconUrlTwo = mapConfigList.get(1).getIconSwitchUrl();
                switchIconUrlThree = mapConfigList.get(2).getIconSwitchUrl();
                switchIconUrlFour = mapConfigList.get(3).getIconSwitchUrl();
                carLineUrlOne = mapConfigList.get(0).getIconCarAndLineUrl();
                carLineUrlTwo = mapConfigList.get(1).getIconCarAndLineUrl();
                carLineUrlThree = mapConfigList.get(2).getIconCarAndLineUrl();
                carLineUrlFour = mapConfigList.get(3).getIconCarAndLineUrl();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Because a non-null root is given, the layout's children attach to this view and the
        // returned view is this view. That is why the divider lookups below can call findViewById
        // directly.
        View view = inflater.inflate(R.layout.view_switch_map_line, this);

        allLayout = view.findViewById(R.id.ll_all);
        layoutOne = view.findViewById(R.id.ll_one);
        layoutTwo = view.findViewById(R.id.ll_two);
        layoutThree = view.findViewById(R.id.ll_three);
        layoutFour = view.findViewById(R.id.ll_four);

        carIconOne = view.findViewById(R.id.iv_car_one);
        carIconTwo = view.findViewById(R.id.iv_car_two);
        carIconThree = view.findViewById(R.id.iv_car_three);
        carIconFour = view.findViewById(R.id.iv_car_four);

        routeNumOne = view.findViewById(R.id.tv_num_one);
        routeNumTwo = view.findViewById(R.id.tv_num_two);
        routeNumThree = view.findViewById(R.id.tv_num_three);
        routeNumFour = view.findViewById(R.id.tv_num_four);

        switchIconOne = view.findViewById(R.id.iv_switch_one);
        switchIconTwo = view.findViewById(R.id.iv_switch_two);
        switchIconThree = view.findViewById(R.id.iv_switch_three);
        switchIconFour = view.findViewById(R.id.iv_switch_four);

        dividerOne = findViewById(R.id.view_one);
        dividerTwo = findViewById(R.id.view_two);
        dividerThree = findViewById(R.id.view_three);

        // onClick handles only these three row ids, so taps on row one do nothing.
        layoutTwo.setOnClickListener(this);
        layoutThree.setOnClickListener(this);
        layoutFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An open switch shows the "off" icon once toggled; a closed one shows its configured icon
        if (v.getId() == R.id.ll_two) {
            Glide.with(this).load(switchStateTwo ? baseUrl + "icon_switch_off.png" : baseUrl + switchIconUrlTwo).into(switchIconTwo);
            // For example, tapping a closed row two loads the configured switchIconUrlTwo icon and
            // sets the state to true. The listener then receives (true, 2) and
            // "RouteDetailMapSwitchOpen" is tracked.
            switchStateTwo = !switchStateTwo;
            switchListener.onSwitchChanged(switchStateTwo, 2);
            // The event name follows the state after the flip, not the state before it.
            AppUtils.trackEvent(!switchStateTwo ? "RouteDetailMapSwitchClose" : "RouteDetailMapSwitchOpen");
        } else if (v.getId() == R.id.ll_three) {
            Glide.with(this).load(switchStateThree ? baseUrl + "icon_switch_off.png" : baseUrl + switchIconUrlThree).into(switchIconThree);
            switchStateThree = !switchStateThree;
            switchListener.onSwitchChanged(switchStateThree, 3);
            AppUtils.trackEvent(!switchStateThree ? "RouteDetailMapSwitchClose" : "RouteDetailMapSwitchOpen");
        } else if (v.getId() == R.id.ll_four) {
            Glide.with(this).load(switchStateFour ? baseUrl + "icon_switch_off.png" : baseUrl + switchIconUrlFour).into(switchIconFour);
            switchStateFour = !switchStateFour;
            switchListener.onSwitchChanged(switchStateFour, 4);
            AppUtils.trackEvent(!switchStateFour ? "RouteDetailMapSwitchClose" : "RouteDetailMapSwitchOpen");
        }
    }

    /**
     * 设置监听器
     */
    public void setOnBuslineInfoClickListener(MapLineSwitchView.OnSwitchListener listener) {
        // Only one listener is held, and a later call replaces the earlier one.
        this.switchListener = listener;
    }

    public interface OnSwitchListener {
        /**
         * position is the tapped row's number, from 2 to 4. isOpen is that row's state after the
         * toggle.
         */
        void onSwitchChanged(boolean isOpen, int position);
    }

}
