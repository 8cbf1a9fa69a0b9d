// Stand-in for the region picker library's text address source (AndroidPicker), under the name
// the app reaches it by.
package app.source;

/** Address data given as JSON text (the downloaded city list). */
public class StringSource {
    private final String text;

    public StringSource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
