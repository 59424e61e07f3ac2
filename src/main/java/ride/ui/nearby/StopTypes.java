/*
 * Integer constants for stop entry types; the nearest metro stop built in the view models uses
 * TYPE_SECOND.
 */
package ride.ui.nearby;

public interface StopTypes {
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
    int TYPE_THIRD = 2;
}
