package app.bean;

/**
 * Event without data: the red points (unread marks) changed and pages showing them redraw.
 */
public class RedPointChangedEvent {
}
