// Stand-in for the app-update library behind UpdateBuilder (its real package could not be told from the
// calls, so it stays under the name the code uses): the settings of one update download (APK URL, and the
// title and description shown while it downloads).
package unnamed;

public class UpdateBuilder {
    String url;
    String title;
    String description;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateBuilder setDescription(String description) {
        this.description = description;
        return this;
    }
}
