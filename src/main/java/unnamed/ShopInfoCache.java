/*
 * Keeps each shop seen so far under its id, so a later lookup returns the latest copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The shops met so far, by id.
 */
public final class ShopInfoCache {

    private final Map<String, ShopInfo> shops = new HashMap<>();

    public void update(ShopInfo shop) {
        // A null shop or a shop with no id is dropped, and the same id replaces the earlier entry.
        if (shop != null && shop.getId() != null) {
            shops.put(shop.getId(), shop);
        }
    }

    public ShopInfo get(String id) {
        return shops.get(id);
    }
}
