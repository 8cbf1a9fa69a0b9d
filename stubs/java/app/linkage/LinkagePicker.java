// Stand-in for the region picker library's linkage picker (AndroidPicker), under the name the app
// reaches it by: the dialogs that pick from linked wheels.
package app.linkage;

/** A picker dialog whose wheels are linked (LinkageWheelLayout). */
public interface LinkagePicker {
}
