/*
 * Reports whether MainActivity is the base activity of a running task. It resolves an explicit
 * Intent for MainActivity to a component name and compares that name with the base activity of
 * each task returned by the ActivityManager. The static form wraps the extension for callers that
 * pass a Context.
 */
package app.util3

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.norritix.zp.ui.main.MainActivity

object MainActivityChecker {
    var mainProcessCache: Boolean? = null

    @JvmName("isMainActivityRunningIn") // isMainActivityRunning(Context) is the static form below
    fun Context.isMainActivityRunning(): Boolean {
        // 创建目标 Intent
        val intent = Intent(this, MainActivity::class.java)

        // 检查是否存在匹配的 Activity
        val componentName = intent.resolveActivity(packageManager)
        // If no component matches the Intent, the task list is never read and the result is false.
        if (componentName != null) {
            // 获取 ActivityManager
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // 获取正在运行的任务
            val runningTasks = activityManager.getRunningTasks(10)
            for (taskInfo in runningTasks) {
                // 比较组件名称
                if (taskInfo.baseActivity == componentName) {
                    return true // MainActivity 正在运行
                }
            }
        }
        return false // MainActivity 不在运行
    }

    @JvmStatic
    fun isMainActivityRunning(context: Context): Boolean = context.isMainActivityRunning()
}
