package com.norritix.zp.utils

import f0.c_2

/**
 * Adds no members; everything it does is inherited from the superclass.
 */
class FileProvider : c_2()
