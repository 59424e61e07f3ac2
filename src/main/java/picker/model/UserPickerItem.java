package picker.model;

import app.api.SignParams;

/**
 * A gateway request about one user only (biz_content user_id).
 */
public class UserPickerItem extends SignParams {
}
