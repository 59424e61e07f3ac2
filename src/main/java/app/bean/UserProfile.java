package app.bean;

/**
 * Event posted after each successful location fix; screens that wait for the user's position
 * (the main screen's city list, maps, position pickers) react to it. It is a LocationChangedEvent,
 * the name the home map waits for it under.
 */
public class UserProfile extends event.LocationChangedEvent {
}
