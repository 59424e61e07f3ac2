package app.bean;

/**
 * Event without data: the app's settings changed and pages showing them reload.
 */
public class AppSettings {
}
