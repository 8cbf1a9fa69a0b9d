/*
 * Extends the vendor push receiver base class without adding behaviour.
 */
package com.selverel.lib.umengpush

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver() {
}
