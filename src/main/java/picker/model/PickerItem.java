package picker.model;

import app.api.SignParams;

/**
 * Adds only a label string. Every other field comes from SignParams.
 */
public class PickerItem extends SignParams {

    public String label;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
