package app.bean;

/**
 * Event without data: the page asks for the app's home screen.
 */
public class PlainBean {
}
