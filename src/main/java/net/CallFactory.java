package net;

import com.huawei.hms.network.embedded.ba_2;
import com.huawei.hms.network.embedded.da_2;
import com.huawei.hms.network.embedded.z9_2;

import java.io.IOException;

/**
 * 占位实现，始终返回 null
 */
public final class CallFactory {

    /**
     * Returns null for every argument, so callers must handle a null call.
     */
    public static z9_2 createCall(da_2 request, ba_2 config) throws IOException {
        return null;
    }

}
