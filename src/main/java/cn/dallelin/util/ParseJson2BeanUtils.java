/*
 * Builds JSON text by reflection over a bean's own declared fields, excluding inherited ones.
 * beanToJson sorts the field names by character code, then emits each field by its declared type:
 * strings quoted, numbers and booleans bare, enums by name, lists and arrays through listToJson,
 * and other objects by recursion. Fields that throw while being written are rolled back and left
 * out, as are empty lists and arrays.
 */
package cn.dallelin.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ParseJson2BeanUtils {
    private static boolean isBoolean = true;

    public static <T> String beanToJson(T bean) {
        //获取所有属性 私有、保护、默认、公共
        Field[] fields = bean.getClass().getDeclaredFields();
        // getDeclaredFields returns no particular order, so the names are sorted below to fix the
        // output order.
        String[] fieldNames = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldNames[i] = fields[i].getName();
        }
        String[] sortedNames = getUrlParam(fieldNames);
        StringBuilder json = new StringBuilder();
        json.append("{");
        // Field names are unique within one class, so each sorted name maps to exactly one Field.
        HashMap<String, Field> map = new HashMap<>();
        for (int i = 0; i < sortedNames.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                if (fields[j].getName().equals(sortedNames[i])) {
                    map.put(sortedNames[i], fields[j]);
                }
            }
        }
        //遍历所有属性
        for (String fieldName : sortedNames) {
            Field fd = map.get(fieldName);
            fd.setAccessible(true);
            //获取属性的签名
            Class<?> fieldType = fd.getType();
            //获取属性的值
            Object fieldValue = null;
            try {
                fieldValue = fd.get(bean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Synthetic fields named like this$0 hold the enclosing instance of an inner class;
            // writing them would serialize the outer object too.
            if (fieldName.contains("this$")) {
                continue;
            }
            // Start offset of this field's text, so the catch can cut off a half-written entry.
            int fieldStart = json.length();
            try {
                String typeName = fieldType.getName();
                // Branches match the declared type's name, not the runtime value, so a String held
                // in an Object field falls through to the later branches.
                if (typeName.equals("java.lang.String")) {
                    //类型为string时
                    json.append("\"" + fieldName + "\":");
                    // A null String is written as an empty string "" rather than null.
                    json.append(stringToJson((String) fd.get(bean)));
                } else if (typeName.equals("boolean") || typeName.equals("java.lang.Boolean")) {
                    //类型为bool时
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("int") || (typeName.equals("java.lang.Integer"))) {
                    //类型为int时
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("float") || (typeName.equals("java.lang.Float"))) {
                    //类型为float时
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("double") || (typeName.equals("java.lang.Double"))) {
                    //类型为double时
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("long") || (typeName.equals("java.lang.Long"))) {
                    //类型为long时
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("java.util.List") || typeName.equals("java.util.ArrayList")) {
                    //类型为List的时候，空列表不输出
                    if (fd.get(bean) == null || ((List<?>) fd.get(bean)).size() <= 0) {
                        continue;
                    }
                    json.append("\"" + fieldName + "\":");
                    json.append("[");
                    json.append(listToJson((List<?>) fd.get(bean)));
                    // listToJson ends with a comma after the last element and the list is
                    // non-empty, so this turns "[1,2," into "[1,2]".
                    json.setCharAt(json.length() - 1, ']');
                } else if (typeName.equals("short") || typeName.equals("java.lang.Short")) {
                    json.append("\"" + fieldName + "\":");
                    json.append(fd.get(bean));
                } else if (typeName.equals("char") || typeName.equals("java.lang.Character")) {
                    json.append("\"" + fieldName + "\":");
                    json.append(fieldValue == null ? "null" : stringToJson(fieldValue.toString()));
                } else if (fieldValue instanceof Enum) {
                    json.append("\"" + fieldName + "\":");
                    // Enum values are written by name(), e.g. RED becomes "RED" regardless of
                    // toString.
                    json.append(stringToJson(((Enum<?>) fieldValue).name()));
                } else if (Modifier.isStatic(fd.getModifiers()) && fieldValue != null
                        && fieldValue.getClass() == bean.getClass()) {
                    continue;
                } else if (!fieldValue.getClass().isArray()) {
                    //类为实体类时
                    json.append("\"" + fieldName + "\":");
                    json.append(beanToJson(fd.get(bean)));
                } else {
                    //类型数组的时候，空数组不输出
                    List<?> aslist = fieldValue instanceof Object[] ? Arrays.asList((Object[]) fieldValue) : arrayToList(fieldValue);
                    if (aslist == null) {
                        continue;
                    }
                    if (aslist.size() <= 0) {
                        continue;
                    }
                    json.append("\"" + fieldName + "\":");
                    json.append("[");
                    json.append(listToJson(aslist));
                    json.setCharAt(json.length() - 1, ']');
                }

                // Every written field ends in a comma, and the last one is replaced by the closing
                // brace below.
                json.append(",");
            } catch (Exception e) {
                // 无法转换的属性直接跳过
                json.setLength(fieldStart);
            }

        }
        // With no fields written the text is only "{". Appending "}" first means the replacement
        // below keeps "{}" instead of overwriting the opening brace.
        if (json.length() == 1) {
            json.append("}");
        }
        //字符串拼接最后去掉","号
        json.setCharAt(json.length() - 1, '}');

        return json.toString();
    }

    /**
     * Bubble sort in ascending order by isMoreThan, done in place on the given array, e.g. {"b",
     * "ab", "a"} becomes {"a", "ab", "b"}.
     */
    private static String[] getUrlParam(String[] names) {
        for (int i = 0; i < names.length - 1; i++) {
            for (int j = 0; j < names.length - i - 1; j++) {
                if (isMoreThan(names[j], names[j + 1])) {
                    String tmp = names[j];
                    names[j] = names[j + 1];
                    names[j + 1] = tmp;
                }
            }
        }
        return names;
    }

    private static boolean isMoreThan(String first, String second) {
        if (first == null || second == null || "".equals(first) || "".equals(second)) {
            return false;
        }
        char[] firstChars = first.toCharArray();
        char[] secondChars = second.toCharArray();
        // Compares char codes position by position, so uppercase sorts before lowercase ('Z' is
        // 90, 'a' is 97). On a shared prefix the longer string is greater, e.g. "ab" over "a", and
        // equal strings are not.
        int length = Math.min(firstChars.length, secondChars.length);
        for (int i = 0; i < length; i++) {
            char firstChar = firstChars[i];
            char secondChar = secondChars[i];
            if (firstChar > secondChar) {
                return true;
            } else if (firstChar < secondChar) {
                return false;
            }
        }
        if (firstChars.length > secondChars.length) {
            return true;
        }
        return false;
    }

    //处理值为List的属性
    @SuppressWarnings("hiding")
    private static <T> String listToJson(List<T> list) {
        // Each element, including the last, is followed by a comma that the caller replaces with
        // ']'; an empty list returns an empty string.
        StringBuilder json = new StringBuilder();
        //遍历list值
        for (T element : list) {
            if (element == null) {
                json.append("null");
            } else if (element instanceof String) {
                json.append(stringToJson((String) element));
            } else if (element instanceof Character) {
                json.append(stringToJson(element.toString()));
            } else if ((element instanceof Boolean) || (element instanceof Integer)
                    || (element instanceof Float) || (element instanceof Double)
                    || (element instanceof Long) || (element instanceof Short) || (element instanceof Byte)) {
                json.append(element);
            } else {
                //值为实体类的时候
                json.append(beanToJson(element));
            }
            json.append(",");
        }
        return json.toString();
    }

    private static List<Object> arrayToList(Object array) {
        List<Object> list = new ArrayList<>();
        // Array.get boxes primitive elements, e.g. int[]{1, 2} becomes a list of Integer 1 and 2.
        for (int i = 0; i < Array.getLength(array); i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    //处理值为String的属性
    private static String stringToJson(String text) {
        if (text == null || text.length() == 0) {
            return "\"\"";
        }
        char c;
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append('"');
        for (i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            String escaped = "" + c;
            // Escapes backslash, quote, slash and the five named control characters. All other
            // characters, including other control characters, are copied unchanged, so a"b/c
            // becomes "a\"b\/c".
            switch (c) {
                case '\\':
                    escaped = "\\\\";
                    break;
                case '"':
                    escaped = "\\\"";
                    break;
                case '/':
                    escaped = "\\/";
                    break;
                case '\b':
                    escaped = "\\b";
                    break;
                case '\f':
                    escaped = "\\f";
                    break;
                case '\n':
                    escaped = "\\n";
                    break;
                case '\r':
                    escaped = "\\r";
                    break;
                case '\t':
                    escaped = "\\t";
                    break;
                default:
                    break;
            }
            sb.append(escaped);
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * A null bean gives "{}" rather than null.
     */
    public static <T> String toJson(T bean) {
        if (bean == null) {
            return "{}";
        } else {
            isBoolean = true;
            return beanToJson(bean);
        }
    }
}
