/*
 * Stand-in for OBS's XmlResponsesSaxParser, from Huawei Cloud's OBS object-storage SDK
 * com.huaweicloud:esdk-obs-android, which no registry here serves. app/dialog/SharedHelpers.java
 * (parseResponse, called by nothing in the tree) hands it an answer's body. The app's answer
 * classes (app/media/policy) hold only fixed, eagerly built fields, so parse reads the stream to
 * its end, closes it and returns a new instance of the class through its no-argument constructor;
 * it does not read the XML.
 */
package com.obs.services.internal.handler;

import java.io.IOException;
import java.io.InputStream;

public class XmlResponsesSaxParser {

    public <T> T parse(InputStream inputStream, Class<T> handlerClass, boolean sanitize) {
        try (InputStream in = inputStream) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // drained
            }
            return handlerClass.getDeclaredConstructor().newInstance();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read an OBS answer into " + handlerClass, e);
        }
    }
}
