/*
 * Runs a prepared account query and turns its first result row, if there is one, into an
 * AccountEntity. call() finds each column's position by name, reads the flat fields and rebuilds
 * the eight nested objects, then closes the cursor in a finally. It returns null when the query
 * yields no rows and ignores any row after the first. The RoomSQLiteQuery is released only in
 * finalize(), so call() can run more than once on the same instance. The column names match those
 * written by AccountInsertAdapter and AccountUpdateAdapter.
 */
package account.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.BindInviteData;
import com.norritix.zp.data.model.Third;

public final class AccountQueryCallable implements java.util.concurrent.Callable {
    /**
     * Read only for its database field.
     */
    public final AccountDaoImpl dao;
    /**
     * Owned by this callable and handed back to Room in finalize(), never in call().
     */
    public final RoomSQLiteQuery query;

    public AccountQueryCallable(AccountDaoImpl _dao, RoomSQLiteQuery _query) {
        this.dao = _dao;
        this.query = _query;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws Exception {
        // Declared up front because the qq and alipay nicknames are assigned in if/else branches
        // below rather than in a single expression.
        String alipayNickname;
        String qqNickname;
        // Passes false and null, so no copy of the cursor is requested and no cancellation signal
        // is used. Everything after this call sits in the try, so close() runs on every path.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Positions are looked up by name, so the SELECT's column order does not matter. A
            // missing column makes getColumnIndexOrThrow() throw before any row is read, and the
            // finally still closes the cursor.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int loginSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginSign");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int signIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sign");
            int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
            int avatarFrameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarFrame");
            int goodsBarrageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goodsBarrage");
            int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lovingHeart_balance");
            int poolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lovingHeart_pool");
            int tripleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lovingHeart_triple");
            int focusMeNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friends_focusMeNum");
            int focusNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friends_focusNum");
            int giftIngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_giftIng");
            int giftSuccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_giftSuccess");
            int expressNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_expressNum");
            int confirmNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_confirmNum");
            int payNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_payNum");
            int completedNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_completedNum");
            int anonymousIngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_anonymousIng");
            int anonymousSuccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_anonymousSuccess");
            int nonAnonymousIngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_nonAnonymousIng");
            int nonAnonymousSuccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goods_nonAnonymousSuccess");
            int postNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "community_postNum");
            int likeNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "community_likeNum");
            int anonymousPostNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "community_anonymousPostNum");
            int nonAnonymousPostNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "community_nonAnonymousPostNum");
            int wechatBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wechat_bind");
            int wechatNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wechat_nickname");
            int qqBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qq_bind");
            int qqNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qq_nickname");
            int alipayBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alipay_bind");
            int alipayNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alipay_nickname");
            int inviteUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_userId");
            int inviteOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_inviteOpen");
            // Stays null when the cursor has no rows, and that null becomes the return value.
            AccountEntity accountEntity = null;
            // moveToFirst() returns false on an empty result. Only the first row is ever read, so
            // a query matching several accounts still yields one entity.
            if (cursor.moveToFirst()) {
                // Text columns are checked with isNull() first, so a stored NULL reaches the
                // entity as null, mirroring the bindNull() path on write.
                String userIdString = !cursor.isNull(userIdIndex) ? cursor.getString(userIdIndex) : null;
                String loginSignString = !cursor.isNull(loginSignIndex) ? cursor.getString(loginSignIndex) : null;
                String nicknameString = !cursor.isNull(nicknameIndex) ? cursor.getString(nicknameIndex) : null;
                String avatar = !cursor.isNull(avatarIndex) ? cursor.getString(avatarIndex) : null;
                // Int columns are read with getInt() and no isNull() check, unlike the text
                // columns.
                int gender = cursor.getInt(genderIndex);
                String sign = !cursor.isNull(signIndex) ? cursor.getString(signIndex) : null;
                String birthday = !cursor.isNull(birthdayIndex) ? cursor.getString(birthdayIndex) : null;
                int level = cursor.getInt(levelIndex);
                int isPrivate = cursor.getInt(isPrivateIndex);
                String phone = !cursor.isNull(phoneIndex) ? cursor.getString(phoneIndex) : null;
                String uuid = !cursor.isNull(uuidIndex) ? cursor.getString(uuidIndex) : null;
                int userType = cursor.getInt(userTypeIndex);
                String avatarFrame = !cursor.isNull(avatarFrameIndex) ? cursor.getString(avatarFrameIndex) : null;
                int goodsBarrage = cursor.getInt(goodsBarrageIndex);
                // Each nested object is always built and passed in here, even when the row was
                // written from a null group through bindNull().
                com.norritix.zp.data.model.LovingHeart loveHeart = new com.norritix.zp.data.model.LovingHeart(cursor.getInt(balanceIndex), cursor.getInt(poolIndex), cursor.getInt(tripleIndex));
                com.norritix.zp.data.model.Friends friends = new com.norritix.zp.data.model.Friends(cursor.getInt(focusMeNumIndex), cursor.getInt(focusNumIndex));
                com.norritix.zp.data.model.GoodsCountInfo goodsCountInfo = new com.norritix.zp.data.model.GoodsCountInfo(cursor.getInt(giftIngIndex), cursor.getInt(giftSuccessIndex), cursor.getInt(expressNumIndex), cursor.getInt(confirmNumIndex), cursor.getInt(payNumIndex), cursor.getInt(completedNumIndex), cursor.getInt(anonymousIngIndex), cursor.getInt(anonymousSuccessIndex), cursor.getInt(nonAnonymousIngIndex), cursor.getInt(nonAnonymousSuccessIndex));
                com.norritix.zp.data.model.Community community = new com.norritix.zp.data.model.Community(cursor.getInt(postNumIndex), cursor.getInt(likeNumIndex), cursor.getInt(anonymousPostNumIndex), cursor.getInt(nonAnonymousPostNumIndex));
                // A stored 0 gives false and any other value gives true, so the 1 written for true
                // comes back as true.
                Third wechat = new Third(cursor.getInt(wechatBindIndex) != 0, !cursor.isNull(wechatNicknameIndex) ? cursor.getString(wechatNicknameIndex) : null);
                boolean qqBind = cursor.getInt(qqBindIndex) != 0;
                if (cursor.isNull(qqNicknameIndex)) {
                    qqNickname = null;
                } else {
                    qqNickname = cursor.getString(qqNicknameIndex);
                }
                // qq and alipay follow the wechat pattern but take their nickname from the if/else
                // branches and the variables declared at the top.
                Third qq = new Third(qqBind, qqNickname);
                boolean alipayBind = cursor.getInt(alipayBindIndex) != 0;
                if (cursor.isNull(alipayNicknameIndex)) {
                    alipayNickname = null;
                } else {
                    alipayNickname = cursor.getString(alipayNicknameIndex);
                }
                Third alipay = new Third(alipayBind, alipayNickname);
                String inviteUserId = !cursor.isNull(inviteUserIdIndex) ? cursor.getString(inviteUserIdIndex) : null;
                int inviteOpen = cursor.getInt(inviteOpenIndex);
                // invite is also always built. A row with NULL in invite_userId gives a
                // BindInviteData whose userId is null.
                BindInviteData invite = new BindInviteData(inviteUserId, inviteOpen);
                // These aliases only rename strings already read and change no values.
                String userId = userIdString;
                String loginSign = loginSignString;
                String nickname = nicknameString;
                // The arguments are positional and follow AccountEntity's constructor, not the
                // column order. The nested groups come right after isPrivate, and phone and uuid
                // follow the three Third objects.
                accountEntity = new AccountEntity(userId, loginSign, nickname, avatar, gender, sign, birthday, level, isPrivate, loveHeart, friends, goodsCountInfo, community, wechat, qq, alipay, phone, uuid, invite, userType, avatarFrame, goodsBarrage);
            }
            return accountEntity;
        } finally {
            // Closing in the finally keeps the cursor from leaking when a column lookup or a read
            // throws.
            cursor.close();
        }
    }

    /**
     * Release is tied to garbage collection of the callable rather than the end of call(), so
     * call() can reuse the query until then.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
