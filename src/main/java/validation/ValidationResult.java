/*
 * Holds a validity flag and a list of error messages, with setters and addError returning this for
 * chaining. The flag and the list are set separately, so adding an error does not change valid.
 */
package validation;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验结果
 */
public class ValidationResult {

    /**
     * This flag is set only by the constructor and setValid; it is not derived from the errors.
     */
    public boolean valid;

    /**
     * The list starts empty. setErrors replaces the reference, so later addError calls go into the
     * list that was passed in.
     */
    public List<ErrorMessage> errors=new ArrayList<>();

    public ValidationResult addError(ErrorMessage errorMessage) {
        errors.add(errorMessage);
        return this;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * One failed property: its path name, its message and the rejected value, all three of which
     * toString prints.
     */
    public static class ErrorMessage {
        public String propertyName;
        public String message;
        public Object value;

        public String getMessage() {
            return message;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public Object getValue() {
            return value;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ErrorMessage{" +
                    "propertyName='" + propertyName + '\'' +
                    ", message='" + message + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    public ValidationResult setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }

    public ValidationResult setValid(boolean valid) {
        this.valid = valid;
        return this;
    }

    /**
     * The only constructor; errors start as an empty list.
     */
    public ValidationResult(boolean valid) {
        this.valid = valid;
    }
}
