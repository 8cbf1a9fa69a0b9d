/*
 * Injection hook that receives the reservation express activity to fill in.
 */
package app.express;

import com.norritix.zp.ui.flow.ReservationExpressActivity;

public interface ReservationEntryPoint {

    public void injectActivity(ReservationExpressActivity reservationExpressActivity);

}
