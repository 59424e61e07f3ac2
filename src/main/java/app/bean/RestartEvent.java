package app.bean;

/**
 * Asks the car-yard screen to start again (EventBus event).
 */
public class RestartEvent {
}
