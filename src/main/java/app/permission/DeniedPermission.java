package app.permission;

/**
 * A permission the user answered: its name and whether the app may still explain why it asks
 * (false once the user chose "don't ask again").
 */
public class DeniedPermission {
    public final String permission;
    public final boolean shouldShowRationale;

    public DeniedPermission(String permission) {
        this(permission, false);
    }

    public DeniedPermission(String permission, boolean shouldShowRationale) {
        this.permission = permission;
        this.shouldShowRationale = shouldShowRationale;
    }
}
