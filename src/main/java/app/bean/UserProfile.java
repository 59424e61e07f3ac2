package app.bean;

/**
 * Event posted after each successful location fix; screens that wait for the user's position
 * (the main screen's city list, maps, position pickers) react to it.
 */
public class UserProfile {
}
