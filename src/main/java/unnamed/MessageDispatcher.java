/*
 * Keeps an ordered list of distinct, non-null listeners and passes each dispatched message to them
 * in the order they were added.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each incoming message to the registered listeners.
 */
public final class MessageDispatcher {

    private final ShopInfoCache shops;
    private final StaffInfoCache staff;
    private final List<MessageListener> listeners = new ArrayList<>();

    public MessageDispatcher(ShopInfoCache shops, StaffInfoCache staff) {
        this.shops = shops;
        this.staff = staff;
    }

    public void addListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(IMMessage message) {
        // Iterates over a copy, so a listener may add or remove listeners during dispatch without
        // a ConcurrentModificationException; such changes apply from the next message.
        for (MessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessage(message);
        }
    }
}
