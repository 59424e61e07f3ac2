package app.bean;

/**
 * Event without data: the carbon task list asks the mine tab to open the green mall.
 */
public class AppSettings {
}
