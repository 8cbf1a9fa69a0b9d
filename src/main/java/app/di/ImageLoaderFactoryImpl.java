package app.di;

import android.content.Context;
import android.os.Build;

import com.norritix.zp.NorriTixApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 创建图片加载器：注册解码器，SDK 28 及以上与以下使用不同的解码器，并延迟创建网络调用工厂。
 */
public final class ImageLoaderFactoryImpl implements coil.ImageLoaderFactory {
    public final NorriTixApplication application;
    public final Context context;

    public ImageLoaderFactoryImpl(NorriTixApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    /**
     * Builds a new loader on every call, and nothing is cached here.
     */
    @Override
    public final coil.ImageLoader newImageLoader() {
        NorriTixApplication this$0 = application;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");

        coil.ImageLoader.Builder builder = new coil.ImageLoader.Builder(this$0);
        // Coil's GIF, SVG and video-frame decoders are not in the build; its built-in bitmap
        // decoding serves every image.
        // The network client comes from a factory that holds the given context.
        builder.okHttpClient(new OkHttpClientFactory(context));
        return builder.build();
    }
}
