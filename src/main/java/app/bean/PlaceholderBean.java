package app.bean;

/**
 * Event without data: a whitelisted page started after a pending check; the screen steps back.
 */
public class PlaceholderBean {
}
