package event;

/**
 * Posted when the update prompt is closed without updating.
 */
public class UpdateDismissedEvent {
}
