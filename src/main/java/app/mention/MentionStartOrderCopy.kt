/*
 * Orders mentions by ascending start offset, the same comparison as MentionStartOrder.
 */
package app.mention

class MentionStartOrderCopy: Comparator<MentionBean> {

    override fun compare(o1: MentionBean, o2: MentionBean): Int {
        return (o1.start).compareTo(o2.start)
    }
}
