package app.bean;

/**
 * Posted on the event bus whenever a line's favourite state at a stop may have changed, so views
 * showing favourites re-read them.
 */
public class CollectionChangedEvent {
}
