package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The session state of each conversation key, also as the service reports it per shop.
 */
public final class SessionStateStore {

    private final Map<String, Integer> states = new HashMap<>();

    /** The state value of the key (SessionState values), 0 when unknown. */
    public int getStatus(String key) {
        Integer state = states.get(key);
        return state == null ? 0 : state;
    }

    public void setStatus(String key, SessionState state) {
        states.put(key, state.getValue());
    }

    /** True when the key is in a session or in the queue. */
    public boolean hasStatus(String key) {
        return getStatus(key) > 0;
    }

    /** Takes the states the service reports per shop id. */
    public void updateStatus(ShopStatusMap map) {
        if (map.getStatusMap() != null) {
            states.putAll(map.getStatusMap());
        }
    }
}
