package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Where and how a consultation is opened: the source page, the staff or group asked for, the
 * product card to send, the queue options and the entrances shown on the session screen.
 */
public final class SessionConfig implements Serializable {
    public String fromPage;
    public String fromTitle;
    public String fromCustom;
    public String account;
    public long staffId;
    public long groupId;
    public long robotId;
    public long entryId;
    public long qType;
    public boolean robotShunt;
    public String consultExtra;
    public boolean robotSendEnabled;
    public QueueInfo queueInfo;
    public Evaluation evaluation;
    public MenuEntrance menuEntrance;
    public List<String> quickEntries;
    public SessionListEntrance sessionListEntrance;

    public SessionConfig(String fromPage, String fromTitle, String fromCustom) {
        this.fromPage = fromPage;
        this.fromTitle = fromTitle;
        this.fromCustom = fromCustom;
    }
}
