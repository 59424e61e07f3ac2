package app.util2;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next in memory (a chosen plan, the pending carbon task
 * ...), by key; a key never put, or put with null, gives null.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> values = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
