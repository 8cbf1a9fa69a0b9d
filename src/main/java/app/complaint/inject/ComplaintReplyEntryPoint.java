/*
 * Declares the injector that the complaint reply screen's Hilt component exposes.
 */
package app.complaint.inject;

public interface ComplaintReplyEntryPoint {
  void injectComplaintReply();
}
