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
        int i10 = NorriTixApplication.DEFAULT_FLAG;
        NorriTixApplication this$0 = application;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");

        coil.ImageLoader.Builder builder = new coil.ImageLoader.Builder(this$0);
        s2.b_2.a_2 componentsBuilder = new s2.b_2.a_2();
        t2.x_2.a_2 firstDecoder = new t2.x_2.a_2();
        ArrayList decoders = componentsBuilder.e;
        decoders.add(firstDecoder);
        decoders.add(new t2.w_2.a_2(0));
        // API 28 and above gets one decoder and older versions another. Exactly one of the two is
        // added after the first two.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(new t2.n_2.a_2());
        } else {
            decoders.add(new t2.m_2.a_2());
        }
        builder.d = componentsBuilder.c();
        // The network client comes from a factory that holds the given context.
        builder.c = kotlin.LazyKt.lazy(new OkHttpClientFactory(context));
        return builder.build();
    }
}
