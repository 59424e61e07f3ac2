package event;

/**
 * Event without data: the current location has changed.
 */
public class LocationChangedEvent {
}
