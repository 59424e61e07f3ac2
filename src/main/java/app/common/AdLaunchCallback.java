package app.common;

/**
 * Marks a launch-flow screen (splash, adverts, guide, login from the launch): the float view is
 * taken off while one of these is in front.
 */
public interface AdLaunchCallback {
}
