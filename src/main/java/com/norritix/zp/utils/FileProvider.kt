/*
 * Subclasses the AndroidX FileProvider without adding any behaviour of its own.
 */
package com.norritix.zp.utils


class FileProvider : androidx.core.content.FileProvider()
