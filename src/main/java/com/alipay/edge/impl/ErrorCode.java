/*
 * Defines numeric error constants and packs and unpacks int error codes laid out as a 10-bit line
 * field at bits 21-30, a 9-bit major field at bits 12-20 and a 12-bit minor field at bits 0-11.
 * build places a major number into its field, and the format, string and predicate methods read
 * the fields back out, so they agree only through this shared layout.
 */
package com.alipay.edge.impl;

public class ErrorCode {
    public static final int E_SIGN_ERROR = 0x134;               // int:308
    public static final int E_BUSY = 0x137;                     // int:311
    public static final int E_CRASHED_BEFORE = 0x138;           // int:312
    public static final int E_TA_CRASHED_BEFORE = 0x191;        // int:401
    public static final int E_UNSUPPORT_DEVICE = 0x12d;         // int:301
    public static final int E_TA_DEGRADE = 0x139;               // int:313
    public static final int E_TA_TIMEOUT = 108;                 // int:108
    public static final int E_VOS_NOT_START = 0x012e;           // int:302
    public static final int E_T0_NOT_START = 0x12f;             // int:303
    public static final int E_VOS_UPDATE_TRUSTTIME = 0x136;     // int:310
    public static final int E_KERNEL_BIN_NOT_EXIST = 0x130;     // int:304
    public static final int E_KERNEL_BIN_TOO_LARGE = 0x131;     // int:305
    public static final int E_T0_HANDLE_INVALID = 0x135;           // int:309
    public static final int E_SO_LOAD_FAILED = 0x192;           // int:402
    public static final int E_APP_HOOKED = 0x13a;  // int:314
    public static final int E_T0_DATA_DELETE = 0x13a;


    public static final int E_LEVEL_DB_WORK_DIR = 0x132;
    public static final int E_OPERATIONTYPE_EMPTY = 0x133;

    private static final int LINE_NUMBER_MASK = ((1 << 10) - 1);
    private static final int MAJOR_MASK = ((1 << 9) -1);
    private static final int MINOR_MASK = ((1 << 12) -1);

    public static int build(int majorNo) {
        // A negative input already has bit 31 set, so it is returned unchanged.
        if (majorNo < 0) {
            return (majorNo | (1 << 31));
        }

        if(majorNo == 0)
            return 0;

        int code = 0;

        // Example: 312 masked to 9 bits stays 312, and shifting it left by 12 gives 1277952, whose
        // minor and line fields are zero.
        code |= ((majorNo & MAJOR_MASK) << 12);

        return (code & Integer.MAX_VALUE);
    }

    public static String formatErrorCode(int errorCode) {
        final int CODE_MAJOR =  ((errorCode >> 12) & MAJOR_MASK);
        final int CODE_MINOR =  (errorCode & MINOR_MASK);

        // For 1277952 this yields "312_0".
        return "" + CODE_MAJOR + "_" + CODE_MINOR;
    }

    public static String errorCodeToString(int errorCode) {
        if (errorCode == 0) {
            return "OK";
        }
        
        final int CODE_LINE =  ((errorCode >> 21) & LINE_NUMBER_MASK);
        final int CODE_MAJOR =  ((errorCode >> 12) & MAJOR_MASK);
        final int CODE_MINOR =  (errorCode & MINOR_MASK);

        String out = "errorInfo:line=" + CODE_LINE + ",major=" + CODE_MAJOR + ",minor=" + CODE_MINOR;
        return out;
    }

    public static boolean isTimeout(int errorCode) {
        if (errorCode == 0) {
            return false;
        }

        // Only the major field is compared, so build(108), which is 442368, counts as a timeout
        // whatever its line or minor bits hold.
        int edge_err = (errorCode >> 12) & MAJOR_MASK;
        return edge_err == E_TA_TIMEOUT;
    }

    public static boolean isEdgeTACrashedBefore(final int errCode) {
        if (errCode == 0) {
            return false;
        }

        int edge_err = (errCode >> 12) & MAJOR_MASK;
        return edge_err == E_TA_CRASHED_BEFORE;
    }
}
