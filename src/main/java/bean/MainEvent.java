package bean;

/**
 * Event for the main screen; it carries nothing and the main screen takes no action on it.
 */
public class MainEvent {
}
