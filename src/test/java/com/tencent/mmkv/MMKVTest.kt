/*
 * Checks that values written through one MMKV handle can be read back through a second handle
 * opened with the same id, across the encode/put and decode/get method pairs. It also checks that
 * a handle with another id sees none of those values.
 */
package com.tencent.mmkv

import android.app.Application
import android.graphics.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The MMKV stand-in (stubs/java) keeps what is written, per store id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMKVTest {

    @Test
    fun valuesAreStoredAndSeenByASecondInstanceWithTheSameId() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val first = MMKV.mmkvWithID("mmkv_flag_id", 2)

        // Before any write, each read gives its fallback: decodeBool returns the passed default
        // true, decodeString gives null and getLong gives 0.
        assertTrue(first.decodeBool("information_agree", true))
        assertNull(first.decodeString("zero_config_v1"))
        assertEquals(0L, first.getLong("last_to_splash_tree_date"))

        first.encode("information_agree", false)
        first.putBoolean("PUSH_SWITCH", false)
        first.putString("book_fast_sub_type", "12")
        first.put("device_info_oaid", "oaid-1")
        // putLong takes the value before the key, the reverse of the other put calls, and the
        // later getLong reads it back by the key alone.
        first.putLong(1_700_000_000_000L, "last_to_splash_tree_date")
        // The later getObject check passes on an equal Point, because Point equality compares x
        // and y, not identity.
        first.putObject("splash_count_key_2026-12-15", Point(3, 4))

        assertFalse(first.decodeBool("information_agree", true))
        assertFalse(first.getBoolean("PUSH_SWITCH", true))
        assertEquals("12", first.getString("book_fast_sub_type"))
        assertEquals("oaid-1", first.get("device_info_oaid"))

        val second = MMKV.mmkvWithID("mmkv_flag_id", 2)
        // The reads use different method names from the writes: encode is read by decodeBool,
        // putBoolean by getBoolean and putString by decodeString.
        assertFalse(second.decodeBool("information_agree", true))
        assertFalse(second.getBoolean("PUSH_SWITCH", true))
        assertEquals("12", second.decodeString("book_fast_sub_type"))
        assertEquals("oaid-1", second.get("device_info_oaid"))
        assertEquals(1_700_000_000_000L, second.getLong("last_to_splash_tree_date"))
        assertEquals(Point(3, 4), second.getObject("splash_count_key_2026-12-15"))

        // Another id is another store.
        val other = MMKV.mmkvWithID("adroi_2026-12-15", 1)
        // Nothing was written under this id, so get gives null and decodeBool gives its default.
        assertNull(other.get("device_info_oaid"))
        assertTrue(other.decodeBool("information_agree", true))
    }
}
