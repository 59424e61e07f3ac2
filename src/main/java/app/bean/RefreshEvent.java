package app.bean;

/**
 * Asks the car-yard widgets to reload their codes (EventBus event).
 */
public class RefreshEvent {
}
