package validation;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.util.Set;

/**
 * 校验工具
 */
public class ValidationUtils {
    /**
     * Built once when the class loads and shared by all calls. The factory is closed right after
     * the validator is taken from it.
     */
    public static final Validator validator;

    static {
        try (ValidatorFactory factory = Validation.buildDefaultValidatorFactory()) {
            validator = factory.getValidator();
        }
    }

    public static Validator getValidator() {
        return validator;
    }

    /**
     * 验证整个对象
     * @param object 对象
     * @param groups 验证组 默认为jakarta.validation.groups.Default
     * @return 错误集合
     */
    public static <T> Set<ConstraintViolation<T>> validateBean(T object, Class<?>... groups) {
        // An empty groups array validates the Default group. An empty returned set means no
        // violations.
        return validator.validate(object, groups);
    }

    /**
     * 验证对象某个属性
     * @param object 对象
     * @param propertyName 属性名称
     * @param groups 验证组 默认为jakarta.validation.groups.Default
     * @return 错误集合
     */
    public static <T> Set<ConstraintViolation<T>> validateProperty(T object, String propertyName, Class<?>... groups) {
        return validator.validateProperty(object, propertyName, groups);
    }

    /**
     * 将错误集合转化为ValidationResult对象
     */
    public static <T> ValidationResult toValidationResult(Set<ConstraintViolation<T>> violations) {
        // Valid exactly when the set is empty, in which case the errors list also stays empty.
        ValidationResult result = new ValidationResult(violations.isEmpty());
        ValidationResult.ErrorMessage message;
        for (ConstraintViolation<T> violation : violations) {
            message=new ValidationResult.ErrorMessage();
            // The property path as text, e.g. "address.city" for a nested field.
            message.setPropertyName(violation.getPropertyPath().toString());
            message.setMessage(violation.getMessage());
            // This can be null when the rejected value itself was null.
            message.setValue(violation.getInvalidValue());
            result.addError(message);
        }
        return result;
    }

    /**
     * 验证整个对象并转化为ValidationResult对象
     * @param object 对象
     * @param groups 验证组 默认为jakarta.validation.groups.Default
     * @return 校验结果
     */
    public static <T> ValidationResult validateBeanResult(T object, Class<?>... groups){
        return toValidationResult(validateBean(object,groups));
    }

    /**
     * 验证对象某个属性并转化为ValidationResult对象
     * @param object 对象
     * @param propertyName 属性名称
     * @param groups 验证组 默认为jakarta.validation.groups.Default
     * @return 校验结果
     */
    public static <T> ValidationResult validatePropertyResult(T object, String propertyName, Class<?>... groups){
        return toValidationResult(validateProperty(object,propertyName,groups));
    }

}
