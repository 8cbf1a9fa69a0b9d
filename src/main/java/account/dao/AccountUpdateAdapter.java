/*
 * Binds an AccountEntity to an UPDATE OR ABORT that overwrites all 41 columns of the account row
 * whose userId equals the entity's own userId. AccountUpdateCallable gets a statement from this
 * adapter, calls bind() on it and runs executeUpdateDelete() inside a transaction. Indexes 1 to 41
 * follow the same column order and null rules as AccountInsertAdapter.bind(), and index 42 is the
 * key for the WHERE clause. Any change to the column list has to be made here, in the insert
 * adapter and in the query reader together.
 */
package account.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * This class supplies only the SQL and the binding. The acquire() and release() calls used by
 * AccountUpdateCallable come from the Room base class.
 */
public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public AccountUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are 42 placeholders, 41 in SET plus one in WHERE. OR ABORT makes a constraint
        // violation abort just this statement, undo its changes and raise an error, unlike the
        // insert's OR REPLACE. If no row has the given userId, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `account` SET `userId` = ?,`loginSign` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`sign` = ?,`birthday` = ?,`level` = ?,`isPrivate` = ?,`phone` = ?,`uuid` = ?,`userType` = ?,`avatarFrame` = ?,`goodsBarrage` = ?,`lovingHeart_balance` = ?,`lovingHeart_pool` = ?,`lovingHeart_triple` = ?,`friends_focusMeNum` = ?,`friends_focusNum` = ?,`goods_giftIng` = ?,`goods_giftSuccess` = ?,`goods_expressNum` = ?,`goods_confirmNum` = ?,`goods_payNum` = ?,`goods_completedNum` = ?,`goods_anonymousIng` = ?,`goods_anonymousSuccess` = ?,`goods_nonAnonymousIng` = ?,`goods_nonAnonymousSuccess` = ?,`community_postNum` = ?,`community_likeNum` = ?,`community_anonymousPostNum` = ?,`community_nonAnonymousPostNum` = ?,`wechat_bind` = ?,`wechat_nickname` = ?,`qq_bind` = ?,`qq_nickname` = ?,`alipay_bind` = ?,`alipay_nickname` = ?,`invite_userId` = ?,`invite_inviteOpen` = ? WHERE `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException for anything other than an AccountEntity.
        AccountEntity entity = (AccountEntity) obj;
        // userId is bound here as a SET value and again at 42 as the WHERE key, both from
        // getUserId(). The key column is therefore rewritten with the value it was matched on.
        if (entity.getUserId() == null) statement.bindNull(1);
        else statement.bindString(1, entity.getUserId());
        if (entity.getLoginSign() == null) statement.bindNull(2);
        else statement.bindString(2, entity.getLoginSign());
        if (entity.getNickname() == null) statement.bindNull(3);
        else statement.bindString(3, entity.getNickname());
        if (entity.getAvatar() == null) statement.bindNull(4);
        else statement.bindString(4, entity.getAvatar());
        // Int fields go through bindLong() with no null check, as in the insert adapter.
        statement.bindLong(5, entity.getGender());
        if (entity.getSign() == null) statement.bindNull(6);
        else statement.bindString(6, entity.getSign());
        if (entity.getBirthday() == null) statement.bindNull(7);
        else statement.bindString(7, entity.getBirthday());
        statement.bindLong(8, entity.getLevel());
        statement.bindLong(9, entity.isPrivate());
        if (entity.getPhone() == null) statement.bindNull(10);
        else statement.bindString(10, entity.getPhone());
        if (entity.getUuid() == null) statement.bindNull(11);
        else statement.bindString(11, entity.getUuid());
        statement.bindLong(12, entity.getUserType());
        if (entity.getAvatarFrame() == null) statement.bindNull(13);
        else statement.bindString(13, entity.getAvatarFrame());
        // goodsBarrage ends the flat fields at 14, and the nested groups fill 15 to 41.
        statement.bindLong(14, entity.getGoodsBarrage());
        // A null group takes the bindNull() path for all its columns, as in the insert adapter.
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
        Friends friends = entity.getFriends();
        if (friends != null) {
            statement.bindLong(18, friends.getFocusMeNum());
            statement.bindLong(19, friends.getFocusNum());
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
        }
        // The ten goods counters go at 20 to 29, in the same order as the goods_ columns in the
        // SET list.
        GoodsCountInfo goods = entity.getGoods();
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
            // true is stored as 1 and false as 0, which the query reader turns back into a boolean
            // with != 0.
            statement.bindLong(34, wechat.getBind() ? 1L : 0L);
            if (wechat.getNickname() == null) statement.bindNull(35);
            else statement.bindString(35, wechat.getNickname());
        } else {
            statement.bindNull(34);
            statement.bindNull(35);
        }
        Third qq = entity.getQq();
        if (qq != null) {
            statement.bindLong(36, qq.getBind() ? 1L : 0L);
            if (qq.getNickname() == null) statement.bindNull(37);
            else statement.bindString(37, qq.getNickname());
        } else {
            statement.bindNull(36);
            statement.bindNull(37);
        }
        Third alipay = entity.getAlipay();
        if (alipay != null) {
            statement.bindLong(38, alipay.getBind() ? 1L : 0L);
            if (alipay.getNickname() == null) statement.bindNull(39);
            else statement.bindString(39, alipay.getNickname());
        } else {
            statement.bindNull(38);
            statement.bindNull(39);
        }
        // The insert adapter returns early here, but this code uses if/else so that execution
        // always reaches the binding of index 42 after the invite group.
        BindInviteData invite = entity.getInvite();
        if (invite != null) {
            // A present invite can still carry a null userId, which binds NULL at 40 while 41 gets
            // the int.
            if (invite.getUserId() == null) statement.bindNull(40);
            else statement.bindString(40, invite.getUserId());
            statement.bindLong(41, invite.getInviteOpen());
        } else {
            statement.bindNull(40);
            statement.bindNull(41);
        }
        // With a null userId the clause becomes `userId` = NULL, which is never true in SQL
        // because comparing with NULL yields NULL, so the update changes no row.
        if (entity.getUserId() == null) statement.bindNull(42);
        else statement.bindString(42, entity.getUserId());
    }
}
