/*
 * Looks up the current process name and maps the SIM operator code to one of three short labels,
 * or "Unknown_Operator" otherwise. getInstance lazily creates one shared instance with
 * double-checked locking. getProcessName is static and needs no instance.
 */
package app.auth;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.util.List;

/** Process and SIM facts the operator login reports with: the process name and the operator. */
public final class ProcessHelper {
    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built instance.
     */
    private static volatile ProcessHelper instance;

    private ProcessHelper() {
    }

    public static ProcessHelper getInstance() {
        if (instance == null) {
            synchronized (ProcessHelper.class) {
                if (instance == null) {
                    instance = new ProcessHelper();
                }
            }
        }
        return instance;
    }

    /** The name of the current process; "" when it cannot be told. */
    public static String getProcessName(Context context) {
        // From API 28, Application.getProcessName answers without a context. Older versions search
        // the running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        if (context == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list both lead to "".
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The process list can include other processes of the app, so the entry is matched
                // by this process's pid.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    /** The SIM's operator: "CMCC", "CUCC", "CTCC", or "Unknown_Operator". */
    public String getOperator(Context context) {
        TelephonyManager manager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        String code = manager != null ? manager.getSimOperator() : null;
        // A null context, a missing TelephonyManager or a null code all give "Unknown_Operator".
        if (code == null) {
            return "Unknown_Operator";
        }
        // An empty code (no SIM ready) or any code not listed below falls to the default branch.
        switch (code) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }
}
