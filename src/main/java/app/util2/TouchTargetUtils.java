/*
 * Finds the view that is currently receiving a touch gesture by reading ViewGroup's private
 * touch-target field through reflection. findTouchTarget follows the child field of
 * mFirstTouchTarget down through nested ViewGroups. It stops at a view that is not a group, or at
 * a group with no active target. findField does the search up the class hierarchy for the field.
 */
package app.util2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class TouchTargetUtils {

    // 反射获取TouchView
    @Nullable
    public static View findTouchTarget(@NonNull ViewGroup originView) {
        View target = originView;

        try {
            Field firstTouchTargetField = findField(originView, "mFirstTouchTarget");

            if (firstTouchTargetField == null) {
                return target;
            }

            firstTouchTargetField.setAccessible(true);

            Object touchTarget = firstTouchTargetField.get(originView);
            if (touchTarget == null) {
                return target;
            }

            // getDeclaredField throws NoSuchFieldException rather than returning null, so a
            // missing field ends in the catch below.
            Field child = touchTarget.getClass().getDeclaredField("child");
            if (child == null) {
                return target;
            }
            child.setAccessible(true);
            View childView = (View) child.get(touchTarget);
            if (childView != null) {
                target = childView;
                if (target instanceof ViewGroup) {
                    return findTouchTarget((ViewGroup) target);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return target;
    }

    @Nullable
    public static Field findField(Object refObj, String fieldName) {
        if (TextUtils.isEmpty(fieldName) || refObj == null) {
            return null;
        }
        Field field = null;
        // 先从本类查找, 然后找父类, 直到Object类
        for (Class<?> clazz = refObj.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                field = clazz.getDeclaredField(fieldName);
                break;
            } catch (NoSuchFieldException ignored) {
            } catch (NullPointerException e) {
                e.printStackTrace();
                return null;
            } catch (SecurityException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return field;
    }
}
