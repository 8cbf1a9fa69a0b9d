/*
 * Flattens an AccountEntity into the 41 parameters of one INSERT OR REPLACE on the account table.
 * Room's EntityInsertionAdapter base acquires a statement built from createQuery() and calls
 * bind() for each entity given to insert(). AccountInsertCallable calls insert() inside a
 * transaction. Top-level strings and ints fill indexes 1 to 14. Eight nested objects fill 15 to 41
 * as prefixed columns: LovingHeart, Friends, GoodsCountInfo, Community, three Third bindings and
 * BindInviteData. AccountQueryCallable reads the same column names back, and AccountUpdateAdapter
 * binds the same order.
 */
package account.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.BindInviteData;
import com.norritix.zp.data.model.Community;
import com.norritix.zp.data.model.Friends;
import com.norritix.zp.data.model.GoodsCountInfo;
import com.norritix.zp.data.model.LovingHeart;
import com.norritix.zp.data.model.Third;

/**
 * The class extends the raw EntityInsertionAdapter type, so bind() receives a plain Object and has
 * to cast it itself.
 */
public final class AccountInsertAdapter extends EntityInsertionAdapter {
    /**
     * The database goes to the base class, which builds the insert statement from createQuery()
     * against it.
     */
    public AccountInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here fixes every parameter index used in bind(): 41 columns,
        // 41 placeholders. OR REPLACE means that a row clashing on a unique or primary key is
        // replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `account` (`userId`,`loginSign`,`nickname`,`avatar`,`gender`,`sign`,`birthday`,`level`,`isPrivate`,`phone`,`uuid`,`userType`,`avatarFrame`,`goodsBarrage`,`lovingHeart_balance`,`lovingHeart_pool`,`lovingHeart_triple`,`friends_focusMeNum`,`friends_focusNum`,`goods_giftIng`,`goods_giftSuccess`,`goods_expressNum`,`goods_confirmNum`,`goods_payNum`,`goods_completedNum`,`goods_anonymousIng`,`goods_anonymousSuccess`,`goods_nonAnonymousIng`,`goods_nonAnonymousSuccess`,`community_postNum`,`community_likeNum`,`community_anonymousPostNum`,`community_nonAnonymousPostNum`,`wechat_bind`,`wechat_nickname`,`qq_bind`,`qq_nickname`,`alipay_bind`,`alipay_nickname`,`invite_userId`,`invite_inviteOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds indexes 1 to 41 in exactly the column order of createQuery(). Adding, removing or
     * moving a column means changing both together, and also the update adapter and the query
     * reader. obj must be an AccountEntity, or the cast throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        AccountEntity entity = (AccountEntity) obj;
        // Each nullable String column is tested first, because a null must go through bindNull()
        // rather than bindString(). Index 1 is userId, which the update adapter also binds as its
        // WHERE key.
        if (entity.getUserId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUserId());
        }
        if (entity.getLoginSign() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getLoginSign());
        }
        if (entity.getNickname() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getAvatar());
        }
        // Primitive int fields such as gender need no null check. bindLong() widens them to long,
        // so a gender of 2 is stored as the integer 2.
        statement.bindLong(5, entity.getGender());
        if (entity.getSign() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getSign());
        }
        if (entity.getBirthday() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getBirthday());
        }
        statement.bindLong(8, entity.getLevel());
        // isPrivate() is bound as a number, not converted the way the Third booleans are. The
        // query reader gets it back unchanged with getInt().
        statement.bindLong(9, entity.isPrivate());
        if (entity.getPhone() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getPhone());
        }
        if (entity.getUuid() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getUuid());
        }
        statement.bindLong(12, entity.getUserType());
        if (entity.getAvatarFrame() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getAvatarFrame());
        }
        // goodsBarrage is the last flat field at index 14. The grouped columns start at 15 with
        // the lovingHeart_ prefix.
        statement.bindLong(14, entity.getGoodsBarrage());
        // A null embedded object sends every column of its group down the same bindNull() path
        // used for null strings. The group is written as a whole or not at all.
        LovingHeart lovingHeart = entity.getLovingHeart();
        if (lovingHeart != null) {
            statement.bindLong(15, lovingHeart.getBalance());
            statement.bindLong(16, lovingHeart.getPool());
            statement.bindLong(17, lovingHeart.getTriple());
        } else {
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
        }
        // Friends fills 18 and 19. A null Friends stores NULL in both numeric columns rather than
        // 0, so stored rows can hold NULL counters.
        Friends friends = entity.getFriends();
        if (friends != null) {
            statement.bindLong(18, friends.getFocusMeNum());
            statement.bindLong(19, friends.getFocusNum());
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
        }
        GoodsCountInfo goods = entity.getGoods();
        // The goods group is the widest: ten counters at 20 to 29, bound in the same order as the
        // goods_ columns in createQuery().
        if (goods != null) {
            statement.bindLong(20, goods.getGiftIng());
            statement.bindLong(21, goods.getGiftSuccess());
            statement.bindLong(22, goods.getExpressNum());
            statement.bindLong(23, goods.getConfirmNum());
            statement.bindLong(24, goods.getPayNum());
            statement.bindLong(25, goods.getCompletedNum());
            statement.bindLong(26, goods.getAnonymousIng());
            statement.bindLong(27, goods.getAnonymousSuccess());
            statement.bindLong(28, goods.getNonAnonymousIng());
            statement.bindLong(29, goods.getNonAnonymousSuccess());
        } else {
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
        }
        Community community = entity.getCommunity();
        if (community != null) {
            statement.bindLong(30, community.getPostNum());
            statement.bindLong(31, community.getLikeNum());
            statement.bindLong(32, community.getAnonymousPostNum());
            statement.bindLong(33, community.getNonAnonymousPostNum());
        } else {
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
        }
        Third wechat = entity.getWechat();
        if (wechat != null) {
            // Booleans are stored as integers, true as 1 and false as 0. The query reader turns
            // them back into a boolean with != 0.
            statement.bindLong(34, wechat.getBind() ? 1L : 0L);
            // Inside a present Third only the nickname can still be null, so index 35 may be NULL
            // while 34 holds 0 or 1.
            if (wechat.getNickname() == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, wechat.getNickname());
            }
        } else {
            statement.bindNull(34);
            statement.bindNull(35);
        }
        // qq and alipay repeat the wechat pattern, at 36 and 37 and at 38 and 39.
        Third qq = entity.getQq();
        if (qq != null) {
            statement.bindLong(36, qq.getBind() ? 1L : 0L);
            if (qq.getNickname() == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, qq.getNickname());
            }
        } else {
            statement.bindNull(36);
            statement.bindNull(37);
        }
        Third alipay = entity.getAlipay();
        if (alipay != null) {
            statement.bindLong(38, alipay.getBind() ? 1L : 0L);
            if (alipay.getNickname() == null) {
                statement.bindNull(39);
            } else {
                statement.bindString(39, alipay.getNickname());
            }
        } else {
            statement.bindNull(38);
            statement.bindNull(39);
        }
        BindInviteData invite = entity.getInvite();
        // The invite group mixes a nullable string at 40 with an int at 41. A present invite with
        // no userId therefore gives NULL at 40 and a number at 41.
        if (invite != null) {
            if (invite.getUserId() == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, invite.getUserId());
            }
            statement.bindLong(41, invite.getInviteOpen());
            // Returning here skips the two bindNull() calls below, which are reached only when
            // invite is null.
            return;
        }
        // Binding NULL on the null-invite path keeps all 41 indexes covered on both branches,
        // matching how every other group handles its null case.
        statement.bindNull(40);
        statement.bindNull(41);
    }
}
