/*
 * On any touch of the view it is attached to, cancels the activity's daily-sign job if one is
 * present and resets the tip text to the start prompt. If there is no job, nothing changes. It
 * always returns false, so the touch is never consumed and the view still handles it.
 */
package app.di;

import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.Job;

import com.norritix.zp.R;
import com.norritix.zp.SplashTreeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTreeTouchListener implements View.OnTouchListener {
    public final SplashTreeActivity activity;

    public SplashTreeTouchListener(SplashTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        SplashTreeActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Job job = this$0.getDailySignJob();
        if (job != null) {
            job.cancel(null);
            this$0.getBinding().tipText.setText(R.string.splash_tree_daily_sign_start);
            return false;
        }
        return false;
    }
}
