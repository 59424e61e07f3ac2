package app.bean;

/**
 * Event without data: screens that receive it close themselves.
 */
public class ExpandedFlag {
}
