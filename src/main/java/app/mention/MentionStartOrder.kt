/*
 * Orders mentions by ascending start offset for sorting the tracked list.
 */
package app.mention

class MentionStartOrder: Comparator<MentionBean> {

    override fun compare(o1: MentionBean, o2: MentionBean): Int {
        return (o1.start).compareTo(o2.start)
    }
}
