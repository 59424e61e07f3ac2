package cn.dallelin.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Builds JSON text by reflection over the fields declared on the runtime class. Superclass fields
 * are never included.
 */
public class ParseJson2BeanUtils {
    private static boolean isBoolean = true;

    public static <T> String beanToJson(T obj) {
        //获取所有属性 私有、保护、默认、公共
        Field[] fields = obj.getClass().getDeclaredFields();
        String[] filedName = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            filedName[i] = fields[i].getName();
        }
        // getUrlParam sorts the names in place, so keys are emitted in char-code order.
        String[] temp = getUrlParam(filedName);
        StringBuilder str = new StringBuilder();
        str.append("{");
        HashMap<String, Field> map = new HashMap<>();
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                if (fields[j].getName().equals(temp[i])) {
                    map.put(temp[i], fields[j]);
                }
            }
        }
        //遍历所有属性
        for (String s : temp) {
            Field fd = map.get(s);
            // Needed so that private and protected fields can be read.
            fd.setAccessible(true);
            //获取属性的签名
            Class<?> t = fd.getType();
            //获取属性的值
            Object fieldValue = null;
            try {
                fieldValue = fd.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Skips the synthetic outer-instance reference, which would otherwise serialize the
            // enclosing object.
            if (s.contains("this$")) {
                continue;
            }
            int fieldStart = str.length();
            try {
                String tname = t.getName();
                if (tname.equals("java.lang.String")) {
                    //类型为string时
                    str.append("\"" + s + "\":");
                    // stringToJson turns a null String into "".
                    str.append(stringToJson((String) fd.get(obj)));
                } else if (tname.equals("boolean") || tname.equals("java.lang.Boolean")) {
                    //类型为bool时
                    str.append("\"" + s + "\":");
                    // A null Boolean or other boxed number is written as the bare text null.
                    str.append(fd.get(obj));
                } else if (tname.equals("int") || (tname.equals("java.lang.Integer"))) {
                    //类型为int时
                    str.append("\"" + s + "\":");
                    str.append(fd.get(obj));
                } else if (tname.equals("float") || (tname.equals("java.lang.Float"))) {
                    //类型为float时
                    str.append("\"" + s + "\":");
                    str.append(fd.get(obj));
                } else if (tname.equals("double") || (tname.equals("java.lang.Double"))) {
                    //类型为double时
                    str.append("\"" + s + "\":");
                    str.append(fd.get(obj));
                } else if (tname.equals("long") || (tname.equals("java.lang.Long"))) {
                    //类型为long时
                    str.append("\"" + s + "\":");
                    str.append(fd.get(obj));
                } else if (tname.equals("java.util.List") || tname.equals("java.util.ArrayList")) {
                    //类型为List的时候，空列表不输出
                    if (fd.get(obj) == null || ((List<?>) fd.get(obj)).size() <= 0) {
                        continue;
                    }
                    str.append("\"" + s + "\":");
                    str.append("[");
                    str.append(listToJson((List<?>) fd.get(obj)));
                    // Replaces the trailing comma left by listToJson with the closing bracket.
                    str.setCharAt(str.length() - 1, ']');
                } else if (tname.equals("short") || tname.equals("java.lang.Short")) {
                    str.append("\"" + s + "\":");
                    str.append(fd.get(obj));
                } else if (tname.equals("char") || tname.equals("java.lang.Character")) {
                    str.append("\"" + s + "\":");
                    str.append(fieldValue == null ? "null" : stringToJson(fieldValue.toString()));
                } else if (fieldValue instanceof Enum) {
                    str.append("\"" + s + "\":");
                    str.append(stringToJson(((Enum<?>) fieldValue).name()));
                } else if (Modifier.isStatic(fd.getModifiers()) && fieldValue != null
                        && fieldValue.getClass() == obj.getClass()) {
                    continue;
                } else if (!fieldValue.getClass().isArray()) {
                    //类为实体类时
                    str.append("\"" + s + "\":");
                    // Nested beans recurse with no depth limit.
                    str.append(beanToJson(fd.get(obj)));
                } else {
                    //类型数组的时候，空数组不输出
                    List<?> aslist = fieldValue instanceof Object[] ? Arrays.asList((Object[]) fieldValue) : arrayToList(fieldValue);
                    if (aslist == null) {
                        continue;
                    }
                    if (aslist.size() <= 0) {
                        continue;
                    }
                    str.append("\"" + s + "\":");
                    str.append("[");
                    str.append(listToJson(aslist));
                    str.setCharAt(str.length() - 1, ']');
                }

                // Every written field ends with a comma, which the final setCharAt replaces.
                str.append(",");
            } catch (Exception e) {
                // 无法转换的属性直接跳过
                str.setLength(fieldStart);
            }

        }
        // With no fields written, "{" first becomes "{}", and the setCharAt below then leaves it
        // as "{}".
        if (str.length() == 1) {
            str.append("}");
        }
        //字符串拼接最后去掉","号
        str.setCharAt(str.length() - 1, '}');

        return str.toString();
    }

    /**
     * Bubble sort in ascending order using isMoreThan. It mutates and returns the same array.
     */
    private static String[] getUrlParam(String[] param) {
        for (int i = 0; i < param.length - 1; i++) {
            for (int j = 0; j < param.length - i - 1; j++) {
                if (isMoreThan(param[j], param[j + 1])) {
                    String tmp = param[j];
                    param[j] = param[j + 1];
                    param[j + 1] = tmp;
                }
            }
        }
        return param;
    }

    /**
     * Compares by char code, and a prefix sorts first. For example, "ab" vs "abc" gives false and
     * "abc" vs "ab" gives true. A null or empty name never counts as greater.
     */
    private static boolean isMoreThan(String first, String second) {
        if (first == null || second == null || "".equals(first) || "".equals(second)) {
            return false;
        }
        char[] firstChars = first.toCharArray();
        char[] secondChars = second.toCharArray();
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
        StringBuilder str = new StringBuilder();
        //遍历list值
        for (T t : list) {
            if (t == null) {
                str.append("null");
            } else if (t instanceof String) {
                str.append(stringToJson((String) t));
            } else if (t instanceof Character) {
                str.append(stringToJson(t.toString()));
            } else if ((t instanceof Boolean) || (t instanceof Integer)
                    || (t instanceof Float) || (t instanceof Double)
                    || (t instanceof Long) || (t instanceof Short) || (t instanceof Byte)) {
                str.append(t);
            } else {
                //值为实体类的时候
                str.append(beanToJson(t));
            }
            str.append(",");
        }
        return str.toString();
    }

    private static List<Object> arrayToList(Object array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Array.getLength(array); i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    //处理值为String的属性
    private static String stringToJson(String s) {
        // Null and empty input both produce the two-character literal "".
        if (s == null || s.length() == 0) {
            return "\"\"";
        }
        char c;
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append('"');
        for (i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            String t = "" + c;
            switch (c) {
                case '\\':
                    t = "\\\\";
                    break;
                case '"':
                    t = "\\\"";
                    break;
                // An escaped slash is still valid JSON and decodes back to '/'.
                case '/':
                    t = "\\/";
                    break;
                case '\b':
                    t = "\\b";
                    break;
                case '\f':
                    t = "\\f";
                    break;
                case '\n':
                    t = "\\n";
                    break;
                case '\r':
                    t = "\\r";
                    break;
                case '\t':
                    t = "\\t";
                    break;
                default:
                    break;
            }
            sb.append(t);
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * A null obj gives "{}" rather than null.
     */
    public static <T> String toJson(T obj) {
        if (obj == null) {
            return "{}";
        } else {
            isBoolean = true;
            return beanToJson(obj);
        }
    }
}
