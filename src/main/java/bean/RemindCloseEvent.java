package bean;

/**
 * Posted on the event bus when the user closes the boarding reminder shown in RemindPopupView;
 * the bus line detail screen cancels that reminder.
 */
public class RemindCloseEvent {
}
