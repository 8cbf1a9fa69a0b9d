/*
 * Subclasses MeizuPushReceiver without adding behaviour, so all push handling is inherited.
 */
package com.norritix.lib.umeng

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver()
