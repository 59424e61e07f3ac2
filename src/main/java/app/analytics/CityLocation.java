package app.analytics;

/**
 * The city the app works in and where the device is. The city (code, name, centre) is set when a
 * city is chosen or located; the device fix ("default" latitude/longitude, address) is set by
 * LocationService. While the chosen city is the located one (useDefault), getLatitude and
 * getLongitude answer the device fix, else the city centre. Starts on the flavour's default city.
 */
public final class CityLocation {

    private static final CityLocation INSTANCE = new CityLocation();

    private String cityCode;
    private String currentCity;
    private boolean customBus;
    private double latitude;
    private double longitude;
    private double defaultLatitude;
    private double defaultLongitude;
    private String address = "";
    private boolean useDefault = true;

    private CityLocation() {
        cityCode = AppConfig.getInstance().getDefaultCityCode();
        currentCity = AppConfig.getInstance().getDefaultCityName();
        latitude = 30.274084;
        longitude = 120.155070;
    }

    public static CityLocation getInstance() {
        return INSTANCE;
    }

    // ----- the chosen city

    public String getCityCode() {
        return cityCode;
    }

    public CityLocation setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public CityLocation setCurrentCity(String name, boolean customBus) {
        this.currentCity = name;
        this.customBus = customBus;
        return this;
    }

    public boolean isCustomBus() {
        return customBus;
    }

    public CityLocation setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public CityLocation setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /** Whether the chosen city is the one the device is in. */
    public CityLocation setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
        return this;
    }

    public boolean isDefaultCity() {
        return AppConfig.getInstance().getDefaultCityCode().equals(cityCode);
    }

    public boolean isHangzhou() {
        return "330100".equals(cityCode);
    }

    public boolean isWenzhou() {
        return "330300".equals(cityCode);
    }

    // ----- the device fix

    public CityLocation setDefaultLatitude(double defaultLatitude) {
        this.defaultLatitude = defaultLatitude;
        return this;
    }

    public CityLocation setDefaultLongitude(double defaultLongitude) {
        this.defaultLongitude = defaultLongitude;
        return this;
    }

    public double getDefaultLatitude() {
        return defaultLatitude;
    }

    public double getDefaultLongitude() {
        return defaultLongitude;
    }

    public String getAddress() {
        return address;
    }

    public CityLocation setAddress(String address) {
        this.address = address;
        return this;
    }

    public boolean hasDefaultLocation() {
        return defaultLatitude != 0 && defaultLongitude != 0;
    }

    // ----- where to centre: the fix in the located city, else the city centre

    public double getLatitude() {
        return useDefault && hasDefaultLocation() ? defaultLatitude : latitude;
    }

    public double getLongitude() {
        return useDefault && hasDefaultLocation() ? defaultLongitude : longitude;
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    public boolean hasCoordinates() {
        return getLatitude() != 0 && getLongitude() != 0;
    }
}
