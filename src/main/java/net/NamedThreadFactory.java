package net;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

/**
 * 给定线程名称的线程池工厂
 */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * 线程池中的线程名称
     */
    public final String name;

    /**
     * 是否为守护线程，true为守护线程，false为普通线程
     */
    public final boolean daemon;

    /**
     * 线程工厂的类型
     */
    public final int type;

    /**
     * 构造用于启动线程的工厂类。
     *
     * @param type   线程工厂的类型
     * @param name   线程名称
     * @param daemon 是否为守护线程
     */
    public NamedThreadFactory(int type, String name, boolean daemon) {
        this.type = type;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every type builds the thread the same way, from the name and daemon flag unchanged.
        switch (type) {
            case 0:
                return Util.threadFactory(name, daemon).newThread(runnable);
            case 1:
            default:
                return Util.threadFactory(name, daemon).newThread(runnable);
        }
    }
}
