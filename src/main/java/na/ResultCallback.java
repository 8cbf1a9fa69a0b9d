/*
 * Reports success or failure together with a resulting image file.
 */
package na;

import java.io.File;

public interface ResultCallback {
    void result(boolean isSuc, File imageFile);
}
