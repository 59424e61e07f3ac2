package qj;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Part of the libzxing stand-in (the library is not served by any registry), under the short
 * name the app's code calls: the decode hints for reading a QR code from a picture.
 */
public final class c_2 {

    private c_2() {
    }

    public static Map<DecodeHintType, Object> c() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        return hints;
    }
}
