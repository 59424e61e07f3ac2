package helper;

/**
 * Helper of the car-yard screen (holds nothing yet).
 */
public class YardHelper {
}
