package listener;

/**
 * Told when the experience button on the last guide page is pressed.
 */
public interface GuideListener {
    void onExperienceClick();
}
