/*
 * Defines string keys of the form "dim-2-<group>-<item>" as static fields, each built at class
 * initialization by joining a shared prefix with a suffix. The outer prefix feeds the prefixes of
 * the two nested classes, whose own fields then extend those prefixes. Since the fields are not
 * final, reassigning a prefix later does not change keys already built from it.
 */
package com.igexin.push.g;

/**
 * Dimension Keys
 *
 */
public final class f_2 {


    /**
     * Root prefix read by both nested classes; reading it from a nested class first initializes
     * this outer class, so they see "dim-2-" rather than null.
     */
    public static String a = "dim-2-";


    public static final class a_2 {

        /**
         * Must stay the first field: the others read it during initialization in textual order,
         * and a later position would leave it null there, giving keys like "null1-1".
         */
        public static String a = f_2.a + "1-";

        /**
         * For example, b becomes "dim-2-1-" + "1-1" = "dim-2-1-1-1".
         */
        public static String b = a_2.a + "1-1";
        public static String c = a_2.a + "1-2";
        public static String d = a_2.a + "1-3";
        public static String e = a_2.a + "1-4";

        public static String f = a_2.a + "2-1";
        public static String g = a_2.a + "2-2";
        public static String h = a_2.a + "2-3";
        public static String i = a_2.a + "2-4";

        public static String j = a_2.a + "3-1";
        public static String k = a_2.a + "4-1";
        public static String l = a_2.a + "5-1";

        public static String m = a_2.a + "6-1";
        public static String n = a_2.a + "6-2";
        public static String o = a_2.a + "6-3";
        public static String p = a_2.a + "6-4";

        public static String q = a_2.a + "7-1";
        public static String r = a_2.a + "8-1";
        public static String s = a_2.a + "9-1";
        public static String t = a_2.a + "10-1";
        public static String u = a_2.a + "11-1";
        public static String v = a_2.a + "12-1";
        public static String w = a_2.a + "13-1";
        public static String x = a_2.a + "14-1";
        public static String y = a_2.a + "15-1";

        public static String z = a_2.a + "16-1";
        public static String A = a_2.a + "16-2";

        public static String B = a_2.a + "17-1";
        public static String C = a_2.a + "17-2";
        public static String D = a_2.a + "17-3";
        public static String E = a_2.a + "17-4";

        public static String F = a_2.a + "18-1";
        public static String G = a_2.a + "18-2";
        public static String H = a_2.a + "18-3";
        public static String I = a_2.a + "18-4";

        public static String J = a_2.a + "19-1";
        public static String K = a_2.a + "20-1";

        public static String L = a_2.a + "21-1";
        public static String M = a_2.a + "21-2";
        public static String N = a_2.a + "21-3";
        public static String O = a_2.a + "21-4";

        public static String P = a_2.a + "22-1";
    }

    public static final class b_2 {

        public static String a = f_2.a + "2-";

        public static String b = b_2.a + "1-1";

        public static String c = b_2.a + "2-1";

        public static String d = b_2.a + "3-1";


        /**
         * These skip b_2.a and use the root prefix, so e is "dim-2-3-1-1", not a key under
         * "dim-2-2-".
         */
        public static String e = f_2.a + "3-1-1";
        public static String f = f_2.a + "3-1-2";

        public static String g = f_2.a + "3-2-1";
        public static String h = f_2.a + "3-2-2";

        public static String i = f_2.a + "3-3-1";
        public static String j = f_2.a + "3-3-2";

        public static String k = f_2.a + "3-4-1";
        public static String l = f_2.a + "3-4-2";

        public static String m = f_2.a + "3-5-1";
        public static String n = f_2.a + "3-5-2";

    }



}
