package event;

/**
 * Event without data: the nearby stations of the ride tab should be loaded again.
 */
public class NearbyRefreshEvent {
}
