/*
 * Declares the injector that the complaint record screen's Hilt component exposes.
 */
package app.complaint.inject;

public interface ComplaintRecordEntryPoint {
  void injectComplaintRecord();
}
