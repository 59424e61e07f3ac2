package app.bean;

/**
 * Event without data: the user's city changed.
 */
public class CityChangedEvent {
}
