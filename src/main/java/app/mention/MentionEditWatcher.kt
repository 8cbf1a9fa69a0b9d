/*
 * Keeps @ and # mentions in a MentionEditText tracked as [start, end) ranges in mentions.
 * beforeTextChanged shifts or drops ranges around each edit, onTextChanged reports triggers and
 * length, and afterTextChanged deletes the rest of a mention whose last character was backspaced,
 * then recolours if ranges moved. insertMention inserts text and registers a range;
 * applyMentionSpans swaps out the colour spans it added earlier. A selection listener moves the
 * caret out of any mention.
 */
package app.mention

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.norritix.zp.view.mention.MentionEditText
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 处理EditText中@和#标记的TextWatcher
 */
class MentionEditWatcher(
    /** 编辑器实例 */
    @JvmField val editText: MentionEditText,
    /** 标记文本颜色 */
    private val highlightColor: Int
): TextWatcher {
    /** 输入结束后需要刷新样式 */
    private var needsRefresh = false
    /** 删除mention末尾字符时记下的位置 */
    private var pendingMentionStart = -1
    /** 记录@标识 */
    @JvmField val mentions = CopyOnWriteArrayList<MentionBean>()
    /** 用于应用mention样式的span */
    private val mentionSpans = CopyOnWriteArrayList<Any>()

    /** 字数变化回调 */
    var onTextLengthChanged: ((Int) -> Unit)? = null
    /** 插入@或#字符时触发 */
    var onMentionTrigger: ((Int) -> Unit)? = null

    init {
        //光标变化触发
        editText.setOnSelectionChangedListener { newSelStart, newSelEnd ->
            //检查选区两端是否落在某个mention内
            for (mention in mentions) {
                //某个mention的区间与选区有交集
                if (mention.start < newSelStart && mention.end > newSelStart ||  //选区起点在区间内
                    mention.start < newSelEnd && mention.end > newSelEnd) {  //选区终点在区间内
                    // Comparisons are strict, so a caret at a mention's start or end stays put;
                    // e.g. caret 5 in [3,8) moves to 8.
                    editText.setSelection(mention.end)  //将光标移动到mention的末尾
                }
            }
        }
        editText.addTextChangedListener(this)
    }

    /**
     * 文本变化时触发
     * @param start 变化的起点
     * @param before 被替换的字符数
     * @param count 新输入的字符数
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only one newly typed character is checked, so pasted text containing @ fires nothing; 1
        // means @ and 2 means #.
        if (count == 1) {   //键入字符
            val first = s[start]
            if (first == '@' || first == '#') {
                onMentionTrigger?.invoke(if (first == '@') 1 else 2)
            }
        }
        onTextLengthChanged?.invoke(s.length)
    }

    /**
     * 文本变化前触发
     * @param start 变化的起点
     * @param count 将被替换的字符数
     * @param after 新输入的字符数
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Backspacing a mention's last character, e.g. index 8 of [4,9), is left to
        // afterTextChanged; the return also skips both shifts below.
        if (count == 1) {   //删除单个字符
            //点击退格删除@文字时触发，一次删除一个长度为1的文本
            for (mention in mentions) {
                if (start == mention.end - 1) { //光标位置在标记@末尾
                    pendingMentionStart = start  //记录被删除的mention末尾字符位置
                    //onTextChanged立即触发,后续逻辑在afterTextChanged中处理
                    return
                }
            }
        }

        if (count != 0) {
            val end = start + count  //双指选中文本后输入一个字符也算
            //处理被修改的mention的起始位置
            //先找出区间[start, end)（与选|框有交集）
            if (mentions.isNotEmpty()) {
                var needsDeleteNow = false
                for (mention in mentions) {
                    // Set when the removed span ends inside a mention or exactly at its end.
                    if (mention.start < end && mention.end >= end) {
                        needsDeleteNow = true  //标记需要删除的mention在删除范围内
                        break
                    }
                }
                // The copy-on-write list lets the loop below remove entries while it iterates a
                // snapshot.
                val es = mentions.toMutableList()
                if (es.size > 1) {
                    es.sortWith(MentionStartOrder())
                }
                //按起始位置重新排序
                mentions.clear()
                mentions.addAll(es)
                for (mention in mentions) {
                    if (start == mention.start) {   //从mention起点开始修改
                        mentions.remove(mention)
                        if (mention.end == end) needsDeleteNow = false
                    } else if (start < mention.start && end >= mention.end) {    //选区覆盖整个mention
                        mentions.remove(mention)
                        needsDeleteNow = false
                        continue
                    } else if (start < mention.end) {
                        // Mentions ending after start shift left by the removed count, e.g.
                        // removing [1,3) moves [5,10) to [3,8); they move one further when
                        // needsDeleteNow is set.
                        needsRefresh = true
                        mention.start -= (end - start)
                        mention.end -= (end - start)
                        if (needsDeleteNow) {
                            mention.start--
                            mention.end--
                        }
                    }
                }
            }
        }

        // Mentions ending after start shift right by after, e.g. one character typed at 2 moves
        // [5,10) to [6,11); a mention ending exactly at start stays.
        if (after != 0 && mentions.isNotEmpty()) {   //插入字符时，相应的mention区间需要后移
            val ess = mentions.toMutableList()
            if (ess.size > 1) {
                ess.sortWith(MentionStartOrderCopy())
            }
            mentions.clear()
            mentions.addAll(ess)
            for (mention in mentions) {
                if (start < mention.end) {   //遍历所有右侧的mention,调整其区间
                    needsRefresh = true
                    mention.start += after
                    mention.end += after
                }
            }
        }
    }

    /**
     * 文本变化后触发，删除残留的mention文本并刷新样式
     */
    override fun afterTextChanged(s: Editable) {
        if (pendingMentionStart != -1) { //处理@字符删除
            var pos = pendingMentionStart
            //向前查找@或#作为mention起始位置
            do {
                pos--
                if (pos == -1) break
            } while (s[pos] != '@' && s[pos] != '#')

            // Cleared before s.delete, which re-enters this watcher, so the nested callbacks skip
            // this step.
            val end = pendingMentionStart
            pendingMentionStart = -1
            //删除该mention剩余的文本
            if (pos != -1) {
                var foundExact = false
                for (mention in mentions) {
                    // The range was not shifted, so its end is one past the deleted index: for
                    // [4,9) backspaced at 8, text 4..8 is deleted, the nested beforeTextChanged
                    // drops the entry, and later mentions, left unshifted by the backspace, move
                    // left 4 plus the extra one.
                    if (mention.end == end + 1) {
                        pos = mention.start
                        foundExact = true
                        break
                    }
                }
                if (foundExact) s.delete(pos, end)
            }
        }

        if (needsRefresh) {
            applyMentionSpans()
        }
    }

    /**
     * 显式插入@联系人时调用
     * @param trigType trigType 1：表示用户触发，2:表示话题
     */
    fun insertMention(trigType: Int, index: Int, mentionId: String, name: String) {
        val buf = StringBuilder()
        when (trigType) {
            1 -> {
                // Type 1 appends a space and type 2 does not; any other type inserts nothing and
                // registers an empty range that applyMentionSpans skips.
                buf.append("@").append(name).append(" ")
            }
            2 -> {
                buf.append("#").append(name)
            }
        }

        val eds = editText.text
        // The entry is added after the insert, so this insert's shifts move only mentions already
        // tracked; e.g. index 3, name Ann, type 1 gives range [3,8).
        eds?.insert(index, buf)
        val start = index
        val end = start + buf.length
        mentions.add(MentionBean(start, end, mentionId, name, trigType))
        applyMentionSpans()
    }

    /** 对所有mention区间应用前景色样式 */
    private fun applyMentionSpans() {
        needsRefresh = false
        if (highlightColor == 0) return   //沒有设置特殊色时忽略

        val edit = editText
        val span = edit.text

        val spans = mentionSpans
        //移除旧样式
        for (old in spans) {
            span?.removeSpan(old)
        }
        spans.clear()

        val list = mentions
        if (list.isEmpty())  return

        // Spans go onto the live text when it is a SpannableStringBuilder; otherwise a coloured
        // copy is set back below.
        val spannable = if (span is SpannableStringBuilder) {
            span
        } else SpannableStringBuilder(span)

        //为区间有效的mention设置前景色
        for (mention in list) {
            val index = mention.start
            if (index < 0) continue
            val end = mention.end
            if (index >= end) continue
            if (end > edit.length()) continue

            val colorSpan = ForegroundColorSpan(highlightColor)
            // Text typed at a mention's start takes its colour; text typed at its end does not.
            spannable.setSpan(
                colorSpan, mention.start, mention.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spans.add(colorSpan)  //记录span以便下次移除
        }

        if (span !is SpannableStringBuilder) {
            edit.setText(spannable)
        }
    }
}
