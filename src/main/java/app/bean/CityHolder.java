package app.bean;

/**
 * Asks the car-yard page to reload ("refreshPage") or to show its web page ("loadH5") (EventBus event).
 */
public class CityHolder {
    public final String city;

    public CityHolder(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
