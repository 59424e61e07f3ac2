/*
 * Describes one bus route (ids, names, stop lists, city, direction, end stops, fares, service
 * times and flags) and carries it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor, reached through CREATOR, must list the parcelled fields in the same
 * order and with the same types, because a Parcel stores only values. The getters and setters
 * store and return values unchanged, and no field is derived from another.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteBean implements Parcelable {


    /**
     * routeId : 17435e4c1cc54e848863d8dcd1873b49
     * oppositeId : aebf8b5c1a8c4a0
     * routeName : 24路（广播城→桃苑路中段）
     * routNameTag : 24路（广播城→桃苑路中段）
     * routeNoNameTag : 24路（广播城→桃苑路中段）
     * allStopId : 85bd37ab0e92487f896a89de35f21f10,55355d33d1984cda8d395dc82bdf2293,aa707fcc149941eab53d3d680a1e3c4f,0b5cf39cf16040fe942df29e37d0435a,06ef8cadfa7a4a58868305133a7c881e,f968a1d8b19b4a0ba4375b58e3287e7b,844169d4174d4dd68c5c9936fb4b6f19,27cde296b2e140d2b68f57a044ba31b8,c58b6f74c4474133b3526fb92fea0079,e8ffe530d5d6421599aa3eaea83ca45d,45080f1f6cf6427c8a414496a463a567,7de8a37fedf64553a1936f14819081c1,e4b317fc99e2486a82803993a28bd00a,0df8f2cd893d4056a0e26bc136539be1,17635a2ca0db4214bd86b8d495d0d2da,cacbb943d2ae42c5a082d6e4f27dda54,2101f5a098c846b3ad64f9c7323caf9b,2802032d90f640ef880ab51eb6a0fbb5,c76fa60af9b8439b932d93e7dab6354f,b31035bf702742b4a65eab3979395d08,17f890fd0aeb4cde92891f6ea97c48b8,6fc659doa41146adb0k9b5cace335lb4,79936vba8ede434kba4yb1e04162kle1,016e1e30645d48f29282bb3f52fe2b6f,93c1f9f273744960855417fff955d0b5,8bf5a04345af4a24b7026b8906daf5d1,4d82af4497bb4d848810e21b9b54ef75,61a8bc528abc4d86adc179c0a8aa125a,4d9a82496d854a6a9e38be5d64afd733
     * allStopName : 广播城,建设中学,祥和路口,桃苑新村,碉楼,长堤路口,长堤一,滨江路口,阿拉萨斯宾馆,冶金局,财大,七里桥路口,水产码头,宜化,官山口,宜化厂,宜化厂,宜化厂,宜化厂,桂山口,宜化,财大,滨江路口,长堤一,长堤路口,碉楼,公社街,曲江汤桃,空军疗养院,水上运动学校,广播城
     * amapId : 287513743
     * amapName : 24路
     * cityCode : 692
     * cityName : 湛江市
     * type : 0
     * direction : 1
     * origin : 广播城
     * terminal : 桃苑路中段
     * airPrice : 0.0
     * distance : 17.9
     * firstBus : 07:00
     * lastBus : 19:00
     * schedule :
     * stationCnt : 0
     * favorite : false
     * hasGps : false
     * regular : false
     * carfare : 1元
     * discount : 0.0
     * favoriteId : 0
     * eggType : 0
     */

    private String routeId;
    private String oppositeId;
    private String routeName;
    private String routNameTag;
    private String routeNoNameTag;
    /**
     * Stop ids are kept as one comma-separated string, as in the sample above; this class never
     * splits it, so callers that need single stops must split it themselves.
     */
    private String allStopId;
    /**
     * Stop names are also one comma-separated string, stored and parcelled as a unit like
     * allStopId.
     */
    private String allStopName;
    private String amapId;
    private String amapName;
    /**
     * cityCode is an int that sits between string fields in the parcel order, so moving its read
     * or its write shifts every later value.
     */
    private int cityCode;
    private String cityName;
    private int type;
    private int direction;
    private String origin;
    private String terminal;
    /**
     * airPrice, distance and discount are doubles and are parcelled with writeDouble/readDouble;
     * reading one of them as another type would misalign everything after it.
     */
    private double airPrice;
    private double distance;
    /**
     * firstBus and lastBus are kept as text such as "07:00"; no time parsing happens in this
     * class.
     */
    private String firstBus;
    private String lastBus;
    private String schedule;
    private int stationCnt;
    private boolean favorite;
    private boolean hasGps;
    private boolean regular;
    /**
     * carfare is display text that includes its unit, such as "1元", not a number; use airPrice or
     * discount for numeric values.
     */
    private String carfare;
    private double discount;
    private int favoriteId;
    /**
     * eggType and routeNo are longs and are the last two values in the parcel.
     */
    private long eggType;
    private long routeNo;
    private String splitOperationTime;
    private BusBean.RouteTagsBean routeTags;


    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRoutNameTag() {
        return routNameTag;
    }

    public void setRoutNameTag(String routNameTag) {
        this.routNameTag = routNameTag;
    }

    public String getRouteNoNameTag() {
        return routeNoNameTag;
    }

    public void setRouteNoNameTag(String routeNoNameTag) {
        this.routeNoNameTag = routeNoNameTag;
    }

    public String getAllStopId() {
        return allStopId;
    }

    public void setAllStopId(String allStopId) {
        this.allStopId = allStopId;
    }

    public String getAllStopName() {
        return allStopName;
    }

    public void setAllStopName(String allStopName) {
        this.allStopName = allStopName;
    }

    public String getAmapId() {
        return amapId;
    }

    public void setAmapId(String amapId) {
        this.amapId = amapId;
    }

    public String getAmapName() {
        return amapName;
    }

    public void setAmapName(String amapName) {
        this.amapName = amapName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public double getAirPrice() {
        return airPrice;
    }

    public void setAirPrice(double airPrice) {
        this.airPrice = airPrice;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFirstBus() {
        return firstBus;
    }

    public void setFirstBus(String firstBus) {
        this.firstBus = firstBus;
    }

    public String getLastBus() {
        return lastBus;
    }

    public void setLastBus(String lastBus) {
        this.lastBus = lastBus;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getStationCnt() {
        return stationCnt;
    }

    public void setStationCnt(int stationCnt) {
        this.stationCnt = stationCnt;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isHasGps() {
        return hasGps;
    }

    public void setHasGps(boolean hasGps) {
        this.hasGps = hasGps;
    }

    public boolean isRegular() {
        return regular;
    }

    public void setRegular(boolean regular) {
        this.regular = regular;
    }

    public String getCarfare() {
        return carfare;
    }

    public void setCarfare(String carfare) {
        this.carfare = carfare;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public long getEggType() {
        return eggType;
    }

    public void setEggType(long eggType) {
        this.eggType = eggType;
    }

    public long getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(long routeNo) {
        this.routeNo = routeNo;
    }

    public String getSplitOperationTime() {
        return splitOperationTime;
    }

    public void setSplitOperationTime(String splitOperationTime) {
        this.splitOperationTime = splitOperationTime;
    }

    public BusBean.RouteTagsBean getRouteTags() {
        return routeTags;
    }

    public void setRouteTags(BusBean.RouteTagsBean routeTags) {
        this.routeTags = routeTags;
    }

    /**
     * Holds stopOnDemand as a String, "0" for no and "1" for yes per its note, so callers compare
     * text rather than ints.
     */
    public static class RouteTagsBean {

        /**
         * 0：否，1：是 是否开通站点预约
         */
        private String stopOnDemand;

        public String getStopOnDemand() {
            return stopOnDemand;
        }

        public void setStopOnDemand(String stopOnDemand) {
            this.stopOnDemand = stopOnDemand;
        }

    }

    /**
     * Reads values in exactly the order writeToParcel writes them: seven strings, cityCode,
     * cityName, type and direction, origin and terminal, two doubles, three strings, stationCnt,
     * three boolean bytes, carfare, discount, favoriteId, then two longs.
     */
    public RouteBean(Parcel in) {
        routeId = in.readString();
        oppositeId = in.readString();
        routeName = in.readString();
        routNameTag = in.readString();
        routeNoNameTag = in.readString();
        allStopId = in.readString();
        allStopName = in.readString();
        amapId = in.readString();
        amapName = in.readString();
        cityCode = in.readInt();
        cityName = in.readString();
        type = in.readInt();
        direction = in.readInt();
        origin = in.readString();
        terminal = in.readString();
        airPrice = in.readDouble();
        distance = in.readDouble();
        firstBus = in.readString();
        lastBus = in.readString();
        schedule = in.readString();
        stationCnt = in.readInt();
        // Each boolean is one byte; any non-zero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        favorite = in.readByte() != 0;
        hasGps = in.readByte() != 0;
        regular = in.readByte() != 0;
        carfare = in.readString();
        discount = in.readDouble();
        favoriteId = in.readInt();
        eggType = in.readLong();
        // routeNo is the final read, so a new parcelled field must be appended after it here and
        // after writeLong(routeNo) in writeToParcel.
        routeNo = in.readLong();
    }

    /**
     * The Parcelable contract requires this public static field under this exact name; the
     * framework uses it to rebuild instances and to allocate typed arrays.
     */
    public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
        @Override
        public RouteBean createFromParcel(Parcel in) {
            return new RouteBean(in);
        }

        @Override
        public RouteBean[] newArray(int size) {
            return new RouteBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads, one call per parcelled field;
        // flags is not used.
        dest.writeString(routeId);
        dest.writeString(oppositeId);
        dest.writeString(routeName);
        dest.writeString(routNameTag);
        dest.writeString(routeNoNameTag);
        dest.writeString(allStopId);
        dest.writeString(allStopName);
        dest.writeString(amapId);
        dest.writeString(amapName);
        dest.writeInt(cityCode);
        dest.writeString(cityName);
        dest.writeInt(type);
        dest.writeInt(direction);
        dest.writeString(origin);
        dest.writeString(terminal);
        dest.writeDouble(airPrice);
        dest.writeDouble(distance);
        dest.writeString(firstBus);
        dest.writeString(lastBus);
        dest.writeString(schedule);
        dest.writeInt(stationCnt);
        // Booleans are written as byte 1 or 0 so that the constructor's non-zero test restores
        // them.
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (hasGps ? 1 : 0));
        dest.writeByte((byte) (regular ? 1 : 0));
        dest.writeString(carfare);
        dest.writeDouble(discount);
        dest.writeInt(favoriteId);
        dest.writeLong(eggType);
        dest.writeLong(routeNo);
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false), for code that fills the bean
     * through its setters.
     */
    public RouteBean() {

    }
}
