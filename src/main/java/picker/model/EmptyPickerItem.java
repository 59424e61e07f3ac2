/*
 * Subclasses SignParams without adding any field or method, so it carries only what SignParams
 * defines.
 */
package picker.model;

import app.api.SignParams;

public class EmptyPickerItem extends SignParams {
}
