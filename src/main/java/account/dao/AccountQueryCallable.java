package account.dao;

import android.database.Cursor;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.BindInviteData;
import com.norritix.zp.data.model.Third;

/**
 * Reads at most one AccountEntity for the given query and returns null when no row comes back.
 */
public final class AccountQueryCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;
    public final n1.v_2 query;

    public AccountQueryCallable(AccountDaoImpl _dao, n1.v_2 _query) {
        this.dao = _dao;
        this.query = _query;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws Exception {
        String alipayNickname;
        String qqNickname;
        // The cursor is closed in the finally, so it is released on every path, including an
        // exception while reading columns.
        Cursor cursor = g6.b_2.M(dao.database, query);
        try {
            // Indexes are looked up by column name once before reading. The query's column order
            // therefore does not have to match the table.
            int userIdIndex = r4.d_2.q(cursor, "userId");
            int loginSignIndex = r4.d_2.q(cursor, "loginSign");
            int nicknameIndex = r4.d_2.q(cursor, "nickname");
            int avatarIndex = r4.d_2.q(cursor, "avatar");
            int genderIndex = r4.d_2.q(cursor, "gender");
            int signIndex = r4.d_2.q(cursor, "sign");
            int birthdayIndex = r4.d_2.q(cursor, "birthday");
            int levelIndex = r4.d_2.q(cursor, "level");
            int isPrivateIndex = r4.d_2.q(cursor, "isPrivate");
            int phoneIndex = r4.d_2.q(cursor, "phone");
            int uuidIndex = r4.d_2.q(cursor, "uuid");
            int userTypeIndex = r4.d_2.q(cursor, "userType");
            int avatarFrameIndex = r4.d_2.q(cursor, "avatarFrame");
            int goodsBarrageIndex = r4.d_2.q(cursor, "goodsBarrage");
            int balanceIndex = r4.d_2.q(cursor, "lovingHeart_balance");
            int poolIndex = r4.d_2.q(cursor, "lovingHeart_pool");
            int tripleIndex = r4.d_2.q(cursor, "lovingHeart_triple");
            int focusMeNumIndex = r4.d_2.q(cursor, "friends_focusMeNum");
            int focusNumIndex = r4.d_2.q(cursor, "friends_focusNum");
            int giftIngIndex = r4.d_2.q(cursor, "goods_giftIng");
            int giftSuccessIndex = r4.d_2.q(cursor, "goods_giftSuccess");
            int expressNumIndex = r4.d_2.q(cursor, "goods_expressNum");
            int confirmNumIndex = r4.d_2.q(cursor, "goods_confirmNum");
            int payNumIndex = r4.d_2.q(cursor, "goods_payNum");
            int completedNumIndex = r4.d_2.q(cursor, "goods_completedNum");
            int anonymousIngIndex = r4.d_2.q(cursor, "goods_anonymousIng");
            int anonymousSuccessIndex = r4.d_2.q(cursor, "goods_anonymousSuccess");
            int nonAnonymousIngIndex = r4.d_2.q(cursor, "goods_nonAnonymousIng");
            int nonAnonymousSuccessIndex = r4.d_2.q(cursor, "goods_nonAnonymousSuccess");
            int postNumIndex = r4.d_2.q(cursor, "community_postNum");
            int likeNumIndex = r4.d_2.q(cursor, "community_likeNum");
            int anonymousPostNumIndex = r4.d_2.q(cursor, "community_anonymousPostNum");
            int nonAnonymousPostNumIndex = r4.d_2.q(cursor, "community_nonAnonymousPostNum");
            int wechatBindIndex = r4.d_2.q(cursor, "wechat_bind");
            int wechatNicknameIndex = r4.d_2.q(cursor, "wechat_nickname");
            int qqBindIndex = r4.d_2.q(cursor, "qq_bind");
            int qqNicknameIndex = r4.d_2.q(cursor, "qq_nickname");
            int alipayBindIndex = r4.d_2.q(cursor, "alipay_bind");
            int alipayNicknameIndex = r4.d_2.q(cursor, "alipay_nickname");
            int inviteUserIdIndex = r4.d_2.q(cursor, "invite_userId");
            int inviteOpenIndex = r4.d_2.q(cursor, "invite_inviteOpen");
            AccountEntity accountEntity = null;
            // Only the first row is read, and any further rows are ignored. With an empty result,
            // accountEntity stays null.
            if (cursor.moveToFirst()) {
                // Nullable text columns check isNull first, so a SQL NULL becomes a Java null
                // rather than whatever getString would give.
                String userIdString = !cursor.isNull(userIdIndex) ? cursor.getString(userIdIndex) : null;
                String loginSignString = !cursor.isNull(loginSignIndex) ? cursor.getString(loginSignIndex) : null;
                String nicknameString = !cursor.isNull(nicknameIndex) ? cursor.getString(nicknameIndex) : null;
                String avatar = !cursor.isNull(avatarIndex) ? cursor.getString(avatarIndex) : null;
                // Integer columns are read without a null check, in line with the adapters always
                // writing a number when the group is present.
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
                // The embedded objects are always built, even when every column of a group is
                // NULL. An entity stored with a null group reads back with a non-null one holding
                // whatever getInt returns for those columns.
                com.norritix.zp.data.model.LovingHeart loveHeart = new com.norritix.zp.data.model.LovingHeart(cursor.getInt(balanceIndex), cursor.getInt(poolIndex), cursor.getInt(tripleIndex));
                com.norritix.zp.data.model.Friends friends = new com.norritix.zp.data.model.Friends(cursor.getInt(focusMeNumIndex), cursor.getInt(focusNumIndex));
                com.norritix.zp.data.model.GoodsCountInfo goodsCountInfo = new com.norritix.zp.data.model.GoodsCountInfo(cursor.getInt(giftIngIndex), cursor.getInt(giftSuccessIndex), cursor.getInt(expressNumIndex), cursor.getInt(confirmNumIndex), cursor.getInt(payNumIndex), cursor.getInt(completedNumIndex), cursor.getInt(anonymousIngIndex), cursor.getInt(anonymousSuccessIndex), cursor.getInt(nonAnonymousIngIndex), cursor.getInt(nonAnonymousSuccessIndex));
                com.norritix.zp.data.model.Community community = new com.norritix.zp.data.model.Community(cursor.getInt(postNumIndex), cursor.getInt(likeNumIndex), cursor.getInt(anonymousPostNumIndex), cursor.getInt(nonAnonymousPostNumIndex));
                // Any nonzero bind value reads as true, which covers the 1 or 0 the adapters
                // write.
                Third wechat = new Third(cursor.getInt(wechatBindIndex) != 0, !cursor.isNull(wechatNicknameIndex) ? cursor.getString(wechatNicknameIndex) : null);
                boolean qqBind = cursor.getInt(qqBindIndex) != 0;
                if (cursor.isNull(qqNicknameIndex)) {
                    qqNickname = null;
                } else {
                    qqNickname = cursor.getString(qqNicknameIndex);
                }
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
                // invite is always non-null here, even when both of its columns are NULL.
                BindInviteData invite = new BindInviteData(inviteUserId, inviteOpen);
                String userId = userIdString;
                String loginSign = loginSignString;
                String nickname = nicknameString;
                // The constructor's argument order differs from the column order: phone, uuid and
                // invite come after the social groups, and userType, avatarFrame and goodsBarrage
                // come last.
                accountEntity = new AccountEntity(userId, loginSign, nickname, avatar, gender, sign, birthday, level, isPrivate, loveHeart, friends, goodsCountInfo, community, wechat, qq, alipay, phone, uuid, invite, userType, avatarFrame, goodsBarrage);
            }
            return accountEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.t();
    }
}
