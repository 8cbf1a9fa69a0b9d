/*
 * Declares the injector that the complaint activity's Hilt component exposes.
 */
package app.complaint.inject;

public interface ComplaintEntryPoint {
  void injectComplaintActivity();
}
